/*
 * Login screen. The back icon closes it, and two links open the registration and password-reset
 * screens through one shared Intent. The login row posts the phone number and password to the
 * login endpoint. On a successful reply, the returned user id is cut at its first dot and stored
 * with a logged-in flag in the "log" preferences, and the screen closes. Any other reply shows the
 * server's message.
 */
package com.teltenex.myapplication.activity.MyFragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

public class Login_Infor_activity extends BaseActivity {

    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_password)
    EditText etPassword;
    /**
     * One Intent is reused by both links. setClass replaces its target on each tap, so each launch
     * goes to the class set just before it.
     */
    Intent intent=new Intent();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_infor);
        ButterKnife.bind(this);
    }
    /**
     * One handler serves all four bound views, told apart by view id. ButterKnife.bind in onCreate
     * must run first, or neither the fields nor this click binding are wired.
     */
    @OnClick({R.id.iv_back,R.id.tv_Registration,R.id.tv_forgot_password,R.id.rl_login})
    public void Viewview(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_Registration:
                intent.setClass(Login_Infor_activity.this,Regist_activity.class);
                startActivity(intent);
                break;
            case R.id.tv_forgot_password:
                intent.setClass(Login_Infor_activity.this,Forget_activity.class);
                startActivity(intent);
                break;
            case R.id.rl_login:
               // Both fields must be non-empty. The text is not trimmed, so a single space counts
               // as input.
               if (!TextUtils.isEmpty(etPhoneNumber.getText().toString())&&!TextUtils.isEmpty(etPassword.getText().toString())){
            //判断手机和密码是否输入
                   //调用后台登陆接口
                   OkHttpUtils
                           .post()
                           .url(URL.LOGIN_INFO)
                           .addParams("loginname", etPhoneNumber.getText().toString())//phoneNumber
                           .addParams("password", etPassword.getText().toString())//password
                           .build()
                           .execute(new StringCallback() {
                               @Override
                               public void onError(Request request, Exception e) {
                                   // A login that the server refuses does not land here. It
                                   // arrives in onResponse with success false and shows the
                                   // server's message.
                                   ToastUtil.show(Login_Infor_activity.this, "服务器连接失败");
                               }

                               @Override
                               public void onResponse(String response) {
                                   Gson gson = new Gson();
                                   ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                                   if (mobile.isSuccess()) {
                                       String userId=mobile.getObject().toString();
                                       // Keeps the text before the first dot, so an id printed as
                                       // "42.0" is stored as "42". With no dot, the whole string
                                       // is kept.
                                       String us=userId.split("\\.")[0];
                                       //将用户id保存到本地
                                       saveUserIdToLocal(us);
                                       //干掉这个Activity
                                       finish();
                                       ToastUtil.show(Login_Infor_activity.this,"您已成功登陆");

                                   } else {
                                       ToastUtil.show(Login_Infor_activity.this,mobile.getMessage());
                                   }
                               }
                           });

               }else {
                   //手机号或密码为空时的toast
                   ToastUtil.show(this,"手机号密码不能为空");
               }
                break;
        }
    }

    /**
     * Writes the "log" preferences file that the profile screen reads "userid" from. commit writes
     * synchronously, so the values are stored before finish() runs.
     */
    private void saveUserIdToLocal(String us) {
        //保存用户的id
        //拿到操作器对象
        SharedPreferences sp = getSharedPreferences("log", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userid", us);
        //设置标记，用户已经登陆过了
        editor.putBoolean("logined", true);
        editor.commit();
    }
}
