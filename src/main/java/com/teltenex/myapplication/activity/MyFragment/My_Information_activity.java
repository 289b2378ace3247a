/*
 * Lets a logged-in user edit nickname, email and avatar. The fields start from the profile JSON
 * held by My_Fragment. The confirm text checks that the nickname is under seven characters and the
 * email matches a pattern, then getInfo posts both with the user id saved under "userid" in the
 * "log" preferences. Tapping the avatar or its arrow opens SelectPicPopupWindow; a result code of
 * 1 brings back a bitmap that is written to heads.jpg and uploaded, and the returned id is kept in
 * attm so the next submit also sends picId. The fields attm, image and file carry state from the
 * picker result to the upload callback and on to submission.
 */
package com.teltenex.myapplication.activity.MyFragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.teltenex.myapplication.activity.SelectPicPopupWindow;
import com.teltenex.myapplication.fragment.My_Fragment;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.MyselfMobile;
import com.teltenex.myapplication.mobile.ReturnsMobile;
import com.teltenex.myapplication.other.ImageHelper;
import com.teltenex.myapplication.bean.SDCardUtil;
import com.teltenex.myapplication.other.WriteInfoMobile;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的--->个人详情
 * 完善个人信息
 */
public class My_Information_activity extends BaseActivity {
    // 头像上传成功后置为1
    public static int avatarUploaded = 0;

    @Bind(R.id.iv_back)
    ImageView ivBack;

    /**
     * The confirm text serves two roles: its color changes as the fields are edited, and its click
     * runs validation and submission.
     */
    @Bind(R.id.tv_yes)
    TextView tv_yes;

    @Bind(R.id.iv_head_write_info)
    ImageView ivHeadWriteInfo;
    @Bind(R.id.iv_write_right)
    ImageView ivWriteRight;
    @Bind(R.id.ed_write_name)
    EditText edWriteName;
    @Bind(R.id.ed_write_Emial)
    EditText edWriteEmial;
    /**
     * Holds the id of the last uploaded avatar. It stays null until an upload response yields one,
     * and getInfo adds picId only when it is set.
     */
    private WriteInfoMobile attm = new WriteInfoMobile();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_information);
        ButterKnife.bind(this);
        // Order matters here. intoProfile fills the fields before the cursor is moved to the end
        // of the prefilled nickname. It also runs before the watchers are attached, so the initial
        // setText calls do not trigger them.
        intoProfile();
        edWriteName.setSelection(edWriteName.length());
        intochanged();
        intoView();
        intoLength();

        // The back arrow is made visible and closes the screen without submitting anything.
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //跳转到本页面时，显示上个页面传过来的数据
    JSONObject object;

    /**
     * Rounded display options, built in intoProfile before the first displayImage call uses them.
     */
    DisplayImageOptions options;

    private void intoProfile() {
        // object2, reached through My_Fragment.instance, is set once the profile request has answered.
        // If it is null (no answer yet, or the request failed), the fields start empty.
        object = My_Fragment.instance.object2;
        if (object == null) object = new JSONObject();
        // optString returns "" for a missing key, so an empty object yields empty fields and an
        // empty picture path.
        MyselfMobile mobile = new MyselfMobile();
        mobile.setNickname(object.optString("nickname"));
        mobile.setPicPath(object.optString("picPath"));
        mobile.setEmail(object.optString("email"));
        // A nickname of "0" leaves both fields empty, email included. A missing nickname is "" and
        // is still written to the fields.
        if (!"0".equals(mobile.getNickname())) {
            edWriteName.setText(mobile.getNickname());
            edWriteEmial.setText(mobile.getEmail());
        }
        //添加一些图片加载选项
        options = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer
                (150)).build();
        // Loads the avatar asynchronously into the header image with the rounded options above.
        ImageLoader.getInstance().displayImage(mobile.getPicPath(), ivHeadWriteInfo, options);

    }

    /**
     * The text watchers only recolor the confirm text. Validation happens on click, in intoLength.
     */
    private void intochanged() {
        edWriteName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // This runs before each edit. onTextChanged follows on the same edit and sets the
                // color again.
                tv_yes.setTextColor(0xAAAA);
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (edWriteName.length() != 0) {
                    tv_yes.setTextColor(0xFFFFFF);
                }
                // This unconditional call comes last, so after any edit, even one that empties the
                // field, the confirm text ends white.
                tv_yes.setTextColor(Color.WHITE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edWriteEmial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edWriteEmial.length() != 0) {
                    tv_yes.setTextColor(0xFFFFFF);
                }
                // Same as the name watcher: the text ends white whatever the email length.
                tv_yes.setTextColor(Color.WHITE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only turns the confirm text white once an avatar upload has set avatarUploaded to 1. Because
     * it is static, it stays 1 for later openings in the same process.
     */
    private void look() {
        if (avatarUploaded == 1) {
            tv_yes.setTextColor(Color.WHITE);

        }

    }

    /**
     * Both the avatar and the arrow beside it open the picture chooser with request code 1. The
     * picked image comes back through onActivityResult.
     */
    private void intoView() {
        ivHeadWriteInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        /* startActivityForResult()
						 * 用于返回选择或拍摄到的图片
						 */
                Intent intent = new Intent(My_Information_activity.this, SelectPicPopupWindow.class);
                startActivityForResult(intent, 1);
            }
        });
        ivWriteRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        /* startActivityForResult()
						 * 用于返回选择或拍摄到的图片
						 */
                Intent intent = new Intent(My_Information_activity.this, SelectPicPopupWindow.class);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Holds the last picked bitmap. The upload callbacks read this field when the reply arrives,
     * so a newer pick made before the reply is the one drawn.
     */
    Bitmap image;

    /**
     * Installs the confirm click handler. It checks the nickname length first, then the email
     * format, and only then submits.
     */
    private void intoLength() {
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A length of 7 or more is rejected, so six characters is the maximum. An empty
                // nickname passes this check.
                if (edWriteName.length() >= 7) {
                    ToastUtil.show(My_Information_activity.this, "昵称不能超过六位");
                } else {
                    String pat = "[a-zA-Z0-9_\\-\\.]+@[a-zA-Z0-9\\-]+(\\.[a-zA-Z0-9\\-]+)*\\.[a-zA-Z]{2,}";
                    Pattern p = Pattern.compile(pat);
                    Matcher m = p.matcher(edWriteEmial.getText().toString());
                    if (m.matches()) {
                        String content = edWriteName.getText().toString();
                        String email;
                        email = edWriteEmial.getText().toString();

                        ///提交到服务器
                        getInfo(content, email);
                    } else {
                        ToastUtil.show(My_Information_activity.this, "邮箱格式不正确");

                    }
                }
            }

        });
    }

    /**
     * Posts the nickname and email with the stored user id, which falls back to "" when nothing
     * was saved at login. Both branches handle the reply the same way and differ only in picId.
     */
    private void getInfo(String content, String email) {

        SharedPreferences sp = getSharedPreferences("log", MODE_PRIVATE);
        String userid = sp.getString("userid", "");
        // No avatar has been uploaded while this screen is open, so only the text fields are sent.
        if (attm.getId() == null) {
            //直接保存文字
            OkHttpUtils
                    .post()
                    .url(URL.SET_SELF_MESSAGE)
                    .addParams("id", userid)//参数userId
                    .addParams("nickname", content)
                    .addParams("email", email)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // A request failure keeps the screen open with the entered values, so
                            // the user can submit again.
                            ToastUtil.show(My_Information_activity.this, "修改失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            Gson gson = new Gson();
                            ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                            // When success is false, the screen stays open and shows the
                            // server's message.
                            if (mobile.isSuccess()) {
                                // On success, the server's message is shown and the screen closes.
                                ToastUtil.show(My_Information_activity.this, mobile.getMessage());
                                finish();
                            } else {
                                ToastUtil.show(My_Information_activity.this, mobile.getMessage());
                            }

                        }
                    });

        } else {
            //保存文字，图片
            OkHttpUtils
                    .post()
                    .url(URL.SET_SELF_MESSAGE)
                    .addParams("id", userid)//参数userId
                    .addParams("nickname", content)
                    .addParams("email", email)
                    .addParams("picId", attm.getId().toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // Same handling as the text-only branch. The picId sent is the id from
                            // the latest successful upload.
                            ToastUtil.show(My_Information_activity.this, "修改失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            Gson gson = new Gson();
                            ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                            if (mobile.isSuccess()) {
                                ToastUtil.show(My_Information_activity.this, mobile.getMessage());
                                finish();
                            } else {
                                ToastUtil.show(My_Information_activity.this, mobile.getMessage());
                            }

                        }
                    });
        }
    }

    //保存图片到本地
    private String setPicToView(Bitmap mBitmap) {
        FileOutputStream b = null;
        // The directory comes from SDCardUtil. mkdirs does nothing harmful when the folder already
        // exists.
        String tempdir= SDCardUtil.getSDCardPath()+ File.separatorChar;
        // Points the shared file field at the folder for now. The caller then replaces it with the
        // image file.
        file = new File(tempdir);
        file.mkdirs();	//创建文件夹
        // Always the same name, so each pick overwrites the previous heads.jpg.
        String fileName = tempdir + "heads.jpg";// 图片命名为heads.jpg
        try {
            b = new FileOutputStream(fileName);
            // Quality 100 is the highest JPEG setting, which gives the largest file to upload.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件100---生成的质量
        } catch (FileNotFoundException e) {
            // If the file cannot be opened, the path is still returned and the caller goes on to
            // upload it.
            e.printStackTrace();
        } finally {
            // Flush and close run whether or not compress succeeded.
            try {
                if (b != null) {
                    b.flush();
                    b.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileName;
    }

    /**
     * Holds the image file that is handed to the upload request.
     */
    File file;

    //调用这个活动进行返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                //点击的是相册，取出路径上的图片进行压缩，上传到服务器
                Uri mImageCaptureUri;
                // A content URI in the result is used first. Only when data carries no URI are the
                // extras read.
                if (data != null) {
                    mImageCaptureUri = data.getData();
                    if (mImageCaptureUri != null) {
                        try {
                            // Decodes the full image through the content resolver. A failure here
                            // throws FileNotFoundException or IOException, and both are caught
                            // below with a failure toast.
                            image = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mImageCaptureUri);
                            if (image != null) {
                                // The bitmap is first saved to heads.jpg, because the upload sends
                                // a file rather than the bitmap itself.
                                String st = setPicToView(image);
                                file = new File(st);
                                //上传图片到服务器保存在本地（本地sdcard）SDCardUtil.java
                                OkHttpUtils
                                        .post()
                                        .addFile("files", "heads.jpg", file)
                                        .url(URL.FILE_UPLOAD)//上传图片的路径
                                        .addParams("path", "travel")// path=travel
                                        .addParams("type", "jpg,png,gif,jpeg,bmp,tiff")// type     存储格式(jpg,png,gif,jpeg,bmp,tiff)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Request request, Exception e) {
                                                //用于处理网络错误
                                                ToastUtil.show(My_Information_activity.this, "上传失败");
                                            }

                                            @Override
                                            public void onResponse(String response) {
                                                Gson gson = new Gson();
                                                ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                                                // A failure shows the server's message. The id is
                                                // taken from the "object" containing "id"; without
                                                // it the upload is reported as failed.
                                                if (!mobile.isSuccess()) {
                                                    ToastUtil.show(My_Information_activity.this, mobile.getMessage());
                                                    return;
                                                }
                                                try {
                                                    // The raw response is parsed again, and the "object"
                                                    // value is reparsed from its text so that getLong
                                                    // can read the id.
                                                    JSONObject objec = new JSONObject(response);
                                                    JSONObject jo = new JSONObject(objec.get("object").toString());
                                                    attm.setId(jo.getLong("id"));
                                                    // The avatar is redrawn only after an id was read,
                                                    // so the preview matches what getInfo will send as
                                                    // picId.
                                                    ivHeadWriteInfo.setImageBitmap(ImageHelper.toRoundBitmap(image));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    ToastUtil.show(My_Information_activity.this, "上传失败");
                                                }


                                            }
                                        });

                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastUtil.show(this, "上传失败");
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.show(this, "上传失败");
                        }
                        // Returning here means the extras path below never runs for a URI result,
                        // even when decoding failed.
                        return;
                    }

                    // Without a URI, the bitmap is read from the "data" extra instead.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        image = extras.getParcelable("data");
                        if (image != null) {
                            // Same save-then-upload steps as the URI branch.
                            String st = setPicToView(image);
                            file = new File(st);
                            //上传图片到服务器保存在本地（本地sdcard）SDCardUtil.java
                            OkHttpUtils
                                    .post()
                                    .addFile("files", "heads.jpg", file)
                                    .url(URL.FILE_UPLOAD)//上传图片的路径
                                    .addParams("path", "travel")// path=travel
                                    .addParams("type", "jpg,png,gif,jpeg,bmp,tiff")// type     存储格式(jpg,png,gif,jpeg,bmp,tiff)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Request request, Exception e) {
                                            //用于处理网络错误
                                            ToastUtil.show(My_Information_activity.this, "上传失败");
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            Gson gson = new Gson();
                                            ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                                            // Unlike the URI branch, a JSONException here is only
                                            // logged, with no toast, and the preview is left as it
                                            // was.
                                            if (mobile.isSuccess()) {
                                                try {
                                                    JSONObject objec = new JSONObject(response);
                                                    JSONObject jo = new JSONObject(objec.get("object").toString());
                                                    attm.setId(jo.getLong("id"));
                                                    ivHeadWriteInfo.setImageBitmap(ImageHelper.toRoundBitmap(image));

                                                    // Compares the stored id with the response id again.
                                                    // This branch is the only place that sets
                                                    // avatarUploaded; the URI branch never does.
                                                    if (attm.getId().equals(jo.getLong("id"))) {
                                                        // avatarUploaded is static, so it outlives this activity. look()
                                                        // then turns the confirm text white.
                                                        My_Information_activity.avatarUploaded = 1;
                                                        look();
                                                    }


                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                ToastUtil.show(My_Information_activity.this, mobile.getMessage());
                                            }


                                        }
                                    });
                        }

                    }
                }

        }
    }



}
