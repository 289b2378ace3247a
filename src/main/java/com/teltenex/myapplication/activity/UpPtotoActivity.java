/*
 * Screen that shows the up_photo layout and binds one image view that, when clicked, closes the
 * activity. The view is bound with ButterKnife after setContentView and unbound in onDestroy.
 */
package com.teltenex.myapplication.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.myapplication.R;

/**
 * 个人头像更新
 */

public class UpPtotoActivity extends FragmentActivity{

    @Bind(R.id.imageView5)
    ImageView finishActivity;//退出当前界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_photo);
        ButterKnife.bind(this);
        // The image view acts only as a back button; no other handling is attached to this screen.
        finishActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view reference after the activity has been destroyed.
        ButterKnife.unbind(this);
    }
}
