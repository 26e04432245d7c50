/*
 * Shows a nearby-person item whose attached moment has type 4 or 5. It sizes the cover image from
 * the first listed image's dimensions, loads the cover from the moment's video info, and reports a
 * tap on the video panel to the listener with the bound position and item. View creation is shared
 * with the parent class: mChildView is set before the parent's onCreateViewHolder runs, and
 * mRootView is read after it returns and wrapped in the holder.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.duowan.Show.ImageInfo;
import com.duowan.Show.NearbyUserAttaMoment;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.homepage.data.bean.NearPersonBean;

import huya.com.image.util.QCloudUrl;

import java.util.List;

/**
 * 附近视频
 */
public class NearMomentVideoDelegate extends NearMomentDelegate {

    public NearMomentVideoDelegate(BaseNearDelegate.OnItemClickListener listener) {
        super(listener);
    }

    @Override
    protected boolean isForViewType(@NonNull NearPersonBean item, int position) {
        // Only items the parent accepts are checked further. A different annex object or any other
        // moment type gives false.
        if (super.isForViewType(item, position)) {
            Object object = item.getAnnexObject();
            if (object instanceof NearbyUserAttaMoment) {
                NearbyUserAttaMoment momment = (NearbyUserAttaMoment) object;
                return momment.getIMomType() == 4 || momment.getIMomType() == 5;
            }
        }
        return false;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        mChildView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_near_person_item_moment_video, parent, false);
        // The parent call comes after mChildView is assigned, and the holder is built from
        // mRootView only once the parent has returned.
        super.onCreateViewHolder(parent);
        return new ItemViewHolder(mRootView);
    }

    @Override
    protected void onBindViewHolder(@NonNull final NearPersonBean item, final int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        // The parent binds its shared part first, so that part is filled even when the type checks
        // below return early.
        super.onBindViewHolder(item, position, viewHolder, payloads);
        if (!(viewHolder instanceof ItemViewHolder)) {
            return;
        }
        Object object = item.getAnnexObject();
        if (!(object instanceof NearbyUserAttaMoment)) {
            return;
        }
        NearbyUserAttaMoment momment = (NearbyUserAttaMoment) object;
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        LogUtils.i(momment);
        // Resizing needs existing layout params and at least one listed image. Otherwise the cover
        // keeps the size it already has, which may be a size set for an earlier item when the
        // holder is reused.
        if (null != holder.mIvVideoCover.getLayoutParams() && null != momment.vImageUrl && momment.vImageUrl.size() > 0) {
            ImageInfo imageInfo = momment.vImageUrl.get(0);
            Pair<Integer, Integer> pair = ImageUtil.calculateNearbySize(imageInfo.iWidth, imageInfo.iHeight);
            holder.mIvVideoCover.getLayoutParams().width = pair.first;
            holder.mIvVideoCover.getLayoutParams().height = pair.second;
            // The params object was changed in place. Setting it again applies the new width and
            // height.
            holder.mIvVideoCover.setLayoutParams(holder.mIvVideoCover.getLayoutParams());
        }
        // The cover URL and size come from tVideoInfo, not from vImageUrl. The placeholder
        // drawable shows while the image loads and also if loading fails.
        Glide.with(holder.itemView.getContext()).load(new QCloudUrl(momment.tVideoInfo.sImageUrl, momment.tVideoInfo.iVideoWidth, momment.tVideoInfo.iVideoHeight, QCloudUrl.DefaultThumbRule.getInstance())).placeholder(R.drawable.place_holder_live_room).error(R.drawable.place_holder_live_room).into(holder.mIvVideoCover);
        // The lambda captures this bind's position and item, so each rebind replaces the listener
        // with one for the new data.
        holder.mLlVideoPanel.setOnClickListener(view -> {
            if (null != mListener) {
                mListener.onMomentVideoClick(position, item);
            }
        });
    }

    /**
     * Both fields are set by the binding class when it is built and set back to null when it
     * unbinds.
     */
    public class ItemViewHolder extends BaseNearViewHolder {
        @BindView(R.id.ll_video_panel)
        public LinearLayout mLlVideoPanel;
        @BindView(R.id.iv_video_cover)
        public ImageView mIvVideoCover;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
