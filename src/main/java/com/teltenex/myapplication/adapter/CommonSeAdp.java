/*
 * Binds knowledge articles to item_list rows, showing each one's title, creation time and picture.
 */
package com.teltenex.myapplication.adapter;

import android.content.Context;
import android.view.View;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.mobile.CommonSenseMobile;

import java.util.List;

/**
 * 光伏小常识: title, date and picture of each article.
 */
public class CommonSeAdp extends RowAdapter<CommonSenseMobile> {
    public CommonSeAdp(Context context, List<CommonSenseMobile> list) {
        super(context, list, R.layout.item_list);
    }

    @Override
    void bind(CommonSenseMobile item, View row) {
        // The creation time fills the line under the title.
        article(row, item.getTitle(), item.getCreateTime(), item.getPicPath());
    }
}
