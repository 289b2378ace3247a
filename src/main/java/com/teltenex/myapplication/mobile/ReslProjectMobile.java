/*
 * Holds one project case: id, title, capacity and picture path. Capacity is a string that adapters
 * suffix with kW.
 */
package com.teltenex.myapplication.mobile;

/**
 * One project case of the LOADITEMSINFO list.
 */
public class ReslProjectMobile {
    private long id;
    private String title;
    private String capacity;
    private String picPath;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getPicPath() {
        return picPath;
    }
}
