/*
 * Backs the mic waiting list, with one McUser per row. It also holds the room's mic info, whose
 * isAutoMc flag decides whether the up-mic button appears. setData loads both the list and the
 * info. remove, addLast and onSwitchStatusChanged then update them in place. Row taps and button
 * taps go to the two callbacks of OnItemClickListener.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomMcListRsp;
import com.duowan.Show.McUser;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.BaseUserInfoLayout;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import java.util.Iterator;

public class NikoAudioWaitingListAdapter extends NikoAudioViewerListBaseAdapter {

    /**
     * Starts as an empty response rather than null, so binding can read isAutoMc before setData
     * runs.
     */
    private GetRoomMcInfoRsp mGetRoomMcInfoRsp = new GetRoomMcInfoRsp();

    protected OnItemClickListener mOnItemClickListener;

    public NikoAudioWaitingListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindViewerHolder(ViewerHolder viewerHolder, Object obj) {
        if (obj != null && obj instanceof McUser) {
            McUser info = (McUser) obj;
            LogUtils.d("McUser info=" + info);
            viewerHolder.vUserInfoLayout.setData(BaseUserInfoLayout.User.fromMcUser(info));
            // The visibility is reapplied on each bind, which is why a change to isAutoMc only
            // needs a data-set refresh.
            updateActionBtn(viewerHolder.tvAction, mGetRoomMcInfoRsp.isAutoMc);
            viewerHolder.rootView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(info);
                }
            });
            viewerHolder.tvAction.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onUpMic(info);
                }
            });
        }
    }

    /**
     * The button is visible only when auto mic is off and LivingRoomManager reports a broadcast.
     * For example, with isAutoMc true it is GONE whatever the broadcast state.
     */
    private void updateActionBtn(TextView tvAction, boolean isAutoMc) {
        tvAction.setText(R.string.niko_up_mic);
        if (!isAutoMc
                && LivingRoomManager.getInstance().isBroadcast()) {
            tvAction.setVisibility(View.VISIBLE);
        } else {
            tvAction.setVisibility(View.GONE);
        }
    }

    public void setData(GetRoomMcListRsp rsp, GetRoomMcInfoRsp info) {
        // A null info is replaced by a fresh default response and logged, so later reads of
        // isAutoMc still work.
        if (info == null) {
            mGetRoomMcInfoRsp = new GetRoomMcInfoRsp();
            KLog.error("GetRoomMcInfoRsp rsp=" + mGetRoomMcInfoRsp);
        } else {
            mGetRoomMcInfoRsp = info;
        }
        mDataList.clear();
        mDataList.addAll(rsp.getVUserList());
        notifyDataSetChanged();
    }

    public void remove(McUser info) {
        Iterator<Object> iterator = mDataList.iterator();
        while (iterator.hasNext()) {
            // A user matches on lUid, and all matches are removed.
            McUser item = (McUser)iterator.next();
            if (item.lUid == info.lUid) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    public void addLast(McUser info){
        // The duplicate check relies on McUser's equals, not on lUid as remove does.
        if (mDataList.contains(info)) {
            return;
        }
        mDataList.add(mDataList.size(), info);
        notifyDataSetChanged();
    }

    public void onSwitchStatusChanged(boolean isAutoMc) {
        // This mutates the stored response, which is the same object the caller passed to setData.
        mGetRoomMcInfoRsp.isAutoMc = isAutoMc;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(McUser info);
        void onUpMic(McUser info);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
