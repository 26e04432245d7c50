package com.dallevex.mtp.data.exception;

/**
 * The reply could not be read.
 */
public class ParseException extends DataException {

    public ParseException(Throwable cause) {
        super(cause);
    }
}
