/*
 * Shows the data monitoring screen with two entries: the user's own equipment and a demo. Each
 * onStart reads a login flag and posts a message to the handler, which sets what a click on
 * tv_my_Equipment does. When logged in, a click reads the stored user id and asks the server
 * whether that user has equipment; otherwise it shows a dialog asking the user to log in. Both
 * paths that open Demo_Activity first fill the public static fields userid, siteName, date and
 * types before starting it.
 */
package com.teltenex.myapplication.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.View.BaseFragment;
import com.teltenex.myapplication.activity.MonitorFragment.Demo_Activity;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.ReturnsMobile;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

public class Monitor_Fragment extends BaseFragment{
    View mview;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_my_Equipment)
    TextView tv_my_Equipment;

    public static String siteName;
    public static String date;
    public static String userid;
    public static String types;
    /**
     * Reset to 0 on every onStart and set to -1 only by the demo click; the equipment path leaves
     * it at 0.
     */
    public static  int s=0;
    public static Monitor_Fragment getInstance() {
        return new Monitor_Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept view is returned as it is, without being bound again.
        if (mview != null) {
            return mview;
        }
        mview = inflater.inflate(R.layout.activity_monitor, container, false);
        ButterKnife.bind(this,mview);
        title.setText("数据监控");
        return mview;
    }

    String userId;
    /**
     * One Intent is shared by the equipment and demo paths, and each sets its target class before
     * starting.
     */
    Intent intent = new Intent();
    private void install() {
        // userId must already have been read from preferences by the click handler; it is the only
        // parameter sent.
        OkHttpUtils.post().url(URL.INSTALL)
                .addParams("userId",userId)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.show(getActivity(), "服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        ReturnsMobile returnsMobile = gson.fromJson(response, ReturnsMobile.class);
                        if (returnsMobile.isSuccess()) {
                            // On success the static fields describe this user's data: an empty
                            // site name and date, and types set to "1".
                            userid = userId;
                            siteName  = "";
                            date  ="";
                            types = "1";
                            intent.setClass(getActivity(), Demo_Activity.class);
                            startActivity(intent);
                        }else {
                        ToastUtil.show(getActivity(), "您还没有设备");
                        }
                       }

                });
    }
    /**
     * Messages 1 and 2 each replace the click listener, so the last onStart decides what a click
     * does.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    tv_my_Equipment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferences sp =getActivity().getSharedPreferences("log", Context.MODE_PRIVATE);
                            // An absent id gives an empty string, which is still sent to the
                            // server.
                            userId = sp.getString("userid", "");
                            install();
                        }
                    });
                    break;
                case  2:
                    tv_my_Equipment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog.Builder(getActivity()).setMessage("请您先登录").setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create().show();
                        }
                    });
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        getLogin();
        s=0;
    }

    private void getLogin(){
        // Writes logined=true into the "test" preferences, then reads the flag from the "log"
        // preferences; only that read decides the branch, and a missing flag counts as not logged
        // in.
        SharedPreferences sp = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sp.edit();
        editor.putBoolean("logined", true);
        editor.commit();
        boolean isCheck =getActivity().getSharedPreferences("log",Context.MODE_PRIVATE).getBoolean("logined",false);
        if (isCheck){
            // Posting with a 1 ms delay sets the listener on a later pass of the handler's looper,
            // after onStart has returned.
            handler.sendEmptyMessageDelayed(1,1);
        }else {
            handler.sendEmptyMessageDelayed(2,1);
        }
    }
    @OnClick(R.id.tv_demo_Equipment)
    public void Viewview(View view){
        // Only tv_demo_Equipment is routed here, so the switch has one case.
        switch (view.getId()){
            case R.id.tv_demo_Equipment:
                intent.setClass(getActivity(), Demo_Activity.class);
                // The demo uses fixed values: an empty user id and types, the site name and date
                // as shown, and s set to -1.
                userid = "";
                siteName  = "yanshi";
                date = "2015-05-05";
                types = "";
                s=-1;
                startActivity(intent);
                break;
        }
    }

}
