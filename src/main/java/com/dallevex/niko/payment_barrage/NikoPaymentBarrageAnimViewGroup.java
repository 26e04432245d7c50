/*
 * Vertical, bottom-aligned layout that hosts a two-view barrage pool and forwards the widget
 * lifecycle to its NikoPaymentBarrageAnimController.
 */
package com.dallevex.niko.payment_barrage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dallevex.niko.common.utils.widgetlifecycle.IWidgetLifecycle;

public class NikoPaymentBarrageAnimViewGroup extends LinearLayout implements IWidgetLifecycle {
    private NikoPaymentBarrageAnimController mCtrl;

    public NikoPaymentBarrageAnimViewGroup(Context context) {
        this(context, null);
    }

    public NikoPaymentBarrageAnimViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoPaymentBarrageAnimViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        setVerticalGravity(Gravity.BOTTOM);
    }


    @Override
    public void init() {
        // The controller is created only once, and repeated init calls reuse it. Passing this
        // layout as the container makes the pool views its own children.
        if (mCtrl == null)
            mCtrl = new NikoPaymentBarrageAnimController(this, 2);
    }

    @Override
    public void destroy() {
        // release unregisters the controller from EventBus and removes the pool views from this
        // layout.
        if (mCtrl != null) {
            mCtrl.release();
        }
    }

    @Override
    public void onResume() {
        // Each lifecycle call does nothing before init has created the controller.
        if (mCtrl != null)
            mCtrl.resume();
    }

    @Override
    public void onPause() {
        if (mCtrl != null)
            mCtrl.pause();
    }
}
