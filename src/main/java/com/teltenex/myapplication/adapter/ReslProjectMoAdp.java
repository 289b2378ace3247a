/*
 * Binds project cases to item_list rows: title, capacity with a kW suffix, and picture.
 */
package com.teltenex.myapplication.adapter;

import android.content.Context;
import android.view.View;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.mobile.ReslProjectMobile;

import java.util.List;

/**
 * 项目实景案例: title, capacity and picture of each project.
 */
public class ReslProjectMoAdp extends RowAdapter<ReslProjectMobile> {
    public ReslProjectMoAdp(Context context, List<ReslProjectMobile> list) {
        super(context, list, R.layout.item_list);
    }

    @Override
    void bind(ReslProjectMobile item, View row) {
        // The capacity string is shown with "kW" appended, e.g. "5" becomes "5kW".
        article(row, item.getTitle(), item.getCapacity() + "kW", item.getPicPath());
    }
}
