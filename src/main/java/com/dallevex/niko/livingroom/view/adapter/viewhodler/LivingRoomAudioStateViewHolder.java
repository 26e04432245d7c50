/*
 * Shows the event's messageNotice content in white text for message type 25.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;

public class LivingRoomAudioStateViewHolder extends BaseLivingRoomViewHolder {
    private TextView mTvInfo;

    public LivingRoomAudioStateViewHolder(Context context, View itemView) {
        super(context, itemView);
        mTvInfo = itemView.findViewById(R.id.tv_info);
    }

    @Override
    public void bindData(final LivingRoomMessageEvent data) {
        // The listener is cleared on every bind. Other message types return here, leaving the
        // earlier text.
        itemView.setOnClickListener(null);
        if (data.messageType != 25) {
            return;
        }
        mTvInfo.setText(data.messageNotice.sContent);
        mTvInfo.setTextColor(ResourceUtils.getColor(R.color.color_ffffff));
    }

}
