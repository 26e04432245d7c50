package com.dallevex.mtp.data.exception;

/**
 * The network request failed.
 */
public class DataNetworkException extends DataException {

    public DataNetworkException(Throwable cause) {
        super(cause);
    }
}
