/*
 * Binds the user's equipment to item_install rows: name, capacity in kW and a marker for the
 * displayed one.
 */
package com.teltenex.myapplication.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.mobile.my_install_mobile;

import java.util.List;

/**
 * 我的安装: name and capacity of each equipment, and 当前显示 on the one the monitor shows.
 */
public class my_install_adapter extends RowAdapter<my_install_mobile> {
    public my_install_adapter(Context context, List<my_install_mobile> list) {
        super(context, list, R.layout.item_install);
    }

    @Override
    void bind(my_install_mobile item, View row) {
        ((TextView) row.findViewById(R.id.item_title)).setText(item.getEquipmentName());
        ((TextView) row.findViewById(R.id.item_sub)).setText(item.getCapacity() + "kW");
        // INVISIBLE rather than GONE keeps the row layout the same width. Both branches must be
        // set because rows are recycled.
        row.findViewById(R.id.item_state).setVisibility(item.isNowDisplay() ? View.VISIBLE : View.INVISIBLE);
    }
}
