/*
 * Binds the two animated image views of NikoLivingDoubleClickGuideDialog. The constructor fills
 * mIvCycleView and mIvFingerView from source by id and fails with an exception if either is absent
 * or not an ImageView, and unbind nulls them again. Clearing target first makes a repeated unbind
 * throw.
 */
package com.dallevex.niko.livingroom.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoLivingDoubleClickGuideDialog_ViewBinding implements Unbinder {
    private NikoLivingDoubleClickGuideDialog target;

    @UiThread
    public NikoLivingDoubleClickGuideDialog_ViewBinding(NikoLivingDoubleClickGuideDialog target, View source) {
        this.target = target;

        target.mIvCycleView = Utils.findRequiredViewAsType(source, R.id.niko_dialog_double_click_cycle, "field 'mIvCycleView'", ImageView.class);
        target.mIvFingerView = Utils.findRequiredViewAsType(source, R.id.niko_dialog_double_click_finger, "field 'mIvFingerView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoLivingDoubleClickGuideDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCycleView = null;
        target.mIvFingerView = null;
    }
}
