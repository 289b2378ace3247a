package com.teltenex.myapplication.bean;

import android.graphics.Bitmap;

public class BitmapImage {
    /**
     * 按比例压缩: a photo whose longer side exceeds 800 px is scaled down so that side is 800 px,
     * keeping its proportions. Smaller photos are returned as they are.
     */
    public static Bitmap comp(Bitmap image) {
        float scale = 800f / Math.max(image.getWidth(), image.getHeight());
        if (scale >= 1) {
            return image;
        }
        return Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                Math.max(1, Math.round(image.getHeight() * scale)), true);
    }
}
