/*
 * Adapter delegate for nearby-list items of type 1 whose attachment describes a live room. Row
 * creation inflates the live layout into mChildView before the base delegate runs and wraps
 * mRootView in the holder. Binding loads the attachment's cover image into the holder and sends
 * taps on the video panel to the listener's live-item callback.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.duowan.Show.NearbyUserAttaLive;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.data.bean.NearPersonBean;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

import java.util.List;

public class NearLiveDelegate extends BaseNearDelegate {

    public NearLiveDelegate(OnItemClickListener listener) {
        super(listener);
    }

    @Override
    protected boolean isForViewType(NearPersonBean item, int position) {
        return item.getType() == 1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Assigned ahead of the base call so that mChildView already holds this layout when the
        // base call runs; the returned holder wraps mRootView.
        mChildView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_near_person_item_live, parent, false);
        super.onCreateViewHolder(parent);
        return new ItemViewHolder(mRootView);
    }

    @Override
    protected void onBindViewHolder(NearPersonBean item, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        super.onBindViewHolder(item, position, holder, payloads);
        if (holder instanceof ItemViewHolder) {
            // Attachments of any other type get only the base binding.
            if (item.getAnnexObject() instanceof NearbyUserAttaLive) {
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                NearbyUserAttaLive attaLive = (NearbyUserAttaLive) item.getAnnexObject();
                // The cover is requested at the SMALL URL size and shows the same live-room
                // drawable while loading and on error. The request passes false to
                // memoCacheStrategy and uses Glide's DiskCacheStrategy.ALL, which keeps both the
                // source and the transformed image on disk.
                ImageLoadManager.getInstance().with(viewHolder.itemView.getContext())
                        .url(attaLive.getSUrl(), RequestConfig.UrlSize.SMALL)
                        .placeHolder(R.drawable.place_holder_live_room)
                        .error(R.drawable.place_holder_live_room)
                        .memoCacheStrategy(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.mIvLiveImage);
                // Taps are ignored when no listener was supplied; position is the value captured
                // at bind time.
                viewHolder.mRlVideoPanel.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onLivingItemClick(position, item);
                    }
                });
            }
        }
    }

    public class ItemViewHolder extends BaseNearViewHolder {
        @BindView(R.id.rl_video_panel)
        public RelativeLayout mRlVideoPanel;
        @BindView(R.id.iv_live_cover)
        public ImageView mIvLiveImage;

        public ItemViewHolder(View view) {
            super(view);
        }
    }
}
