/*
 * Bottom-anchored chooser that starts the camera or the gallery picker. It relays the returned
 * intent to its own caller with result code 1, then closes either way.
 */
package com.teltenex.myapplication.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.teltenex.myapplication.R;

/**
 * 选择图片：拍照或从相册选择，结果码 1 把图片交回
 */
public class SelectPicPopupWindow extends Activity implements View.OnClickListener {
    private static final int CAMERA = 1;
    private static final int ALBUM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_pic_popup);
        // Gravity BOTTOM places the window at the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_photo:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
                break;
            case R.id.btn_pick_photo:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, ALBUM);
                break;
            // Cancel, and any other clicked view, closes the chooser with no result.
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is forwarded unchanged. Otherwise the caller gets the
        // default canceled result. Request codes are not checked, so camera and album take the
        // same path.
        if (resultCode == RESULT_OK && data != null) {
            setResult(1, data);
        }
        finish();
    }
}
