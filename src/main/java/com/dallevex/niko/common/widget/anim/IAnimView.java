/*
 * Contract for a single animation player: pick a file or asset source, control playback (play,
 * pause, cancel, release, progress), and adjust looping, alpha, scale type, keyed bitmap
 * replacement and download timeout.
 */
package com.dallevex.niko.common.widget.anim;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface IAnimView {
    void setLoop(boolean loop);

    void setFilePath(String filePath);

    void setAssetsPath(String filePath);

    void setListener(NikoAnimViewListener listener);

    void play();

    void pause();

    void cancel();

    void release();

    boolean isRunning();

    void setUpdateBitmap(String key, Bitmap bitmap);

    void setProgress(float progress);

    void setAlpha(float alpha);

    void setScaleType(ImageView.ScaleType scaleType);

    void setDownloadTimeout(boolean isSetTimeout, long timeout);
}
