// Stand-in for ShareSDK's WeChat Moments share target (cn.sharesdk): a Platform named NAME.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
