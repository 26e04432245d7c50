/*
 * A FrameLayout with no added behaviour; its three constructors only forward to the parent, so it
 * can be built in code or inflated from XML.
 */
package com.dallevex.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HYCameraPreViewLayout extends FrameLayout {

    public HYCameraPreViewLayout(Context context) {
        super(context);
    }

    public HYCameraPreViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HYCameraPreViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
