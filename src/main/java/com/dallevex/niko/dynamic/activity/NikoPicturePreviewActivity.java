/*
 * Shows one image path full-screen with a close button. launch puts the path in the intent and
 * handleIntent reads it back. onCreate then sets the window to no-title full-screen and adds the
 * viewer fragment into the frame container.
 */
package com.dallevex.niko.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.dynamic.fragment.NikoImageViewerFragment;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

/**
 * Full-screen look at a photo just taken; close returns to the camera.
 */
public class NikoPicturePreviewActivity extends BaseActivity {
    private static final String PARAM_IMAGE_PATH = "image_path";

    private String mImagePath;

    /**
     * Takes an Activity, so no NEW_TASK flag is needed. A null path is passed through unchanged.
     */
    public static void launch(Activity from, String imagePath) {
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, NikoPicturePreviewActivity.class);
        intent.putExtra(PARAM_IMAGE_PATH, imagePath);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this and the
        // full-screen flag come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation, because a recreated activity gets its
        // fragment back from the fragment manager.
        if (savedInstanceState == null) {
            addFirstFragment(NikoImageViewerFragment.newInstance(mImagePath), NikoImageViewerFragment.class.getSimpleName());
        }
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        mImagePath = intent.getStringExtra(PARAM_IMAGE_PATH);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_niko_video_preview2;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.frame_layout;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // Close simply finishes this activity, returning to the screen that launched it.
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }
}
