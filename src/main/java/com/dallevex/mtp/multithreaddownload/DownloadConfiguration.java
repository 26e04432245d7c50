package com.dallevex.mtp.multithreaddownload;

/**
 * How many downloads run at once, and how many connections the host asks for per download (the
 * DownloadManager opens one).
 */
public class DownloadConfiguration {
    private int mMaxThreadNum = 10;
    private int mThreadNum = 1;

    public int getMaxThreadNum() {
        return mMaxThreadNum;
    }

    public void setMaxThreadNum(int maxThreadNum) {
        mMaxThreadNum = maxThreadNum;
    }

    public void setThreadNum(int threadNum) {
        mThreadNum = threadNum;
    }
}
