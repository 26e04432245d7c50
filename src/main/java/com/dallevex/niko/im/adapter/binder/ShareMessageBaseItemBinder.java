/*
 * Decodes a share message's JCE payload into IMMsgCommType, wraps its body in NikoShareBody and
 * renders a live-room card with a title, the room id and a cover image. An invalid payload hides
 * the whole row. A tap on the card opens the shared room unless it is the user's own room, or
 * unless, inside a living room, the broadcast screen is in the foreground or the same room or
 * anchor is already open. Subclasses supply the layout and the avatar handling, and their
 * setMessage runs last.
 */
package com.dallevex.niko.im.adapter.binder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.duowan.Show.IMMsgCommType;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.common.utils.ActivityUtil;
import com.dallevex.niko.im.entity.NikoShareBody;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.events.CloseImDialogEvent;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

public abstract class ShareMessageBaseItemBinder extends ChatBaseItemBinder {
    private static String TAG = "ShareMessageBaseItemBinder";

    public ShareMessageBaseItemBinder(IImModel.MsgSession msgSession,boolean isShowInLiving) {
        super(msgSession,isShowInLiving);
    }

    @Override
    public void setMessageData(@NonNull ViewHolder holder, IImModel.MsgItem msgItem, int position) {
        // When parsing fails the row is hidden and setMessage is never called.
        IMMsgCommType commMsg = WupHelper.parseJce(msgItem.getDatas(), new IMMsgCommType());
        if (commMsg == null) {
            holder.itemView.setVisibility(View.GONE);
            KLog.error(TAG, "commMsg is null");
            return;
        }
        NikoShareBody body = new NikoShareBody(commMsg.sBody);
        // A zero anchor id or room id counts as an unusable share, so the row is hidden rather
        // than showing a card that cannot open a room.
        if (body.getAnchorUdbId() == 0 || body.getRoomId() == 0) {
            holder.itemView.setVisibility(View.GONE);
            KLog.error(TAG, "body.getAnchorUdbId() == 0 || body.getRoomId() == 0");
            return;
        }

        // Visibility has to be restored here because a recycled view may still be GONE from an
        // earlier invalid message.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_user_name, commMsg.sTitle);
        // The room id, not the anchor id, is put into the mine_center_id format string.
        holder.setText(R.id.tv_user_id, String.format(ResourceUtils.getString(R.string.mine_center_id), String.valueOf(body.getRoomId())));
        ImageLoadManager.getInstance().with(holder.itemView.getContext())
                .url(commMsg.sUrl, RequestConfig.UrlSize.SMALL)
                .placeHolder(R.drawable.place_holder_live_room)
                .error(R.drawable.place_holder_live_room)
                .into((ImageView) holder.findView(R.id.im_img));

        holder.findView(R.id.im_content_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own room only shows a toast; there is no navigation and no tracking
                // event.
                if(body.getAnchorUdbId() == UserMgr.getInstance().getUserUdbId()){
                    ToastUtil.showShort(R.string.niko_go_self_live_room_toast_text);
                }else {
                    if(mIsShowInLiving){
                        // While NikoBroadcastGroupActivity is in the foreground, navigating away
                        // is refused with a toast.
                        if(ActivityUtil.isForeground(NikoBroadcastGroupActivity.class)){
                            ToastUtil.showShort(R.string.niko_anchor_go_other_live_room_toast_text);
                        }else if(LivingRoomManager.getInstance().getRoomId() == body.getRoomId() || LivingRoomManager.getInstance().getAnchorId() == body.getAnchorUdbId()){
                            ToastUtil.showShort(R.string.niko_user_go_same_live_room_toast_text);

                        }else{
                            OpenLivingRoomUtil.gotoLivingRoom(v.getContext(),body.getRoomId(),body.getAnchorUdbId());
                            // After the navigation starts, CloseImDialogEvent with "all_tag" is
                            // posted so the IM dialogs shown over the room are dismissed.
                            EventBusManager.post(new CloseImDialogEvent("all_tag"));
                        }
                    }else{
                        jumpLivingRoom(holder.itemView.getContext(), body.getRoomId(), body.getAnchorUdbId());
                    }
                    // Logged on every tap that is not the user's own room, including the in-room
                    // cases that only show a toast.
                    NikoTrackerManager.getInstance().onEvent(EventEnum.IM_ENTER_LIVE_ROOM);
                }
            }
        });

        // Subclasses receive the raw sBody string, not the parsed NikoShareBody.
        setMessage(holder, msgItem, commMsg.sBody, position);

    }


    /**
     * Opens the room from outside a living room, passing "IM" as the source and null, false or 0
     * for every other optional argument.
     */
    private void jumpLivingRoom(Context ctx, long roomId, long anchorId) {
        OpenLivingRoomUtil.gotoLivingRoom(ctx, roomId, anchorId, null, null, "IM", false, null, 0);
    }


    public abstract void setMessage(@NonNull ViewHolder holder, IImModel.MsgItem msgItem, String msgBody, int position);

}
