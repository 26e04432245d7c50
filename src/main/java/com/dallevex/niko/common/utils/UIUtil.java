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
     * Shows the badge of the state: audio (10004), replay (10005), PK (4 and 10001) or link-mic
     * (3); any other state hides it.
     */
    public static void showLiveStateIcon(Context context, TextView liveStateView, int state) {
        if (liveStateView == null) {
            return;
        }
        int icon;
        switch (state) {
            case 10004:
                icon = R.drawable.ic_live_state_audio;
                break;
            case 10005:
                icon = R.drawable.ic_live_state_replay;
                break;
            case 4:
            case 10001:
                icon = R.drawable.ic_live_state_pk;
                break;
            case 3:
                icon = R.drawable.ic_live_state_line;
                break;
            default:
                liveStateView.setVisibility(View.GONE);
                return;
        }
        liveStateView.setVisibility(View.VISIBLE);
        liveStateView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
    }
}
