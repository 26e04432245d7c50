/*
 * Shows an activity entrance either as a looping animation or as a static image drawn as the view
 * background, choosing by the resource URL kept in mData. bindView resets the previous content,
 * then routes by file suffix to bindLottie, which plays through the NikoAnimView methods, or to
 * bindBitmap, which loads with Glide; an empty URL falls back to a bundled drawable.
 */
package com.dallevex.niko.activityentrace.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.duowan.Show.ActivityRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.common.widget.anim.NikoAnimView;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;

public class ActivityEntranceView extends NikoAnimView {
    private ActivityRsp mData;

    public ActivityEntranceView(@NonNull Context context) {
        super(context);
        init();
    }

    public ActivityEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActivityEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Scale type for animation binds; bindBitmap switches it to CENTER and nothing here
        // switches it back, so later binds on the same view keep CENTER.
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * Background and animation are cleared first so an image from a previous bind does not stay
     * under a new animation, nor an animation over a new image. A null activityRsp throws here,
     * before the null checks in the bind helpers.
     */
    public void bindView(ActivityRsp activityRsp) {
        setBackground(null);
        release();
        mData = activityRsp;
        String sPicUrl = activityRsp.getSResUrl();
        // The suffix test is case-sensitive: "a.svga" or "a.webp" goes to the animation path,
        // while "a.PNG" or "a.jpg" goes to Glide.
        if (!CommonUtil.isEmpty(sPicUrl) && (sPicUrl.endsWith(".zip") || sPicUrl.endsWith(".rar")
                || sPicUrl.endsWith(".svga") || sPicUrl.endsWith(".webp") || sPicUrl.endsWith(".mp4"))) { // lottie
            // A missing local copy is only logged; bindLottie still runs with the same URL.
            if(!GiftResourceUtil.isResourceExist(sPicUrl)){
                KLog.error("lottie is empty or useless.." + mData +" \n try download 3second");
            }
            bindLottie();
        } else if (!CommonUtil.isEmpty(sPicUrl)) {
            bindBitmap();
        }else {
            setBackgroundResource(R.drawable.default_activity_entrance_img);
            KLog.info("ActivityEntranceView 显示默认入口图");
        }
    }

    private void bindLottie() {
        if (mData == null) {
            return;
        }
        setVisibility(View.VISIBLE);
        // The asset animation is set before the file path from mData; looping keeps it playing
        // until the next bindView clears it.
        setAssetsDefaultAnim("anim/default_activity_entrance_effect", 1);
        setFilePath(mData.getSResUrl());
        setLoop(true);
        play();
    }

    private void bindDefault(){
        KLog.error("lottie is empty or useless.." + mData);
        setVisibility(View.VISIBLE);
        setAssetsPath("anim/default_activity_entrance_effect", 1);
        setLoop(true);
        play();
        KLog.info("ActivityEntranceView 显示默认入口图");
    }

    private void bindBitmap() {
        if (mData == null) {
            return;
        }
        setScaleType(ImageView.ScaleType.CENTER);
        Glide.with(getContext())
                .load(mData.getSResUrl())
                .error(R.drawable.default_activity_entrance_img)
                .into(new ViewTarget<View, GlideDrawable>(this) {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        setBackground(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        setBackground(resource);
                    }
                });
    }

}
