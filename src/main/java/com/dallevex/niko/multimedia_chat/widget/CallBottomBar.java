/*
 * Shows the call page's answer, hang-up and mute buttons for the current call state and type, and
 * routes their clicks to one listener.
 */
package com.dallevex.niko.multimedia_chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dallevex.niko.R;
import com.dallevex.niko.multimedia_chat.manager.NikoMediaCallMgr;
import com.dallevex.niko.multimedia_chat.manager.bean.CallState;

/**
 * 通话页底部的按钮：接听（只在被叫收到邀请时）、挂断，以及语音通话中的静音
 */
public class CallBottomBar extends LinearLayout {

    /**
     * Matches the call type passed to notifyStateChange, where 1 means audio.
     */
    private static final int TYPE_AUDIO = 1;

    public CallBottomBar(Context context) {
        super(context);
    }

    public CallBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 静音按钮选中表示已静音；点击时先切换选中状态，再交给 listener
     */
    public void setClickListener(final OnClickListener listener) {
        // All three buttons share the listener, which gets the clicked view and can tell them
        // apart by id.
        setChildClickListener(R.id.iv_bottom_answer, listener);
        setChildClickListener(R.id.iv_bottom_hang_up, listener);
        setChildClickListener(R.id.iv_bottom_mute, new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                listener.onClick(v);
            }
        });
    }

    /**
     * A button missing from the layout is skipped rather than failing.
     */
    private void setChildClickListener(int id, OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * @param type 1 为语音通话，2 为视频通话
     */
    public void notifyStateChange(CallState state, int type) {
        // The inviter also passes through INVITE, so answer shows only on the invitee's side.
        boolean invited = state == CallState.INVITE && !NikoMediaCallMgr.getInstance().isInviter();
        setChildVisible(R.id.iv_bottom_answer, invited);
        // Hang-up shows in every state but IDLE, end states included.
        setChildVisible(R.id.iv_bottom_hang_up, state != CallState.IDLE);
        // Mute shows only during an audio call once the channel is joined; a video call's mute is
        // in VideoSettingMenu.
        setChildVisible(R.id.iv_bottom_mute, type == TYPE_AUDIO && state == CallState.JOIN_CHANNEL_SUCCESS);
    }

    private void setChildVisible(int id, boolean visible) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
