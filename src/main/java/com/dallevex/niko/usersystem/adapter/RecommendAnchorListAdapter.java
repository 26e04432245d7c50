/*
 * Binds rows of recommended anchors, each showing avatar, name, category label and follower count.
 * The login state, read from UserMgr on every bind, decides which of two controls a row shows. A
 * logged-in user sees a follow button reflecting whether the anchor is already followed, and a
 * logged-out user sees a select toggle reflecting whether it is selected. Both controls send the
 * same callback to the inherited item click listener with the bound item and position, so the
 * listener tells them apart by the clicked view. Follow and select state are read from the items,
 * so a row shows a change only after it is bound again.
 */
package com.dallevex.niko.usersystem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;
import com.dallevex.niko.usersystem.bean.RecommendAnchorItem;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.udb.UserMgr;

public class RecommendAnchorListAdapter extends BaseRcvAdapter<RecommendAnchorItem,RecommendAnchorListAdapter.RecommendAnchorViewHolder> {

    @Override
    public RecommendAnchorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_list_item_recommend_anchor, parent, false);

        return new RecommendAnchorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendAnchorViewHolder holder, int position) {
        // Kept final so the click handlers below capture the item bound to this row.
        final RecommendAnchorItem bean = mDataList.get(position);

        // Loads through the application context rather than the view's, and sets an error image
        // but no placeholder.
        ImageLoadManager.getInstance().with(NiMoApplication.getContext())
                .url(bean.getAnchorData().getAnchorImage())
                .error(R.drawable.place_holder_avatar_circle)
                .into(holder.ivAvatar);
        holder.tvNickname.setText(bean.getAnchorData().getAnchorName());
        holder.tvGameType.setText(bean.getAnchorData().getTypeLabel());

        if (UserMgr.getInstance().isLogged()) {
            // Both visibility pairs are set in each branch because holders are reused, and a row
            // bound while logged out may next be bound while logged in.
            holder.lnFollow.setVisibility(View.VISIBLE);
            holder.lnSelect.setVisibility(View.GONE);

            holder.tvLoginFansCount.setVisibility(View.VISIBLE);
            // The count is turned into text and filled into the followers format string, so a fan
            // count of 250 inserts "250".
            holder.tvLoginFansCount.setText(String.format(ResourceUtils.getString(R.string.followers), String.valueOf(bean.getAnchorData().getFanCount())));

            // Follow state sets text, text color and icon together so the three stay in step.
            if (bean.isHasFollow()) {
                holder.tvFollow.setText(R.string.has_follow);
                holder.tvFollow.setTextColor(ResourceUtils.getColor(R.color.follow_recommend_text_followed));
                holder.ivFollow.setImageResource(R.drawable.ic_follow_recommend_followed);
            } else {
                holder.tvFollow.setText(R.string.follow);
                holder.tvFollow.setTextColor(ResourceUtils.getColor(R.color.common_font_purple));
                holder.ivFollow.setImageResource(R.drawable.ic_follow_recommend_follow);
            }
        } else {
            holder.lnFollow.setVisibility(View.GONE);
            holder.lnSelect.setVisibility(View.VISIBLE);

            holder.tvLoginFansCount.setVisibility(View.GONE);
            // Logged out, the count goes into a separate text view, while the logged-in count view
            // is hidden above.
            holder.tvUnloginFansCount.setText(String.format(ResourceUtils.getString(R.string.followers), String.valueOf(bean.getAnchorData().getFanCount())));

            // The toggle icon follows the item's selected flag on every bind.
            holder.ivSelect.setImageResource(bean.isHasSelected() ? R.drawable.ic_follow_recommend_selected : R.drawable.ic_follow_recommend_unselected);
        }

        // The select and follow handlers make identical calls, so the listener must check the
        // passed view to tell which control was tapped.
        holder.lnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickListener!=null){
                    mItemClickListener.onItemClick(view,bean,position);
                }
            }
        });

        holder.lnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickListener!=null){
                    mItemClickListener.onItemClick(view,bean,position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class RecommendAnchorViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvNickname;
        TextView tvLoginFansCount;
        TextView tvUnloginFansCount;
        TextView tvGameType;
        ImageView ivSelect;
        LinearLayout lnSelect;
        TextView tvFollow;
        ImageView ivFollow;
        LinearLayout lnFollow;

        /**
         * Each view is looked up once per holder, so binding reuses these references instead of
         * searching the layout again.
         */
        public RecommendAnchorViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_anchor_avatar);
            tvNickname = itemView.findViewById(R.id.tv_anchor_nickname);
            tvLoginFansCount = itemView.findViewById(R.id.tv_login_anchor_fans);
            tvUnloginFansCount = itemView.findViewById(R.id.tv_unlogin_anchor_fans);
            tvGameType = itemView.findViewById(R.id.tv_anchor_game);
            ivSelect = itemView.findViewById(R.id.iv_anchor_select);
            lnSelect = itemView.findViewById(R.id.ln_follow_select);
            tvFollow = itemView.findViewById(R.id.tv_follow_tips);
            ivFollow = itemView.findViewById(R.id.iv_anchor_follow);
            lnFollow = itemView.findViewById(R.id.ln_follow_follow);
        }
    }
}
