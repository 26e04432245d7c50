/*
 * Contract between a video view and its host: the host supplies parent size and scale mode, and
 * the view reports surface availability and teardown through OnSurfaceListener.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.view.View;

import com.dallevex.sdk.api.HYConstant;

interface HYMVideoView {
    interface OnSurfaceListener {
        public void onSurfaceChanged(Object surface, int width, int height, int parentWidth, int parentHeight, HYConstant.ScaleMode mode);
        public void onSurfaceDestroyed(Object surface);
    }

    public void setSurfaceListener(OnSurfaceListener listener);
    public View getView();
    public void setVideoScaleMode(HYConstant.ScaleMode mode);
    public void setParentSize(int width, int height);
    public void setVideoOffset(int left, int top, int right, int bottom);
}
