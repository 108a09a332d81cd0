package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for NoHttp's Request: a URL, a method and the parameters to send. RequestQueue sends it.
 * A request with a File parameter goes out as multipart/form-data, any other POST form-encoded.
 */
public class Request<T> {

    final String url;
    final RequestMethod method;
    /**
     * Parameters in the order added, each {key, value}; a value is a String or a File.
     */
    final List<Object[]> params = new ArrayList<>();
    Object cancelSign;
    String cacheKey;
    CacheMode cacheMode;
    private volatile boolean canceled;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.add(new Object[]{key, value == null ? "" : value});
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, double value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, File file) {
        params.add(new Object[]{key, file});
    }

    public void setCancelSign(Object sign) {
        cancelSign = sign;
    }

    public void setCacheKey(String key) {
        cacheKey = key;
    }

    public void setCacheMode(CacheMode mode) {
        cacheMode = mode;
    }

    /**
     * Once canceled, the request delivers nothing more to its listener.
     */
    public void cancel() {
        canceled = true;
    }

    boolean isCanceled() {
        return canceled;
    }
}
