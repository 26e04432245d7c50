/*
 * Makes a friend-living row clickable and forwards taps to a listener supplied by the owner.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.view.View;

import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;

public class NikoLivingRoomFriendLivingViewHolder extends BaseLivingRoomViewHolder {

    private View.OnClickListener mListener;

    public NikoLivingRoomFriendLivingViewHolder(Context context, View itemView) {
        super(context, itemView);
        // The listener is read at click time, so setOnClickListener can be called any time after
        // construction; with none set, taps do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void bindData(LivingRoomMessageEvent data) {

    }
}
