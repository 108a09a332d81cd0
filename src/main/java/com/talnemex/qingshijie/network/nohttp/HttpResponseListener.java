/*
 * Adapts NoHttp's per-request callbacks into the app's two-method HttpListener, adding an optional
 * progress dialog and error toasts. The queue calls onStart, then onSucceed or onFailed, then
 * onFinish, so the dialog is shown at start and dismissed at finish. Success is split again by
 * HTTP status, so the app callback sees only status 200 as success. Failures get a toast chosen
 * from the exception type when an Activity was given, and then reach the callback if one was
 * given.
 */
package com.talnemex.qingshijie.network.nohttp;

import android.app.Activity;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.maning.mndialoglibrary.MProgressDialog;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class HttpResponseListener<T> implements OnResponseListener<T> {

    /**
     * Request.
     */
    private Request<?> mRequest;
    /**
     * 结果回调.
     */
    private HttpListener<T> callback;
    /**
     * 进度条.
     */
    private MProgressDialog mWaitDialog;

    /**
     * Builds the dialog and supplies toast strings; when null, no dialog is made and onFailed
     * shows no toast.
     */
    private Activity mActivity;


    /**
     * @param activity activity和fragment中使用
     * @param request
     * @param httpCallback
     * @param canCancel    是否允许用户取消请求
     * @param isLoading    是否显示加载框
     */
    public HttpResponseListener(Activity activity, Request<?> request, HttpListener<T> httpCallback, boolean canCancel, boolean isLoading) {
        mActivity = activity;
        mRequest = request;

        // A dialog is built only with an Activity and isLoading true; otherwise mWaitDialog stays
        // null and onStart and onFinish skip it.
        if (activity != null && isLoading) {
            if (mWaitDialog == null) {
                mWaitDialog = new MProgressDialog.Builder(mActivity)
                        .isCanceledOnTouchOutside(true)
                        .build();
            }
            // Touching outside dismisses the dialog, and with canCancel true that dismissal
            // cancels the request, letting the user back out of a slow call.
            mWaitDialog.setOnDialogDismissListener(() -> {
                if (canCancel) {
                    mRequest.cancel();// 取消请求，这里是请求队列，可取消指定请求。
                }
            });
        }
        this.callback = httpCallback;
    }


    /**
     * @param activity     activity和fragment中使用
     * @param request
     * @param httpCallback
     * @param isLoading    是否显示加载框
     */
    public HttpResponseListener(Activity activity, Request<?> request, HttpListener<T> httpCallback, boolean isLoading) {
        mActivity = activity;
        mRequest = request;
        // Same dialog setup as the first constructor but with no dismiss listener, so closing the
        // dialog leaves the request running.
        if (activity != null && isLoading) {
            if (mWaitDialog == null) {
                mWaitDialog = new MProgressDialog.Builder(mActivity)
                        .isCanceledOnTouchOutside(true)
                        .build();
            }
        }
        this.callback = httpCallback;

    }


    /**
     * @param request
     * @param httpCallback
     */
    public HttpResponseListener(Request<?> request, HttpListener<T> httpCallback) {
        // No Activity here, so there is no dialog and failures are only logged and forwarded.
        this.mRequest = request;
        this.callback = httpCallback;
    }


    @Override
    public void onStart(int what) {
        // Not showing while the Activity is finishing avoids attaching a dialog to a window that
        // is going away.
        if (mWaitDialog != null && !mActivity.isFinishing()) {
            mWaitDialog.showNoText();
        }
    }

    @Override
    public void onFinish(int what) {

        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }

        mRequest.cancel();

    }


    @Override
    public void onSucceed(int what, Response<T> response) {
        if (callback != null) {
            // Only 200 counts as success; for example, a 404 delivered here goes to
            // callback.onFailed with no toast, because toasts come only from the exception checks
            // in onFailed.
            if (response.responseCode() == 200) {
                callback.onSucceed(what, response);
            } else {
                callback.onFailed(what, response);
            }
        }
    }


    @Override
    public void onFailed(int what, Response<T> response) {
        Exception exception = response.getException();
        // 没有传Activity时不提示
        if (mActivity != null) {
            if (exception instanceof NetworkError) {// 网络不好
                ToastUtils.showShort(mActivity.getResources().getString(R.string.error_please_check_network));
            } else if (exception instanceof TimeoutError) {// 请求超时
                ToastUtils.showShort(mActivity.getResources().getString(R.string.error_timeout));
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                ToastUtils.showShort(mActivity.getResources().getString(R.string.error_not_found_server));
            } else if (exception instanceof URLError) {// URL是错的
                ToastUtils.showShort(mActivity.getResources().getString(R.string.error_url_error));
            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                ToastUtils.showShort(mActivity.getResources().getString(R.string.error_not_found_cache));
            } else {
                // 判断是否有网
                int statusCode = LecoUtil.ping();
                // Fallback: a ping status of 0 is read as the network being reachable, so the
                // error is called unknown; any other status sends the user to network settings.
                if (statusCode == 0) {
                    ToastUtils.showShort(mActivity.getResources().getString(R.string.error_unknow));
                } else {
                    ToastUtils.showShort("请检查您的网络设置\n或检查数据网络是否禁用");
                }
            }
        }
        Logger.e("错误：" + exception.getMessage());


        if (callback != null) {
            callback.onFailed(what, response);
        }
    }

}
