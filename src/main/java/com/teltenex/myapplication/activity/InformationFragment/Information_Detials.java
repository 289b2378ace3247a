/*
 * Shows a web page whose address and title arrive as intent extras, covering it with a loading
 * overlay until the page finishes, and lets the user share it to QQ, QZone, WeChat or WeChat
 * Moments. onCreate configures the WebView with JavaScript, DOM storage, geolocation, no cache and
 * an extended user agent, then loads the url extra. The share icon posts the intent's id to the
 * share endpoint and, on a successful reply, opens the one-key share panel with the returned link
 * and the title extra. A custom chrome client lays full-screen custom views over the window and
 * keeps the shown view and its callback in two fields.
 */
package com.teltenex.myapplication.activity.InformationFragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.ReturnsMobile;
import com.teltenex.myapplication.mobile.ShareMobile;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

public class Information_Detials extends Activity {

    /**
     * Shown at the start of onCreate and hidden only by the onPageFinished override installed at
     * the end of it.
     */
    @Bind(R.id.rl_loading)
    RelativeLayout loading;
    Bitmap bitmap;
    ShareMobile share_share;
    /**
     * Title extra from the launching intent, used as the share title in every platform branch of
     * showShare; it is null if the intent carries no title.
     */
    String title1;
    public static boolean isaddgold;


    private WebChromeClient chromeClient = null;
    /**
     * Custom view currently laid over the window by MyChromeClient, or null when none is; while it
     * is non-null, further show requests are refused.
     */
    private View myView = null;
    /**
     * Paired with myView; the two are set together and cleared together in onHideCustomView.
     */
    private WebChromeClient.CustomViewCallback myCallBack = null;


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_share)
    ImageView iv_share;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_detials);
        // Must run after setContentView and before any field access below, because every @Bind
        // field is null until binding.
        ButterKnife.bind(this);

        title.setText("内容详情");
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);

        title1 = getIntent().getStringExtra("title");
        loading.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许访问文件
        webview.getSettings().setAllowFileAccess(true);
        // 设置文本编码
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        // 自适应屏幕
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);

        // Gives the WebView's geolocation database a location inside the app's private storage.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webview.getSettings().setGeolocationDatabasePath(dir);
        //启用定位
        webview.getSettings().setGeolocationEnabled(true);
        //启用数据库
        webview.getSettings().setDatabaseEnabled(true);
        //开启DomStorage缓存
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient());

        MyChromeClient myChromeClient = new MyChromeClient();
        webview.setWebChromeClient(myChromeClient);

        // 不使用缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);


        String ua = webview.getSettings().getUserAgentString();
        // Appends " Rong/2.0" to the stock user agent, so every request from this WebView carries
        // that token after the platform string.
        String USER_AGENT_STRING = ua + " Rong/2.0";

        webview.getSettings().setUserAgentString(USER_AGENT_STRING);
        //不支持缩放
        webview.getSettings().setSupportZoom(false);
        // 加载需要显示的网页
        webview.loadUrl(getIntent().getStringExtra("url"));

        // On re-creation, the saved WebView state is restored after the url load has already been
        // started.
        if (savedInstanceState != null) {
            webview.restoreState(savedInstanceState);
        }
        // 页面加载完成后隐藏加载提示
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.setVisibility(View.GONE);

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void Viewview(View v) {
        // The binder routes both icons here; any other id passes through without effect.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                getIntent().getStringExtra("id");
                // Asks the server for a share link, sending the intent's id extra as the only
                // parameter; the request runs asynchronously and the callbacks below deliver the
                // result.
                OkHttpUtils.post().url(URL.SHARE)
                        .addParams("id", getIntent().getStringExtra("id"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // A network or server failure only shows a toast, and no share
                                // panel opens.
                                ToastUtil.show(Information_Detials.this, "服务请求失败");
                            }

                            @Override
                            public void onResponse(String response) {

                                Gson gson = new Gson();
                                ReturnsMobile returnsMobile1 = gson.fromJson(response, ReturnsMobile.class);
                                // A reply whose success flag is false is dropped, so the user sees
                                // nothing happen.
                                if (returnsMobile1.isSuccess()) {
                                    // getObject's value is serialised back to JSON and parsed as
                                    // ShareMobile, turning whatever shape Gson gave it into the
                                    // typed model whose share news url is passed on.
                                    share_share = gson.fromJson(gson.toJson(returnsMobile1.getObject()), ShareMobile.class);
                                    showShare(share_share.getShareNewsUrl());
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Builds and shows the one-key share panel for url, initialising the SDK on each call.
     */
    private void showShare(final String url) {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // Content is set per platform once the user picks a target; a platform matching none of
        // the four names gets no customisation here.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 按平台定制分享内容
                if (platform.getName().equals(QQ.NAME)) {
                    paramsToShare.setTitle(title1);
                    paramsToShare.setTitleUrl(url); // 标题的超链接
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                    paramsToShare.setSite("智慧阳光");
                    paramsToShare.setSiteUrl(url);

                } else if (platform.getName().equals(QZone.NAME)) {
                    paramsToShare.setTitle(title1);
                    paramsToShare.setTitleUrl(url); // 标题的超链接
                    // Only the QZone branch sets a text, a single space; the QQ and WeChat
                    // branches leave text unset.
                    paramsToShare.setText(" ");
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                    paramsToShare.setSite("智慧阳光");
                    paramsToShare.setSiteUrl(url);
                } else if (platform.getName().equals(Wechat.NAME)) {
                    // Both WeChat targets share as a web page, setting the link through setUrl,
                    // whereas QQ and QZone use the title link and site url.
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(title1);
                    paramsToShare.setUrl(url);
                    paramsToShare.setTitleUrl(url); // 标题的超链接
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                } else if (platform.getName().equals(WechatMoments.NAME)) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(title1);
                    paramsToShare.setUrl(url);
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                }
            }
        });

        //启动分享GUI
        oks.show(this);
    }


    /**
     * Shows the custom view the page requests (e.g. full-screen video) over the whole window,
     * with the web view hidden, until the page asks to hide it. While one is shown, a further
     * request is dismissed at once through onCustomViewHidden.
     */
    public class MyChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

            if (myView != null) {
                callback.onCustomViewHidden();
                return;
            }
            myView = view;
            myCallBack = callback;
            ((ViewGroup) getWindow().getDecorView()).addView(view);
            webview.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            ((ViewGroup) getWindow().getDecorView()).removeView(myView);
            webview.setVisibility(View.VISIBLE);
            // Clearing myView lets the next onShowCustomView request be accepted.
            myView = null;
            myCallBack = null;
        }

    }

}
