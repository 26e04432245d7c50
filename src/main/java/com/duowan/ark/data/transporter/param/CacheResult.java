package com.duowan.ark.data.transporter.param;

import com.duowan.ark.http.Cache;

/**
 * A response in the form the cache keeps it.
 */
public class CacheResult extends Result<Cache.Entry> {

    public CacheResult(Cache.Entry entry) {
        super(entry);
    }
}
