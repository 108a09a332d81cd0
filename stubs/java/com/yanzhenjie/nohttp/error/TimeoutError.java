package com.yanzhenjie.nohttp.error;

/**
 * Stand-in for NoHttp's TimeoutError: connecting or reading timed out.
 */
public class TimeoutError extends Exception {

    public TimeoutError(String message) {
        super(message);
    }
}
