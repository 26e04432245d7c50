package com.dallevex.niko.dynamic.view.imagewatcher;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dallevex.niko.dynamic.ninegridView.NineGirdImageInfo;

import huya.com.image.manager.ImageLoadManager;

import java.util.List;

/**
 * Shows a tapped picture full screen over the activity's content; a tap or the back key closes
 * it, and the refresh listener, if any, is then told so the list can load its pictures again.
 */
public class ImageHelper {

    public interface OnRefreshImageListener {
        void onRefreshImage();
    }

    private Activity mActivity;
    private FrameLayout mWatcher;
    private OnRefreshImageListener mRefreshListener;

    public ImageHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Shows the picture already drawn in the tapped view.
     */
    public void show(ImageView imageView, boolean singleImage, OnRefreshImageListener listener) {
        ImageView big = open(listener);
        if (big != null && imageView != null) {
            big.setImageDrawable(imageView.getDrawable());
        }
    }

    /**
     * Shows the big picture of the tapped cell of a nine-grid.
     */
    public void show(ImageView imageView, List<NineGirdImageInfo> imageInfo, OnRefreshImageListener listener) {
        ImageView big = open(listener);
        if (big == null || imageView == null) {
            return;
        }
        big.setImageDrawable(imageView.getDrawable());
        int index = imageView.getParent() instanceof ViewGroup ? ((ViewGroup) imageView.getParent()).indexOfChild(imageView) : -1;
        if (imageInfo != null && index >= 0 && index < imageInfo.size()) {
            ImageLoadManager.getInstance().with(mActivity).url(imageInfo.get(index).bigImageUrl).into(big);
        }
    }

    private ImageView open(OnRefreshImageListener listener) {
        if (mActivity == null || mActivity.isFinishing()) {
            return null;
        }
        dismiss();
        mRefreshListener = listener;
        mWatcher = new FrameLayout(mActivity);
        mWatcher.setBackgroundColor(Color.BLACK);
        ImageView big = new ImageView(mActivity);
        big.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mWatcher.addView(big, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mWatcher.setOnClickListener(v -> dismiss());
        big.setOnClickListener(v -> dismiss());
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mWatcher,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return big;
    }

    private boolean dismiss() {
        if (mWatcher == null) {
            return false;
        }
        ViewGroup parent = (ViewGroup) mWatcher.getParent();
        if (parent != null) {
            parent.removeView(mWatcher);
        }
        mWatcher = null;
        OnRefreshImageListener listener = mRefreshListener;
        mRefreshListener = null;
        if (listener != null) {
            listener.onRefreshImage();
        }
        return true;
    }

    /**
     * Closes the picture if one is shown; true when the back key was used for that.
     */
    public boolean handleBackPressed() {
        return dismiss();
    }

    public void onDestroy() {
        if (mWatcher != null) {
            ViewGroup parent = (ViewGroup) mWatcher.getParent();
            if (parent != null) {
                parent.removeView(mWatcher);
            }
            mWatcher = null;
        }
        mRefreshListener = null;
        mActivity = null;
    }
}
