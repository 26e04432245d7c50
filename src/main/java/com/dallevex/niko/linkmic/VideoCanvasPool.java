/*
 * Holds only a Context field; RemoteLinkerView keeps an instance of it through setVideoCanvasPool.
 */
package com.dallevex.niko.linkmic;

import android.content.Context;

public class VideoCanvasPool {
    private Context mContext;
}
