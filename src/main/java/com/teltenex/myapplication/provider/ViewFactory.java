package com.teltenex.myapplication.provider;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Builds the carousel's image views.
 */
public class ViewFactory {
    /**
     * An ImageView filled with the picture at url, loaded by the ImageLoader set up at start-up.
     */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(url, imageView);
        return imageView;
    }
}
