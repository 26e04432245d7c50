/*
 * Keeps one signal stream request per stream name in a static map, guarded by the class lock
 * through its two synchronized static methods. addSignalStreamReq creates, starts and records a
 * LorvaVelStreamReq, and removeSignalStreamReq stops, releases and forgets it. A name that is
 * already present is rejected rather than restarted.
 */
package com.dallevex.sdk.api;

import com.dallevex.sdk.live.utils.YCLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 信令流管理类
 *
 * 此类统一处理信令流请求，如果之前没有请求过该流，则建立请求；如果已经请求过该流，则不重复请求。
 */

public class LorvaVelStreamManager {
    private static final String TAG = "HYSDK/LorvaVelStreamManager";

    /**
     * Keyed by stream name only. A second add with the same name but a different anchorUid is
     * refused, and the first listener keeps receiving.
     */
    private static Map<String,LorvaVelStreamReq> mTotalSignalStreamReq = new HashMap<>();

    /**
     * 开始请求信令流
     *
     * @param streamName 流名
     * @param anchorUid  主播Uid
     * @param dataLister 信令流回调监听
     * @return true：成功；false： 失败
     */
    public static synchronized boolean addSignalStreamReq(String streamName, long anchorUid,
                                                          LorvaVelStreamManagerListenerAdapter dataLister){
        if (mTotalSignalStreamReq.containsKey(streamName)){
            YCLog.error(TAG, "addSignalStreamReq streamName = " + streamName + " has exist, not request again");
            return false;
        }

        // The request is started before it is stored. The class lock is held the whole time, so no
        // other add for the same name can slip in between.
        LorvaVelStreamReq streamReq = LorvaVelStreamReq.create();
        streamReq.start(streamName, anchorUid, dataLister);
        mTotalSignalStreamReq.put(streamName, streamReq);

        YCLog.info(TAG, "addSignalStreamReq success, streamName = " + streamName
                + ", anchorUid + " + anchorUid
                + ", total request number = " + mTotalSignalStreamReq.size());

        return true;
    }

    /**
     * 停止请求信令流
     *
     * @param streamName 流名
     * @return true：成功；false：失败
     */
    public static synchronized boolean removeSignalStreamReq(String streamName) {
        if (!mTotalSignalStreamReq.containsKey(streamName)){
            YCLog.error(TAG, "removeSignalStreamReq streamName = " + streamName + " has not exist, not need to remove");
            return false;
        }

        LorvaVelStreamReq streamReq = mTotalSignalStreamReq.get(streamName);
        // stop sends the stop request and unregisters the listener, and release then logs the
        // final statistics; only after both is the entry dropped.
        streamReq.stop();
        streamReq.release();
        mTotalSignalStreamReq.remove(streamName);
        YCLog.info(TAG, "removeSignalStreamReq success, streamName = " + streamName + ", total request number = " + mTotalSignalStreamReq.size());

        return true;
    }
}
