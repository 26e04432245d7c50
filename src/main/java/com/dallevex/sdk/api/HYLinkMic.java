/*
 * Plays several live streams at once, with one HYLivePlayer per stream name kept in a map guarded
 * by mLock. startPlay creates, configures and starts a player for each name not yet in the map and
 * reports each one to the listener. It then sends a single start request to HYMedia covering all
 * the new stream ids, and only after that flags the players as playing. stopPlayOneStream removes
 * one player and sends a stop request once the map is empty; stopPlay and release tear down every
 * player. setConfig must be called before startPlay, which otherwise only logs an error.
 */
package com.dallevex.sdk.api;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 多流连麦的抽象，可接收多条流。一个HYLivePlayer对应一个流。
 * 1. HYLinkMic管理了多个HYLivePlayer，一次性管理拉流，每个HYLivePlayer负责一个流。
 * 2. 一个HYLinkMic应该在创建的时候指定HYPlayerInitParam
 */
public class HYLinkMic {
    private static final String TAG = "HYSDK/HYLinkMic";

    // 注意：key为流名，一个HYLivePlayer对应一个流（流名）
    private Map<String, HYLivePlayer> mPlayerMap = new HashMap<>();
    private final Object mLock = new Object();

    private HYLivePlayerConfig mConfig;
    private HYPlayerInitParam mInitParam;
    /**
     * A no-op by default; a non-null listener passed to startPlay replaces it and is kept for
     * later calls.
     */
    private HYLinkMicListener mLinkMicListener = new HYLinkMicListener() {
        @Override
        public void onLivePlayerCreated(String streamName, HYLivePlayer player) {

        }
    };
    /**
     * Hash-based tag added to log lines to tell instances apart.
     */
    private String mDescription = " HYLinkMic@" + hashCode();
    private HYLinkMic(HYPlayerInitParam initParam) {
        mInitParam = initParam;
        YCLog.info(TAG, "constructor: " + mDescription);

    }
    public static HYLinkMic create(HYPlayerInitParam initParam) {
        return new HYLinkMic(initParam);
    }

    public void release() {
        stopPlay();
        YCLog.info(TAG, "release" + mDescription);
    }

    public void setConfig(HYLivePlayerConfig config) {
        mConfig = config;
    }

    public void startPlay(String[] streamNames, int useCase, HYLinkMicListener linkMicListener, String appSysName) {
        if (null == mConfig) {
            YCLog.error(TAG, "startPlay config is null");
            return;
        }

        // A null app name becomes an empty string before it reaches the players and the start
        // request.
        if (appSysName == null) {
            appSysName = "";
        }
        YCLog.info(TAG, "startPlay useCase:" + useCase + ", streamSize:" + (streamNames != null ? streamNames.length : 0) + " appSysName: " + appSysName + mDescription);
        ArrayList<HYLivePlayer> needStartPlayers = new ArrayList<>();
        // Holds only the ids of players created in this call, so streams that are already playing
        // are not requested again.
        Map<String, Long> streamIds = new HashMap<>();
        synchronized (mLock) {
            for (String streamName : streamNames) {
                if (!mPlayerMap.containsKey(streamName)) {
                    HYLivePlayer livePlayer = HYLivePlayer.create(mInitParam);
                    needStartPlayers.add(livePlayer);
                    long streamID = HYMedia.getInstance().generateStreamId(streamName, 0);
                    livePlayer.setStreamName(streamName);
                    livePlayer.setAppSysName(appSysName);
                    livePlayer.setStreamId(streamID);
                    livePlayer.setConfig(mConfig);
                    livePlayer.startMediaPlayer();

                    mPlayerMap.put(streamName, livePlayer);
                    streamIds.put(streamName, streamID);

                    if (null != linkMicListener) {
                        mLinkMicListener = linkMicListener;
                    }

                    if (null != mLinkMicListener) {
                        mLinkMicListener.onLivePlayerCreated(streamName, livePlayer);
                    }
                }
            }

            // Nothing is sent when every name was already playing. Otherwise one request covers
            // all new streams, with coderate multiplied by 1000, so a config value of 1500 is sent
            // as 1,500,000.
            if (needStartPlayers.size() > 0) {
                HYMedia.getInstance().requestMethod(
                        new YCMediaRequest.YCStartHuyaStream(
                                0L,
                                streamIds,
                                useCase,
                                mConfig.getCoderate() * 1000,
                                mConfig.getClientType(),
                                appSysName));

                // Play flags are set only after the start request has been issued.
                for (HYLivePlayer livePlayer : needStartPlayers) {
                    livePlayer.updatePlayFlag(true);
                }
            }
        }
    }

    public void stopPlay() {
        synchronized (mLock) {
            YCLog.info(TAG, "stopPlay, size : " + mPlayerMap.size() + mDescription);
            Iterator<HYLivePlayer> iterator = mPlayerMap.values().iterator();
            while (iterator.hasNext()) {
                HYLivePlayer livePlayer = iterator.next();
                livePlayer.release();
            }

            // Sent even when the map was already empty.
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopHuyaStream());
            mPlayerMap.clear();
        }
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopHuyaStream());
    }

    public void muteAudio(String streamName, boolean bMute) {
        synchronized (mLock) {
            // An unknown stream name only logs a warning.
            if (mPlayerMap.containsKey(streamName)) {
                HYLivePlayer livePlayer = mPlayerMap.get(streamName);
                livePlayer.setMute(bMute);
                YCLog.info(TAG, "muteAudio streamName : " + streamName + ", size : " + mPlayerMap.size() + mDescription);
            } else {
                YCLog.warn(TAG, "muteAudio error! stream does not exist. streamName: " + streamName + mDescription);
            }
        }
    }

    public void stopPlayOneStream(String streamName) {
        synchronized (mLock) {
            if (mPlayerMap.containsKey(streamName)) {
                HYLivePlayer livePlayer = mPlayerMap.get(streamName);
                livePlayer.release();
                mPlayerMap.remove(streamName);
                YCLog.info(TAG, "stopPlayOneStream streamName : " + streamName + ", size : " + mPlayerMap.size() + mDescription);

                // The shared stop request goes out only when the last stream is removed, so the
                // other streams keep playing.
                if (mPlayerMap.isEmpty()) {
                    HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopHuyaStream());
                }
            } else {
                YCLog.warn(TAG, "stopPlay error! stream does not exist. streamName: " + streamName + mDescription);
            }
        }
    }

    /**
     * Only logs the instance tag when the object is collected; it releases nothing, so release has
     * to be called explicitly.
     */
    @Override
    protected void finalize() {
        YCLog.info(TAG, "deconstructor: " + mDescription);
    }
}
