package com.duowan.taf.jce;

/**
 * Bytes that do not decode as the struct asks: a required tag missing, a type that does not fit
 * the field, or a length past the end of the data.
 */
public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String message) {
        super(message);
    }
}
