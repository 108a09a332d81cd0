package com.yanzhenjie.nohttp.rest;

/**
 * Stand-in for NoHttp's Response: the result of one request, made by RequestQueue.
 */
public class Response<T> {

    private final int code;
    private final T result;
    private final Exception exception;

    Response(int code, T result, Exception exception) {
        this.code = code;
        this.result = result;
        this.exception = exception;
    }

    /**
     * The body, or null when the request failed.
     */
    public T get() {
        return result;
    }

    /**
     * The HTTP status code, or 0 when no answer came.
     */
    public int responseCode() {
        return code;
    }

    /**
     * Why the request failed, or null when an answer came.
     */
    public Exception getException() {
        return exception;
    }
}
