/*
 * Adapter for a single-choice list of feedback types. selectPos holds the chosen row, starting at
 * the first. onBindViewHolder styles that row as chosen and all others as plain. A tap updates
 * selectPos and forwards the item to mItemClickListener.
 */
package com.dallevex.niko.usersystem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;
import com.dallevex.niko.usersystem.bean.FeedbackTypeDataBean;

public class FeedbackTypeAdapter extends BaseRcvAdapter<FeedbackTypeDataBean, FeedbackTypeAdapter.FeedbackTypeViewHolder> {

    /**
     * Index into mDataList; 0 means the first type is chosen before any tap.
     */
    private int selectPos = 0;

    @Override
    public FeedbackTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_type, parent, false);
        return new FeedbackTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedbackTypeViewHolder holder, final int position) {
        holder.tvTypeName.setText(mDataList.get(position).getName());
        // The chosen row gets selected state, a check icon and purple text; other rows get no icon
        // and gray text.
        if (position == selectPos) {
            holder.itemView.setSelected(true);
            holder.ivChoose.setImageResource(R.drawable.ic_choose);
            holder.tvTypeName.setTextColor(ResourceUtils.getColor(R.color.common_font_purple));
        } else {
            holder.itemView.setSelected(false);
            holder.ivChoose.setImageBitmap(null);
            holder.tvTypeName.setTextColor(ResourceUtils.getColor(R.color.common_font_gray_title));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the field is changed here; rows show the new choice the next time they are
                // bound.
                selectPos = position;
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, mDataList.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Holds the check icon and the name text of item_feedback_type.
     */
    public static class FeedbackTypeViewHolder extends RecyclerView.ViewHolder {

        ImageView ivChoose;
        TextView tvTypeName;

        public FeedbackTypeViewHolder(View itemView) {
            super(itemView);
            ivChoose = itemView.findViewById(R.id.iv_choose);
            tvTypeName = itemView.findViewById(R.id.tv_type_name);
        }
    }
}
