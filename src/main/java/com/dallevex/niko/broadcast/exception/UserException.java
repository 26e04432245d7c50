/*
 * BaseException subtype that passes the caller's message and numeric code through unchanged.
 */
package com.dallevex.niko.broadcast.exception;

public class UserException extends BaseException{

    public UserException(String detailMessage,int code) {
        super(detailMessage,code);
    }
}
