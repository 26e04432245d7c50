/*
 * Connects the queue panel's icon and label fields to views found by id, and clears them on
 * unbind.
 */
package com.dallevex.niko.livingroom.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAudioRoomQueuePanel_ViewBinding implements Unbinder {
    private NikoAudioRoomQueuePanel target;

    @UiThread
    public NikoAudioRoomQueuePanel_ViewBinding(NikoAudioRoomQueuePanel target) {
        this(target, target);
    }

    @UiThread
    public NikoAudioRoomQueuePanel_ViewBinding(NikoAudioRoomQueuePanel target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type.
        target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state_icon, "field 'mIvState'", ImageView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state_desc, "field 'mTvState'", TextView.class);
    }

    /**
     * A second call throws, because the target is cleared before the fields are set to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        NikoAudioRoomQueuePanel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvState = null;
        target.mTvState = null;
    }
}
