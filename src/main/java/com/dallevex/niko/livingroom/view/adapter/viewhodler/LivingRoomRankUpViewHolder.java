/*
 * Shows a ranking card with the viewer's avatar, nickname and rank number; tapping the card posts
 * an event.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.bean.TransDownRankUpRsp;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;

import huya.com.image.manager.ImageLoadManager;

public class LivingRoomRankUpViewHolder extends BaseLivingRoomViewHolder {

    ImageView ivAvatar;
    TextView tvNickname;
    TextView tvRank;

    public LivingRoomRankUpViewHolder(Context context, View itemView) {
        super(context, itemView);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvNickname = itemView.findViewById(R.id.tv_nickname);
        tvRank = itemView.findViewById(R.id.tv_rank);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row posts EventCenter(14, 2) on the event bus for whatever listens
                // for that code.
                EventBusManager.post(new EventCenter<>(14, Integer.valueOf(2)));
            }
        });
    }

    @Override
    public void bindData(LivingRoomMessageEvent event) {
        // Only rank-up events of type 11 are bound.
        if (event.messageType == 11) {
            TransDownRankUpRsp rankUp = event.rankUp;
            tvNickname.setText(rankUp.getNickName());
            tvRank.setText(String.valueOf(rankUp.getRank()));

            // The avatar loads only when a URL is present and the user id is not empty.
            if (rankUp.getAvatarUrl() != null && !rankUp.getUdbUserId().equals("")) {
                ImageLoadManager.getInstance().with(mContext).url(rankUp.getAvatarUrl()).into(ivAvatar);
            }

        }
    }
}
