/*
 * Decoder callback that turns decoder events into numeric play states on one shared PlayState
 * object. The listener is told about every state change and about video size changes. isPlaying
 * and getPlayState read that same object.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.OMXAgent;
import com.dallevex.sdk.live.video.deprecate.api.IPlayListener;
import com.dallevex.sdk.live.video.deprecate.api.MediaState;
import com.dallevex.sdk.live.video.deprecate.media.decoder.Decoder;

public class PlayNotify implements Decoder.DecoderCallback {
    private final String TAG = "[KWMediaModule]Decoder";
    /**
     * One mutable instance is both returned by getPlayState and passed to the listener, so holders
     * see later changes. It starts at 103.
     */
    private final MediaState.PlayState mPlayState = new MediaState.PlayState(103);
    private IPlayListener mPlayListener;

    public void setPlayListener(IPlayListener playListener) {
        mPlayListener = playListener;
    }

    /**
     * The listener is notified on every call, even when the state is unchanged.
     */
    public void setPlayState(int state) {
        mPlayState.state = state;
        if (mPlayListener != null) {
            mPlayListener.onPlayStateChanged(mPlayState);
        }
    }

    public void onVideoSizeChanged(int width, int height) {
        YCLog.info(TAG, "PlayNotify onVideoSizeChanged w:" + width + " h:" + height + " listener:" + mPlayListener);
        if (mPlayListener != null) {
            mPlayListener.onVideoSizeChanged(width, height);
        }
    }

    public MediaState.PlayState getPlayState() {
        return mPlayState;
    }

    public boolean isPlaying() {
        // Only state 101 counts as playing; any other value means not playing.
        return mPlayState.state == 101;
    }

    @Override
    public void onDecoderLink() {
    }

    @Override
    public void onDecoderUnlink() {
        setPlayState(103);
    }

    @Override
    public void onDecoderStart(int format, boolean switchHardDecoder) {
        // For format 1668703592 with a hard-decoder switch, the listener gets 108 and then 101.
        // Any other case gets only 101.
        if (format == 1668703592 && switchHardDecoder) {
            setPlayState(108);
        }
        setPlayState(101);
        // The size reported after a start is read from OMXAgent, not from the callback arguments.
        onVideoSizeChanged(OMXAgent.getWidth(), OMXAgent.getHeight());
    }

    @Override
    public void onDecoderStop() {
        setPlayState(103);
    }

    @Override
    public void onDecoderOpen(int format, int error) {
        setPlayState(103);
    }

    @Override
    public void onDecoderClose() {
        setPlayState(103);
    }

    @Override
    public void onHardDecoderError(int error, int videoFormat, boolean needRestore) {
        // Example: format 1668703592, error 0 and needRestore true give 109 and then 107. Any
        // other format with needRestore false gives only 105.
        if (videoFormat == 1668703592) {
            if (error == 0) {
                setPlayState(109);
            } else if (error == 1) {
                setPlayState(110);
            }
        }
        if (needRestore) {
            if (videoFormat == 1668703592) {
                setPlayState(107);
            } else {
                setPlayState(104);
            }
        } else {
            setPlayState(105);
        }
    }

    @Override
    public void onHardDecoderCloseError() {
        setPlayState(106);
    }

    @Override
    public void onHardDecoderSlow() {
        setPlayState(111);
    }
}
