package com.yanzhenjie.nohttp.rest;

/**
 * Stand-in for NoHttp's CacheMode. REQUEST_NETWORK_FAILED_READ_CACHE: ask the network, keep each
 * 200 answer under the request's cache key, and answer from that copy when the network fails.
 */
public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
