/*
 * Shows a feedback thread as rows, each pairing the user's message on the right with an optional
 * reply on the left. Each FeedbackDetailDataBean fills one ReplyMsgViewHolder. Empty strings
 * decide which parts are hidden. The right-side avatar comes from the logged-in user rather than
 * from the bean.
 */
package com.dallevex.niko.usersystem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;
import com.dallevex.niko.usersystem.bean.FeedbackDetailDataBean;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.udb.UserMgr;

public class FeedbackDetailAdapter extends BaseRcvAdapter<FeedbackDetailDataBean, FeedbackDetailAdapter.ReplyMsgViewHolder> {

    @Override
    public ReplyMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_reply, parent, false);
        return new ReplyMsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReplyMsgViewHolder holder, final int position) {
        FeedbackDetailDataBean bean = mDataList.get(position);
        // The right-side timestamp is hidden when the post time is empty.
        if(!CommonUtil.isEmpty(bean.getPostTimeStr())){
            holder.tvRightTime.setVisibility(View.VISIBLE);
            holder.tvRightTime.setText(bean.getPostTimeStr());
        }else {
            holder.tvRightTime.setVisibility(View.GONE);
        }
        if(!CommonUtil.isEmpty(bean.getDetail())){
            holder.tvRightContent.setText(bean.getDetail());
            // The avatar is loaded only when the detail text is non-empty and a user is logged in.
            // Otherwise this bind leaves the avatar view unchanged.
            if (UserMgr.getInstance().isLogged()) {
                ImageLoadManager.getInstance()
                        .with(NiMoApplication.getContext())
                        .url(UserMgr.getInstance().getUserInfo().avatarUrl)
                        .into(holder.ivRightAvatar);
            }
        }

        // With a reply, its text and avatar are shown and its time is shown only if non-empty.
        // Without a reply, all three left-side views are hidden.
        if(!CommonUtil.isEmpty(bean.getReply())){
            holder.tvLeftContent.setVisibility(View.VISIBLE);
            holder.tvLeftContent.setText(bean.getReply());
            holder.ivLeftAvatar.setVisibility(View.VISIBLE);
            if(!CommonUtil.isEmpty(bean.getReplyTimeStr())){
                holder.tvLeftTime.setVisibility(View.VISIBLE);
                holder.tvLeftTime.setText(bean.getReplyTimeStr());
            }
        }else {
            holder.ivLeftAvatar.setVisibility(View.GONE);
            holder.tvLeftTime.setVisibility(View.GONE);
            holder.tvLeftContent.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Caches the six views of mine_item_reply; the right views hold the user's side and the left
     * views hold the reply.
     */
    public static class ReplyMsgViewHolder extends RecyclerView.ViewHolder {

        TextView tvRightTime;
        TextView tvRightContent;
        TextView tvLeftTime;
        TextView tvLeftContent;
        ImageView ivRightAvatar;
        ImageView ivLeftAvatar;

        public ReplyMsgViewHolder(View itemView) {
            super(itemView);
            tvRightTime = itemView.findViewById(R.id.tv_right_time);
            tvRightContent = itemView.findViewById(R.id.tv_right_content);
            tvLeftTime = itemView.findViewById(R.id.tv_left_time);
            tvLeftContent = itemView.findViewById(R.id.tv_left_content);
            ivRightAvatar = itemView.findViewById(R.id.iv_right_avatar);
            ivLeftAvatar = itemView.findViewById(R.id.iv_left_avatar);
        }
    }
}
