/*
 * Binds the view fields of a NikoTabIncomeFragment to views found under a given root view, and
 * clears them through the Unbinder contract. The constructor fills every field at once. unbind
 * must then be called exactly once, after which all of the fragment's bound fields are null.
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

public class NikoTabIncomeFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fragment. Setting it to null on unbind also marks the
     * bindings as cleared.
     */
    private NikoTabIncomeFragment target;

    @UiThread
    public NikoTabIncomeFragment_ViewBinding(NikoTabIncomeFragment target, View source) {
        this.target = target;

        target.mLayoutGoldCoin = Utils.findRequiredViewAsType(source, R.id.account_diamond_layout, "field 'mLayoutGoldCoin'", ViewGroup.class);
        target.mBtnWithdraw = Utils.findRequiredViewAsType(source, R.id.charge_btn, "field 'mBtnWithdraw'", TextView.class);
        target.mBtnExchange = Utils.findRequiredViewAsType(source, R.id.exchange_btn, "field 'mBtnExchange'", TextView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ViewGroup.class);
        // Bound as a plain View with no type check, unlike the other fields.
        target.mViewLoading = Utils.findRequiredView(source, R.id.loading, "field 'mViewLoading'");
        target.mTvLoading = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mTvLoading'", TextView.class);
        target.mTvQaLog = Utils.findRequiredViewAsType(source, R.id.tv_qa_log, "field 'mTvQaLog'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoTabIncomeFragment target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutGoldCoin = null;
        target.mBtnWithdraw = null;
        target.mBtnExchange = null;
        target.mRootView = null;
        target.mViewLoading = null;
        target.mTvLoading = null;
        target.mTvQaLog = null;
    }
}
