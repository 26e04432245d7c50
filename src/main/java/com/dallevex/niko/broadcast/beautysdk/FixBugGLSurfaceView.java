package com.dallevex.niko.broadcast.beautysdk;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

/**
 * A GLSurfaceView whose renderer may be set late. GLSurfaceView has no GL thread until
 * setRenderer, so a surface callback, a redraw or requestRender that comes before it fails; here
 * they are held back, and the surface that already exists is handed to the GL thread once it
 * starts.
 */
public class FixBugGLSurfaceView extends GLSurfaceView {

    private boolean mHasRenderer;
    /**
     * The surface created before the renderer was set, or null.
     */
    private SurfaceHolder mPendingHolder;
    private boolean mPendingSizeKnown;
    private int mPendingFormat;
    private int mPendingWidth;
    private int mPendingHeight;

    public FixBugGLSurfaceView(Context context) {
        super(context);
    }

    public FixBugGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        mHasRenderer = true;
        if (mPendingHolder != null) {
            SurfaceHolder holder = mPendingHolder;
            mPendingHolder = null;
            super.surfaceCreated(holder);
            if (mPendingSizeKnown) {
                super.surfaceChanged(holder, mPendingFormat, mPendingWidth, mPendingHeight);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!mHasRenderer) {
            mPendingHolder = holder;
            mPendingSizeKnown = false;
            return;
        }
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (!mHasRenderer) {
            mPendingSizeKnown = true;
            mPendingFormat = format;
            mPendingWidth = w;
            mPendingHeight = h;
            return;
        }
        super.surfaceChanged(holder, format, w, h);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (!mHasRenderer) {
            mPendingHolder = null;
            mPendingSizeKnown = false;
            return;
        }
        super.surfaceDestroyed(holder);
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
        if (mHasRenderer) {
            super.surfaceRedrawNeeded(holder);
        }
    }

    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
        if (mHasRenderer) {
            super.surfaceRedrawNeededAsync(holder, finishDrawing);
        } else {
            finishDrawing.run();
        }
    }

    @Override
    public void requestRender() {
        if (mHasRenderer) {
            super.requestRender();
        }
    }
}
