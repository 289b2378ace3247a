package com.teltenex.myapplication.mobile;

/**
 * Reply of SHARE: the link of the news page to share.
 */
public class ShareMobile {
    private String shareNewsUrl;

    public String getShareNewsUrl() {
        return shareNewsUrl;
    }
}
