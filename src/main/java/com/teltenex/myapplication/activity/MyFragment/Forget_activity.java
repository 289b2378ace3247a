/*
 * Resets a password through an SMS code. onCreate starts the SMS SDK and registers two event
 * handlers. Tapping btn_forget checks the phone number, requests a code and starts a 60-second
 * countdown on the button; rl_next_forget checks phone, password and code, then submits the code.
 * SDK results reach eventHandler, which hands them as a Message to smshandler. A completed
 * submission posts the phone number and new password to the reset URL, and a successful reply
 * closes the screen.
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

public class Forget_activity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ed_phone_number_forget)
    EditText edPhoneNumberForget;
    @Bind(R.id.ed_verification_forget)
    EditText edVerificationForget;
    @Bind(R.id.tv_password_forget)
    EditText tvPasswordForget;
    @Bind(R.id.btn_forget)
    TextView btn_forget;
    @Bind(R.id.relative_back1)
    RelativeLayout relative_back1;//获取按钮的背景

    /**
     * Packs the SDK callback's event, result and data into a Message for smshandler. The handling
     * and any view work then run on the thread that created the handler.
     */
    EventHandler eventHandler = new EventHandler() {
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            smshandler.sendMessage(msg);
        }
    };

    //短信返回状态
    @SuppressLint("HandlerLeak")
    Handler smshandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            Log.e("event", "event=" + event);
            // Any result other than complete counts as a failure: data is cast to Throwable and
            // the code-error toast is shown. This covers failed code requests as well as failed
            // submissions.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // Reads the phone and password fields as they are when the SDK result arrives,
                    // not as they were when the code was submitted.
                    OkHttpUtils
                            .post()
                            .url(URL.FORGET_PWD)
                            .addParams("loginname", edPhoneNumberForget.getText().toString())
                            .addParams("password",tvPasswordForget.getText().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    ToastUtil.show(Forget_activity.this, "服务器连接失败");
                                }
                                @Override
                                public void onResponse(String response) {
                                    Gson gson = new Gson();
                                    ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                                    if (mobile.isSuccess()) {
                                        ToastUtil.show(Forget_activity.this,"修改成功");
                                        finish();
                                    } else {
                                        ToastUtil.show(Forget_activity.this,mobile.getMessage());
                                    }

                                }
                            });
                    //验证码已经发送
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    Toast.makeText(getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();
                }
            } else {
                ((Throwable) data).printStackTrace();
                ToastUtil.show(Forget_activity.this, "验证码错误");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pwd_activity);
        ButterKnife.bind(this);
        initSDK();
        // Registered after initSDK so the SDK is set up first; onDestroy unregisters it.
        SMSSDK.registerEventHandler(eventHandler);
        title.setText("忘记密码");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Handles both buttons. The password and code are read up front, but only the rl_next_forget
     * branch uses them.
     */
    @OnClick({R.id.btn_forget, R.id.rl_next_forget})
    public void Viewview(View view) {
        String mpwd = tvPasswordForget.getText().toString();//获取输入的密码
        String cord = edVerificationForget.getText().toString();//获取验证码
        switch (view.getId()) {
            case R.id.rl_next_forget:

                // Checks run in the order phone, length, composition, code, and only the first
                // failure is reported. Example: a valid phone with password "abc12" stops at the
                // length toast, while "abc123" goes on to stringtest before the code is checked.
                if (VerificationUtil.isPhoneNumber(edPhoneNumberForget.getText().toString())) {
                    if (mpwd.length()>=6) {
                        //判断密码格式是否正确
                        Boolean isyes = com.teltenex.myapplication.Utils.passwordmoudle.Number.stringtest(tvPasswordForget.getText().toString(), tvPasswordForget.getText().toString().length());
                        if (isyes) {
                            if (!TextUtils.isEmpty(cord)) {
                                //提交验证码
                                SMSSDK.submitVerificationCode("86", edPhoneNumberForget.getText().toString(), cord);
                            } else {
                                ToastUtil.show(Forget_activity.this, "验证码不能为空");
                            }
                        } else {
                            Toast.makeText(Forget_activity.this,"密码中必须包含数字和字母",Toast.LENGTH_LONG).show();

                        }
                    }else{
                        Toast.makeText(Forget_activity.this,"密码长度不足",Toast.LENGTH_LONG).show();

                    }
                } else {
                    // An invalid number is cleared so the user retypes it.
                    edPhoneNumberForget.setText("");
                    Toast.makeText(getApplicationContext(), "请填写正确手机格式", Toast.LENGTH_SHORT).show();
                }
                break;
            // Requests a code for the number under country code "86" and locks the button for 60
            // seconds. The SDK's reply arrives later through eventHandler.
            case R.id.btn_forget:
                //发送短信
                if (VerificationUtil.isPhoneNumber(edPhoneNumberForget.getText().toString())) {
                    //获取短信的异步操作
                    SMSSDK.getVerificationCode("86", edPhoneNumberForget.getText().toString());
                    Toast.makeText(this, "发送中...", Toast.LENGTH_LONG).show();
                    // A new 60,000 ms timer ticking every 1,000 ms; the field keeps only the
                    // latest one, for onDestroy to cancel.
                    time = new TimeCount(60000, 1000);
                    time.start();//开始执行验证码等待
                } else {
                    edPhoneNumberForget.setText("");
                    Toast.makeText(getApplicationContext(), "请填写正确手机格式", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both handlers are unregistered and the countdown is cancelled, so no SDK event or tick
        // reaches this activity's views after it is destroyed.
        SMSSDK.unregisterEventHandler(eh);
        SMSSDK.unregisterEventHandler(eventHandler);
        if (time != null) time.cancel();
    }

    /**
     * Null until the first code request, hence the null check in onDestroy.
     */
    private TimeCount time;
    private EventHandler eh;

    /**
     * Must run before any SDK call in Viewview, which is why onCreate calls it before registering
     * eventHandler.
     */
    private void initSDK() {//初始化SDK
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
     * Drives the button during the wait. On each tick the button is unclickable and shows the
     * other background; at the end it is re-enabled with the retry text.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长，和计时的时间间隔
        }

        @SuppressLint("NewApi")
        @Override
        public void onFinish() {//计时完毕时触发
            btn_forget.setText("重新验证");
            btn_forget.setClickable(true);
            relative_back1.setBackgroundResource(R.mipmap.yanzheng);

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btn_forget.setClickable(false);
            // Integer division floors the remaining time to whole seconds, for example 59,400 ms
            // shows "59秒".
            btn_forget.setText(millisUntilFinished / 1000 + "秒");
            relative_back1.setBackgroundResource(R.mipmap.yanzheng_no);

        }
    }
}
