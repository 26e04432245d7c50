/*
 * Renders a chat-list row that broadcasts a speaking ban, inserting the banned user's nickname
 * into the ban template.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;

public class LivingRoomSystemForbidViewHolder extends BaseLivingRoomViewHolder {

    private TextView mTvInfo;

    public LivingRoomSystemForbidViewHolder(Context context, View itemView) {
        super(context, itemView);
        mTvInfo = itemView.findViewById(R.id.tv_info);
    }

    @Override
    public void bindData(LivingRoomMessageEvent data) {
        // Message type 8 is the only one handled, and for other types the text view keeps its
        // previous content; forbidNick, not nickName, supplies the name.
        if(data.messageType == 8){
            String content = String.format(ResourceUtils.getString(R.string.living_room_data_card_ban_speak_broastcast),data.forbidNick);
            mTvInfo.setText(content);
        }
    }
}
