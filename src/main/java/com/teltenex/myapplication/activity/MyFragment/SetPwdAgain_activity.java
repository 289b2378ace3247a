/*
 * Changes the logged-in user's password. A tap on the confirm view runs nested checks, and the
 * first check that fails shows its own toast. The checks in order are: old password present, new
 * password present, at least six characters, accepted by Number.stringtest, confirmation present
 * and equal to the new password. Only when all pass is the stored user id posted with the old and
 * new passwords. On success the whole "log" preferences file is cleared and the activity finishes;
 * otherwise the server message is shown. The forgot-password view opens Forget_activity through
 * the shared intent field.
 */
package com.teltenex.myapplication.activity.MyFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.Utils.passwordmoudle.Number;
import com.teltenex.myapplication.View.BaseActivity;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.ReturnsMobile;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

public class SetPwdAgain_activity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.old_pwd)
    EditText oldPwd;
    @Bind(R.id.new_pwd)
    EditText newPwd;
    @Bind(R.id.new_pwd_aging)
    EditText newPwdAging;

    /**
     * One Intent is reused for every navigation; setClass resets its target each time.
     */
    Intent intent = new Intent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password_again);
        ButterKnife.bind(this);
        title.setText("修改密码");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.set_forget_pwd, R.id.set_btn_up})
    public void Viewview(View view) {
        switch (view.getId()) {
            case R.id.set_btn_up:     //确定
                // The nesting fixes the order of messages: a new password "abc12" with an empty
                // confirmation gets the length message, not the confirmation one.
                if (!TextUtils.isEmpty(oldPwd.getText().toString())) {

                    if (!TextUtils.isEmpty(newPwd.getText().toString())) {

                        if (newPwd.getText().toString().length() >= 6) {

                            // Number.stringtest receives the new password and its length; any
                            // false result shows the digits-and-letters message.
                            Boolean isyes = Number.stringtest(newPwd.getText().toString(), newPwd.getText().toString().length());
                          //出入正则表达式
                            if (isyes) {


                                if (!TextUtils.isEmpty(newPwdAging.getText().toString())) {

                                    // Exact, case-sensitive comparison, so "Abc123" and "abc123"
                                    // count as different.
                                    if (newPwd.getText().toString().equals(newPwdAging.getText().toString())) {
                                        // Falls back to "" when no id is stored, and that value is
                                        // still posted.
                                        String userId = getSharedPreferences("log", Context.MODE_PRIVATE)
                                                .getString("userid", "");
                                        OkHttpUtils.post().url(URL.MODIFY_PWD)
                                                .addParams("id", userId)
                                                .addParams("oldPassword", oldPwd.getText().toString())
                                                .addParams("newPassword", newPwd.getText().toString())
                                                .build().execute(new StringCallback() {
                                            @Override
                                            public void onError(Request request, Exception e) {
                                                ToastUtil.show(SetPwdAgain_activity.this, "服务器连接失败");
                                            }

                                            @Override
                                            public void onResponse(String response) {
                                                Gson gson = new Gson();
                                                ReturnsMobile main_mobile = gson.fromJson(response, ReturnsMobile.class);
                                                if (main_mobile.isSuccess()) {
                                                    ToastUtil.show(SetPwdAgain_activity.this, "修改成功");
                                                    SharedPreferences preferences = getSharedPreferences("log", Context
                                                            .MODE_PRIVATE);
                                                    // Removes every key in "log", not only the password,
                                                    // and commit writes synchronously before finish
                                                    // runs.
                                                    preferences.edit().clear().commit();
                                                    finish();
                                                } else {
                                                    ToastUtil.show(SetPwdAgain_activity.this, main_mobile.getMessage());

                                                }
                                            }
                                        });
                                    } else {
                                        Toast.makeText(getApplicationContext(), "两次新密码输入不一致", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    ToastUtil.show(this, "请再次输入新密码");
                                }
                            } else {
                                Toast.makeText(this, "密码中必须包含数字和字母", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "密码长度不足六位", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "请输入新密码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "请输入旧密码", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.set_forget_pwd:   //跳转忘记密码
                // Forget_activity opens on top of this screen, which stays on the back stack.
                intent.setClass(this, Forget_activity.class);
                startActivity(intent);
                break;
        }

    }

}
