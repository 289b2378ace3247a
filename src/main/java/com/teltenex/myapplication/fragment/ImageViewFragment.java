/*
 * One picture page: builds an ImageView in code and loads the URL stored under "id" in the
 * fragment's arguments.
 */
package com.teltenex.myapplication.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page of the picture pager: shows the picture whose URL ImageFragmentAdapter put under "id".
 */
public class ImageViewFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        // CENTER_CROP fills the page and trims the overflow, keeping the picture's proportions.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Arguments must be set with an "id" string before the view is created.
        ImageLoader.getInstance().displayImage(getArguments().getString("id"), imageView);
        return imageView;
    }
}
