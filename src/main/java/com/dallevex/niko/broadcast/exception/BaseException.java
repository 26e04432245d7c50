/*
 * Unchecked exception that pairs a message with a public numeric code.
 */
package com.dallevex.niko.broadcast.exception;

public class BaseException extends RuntimeException{

    public int code = -1;

    public BaseException(String detailMessage,int code) {
        super(detailMessage);
        this.code = code;
    }
}
