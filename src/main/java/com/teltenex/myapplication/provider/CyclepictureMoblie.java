package com.teltenex.myapplication.provider;

/**
 * 轮播图
 */
public class CyclepictureMoblie {
    private String picPath;
    private String id;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
