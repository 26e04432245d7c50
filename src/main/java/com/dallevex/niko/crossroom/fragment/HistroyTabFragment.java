/*
 * History tab: loads past link partners by item offset through loadHistoryList, shows each
 * HisMcUser with name, level, avatar, privileges, status and link count, and sends an invite
 * tagged WHERE_HISTORY from a row's link button. It keeps the base class's default current-item
 * behaviour.
 */
package com.dallevex.niko.crossroom.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.HisMcUser;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

import huya.com.libcommon.widget.MarqueeTextView;

import java.util.Locale;

public class HistroyTabFragment extends BaseTabFragment<HisMcUser> {

    /**
     * Offset of the next history request; for example, with 20 rows loaded, load-more asks from
     * 20.
     */
    private int mLastPosition;

    public static HistroyTabFragment newInstance() {
        return new HistroyTabFragment();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new Adapter();
    }

    @Override
    protected void onLoadMore() {
        // mLastPosition is reset to 0 in onRefresh and advanced here to the number of loaded items.
        mLastPosition = mDataList != null ? mDataList.size() : 0;
        presenter.loadHistoryList(mLastPosition);
    }

    @Override
    protected void onRefresh() {
        // A refresh asks again from offset 0, and its rows replace the list in onLoadDataSuccess.
        mLastPosition = 0;
        presenter.loadHistoryList(mLastPosition);
    }

    @Override
    protected String getNoDataTipsText() {
        return ResourceUtils.getString(R.string.anchor_no_his_link_tips);
    }

    @Override
    protected boolean isNeedLoadMore() {
        return true;
    }

    @Override
    protected boolean isNeedPullRefresh() {
        return true;
    }

    class VH extends RecyclerView.ViewHolder {
        NikoAvatarView avatar;
        ImageView imgState;
        TextView nick;
        TextView state;
        MarqueeTextView btnLink;
        TextView tvLevel;
        NikoSVGAAnimView ivMedal;
        TextView tvLinkCount;

        VH(View v) {
            super(v);
            avatar = v.findViewById(R.id.img_avatar);
            imgState = v.findViewById(R.id.img_state);
            nick = v.findViewById(R.id.tv_nick);
            state = v.findViewById(R.id.tv_state);
            btnLink = v.findViewById(R.id.btn_link);
            tvLevel = v.findViewById(R.id.tv_level);
            ivMedal = v.findViewById(R.id.iv_medal);
            tvLinkCount = v.findViewById(R.id.tv_link_count);

            btnLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position comes from the tag set during binding, so the invite targets the
                    // row this holder last showed.
                    int position = (int) v.getTag();
                    if (position != -1) {
                        HisMcUser itemData = mDataList.get(position);
                        inviteAnchor(false, itemData.sName, itemData.sImageUrl, itemData.lUid, itemData.lRoomId, itemData.vPrivilegeList, WHERE_HISTORY);
                        reportInvite(itemData.iStatus, WHERE_HISTORY);
                    }
                }
            });
        }
    }

    class Adapter extends RecyclerView.Adapter<VH> {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_link_anchor_history_list, parent, false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            HisMcUser itemData = mDataList.get(position);
            holder.nick.setText(itemData.sName);
            holder.nick.requestLayout();
            NikoUserLevelModel.getInstance().setRankIcon(holder.tvLevel, CommonUtil.dp2px(16.0F), 10.0F, itemData.iLevel);

            holder.avatar.setAvatarUrl(itemData.sImageUrl);
            // Reset before showPrivilege so a reused holder does not keep decorations from another
            // row.
            holder.avatar.setWidgetResId(0);
            holder.ivMedal.setImageResource(0);
            // The link count is put into the localized anchor_link_count format with the default
            // locale.
            holder.tvLinkCount.setText(String.format(Locale.getDefault(), ResourceUtils.getString(R.string.anchor_link_count), itemData.iCount));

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
