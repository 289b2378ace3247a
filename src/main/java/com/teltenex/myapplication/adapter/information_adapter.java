/*
 * Binds news items to item_list rows, showing each one's title, creation time and picture.
 */
package com.teltenex.myapplication.adapter;

import android.content.Context;
import android.view.View;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.mobile.information_mobile;

import java.util.List;

/**
 * 新闻资讯: title, date and picture of each news item.
 */
public class information_adapter extends RowAdapter<information_mobile> {
    public information_adapter(Context context, List<information_mobile> list) {
        super(context, list, R.layout.item_list);
    }

    @Override
    void bind(information_mobile item, View row) {
        // Uses the same row filler as the knowledge list, so both lists share one layout.
        article(row, item.getTitle(), item.getCreateTime(), item.getPicPath());
    }
}
