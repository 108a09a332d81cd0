package com.talnemex.qingshijie.network.nohttp;

import android.app.Activity;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * Process-wide holder of one request queue with 8 worker threads. All tagged requests share one
 * cancel sign.
 */
public class NoHttpUtil {

    private static NoHttpUtil instance;
    private static Activity mActivity;
    //请求队列
    private RequestQueue mQueue;
    //标记
    private Object cancelSign;



    public static NoHttpUtil getInstance(Activity activity){
        // Every call replaces the static Activity, so dialogs and toasts for later requests use
        // whichever Activity called last.
        mActivity = activity;

        if (instance == null) {
            synchronized (NoHttpUtil.class) {
                if (instance == null) {
                    instance = new NoHttpUtil();

                }
            }
        }

        return instance;
    }


    /**
     * Leaves mActivity as it was, which is null if the Activity overload was never called.
     */
    public static NoHttpUtil getInstance() {

        if (instance == null) {
            synchronized (NoHttpUtil.class) {
                if (instance == null) {
                    instance = new NoHttpUtil();
                }
            }
        }

        return instance;
    }


    private NoHttpUtil(){
        cancelSign = new Object();
        mQueue = NoHttp.newRequestQueue(8);
    }

    /**
     * 停止请求队列
     */
    public void stop() {
        mQueue.stop();
    }


    /**
     * 添加到请求队列
     * @param what 区分request
     * @param request request
     * @param callback 结果回调
     * @param canCancel 是否允许用户取消
     * @param isShow 是否显示加载框
     * @param <T> 请求结果的泛型
     */
    public <T> void sendRequest(int what, Request<T> request, HttpListener<T> callback, boolean canCancel, boolean isShow) {
        // 添加到请求队列。
        request.setCancelSign(cancelSign);// 设置取消标识。
        // 可以传Activity
        mQueue.add(what, request, new HttpResponseListener<>(mActivity, request, callback, canCancel, isShow));
    }

    /**
     * 添加到请求队列
     * @param what 区分request
     * @param request request
     * @param callback 结果回调
     * @param isShow 是否显示加载框
     * @param <T> 请求结果的泛型
     */
    public <T> void sendRequest(int what, Request<T> request, HttpListener<T> callback, boolean isShow) {
        // 添加到请求队列。
        request.setCancelSign(cancelSign);// 设置取消标识。
        // 可以传Activity
        mQueue.add(what, request, new HttpResponseListener<>(mActivity, request, callback, isShow));
    }

    /**
     * 添加到请求队列
     * @param what 区分request
     * @param request request
     * @param callback 结果回调
     * @param <T> 请求结果的泛型
     */
    public <T> void sendRequest(int what, Request<T> request, HttpListener<T> callback) {
        // 添加到请求队列。
        if (what != 222) {// 222的请求不设置取消标识，不会被cancelRequest取消
            request.setCancelSign(cancelSign);// 设置取消标识。
        }
        // This overload passes no Activity, so it never shows a dialog or a failure toast.
        mQueue.add(what, request, new HttpResponseListener<>(request, callback));
    }


    /**
     * 取消这个sign标记的所有请求
     */
    public void cancelRequest() {
        // Cancels the tagged requests of every caller at once, since they all share the same sign.
        mQueue.cancelBySign(cancelSign);
    }
}
