/*
 * Holds the descriptive details of one rooftop project as a plain mutable bean. Every value,
 * including capacity and yearly earnings, is kept as text, and the only collection is an untyped
 * list of picture entries. Each getter returns exactly what its setter last stored, and unset
 * fields read as null.
 */
package com.teltenex.myapplication.mobile;

import java.util.List;

public class RealProjectDetailsMob {

    /**
     * rooftopTypeString : 屋顶类型字符串
     * itemsContent : 项目内容
     * text : 可用屋顶文字描述
     * address : 项目具体地址
     * capacity : 容量
     * useTime : 使用寿命
     * ype : 屋顶规模
     * yearEarnings : 年收益
     * userTypeString : 客户类型
     * surfTypeString : 结构面
     * picUrls : 图片地址列表
     */

    private String rooftopTypeString;
    private String itemsContent;
    private String text;
    private String address;
    /**
     * Kept as a String, so any arithmetic on capacity or yearEarnings needs the caller to parse it
     * first, and an unparseable value fails only at that point.
     */
    private String capacity;
    private String useTime;
    private String ype;
    private String yearEarnings;
    private String userTypeString;
    private String surfTypeString;
    /**
     * Raw List, so its element type is unchecked and callers must cast each element themselves
     * when reading picture entries.
     */
    private List picUrls;

    public String getRooftopTypeString() {
        return rooftopTypeString;
    }

    public void setRooftopTypeString(String rooftopTypeString) {
        this.rooftopTypeString = rooftopTypeString;
    }

    public String getItemsContent() {
        return itemsContent;
    }

    public void setItemsContent(String itemsContent) {
        this.itemsContent = itemsContent;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getYpe() {
        return ype;
    }

    public void setYpe(String ype) {
        this.ype = ype;
    }

    public String getYearEarnings() {
        return yearEarnings;
    }

    public void setYearEarnings(String yearEarnings) {
        this.yearEarnings = yearEarnings;
    }

    public String getUserTypeString() {
        return userTypeString;
    }

    public void setUserTypeString(String userTypeString) {
        this.userTypeString = userTypeString;
    }

    public String getSurfTypeString() {
        return surfTypeString;
    }

    public void setSurfTypeString(String surfTypeString) {
        this.surfTypeString = surfTypeString;
    }

    public List getPicUrls() {
        return picUrls;
    }

    /**
     * Stores the caller's list reference as given, so later changes made through either side are
     * seen by both.
     */
    public void setPicUrls(List picUrls) {
        this.picUrls = picUrls;
    }
}
