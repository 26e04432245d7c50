/*
 * Vertical, bottom-aligned, always left-to-right container that hosts gift banners and hands the
 * widget lifecycle to a NikoNormalGiftController with two slots and combos enabled. init creates
 * the controller once, and resume, pause and destroy forward to it when it exists.
 */
package com.dallevex.niko.livingroom.widget.normal_gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dallevex.niko.common.utils.widgetlifecycle.IWidgetLifecycle;

public class NikoNormalGiftViewGroup extends LinearLayout implements IWidgetLifecycle {
    private NikoNormalGiftController mCtrl;
    private boolean isAudioRoom;

    public NikoNormalGiftViewGroup(Context context) {
        this(context, null);
    }

    public NikoNormalGiftViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoNormalGiftViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setVerticalGravity(Gravity.BOTTOM);
        // A fixed LTR direction keeps child placement the same in right-to-left locales.
        this.setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    @Override
    public void init() {
        if (mCtrl == null) {
            // isAudioRoom is read only here, so setAudioRoom must be called before init to reach
            // the gift views.
            mCtrl = new NikoNormalGiftController(this, 2, true, isAudioRoom);
        }
    }

    @Override
    public void destroy() {
        if (mCtrl != null) {
            mCtrl.release();
        }
    }

    @Override
    public void onResume() {
        if(mCtrl!=null){
            mCtrl.resume();
        }
    }

    @Override
    public void onPause() {
        if(mCtrl!=null){
            mCtrl.pause();
        }
    }

    public void setAudioRoom(boolean audioRoom) {
        isAudioRoom = audioRoom;
    }
}
