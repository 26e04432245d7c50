package com.dallevex.niko.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.R;

/**
 * The live-state badge on room items.
 */
public class UIUtil {

    /**
     * The badge state of a room: liveType 1 gives 10001 and 2 gives 10005; liveType 3 gives the
     * PK state when that is 4, else 10004; any other liveType gives the PK state.
     */
    public static int getLiveState(int liveType, int pkState) {
        if (liveType == 1) {
            return 10001;
        }
        if (liveType == 2) {
            return 10005;
        }
        if (liveType == 3) {
            return pkState == 4 ? pkState : 10004;
        }
        return pkState;
    }

    /**
     * Shows the badge of the state, as the room cards do (see NikoLiveRoomState): voice (10001),
     * playback (10005), party (10004), battle (4) and line (3) on the badge background, the
     * link-mic reward (10006) as a background alone; any other state hides it.
     */
    public static void showLiveStateIcon(Context context, TextView liveStateView, int state) {
        if (liveStateView == null) {
            return;
        }
        int background = R.drawable.niko_bg_live_state;
        int icon;
        String text;
        switch (state) {
            case 10001:
                icon = R.drawable.ic_live_state_audio;
                text = "Voice";
                break;
            case 10005:
                icon = R.drawable.ic_live_state_replay;
                text = "Playback";
                break;
            case 10004:
                icon = R.drawable.ic_live_state_audio;
                text = "Party";
                break;
            case 4:
                icon = R.drawable.ic_live_state_pk;
                text = "Battle";
                break;
            case 3:
                icon = R.drawable.ic_live_state_line;
                text = "Line";
                break;
            case 10006:
                background = R.drawable.ic_live_state_reward;
                icon = 0;
                text = "";
                break;
            default:
                liveStateView.setVisibility(View.GONE);
                return;
        }
        liveStateView.setVisibility(View.VISIBLE);
        liveStateView.setBackgroundResource(background);
        liveStateView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        liveStateView.setText(text);
    }
}
