/*
 * Holds one knowledge article: id, title, creation time and picture path. It has getters only, so
 * its fields are filled from parsed data.
 */
package com.teltenex.myapplication.mobile;

/**
 * One knowledge article of the FINDALLKNOWLEDGE list.
 */
public class CommonSenseMobile {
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
