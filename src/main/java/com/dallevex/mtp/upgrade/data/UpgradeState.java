/*
 * A mutable holder that pairs a download status from Stat with an integer progress value; until
 * they are set, the state is null and the progress is 0.
 */
package com.dallevex.mtp.upgrade.data;

public class UpgradeState {
    private Stat mState;// 下载状态
    private int mUpgradeProgress;// 下载进度

    public UpgradeState() {
    }

    public enum Stat {
        DOWNLOADING,FINISH,FAIL // 下载状态：DOWNLOADING：正在下载;FINISH:下载完成;FAIL:下载失败;
    }

    public Stat getState() {
        return mState;
    }

    public void setState(Stat mState) {
        this.mState = mState;
    }

    public int getUpgradeProgress() {
        return mUpgradeProgress;
    }

    public void setUpgradeProgress(int mUpgradeProgress) {
        this.mUpgradeProgress = mUpgradeProgress;
    }

}
