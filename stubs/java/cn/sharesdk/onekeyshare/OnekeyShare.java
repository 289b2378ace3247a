// Stand-in for ShareSDK's one-key share sheet (cn.sharesdk.onekeyshare). A plain stand-in: show()
// lists the four platforms; a pick builds that platform's ShareParams, lets the app's callback fill
// them and logs what would be shared instead of sending it. Nothing is fetched or sent.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
    private ShareContentCustomizeCallback callback;

    /** No sign-in happens in this stand-in, so there is no single sign-on to switch off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final Platform[] platforms = {new QQ(), new QZone(), new Wechat(), new WechatMoments()};
        String[] names = new String[platforms.length];
        for (int i = 0; i < names.length; i++) names[i] = platforms[i].getName();
        new AlertDialog.Builder(context).setItems(names, (dialog, which) -> {
            Platform.ShareParams p = new Platform.ShareParams();
            if (callback != null) callback.onShare(platforms[which], p);
            Log.i("ShareSDK", "share to " + platforms[which].getName() + ": title=" + p.getTitle()
                    + ", text=" + p.getText() + ", titleUrl=" + p.getTitleUrl() + ", url=" + p.getUrl()
                    + ", site=" + p.getSite() + ", siteUrl=" + p.getSiteUrl() + ", imageUrl=" + p.getImageUrl()
                    + ", shareType=" + p.getShareType());
        }).show();
    }
}
