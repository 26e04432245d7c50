/*
 * A FrameLayout holding a close image and an auto-up-mic image. Taps on them become onCloseClick
 * and onRequestUpMic on one registered listener. The layout is inflated and both images are wired
 * in the constructor.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;

public class NikoEmptyMicLinkerView extends FrameLayout implements View.OnClickListener {

    private OnViewClickListener mOnViewClickListener;

    private ImageView mIvClose;
    private ImageView mIvAutoUpMic;

    public interface OnViewClickListener {
        void onCloseClick();

        void onRequestUpMic();
    }

    public NikoEmptyMicLinkerView(@NonNull Context context) {
        this(context, null);
    }

    public NikoEmptyMicLinkerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoEmptyMicLinkerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this FrameLayout, so initView can find both images with
        // findViewById right after this line.
        LayoutInflater.from(context).inflate(R.layout.niko_empty_mic_linker_view, this, true);
        initView();
        initListener();
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so setOnViewClickListener must be called
        // before either image can be tapped.
        if (v == mIvClose) {
            mOnViewClickListener.onCloseClick();
        } else if (v == mIvAutoUpMic) {
            mOnViewClickListener.onRequestUpMic();
        }
    }

    private void initListener() {
        mIvClose.setOnClickListener(this);
        mIvAutoUpMic.setOnClickListener(this);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mIvAutoUpMic = findViewById(R.id.iv_auto_up_mic);
    }
}
