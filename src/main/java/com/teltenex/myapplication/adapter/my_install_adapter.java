package com.teltenex.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.mobile.my_install_mobile;

import java.util.List;

/**
 * 我的安装: name and capacity of each equipment, and 当前显示 on the one the monitor shows.
 */
public class my_install_adapter extends BaseAdapter {
    private Context context;
    private List<my_install_mobile> list;

    public my_install_adapter(Context context, List<my_install_mobile> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_install, parent, false);
        }
        my_install_mobile item = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(item.getEquipmentName());
        ((TextView) convertView.findViewById(R.id.item_sub)).setText(item.getCapacity() + "kW");
        convertView.findViewById(R.id.item_state).setVisibility(item.isNowDisplay() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
