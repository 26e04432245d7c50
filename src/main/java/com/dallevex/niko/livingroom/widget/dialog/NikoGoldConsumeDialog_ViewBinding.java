/*
 * Connects a NikoGoldConsumeDialog to the views of an inflated layout: the constructor looks up
 * seven views by id inside source and stores each in the matching field of the target, and unbind
 * sets those same fields back to null. Utils.findRequiredViewAsType fails with an exception when
 * an id is absent or the view has another type, so the layout must contain all seven.
 */
package com.dallevex.niko.livingroom.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoGoldConsumeDialog_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the same target whose fields the constructor filled.
     */
    private NikoGoldConsumeDialog target;

    @UiThread
    public NikoGoldConsumeDialog_ViewBinding(NikoGoldConsumeDialog target, View source) {
        this.target = target;

        target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.dialog_gold_consume_button_left, "field 'mLeftButton'", TextView.class);
        target.mRightButton = Utils.findRequiredViewAsType(source, R.id.dialog_gold_consume_button_right, "field 'mRightButton'", TextView.class);
        target.mTvDiamondNumCalculate = Utils.findRequiredViewAsType(source, R.id.dialog_gold_consume_calculate_diamond, "field 'mTvDiamondNumCalculate'", TextView.class);
        target.mTvGoldNumCalculate = Utils.findRequiredViewAsType(source, R.id.dialog_gold_consume_calculate_gold, "field 'mTvGoldNumCalculate'", TextView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.dialog_gold_consume_button_close, "field 'mIvClose'", ImageView.class);
        target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.dialog_gold_consume_gold_num, "field 'mTvGoldNum'", TextView.class);
        target.mTvGoldSonsumeTips = Utils.findRequiredViewAsType(source, R.id.dialog_gold_consume_tips, "field 'mTvGoldSonsumeTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoGoldConsumeDialog target = this.target;
        // The target reference is cleared before the fields, so a second unbind finds null and
        // throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftButton = null;
        target.mRightButton = null;
        target.mTvDiamondNumCalculate = null;
        target.mTvGoldNumCalculate = null;
        target.mIvClose = null;
        target.mTvGoldNum = null;
        target.mTvGoldSonsumeTips = null;
    }
}
