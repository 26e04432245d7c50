/*
 * Binds the audience dialog's four view fields by id and wires the cancel text to onWaitingCancle
 * through a debouncing click listener. Unbind clears the fields and removes that click listener. A
 * lookup throws if its view is missing or has the wrong type.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAudioViewerListAudienceDialog_ViewBinding implements Unbinder {

    private NikoAudioViewerListAudienceDialog target;
    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View vWaitingCancleView;

    @UiThread
    public NikoAudioViewerListAudienceDialog_ViewBinding(NikoAudioViewerListAudienceDialog target, View source) {

        this.target = target;
        target.flWaitingListContainer = Utils.findRequiredViewAsType(source, R.id.flWaitingListContainer, "field 'flWaitingListContainer'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the click handler, so its error text names both.
        View v = Utils.findRequiredView(source, R.id.vWaitingCancle, "field 'vWaitingCancle' and method 'onWaitingCancle'");
        target.vWaitingCancle = Utils.castView(v, R.id.vWaitingCancle, "field 'vWaitingCancle'", TextView.class);
        vWaitingCancleView = v;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // call onWaitingCancle twice.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onWaitingCancle();
            }
        });
        target.vBottom = Utils.findRequiredView(source, R.id.vBottom, "field 'vBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {

        NikoAudioViewerListAudienceDialog target = this.target;
        // Unbinding twice throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flWaitingListContainer = null;
        target.tvTitle = null;
        target.vWaitingCancle = null;
        target.vBottom = null;

        vWaitingCancleView.setOnClickListener(null);
        vWaitingCancleView = null;
    }
}
