package com.teltenex.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.mobile.MainMenu_mobile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 合作伙伴: one cell per partner, showing its logo loaded from picUrl.
 */
public class MainMenuItemAdpT extends BaseAdapter {
    private Context context;
    private List<MainMenu_mobile> list;

    public MainMenuItemAdpT(Context context, List<MainMenu_mobile> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_partner, parent, false);
        }
        ImageLoader.getInstance().displayImage(list.get(position).getPicUrl(), (ImageView) convertView.findViewById(R.id.item_logo));
        return convertView;
    }
}
