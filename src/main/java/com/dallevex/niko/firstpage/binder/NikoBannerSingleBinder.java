/*
 * Binds a single banner image from a NikoBannerTarsBean into a list card. The bean is set as the
 * card's tag for the shared click listener, and the image is cleared when the holder is recycled.
 */
package com.dallevex.niko.firstpage.binder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.firstpage.bean.NikoBannerTarsBean;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.CommonApplication;

public class NikoBannerSingleBinder extends BaseItemViewBinder<NikoBannerTarsBean> {
    public static int LAYOUT_ID = R.layout.niko_home_banner_item_layout;
    public static int MAX_PRE_INFLATE_NUM = 3;
    private View.OnClickListener mListener;

    public NikoBannerSingleBinder(View.OnClickListener listener) {
        super(true);
        this.mListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }


    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoBannerTarsBean item, int position) {
        ImageView bannerImage = (ImageView) holder.findView(R.id.iv_banner);
        // Glide loads through the application context, so the request is not tied to an activity.
        // The same round placeholder shows while loading and on error, the transformed result is
        // what gets cached on disk, and the image is center-cropped before the rounded-corner
        // transform is applied.
        Glide.with(CommonApplication.getContext())
                .load(item.getSUrl())
                .placeholder(R.drawable.place_holder_banner_circle)
                .error(R.drawable.place_holder_banner_circle)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .bitmapTransform(ImageUtil.getCenterCrop(), ImageUtil.getLiveRoomItemRoundCornerTrans())
                .into(bannerImage);

        // The tag lets the listener read the clicked banner's bean.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(mListener);
    }

    @Override
    protected void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView bannerImage = (ImageView) holder.findView(R.id.iv_banner);
        ImageLoadManager.getInstance().clearViewCache(bannerImage);
    }
}
