/*
 * Binds the audio live-room fragment's root layout, seat container and vZilchContainer frame from
 * an inflated view tree on top of what the base binding wires, and clears these references again
 * on unbind.
 */
package com.dallevex.niko.broadcast.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.activity.base.NikoAnchorLiveRoomFragmentBase_ViewBinding;

public class NikoAnchorLiveRoomFragmentAudio_ViewBinding extends NikoAnchorLiveRoomFragmentBase_ViewBinding {

    private NikoAnchorLiveRoomFragmentAudio target;

    @UiThread
    public NikoAnchorLiveRoomFragmentAudio_ViewBinding(NikoAnchorLiveRoomFragmentAudio target, View source) {
        // The base binding runs first, so the inherited view fields are set before this class adds
        // its own three.
        super(target, source);

        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ConstraintLayout.class);
        target.mFlSeatContainer = Utils.findRequiredViewAsType(source, R.id.fl_seat_container, "field 'mFlSeatContainer'", FrameLayout.class);
        target.vZilchContainer = Utils.findRequiredViewAsType(source, R.id.vZilchContainer, "field 'vZilchContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NikoAnchorLiveRoomFragmentAudio target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before anything else makes a second unbind throw instead of nulling
        // fields twice.
        this.target = null;

        target.mRootView = null;
        target.mFlSeatContainer = null;
        target.vZilchContainer = null;

        // The parent's references are released last, after this class has let go of its own.
        super.unbind();
    }
}
