/*
 * Binds the step-two fragment's views and click with ButterKnife. It fills the SurfaceView field,
 * and one lookup of the verify view both fills mTvVerify and gets a debounced click listener that
 * calls clickVerify. unbind nulls both fields and detaches the listener. It may run only once,
 * because target is cleared first and a second call throws.
 */
package com.dallevex.niko.realcert.step2;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoRealCertificationStepTwoFragment_ViewBinding implements Unbinder {
    private NikoRealCertificationStepTwoFragment target;

    /**
     * Kept only so unbind can remove the click listener from the verify view.
     */
    private View tvVerifyView;

    @UiThread
    public NikoRealCertificationStepTwoFragment_ViewBinding(final NikoRealCertificationStepTwoFragment target, View source) {
        this.target = target;

        View view;
        target.mVSurface = Utils.findRequiredViewAsType(source, R.id.v_surface, "field 'mVSurface'", SurfaceView.class);
        // One lookup serves both the field and the click binding; castView then checks that the
        // view is a TextView before assigning it.
        view = Utils.findRequiredView(source, R.id.tv_verify, "field 'mTvVerify' and method 'clickVerify'");
        target.mTvVerify = Utils.castView(view, R.id.tv_verify, "field 'mTvVerify'", TextView.class);
        tvVerifyView = view;
        // The listener captures target, which keeps the fragment reachable from this view until
        // unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVerify();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoRealCertificationStepTwoFragment target = this.target;
        // A second unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVSurface = null;
        target.mTvVerify = null;

        tvVerifyView.setOnClickListener(null);
        tvVerifyView = null;
    }
}
