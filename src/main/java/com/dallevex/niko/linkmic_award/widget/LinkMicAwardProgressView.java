/*
 * An image view for the link-mic award progress that adds no behaviour; all three constructors
 * chain to the three-argument one, so XML inflation and code creation end in the same super call.
 */
package com.dallevex.niko.linkmic_award.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 连麦奖励进度图
 */
public class LinkMicAwardProgressView extends AppCompatImageView {

    public LinkMicAwardProgressView(Context context) {
        this(context, null);
    }

    public LinkMicAwardProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkMicAwardProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
