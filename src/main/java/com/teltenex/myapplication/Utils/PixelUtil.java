/*
 * Converts between dp and physical pixels using the screen density reported by the context's
 * resources.
 */
package com.teltenex.myapplication.Utils;

import android.content.Context;

/**
 * dp与px之间的转换
 */
public class PixelUtil {
    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 3 dp
        // at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
