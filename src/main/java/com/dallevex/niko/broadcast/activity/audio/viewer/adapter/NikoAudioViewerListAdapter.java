/*
 * Backs the audience list of the audio room, where each row shows a listener and an invite button.
 * Rows are RoomListUserInfo entries held in the base adapter's list. setData replaces them,
 * appendData adds a page, and remove drops users by id. Tapping a row goes to the listener set
 * with setOnItemClickListener. Tapping the button asks AnchorAudioRoomMgr to invite that user to
 * the seat held in seatIndex, so the caller should set seatIndex before the list is shown.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer.adapter;

import android.content.Context;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.GetRoomAudienceListRsp;
import com.duowan.Show.McUser;
import com.duowan.Show.RoomListUserInfo;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.broadcast.activity.audio.AudioRoomInviteHelper;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.BaseUserInfoLayout;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.util.Iterator;
import java.util.List;

/**
 * 嘿咪 观众列表栏 item view
 */
public class NikoAudioViewerListAdapter extends NikoAudioViewerListBaseAdapter {

    /**
     * Seat passed to every invite request from this adapter. It stays 0 until setSeatIndex is
     * called.
     */
    private int seatIndex;

    protected OnItemClickListener mOnItemClickListener;

    public NikoAudioViewerListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindViewerHolder(ViewerHolder viewerHolder, Object obj) {
        // Rows holding anything other than a RoomListUserInfo are left unbound, so a recycled view
        // keeps its previous content and listeners.
        if (obj != null && obj instanceof RoomListUserInfo) {
            RoomListUserInfo roomListUserInfo = (RoomListUserInfo) obj;
            LogUtils.d("RoomListUserInfo info=" + roomListUserInfo);
            viewerHolder.vUserInfoLayout.setData(BaseUserInfoLayout.User.fromRoomListUserInfo(roomListUserInfo));
            // The button state is recomputed on every bind, so a recycled row reflects the invite
            // state of the user it now shows.
            updateInvitedBtn(viewerHolder.tvAction, roomListUserInfo);
            viewerHolder.rootView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(roomListUserInfo);
                }
            });
            viewerHolder.tvAction.setOnClickListener(v -> {
                // A repeat tap that isFastClick(1000) flags is dropped, so no second invite is
                // sent.
                if (RxClickUtils.isFastClick(1000)) {
                    return;
                }
                // The user is recorded in the helper and the button refreshed before the request
                // goes out, so the button does not wait on the server reply.
                AudioRoomInviteHelper.instance().put(roomListUserInfo);
                updateInvitedBtn(viewerHolder.tvAction, roomListUserInfo);

                // The success callback is empty. Only errors have visible effects here.
                AnchorAudioRoomMgr.getInstance().inviteUserUpMic(roomListUserInfo.lUserId, seatIndex, rsp -> {
                }, error -> {
                    KLog.error("serverError=" + error);
                    // Error codes 1, 3 and 5 each show their own toast. Any other code is only
                    // logged.
                    if (error.code == 1) {
                        ToastUtil.showShort(R.string.niko_user_leave_room);
                    }else
                    if (error.code == 3) {
                        ToastUtil.showShort(R.string.niko_no_empty_mic);
                    }else
                        if (error.code == 5) {
                            ToastUtil.showShort(R.string.niko_audio_invite_seat_is_taken);
                        }
                });
                // The tracking event fires on each accepted tap, whatever the server later
                // answers.
                NikoTrackerManager.getInstance().onEvent(EventEnum.INVITE_MODULE_CLICK);
            });
        }
    }

    /**
     * While the helper reports the user as isInCD, the button shows the invited text and style and
     * is disabled. Otherwise it shows the invite text and is enabled again.
     */
    private void updateInvitedBtn(TextView tvAction, RoomListUserInfo roomListUserInfo) {
        if (AudioRoomInviteHelper.instance().isInCD(roomListUserInfo)) {
            tvAction.setBackgroundResource(R.drawable.niko_btn_invite_selector);
            tvAction.setText(R.string.niko_invited);
            tvAction.setEnabled(false);
        } else {
            tvAction.setBackgroundResource(R.drawable.niko_btn_bg_base);
            tvAction.setText(R.string.niko_invite);
            tvAction.setEnabled(true);
        }
    }


    public void setData(GetRoomAudienceListRsp rsp) {
        // Replaces all rows with the response's user list and redraws the whole list.
        mDataList.clear();
        mDataList.addAll(rsp.getVUserList());
        notifyDataSetChanged();
    }

    /**
     * Appends the page plus an empty RoomListUserInfo as a trailing row. With 10 existing rows and
     * 5 new ones, rows 10–14 hold users, row 15 is the empty entry, and rows 10 to 15 are notified
     * as inserted.
     */
    public void appendData(List<RoomListUserInfo> list) {
        int start = mDataList.size();
        mDataList.addAll(list);
        mDataList.add(new RoomListUserInfo());
        notifyItemRangeInserted(start, list.size() + 1);
    }

    /**
     * A user matches when the row's lUserId equals the McUser's lUid. Every match is removed, not
     * just the first, and the whole list is redrawn afterward.
     */
    public void remove(McUser roomListUserInfo) {
        Iterator iterator = mDataList.iterator();
        while (iterator.hasNext()) {
            RoomListUserInfo item = (RoomListUserInfo)iterator.next();
            if (item.lUserId == roomListUserInfo.lUid) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public interface OnItemClickListener {
        void onItemClick(RoomListUserInfo info);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
