/*
 * Renders the follow-guide row, whose root view is the NikoFocusGuideTextView itself.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.text.method.FixedLinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.livingroom.focus_guide.NikoFocusGuideTextView;

public class NikoLivingRoomFocusViewHolder extends BaseLivingRoomViewHolder {

    public NikoLivingRoomFocusViewHolder(Context context, View itemView) {
        super(context, itemView);
        TextView textView = (TextView) itemView;
        // Enables tapping links inside the guide text.
        textView.setMovementMethod(FixedLinkMovementMethod.getInstance());
    }

    /**
     * The real bind: passes the anchor's nickname and the message's udbUserId to the guide text.
     */
    public void bindData(LivingRoomMessageEvent data, String nickName) {
        NikoFocusGuideTextView textView = (NikoFocusGuideTextView) itemView;
        textView.setAnchorName(nickName, data.udbUserId);
    }

    /**
     * Left empty; binding happens only through the two-argument overload.
     */
    @Override
    public void bindData(LivingRoomMessageEvent data) {

    }
}
