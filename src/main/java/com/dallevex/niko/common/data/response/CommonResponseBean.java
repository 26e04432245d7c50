package com.dallevex.niko.common.data.response;

/**
 * A server answer: its code (200 is success), a message, and the data.
 */
public class CommonResponseBean<T> {

    private int code;

    private String message;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
