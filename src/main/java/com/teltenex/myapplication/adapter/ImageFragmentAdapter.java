/*
 * Supplies a ViewPager with one ImageViewFragment per string in picUrls, passing the string under
 * the "id" argument. FragmentStatePagerAdapter creates pages on demand through getItem and can
 * destroy off-screen ones, so each page is rebuilt from its position alone.
 */
package com.teltenex.myapplication.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.teltenex.myapplication.fragment.ImageViewFragment;

import java.util.List;

/**
 * viewpager的adapter类
 */
public class ImageFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept by reference; getCount follows its current size.
     */
    List<String> picUrls;

    public ImageFragmentAdapter(FragmentManager fm,List<String> picUrls) {
        super(fm);
        this.picUrls = picUrls;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new ImageViewFragment();
        Bundle args = new Bundle();
        args.putString("id",picUrls.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return picUrls.size();
    }
}
