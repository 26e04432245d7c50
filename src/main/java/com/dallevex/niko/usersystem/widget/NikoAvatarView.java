package com.dallevex.niko.usersystem.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import huya.com.image.manager.ImageLoadManager;

/**
 * A round avatar with an optional widget frame drawn over it. The avatar sits in the centre; the
 * frame fills the whole view.
 */
public class NikoAvatarView extends FrameLayout {

    private final ImageView mAvatarView;
    private final ImageView mWidgetView;

    public NikoAvatarView(Context context) {
        this(context, null);
    }

    public NikoAvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAvatarView = new ImageView(context);
        mAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mAvatarView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mWidgetView = new ImageView(context);
        mWidgetView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mWidgetView.setVisibility(GONE);
        addView(mWidgetView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setAvatarUrl(String url) {
        ImageLoadManager.getInstance().with(getContext()).url(url).asCircle().into(mAvatarView);
    }

    /**
     * 0 clears the avatar.
     */
    public void setAvatarResId(int resId) {
        if (resId == 0) {
            mAvatarView.setImageDrawable(null);
            return;
        }
        ImageLoadManager.getInstance().with(getContext()).res(resId).asCircle().into(mAvatarView);
    }

    /**
     * An empty url hides the frame.
     */
    public void setWidgetUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            setWidgetResId(0);
            return;
        }
        mWidgetView.setVisibility(VISIBLE);
        ImageLoadManager.getInstance().with(getContext()).url(url).into(mWidgetView);
    }

    /**
     * 0 hides the frame.
     */
    public void setWidgetResId(int resId) {
        if (resId == 0) {
            mWidgetView.setImageDrawable(null);
            mWidgetView.setVisibility(GONE);
            return;
        }
        mWidgetView.setVisibility(VISIBLE);
        mWidgetView.setImageResource(resId);
    }

    /**
     * Sizes the avatar inside the view; the frame keeps the view's size.
     */
    public void setAvatarSize(int width, int height) {
        LayoutParams params = (LayoutParams) mAvatarView.getLayoutParams();
        params.width = width;
        params.height = height;
        mAvatarView.setLayoutParams(params);
    }

    /**
     * The avatar's width as set by setAvatarSize, or its laid-out width when none was set.
     */
    public int getAvatarSize() {
        int width = mAvatarView.getLayoutParams().width;
        return width >= 0 ? width : mAvatarView.getWidth();
    }

    /**
     * Sizes the whole view.
     */
    public void setViewSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        setLayoutParams(params);
    }
}
