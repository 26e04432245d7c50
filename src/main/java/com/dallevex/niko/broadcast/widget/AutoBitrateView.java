/*
 * Small overlay that shows the current video frame rate and bitrate. It inflates its own two text
 * views. While attached to a window it registers a handler with the media SDK wrapper singleton,
 * and that handler rewrites both labels on each clarity config change. Detaching unregisters the
 * same handler instance.
 */
package com.dallevex.niko.broadcast.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;

public class AutoBitrateView extends FrameLayout {

    private TextView mTvFps;
    private TextView mTvBitrate;


    public AutoBitrateView(Context context) {
        this(context, null);
    }

    public AutoBitrateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoBitrateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot set to true makes the layout's views children of this frame,
        // so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_auto_bitrate, this, true);
        mTvFps = (TextView) findViewById(R.id.tv_fps);
        mTvBitrate = (TextView) findViewById(R.id.tv_bitrate);
        Log.i("AutoBitrateView", "AutoBitrateView create");

    }

    /**
     * Field initializers run after super() and before the rest of the constructor body, so this
     * handler exists before the view can be attached.
     */
    private MediaSDKWrapper.SimpleEventHandler  mSimpleEventHandler = new MediaSDKWrapper.SimpleEventHandler() {

        @Override
        public void onClarityConfigChange(int videoBitrate, int videoFrameRate) {
            KLog.info("AutoBitrateView onClarityConfigChange videoBitrate:"+videoBitrate+"  videoFrameRate:"+videoFrameRate);
            // Each label is a fixed prefix followed by the raw value. For example, a change with
            // bitrate 1200 and frame rate 24 shows 帧率:24 and 码率:1200.
            mTvFps.setText("帧率:"+videoFrameRate);
            mTvBitrate.setText("码率:"+videoBitrate);
        }
    };


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the view is attached. onDetachedFromWindow removes this
        // same instance, so the wrapper does not keep calling a view that has left the window.
        MediaSDKWrapper.getInstance().addHandler(mSimpleEventHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MediaSDKWrapper.getInstance().removeHandler(mSimpleEventHandler);
    }
}
