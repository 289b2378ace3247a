/*
 * Shows the install records of the user named in the launching Intent and lets a tap on a record
 * query its status. onCreate binds the views, builds a cancelable spinner dialog and calls
 * getinstall. getinstall posts the user id, unwraps the reply envelope and, on success, turns its
 * payload into a new install list that feeds a fresh adapter. onItemClick posts the tapped
 * record's id with the stored user id to a second endpoint and shows the server message. On
 * success it calls getinstall again, so the list is reloaded after each successful status call.
 * mobile_list is shared by both paths, so row positions always index the most recently loaded
 * list.
 */
package com.teltenex.myapplication.activity.MyFragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.View.BaseActivity;
import com.teltenex.myapplication.adapter.my_install_adapter;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.ReturnsMobile;
import com.teltenex.myapplication.mobile.my_install_mobile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class My_install_activity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.list_install)
    ListView listInstall;
    /**
     * Replaced by every successful load and passed as-is to the new adapter, so onItemClick's
     * position lookup matches the rows on screen.
     */
    List<my_install_mobile> mobile_list = new ArrayList<>();
    ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_install);
        ButterKnife.bind(this);
        title.setText("我的安装");
        ivBack.setVisibility(View.VISIBLE);

        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(false);
        // Cancelable, so the user can dismiss the spinner with back while a request is still
        // running; the request itself keeps going.
        dialog.setCancelable(true);

        getinstall();

        listInstall.setOnItemClickListener(this);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getinstall() {
        dialog.show();
        // Read on every call, including reloads triggered by onItemClick, so the Intent extra is
        // needed for the activity's whole life.
        String userid = getIntent().getStringExtra("userId");
        OkHttpUtils.post().url(URL.INSTALL)
                .addParams("userId", userid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.show(My_install_activity.this, "服务器连接失败");
                dialog.cancel();
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                ReturnsMobile main_mobile = gson.fromJson(response, ReturnsMobile.class);
                if (main_mobile.isSuccess()) {
                    // The envelope's object is untyped, so it is serialized back to JSON and
                    // re-parsed with a TypeToken to get a typed list of install records.
                    mobile_list = gson.fromJson(gson.toJson(main_mobile.getObject()), new TypeToken<List<my_install_mobile>>() {
                    }.getType());
                    // A new adapter is built on each load instead of updating the old one, which
                    // keeps adapter and mobile_list pointing at the same list.
                    adapter = new my_install_adapter(My_install_activity.this, mobile_list);
                    listInstall.setAdapter(adapter);
                    dialog.cancel();
                } else {
                    ToastUtil.show(My_install_activity.this, main_mobile.getMessage());
                    dialog.cancel();
                }
            }
        });
    }

    my_install_adapter adapter;

    //点击安装信息调取接口调查状态并弹出Toast
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The user id comes from the "log" preferences with "" as default; splitting "" on a dot
        // still yields one element, so recordId is then "".
        String Id = getSharedPreferences("log", Context.MODE_PRIVATE)
                .getString("userid", "");
        // Keeps the text before the first literal dot, e.g. "12.0" becomes "12"; a value without a
        // dot passes through unchanged.
        String recordId = Id.split("\\.")[0];
        String installId = mobile_list.get(position).getId();

        String recordId1 = installId.split("\\.")[0];

        // No spinner is shown for this call, and a failure only toasts, leaving the list as it
        // was.
        OkHttpUtils.post().url(URL.NOW_DISPLAY)
                .addParams("id", recordId1)
                .addParams("recordId", recordId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.show(My_install_activity.this, "服务器连接失败");
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                ReturnsMobile main_mobile = gson.fromJson(response, ReturnsMobile.class);
                if (main_mobile.isSuccess()) {
                    ToastUtil.show(My_install_activity.this, main_mobile.getMessage());
                    // Reloads the list so the record's changed status shows after the server
                    // accepts the call.
                    getinstall();
                } else {
                    ToastUtil.show(My_install_activity.this, main_mobile.getMessage());
                }
            }
        });

    }
}
