/*
 * Connects the target fragment's guide_payment_barrage ViewStub field to the view found under the
 * source root, and fails if that view is missing. unbind clears the field and the target
 * reference, so calling it a second time throws IllegalStateException.
 */
package com.dallevex.niko.livingroom.activity.fragment.base;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoBaseLivingRoomContentFragment_ViewBinding implements Unbinder {
    private NikoBaseLivingRoomContentFragment target;

    @UiThread
    public NikoBaseLivingRoomContentFragment_ViewBinding(NikoBaseLivingRoomContentFragment target, View source) {
        this.target = target;

        target.mVsGuidePaymentBarrage = Utils.findRequiredViewAsType(source, R.id.guide_payment_barrage, "field 'mVsGuidePaymentBarrage'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoBaseLivingRoomContentFragment target = this.target;
        // The target is nulled on the first unbind, which makes this check reject repeated calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVsGuidePaymentBarrage = null;
    }
}
