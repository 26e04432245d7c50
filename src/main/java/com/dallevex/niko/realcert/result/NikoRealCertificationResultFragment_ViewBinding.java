/*
 * Wires the result fragment's tv_sure view to clickSure through a debouncing click listener. No
 * fragment fields are bound, so unbind only removes that listener and marks the binding as
 * cleared.
 */
package com.dallevex.niko.realcert.result;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoRealCertificationResultFragment_ViewBinding implements Unbinder {
    private NikoRealCertificationResultFragment target;

    /**
     * Held only so that unbind can remove the click listener.
     */
    private View tvSureView;

    @UiThread
    public NikoRealCertificationResultFragment_ViewBinding(final NikoRealCertificationResultFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'clickSure'");
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSure();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
