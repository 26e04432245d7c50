/*
 * Renders follow or fan entries as full-width rows with avatar, name, level icon and a live
 * indicator, for wrappers of type 2, 3, 5 or 6. Binding stores the whole DataWrapper as the row's
 * tag. The click listeners are created once per view holder and read that tag at click time, so a
 * recycled holder always acts on the entry it currently shows. Both clicks go to the adapter's
 * item click listener. A row tap reports an avatar click, and a tap on the live indicator starts
 * the live-room callback and logs a tracking event.
 */
package com.dallevex.niko.usersystem.adapter.followOrFans.delegate;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.usersystem.adapter.followOrFans.NikoIFollowOrFansAdapter;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.AbsViewHolder;

import java.util.Date;
import java.util.List;

public class HomepageItemAdapterDelegate extends AdapterDelegate<List<DataWrapper>> {

    private Date mTodayDate;
    private NikoIFollowOrFansAdapter mAdapter;
    private int mMaxWidth;


    public HomepageItemAdapterDelegate(NikoIFollowOrFansAdapter adapter) {
        mAdapter = adapter;
        mTodayDate = new Date();
        mMaxWidth = SystemUI.getScreenWidth() / 2;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        if (position >= items.size()) {
            return false;
        }
        int dataType = items.get(position).type;
        return (dataType == 5
                || dataType == 6
                || dataType == 2
                || dataType == 3);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        return new NoLiveItemViewHolder(mAdapter.getInflater()
                .inflate(R.layout.niko_homepage_item_follow_or_fans, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper dataWrapper = items.get(position);
        // The cast assumes every wrapper of the accepted types carries a NikoAnchorFollowInfoBean;
        // any other data throws ClassCastException here.
        NikoAnchorFollowInfoBean followInfoBean = (NikoAnchorFollowInfoBean) dataWrapper.data;
        NoLiveItemViewHolder itemViewHolder = (NoLiveItemViewHolder) holder;
        itemViewHolder.setSpanFull(true);
        // INVISIBLE rather than GONE keeps the indicator's space, so the row's layout is the same
        // whether or not the anchor is live.
        if (followInfoBean.isOnLive()) {
            itemViewHolder.mIvLive.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.mIvLive.setVisibility(View.INVISIBLE);
        }
        itemViewHolder.tv_userName.setText(followInfoBean.getAnchorName());
        ImageLoadManager.getInstance().with(itemViewHolder.itemView.getContext())
                .url(followInfoBean.getAnchorImage(), RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(itemViewHolder.iv_avatar);
        int dataType = dataWrapper.type;
        // The icon size comes from the dp28 dimension. When the bitmap is null the icon is cleared
        // so a recycled holder does not keep the previous level.
        Bitmap bitmap = NikoUserLevelModel.getInstance().getRankIconBitmapByLevel(itemViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.dp28), followInfoBean.getLevel());
        if (bitmap != null) {
            itemViewHolder.mIvLevel.setImageBitmap(bitmap);
        } else {
            itemViewHolder.mIvLevel.setImageDrawable(null);
        }
        // The tag is the wrapper, not the bean. Both click listeners unwrap it and check the data
        // type before calling back.
        itemViewHolder.itemView.setTag(dataWrapper);
    }


    /**
     * Built once per inflated row. Its view lookups and listeners are reused on every rebind.
     */
    public class NoLiveItemViewHolder extends AbsViewHolder {

        public TextView tv_userName;
        public ImageView iv_avatar, mIvLevel;
        public NiMoAnimationView mIvLive;

        public NoLiveItemViewHolder(final View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_userName = itemView.findViewById(R.id.tv_user_name);
            mIvLive = itemView.findViewById(R.id.lottie_living);
            mIvLevel = itemView.findViewById(R.id.iv_level);
            // Forced visible once here. onBindViewHolder never hides it and clears its image
            // instead when no icon exists.
            mIvLevel.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {//主播信息点击
                @Override
                public void onClick(View v) {
                    // Returns silently when no callback is registered or the row has not been
                    // bound yet.
                    if (mAdapter == null || mAdapter.getItemClickListener() == null || itemView.getTag() == null) {
                        return;
                    }
                    Object tag = itemView.getTag();
                    if (tag instanceof DataWrapper) {
                        DataWrapper tagData = (DataWrapper) tag;
                        if (tagData.data instanceof NikoAnchorFollowInfoBean) {
                            NikoAnchorFollowInfoBean data = (NikoAnchorFollowInfoBean) tagData.data;
                            mAdapter.getItemClickListener().OnAvatarClick(data);
                        }
                    }
                }
            });

            mIvLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter == null || mAdapter.getItemClickListener() == null || itemView.getTag() == null) {
                        return;
                    }
                    Object tag = itemView.getTag();
                    if (tag instanceof DataWrapper) {
                        DataWrapper tagData = (DataWrapper) tag;
                        if (tagData.data instanceof NikoAnchorFollowInfoBean) {
                            NikoAnchorFollowInfoBean data = (NikoAnchorFollowInfoBean) tagData.data;
                            // The resource event argument is null here, whereas the live card's
                            // click builds and passes one.
                            mAdapter.getItemClickListener().onLiveItemClick(data.getRoomID(), data.getAnchorID(), data.getStreamUrl(), data.getStream(), null);
                            // Adapter type 0 logs the follow-list event and any other type logs
                            // the fans-list event, both with from set to other_homepage.
                            NikoTrackerManager.getInstance().onEvent(mAdapter.getType() == 0 ? EventEnum.ME_FOLLOW_ENTER_LIVEROOM : EventEnum.ME_FANS_ENTER_LIVEROOM, "from", "other_homepage");
                        }
                    }
                }
            });
        }
    }

}
