/*
 * Holds the user's profile fields: nickname, picture path and email. Each has a setter, so the
 * object is filled field by field rather than parsed whole.
 */
package com.teltenex.myapplication.mobile;

/**
 * The user's own profile, filled by hand from the LOOKING reply.
 */
public class MyselfMobile {
    private String nickname;
    private String picPath;
    private String email;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
