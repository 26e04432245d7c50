package com.duowan.ark.data.exception;

/**
 * Data could not be decoded or encoded.
 */
public class ParseException extends DataException {

    public ParseException(String message) {
        super(message);
    }

    public ParseException(Throwable cause) {
        super(cause);
    }
}
