/*
 * Pairs a SurfaceTexture built on a GL texture name with a Surface that wraps it, so a producer
 * can write into the Surface and GL can sample the texture. The width and height it reports come
 * from OMXAgent's static getters, not from the texture itself.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.omx;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.dallevex.sdk.live.video.deprecate.OMXAgent;

public class OMXTexture extends SurfaceTexture {

    private Surface mSurface = null;

     public OMXTexture(int textureName) {
        super(textureName);
        mSurface = new Surface(this);
    }
    
    public void destroy() {
        // Releases the texture first, then the Surface; setting the field to null keeps a second
        // call from releasing the Surface again.
        this.release();
        if (mSurface != null) {
            mSurface.release();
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
