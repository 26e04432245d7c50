/*
 * Builds a decode-only pipeline by handing an HYMediaPlayer the caller's Surface and a fresh
 * HYMDataSource, then forwards start, stop, release and the size and format listeners to it
 * unchanged.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.view.Surface;

class HYMVideoDecoder {
    final static String TAG = " HYMediaPlayer/OnlyDecoder";

    public static HYMVideoDecoder create(String description, Surface surface) {
        return new HYMVideoDecoder(description, surface);
    }

    private HYMVideoDecoder(String description, Surface surface) {
        // The data source is attached inside the constructor, so it is in place before any
        // forwarded call.
        mVideoDecoder = new HYMediaPlayer(TAG, description, surface);

        HYMDataSource dataSource = new HYMDataSource();
        mVideoDecoder.setDataSource(dataSource);
    }

    public void start() {
        mVideoDecoder.start();
    }

    public void stop() {
        mVideoDecoder.stop();
    }

    public void release() {
        mVideoDecoder.release();
    }

    public void setVideoSizeListener(HYMediaPlayer.OnVideoSizeListener listener) {
        mVideoDecoder.setVideoSizeListener(listener);
    }

    public void setVideoFormatListener(HYMediaPlayer.OnVideoFormatListener listener) {
        mVideoDecoder.setVideoFormatListener(listener);
    }

    private HYMediaPlayer mVideoDecoder;
}
