package com.duowan.ark.data.exception;

/**
 * Nothing is cached under the key.
 */
public class CacheNotFoundError extends DataException {

    public CacheNotFoundError() {
        super("cache not found");
    }
}
