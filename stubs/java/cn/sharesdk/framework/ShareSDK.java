// Stand-in for ShareSDK (cn.sharesdk), the social sharing service: this plain stand-in signs in
// nowhere and sends nothing, so there is nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
