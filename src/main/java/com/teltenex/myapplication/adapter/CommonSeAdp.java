package com.teltenex.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.mobile.CommonSenseMobile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 光伏小常识: title, date and picture of each article. The list is held by
 * reference, so the caller's changes show after notifyDataSetChanged.
 */
public class CommonSeAdp extends BaseAdapter {
    private Context context;
    private List<CommonSenseMobile> list;

    public CommonSeAdp(Context context, List<CommonSenseMobile> list) {
        this.context = context;
        this.list = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);
        }
        CommonSenseMobile item = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.item_sub)).setText(item.getCreateTime());
        ImageLoader.getInstance().displayImage(item.getPicPath(), (ImageView) convertView.findViewById(R.id.item_pic));
        return convertView;
    }
}
