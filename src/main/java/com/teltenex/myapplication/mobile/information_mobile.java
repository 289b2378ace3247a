/*
 * Holds one news item: id, title, creation time and picture path. It has getters only and no
 * setters.
 */
package com.teltenex.myapplication.mobile;

/**
 * One news item of the NEWS list.
 */
public class information_mobile {
    private long id;
    private String title;
    private String createTime;
    private String picPath;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPicPath() {
        return picPath;
    }
}
