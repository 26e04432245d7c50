package com.dallevex.mtp.data.exception;

/**
 * No strategy was found for the request.
 */
public class NoStrategyException extends DataException {
}
