/*
 * Binds a row of four community buttons (seen, follow, praise, comment) for the IM list. Each bind
 * sets all four buttons' enabled state from the one mIsBtnEnabled flag and attaches the single
 * click listener given to the constructor. It shows each red dot only when its matching
 * new-message count is positive. Because all four buttons share one listener, that listener has to
 * tell them apart from the clicked view.
 */
package com.dallevex.niko.firstpage.binder.im;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.bean.NikoImCommunityBinderBean;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

import org.jetbrains.annotations.NotNull;

public class NikoImCommunityBinder extends BaseItemViewBinder<NikoImCommunityBinderBean> {
    public static int LAYOUT_ID = R.layout.niko_item_im_community;
    public static int MAX_PRE_INFLATE_NUM = 1;
    /**
     * Set once in the constructor and reused by every holder this binder binds.
     */
    private View.OnClickListener mListener;

    public NikoImCommunityBinder(View.OnClickListener clickListener) {
        super(true);
        mListener = clickListener;
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // Adds nothing to the base implementation, so holders are created exactly as the
        // superclass creates them.
        return super.onCreateViewHolder(inflater, root);
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoImCommunityBinderBean nikoImCommunityBinderBean, int position) {
        // The enabled state is set again on every bind so a recycled holder never keeps the
        // previous item's state.
        holder.findView(R.id.btn_seen_me).setEnabled(nikoImCommunityBinderBean.mIsBtnEnabled);
        holder.findView(R.id.btn_follow_me).setEnabled(nikoImCommunityBinderBean.mIsBtnEnabled);
        holder.findView(R.id.btn_praise_me).setEnabled(nikoImCommunityBinderBean.mIsBtnEnabled);
        holder.findView(R.id.btn_comment_me).setEnabled(nikoImCommunityBinderBean.mIsBtnEnabled);

        holder.findView(R.id.btn_seen_me).setOnClickListener(mListener);
        holder.findView(R.id.btn_follow_me).setOnClickListener(mListener);
        holder.findView(R.id.btn_praise_me).setOnClickListener(mListener);
        holder.findView(R.id.btn_comment_me).setOnClickListener(mListener);

        // A count of zero or below hides the dot with GONE, which also removes its space; for
        // example, 3 shows the dot and 0 hides it.
        holder.setVisibility(R.id.tv_red_dot_seen_me, nikoImCommunityBinderBean.NewMsgCountSeenMe > 0 ? View.VISIBLE : View.GONE);
        holder.setVisibility(R.id.tv_red_dot_follow_me, nikoImCommunityBinderBean.NewMsgCountFollowMe > 0 ? View.VISIBLE : View.GONE);
        holder.setVisibility(R.id.tv_red_dot_praise_me, nikoImCommunityBinderBean.NewMsgCountPraiseMe > 0 ? View.VISIBLE : View.GONE);
        holder.setVisibility(R.id.tv_red_dot_comment_me, nikoImCommunityBinderBean.NewMsgCountCommentMe > 0 ? View.VISIBLE : View.GONE);
    }
}
