package com.yanzhenjie.nohttp;

import android.util.Log;

/**
 * Stand-in for NoHttp's Logger: writes to logcat under the tag "NoHttp".
 */
public class Logger {

    public static void e(String msg) {
        Log.e("NoHttp", msg);
    }
}
