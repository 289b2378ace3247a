package com.teltenex.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.mobile.ReslProjectMobile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 项目实景: name, capacity and picture of each project case. The list is held by
 * reference, so the caller's changes show after notifyDataSetChanged.
 */
public class ReslProjectMoAdp extends BaseAdapter {
    private Context context;
    private List<ReslProjectMobile> list;

    public ReslProjectMoAdp(Context context, List<ReslProjectMobile> list) {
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
        ReslProjectMobile item = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.item_sub)).setText(item.getCapacity() + "kW");
        ImageLoader.getInstance().displayImage(item.getPicPath(), (ImageView) convertView.findViewById(R.id.item_pic));
        return convertView;
    }
}
