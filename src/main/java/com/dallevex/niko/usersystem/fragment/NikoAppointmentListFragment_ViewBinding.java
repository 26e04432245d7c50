/*
 * Butter Knife binding for NikoAppointmentListFragment. The constructor finds the four annotated
 * views by id and fails if any is missing. It also wraps the add button's clicks in a debouncing
 * listener that calls the fragment's onClick. unbind nulls those fields and removes the listener.
 */
package com.dallevex.niko.usersystem.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAppointmentListFragment_ViewBinding implements Unbinder {
    private NikoAppointmentListFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View view7f09080a;

    @UiThread
    public NikoAppointmentListFragment_ViewBinding(final NikoAppointmentListFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_appointment, "field 'mTvAddAppointment' and method 'onClick'");
        target.mTvAddAppointment = Utils.castView(view, R.id.tv_add_appointment, "field 'mTvAddAppointment'", TextView.class);
        view7f09080a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLoadingView = Utils.findRequiredView(source, R.id.ln_root, "field 'mLoadingView'");
        target.mGroupAudienceTips = Utils.findRequiredViewAsType(source, R.id.group_audience_tips, "field 'mGroupAudienceTips'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoAppointmentListFragment target = this.target;
        // target also serves as the bound flag: the first unbind nulls it, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTvAddAppointment = null;
        target.mLoadingView = null;
        target.mGroupAudienceTips = null;

        view7f09080a.setOnClickListener(null);
        view7f09080a = null;
    }
}
