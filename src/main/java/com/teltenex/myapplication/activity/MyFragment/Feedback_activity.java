/*
 * Lets a user type feedback and submit it. onCreate binds the views, installs a text watcher and
 * makes the back icon close the screen. This code gives the submit button its click handler only
 * inside afterTextChanged, so it gets one only after the first edit. Each edit replaces it with a
 * handler that posts the stored user id and the current text. A successful reply closes the
 * activity; any other reply shows the server's message.
 */
package com.teltenex.myapplication.activity.MyFragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.View.BaseActivity;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.ReturnsMobile;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

public class Feedback_activity extends BaseActivity {
    @Bind(R.id.et_write_feedback)
    EditText etWriteFeedback;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_Submit)
    TextView tvSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must follow setContentView so the annotated fields are found in the inflated layout.
        // edtextchanged and the listener below dereference them.
        ButterKnife.bind(this);
        edtextchanged();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void edtextchanged() {
        etWriteFeedback.addTextChangedListener(new TextWatcher() {//意见反馈发送
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tvSubmit.setTextColor(0xAAAA);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etWriteFeedback.length() != 0) {
                    tvSubmit.setTextColor(0xFFFFFF);
                }
                // Whatever the length check decided, this last call leaves the submit text white
                // after every change.
                tvSubmit.setTextColor(Color.WHITE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the user id saved under "userid" in the "log" preferences, or an empty
                // string if none was stored.
                SharedPreferences spusername = getSharedPreferences("log", MODE_PRIVATE);
                final String userId = spusername.getString("userid", "");
                //点击发送
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is read at tap time and has no length check here, so a field
                        // cleared by the user is posted as empty Content.
                        String Content = etWriteFeedback.getText().toString();
                        OkHttpUtils
                                .post()
                                .url(URL.FEED_BACK)
                                .addParams("userId",userId)
                                .addParams("Content", Content)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        ToastUtil.show(Feedback_activity.this, "连接服务器失败");
                                    }
                                    @Override
                                    public void onResponse(String response) {
                                        Gson gson = new Gson();
                                        // Only the success flag and message of the generic reply
                                        // are read. Connection failures go to onError instead.
                                        ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                                        if (mobile.isSuccess()) {
                                            ToastUtil.show(Feedback_activity.this, "提交成功");
                                            finish();
                                        } else {
                                            ToastUtil.show(Feedback_activity.this,mobile.getMessage());
                                        }
                                    }
                                });
                    }
                });
            }
        });
    }
}
