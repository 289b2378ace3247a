/*
 * Shows one web page in its own activity, with the page address taken from the intent's "url"
 * extra. onCreate binds the views, configures and loads the web view, and keeps the loading panel
 * visible until the page finishes. MyChromeClient handles full-screen content by putting the
 * custom view on the window's decor view and hiding the web view. It shares myView and myCallBack
 * between its show and hide handlers. Back and share clicks arrive in Viewview.
 */
package com.teltenex.myapplication.activity.HomeFragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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

import com.teltenex.myapplication.R;

public class AboutMe extends FragmentActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_loading)
    RelativeLayout loading;
    @Bind(R.id.yingyong)
    ImageView yingyong;
    @Bind(R.id.webview)
    WebView webview;
    private WebChromeClient chromeClient = null; // 配置WebChromeClient对象

    private View myView = null; // 全屏时加载的视图对象

    private WebChromeClient.CustomViewCallback myCallBack = null; // 全屏时的事件回调对象

    public class MyChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view is kept at a time. A second show request while myView is set is
            // turned down at once through its own callback.
            if (myView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The view is shown over the window until onHideCustomView removes it and resets
            // myView and myCallBack.
            myView = view;
            myCallBack = callback;
            ((ViewGroup) getWindow().getDecorView()).addView(view);
            // The web view stays hidden while the custom view is on screen, and onHideCustomView
            // makes it visible again.
            webview.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            ((ViewGroup) getWindow().getDecorView()).removeView(myView);
            webview.setVisibility(View.VISIBLE);
            myView = null;
            myCallBack = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutme);
        // This call must come before any use of the bound fields, because they are null until the
        // binder fills them.
        ButterKnife.bind(this);
        loading.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setAllowFileAccess(true);
        //设置自适应屏幕，两者合用
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setLoadWithOverviewMode(true);   //自适应屏幕
        webview.getSettings().setUseWideViewPort(true);        //自适应屏幕

        //设置数据库缓存路径
        String DBPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webview.getSettings().setGeolocationDatabasePath(DBPath);
        webview.getSettings().setGeolocationEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        MyChromeClient chromeClient = new MyChromeClient();
        webview.setWebChromeClient(chromeClient);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不读取缓存
        webview.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setBackgroundColor(Color.parseColor("#f7f7f7"));
        webview.setVerticalScrollBarEnabled(false);
        String USER_AGENT_STRING = webview.getSettings().getUserAgentString() + " Rong/2.0";
        webview.getSettings().setUserAgentString(USER_AGENT_STRING);
        webview.getSettings().setSupportZoom(false);
        // Callers must start this screen with the page address in the "url" extra.
        webview.loadUrl(getIntent().getStringExtra("url"));
        if (savedInstanceState != null) {
            webview.restoreState(savedInstanceState);
        }
        // This client replaces the plain WebViewClient set earlier. When a page finishes, it swaps
        // the loading panel for the yingyong image.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.setVisibility(View.GONE);
                yingyong.setVisibility(View.VISIBLE);
            }

        });
    }


    /**
     * Both bound icons land here, and the switch picks the action by view id; back ends the
     * activity.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    public void Viewview(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
