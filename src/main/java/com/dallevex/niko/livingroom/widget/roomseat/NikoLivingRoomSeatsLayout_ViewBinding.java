/*
 * Fills NikoLivingRoomSeatsLayout's anchor seat and guest group fields from a source view,
 * throwing if either id is missing or the view has another type. unbind clears both fields and
 * throws if it is called a second time.
 */
package com.dallevex.niko.livingroom.widget.roomseat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoLivingRoomSeatsLayout_ViewBinding implements Unbinder {
    private NikoLivingRoomSeatsLayout target;

    @UiThread
    public NikoLivingRoomSeatsLayout_ViewBinding(NikoLivingRoomSeatsLayout target) {
        // The layout serves as its own source view.
        this(target, target);
    }

    @UiThread
    public NikoLivingRoomSeatsLayout_ViewBinding(NikoLivingRoomSeatsLayout target, View source) {
        this.target = target;

        target.mAnchorSeatView = Utils.findRequiredViewAsType(source, R.id.sv_anchor, "field 'mAnchorSeatView'", AnchorSeatView.class);
        target.mGuestSeatGroup = Utils.findRequiredViewAsType(source, R.id.sg_guests, "field 'mGuestSeatGroup'", GuestSeatGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoLivingRoomSeatsLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes a second unbind hit the check above.
        this.target = null;

        target.mAnchorSeatView = null;
        target.mGuestSeatGroup = null;
    }
}
