/*
 * Binds one followed-anchor bean to a row: anchor name, avatar image, and a live indicator shown
 * only while streaming. The bean's position is recorded on it and the bean is stored as the row's
 * tag, so the shared debounced click listener can identify the tapped item. The avatar's image
 * cache is cleared when the row detaches.
 */
package com.dallevex.niko.homepage.ui.adapter.binder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.internal.DebouncingOnClickListener;

import com.dallevex.niko.R;
import com.dallevex.niko.homepage.data.bean.NikoFollowUserBean;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

/**
 * des:关注的item
 */

public class NikoFollowUserBinder extends BaseItemViewBinder<NikoFollowUserBean> {

    /**
     * One listener instance is shared by every row, and each row's tag tells it which bean was
     * tapped.
     */
    private DebouncingOnClickListener mListener;
    public NikoFollowUserBinder(DebouncingOnClickListener listener) {
        mListener = listener;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_item_follow;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoFollowUserBean bean, int position) {
        holder.setText(R.id.tv_user, bean.mLiveRoomRsp.sAnchorName);
        // Only a stream status of 1 shows the live indicator; any other value hides it with GONE.
        if ( bean.mLiveRoomRsp.iLiveStreamStatus == 1) {
            holder.findView(R.id.shake_vg).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.shake_vg).setVisibility(View.GONE);
        }
        ImageLoadManager.getInstance().with(holder.itemView.getContext())
                .url(bean.mLiveRoomRsp.sAnchorAvatarUrl, RequestConfig.UrlSize.SMALL)
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .into(holder.findView(R.id.iv_avatar));

        // The position is stored on the bean before it is tagged, so click handling can read both
        // from the view.
        bean.setViewPosition(position);
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(mListener);
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Releases the avatar's cached load so that a detached row does not keep its image.
        ImageView ivAvatar = (ImageView) holder.findView(R.id.iv_avatar);
        ImageLoadManager.getInstance().clearViewCache(ivAvatar);

    }
}
