/*
 * Binds the dialog's Lottie view from a source view by the id v_lottie, and unbind clears both
 * that field and the stored target. findRequiredViewAsType fails if the id is missing or the view
 * has another type. A second unbind throws, because the first call has already nulled the target.
 */
package com.dallevex.niko.livingroom.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NiMoAnimationView;

public class NikoLivingRoomSwitchGuideDialog_ViewBinding implements Unbinder {
    private NikoLivingRoomSwitchGuideDialog target;

    @UiThread
    public NikoLivingRoomSwitchGuideDialog_ViewBinding(NikoLivingRoomSwitchGuideDialog target, View source) {
        this.target = target;

        target.mNiMoAnimationView = Utils.findRequiredViewAsType(source, R.id.v_lottie, "field 'mNiMoAnimationView'", NiMoAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoLivingRoomSwitchGuideDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNiMoAnimationView = null;
    }
}
