/*
 * Handles banner rows inside the home RecyclerView's delegate scheme. isForViewType claims a
 * position when its wrapper has the banner type code. onBindViewHolder loads the banner URL into
 * the image with rounded center-crop transforms and tags the row with the bean. Clicks are
 * forwarded to the host adapter's item click listener, and recycled rows have their image cache
 * cleared.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.firstpage.bean.NikoBannerTarsBean;
import com.dallevex.niko.homepage.ui.adapter.NikoHomeRecyclerViewAdapter;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

public class BannerDelegate extends AdapterDelegate<List<DataWrapper>> {
    /**
     * The host adapter supplies the inflater and the click listener; holder clicks read it when
     * they happen.
     */
    private NikoHomeRecyclerViewAdapter mAdapter;

    public BannerDelegate(NikoHomeRecyclerViewAdapter adapter){
        this.mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {

        // Positions past the end are refused instead of throwing, so other delegates can be asked.
        if (position >= items.size()) {
            return false;
        }
        DataWrapper wrapper = items.get(position);

        // banner item type
        return wrapper.type == 536870912;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflated through the host adapter's inflater, with the parent used for layout params and
        // no attaching.
        return new ItemViewHolder(mAdapter.getInflater().inflate(R.layout.home_banner_item_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper dataWrapper = items.get(position);
        // A wrapper with the banner type but non-banner data is skipped, and the holder keeps
        // whatever it showed before.
        if (dataWrapper.data instanceof NikoBannerTarsBean) {
            final NikoBannerTarsBean bean = (NikoBannerTarsBean) dataWrapper.data;
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // The placeholder is also used on error, so a failed load never leaves the view blank.
            Glide.with(viewHolder.mIvBanner.getContext())
                    .load(bean.getSUrl())
                    .placeholder(R.drawable.place_holder_banner)
                    .error(R.drawable.place_holder_banner)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .skipMemoryCache(false)
                    .bitmapTransform(ImageUtil.getCenterCrop(), ImageUtil.getLiveRoomItemRoundCornerTrans())
                    .into(viewHolder.mIvBanner);
            // The position and the bean on the tag let the click handler find the banner from the
            // clicked view.
            bean.setViewPosition(position);
            viewHolder.itemView.setTag(bean);
        }
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The type is checked first because the method receives any recycled holder.
        if (holder instanceof ItemViewHolder) {
            ImageLoadManager.getInstance().clearViewCache(((ItemViewHolder) holder).mIvBanner);
        }
    }

    public class ItemViewHolder extends BaseBindViewHolder {

       @BindView(R.id.iv_banner) ImageView mIvBanner;

        public ItemViewHolder(View viewItem) {
            super(viewItem);
            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the adapter and its listener may be null at click time, so each is
                    // checked before dispatching.
                    if (null != mAdapter) {
                        if (mAdapter.getItemClickListener() != null) {
                            mAdapter.getItemClickListener().onBannerItemClick(view);
                        }
                    }
                }
            });
        }
    }
}
