/*
 * Two-level cache: reads try the shared in-memory LruCache first and fall back to the file cache,
 * decoding file entries through the entity. The asynchronous read validates a file hit and copies
 * it into memory, so later reads hit memory. Writes go to memory with the params' expire and
 * refresh durations, then to the file cache as an entity-encoded Cache.Entry. The same CacheParams
 * object keys both transporters.
 */
package com.duowan.ark.data.strategy;

import com.duowan.ark.data.DataEntity;
import com.duowan.ark.data.DataListener;
import com.duowan.ark.data.exception.CacheNotFoundError;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.exception.ParseException;
import com.duowan.ark.data.transporter.FileTransporter;
import com.duowan.ark.data.transporter.MemoryTransporter;
import com.duowan.ark.data.transporter.TransportRequestListener;
import com.duowan.ark.data.transporter.Transporter;
import com.duowan.ark.data.transporter.UpdateListener;
import com.duowan.ark.data.transporter.param.CacheParams;
import com.duowan.ark.data.transporter.param.CacheResult;
import com.duowan.ark.data.transporter.param.FileResult;
import com.duowan.ark.data.transporter.param.MemoryResult;
import com.duowan.ark.http.Cache;
import com.duowan.ark.http.v2.RspCache;

/**
 * 内存与文件缓存策略
 */
public class CacheStrategy<Rsp> extends Strategy<CacheParams, CacheResult, Rsp> {

    /**
     * Backed by MemoryTransporter's static LruCache, so every CacheStrategy sees the same memory
     * entries.
     */
    private MemoryTransporter mMemoryTransporter = new MemoryTransporter();
    private FileTransporter mFileTransporter = new FileTransporter();

    /**
     * Blocking lookup: a non-empty memory entry wins; otherwise the file entry is decoded. Unlike
     * the async read, it neither validates nor copies the file hit into memory, and a decode
     * DataException yields null.
     */
    @Override
    public Rsp read(final DataEntity<? extends CacheParams, CacheResult, Rsp> entity) {
        CacheParams params = entity.getRequestParams();
        RspCache rspCache = mMemoryTransporter.read(params).mRsp;
        if (rspCache != null && !rspCache.isEmpty()) {
            return (Rsp) rspCache.data;
        }
        Cache.Entry entry = mFileTransporter.read(params).mRsp;
        try {
            return entry == null ? null : entity.decodeResponse(new CacheResult(entry));
        } catch (DataException e) {
            return null;
        }
    }

    /**
     * Memory hits answer on the caller's thread; misses are read on the file cache executor, so
     * the listener may run on either thread.
     */
    @Override
    public void read(final DataEntity<? extends CacheParams, CacheResult, Rsp> entity, final DataListener<Rsp> listener) {

        final CacheParams params = entity.getRequestParams();
        MemoryResult memoryResult = mMemoryTransporter.read(params);

        RspCache rspCache;
        try {
            rspCache = memoryResult.mRsp;
        } catch (ClassCastException e) {
            rspCache = RspCache.emptyCache();
        }

        // An empty RspCache counts as a miss and falls through to the file read.
        if (rspCache != null && !rspCache.isEmpty()) {
            listener.onResponse((Rsp) rspCache.data, mMemoryTransporter);
            return;
        }

        mFileTransporter.read(params, new TransportRequestListener<FileResult>() {
            @Override
            public void onResponse(FileResult fileResult, Transporter<?, ?> transporter) throws DataException {
                Cache.Entry entry = fileResult.mRsp;
                // A missing file entry is reported as CacheNotFoundError, not as a null response.
                if (entry == null) {
                    listener.onError(new CacheNotFoundError(), transporter);
                } else {
                    // A DataException from decode or validation leaves onResponse; FileTransporter
                    // catches it and calls onError below.
                    Rsp data = entity.decodeResponse(new CacheResult(entry));
                    entity.validateResponse(data);
                    // Only validated data reaches memory, carrying the file entry's ttl and
                    // softTtl.
                    mMemoryTransporter.write(params, new MemoryResult(new RspCache<Rsp>(data, entry.ttl, entry.softTtl)));
                    listener.onResponse(data, transporter);
                }
            }

            @Override
            public void onError(DataException error, Transporter<?, ?> transporter) {
                // Writes an empty FileResult for the same params before forwarding the error;
                // FileTransporter hands its null entry straight to HttpFunctionEntry.setCache.
                mFileTransporter.write(params, new FileResult(null));
                listener.onError(error, transporter);
            }

            @Override
            public void onCancelled() {
                listener.onRequestCancelled();
            }

            @Override
            public void onProducerEvent(int event) {
                listener.onProducerEvent(event);
            }
        });
    }

    /**
     * Memory is written first, so if encodeResponse throws ParseException the memory copy stays
     * and the file write is skipped.
     */
    @Override
    public void write(final DataEntity<? extends CacheParams, CacheResult, Rsp> entity, Rsp results) {

        CacheParams params = entity.getRequestParams();
        mMemoryTransporter.write(params,
                                 new MemoryResult(new RspCache<>(results, params.getCacheExpireTimeMillis(),
                                                                 params.getCacheRefreshTimeMillis())));
        try {
            CacheResult result = entity.encodeResponse(results);

            Cache.Entry entry = result.mRsp;
            mFileTransporter.write(params, new FileResult(entry));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each transporter reports to the listener, so a full success calls onUpdateSucceed twice,
     * once for memory and once for file; an encode failure leaves only the memory call.
     */
    @Override
    public void write(final DataEntity<? extends CacheParams, CacheResult, Rsp> entity, Rsp results, UpdateListener listener) {

        CacheParams params = entity.getRequestParams();
        mMemoryTransporter.write(params,
                                 new MemoryResult(new RspCache<>(results, params.getCacheExpireTimeMillis(),
                                                                 params.getCacheRefreshTimeMillis())), listener);
        try {
            CacheResult result = entity.encodeResponse(results);

            Cache.Entry entry = result.mRsp;
            mFileTransporter.write(params, new FileResult(entry), listener);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both transporters' cancel return false without acting, so a pending file read keeps running.
     */
    @Override
    public void cancel(DataEntity<? extends CacheParams, CacheResult, Rsp> entity) {

        CacheParams params = entity.getRequestParams();
        mMemoryTransporter.cancel(params);
        mFileTransporter.cancel(params);
    }
}
