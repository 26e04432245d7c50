/*
 * Base for the rank cards shown in the pager. setData loads the card's background image from
 * sRankBackUrl with Glide and sets it as this view's background. When loading fails, it falls back
 * to a default drawable. ActivityOvertLayout.createItem builds the subclasses and calls setData
 * once right after constructing each one.
 */
package com.dallevex.niko.activityentrace.ui.view.overt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.duowan.Show.LiveRoomRankInfoRsp;

import huya.com.libcommon.view.ui.BaseLayout;

public class BaseActivityOvertView extends BaseLayout {

    protected LiveRoomRankInfoRsp mData;

    public BaseActivityOvertView(@NonNull Context context) {
        super(context);
    }

    public BaseActivityOvertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseActivityOvertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads into a ViewTarget rather than an ImageView, so the image becomes the background of the
     * whole card. DiskCacheStrategy.ALL keeps both the source image and the transformed image on
     * disk.
     */
    public void setData(LiveRoomRankInfoRsp data){
        //使用此值初始化卡片
        Glide.with(getContext()).load(data.sRankBackUrl)
                .error(com.dallevex.niko.R.drawable.activity_entr_bg_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new ViewTarget<View, GlideDrawable>(this) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Replaces any background the card already had, including one from its
                        // layout.
                        setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // errorDrawable is the default set with error(...) above, so a failed load
                        // still leaves a background.
                        super.onLoadFailed(e, errorDrawable);
                        setBackground(errorDrawable);
                    }
                });
    }

    @Override
    protected int getViewLayoutId() {
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.d("BaseActivityOvertView onDetachedFromWindow" + getClass().getName());
    }
}
