/*
 * Holds one output surface with its window surface, its viewport rectangle and a pause flag that
 * starts true.
 */
package com.dallevex.sdk.live.video.harddecode;

import com.dallevex.sdk.live.gles.WindowSurface;

public class HYRenderTarget {
    public HYOutputSurface mOutputSurface;
    public WindowSurface mWindowSurface;
    public int mViewX;
    public int mViewY;
    public int mViewWidth;
    public int mViewHeight;
    public boolean mPause = true;
}
