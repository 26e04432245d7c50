/*
 * Turns the row into a button that opens a dialog through GotoNimoUtil, passing the message
 * notice's lPid and the source tag "sayhi".
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.utils.GotoNimoUtil;

public class NikoLivingRoomGotoNimoHolder extends BaseLivingRoomViewHolder {

    private Context mContext;

    public NikoLivingRoomGotoNimoHolder(Context context, View itemView) {
        super(context, itemView);
        mContext = context;
    }

    @Override
    public void bindData(LivingRoomMessageEvent data) {
        itemView.setOnClickListener(view -> {
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }

            // mContext is cast to Activity, so the holder must be built with an Activity context;
            // repeat taps flagged by isFastClick(1000) are ignored before this point.
            GotoNimoUtil.showGotoNimoDialog((Activity) mContext, data.messageNotice.lPid, "sayhi");
        });
    }
}
