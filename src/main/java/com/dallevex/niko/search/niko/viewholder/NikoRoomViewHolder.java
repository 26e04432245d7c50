/*
 * Binds one room search result to its row: the title, the popularity number, a live marker and a
 * small cover image, with a click that posts the room data on the event bus.
 */
package com.dallevex.niko.search.niko.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.SearchForRoomData;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.search.niko.event.NikoSearchRoomClickEvent;
import com.dallevex.niko.search.niko.item_bean.NikoItemInfoRoom;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

/**
 * One room among the mixed results: cover, title, heat and whether it is live; a tap posts
 * {@link NikoSearchRoomClickEvent}.
 */
public class NikoRoomViewHolder extends RecyclerView.ViewHolder {

    private final ImageView mIvCover;
    private final TextView mTvTitle;
    private final TextView mTvPopular;
    private final View mLiving;

    public NikoRoomViewHolder(View itemView) {
        super(itemView);
        mIvCover = itemView.findViewById(R.id.iv_cover);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvPopular = itemView.findViewById(R.id.tv_popular);
        mLiving = itemView.findViewById(R.id.shake_vg);
    }

    public void bindViewHolder(NikoItemInfoRoom item) {
        final SearchForRoomData data = item.mRoomData;
        // With no room data, a reused row keeps the previous item's texts, image and click
        // listener.
        if (data == null) {
            return;
        }
        mTvTitle.setText(data.sTitle);
        // The popularity goes through NumberConvertUtil.formatNumberText instead of being shown as
        // the raw integer.
        mTvPopular.setText(NumberConvertUtil.formatNumberText(data.iPopular));
        // A positive status shows the live marker; otherwise the marker is removed from the
        // layout.
        mLiving.setVisibility(data.iStatus > 0 ? View.VISIBLE : View.GONE);
        // No placeholder is set here, unlike the anchor avatar.
        ImageLoadManager.getInstance().with(itemView.getContext())
                .url(data.sCoverUrl, RequestConfig.UrlSize.SMALL)
                .into(mIvCover);
        // The listener is set on every bind, so the posted event carries the room now shown.
        itemView.setOnClickListener(v -> EventBusManager.post(new NikoSearchRoomClickEvent(data)));
    }
}
