/*
 * Detail screen that loads the page URL passed in the "url" extra into a WebView, shows a loading
 * overlay until the page finishes, and closes on the back icon. The WebView is configured with
 * JavaScript, storage and geolocation settings, caching disabled and a marker appended to its user
 * agent before the page is loaded. MyChromeClient handles fullscreen requests such as video by
 * placing the supplied view over the window and hiding the WebView until fullscreen ends, keeping
 * the current view and callback in two activity fields.
 */
package com.teltenex.myapplication.activity;

import android.content.Context;
import android.os.Bundle;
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

/**
 * 资讯-详情页
 */

public class WebViewIn extends FragmentActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_loading)
    RelativeLayout loading;

    private WebChromeClient chromeClient = null;
    /**
     * Non-null only while a fullscreen view is attached; MyChromeClient uses it to refuse a second
     * one and to know what to remove.
     */
    private View myView = null;
    /**
     * Stored alongside myView while fullscreen is shown and cleared when it ends.
     */
    private WebChromeClient.CustomViewCallback myCallBack = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_detials);// 设置显示的视图
        ButterKnife.bind(this);
        title.setText("内容详情");
        loading.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        /**
         * WebView 初始化
         */
        // 允许使用javascript
        webview.getSettings().setJavaScriptEnabled(true);
        // 支持插件
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 设置可以打开新窗口
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        // 设置定位的数据库路径
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE)
                .getPath();
        // Geolocation permissions are stored in the app's private "database" directory.
        webview.getSettings().setGeolocationDatabasePath(dir);
        // 开启定位功能
        webview.getSettings().setGeolocationEnabled(true);
        // 开启数据库
        webview.getSettings().setDatabaseEnabled(true);
        // 开启DOM储存功能
        webview.getSettings().setDomStorageEnabled(true);
        // This client is replaced by the anonymous one set after loadUrl, which is the one that
        // hides the loading overlay.
        webview.setWebViewClient(new WebViewClient());
        MyChromeClient chromeClient = new MyChromeClient();
        webview.setWebChromeClient(chromeClient);
        // 不使用缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 是否显示滚动条
        webview.setHorizontalScrollBarEnabled(false);// 是否显示底部滚动条
        webview.setVerticalScrollBarEnabled(false);// 是否显示右侧滚动条
        // 在原UserAgent后追加标识
        String USER_AGENT_STRING = webview.getSettings().getUserAgentString()
                + " Rong/2.0";
        // The appended marker lets pages tell this app's WebView from an ordinary browser through
        // the user agent.
        webview.getSettings().setUserAgentString(USER_AGENT_STRING);
        webview.getSettings().setSupportZoom(false);
        // The page address comes only from the launching intent's "url" extra.
        webview.loadUrl(getIntent().getStringExtra("url"));// 获取Intent 传递的路径
        // On recreation the saved WebView state is restored after the initial load call.
        if (savedInstanceState != null) {
            webview.restoreState(savedInstanceState);
        }
        // onPageFinished hides the loading overlay that onCreate made visible, so the overlay
        // stays until the first page completes.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);// 网页加载完成
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Both ids call this method through the binder, but only the back icon has an action; the
     * share icon falls to the default branch and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    public void Viewview(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 在需要全屏显示时（如视频播放）将系统传入的视图盖在窗口上显示，退出全屏时移除
     */
    public class MyChromeClient extends WebChromeClient {

        /**
         * Only one fullscreen view is shown at a time; a request while one is active is answered
         * at once by telling the caller the view was hidden.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // 已有全屏视图时，直接隐藏新的视图
            if (myView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // onHideCustomView removes the view and resets myView, so a later request is shown.
            myView = view;
            myCallBack = callback;
            ((ViewGroup) getWindow().getDecorView()).addView(view);
            // The WebView is hidden while the fullscreen view covers the window.
            webview.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            ((ViewGroup) getWindow().getDecorView()).removeView(myView);
            // Restores the WebView that onShowCustomView hid, then clears the stored view and
            // callback so the next fullscreen request is accepted.
            webview.setVisibility(View.VISIBLE);
            myView = null;
            myCallBack = null;
        }
    }

}
