package com.yanzhenjie.nohttp.error;

/**
 * Stand-in for NoHttp's NotFoundCacheError: no cached copy was found for a cache-only read.
 */
public class NotFoundCacheError extends Exception {

    public NotFoundCacheError(String message) {
        super(message);
    }
}
