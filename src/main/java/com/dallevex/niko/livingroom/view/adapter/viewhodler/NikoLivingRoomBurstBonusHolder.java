/*
 * Renders the chat row announcing that a user won a burst bonus, but only when the event's
 * extraData is a NikoLivingRoomBurstBroadcastBean; other payloads leave the text untouched.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.livingroom.bean.NikoLivingRoomBurstBroadcastBean;

public class NikoLivingRoomBurstBonusHolder extends BaseLivingRoomViewHolder {
    private TextView mTextView;
    private View mItemView;

    public NikoLivingRoomBurstBonusHolder(Context context, View itemView) {
        super(context, itemView);
        mTextView = itemView.findViewById(R.id.content);
        mItemView = itemView;
    }

    @Override
    public void bindData(LivingRoomMessageEvent data) {
        if (data.extraData instanceof NikoLivingRoomBurstBroadcastBean) {
            NikoLivingRoomBurstBroadcastBean nikoLivingRoomBurstBroadcastBean = (NikoLivingRoomBurstBroadcastBean) data.extraData;
            // Builds the gift label. For example, expire 24, name "Rose" and count 3 give
            // "24hRosex3", while an expire of 0 or less drops the hour prefix and gives "Rosex3".
            StringBuilder giftBuilder = new StringBuilder();

            if (nikoLivingRoomBurstBroadcastBean.getiExpire() > 0) {
                giftBuilder.append(nikoLivingRoomBurstBroadcastBean.getiExpire())
                        .append("h");
            }
            giftBuilder.append(nikoLivingRoomBurstBroadcastBean.getBonusName())
                    .append("x")
                    .append(nikoLivingRoomBurstBroadcastBean.getiNum());

            // The user name and the gift label fill the two arguments of the tips string.
            mTextView.setText(mTextView.getContext().getString(R.string.niko_living_room_burst_dialog_gift_succeed_user_tips,
                    nikoLivingRoomBurstBroadcastBean.getUserName(),
                    giftBuilder.toString()));
        }
    }
}
