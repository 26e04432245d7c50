package com.dallevex.sdk.api;

import java.util.Vector;

//管理器的信令流回调接口，订阅信令流的回调
public interface IHYSignalStreamManagerListener {

    // 信令流数据
    void onSignalStreamData(String channel, long key, Vector<byte[]> bytes, int extraU8);

    // 流请求状态
    void onSignalStreamReqStatus(String channel, long key, int status);

}
