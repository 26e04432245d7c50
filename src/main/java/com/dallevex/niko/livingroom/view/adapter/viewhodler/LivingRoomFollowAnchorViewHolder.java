/*
 * Shows the system line announcing that a user followed the streamer.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;

public class LivingRoomFollowAnchorViewHolder extends BaseLivingRoomViewHolder {

    private TextView mTvFollower ;

    public LivingRoomFollowAnchorViewHolder(Context context, View itemView) {
        super(context, itemView);

        mTvFollower = itemView.findViewById(R.id.tv_follower);
    }

    @Override
    public void bindData(LivingRoomMessageEvent event) {
        // Only follow events (type 7) are bound; the follower's name fills the followed_streamer
        // format.
        if(event.messageType == 7){
            String follower = ResourceUtils.getString(R.string.followed_streamer);
            mTvFollower.setText(String.format(follower,event.follower));
        }
    }
}
