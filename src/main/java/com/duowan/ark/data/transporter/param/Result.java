package com.duowan.ark.data.transporter.param;

/**
 * What a transporter gives back.
 */
public class Result<T> {

    public T mRsp;

    public Result(T rsp) {
        mRsp = rsp;
    }
}
