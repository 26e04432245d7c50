/*
 * Dialog listener that, on confirmation, passes a stored room-switch event to the main fragment's
 * switchVideo; declining does nothing, so the current room stays.
 */
package com.dallevex.niko.livingroom.activity.fragment.base;

import android.view.View;

import com.dallevex.niko.common.event.NikoSwitchLivingRoomEvent;
import com.dallevex.niko.livingroom.activity.fragment.NikoLivingRoomFragmentForAudio;

class NikoLivingRoomMainFragmentSwitchRoomDialogListener implements NikoLivingRoomFragmentForAudio.DialogListener {

    final NikoSwitchLivingRoomEvent event;
    final NikoLivingRoomMainFragment fragment;

    NikoLivingRoomMainFragmentSwitchRoomDialogListener(NikoLivingRoomMainFragment nikoLivingRoomMainFragment, NikoSwitchLivingRoomEvent event) {
        this.fragment = nikoLivingRoomMainFragment;
        this.event = event;
    }

    @Override
    public void onPositiveButtonClick(View view) {
        // The event captured at construction is forwarded unchanged, so the switch targets the
        // room chosen when the dialog was built.
        fragment.switchVideo(this.event);
    }

    @Override
    public void onNegativeButtonClick(View view) {
    }
}
