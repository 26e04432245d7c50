/*
 * Maps a function path to an int transport type for callers.
 */
package com.duowan.biz.api;

/**
 * 根据function的key获取其对应的transporter
 */
public interface IFunctionTranspotModule {

    public abstract int getTransportType(String path);
}
