package com.dallevex.wrapper;

import com.dallevex.sdk.api.HYSDK;

/**
 * Common base of the interactive live and voice chat proxies: the scene and stream type they are
 * in, the SDK choice read from the dynamic config, and the stream manager whose notices reach the
 * subclasses as user joined, user offline, stream name and stream type changes.
 */
public abstract class StreamController {
    public enum INTERACTIVE_SDK_TYPE {
        SDK_AGORA,
        SDK_HY_UDP
    }

    private static final int STREAM_TYPE_AGORA = 20;

    protected long mRoomId = 0;

    private int mSceneMode = 1;
    private int mStreamType = STREAM_TYPE_AGORA;
    private HYStreamManager mStreamManager = null;

    private boolean mForceInteractiveSDK = false;
    private int mDefaultStreamType = STREAM_TYPE_AGORA;
    private INTERACTIVE_SDK_TYPE mDefaultInteractiveSdkType = INTERACTIVE_SDK_TYPE.SDK_AGORA;
    private boolean mOffUserlineDelayCallbackFlag = false;
    private long mOffUserlineDelayCallbackTime = 0;

    protected void init() {
        mStreamManager = HYStreamManager.getInstance();
        mStreamManager.setStreamListener(new HYStreamManager.StreamListener() {
            @Override
            public void onStreamArrive(String roomID, long uid) {
                onUserJoined(uid);
            }

            @Override
            public void onStreamLeave(String roomID, long uid) {
                onUserOffline(uid);
            }

            @Override
            public void onStreamNameChange(HYStreamManager.PlayConfig config) {
                onHyStreamNameChange(config);
            }

            @Override
            public void onStreamType(int streamType) {
                onStreamTypeChange(streamType);
            }
        });
        readDynamicConfig();
    }

    public abstract void onUserJoined(long uid);

    public abstract void onUserOffline(long uid);

    public abstract void onHyStreamNameChange(HYStreamManager.PlayConfig playConfig);

    public abstract void onStreamTypeChange(int streamType);

    protected HYStreamManager getStreamManager() {
        return mStreamManager;
    }

    public int getSceneMode() {
        return mSceneMode;
    }

    public void setSceneMode(int sceneMode) {
        mSceneMode = sceneMode;
    }

    public int getStreamType() {
        return mStreamType;
    }

    public void setStreamType(int streamType) {
        mStreamType = streamType;
    }

    /**
     * Reads the SDK choice from the dynamic config; a missing or malformed item keeps its value.
     */
    protected void readDynamicConfig() {
        HYSDK sdk = HYSDK.getInstance();
        String force = sdk.getDynamicConfig("forceInteractiveSDK");
        if (force != null) {
            mForceInteractiveSDK = "1".equals(force) || "true".equalsIgnoreCase(force);
        }
        String streamType = sdk.getDynamicConfig("defaultStreamType");
        if (streamType != null) {
            try {
                mDefaultStreamType = Integer.parseInt(streamType.trim());
            } catch (NumberFormatException e) {
                // keeps the previous default
            }
        }
        mDefaultInteractiveSdkType = mDefaultStreamType == STREAM_TYPE_AGORA
                ? INTERACTIVE_SDK_TYPE.SDK_AGORA : INTERACTIVE_SDK_TYPE.SDK_HY_UDP;
        String delayFlag = sdk.getDynamicConfig("offUserlineDelayCallbackFlag");
        if (delayFlag != null) {
            mOffUserlineDelayCallbackFlag = "1".equals(delayFlag) || "true".equalsIgnoreCase(delayFlag);
        }
        String delayTime = sdk.getDynamicConfig("offUserlineDelayCallbackTime");
        if (delayTime != null) {
            try {
                mOffUserlineDelayCallbackTime = Long.parseLong(delayTime.trim());
            } catch (NumberFormatException e) {
                // keeps the previous delay
            }
        }
    }

    public boolean getForceInteractiveSDK() {
        return mForceInteractiveSDK;
    }

    public int getmDefaultStreamType() {
        return mDefaultStreamType;
    }

    public INTERACTIVE_SDK_TYPE getmDefaultInteractiveSdkType() {
        return mDefaultInteractiveSdkType;
    }

    public boolean getmOffUserlineDelayCallbackFlag() {
        return mOffUserlineDelayCallbackFlag;
    }

    public long getmOffUserlineDelayCallbackTime() {
        return mOffUserlineDelayCallbackTime;
    }

    /**
     * Whether the given server stream type puts this client on the HY SDK: any type but the
     * engine's 20 does, unless the config forces the SDK, in which case the configured default
     * decides.
     */
    protected boolean willUseHySdkNow(int streamType, boolean isAnchor) {
        if (mForceInteractiveSDK) {
            return mDefaultInteractiveSdkType == INTERACTIVE_SDK_TYPE.SDK_HY_UDP;
        }
        return streamType != STREAM_TYPE_AGORA;
    }
}
