/*
 * Renders watch-record list entries whose wrapper type is 2 as live-room rows, as one delegate
 * among others that share the adapter's item list. The adapter supplies the layout inflater and
 * the click listener. isForViewType picks the rows, onCreateViewHolder inflates a row whose fields
 * are bound by resource id, and onBindViewHolder fills in the cover, avatar, name, viewer count
 * and live state from the bean's live room. The holder forwards cover and avatar clicks to the
 * adapter's listener with the whole row view, whose tag holds the bound bean.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.UIUtil;
import com.dallevex.niko.common.widget.NiMoFitScaleImageView;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.NikoWatchRecordDetailAdapter;
import com.dallevex.niko.explore.bean.NikoWatchRecordBean;
import com.dallevex.niko.homepage.data.bean.HomeRoomScreenShotBean;
import com.dallevex.niko.homepage.util.NumberConvertUtil;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

public class WatchRecordOnLiveDelegate extends AdapterDelegate<List<DataWrapper>> {

    private static final String TAG = "WatchRecordOnLiveDelegate";

    /**
     * Shared with every holder created here, which uses it for the inflater and the click
     * listener.
     */
    private NikoWatchRecordDetailAdapter mAdapter;

    public WatchRecordOnLiveDelegate(NikoWatchRecordDetailAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // Guards positions past the end, so a stale position answers false instead of throwing.
        if (position >= items.size()) {
            return false;
        }
        return items.get(position).type == 2;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new OnLiveItemViewHolder(mAdapter.getInflater().inflate(R.layout.niko_watch_record_onlive_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Assumes every type-2 wrapper carries a NikoWatchRecordBean with a non-null live room; a
        // wrapper holding another data class throws ClassCastException here.
        NikoWatchRecordBean nikoWatchRecordBean = (NikoWatchRecordBean) items.get(position).data;
        OnLiveItemViewHolder onLiveItemViewHolder = (OnLiveItemViewHolder) holder;


        // Clears the recycled holder's cover and its pending load, so with no screenshots, or none
        // keyed 2, the cover is the placeholder, not the previous room's image.
        ImageLoadManager.getInstance().clearViewCache(onLiveItemViewHolder.ivCover);
        if (nikoWatchRecordBean.getLiveRoom().getRoomScreenshots() != null && nikoWatchRecordBean.getLiveRoom().getRoomScreenshots().size() > 0) {
            // Cover uses the first screenshot whose key is 2
            for (HomeRoomScreenShotBean shotBean : nikoWatchRecordBean.getLiveRoom().getRoomScreenshots()) {
                if (shotBean.getKey() == 2) {
                    ImageLoadManager.getInstance().with(NiMoApplication.getContext())
                            .url(shotBean.getUrl(), RequestConfig.UrlSize.SMALL)
                            .placeHolder(R.drawable.place_holder_live_room)
                            .error(R.drawable.place_holder_live_room)
                            .into(onLiveItemViewHolder.ivCover);
                    // Stops at the first match, so a later key-2 screenshot does not start a
                    // second request into the same view.
                    break;
                }
            }
        }

        // The avatar is requested on every bind, circle-cropped, with the circular placeholder
        // shown while loading and on error.
        ImageLoadManager.getInstance()
                .with(NiMoApplication.getContext())
                .url(nikoWatchRecordBean.getLiveRoom().getAnchorAvatarUrl(), RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(onLiveItemViewHolder.ivAvatar);

        onLiveItemViewHolder.tvUserName.setText(nikoWatchRecordBean.getLiveRoom().getAnchorName());
        onLiveItemViewHolder.tvCount.setText(NumberConvertUtil.formatNumberText(nikoWatchRecordBean.getLiveRoom().getViewerNum()));
        // Click handlers receive only itemView, so this tag is how they get back the bean for this
        // row.
        onLiveItemViewHolder.itemView.setTag(nikoWatchRecordBean);
        UIUtil.showLiveStateIcon(onLiveItemViewHolder.itemView.getContext(), onLiveItemViewHolder.liveStateTv, nikoWatchRecordBean.getLiveRoom().getLiveState());

    }

    /**
     * Inner (non-static) class so its click handlers can read the delegate's mAdapter.
     */
    public class OnLiveItemViewHolder extends BaseBindViewHolder {

        @BindView(R.id.iv_cover)
        NiMoFitScaleImageView ivCover;

        @BindView(R.id.tv_count)
        TextView tvCount;

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;

        @BindView(R.id.tv_user_name)
        TextView tvUserName;

        @BindView(R.id.tv_live_state)
        TextView liveStateTv;


        public OnLiveItemViewHolder(View itemView) {
            super(itemView);

            // Listeners are attached once per holder, not on each bind, and look up the adapter's
            // listener at click time, so a listener set later still gets clicks; with no adapter
            // or no listener the click is dropped.
            ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null && mAdapter.getItemClickListener() != null) {
                        mAdapter.getItemClickListener().onLiveItemClick(itemView);
                    }
                }
            });

            // Avatar clicks go to onAvatarClick with the same row view, under the same null
            // checks.
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null && mAdapter.getItemClickListener() != null) {
                        mAdapter.getItemClickListener().onAvatarClick(itemView);
                    }
                }
            });


        }
    }
}
