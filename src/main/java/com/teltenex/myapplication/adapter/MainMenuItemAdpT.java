/*
 * Binds partner entries to item_partner cells, loading each logo from its picUrl into the cell's
 * image view.
 */
package com.teltenex.myapplication.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.mobile.MainMenu_mobile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 合作伙伴: one cell per partner, showing its logo loaded from picUrl.
 */
public class MainMenuItemAdpT extends RowAdapter<MainMenu_mobile> {
    public MainMenuItemAdpT(Context context, List<MainMenu_mobile> list) {
        super(context, list, R.layout.item_partner);
    }

    @Override
    void bind(MainMenu_mobile item, View row) {
        // Loading is asynchronous and needs the ImageLoader initialized in App.
        ImageLoader.getInstance().displayImage(item.getPicUrl(), (ImageView) row.findViewById(R.id.item_logo));
    }
}
