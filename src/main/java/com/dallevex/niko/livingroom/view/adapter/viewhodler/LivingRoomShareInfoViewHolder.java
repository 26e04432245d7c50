/*
 * Renders a chat-list row announcing that a user shared the room, filling the share message
 * template with the sender's nickname.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;

public class LivingRoomShareInfoViewHolder extends BaseLivingRoomViewHolder {

    private TextView mTvInfo;

    public LivingRoomShareInfoViewHolder(Context context, View itemView) {
        super(context, itemView);
        mTvInfo = itemView.findViewById(R.id.tvInfo);
    }

    @Override
    public void bindData(LivingRoomMessageEvent data) {
        // Only message type 21 updates the text; any other type leaves whatever text the reused
        // row already showed.
        if (data.messageType == 21) {
            String info = String.format(ResourceUtils.getString(R.string.share_room_public_message), data.nickName);
            mTvInfo.setText(info);
        }
    }
}
