/*
 * Friends tab: loads friends page by page through loadFriendList, shows each UserFriend's name,
 * level, avatar, privileges and status, and sends an invite tagged WHERE_FRIEND when a row's link
 * button is clicked. After each refresh or empty result it reports item 0 to the listener if any
 * friend is not offline, otherwise item 1.
 */
package com.dallevex.niko.crossroom.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.UserFriend;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

import huya.com.libcommon.widget.MarqueeTextView;

import java.util.List;

public class FriendListTabFragment extends BaseTabFragment<UserFriend> {

    /**
     * Zero-based page index: 0 after onRefresh, plus one on each load-more, so the first load-more
     * asks for page 1.
     */
    private int mPageNo;

    public static FriendListTabFragment newInstance() {
        return new FriendListTabFragment();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new Adapter();
    }

    @Override
    protected void onLoadMore() {
        // The index moves forward before the request, whatever the result.
        mPageNo++;
        presenter.loadFriendList(mPageNo);
    }

    @Override
    protected void changeCurrentItemIfNeed(List<UserFriend> list) {
        boolean hasLiveFriend = false;
        for (UserFriend item : list) {
            if (item.iStatus != STATE_OFFLINE) {
                hasLiveFriend = true;
                break;
            }
        }
        if (mListener != null) {
            if (hasLiveFriend) {
                mListener.onCurrentItemChanged(0);
            } else {
                mListener.onCurrentItemChanged(1);
            }
        }
    }

    @Override
    protected void onRefresh() {
        mPageNo = 0;
        presenter.loadFriendList(mPageNo);
    }


    @Override
    protected String getNoDataTipsText() {
        return ResourceUtils.getString(R.string.anchor_no_friends_tips);
    }

    @Override
    protected boolean isNeedLoadMore() {
        return true;
    }

    @Override
    protected boolean isNeedPullRefresh() {
        return true;
    }

    /**
     * Holds one row's views; the click listener is set once per holder and reads the row from the
     * tag.
     */
    class VH extends RecyclerView.ViewHolder {
        NikoAvatarView avatar;
        ImageView imgState;
        TextView nick;
        TextView state;
        MarqueeTextView btnLink;
        TextView tvLevel;
        NikoSVGAAnimView ivMedal;

        VH(View v) {
            super(v);
            avatar = v.findViewById(R.id.img_avatar);
            imgState = v.findViewById(R.id.img_state);
            nick = v.findViewById(R.id.tv_nick);
            state = v.findViewById(R.id.tv_state);
            btnLink = v.findViewById(R.id.btn_link);
            tvLevel = v.findViewById(R.id.tv_level);
            ivMedal = v.findViewById(R.id.iv_medal);

            btnLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the adapter position written in onBindViewHolder, so the click
                    // uses the row last bound to this holder.
                    int position = (int) v.getTag();
                    if (position != -1) {
                        UserFriend itemData = mDataList.get(position);
                        inviteAnchor(false, itemData.sName, itemData.sImageUrl, itemData.lUid, itemData.lRoomId, itemData.vPrivilegeList, WHERE_FRIEND);
                        reportInvite(itemData.iStatus, WHERE_FRIEND);
                    }
                }
            });
        }
    }

    class Adapter extends RecyclerView.Adapter<VH> {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_link_anchor_friend_list, parent, false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Reads mDataList directly, so the list must be changed only along with the notify
            // calls in onLoadDataSuccess.
            UserFriend itemData = mDataList.get(position);
            holder.nick.setText(itemData.sName);
            holder.nick.requestLayout();
            NikoUserLevelModel.getInstance().setRankIcon(holder.tvLevel, CommonUtil.dp2px(16.0F), 10.0F, itemData.iLevel);

            holder.avatar.setAvatarUrl(itemData.sImageUrl);
            // The widget and medal are cleared before showPrivilege because holders are reused,
            // and a row without privileges would otherwise keep the previous row's decorations.
            holder.avatar.setWidgetResId(0);
            holder.ivMedal.setImageResource(0);
            holder.btnLink.setTag(position);
            showPrivilege(itemData.vPrivilegeList, holder.avatar, holder.ivMedal);

            changeStateUI(itemData.iStatus, holder.imgState, holder.state, holder.btnLink);
        }

        @Override
        public int getItemCount() {
            // Returns 0 if mDataList is null, though the base class sets it when the fragment is
            // created.
            return mDataList != null ? mDataList.size() : 0;
        }
    }
}
