package com.teltenex.myapplication.mobile;

/**
 * One partner logo of the home page ("HZHB").
 */
public class MainMenu_mobile {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
