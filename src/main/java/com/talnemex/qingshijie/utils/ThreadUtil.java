/*
 * Posts Runnables to the main thread through one Handler bound to the main Looper, either at once
 * or after a delay.
 */
package com.talnemex.qingshijie.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程工具
 */
public class ThreadUtil {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * 在主线程中执行
     */
    public static void runInUIThread(Runnable runnable) {
        // Posting always queues the Runnable, so even a call made on the main thread runs it
        // later, not inline.
        sHandler.post(runnable);
    }

    /**
     * 延迟 delayMillis 毫秒后在主线程中执行
     */
    public static void runInUIThread(Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }
}
