/*
 * Registers an account for a phone number after SMS verification. The code button checks the
 * number, asks SMSSDK to text a code with country code 86, and starts a 60-second countdown that
 * locks the button. The next-step area checks the number, the password's length and content, and a
 * non-empty code, then submits the code to SMSSDK. eventHandler posts each SMSSDK result to
 * smshandler. When a code submission completes, smshandler sends the registration POST with the
 * phone and password, and the activity finishes after any server reply. onDestroy unregisters both
 * SMS handlers and cancels the timer.
 */
package com.teltenex.myapplication.activity.MyFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.Utils.VerificationUtil;
import com.teltenex.myapplication.View.BaseActivity;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.ReturnsMobile;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

public class Regist_activity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ed_verification)
    EditText edVerification;
    @Bind(R.id.ed_phone_number)
    EditText edPhoneNumber;
    @Bind(R.id.ed_password_register)
    EditText edPasswordRegister;
    @Bind(R.id.btn_register)
    TextView btn_register;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.relative_back)
    RelativeLayout relative_back;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_activity);
        ButterKnife.bind(this);
        // Initializes the SDK and registers eh; this must happen before eventHandler is registered
        // on the next line.
        initSDK();
        SMSSDK.registerEventHandler(eventHandler);
        title.setText("注册");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_register, R.id.rl_next_register})
    public void Viewview(View view) {
        switch (view.getId()) {
            case R.id.btn_register:     //获取验证码
                if (VerificationUtil.isPhoneNumber(edPhoneNumber.getText().toString())) {
                    SMSSDK.getVerificationCode("86", edPhoneNumber.getText().toString());
                    Toast.makeText(this, "发送中...", Toast.LENGTH_LONG).show();
                    // 60000 ms total with 1000 ms ticks; each tap creates a new timer and replaces
                    // the stored reference.
                    timeCount = new TimeCount(60000, 1000);
                    timeCount.start();
                } else {
                    edPhoneNumber.setText("");
                    Toast.makeText(getApplicationContext(), "请填写正确手机格式", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_next_register:         //下一步
                // These locals are used only for the checks here; the registration POST later
                // re-reads the EditTexts, so it sends whatever they hold when SMSSDK replies.
                String mpwd = edPasswordRegister.getText().toString();
                String cord = edVerification.getText().toString();
                if (VerificationUtil.isPhoneNumber(edPhoneNumber.getText().toString())) {
                    // Length is checked before content, so "abc12" (5 chars) gets the length
                    // message rather than the digit-and-letter one.
                    if (mpwd.length() >= 6) {
                        Boolean iscould = stringtest();

                        //出入正则表达式
                        if (iscould) {
                            if (!TextUtils.isEmpty(cord)) {
                                // Only submits the code; registration itself starts in smshandler
                                // once SMSSDK reports completion.
                                SMSSDK.submitVerificationCode("86", edPhoneNumber.getText().toString(), cord);
                            } else {
                                ToastUtil.show(this, "验证码不能为空");
                            }
                        } else {
                            Toast.makeText(this, "密码中必须包含数字和字母", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "密码长度不足", Toast.LENGTH_LONG).show();
                    }
                } else {
                    edPhoneNumber.setText("");
                    Toast.makeText(getApplicationContext(), "请填写正确手机格式", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both handlers were registered in onCreate (eh inside initSDK), so both are removed here.
        SMSSDK.unregisterEventHandler(eh);
        SMSSDK.unregisterEventHandler(eventHandler);
        // Null when no code was ever requested; cancelling stops later ticks from touching views
        // of a destroyed activity.
        if (timeCount != null) timeCount.cancel();
    }

    private TimeCount timeCount;
    private EventHandler eh;

    /**
     * Besides initializing SMSSDK, registers eh, whose afterEvent builds a Message and posts it
     * nowhere, so results reach the screen only through eventHandler.
     */
    private void initSDK() {
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
            }

        };
        SMSSDK.registerEventHandler(eh);
    }

    /**
     * Repackages event, result and data into a Message and hands it to smshandler, so the handling
     * runs on the main thread where smshandler was created during construction.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            smshandler.sendMessage(msg);
        }
    };
    @SuppressLint("HandlerLeak")
    Handler smshandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            Log.e("event", "event=" + event);
            // Any result other than complete is treated as a failure for every event type: data is
            // cast to Throwable and the user sees the wrong-code toast.
            if (result == SMSSDK.RESULT_COMPLETE) {
                //回调完成
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //提交验证码成功
                    OkHttpUtils.post().url(URL.REGIST)
                            .addParams("loginname", edPhoneNumber.getText().toString())
                            .addParams("password", edPasswordRegister.getText().toString())
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtil.show(Regist_activity.this, "服务器连接失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            Gson gson = new Gson();
                            ReturnsMobile main_mobile = gson.fromJson(response, ReturnsMobile.class);
                            if (main_mobile.isSuccess()) {
                                ToastUtil.show(Regist_activity.this, main_mobile.getMessage());
                            } else {
                                ToastUtil.show(Regist_activity.this, main_mobile.getMessage());
                            }
                            // Finishes after any server reply, success or not, showing the server
                            // message either way; onError does not finish, so the user can retry.
                            finish();
                        }
                    });
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    Toast.makeText(getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();
                }

            } else {

                ((Throwable) data).printStackTrace();
                ToastUtil.show(Regist_activity.this, "验证码错误");
            }
        }
    };


    /**
     * Returns true only when the password has at least one digit, at least one letter, and nothing
     * but ASCII letters and digits. For example, "abc123" passes, "abcdef" fails for lack of a
     * digit, and "abc12!" fails the regex. A password with a non-ASCII letter also fails, since
     * isLetter accepts it but the regex does not.
     */
    private boolean stringtest() {  //测试括号内的是否桥正则表达式有效
        String sting = edPasswordRegister.getText().toString();   //将要输入的密码强制转换成字符串
        Boolean isDigit = false;
        Boolean isLetter = false;
        for (int i = 0; i < edPasswordRegister.length(); i++) {

            if (Character.isDigit(sting.charAt(i))) {
                isDigit = true;
            }

            if (Character.isLetter(sting.charAt(i))) {
                isLetter = true;
            }
        }

        // The digit and letter flags require both kinds, and this pattern limits every character
        // to ASCII letters and digits.
        String regex = "^[a-zA-Z0-9]+$";      //体现带表式，此出需要数字和字母同时存在根据需求而定
        boolean isyes = true;
        if (isDigit && isLetter && sting.matches(regex)) {
            return isyes;
        } else {
            return false;
        }
    }

    /**
     * A countdown that drives the code button's label, clickability and background.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("NewApi")
        @Override
        public void onFinish() {
            // Unlocks the button and restores its background so another code can be requested.
            btn_register.setText("重新验证");
            btn_register.setClickable(true);
            relative_back.setBackgroundResource(R.mipmap.yanzheng);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            btn_register.setClickable(false);
            // Integer division truncates, e.g. 59800 ms shows as "59秒".
            btn_register.setText(millisUntilFinished / 1000 + "秒");
            relative_back.setBackgroundResource(R.mipmap.yanzheng_no);

        }

    }

}
