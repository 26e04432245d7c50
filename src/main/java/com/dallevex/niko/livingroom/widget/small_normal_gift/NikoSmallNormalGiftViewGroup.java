/*
 * A bottom-aligned vertical container that forwards its widget lifecycle calls to a
 * NikoSmallNormalGiftController, which it creates in init() and releases in destroy().
 */
package com.dallevex.niko.livingroom.widget.small_normal_gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dallevex.niko.common.utils.widgetlifecycle.IWidgetLifecycle;

public class NikoSmallNormalGiftViewGroup extends LinearLayout implements IWidgetLifecycle {

    private NikoSmallNormalGiftController mCtrl;

    private boolean isAudioRoom;

    public NikoSmallNormalGiftViewGroup(Context context) {
        this(context, null);
    }

    public NikoSmallNormalGiftViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoSmallNormalGiftViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setVerticalGravity(Gravity.BOTTOM);
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    /**
     * Creates the controller only once. isAudioRoom is read at this point, so setAudioRoom must be
     * called before init to take effect.
     */
    @Override
    public void init() {
        if (mCtrl == null) {
            mCtrl = new NikoSmallNormalGiftController(this, 2, true, isAudioRoom);
        }
    }

    @Override
    public void destroy() {
        // Dropping the reference after release makes later resume and pause calls no-ops, and lets
        // a later init() build a fresh controller.
        if (mCtrl != null) {
            mCtrl.release();
            mCtrl = null;
        }
    }

    @Override
    public void onResume() {
        if (mCtrl != null) {
            mCtrl.resume();
        }
    }

    @Override
    public void onPause() {
        if (mCtrl != null) {
            mCtrl.pause();
        }
    }

    public void setAudioRoom(boolean audioRoom) {
        isAudioRoom = audioRoom;
    }
}
