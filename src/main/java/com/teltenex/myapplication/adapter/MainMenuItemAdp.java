/*
 * Fills a grid of menu cells from two parallel arrays: the icon resource and the label at the same
 * index.
 */
package com.teltenex.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenex.myapplication.R;

/**
 * 首页菜单: one cell per icon, with the label of the same index under it.
 */
public class MainMenuItemAdp extends BaseAdapter {
    private Context context;
    private int[] icons;
    private String[] labels;

    public MainMenuItemAdp(Context context, int[] icons, String[] labels) {
        this.context = context;
        this.icons = icons;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // The count comes from icons, so labels must have at least as many entries, or getView
        // fails at the last positions.
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // The label serves as the item. Positions double as ids.
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when no recycled view is given. Both fields are set on every
            // call, so reused cells show the new position.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_menu, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.item_icon)).setImageResource(icons[position]);
        ((TextView) convertView.findViewById(R.id.item_label)).setText(labels[position]);
        return convertView;
    }
}
