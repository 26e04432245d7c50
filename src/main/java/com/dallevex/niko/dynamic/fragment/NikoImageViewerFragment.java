/*
 * Shows one image from a URL in a zoomable view. Glide downloads the image to a local file, and
 * that file's path is handed to SubsamplingScaleImageView. The progress bar is shown at start and
 * hidden once the view reports the image loaded or either step fails. No presenter or event bus is
 * used.
 */
package com.dallevex.niko.dynamic.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

import java.io.File;

public class NikoImageViewerFragment extends BaseFragment {

    @BindView(R.id.ssiv_viewer)
    public SubsamplingScaleImageView mIvViewer;
    @BindView(R.id.pb_loading)
    public ProgressBar mPbLoading;
    /**
     * Read from the arguments; stays null when the fragment was created without them.
     */
    private String mImageUrl;

    private static final String ARGS_KEY_URL = "url";

    public static NikoImageViewerFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARGS_KEY_URL, url);

        NikoImageViewerFragment fragment = new NikoImageViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_image_viewer;
    }

    @Override
    protected void initViewsAndEvents() {
        mPbLoading.setVisibility(View.VISIBLE);

        if (getArguments() != null) {
            mImageUrl = getArguments().getString(ARGS_KEY_URL);
        }
        // The image can't be panned off screen, and zoom stops at scale 5.
        mIvViewer.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_INSIDE);
        mIvViewer.setMaxScale(5);
        mIvViewer.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onImageLoaded() {
                // The spinner goes away only when the full image is loaded, not at onReady.
                mPbLoading.setVisibility(View.GONE);
            }

            @Override
            public void onImageLoadError(Exception e) {
                if (e != null) {
                    LogUtils.e(e);
                }
                showErrorView();
            }
        });
        // downloadOnly delivers the raw file rather than a decoded bitmap, because the scale view
        // is given a file path to read.
        Glide.with(getContext()).load(mImageUrl).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                // The download can finish after the views were unbound, so the field is checked
                // for null first.
                if (null != mIvViewer) {
                    mIvViewer.setImage(ImageSource.uri(resource.getAbsolutePath()));
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (e != null) {
                    LogUtils.e(e);
                }
                showErrorView();
            }
        });
    }

    /**
     * Only hides the spinner; no error message is shown. The null check covers callbacks that
     * arrive after unbind.
     */
    private void showErrorView() {
        if (null != mPbLoading) {
            mPbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onNetworkConnected(int pNetType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }
}
