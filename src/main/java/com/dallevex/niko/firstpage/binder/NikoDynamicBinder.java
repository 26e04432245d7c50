/*
 * Binds a moment card from a NikoDynamicBinderBean: a rounded cover image, up to four circular
 * user avatars and an animation. The bean is the card's tag for the shared click listener. The
 * animation plays while the card is attached to the window and pauses when it is detached, and the
 * cover's image state is cleared on recycling.
 */
package com.dallevex.niko.firstpage.binder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.firstpage.bean.NikoDynamicBinderBean;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

import org.jetbrains.annotations.NotNull;

/**
 * 首页动态
 */
@Deprecated
public class NikoDynamicBinder extends BaseItemViewBinder<NikoDynamicBinderBean> {
    public static int LAYOUT_ID = R.layout.niko_dynamic_item;
    public static int MAX_PRE_INFLATE_NUM = 4;
    private View.OnClickListener mListener;

    public NikoDynamicBinder(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Only delegates to the base class; no view is added here.
        ViewHolder viewHolder = super.onCreateViewHolder(inflater, parent);
        return viewHolder;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoDynamicBinderBean item, int position) {
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(mListener);
        ImageView coverImage = (ImageView) holder.findView(R.id.tv_cover);
        ImageUtil.loadLiveRoomCoverCornerTars(item.mContentMomentRsp, coverImage, holder.getContext());

        // Each of the four avatar slots is set from its own URL; an item with URLs only in slots 1
        // and 2 shows those two and hides slots 3 and 4.
        setUserAvatar((ImageView) holder.findView(R.id.iv_user_avatar_1), item.mUserAvatar_1);
        setUserAvatar((ImageView) holder.findView(R.id.iv_user_avatar_2), item.mUserAvatar_2);
        setUserAvatar((ImageView) holder.findView(R.id.iv_user_avatar_3), item.mUserAvatar_3);
        setUserAvatar((ImageView) holder.findView(R.id.iv_user_avatar_4), item.mUserAvatar_4);
    }

    /**
     * A null or empty URL hides the slot. Otherwise the slot is made visible again, which matters
     * when a holder is reused, and a small-size circular image is loaded with the round avatar
     * placeholder.
     */
    private void setUserAvatar(ImageView view, String iamgeUrl) {
        if (TextUtils.isEmpty(iamgeUrl)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            ImageLoadManager.getInstance().with(view.getContext())
                    .url(iamgeUrl, RequestConfig.UrlSize.SMALL).asCircle().placeHolder(R.drawable.place_holder_avatar_circle).into(view);
        }
    }

    @Override
    protected void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView coverImage = (ImageView) holder.findView(R.id.tv_cover);
        ImageLoadManager.getInstance().clearViewCache(coverImage);
    }

    /**
     * Starts the animation when the card is attached; detaching pauses it, so off-screen cards do
     * not keep animating.
     */
    @Override
    protected void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        NiMoAnimationView view = (NiMoAnimationView) holder.findView(R.id.lottie_amazing_moment);
        view.playAnimation();
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        NiMoAnimationView view = (NiMoAnimationView) holder.findView(R.id.lottie_amazing_moment);
        view.pauseAnimation();
    }
}
