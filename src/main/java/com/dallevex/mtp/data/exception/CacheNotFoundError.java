package com.dallevex.mtp.data.exception;

/**
 * Nothing was cached for the request.
 */
public class CacheNotFoundError extends DataException {
}
