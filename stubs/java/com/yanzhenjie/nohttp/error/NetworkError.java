package com.yanzhenjie.nohttp.error;

/**
 * Stand-in for NoHttp's NetworkError: the server could not be reached (connection refused, no route).
 */
public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }
}
