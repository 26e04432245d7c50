package com.dallevex.niko.libpayment.server.bean;

/**
 * A payment server answer: its code (200 is success), a message and the data.
 */
public class BaseBean<T> {

    private int code;

    private String message;

    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
