package com.duowan.ark.data.transporter.param;

/**
 * A request served from the memory cache and then the file cache.
 */
public interface CacheParams extends MemoryParams, FileParams {
}
