/*
 * Forwards each download callback, with the same arguments, to a listener given at construction; a
 * subclass that overrides a method must call super for the wrapped listener to still receive that
 * event.
 */
package com.dallevex.mtp.upgrade.downloader;

import com.dallevex.mtp.multithreaddownload.DownloadException;

/**
 * Passes every event on to the wrapped listener (when there is one), so a subclass can add its own
 * handling in front of it.
 */
public class DownloadServiceWrapperListener extends DownloadServiceListener {

    private final DownloadServiceListener mListener;

    /**
     * A null listener is allowed: every method checks for null first and then does nothing, so the
     * wrapper also works with no listener behind it.
     */
    public DownloadServiceWrapperListener(DownloadServiceListener listener) {
        mListener = listener;
    }

    @Override
    public void onStarted() {
        if (mListener != null) {
            mListener.onStarted();
        }
    }

    @Override
    public void onConnecting() {
        if (mListener != null) {
            mListener.onConnecting();
        }
    }

    @Override
    public void onConnected(long total, boolean isRangeSupport) {
        if (mListener != null) {
            mListener.onConnected(total, isRangeSupport);
        }
    }

    @Override
    public void onProgress(long finished, long total, float percent) {
        if (mListener != null) {
            mListener.onProgress(finished, total, percent);
        }
    }

    /**
     * Completion reaches the wrapped listener only through this call, so an override that skips
     * super leaves it without the event.
     */
    @Override
    public void onCompleted() {
        if (mListener != null) {
            mListener.onCompleted();
        }
    }

    @Override
    public void onDownloadPaused() {
        if (mListener != null) {
            mListener.onDownloadPaused();
        }
    }

    @Override
    public void onDownloadCanceled() {
        if (mListener != null) {
            mListener.onDownloadCanceled();
        }
    }

    @Override
    public void onFailed(DownloadException e) {
        if (mListener != null) {
            mListener.onFailed(e);
        }
    }
}
