/*
 * Wires PkWinningStreakScreenView's two containers and two drawable rows to views found by id, and
 * nulls them in unbind. The one-argument constructor searches the view itself. Each lookup is
 * required, so it fails if an id is missing or, for the rows, if the view is not a
 * LinearDrawablesView. A second unbind throws.
 */
package com.dallevex.niko.crossroom.video_pk.result.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.LinearDrawablesView;

public class PkWinningStreakScreenView_ViewBinding implements Unbinder {
    private PkWinningStreakScreenView target;

    @UiThread
    public PkWinningStreakScreenView_ViewBinding(PkWinningStreakScreenView target) {
        // The view is both target and root because its layout is inflated into itself.
        this(target, target);
    }

    @UiThread
    public PkWinningStreakScreenView_ViewBinding(PkWinningStreakScreenView target, View source) {
        this.target = target;

        // Containers are looked up as plain View; the rows are also cast to LinearDrawablesView.
        target.mLayoutMyPk = Utils.findRequiredView(source, R.id.layout_my_pk_result, "field 'mLayoutMyPk'");
        target.mLdvMyPk = Utils.findRequiredViewAsType(source, R.id.ldv_my_pk_result, "field 'mLdvMyPk'", LinearDrawablesView.class);
        target.mLayoutOtherPk = Utils.findRequiredView(source, R.id.layout_other_pk_result, "field 'mLayoutOtherPk'");
        target.mLdvOtherPk = Utils.findRequiredViewAsType(source, R.id.ldv_other_pk_result, "field 'mLdvOtherPk'", LinearDrawablesView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PkWinningStreakScreenView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeat call fails the null check.
        this.target = null;

        target.mLayoutMyPk = null;
        target.mLdvMyPk = null;
        target.mLayoutOtherPk = null;
        target.mLdvOtherPk = null;
    }
}
