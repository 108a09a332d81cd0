/*
 * Gives static access to the application Context by returning APP.getInstance().
 */
package com.talnemex.qingshijie.utils;

import android.content.Context;

import com.talnemex.qingshijie.APP;

public class Utils {

    /**
     * 应用的 Context
     */
    public static Context getContext() {
        return APP.getInstance();
    }
}
