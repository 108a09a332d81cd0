package com.yanzhenjie.nohttp.error;

/**
 * Stand-in for NoHttp's URLError: the URL is malformed.
 */
public class URLError extends Exception {

    public URLError(String message) {
        super(message);
    }
}
