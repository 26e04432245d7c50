/*
 * Base for public-message rows in the living room list. It keeps the context passed in at
 * construction and requires each subclass to render a LivingRoomMessageEvent in bindData.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.usersystem.manager.AccountMgr;
import com.dallevex.niko.usersystem.serviceapi.response.UserInfoResp;

import io.reactivex.functions.Consumer;

public abstract class BaseLivingRoomViewHolder extends RecyclerView.ViewHolder {
    protected Context mContext;

    public BaseLivingRoomViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
    }

    /**
     * Called on each bind with this row's event. The subclasses here check messageType themselves
     * and ignore events of other types.
     */
    public abstract void bindData(LivingRoomMessageEvent data);

    protected void showUserInfoDialog(long nUserId) {
        AccountMgr.getUserInfo(nUserId).subscribe(new Consumer<UserInfoResp>() {
            @Override
            public void accept(final UserInfoResp userInfoResp) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }
}
