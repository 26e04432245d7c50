/*
 * Binds one "follow me" community notification row, which is routed here when its message type is
 * 8. If the item lacks its message, its interaction data or its acting user, the row is hidden.
 * Otherwise the base-class helpers fill the avatar, nickname, sex and age, level, follow button,
 * time text and live indicator from that user. The follow button gets the listener passed to the
 * constructor. A tap on the row opens the user's live room or the user's homepage, and either path
 * logs a tracking event.
 */
package com.dallevex.niko.im.adapter.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.im.entity.CommunityItemData;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

/**
 * 跟接受者相关的数据
 */
public class ReceiverFollowMeMessageItemBinder  extends ReceiverBaseCommunityMessageItemBinder {

    /**
     * Supplied by the caller and handed unchanged to setFollowStateUI on every bind, so follow
     * clicks are handled outside this binder.
     */
    private DebouncingOnClickListener mOnFollowClickListener;
    public ReceiverFollowMeMessageItemBinder(DebouncingOnClickListener followClickListener){
        mOnFollowClickListener=followClickListener;
    }

    @Override
    public void setMessageData(final BaseItemViewBinder.ViewHolder holder, final CommunityItemData data, int position) {
        // All four references must be non-null before any field is read; setting VISIBLE again
        // matters because a recycled row may have been hidden by an earlier invalid item.
        if(data!=null &&data.mMsgItem!=null && data.mInteractData!=null && data.mInteractData.tOptUser!=null) {
            holder.itemView.setVisibility(View.VISIBLE);
        }else {
            LogUtils.e("position:"+position+"  state: null");
            // GONE removes the row from the layout, and the early return skips every later step,
            // including the row click handler.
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

        //follow
        setFollowStateUI((ImageView) holder.findView(R.id.iv_state),data.mInteractData.iRelation,data.mInteractData.tOptUser, position, mOnFollowClickListener);
        //时间
        setTimeContentUI((TextView) holder.findView(R.id.tv_content),data.mMsgItem.getTime(), ResourceUtils.getString(R.string.niko_follow_me_text));

        //直播状态
        setLiveStatusUI(holder.findView(R.id.v_living),data.mLiveStatus);

        holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener reads the captured item's fields when tapped, not when bound, so
                // they are checked again here.
                if(data.mMsgItem!=null && data.mInteractData!=null && data.mInteractData.tOptUser!=null) {
                    // A non-null live status with iStatus above zero opens the live room; a status
                    // of zero, a negative one or a missing one falls through to the homepage.
                    if(null != data.mLiveStatus && data.mLiveStatus.iStatus > 0){
                        jumpLivingRoom(holder.itemView.getContext(),data.mInteractData.tOptUser.lUidLocal,data.mInteractData.tOptUser.lUserId);
                        // The "type" value is "1" only when iImmortal equals 1; 0, 2 or any other
                        // value reports "0".
                        NikoTrackerManager.getInstance().onEvent(EventEnum.FOLLOW_ME_ENTER_LIVE_ROOM, "type", data.mInteractData.tOptUser.iImmortal != 1 ? "0" : "1");
                    }
                    else {
                        NikoPersonalHomepageActivity.launch(holder.itemView.getContext(), data.mInteractData.tOptUser.lUserId, "follow_me");
                        NikoTrackerManager.getInstance().onEvent(EventEnum.FOLLOW_ME_HOMEPAGE_CLICK, "type", data.mInteractData.tOptUser.iImmortal != 1 ? "0" : "1");
                    }
                }else {
                    LogUtils.e("position:"+position+"  state: null");
                }
            }
        });

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_item_follow_me;
    }

    public boolean isForViewType(CommunityItemData item, int position) {
        // Assumes item and its mMsgItem are non-null when called.
        return item.mMsgItem.getMsgType() == 8;
    }

    @Override
    void setTimeContentUI(TextView tv, long time, String content) {
        // Joins the formatted time, one space and the label, so time text T and label L give "T
        // L".
        tv.setText(TimeUtils.getTimeText(time)+" "+content);
    }
}
