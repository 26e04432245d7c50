package com.dallevex.niko.usersystem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;
import com.dallevex.niko.usersystem.bean.FeedbackDataBean;

public class FeedbackListAdapter extends BaseRcvAdapter<FeedbackDataBean, FeedbackListAdapter.FeedbackViewHolder> {

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_feedback, parent, false);
        return new FeedbackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, final int position) {
        final FeedbackDataBean bean = mDataList.get(position);
        // The parent type name is checked, but the sub type name is what is shown.
        if(!CommonUtil.isEmpty(bean.getParentTypeName())){
            holder.tvFeedbackName.setText(bean.getSubTypeName());
        }
        // Status 6 shows the status marker.
        if(bean.getStatus() == 6){
            holder.tvFeedbackStatus.setVisibility(View.VISIBLE);
        }else {
            holder.tvFeedbackStatus.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickListener != null){
                    // Opening an item with status 6 changes it to 2 in memory before the listener
                    // runs, so a later rebind hides the marker.
                    if(bean.getStatus() == 6){
                        bean.setStatus(2);
                    }
                    mItemClickListener.onItemClick(view, bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class FeedbackViewHolder extends RecyclerView.ViewHolder {

        TextView tvFeedbackName;
        TextView tvFeedbackStatus;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            tvFeedbackName = itemView.findViewById(R.id.tv_feedback_name);
            tvFeedbackStatus = itemView.findViewById(R.id.tv_feedback_status);
        }
    }
}
