/*
 * Hosts the five bottom tabs and their fragments. onCreate builds one fragment list and one tab
 * entry list in the same order, then hands both to the CommonTabLayout, which swaps the fragments
 * in main_content.
 */
package com.teltenex.myapplication.View;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.teltenex.myapplication.R;
import com.teltenex.myapplication.bean.TabEntity;
import com.teltenex.myapplication.fragment.Calculate_Fragment;
import com.teltenex.myapplication.fragment.Home_Fragment;
import com.teltenex.myapplication.fragment.Information_Fragment;
import com.teltenex.myapplication.fragment.Monitor_Fragment;
import com.teltenex.myapplication.fragment.My_Fragment;

import java.util.ArrayList;

/**
 * 主界面：底部五个标签（首页、测算、监控、资讯、我的）
 */
public class MainActivity extends FragmentActivity {
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static MainActivity activity;

    private String[] mTitle = {"首页", "测算", "监控", "资讯", "我的"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        // Order matters: fragment i is shown by tab i, so this list must follow the order of
        // mTitle.
        mFragments.add(Home_Fragment.getInstance());
        mFragments.add(Calculate_Fragment.getInstance());
        mFragments.add(Monitor_Fragment.getInstance());
        mFragments.add(Information_Fragment.getInstance());
        mFragments.add(My_Fragment.getInstance());
        for (int i = 0; i < mTitle.length; i++) {
            // Both icon ids are 0, so the tabs are built without icons from the entity.
            mTabs.add(new TabEntity(mTitle[i], 0, 0));
        }
        CommonTabLayout tab = (CommonTabLayout) findViewById(R.id.main_tab);
        // The layout switches the fragments through the support fragment manager inside
        // main_content, so mFragments and mTabs must have the same size.
        tab.setTabData(mTabs, getSupportFragmentManager(), R.id.main_content, mFragments);
    }
}
