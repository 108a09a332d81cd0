package com.talnemex.qingshijie.network.nohttp;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * what is the value passed to sendRequest, so one listener can tell its requests apart.
 */
public interface HttpListener<T> {

    /**
     * 请求成功
     *
     * @param what    区分请求
     * @param response 成功的数据
     */
    void onSucceed(int what, Response<T> response);

    /**
     * 请求失败
     * @param what 区分请求
     * @param response 失败的响应
     */
    void onFailed(int what, Response<T> response);

}
