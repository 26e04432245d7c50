package com.dallevex.niko.usersystem.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

/**
 * A round avatar with an optional widget frame drawn over it. While a frame is shown the avatar
 * is inset so that the frame surrounds it.
 */
public class NikoAvatarView extends AppCompatImageView {

    /**
     * The part of each side the frame takes while it is shown.
     */
    private static final float WIDGET_INSET_RATIO = 0.15f;

    private Drawable mWidget;
    /**
     * The url of the frame being loaded, so a late answer for an older url is dropped.
     */
    private String mWidgetUrl;

    public NikoAvatarView(Context context) {
        this(context, null);
    }

    public NikoAvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setAvatarUrl(String url) {
        ImageLoadManager.getInstance().with(getContext()).url(url).asCircle().into(this);
    }

    /**
     * 0 clears the avatar.
     */
    public void setAvatarResId(int resId) {
        if (resId == 0) {
            setImageDrawable(null);
            return;
        }
        ImageLoadManager.getInstance().with(getContext()).res(resId).asCircle().into(this);
    }

    /**
     * An empty url hides the frame.
     */
    public void setWidgetUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            setWidgetResId(0);
            return;
        }
        mWidgetUrl = url;
        ImageLoadManager.getInstance().with(getContext()).url(url).asBitmap(new RequestConfig.BitmapListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (url.equals(mWidgetUrl)) {
                    setWidget(new BitmapDrawable(getResources(), bitmap));
                }
            }

            @Override
            public void onFail(String error, Drawable errorDrawable) {
                if (url.equals(mWidgetUrl)) {
                    setWidget(null);
                }
            }
        });
    }

    /**
     * 0 hides the frame.
     */
    public void setWidgetResId(int resId) {
        mWidgetUrl = null;
        setWidget(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    private void setWidget(Drawable widget) {
        mWidget = widget;
        updateInset();
        invalidate();
    }

    private void updateInset() {
        int inset = mWidget == null ? 0 : (int) (Math.min(getWidth(), getHeight()) * WIDGET_INSET_RATIO);
        setPadding(inset, inset, inset, inset);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateInset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mWidget != null) {
            mWidget.setBounds(0, 0, getWidth(), getHeight());
            mWidget.draw(canvas);
        }
    }

    /**
     * Sizes the view.
     */
    public void setAvatarSize(int width, int height) {
        setViewSize(width, height);
    }

    /**
     * The width set by setAvatarSize, or the laid-out width when none was set.
     */
    public int getAvatarSize() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params != null && params.width >= 0 ? params.width : getWidth();
    }

    /**
     * Sizes the view.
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
