/*
 * Connects the center fragment's fields to views in its layout and routes taps on v_bg_2 to
 * goToCert through a debouncing click listener. The constructor looks up each required view by id
 * and type. unbind clears those fields and the listener, and can succeed only once.
 */
package com.dallevex.niko.realcert.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoRealCertificationCenterFragment_ViewBinding implements Unbinder {
    private NikoRealCertificationCenterFragment target;

    /**
     * Kept separately so unbind can still detach the click listener after the target's mVBg2 field
     * has been cleared.
     */
    private View vBg2View;

    @UiThread
    public NikoRealCertificationCenterFragment_ViewBinding(final NikoRealCertificationCenterFragment target, View source) {
        this.target = target;

        View view;
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'mTvStatus'", TextView.class);
        target.mTvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'mTvStatusDesc'", TextView.class);
        target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.v_bg_2, "field 'mVBg2' and method 'goToCert'");
        target.mVBg2 = view;
        vBg2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToCert();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoRealCertificationCenterFragment target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvStatus = null;
        target.mTvStatusDesc = null;
        target.mIvStatus = null;
        target.mVBg2 = null;

        vBg2View.setOnClickListener(null);
        vBg2View = null;
    }
}
