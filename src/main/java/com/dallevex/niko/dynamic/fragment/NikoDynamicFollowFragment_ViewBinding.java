/*
 * Connects NikoDynamicFollowFragment to its inflated view: the constructor finds v_recycler as a
 * SnapPlayRecyclerView and stores it in mRecyclerView. unbind() clears that field and drops the
 * target, so a second unbind() throws IllegalStateException.
 */
package com.dallevex.niko.dynamic.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoDynamicFollowFragment_ViewBinding implements Unbinder {
    private NikoDynamicFollowFragment target;

    @UiThread
    public NikoDynamicFollowFragment_ViewBinding(NikoDynamicFollowFragment target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType throws if the view is missing or has another type,
        // and names the field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.v_recycler, "field 'mRecyclerView'", SnapPlayRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoDynamicFollowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
