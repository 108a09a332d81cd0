/*
 * Reacts to connectivity broadcasts by sorting the device into offline, mobile data only, or Wi-Fi
 * connected, and toasting a hint when no connection is usable. In the connected cases a ping runs
 * on a background thread, and a toast is posted back to the UI thread only for a nonzero ping
 * status. Reflective helpers switch or read mobile data through the ConnectivityManager stored by
 * onReceive.
 */
package com.talnemex.qingshijie.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ThreadUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NetWorkConnectedReceiver extends BroadcastReceiver {

    /**
     * Assigned only in onReceive; the helpers below dereference it, so onReceive must have run on
     * this instance first.
     */
    ConnectivityManager mConnectivityManager;

    @Override
    public void onReceive(Context context, Intent intent) {

        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //通过ConnectivityManager获取当前激活的网络状态
        NetworkInfo mWifi = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);//数据网络
        // mWifi holds the TYPE_MOBILE info and mNet the TYPE_WIFI info, and the branches test them
        // that way.
        NetworkInfo mNet = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);//wifi

        //没有网
        if (!mNet.isConnected() && (mWifi == null || !mWifi.isConnected())) {
            // Offline means Wi-Fi is down and mobile data is absent or down; no ping is tried.
            ToastUtils.showShort("请连接网络");
        }
        //使用数据网络
        else if (!mNet.isConnected() && mWifi != null && mWifi.isConnected()) {
            // 判断是否有网, off the main thread: the ping waits up to 3.5 s for the server.
            new Thread(() -> {
                int statusCode = LecoUtil.ping();
                if (statusCode != 0) {
                    ThreadUtil.runInUIThread(() -> ToastUtils.showShort("请检查您的网络设置\n或app数据网络是否禁用"));
                }
            }).start();
        }
        //使用wifi网络
        else {
            // Reached whenever Wi-Fi is connected, whatever the state of mobile data.
            new Thread(() -> {
                int statusCode = LecoUtil.ping();
                if (statusCode != 0) {
                    ThreadUtil.runInUIThread(() -> ToastUtils.showShort(Utils.getContext().getResources().getString(R.string.error_please_check_network)));
                }
            }).start();
        }
    }


    // 设置数据网络打开或关闭
    public void setMobileDataEnabled(boolean enabled) {
        // The method is looked up by reflection on the manager's runtime class; any lookup or
        // invoke failure is only printed.
        Class<?> cmClass = mConnectivityManager.getClass();
        Class<?>[] argClasses = new Class[1];
        argClasses[0] = boolean.class;

        // 获取隐藏方法setMobileDataEnabled
        Method method;
        try {
            method = cmClass.getDeclaredMethod("setMobileDataEnabled", argClasses);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(mConnectivityManager, enabled);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    // 返回值：是否打开数据网络
    public boolean getMobileDataEnabled() {
        Class<?> cmClass = mConnectivityManager.getClass();
        Class<?>[] argClasses = new Class[0];

        // 获取隐藏方法getMobileDataEnabled
        Method method;

        try {
            // Any failure, including a missing method, returns false, so false means data is off
            // or the state could not be read.
            method = cmClass.getDeclaredMethod("getMobileDataEnabled", argClasses);
            if (method != null) {
                method.setAccessible(true);
                return (Boolean) method.invoke(mConnectivityManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
