package com.duowan.ark.http.v2;

/**
 * Where a function takes its response from.
 */
public enum CacheType {
    /**
     * The network only; the cache is neither read nor written.
     */
    NetOnly
}
