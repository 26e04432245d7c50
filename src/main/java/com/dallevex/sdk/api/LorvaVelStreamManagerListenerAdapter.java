package com.dallevex.sdk.api;

import java.util.Vector;

/**
 * 信令流管理回调，用来接收信令请求状态返回，以及数据相关回调，默认实现为空，按需覆写
 */
public class LorvaVelStreamManagerListenerAdapter implements IHYSignalStreamManagerListener {
    /**
     * 请求状态回调
     *
     * @param streamName 流名
     * @param anchorUid  主播Uid
     * @param status     状态参考：HYConstant.signalStreamReqStatus
     */
    @Override
    public void onSignalStreamReqStatus(String streamName, long anchorUid, int status) {

    }

    /**
     * 信令流数据回调
     *
     * @param streamName 流名，为HYSignalStreamManager设置的流名
     * @param anchorUid  主播Uid，为HYSignalStreamManager设置的
     * @param dataList   数据包，byte数组列表
     * @param lossCount  丢包数，如果该次信令存在丢包，那么lossCount != 0
     */
    @Override
    public void onSignalStreamData(String streamName, long anchorUid, Vector<byte[]> dataList, int lossCount){

    }
}
