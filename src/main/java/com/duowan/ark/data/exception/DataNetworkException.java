package com.duowan.ark.data.exception;

/**
 * The request failed on the network.
 */
public class DataNetworkException extends DataException {

    public DataNetworkException(String message) {
        super(message);
    }

    public DataNetworkException(Throwable cause) {
        super(cause);
    }
}
