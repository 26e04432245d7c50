/*
 * Binds the fragment's seven view fields by resource ID when the view is created and clears them
 * all in unbind. Each lookup requires the view to exist with the expected type, failing with the
 * quoted field name otherwise. The four views found manually in initViewsAndEvents are not part of
 * this binding.
 */
package com.dallevex.niko.anchor_center;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoTabAirwallexFragment_ViewBinding implements Unbinder {
    private NikoTabAirwallexFragment target;

    /**
     * Must run on the UI thread. source is the inflated fragment view that each required view is
     * looked up in.
     */
    @UiThread
    public NikoTabAirwallexFragment_ViewBinding(NikoTabAirwallexFragment target, View source) {
        this.target = target;

        target.mLayoutGoldCoin = Utils.findRequiredViewAsType(source, R.id.account_diamond_layout, "field 'mLayoutGoldCoin'", ViewGroup.class);
        target.mBtnWithdraw = Utils.findRequiredViewAsType(source, R.id.charge_btn, "field 'mBtnWithdraw'", TextView.class);
        target.mBtnExchange = Utils.findRequiredViewAsType(source, R.id.exchange_btn, "field 'mBtnExchange'", TextView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ViewGroup.class);
        target.mViewLoading = Utils.findRequiredView(source, R.id.loading, "field 'mViewLoading'");
        target.mTvLoading = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mTvLoading'", TextView.class);
        target.mTvQaLog = Utils.findRequiredViewAsType(source, R.id.tv_qa_log, "field 'mTvQaLog'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoTabAirwallexFragment target = this.target;
        // A second unbind throws. Clearing target first marks the binding as used before the
        // fields are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views. Code that runs
        // afterwards, such as hideLoading, would meet nulls.
        target.mLayoutGoldCoin = null;
        target.mBtnWithdraw = null;
        target.mBtnExchange = null;
        target.mRootView = null;
        target.mViewLoading = null;
        target.mTvLoading = null;
        target.mTvQaLog = null;
    }
}
