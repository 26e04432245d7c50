/*
 * A SurfaceTexture paired with a Surface that a producer can draw into. destroy releases both. The
 * reported size comes from OMXAgent's static values, not from the texture itself.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.vr.omx;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.dallevex.sdk.live.video.deprecate.OMXAgent;

public class OMXTexture extends SurfaceTexture {
    private Surface mSurface = null;

    public OMXTexture(int texName) {
        super(texName);
        mSurface = new Surface(this);
    }

    public void destroy() {
        release();
        if (null != mSurface) {
            mSurface.release();
            // Nulling the field makes a repeated destroy skip the surface release.
            mSurface = null;
        }
    }

    public int getWidth() {
        return OMXAgent.getWidth();
    }

    public int getHeight() {
        return OMXAgent.getHeight();
    }

    public Surface getSurface() {
        return mSurface;
    }
}
