/*
 * Shows a small popup with a screenshot thumbnail for three seconds and turns a tap on its share
 * text into a share event. show() closes any open popup and inflates a portrait or landscape
 * layout depending on fullScreen. It places the window at the right edge, then loads the image
 * with Glide and resizes the thumbnail to the bitmap's aspect ratio once the bitmap arrives. The
 * click handler builds share data from the stored Uri, the living-room manager's room id and the
 * room's first screenshot URL, and posts it on the event bus.
 */
package com.dallevex.niko.livingroom.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.NikoDynamicConfigShareHelper;
import com.dallevex.niko.homepage.data.bean.HomeRoomScreenShotBean;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.event.LivingShareEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import java.util.List;

public class ScreenShotView implements View.OnClickListener {

    /**
     * Recreated on each show() and set to null by dismiss(), so null means no popup is up.
     */
    private PopupWindow window;
    private Context context;
    private View mContentView;
    private ImageView ivScreenShot;
    private TextView tvScreenShotShare;
    /**
     * Set by show() before initView(), and read by initView() and calculateParams() to pick the
     * layout and which side is fixed.
     */
    private boolean fullScreen;
    private Uri shotImageUri;

    public ScreenShotView(Context context) {
        this.context = context;
    }

    private void initView() {
        if (fullScreen) {
            mContentView = LayoutInflater.from(context).inflate(R.layout.screenshot_dialog_land, null, false);
        } else {
            mContentView = LayoutInflater.from(context).inflate(R.layout.screenshot_dialog, null, false);
        }
        ivScreenShot = (ImageView) mContentView.findViewById(R.id.iv_screenshot);
        tvScreenShotShare = (TextView) mContentView.findViewById(R.id.tv_screenshot_share);
        tvScreenShotShare.setOnClickListener(this);
        // The window is not focusable, so input focus stays with the screen beneath the popup.
        window = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(mContentView);
        window.setOutsideTouchable(false);
        window.setFocusable(false);
        window.setBackgroundDrawable(null);
    }

    /**
     * Fixes one side of the thumbnail at 70dp and scales the other side by the bitmap's aspect
     * ratio: the height in full screen, otherwise the width. Example: a 1080x1920 bitmap in
     * portrait with 70dp = 210px gives width 210 and height 210*1920/1080 = 373 after integer
     * division.
     */
    private void calculateParams(int bmpWidth, int bmpHeight, ViewGroup.LayoutParams lp) {
        if (lp != null) {
            if (fullScreen) {
                lp.height = DensityUtil.dip2px(70);
                lp.width = DensityUtil.dip2px(70) * bmpWidth / bmpHeight ;
            } else {
                lp.width = DensityUtil.dip2px(70);
                lp.height = DensityUtil.dip2px(70) * bmpHeight / bmpWidth;
            }
        }
    }

    public void show(View parent, Uri uri, boolean fullScreen) {
        // An open popup is closed first, so one instance shows at most one popup at a time.
        if (window != null && window.isShowing()) {
            dismiss();
        }
        // Nothing new is shown for a null Uri or parent, although a popup that was open has
        // already been dismissed above.
        if (uri == null || parent == null) {
            return;
        }
        this.fullScreen = fullScreen;
        this.shotImageUri = uri;
        initView();
        if (fullScreen) {
            // In landscape the popup is vertically centred at the right edge; in portrait it sits
            // 128dp above the bottom. In both cases it is offset 10px from the right.
            window.showAtLocation(parent, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 10, 0);
        }else {
            window.showAtLocation(parent, Gravity.RIGHT | Gravity.BOTTOM, 10, DensityUtil.dip2px(128));
        }
        // The bitmap loads asynchronously, so the popup can appear before onResourceReady sizes
        // and fills the thumbnail.
        Glide.with(NiMoApplication.getContext()).load(uri).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (resource != null && ivScreenShot != null) {
                    if (ivScreenShot.getLayoutParams() != null) {
                        calculateParams(resource.getWidth(), resource.getHeight(), ivScreenShot.getLayoutParams());
                    }
                    ivScreenShot.setImageBitmap(resource);
                }
            }
        });
        if (mContentView != null){
            // Closes the popup 3000 ms after it is shown; dismiss() does nothing if the window is
            // already null.
            mContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 3000);
        }
    }

    public void dismiss(){
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }

    public boolean isShowing(){
        return window != null && window.isShowing();
    }

    @Override
    public void onClick(View v) {
        // fullScreen is set to false in the share data whatever mode the popup was shown in;
        // action type 1 and event code 1013 are passed on as given.
        LivingShareEvent.ShareEventData data = new LivingShareEvent.ShareEventData();
        data.setFullScreen(false);
        data.setShareActionType(1);
        data.setShareContent(ResourceUtils.getString(R.string.share_custom_words));
        // The link is the configured share base URL with the current room id appended.
        data.setShareLink(NikoDynamicConfigShareHelper.getInstance().getShareBaseUrl() + LivingRoomManager.getInstance().getRoomId());

        data.setShareImageUri(shotImageUri);
        // The first room screenshot URL is attached next to the local image Uri, but only when the
        // list is non-empty and that URL is not empty.
        RoomBean roomBean = LivingRoomManager.getInstance().getRoomInfo().getPropertiesValue();
        List<HomeRoomScreenShotBean> screenshotBeanList = roomBean.getRoomScreenshots();
        if (screenshotBeanList != null && screenshotBeanList.size() > 0){
            if (!CommonUtil.isEmpty(screenshotBeanList.get(0).getUrl())){
                data.setShareImageUrl(screenshotBeanList.get(0).getUrl());
            }
        }
        EventBusManager.post(new LivingShareEvent(1013, data));
    }
}
