/*
 * Reads and writes Cache.Entry values through HttpFunctionEntry, keyed by the params' cache
 * directory and cache key. Before writing, unset refresh and expiry times are filled in as
 * absolute timestamps from the params' durations.
 */
package com.duowan.ark.data.transporter;

import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.transporter.param.FileParams;
import com.duowan.ark.data.transporter.param.FileResult;
import com.duowan.ark.http.Cache;
import com.duowan.ark.http.HttpFunctionEntry;

/**
 * 从文件中加载数据
 */
public class FileTransporter extends Transporter<FileParams, FileResult> {

    @Override
    public FileResult read(FileParams params) {
        Cache.Entry entry = HttpFunctionEntry.getCache(params.getCacheDir(), params.getCacheKey());
        return new FileResult(entry);
    }

    @Override
    public void read(final FileParams fileParams, final TransportRequestListener<FileResult> listener) {

        // Runs on HttpFunctionEntry's cache executor; a DataException thrown by the listener's own
        // onResponse is caught here and sent to that listener's onError.
        HttpFunctionEntry.sCacheHandlerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileResult result = read(fileParams);
                    listener.onResponse(result, FileTransporter.this);
                } catch (DataException e) {
                    listener.onError(e, FileTransporter.this);
                }
            }
        });
    }

    @Override
    public void write(FileParams params, FileResult result) {

        Cache.Entry entry = parseEntry(params, result);
        HttpFunctionEntry.setCache(params.getCacheDir(), params.getCacheKey(), entry);
    }

    @Override
    public void write(FileParams params, FileResult result, UpdateListener listener) {

        Cache.Entry entry = parseEntry(params, result);
        HttpFunctionEntry.setDiscCacheAsync(params.getCacheDir(), params.getCacheKey(), entry);
        // Success is reported as soon as setDiscCacheAsync returns; onUpdateError and
        // onUpdateCancelled are never called here.
        listener.onUpdateSucceed();
    }

    private Cache.Entry parseEntry(FileParams params, FileResult result) {

        Cache.Entry entry = result.mRsp;
        if (entry == null) {
            return null;
        }

        long now = System.currentTimeMillis();

        // Zero means unset, and the entry is changed in place. Example: now 1,000,000 and refresh
        // 60,000 give softTtl 1,060,000; a refresh near Long.MAX_VALUE overflows to a negative sum
        // and is clamped to Long.MAX_VALUE.
        if (entry.softTtl == 0) {

            long softTtl = params.getCacheRefreshTimeMillis() + now; // 刷新时间点
            entry.softTtl = softTtl < 0 ? Long.MAX_VALUE : softTtl;
        }

        if (entry.ttl == 0) {

            long ttl = now + params.getCacheExpireTimeMillis(); // 过期时间点
            entry.ttl = ttl < 0 ? Long.MAX_VALUE : ttl;
        }

        return entry;
    }

    @Override
    public boolean cancel(FileParams params) {
        // 无法取消，忽略
        return false;
    }
}
