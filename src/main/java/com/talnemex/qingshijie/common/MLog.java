/*
 * Logging helpers that write info, debug and error messages under one fixed tag, and do nothing at
 * all when the public static DEBUG flag is false.
 */
package com.talnemex.qingshijie.common;

import android.util.Log;

/**
 * 日志输出类
 */

public class MLog {

    public static boolean DEBUG = true;

    private static String TAG = "chinsh";

    public static void i(String msg) {
        if (!DEBUG) return;
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (!DEBUG) return;
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (!DEBUG) return;
        Log.e(TAG, msg);
    }
}
