/*
 * Shows the "my" page and adapts it to the login state stored in shared preferences. Each time the
 * fragment starts, checkLogin reads that flag and posts a Handler message. For a logged-in user
 * the message routes three views to the profile, install and feedback screens; otherwise every one
 * of them opens the login screen. When logged in, the stored user id is posted to URL.LOOKING, and
 * the returned nickname and avatar are shown. The inflated view is kept in mview and rebound after
 * onDestroyView unbinds it, so network callbacks check getView() before touching views.
 */
package com.teltenex.myapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.View.BaseFragment;
import com.teltenex.myapplication.activity.MyFragment.Feedback_activity;
import com.teltenex.myapplication.activity.MyFragment.Login_Infor_activity;
import com.teltenex.myapplication.activity.MyFragment.My_Information_activity;
import com.teltenex.myapplication.activity.MyFragment.My_install_activity;
import com.teltenex.myapplication.activity.MyFragment.Setmore_activity;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.MyselfMobile;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面
 */
public class My_Fragment extends BaseFragment {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_loading_text)
    TextView tv_loading_text;
    @Bind(R.id.btn_login_text)
    TextView btn_login_text;
    @Bind(R.id.ll_anzhuang)
    LinearLayout ll_anzhuang;
    @Bind(R.id.ll_feedback)
    LinearLayout ll_feedback;
    @Bind(R.id.iv_loading_photo)
    ImageView iv_loading_photo;
    /**
     * Assigned only in onCreateView on the first inflation, not by getInstance.
     */
    public static My_Fragment instance = null;
    /**
     * One Intent is reused for every navigation. Extras stay on it, so the userId extra added for
     * the install screen also travels with every later launch from this fragment.
     */
    Intent intent = new Intent();
    private int REQUESTCODE = 1;
    /**
     * Filled by ImageLoading from the "userid" preference, or the empty string when none is
     * stored.
     */
    public static String userId;
    /**
     * Holds the first element of the "object" array from the last response that parsed.
     */
    public static JSONObject object2;
    /**
     * Built only when the response carries a non-empty picture path.
     */
    DisplayImageOptions options;
    /**
     * What 1 means logged in and 2 means logged out, both posted by checkLogin. Each message
     * replaces the click listeners on btn_login_text, ll_anzhuang and ll_feedback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Replacing ll_feedback's listener here drops the binder's viewClick listener, so
                // feedback clicks go straight to Feedback_activity.
                case 1:
                    btn_login_text.setText("完善资料");
                    btn_login_text.setOnClickListener(new View.OnClickListener() {  //完成资料
                        @Override
                        public void onClick(View v) {
                            intent.setClass(getActivity(), My_Information_activity.class);
                            startActivity(intent);
                        }
                    });
                    ll_anzhuang.setOnClickListener(new View.OnClickListener() {      //安装组
                        @Override
                        public void onClick(View v) {
                            intent.setClass(getActivity(), My_install_activity.class);
                            intent.putExtra("userId", userId);
                            startActivity(intent);
                        }
                    });
                    ll_feedback.setOnClickListener(new View.OnClickListener() {       //意见反馈:
                        @Override
                        public void onClick(View v) {
                            intent.setClass(getActivity(), Feedback_activity.class);
                            startActivity(intent);
                        }
                    });
                    break;
                // The logged-out case only swaps listeners; checkLogin sets the texts and the
                // default avatar itself.
                case 2:
                    btn_login_text.setOnClickListener(new View.OnClickListener() {   // 登录注册
                        @Override
                        public void onClick(View v) {
                            intent.setClass(getActivity(), Login_Infor_activity.class);
                            startActivity(intent);
                        }
                    });
                    ll_anzhuang.setOnClickListener(new View.OnClickListener() {    //安装组
                        @Override
                        public void onClick(View v) {
                            intent.setClass(getActivity(), Login_Infor_activity.class);
                            startActivity(intent);
                        }
                    });
                    ll_feedback.setOnClickListener(new View.OnClickListener() {    //意见反馈
                        @Override
                        public void onClick(View v) {
                            intent.setClass(getActivity(), Login_Infor_activity.class);
                            startActivity(intent);
                        }
                    });
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Returns a fresh fragment on every call; the static instance is set later, when the view is
     * first created.
     */
    static public My_Fragment getInstance() {
        return new My_Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mview != null) {
            // onDestroyView unbound the views; bind them to the kept view again
            ButterKnife.bind(this, mview);
            return mview;
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mview = inflater.inflate(R.layout.activity_my, container, false);
            ButterKnife.bind(this, mview);
            instance = this;
            title.setText("我的");
            return mview;
        }
    }

    View mview;

    /**
     * Only ll_setting is handled. An ll_feedback click that reaches this method falls through the
     * switch and does nothing, until a Handler message replaces that listener.
     */
    @OnClick({R.id.ll_feedback, R.id.ll_setting})
    public void viewClick(View v) { //点击回调
        switch (v.getId()) {
            case R.id.ll_setting:        //更多设置
                intent.setClass(getActivity(), Setmore_activity.class);
                // Request code 11 is what onActivityResult matches to re-run checkLogin after the
                // settings screen closes.
                startActivityForResult(intent, 11);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to this fragment, so the login state and listeners are
        // refreshed each time.
        checkLogin();
    }

    private void checkLogin() {
        //判断是否登录
        SharedPreferences isFirstRun = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
        // This edit writes to the "test" preference file, while the flag checked below is read
        // from the separate "log" file.
        SharedPreferences.Editor editor = isFirstRun.edit();
        editor.putBoolean("logined", true);
        editor.commit();
        SharedPreferences share0 = getActivity().getSharedPreferences("log", Context.MODE_PRIVATE);
        // Defaults to false when the "logined" key was never written, so a fresh install shows the
        // logged-out state.
        boolean isLogined = share0.getBoolean("logined", false);
        if (isLogined) {
            // 已登录则发送 消息 用名字和头像占位
            handler.sendEmptyMessageDelayed(1, 1L);
            ImageLoading();
        } else {
            //未登录  名字 头像设置为初始状态  发送 消息
            handler.sendEmptyMessageDelayed(2, 1L);
            btn_login_text.setText("登录/注册");
            tv_loading_text.setText("请登录");
            iv_loading_photo.setImageResource(R.mipmap.moren);
        }
    }

    /**
     * Reads the stored user id and fetches that user's profile; the callbacks then run on the UI
     * thread and update the name and avatar views.
     */
    private void ImageLoading() {
        SharedPreferences login = getActivity().getSharedPreferences("log", Context.MODE_PRIVATE);
        // With no stored id, the request is still sent with an empty "id" parameter.
        userId = login.getString("userid", "");
        //获取用户的头像名字
        OkHttpUtils.post().url(URL.LOOKING).addParams("id", userId).build().execute(new StringCallback() {
            // On a failed request, a toast is shown and the name and avatar keep whatever they
            // last displayed.
            @Override
            public void onError(Request request, Exception e) {
                if (getView() == null) return; // views are unbound once the view is destroyed
                ToastUtil.show(getActivity(), "服务器连接失败");
            }

            @Override
            public void onResponse(String response) {
                if (getView() == null) return; // views are unbound once the view is destroyed
                try {
                    // Expects a body shaped like {"object":[{"nickname":...,"picPath":...}]}. A
                    // missing key or an empty array throws JSONException, which the catch below
                    // absorbs, leaving the views unchanged.
                    JSONObject jsons = new JSONObject(response);
                    JSONArray jsonarrs = jsons.getJSONArray("object");
                    object2 = jsonarrs.getJSONObject(0);
                    MyselfMobile myMobile = new MyselfMobile();
                    myMobile.setNickname(object2.optString("nickname"));
                    myMobile.setPicPath(object2.optString("picPath"));
                    // A nickname of "0" is shown as having no name, and in that case the avatar is
                    // not loaded.
                    if ("0".equals(myMobile.getNickname())) {
                        tv_loading_text.setText("您还没有一个名字呢!");
                    } else {
                        tv_loading_text.setText(myMobile.getNickname());
                        if(!TextUtils.isEmpty(myMobile.getPicPath())){
                        // RoundedBitmapDisplayer(150) rounds the corners with a 150-pixel radius,
                        // which makes a typical avatar look circular.
                        options = new DisplayImageOptions.Builder()
                                .displayer(new RoundedBitmapDisplayer(150)) //设置成圆角图片
                                .build();
                        ImageLoader.getInstance().displayImage(myMobile.getPicPath(), iv_loading_photo, options);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 11 is acted on; any other request code is ignored here.
        switch (requestCode) {
            case 11:
                checkLogin();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, but mview is kept, so the next onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }
}
