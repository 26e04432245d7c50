/*
 * Binds a "seen me" visitor notification row for message type 7, in the same shape as the
 * follow-me binder but without a follow button. Valid items fill the visitor's avatar, name, sex
 * and age, level, time with the seen-me label and live indicator. Items missing the message, the
 * interaction data or the visitor are hidden. Tapping the row enters the visitor's live room when
 * they are live, otherwise their homepage, and logs a matching tracking event.
 */
package com.dallevex.niko.im.adapter.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.internal.DebouncingOnClickListener;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.im.entity.CommunityItemData;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

/**
 * 跟接受者相关的数据
 * 访问我的item的view
 */
public class ReceiverSeenMeMessageItemViewBinder extends  ReceiverBaseCommunityMessageItemBinder{

    @Override
    public void setMessageData(@NonNull ViewHolder holder, final CommunityItemData data, int position) {
        // VISIBLE is set explicitly so a recycled row previously hidden for bad data shows again.
        if(data!=null && data.mMsgItem!=null && data.mInteractData!=null && data.mInteractData.tOptUser!=null) {
            holder.itemView.setVisibility(View.VISIBLE);
        }else {
            // Logged at debug level, and the return skips all binding, including the row click
            // handler.
            LogUtils.d("position:"+position+"  state: null");
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        //头像
        displayIMSessionIcon(data.mInteractData.tOptUser.sAvatarUrl, (ImageView)holder.findView(R.id.avatar_img));

        //name
        setNickNameUI((TextView) holder.findView(R.id.tv_name),data.mInteractData.tOptUser);

        //sex and age
        setSexAndAgeUI((TextView) holder.findView(R.id.tv_sex_and_age),data.mInteractData.tOptUser);

        //等级
        setLevelUI((TextView) holder.findView(R.id.iv_level),data.mInteractData.tOptUser);

        //时间
        setTimeContentUI((TextView) holder.findView(R.id.tv_content),data.mMsgItem.getTime(), ResourceUtils.getString(R.string.niko_see_me_text));

        //直播状态
        setLiveStatusUI(holder.findView(R.id.v_living),data.mLiveStatus);

        holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if(data.mMsgItem!=null && data.mInteractData!=null && data.mInteractData.tOptUser!=null) {
                    // Live only when a status exists and iStatus is above zero; a status of 0 goes
                    // to the homepage.
                    if(null != data.mLiveStatus && data.mLiveStatus.iStatus > 0){
                        jumpLivingRoom(v.getContext(),data.mInteractData.tOptUser.lUidLocal,data.mInteractData.tOptUser.lUserId);
                        // "type" is "1" only when iImmortal equals 1, otherwise "0"; an iImmortal
                        // of 0, for example, reports "0".
                        NikoTrackerManager.getInstance().onEvent(EventEnum.VISIT_ME_ENTER_LIVE_ROOM, "type", data.mInteractData.tOptUser.iImmortal != 1 ? "0" : "1");
                    }
                    else {
                        NikoPersonalHomepageActivity.launch(v.getContext(), data.mInteractData.tOptUser.lUserId, "seen_me");
                        NikoTrackerManager.getInstance().onEvent(EventEnum.VISIT_ME_HOMEPAGE_CLICK, "type", data.mInteractData.tOptUser.iImmortal != 1 ? "0" : "1");
                    }
                }else {
                    // Reached only when the captured item's fields have become null after the
                    // bind-time check passed.
                    LogUtils.d("position:"+position+"  state: null");
                }
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_item_seen_me;
    }

    public boolean isForViewType(CommunityItemData mItem, int position) {
        return mItem.mMsgItem.getMsgType() == 7;
    }
}
