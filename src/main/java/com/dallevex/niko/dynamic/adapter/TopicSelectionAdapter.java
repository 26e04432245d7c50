/*
 * Lists topic keywords to pick from. Each row inflates niko_item_topic_selection and shows the
 * keyword's name, a localized line built from its iCommentCount, and a cover image loaded from
 * sIcoUrl. Taps are reported through the base adapter's mItemClickListener, with the keyword and
 * its position.
 */
package com.dallevex.niko.dynamic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.MomentKeyword;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.CommonApplication;

public class TopicSelectionAdapter extends BaseRcvAdapter<MomentKeyword, TopicSelectionAdapter.TopicSelectionViewHolder> {
    @NonNull
    @Override
    public TopicSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.niko_item_topic_selection, parent, false);
        return new TopicSelectionViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicSelectionViewHolder holder, int position) {
        MomentKeyword momentKeyword = mDataList.get(position);
        holder.mTvTopicName.setText(momentKeyword.getSName());
        // formatNumberText turns iCommentCount into display text that fills the
        // niko_topic_has_content format string, which is read through the application context.
        holder.mTvTopicInfo.setText(CommonApplication.getContext().getString(R.string.niko_topic_has_content, NumberConvertUtil.formatNumberText(momentKeyword.iCommentCount)));
        // Loads with the image view's own context. The live-room placeholder shows while the image
        // is loading and also stays if loading fails.
        ImageLoadManager.getInstance().with(holder.mTopicCoverImage.getContext())
                .url(momentKeyword.sIcoUrl)
                .placeHolder(R.drawable.place_holder_live_room)
                .error(R.drawable.place_holder_live_room)
                .into(holder.mTopicCoverImage);

        // A new listener is set on each bind and replaces the previous one. When tapped, it looks
        // up the item by the position captured at bind time; taps do nothing while no item
        // listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, mDataList.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (mDataList != null) {
            return mDataList.size();
        }
        return 0;
    }

    /**
     * Looks up the three child views by id once per inflated row, so binding does not search the
     * view hierarchy again.
     */
    public static class TopicSelectionViewHolder extends RecyclerView.ViewHolder {
        ImageView mTopicCoverImage;
        TextView mTvTopicName;
        TextView mTvTopicInfo;

        public TopicSelectionViewHolder(@NonNull View itemView) {
            super(itemView);
            mTopicCoverImage = itemView.findViewById(R.id.iv_moment_topic_image);
            mTvTopicName = itemView.findViewById(R.id.iv_moment_topic_name);
            mTvTopicInfo = itemView.findViewById(R.id.iv_moment_topic_info);
        }
    }
}
