/*
 * Connects VideoPkScoreFragment's six view fields to views found by id under a given root, and
 * clears them again in unbind. The constructor must run on an inflated layout because every lookup
 * is required: ButterKnife fails if a view is absent or of the wrong type. unbind works once; a
 * second call throws.
 */
package com.dallevex.niko.crossroom.video_pk.result;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.crossroom.video_pk.result.view.VideoPkMvpUserView;
import com.dallevex.niko.crossroom.video_pk.result.view.VideoPkUserView;

public class VideoPkScoreFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are written; unbind sets it to null to mark the binding as
     * cleared.
     */
    private VideoPkScoreFragment target;

    @UiThread
    public VideoPkScoreFragment_ViewBinding(VideoPkScoreFragment target, View source) {
        this.target = target;

        // Each lookup searches under source and casts to the field's type; the quoted text names
        // the field in the failure message.
        target.vThisPkUserView = Utils.findRequiredViewAsType(source, R.id.vThisPkUserView, "field 'vThisPkUserView'", VideoPkUserView.class);
        target.vOtherPkUserView = Utils.findRequiredViewAsType(source, R.id.vOtherPkUserView, "field 'vOtherPkUserView'", VideoPkUserView.class);
        target.vMvpUserTop1 = Utils.findRequiredViewAsType(source, R.id.vMvpUserTop1, "field 'vMvpUserTop1'", VideoPkMvpUserView.class);
        target.vMvpUserTop2 = Utils.findRequiredViewAsType(source, R.id.vMvpUserTop2, "field 'vMvpUserTop2'", VideoPkMvpUserView.class);
        target.vMvpUserTop3 = Utils.findRequiredViewAsType(source, R.id.vMvpUserTop3, "field 'vMvpUserTop3'", VideoPkMvpUserView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPkScoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat unbind hits the null check above and throws
        // IllegalStateException.
        this.target = null;

        target.vThisPkUserView = null;
        target.vOtherPkUserView = null;
        target.vMvpUserTop1 = null;
        target.vMvpUserTop2 = null;
        target.vMvpUserTop3 = null;
        target.tvEmpty = null;
    }
}
