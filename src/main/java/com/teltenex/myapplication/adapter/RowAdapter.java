package com.teltenex.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenex.myapplication.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The lists' common part: one row layout per item. The list is held by reference, so the
 * caller's changes show after notifyDataSetChanged.
 */
abstract class RowAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list;
    private int layout;

    RowAdapter(Context context, List<T> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        bind(list.get(position), convertView);
        return convertView;
    }

    abstract void bind(T item, View row);

    /** Fills an item_list row: title, the line under it and the picture. */
    static void article(View row, String title, String sub, String picPath) {
        ((TextView) row.findViewById(R.id.item_title)).setText(title);
        ((TextView) row.findViewById(R.id.item_sub)).setText(sub);
        ImageLoader.getInstance().displayImage(picPath, (ImageView) row.findViewById(R.id.item_pic));
    }
}
