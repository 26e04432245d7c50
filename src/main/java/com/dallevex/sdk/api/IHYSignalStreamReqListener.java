package com.dallevex.sdk.api;

import java.util.Vector;

//设置单条信令流订阅的回调接口，单条信令流
public interface IHYSignalStreamReqListener {

    // 信令流数据
    void onSignalStreamData(Vector<byte[]> bytes, int extraU8);

    // 流请求状态
    void onSignalStreamReqStatus(int status);

}
