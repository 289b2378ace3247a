/*
 * Hosts two monitor pages in one container, switched by left and right tab texts, and shares a
 * link to QQ, QZone, WeChat or WeChat Moments. onCreate binds the views, wires the activity itself
 * as the click listener and shows the real-time page. Tab clicks replace the container's fragment
 * with one of two instances created along with the activity, and restyle both tabs so that one
 * looks selected. The share link is read at tap time from a static field on Real_TimeActivity and
 * sent with a fixed caption as the share text.
 */
package com.teltenex.myapplication.activity.MonitorFragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.fragment.Monitor_Fragment;
import com.teltenex.myapplication.http.URL;

/**
 * A single onClick serves the back icon, both tabs and the share icon, dispatching on view id.
 */
public class Demo_Activity extends FragmentActivity implements View.OnClickListener{
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_share_demo)
    ImageView iv_share_demo;
    @Bind(R.id.tv_select_left)
    TextView tvSelectLeft;
    @Bind(R.id.tv_select_right)
    TextView tvSelectRight;
    @Bind(R.id.rg_my_collect)
    RadioGroup rgMyCollect;
    @Bind(R.id.fl_demo_monitor)
    FrameLayout flDemoMonitor;
    Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_monitor);
        // Binding must come before initView and setDefaultFragment, since both use bound fields.
        ButterKnife.bind(this);
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        initView();
        setDefaultFragment();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share_demo:
                // Read at tap time, so the link is whatever Real_TimeActivity last stored in its
                // static field.
                String url = Real_TimeActivity.toshare;


                showShare(url, "我家电站今日收益");
                break;
            case R.id.tv_select_left:
                // For the left tab, the container gets the real-time fragment, the left tab takes
                // the selected background and title colour, and the right tab takes the unselected
                // pair; the right-tab case mirrors this with the statistics fragment.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_demo_monitor, real_timeActivity).commit();
                tvSelectLeft.setBackgroundResource(R.mipmap.select_left);
                tvSelectLeft.setTextColor(getResources().getColor(R.color.colortitle));
                tvSelectRight.setBackgroundResource(R.mipmap.unselect_right);
                tvSelectRight.setTextColor(getResources().getColor(R.color.colorwrite));
                break;
            case R.id.tv_select_right:
                // Each switch reuses the fragment instance held in a field rather than creating a
                // new one.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_demo_monitor, statistics_activity).commit();
                tvSelectLeft.setBackgroundResource(R.mipmap.unselect_left);
                tvSelectLeft.setTextColor(getResources().getColor(R.color.colorwrite));
                tvSelectRight.setBackgroundResource(R.mipmap.select_right);
                tvSelectRight.setTextColor(getResources().getColor(R.color.colortitle));
                break;
        }

    }


    /**
     * Unlike the detail screen's share, every platform here gets a fixed title plus the given
     * text, and SSO is left enabled; platforms outside the four names get no customisation.
     */
    private void showShare(final String url, final String text) {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 按平台定制分享内容
                if (platform.getName().equals(QQ.NAME)) {
                    paramsToShare.setTitle("智慧阳光");
                    paramsToShare.setTitleUrl(url); // 标题的超链接
                    paramsToShare.setText(text);
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                    paramsToShare.setSite("智慧阳光");
                    paramsToShare.setSiteUrl(url);

                } else if (platform.getName().equals(QZone.NAME)) {
                    paramsToShare.setTitle("智慧阳光");
                    paramsToShare.setTitleUrl(url); // 标题的超链接
                    paramsToShare.setText(text);
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                    paramsToShare.setSite("智慧阳光");
                    paramsToShare.setSiteUrl(url);
                } else if (platform.getName().equals(Wechat.NAME)) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("智慧阳光");
                    paramsToShare.setText(text);
                    paramsToShare.setUrl(url);
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                } else if (platform.getName().equals(WechatMoments.NAME)) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("智慧阳光");
                    paramsToShare.setText(text);
                    paramsToShare.setUrl(url);
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                }
            }
        });

        //启动分享GUI
        oks.show(this);
    }


    private void initView() {
        tvSelectLeft.setOnClickListener(this);
        tvSelectRight.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // The share icon is made visible only when Monitor_Fragment.s is not -1; otherwise it
        // keeps the visibility set by the layout, but the listener below is attached either way.
        if (Monitor_Fragment.s != -1) {
            iv_share_demo.setVisibility(View.VISIBLE);
        }
        iv_share_demo.setOnClickListener(this);


    }

    @Nullable
    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_demo_monitor, real_timeActivity);
        transaction.commit();
    }

    /**
     * Both fragments are created when the activity object is constructed, before onCreate runs, so
     * they already exist when setDefaultFragment and the tab handlers use them.
     */
    Real_TimeActivity real_timeActivity = new Real_TimeActivity();
    Statistics_Activity statistics_activity = new Statistics_Activity();


}
