/*
 * Makes the row a shortcut to the VIP purchase page; bindData ignores the message and only sets a
 * click listener, replacing any earlier one.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

public class NikoLivingRoomBuyVipHolder extends BaseLivingRoomViewHolder {

    private Context mContext;

    public NikoLivingRoomBuyVipHolder(Context context, View itemView) {
        super(context, itemView);
        mContext = context;
    }

    @Override
    public void bindData(LivingRoomMessageEvent data) {
        itemView.setOnClickListener(view -> {
            // Taps that isFastClick(1000) flags as too quick are dropped.
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }

            // A user who is not logged in is sent to login, tagged from "VIP" with request code
            // 9527, but only when the row's context is an Activity; either way the VIP page is not
            // opened.
            if (!UserMgr.getInstance().isLogged()) {
                if (itemView.getContext() != null && itemView.getContext() instanceof Activity) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "VIP");
                    LoginActivity.launch((Activity) itemView.getContext(), 9527, bundle);
                }
                return;
            }

            WebBrowserActivity.launch(mContext, NikoEnv.vipUrl(), "", true);
            // Tracking fires only after the browser launch, so only for logged-in users.
            NikoTrackerManager.getInstance().onEvent(EventEnum.GET_VIP, "from", "2");
        });
    }
}
