package com.yanzhenjie.nohttp.error;

/**
 * Stand-in for NoHttp's UnKnownHostError: the host name could not be resolved.
 */
public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message) {
        super(message);
    }
}
