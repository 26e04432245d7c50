/*
 * Keeps responses in a process-wide LruCache keyed by the params' cache key; async reads and
 * writes finish on the caller's thread.
 */
package com.duowan.ark.data.transporter;

import android.util.LruCache;

import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.transporter.param.MemoryParams;
import com.duowan.ark.data.transporter.param.MemoryResult;
import com.duowan.ark.http.v2.RspCache;

/**
 * 从内存中加载数据
 */
public class MemoryTransporter extends Transporter<MemoryParams, MemoryResult> {

    /**
     * Static, so all instances share it; with the default per-entry size of one it holds at most
     * 20 entries and evicts the least recently used.
     */
    private static LruCache<String, RspCache> sCache = new LruCache<String, RspCache>(20);

    @Override
    public MemoryResult read(MemoryParams params) {
        RspCache rspCache = sCache.get(params.getCacheKey());
        return new MemoryResult(rspCache);
    }

    @Override
    public void read(MemoryParams params, TransportRequestListener<MemoryResult> listener) {
        try {
            MemoryResult result = read(params);
            listener.onResponse(result, this);
        } catch (DataException e) {
            listener.onError(e, this);
        }
    }

    @Override
    public void write(MemoryParams params, MemoryResult result) {
        // LruCache.put throws NullPointerException on a null value, so result.mRsp must not be
        // null.
        sCache.put(params.getCacheKey(), result.mRsp);
    }

    @Override
    public void write(MemoryParams params, MemoryResult result, UpdateListener listener) {
        write(params, result);
        listener.onUpdateSucceed();
    }

    @Override
    public boolean cancel(MemoryParams params) {
        return false;
    }
}
