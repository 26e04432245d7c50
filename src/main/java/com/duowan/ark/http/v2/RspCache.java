package com.duowan.ark.http.v2;

/**
 * A decoded response kept in memory, with the times at which it expires and should be refreshed.
 */
public class RspCache<T> {

    public final T data;
    public final long ttl;
    public final long softTtl;

    public RspCache(T data, long ttl, long softTtl) {
        this.data = data;
        this.ttl = ttl;
        this.softTtl = softTtl;
    }

    public static <T> RspCache<T> emptyCache() {
        return new RspCache<T>(null, 0, 0);
    }

    public boolean isEmpty() {
        return data == null;
    }
}
