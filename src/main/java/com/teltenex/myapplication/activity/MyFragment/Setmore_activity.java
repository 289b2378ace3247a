/*
 * Shows the more-settings screen with back, password, log-out and update rows. onCreate binds the
 * views and sets the title. Each onStart calls checkLogin, which reads the "logined" flag from the
 * "log" preferences and posts message 1 or 2 to the handler. The handler then sets the click
 * listeners for the password and checkout rows. A click on ll_update runs update, which posts the
 * installed version name to the server and either shows the server's message or opens the URL it
 * returns.
 */
package com.teltenex.myapplication.activity.MyFragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.View.BaseActivity;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.ReturnsMobile;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class Setmore_activity extends BaseActivity {

    /**
     * Shared by the password-row listeners; setClass overwrites its target class on each click.
     */
    Intent intent = new Intent();
    /**
     * Holds the most recently parsed update response.
     */
    JSONObject object;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ll_password)
    LinearLayout ll_password;
    @Bind(R.id.ll_checkout)
    LinearLayout ll_checkout;

    @Override
    protected void onStart() {
        super.onStart();
        checkLogin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setmore);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("更多设置");
    }

    /**
     * Both ids reach this method, but only ll_update acts here. When logged in, ll_checkout's real
     * action comes from the listener set in handler case 1, which replaces this binding.
     */
    @OnClick({R.id.ll_checkout, R.id.ll_update})
    public void Viewview(View view) {
        switch (view.getId()) {
            case R.id.ll_update:
                update();
                break;
            default:
                break;
        }
    }

    /**
     * A no-argument Handler runs on the looper of the thread that constructs the activity, so
     * these listeners are set on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Logged in: the password row opens SetPwdAgain_activity and the checkout row logs
                // out.
                case 1:

                    ll_password.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent.setClass(Setmore_activity.this, SetPwdAgain_activity.class);
                            startActivity(intent);
                        }
                    });
                    ll_checkout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Clearing "log" removes the "logined" flag, so the next checkLogin
                            // takes the case 2 branch.
                            SharedPreferences sp = getSharedPreferences("log", MODE_PRIVATE);
                            sp.edit().clear().commit();
                            SharedPreferences sp1 = getSharedPreferences("content", MODE_PRIVATE);
                            sp1.edit().clear().commit();
                            Intent intent = new Intent();
                            intent.putExtra("first", 1);
                            // Returns result code 11 with extra first=1 to the activity that
                            // started this one.
                            setResult(11, intent);
                            finish();
                            ToastUtil.show(Setmore_activity.this, "您已成功退出");
                        }
                    });
                    break;
                // Not logged in: the password row opens Login_Infor_activity instead, and
                // ll_checkout keeps its bound listener, which does nothing.
                case 2:
                    ll_password.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent.setClass(Setmore_activity.this, Login_Infor_activity.class);
                            startActivity(intent);
                        }
                    });

            }
            super.handleMessage(msg);
        }

    };

    private void checkLogin() {
        // This flag goes to the "test" file, not to "log" read below, so it has no effect on the
        // branch taken.
        SharedPreferences shared = getBaseContext().getSharedPreferences("test", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean("logined", true);
        editor.commit();
        SharedPreferences preferences = getBaseContext().getSharedPreferences("log", MODE_PRIVATE);
        if (preferences.getBoolean("logined", false)) {
            // Posting with a 1 ms delay means the listeners are set after onStart returns, not
            // during it.
            handler.sendEmptyMessageDelayed(1, 1);

        } else {
            handler.sendEmptyMessageDelayed(2, 1);

        }
    }

    private void update() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            // The installed versionName is sent as the "versionNo" parameter.
            String oldversion = packageInfo.versionName;
            OkHttpUtils.post()
                    .url(URL.UP_DATE)
                    .addParams("versionNo", oldversion)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtil.show(Setmore_activity.this, "服务器连接失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            Gson gson = new Gson();
                            ReturnsMobile msg = gson.fromJson(response, ReturnsMobile.class);
                            // On success only the server's message is shown. Otherwise the
                            // "object" field is opened as a URL with ACTION_VIEW; if that field is
                            // missing, the JSONException is only printed.
                            if (msg.isSuccess()) {
                                ToastUtil.show(Setmore_activity.this, msg.getMessage());
                            } else {
                                try {
                                    object = new JSONObject(response);
                                    String url = object.get("object").toString();
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    });
        } catch (PackageManager.NameNotFoundException e) {
            // If the package's own info cannot be read, no request is sent.
            e.printStackTrace();
        }

    }

}
