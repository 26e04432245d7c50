package com.dallevex.mtp.data.exception;

/**
 * Base of the errors a data request ends with.
 */
public class DataException extends Exception {

    public DataException() {
    }

    public DataException(Throwable cause) {
        super(cause);
    }

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
