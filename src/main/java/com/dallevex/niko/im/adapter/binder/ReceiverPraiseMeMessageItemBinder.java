/*
 * Binds a "praise me" community notification row, routed here for message type 9. If the message,
 * the interaction data and the acting user are all present, it fills that user's avatar, name, sex
 * and age, level, a time text with the praise label and the live indicator. Otherwise it hides the
 * row and binds nothing. The row opens the praised moment's detail page and the avatar opens the
 * acting user's homepage; both log the same tracking event with a different "result" value.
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
import com.dallevex.niko.dynamic.activity.NikoDynamicDetailActivity;
import com.dallevex.niko.im.entity.CommunityItemCommentData;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

/**
 * 跟接受者相关的数据
 */
public class ReceiverPraiseMeMessageItemBinder  extends ReceiverBaseCommunityCommentItemBinder {
    @Override
    public void setMessageData(@NonNull ViewHolder holder, final CommunityItemCommentData item, int position) {
        // Re-showing valid rows undoes a GONE left on a recycled view by an earlier invalid item.
        if(item!=null && item.mMsgItem!=null && item.mInteractData!=null && item.mInteractData.tOptUser!=null) {
            holder.itemView.setVisibility(View.VISIBLE);
        }else {
            LogUtils.e("position:"+position+"  state: null");
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        //头像
        displayIMSessionIcon(item.mInteractData.tOptUser.sAvatarUrl, (ImageView)holder.findView(R.id.avatar_img));

        //name
        setNickNameUI((TextView) holder.findView(R.id.tv_name),item.mInteractData.tOptUser);

        //sex and age
        setSexAndAgeUI((TextView) holder.findView(R.id.tv_sex_and_age),item.mInteractData.tOptUser);

        //等级
        setLevelUI((TextView) holder.findView(R.id.iv_level),item.mInteractData.tOptUser);

        //时间
        setTimeContentUI((TextView) holder.findView(R.id.tv_content),item.mMsgItem.getTime(), ResourceUtils.getString(R.string.niko_praise_me_text));

        //直播状态
        setLiveStatusUI(holder.findView(R.id.v_living),item.mLiveStatus);

        holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // tOptUser is not checked here because only lMomId from the interaction data is
                // needed to open the detail page.
                if(item.mMsgItem!=null && item.mInteractData!=null) {
                    NikoDynamicDetailActivity.launch(v.getContext(), item.mInteractData.lMomId);
                    NikoTrackerManager.getInstance().onEvent(EventEnum.GIVE_LIKE_CONTENT_CLICK, "result", "to_dynamicdetail");
                }else {
                    LogUtils.e("position:"+position+"  state: null");
                }
            }
        });

        holder.findView(R.id.avatar_img).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // These checks run again at click time since the handler reads the captured item's
                // fields when tapped, not when bound.
                if(item.mMsgItem!=null && item.mInteractData!=null && item.mInteractData.tOptUser!=null) {
                    NikoPersonalHomepageActivity.launch(v.getContext(), item.mInteractData.tOptUser.lUserId,"praise_me");
                    NikoTrackerManager.getInstance().onEvent(EventEnum.GIVE_LIKE_CONTENT_CLICK, "result", "to_homepage");
                }else {
                    LogUtils.e("position:"+position+"  state: null");
                }
            }
        });
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_item_praise_me;
    }

    public boolean isForViewType(CommunityItemCommentData mItem, int position) {
        // Relies on mItem and its mMsgItem being non-null.
        return mItem.mMsgItem.getMsgType() == 9;
    }

}
