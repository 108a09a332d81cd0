/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.talnemex.qingshijie.utils;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int windowWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
