package com.dallevex.niko.dailytask;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FixedDialogFragment;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.livingroom.event.NikoOnFocusAnchorClickEvent;

/**
 * Asks a viewer who does not follow the anchor to follow first, as the task reward needs it.
 * Argument "ARCHOR_ID": the anchor.
 */
public class DailyTaskFollowDialogFragment extends FixedDialogFragment {


    public static DailyTaskFollowDialogFragment newInstance(Bundle args) {
        DailyTaskFollowDialogFragment fragment = new DailyTaskFollowDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.follow_anchor_tips)
                .setPositiveButton(R.string.follow, (dialog, which) -> {
                    // The room follows the anchor on this event, as for the follow task.
                    NikoOnFocusAnchorClickEvent event = new NikoOnFocusAnchorClickEvent();
                    event.setNeedAnimation(false);
                    event.setFrom("DailyTask");
                    EventBusManager.post(event);
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
