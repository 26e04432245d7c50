package com.dallevex.niko.crossroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The horizontal bar of a PK's two scores (50 is even); tells a listener each new progress, so the
 * light on the meeting point of the two colors can follow it.
 */
public class NikoCrossRoomPkProgressBar extends ProgressBar {

    public interface OnProgressListener {
        void onProgressListener(int progress);
    }

    private OnProgressListener mOnProgressListener;

    public NikoCrossRoomPkProgressBar(Context context) {
        this(context, null);
    }

    /**
     * A horizontal bar unless the layout gives another style.
     */
    public NikoCrossRoomPkProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public NikoCrossRoomPkProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        mOnProgressListener = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (mOnProgressListener != null) {
            mOnProgressListener.onProgressListener(getProgress());
        }
    }
}
