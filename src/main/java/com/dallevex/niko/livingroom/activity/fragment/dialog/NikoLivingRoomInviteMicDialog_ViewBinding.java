/*
 * ButterKnife view binding for the invite-mic dialog: the constructor assigns the invite text,
 * reject and allow views from the inflated layout, and unbind clears them again.
 */
package com.dallevex.niko.livingroom.activity.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoLivingRoomInviteMicDialog_ViewBinding implements Unbinder {

    private NikoLivingRoomInviteMicDialog target;

    @UiThread
    public NikoLivingRoomInviteMicDialog_ViewBinding(NikoLivingRoomInviteMicDialog nikoLivingRoomInviteMicDialog, View view) {
        this.target = nikoLivingRoomInviteMicDialog;

        // Each lookup throws if the id is missing or the view is not a TextView, so the dialog's
        // fields are non-null after binding.
        nikoLivingRoomInviteMicDialog.mTvInviteInfo = Utils.findRequiredViewAsType(view, R.id.tv_invite_info, "field 'mTvInviteInfo'", TextView.class);
        nikoLivingRoomInviteMicDialog.mTvReject = Utils.findRequiredViewAsType(view, R.id.tv_reject, "field 'mTvReject'", TextView.class);
        nikoLivingRoomInviteMicDialog.mTvAllow = Utils.findRequiredViewAsType(view, R.id.tv_allow, "field 'mTvAllow'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NikoLivingRoomInviteMicDialog t = target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        t.mTvInviteInfo = null;
        t.mTvReject = null;
        t.mTvAllow = null;
    }
}
