/*
 * Shows a message briefly in a toast, using the given context.
 */
package com.teltenex.myapplication.Utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时间显示的提示
 */
public class ToastUtil {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
