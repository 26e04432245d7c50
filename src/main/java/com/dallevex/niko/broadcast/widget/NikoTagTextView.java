/*
 * Displays one live-room tag as a centered chip: a rounded background, a localized label and an
 * optional leading icon loaded over the network. Corner radius and icon size come from styled
 * attributes read once in init. Every setData overload for a LiveRoomTagRsp goes to the
 * five-argument one, which builds the background from either a selected color plus the tag's JSON
 * color spec or the spec alone. A separate overload takes a ready GradientDrawable. Icons first
 * get an empty placeholder of the final size, then are replaced asynchronously when the bitmap
 * arrives.
 */
package com.dallevex.niko.broadcast.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.duowan.Show.LiveRoomTagRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.ColorUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.TagColorInfo;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.R;

public class NikoTagTextView extends AppCompatTextView {
    private static String TAG = "NikoTagTextView";
    /**
     * Icon edge in pixels; 0 (the default without attributes) makes the tag overload skip icons
     * entirely.
     */
    private int mIconLength = 0;
    private float mAngle = 0;

    public NikoTagTextView(Context context){
        this(context,null);
    }

    public NikoTagTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NikoTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.NikoTagTextView, 0, 0);
            // Indices follow the attribute order in the NikoTagTextView styleable: 1 is the icon
            // size, 0 the corner radius; recycle must follow the reads.
            mIconLength = a.getDimensionPixelOffset(1, 0);
            mAngle = a.getDimension(0, 0);
            a.recycle();
        }
        setGravity(Gravity.CENTER);
    }

    /**
     * The short overloads default to loading the icon, selectedColor 0 (no selected-state
     * drawable), and empty label and URL.
     */
    public void setData(LiveRoomTagRsp liveRoomTag) {
        setData(liveRoomTag, true, 0, "", "");
    }
    public void setData(LiveRoomTagRsp liveRoomTag,String lable,String iconUrl) {
        setData(liveRoomTag, true, 0,lable,iconUrl);
    }

    public void setData(LiveRoomTagRsp liveRoomTag, @ColorInt int selectedColor) {
        setData(liveRoomTag, true, selectedColor,"","");
    }

    public void setData(LiveRoomTagRsp liveRoomTag, boolean isLoadPic, @ColorInt int selectedColor) {
        setData(liveRoomTag, isLoadPic, selectedColor,"","");

    }
    /**
     * A null tag leaves the view unchanged.
     */
    public void setData(LiveRoomTagRsp liveRoomTag, boolean isLoadPic, @ColorInt int selectedColor,String lable,String iconUrl){
        if (liveRoomTag == null) {
            return;
        }
        // 0 means no selected color was given, so a fully transparent color cannot be requested
        // through this parameter.
        if (selectedColor != 0) {
            GradientDrawable unSelectedGradientDrawable = new GradientDrawable();
            unSelectedGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            unSelectedGradientDrawable.setCornerRadius(mAngle);
            unSelectedGradientDrawable.setColor(selectedColor);


            StateListDrawable stateListDrawable = new StateListDrawable();
            // The negative state matches only when the view is not selected, so this solid
            // selectedColor shape shows for unselected chips and the selected entry added next is
            // reached only when selected.
            stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, unSelectedGradientDrawable);

            if(!TextUtils.isEmpty(liveRoomTag.sColor)){
                TagColorInfo tagColorInfo = GsonUtil.getInstance().fromJson(liveRoomTag.sColor, TagColorInfo.class);

                // An unparsable or empty color list falls back to the solid shape, so a chip then
                // looks the same in both states.
                if (tagColorInfo == null || tagColorInfo.color == null || tagColorInfo.color.size() <= 0) {
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, unSelectedGradientDrawable);
                }else{
                    GradientDrawable gd = ColorUtil.getGradientDrawable(tagColorInfo);
                    if(gd != null){
                        gd.setCornerRadius(mAngle);
                        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, gd);
                    }else{
                        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, unSelectedGradientDrawable);
                    }
                }
            }else{
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, unSelectedGradientDrawable);
            }
            setBackground(stateListDrawable);
        } else {
            // With no selected color and no color spec, the method returns before touching text or
            // icon, so a reused view keeps its previous content.
            if(TextUtils.isEmpty(liveRoomTag.sColor)) return;
            TagColorInfo tagColorInfo = GsonUtil.getInstance().fromJson(liveRoomTag.sColor, TagColorInfo.class);
            GradientDrawable gd = ColorUtil.getGradientDrawable(tagColorInfo);
            setBackground(gd);
        }

        // The explicit label wins; otherwise sTabLang is looked up for the user's language.
        if(TextUtils.isEmpty(lable)){
            setText(UserRegionLanguageMgr.getLangValueByLcId(liveRoomTag.sTabLang));
        }else{
            setText(lable);
        }

        // Clears any earlier icon first so a reused view never shows a stale one when no icon is
        // loaded this time.
        setCompoundDrawablesRelative(null, null, null, null);
        if(!isLoadPic) return;

        // An explicit URL wins; otherwise the icon URL also comes from a language lookup,
        // sIconLang.
        if(TextUtils.isEmpty(iconUrl)){
            iconUrl = UserRegionLanguageMgr.getLangValueByLcId(liveRoomTag.sIconLang);
        }
        if(TextUtils.isEmpty(iconUrl)) return;
        if (mIconLength == 0) return;
        // A same-sized empty placeholder reserves the icon's space so the text doesn't shift when
        // the bitmap arrives.
        Drawable emptyDrawable = getResources().getDrawable(com.dallevex.niko.R.drawable.niko_bg_empty);
        emptyDrawable.setBounds(0, 0, mIconLength, mIconLength);
        setCompoundDrawablesRelative(emptyDrawable, null, null, null);

        // Loaded asynchronously with the processed result cached on disk; the callback sizes the
        // bitmap to mIconLength before setting it.
        ImageLoadManager.getInstance().with(getContext()).url(iconUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).asBitmap(new RequestConfig.BitmapListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                drawable.setBounds(0, 0, mIconLength, mIconLength);
                setCompoundDrawablesRelative(drawable, null, null, null);
            }

            @Override
            public void onFail(String s, Drawable errorDrawable) {
                // On failure the placeholder stays and only a log line is written.
                KLog.error(TAG, "网络图片加载失败：" + s);
            }

        });
    }

    /**
     * Sets the corner radius on the caller's drawable itself; unlike the tag overload, this path
     * doesn't check mIconLength before loading an icon.
     */
    public void setData(GradientDrawable drawable,String lable,String iconUrl){
        if(drawable == null){
            return;
        }
        drawable.setCornerRadius(mAngle);
        setBackground(drawable);
        setText(lable);
        if(TextUtils.isEmpty(iconUrl)){
            setCompoundDrawablesRelative(null, null, null, null);
            return;
        }
        Drawable emptyDrawable = getResources().getDrawable(com.dallevex.niko.R.drawable.niko_bg_empty);
        emptyDrawable.setBounds(0, 0, mIconLength, mIconLength);
        setCompoundDrawablesRelative(emptyDrawable, null, null, null);

        ImageLoadManager.getInstance().with(getContext()).url(iconUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).asBitmap(new RequestConfig.BitmapListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                drawable.setBounds(0, 0, mIconLength, mIconLength);
                setCompoundDrawablesRelative(drawable, null, null, null);
            }

            @Override
            public void onFail(String s, Drawable errorDrawable) {
                KLog.error(TAG, "网络图片加载失败：" + s);
            }

        });

    }
}
