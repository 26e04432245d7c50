/*
 * Holds three volatile status flags for the live room (failed, paused, in background) in one
 * lazily created shared instance, so any thread can set or read them without locking. resetStatus
 * clears all three at once.
 */
package com.dallevex.niko.livingroom.manager;

/**
 * 直播间数据管理类
 */
public class LivingDataSessionManager {


    /**
     * Each flag is a separate volatile field: a read sees the latest write, but reading one flag
     * and then setting another is not atomic.
     */
    private volatile boolean isFail;
    private volatile boolean isPause;
    private volatile boolean isBackGround;

    private static volatile LivingDataSessionManager mInstance;

    private LivingDataSessionManager() {
    }

    public static LivingDataSessionManager getInstance() {
        if (mInstance == null) {
            synchronized (LivingDataSessionManager.class) {
                if (mInstance == null) {
                    mInstance = new LivingDataSessionManager();
                }
            }
        }
        return mInstance;
    }

    public boolean isFail() {
        return isFail;
    }

    public void setFail(boolean fail) {
        isFail = fail;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public boolean isBackGround() {
        return isBackGround;
    }

    public void setBackGround(boolean backGround) {
        isBackGround = backGround;
    }

    public void resetStatus() {
        isPause = false;
        isFail = false;
        isBackGround = false;
    }
}
