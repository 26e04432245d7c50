/*
 * Binds one anchor search result to its row: the nickname, a live marker, a small avatar with a
 * circular placeholder, and a click that posts the anchor's data on the event bus.
 */
package com.dallevex.niko.search.niko.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.SearchForAnchorData;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.search.niko.event.NikoSearchAnchorClickEvent;
import com.dallevex.niko.search.niko.item_bean.NikoItemInfoAnchor;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

/**
 * One anchor among the mixed results: avatar, name and whether they are live; a tap posts
 * {@link NikoSearchAnchorClickEvent}.
 */
public class NikoAnchorViewHolder extends RecyclerView.ViewHolder {

    private final ImageView mIvAvatar;
    private final TextView mTvName;
    private final View mLiving;

    public NikoAnchorViewHolder(View itemView) {
        super(itemView);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvName = itemView.findViewById(R.id.tv_user);
        mLiving = itemView.findViewById(R.id.shake_vg);
    }

    public void bindViewHolder(NikoItemInfoAnchor item) {
        final SearchForAnchorData data = item.mAnchorData;
        // With no anchor data, a reused row keeps the texts, image and click listener from the
        // item bound before.
        if (data == null) {
            return;
        }
        mTvName.setText(data.sNickName);
        // Any positive status counts as live. Zero or a negative value sets the marker to GONE, so
        // it takes no space.
        mLiving.setVisibility(data.iStatus > 0 ? View.VISIBLE : View.GONE);
        ImageLoadManager.getInstance().with(itemView.getContext())
                .url(data.sAvatarUrl, RequestConfig.UrlSize.SMALL)
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .into(mIvAvatar);
        // The listener is replaced on every bind, so a recycled row posts the data of the item it
        // now shows.
        itemView.setOnClickListener(v -> EventBusManager.post(new NikoSearchAnchorClickEvent(data)));
    }
}
