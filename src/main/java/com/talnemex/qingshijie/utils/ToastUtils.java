/*
 * Shows short or long toasts through the application Context returned by Utils.getContext, so
 * callers need no Activity.
 */
package com.talnemex.qingshijie.utils;

import android.widget.Toast;

/**
 * 提示工具，使用应用的 Context
 */
public class ToastUtils {

    public static void showShort(String message) {
        Toast.makeText(Utils.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Toast.makeText(Utils.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
