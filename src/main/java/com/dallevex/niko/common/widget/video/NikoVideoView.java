/*
 * Frame layout that hosts the live stream and answers screenshot requests by asking the media SDK
 * wrapper singleton for a frame.
 */
package com.dallevex.niko.common.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;

/**
 * The live room's player view; the media SDK renders the stream into it.
 */
public class NikoVideoView extends FrameLayout implements INikoPlayer {

    public NikoVideoView(Context context) {
        super(context);
    }

    public NikoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NikoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void captureScreen(final ICaptureScreenListener listener) {
        // Without a listener no screenshot is requested at all.
        if (listener == null) {
            return;
        }
        // The bitmap is handed on through ThreadUtils.runOnMainThread, whatever thread the SDK
        // calls back on.
        MediaSDKWrapper.getInstance().getScreenShot(bitmap -> ThreadUtils.runOnMainThread(() -> listener.onCaptureScreen(bitmap)));
    }
}
