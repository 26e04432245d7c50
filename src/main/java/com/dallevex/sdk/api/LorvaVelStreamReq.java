/*
 * Represents one signal stream subscription. start derives a stream id from the name and anchor
 * uid, registers itself with HYMedia as the listener for that id and sends the start request; stop
 * sends the stop request and unregisters. In between, HYMedia calls its data and status callbacks,
 * which update the counters and pass everything on to the manager's listener with the stream name
 * and uid attached. Receive and loss counts are logged and reset at most every five seconds, and
 * once more by release.
 */
package com.dallevex.sdk.api;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.Vector;

/**
 * 信令流请求，由HYSignalStreamManager管理。
 */
public class LorvaVelStreamReq implements IHYSignalStreamReqListener {
    private static final String TAG = "HYSDK/LorvaVelStreamReq";

    private LorvaVelStreamManagerListenerAdapter mDataLister =  null;
    private String mStreamName = "";
    private long mStreamId  = 0;
    private long mAnchorUid = 0;

    private long mLastPrintTime = 0;
    private long mReceiveCnt = 0;
    private long mLossCnt = 0;

    private LorvaVelStreamReq(){
        // Starts the first statistics window at creation rather than at start.
        mLastPrintTime = System.currentTimeMillis();
        YCLog.info(TAG, "create LorvaVelStreamReq : " + this);
    }
    
    /**
     * 创建HYSignalStreamReq对象。
     *
     * @return 对象。
     */
    public static LorvaVelStreamReq create() {
        return new LorvaVelStreamReq();
    }

    /**
     * 释放资源。
     */
    void release(){
        printStreamStatus(true);
        YCLog.info(TAG, "release LorvaVelStreamReq streamId:" + mStreamId);
    }

    /**
     * 开始请求信令。
     *
     * @param streamName   信令流名。
     * @param anchorUid    主播uid
     * @param dataListener 信令流回调监听
     */
    void start(String streamName, long anchorUid, LorvaVelStreamManagerListenerAdapter dataListener){
        // The uid is narrowed to int for the id, so only its low 32 bits count. For example,
        // 4294967297 and 1 give the same value.
        mStreamId = HYMedia.getInstance().generateStreamId(streamName, (int)anchorUid);
        this.mStreamName = streamName;
        mAnchorUid = anchorUid;
        mDataLister = dataListener;

        YCLog.info(TAG, "start LorvaVelStreamReq,streamName = " + mStreamName + ", anchorUid = " + mAnchorUid +
                ", mStreamId = " + mStreamId + this);

        // The listener is registered before the start request is sent, so status or data for this
        // id has a receiver as soon as the request goes out.
        HYMedia.getInstance().setSignalStreamReqListener(mStreamId,this);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartSignalStream(streamName, mAnchorUid, mStreamId));
    }

    /**
     * 停止请求信令。
     */
    void stop(){
        YCLog.info(TAG, "stop LorvaVelStreamReq, mStreamId = " + mStreamId + this );
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopSignalStream(mStreamId));
        HYMedia.getInstance().setSignalStreamReqListener(mStreamId, null);
    }

    /**
     * 实现该HYSignalStreamReq的回调接口。
     *
     * @param dataList  数据包，byte数组列表。
     * @param lossCount 丢包数，如果该次信令存在丢包，那么lossCount != 0。
     */
    @Override
    public void onSignalStreamData(Vector<byte[]> dataList, int lossCount) {
        // Counts packets, not bytes; a null list throws here before the listener is reached.
        mReceiveCnt += dataList.size();
        mLossCnt += lossCount;

        printStreamStatus(false);

        if(mDataLister != null){
            mDataLister.onSignalStreamData(mStreamName, mAnchorUid, dataList, lossCount);
        }
    }

    /**
     * 实现该HYSignalStreamReq的回调接口。
     *
     * @param status 请求状态。
     */
    @Override
    public void onSignalStreamReqStatus(int status) {
        YCLog.info(TAG, "onSignalStreamReqStatus, mStreamName = " + mStreamName +
                ", mAnchorUid = " + mAnchorUid + ", mStreamId = " + mStreamId + ", status = " +
                HYConstant.signalStreamReqStatus.toString(status));
        if(mDataLister != null){
            mDataLister.onSignalStreamReqStatus(mStreamName, mAnchorUid, status);
        }
    }

    // 每5秒（或强制时）打印一次收包/丢包统计，并清零计数
    private void printStreamStatus(boolean bForce){
        long curTime = System.currentTimeMillis();
        // bForce skips the five-second check. For example, 7000 ms after the last print, both
        // counters are logged and zeroed and the window restarts from the current time.
        if (curTime - mLastPrintTime >= 5000 || bForce){
            YCLog.info(TAG, "LorvaVelStreamReq : in past " + (curTime - mLastPrintTime) + "ms, mStreamName = " +
                    mStreamName + ", streamId = " + mStreamId + ", mReceiveCnt = " + mReceiveCnt + ", mLossCnt = " + mLossCnt);
            mLastPrintTime = curTime;
            mReceiveCnt = 0;
            mLossCnt = 0;
        }
    }
}
