/*
 * This deprecated activity shows a full-screen camera preview through a bound CameraPushView. It
 * puts a NikoCameraFragment on top and hands it the same view. During setup, it applies the stored
 * beauty and filter settings from NikoAnchorBeautySettingConfig. It then adds the fragment, or
 * reuses the one already in the container. The lifecycle drives the camera in order: onResume
 * opens it, lines its facing up with NikoPostMediaConfig and resumes the view. onPause pauses the
 * view, and onDestroy destroys it after super.onDestroy. Event, network, intent and data hooks are
 * empty.
 */
package com.dallevex.niko.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.broadcast.activity.NikoAnchorBeautySettingConfig;
import com.dallevex.niko.broadcast.beautysdk.BeautyParam;
import com.dallevex.niko.broadcast.beautysdk.IBeautyHelper;
import com.dallevex.niko.broadcast.widget.CameraPushView;
import com.dallevex.niko.dynamic.bean.NikoPostMediaConfig;
import com.dallevex.niko.dynamic.fragment.NikoCameraFragment;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

@Deprecated
public class NikoCameraActivity extends BaseActivity {

    @BindView(R.id.camera_push_view)
    CameraPushView mCameraPushView;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_niko_camera;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before any content is set, so it and the
        // fullscreen flag come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getCurrentPage() {
        // Returns null, so this activity reports no page name.
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        // The camera fragment is added to this container.
        return R.id.fl_content;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The view is set up before the fragment is created, so the fragment receives a configured
        // CameraPushView.
        initCameraView();
        initCameraFragment();
    }

    private void initCameraView() {
        mCameraPushView.setRenderMode(1);

        mCameraPushView.setBeautyEnable(true);
        // Each beauty index gets its own BeautyParam, with its factor read from the config
        // singleton: smoothing from the skin factor, and then whitening, eye and face.
        mCameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.SMOOTH, NikoAnchorBeautySettingConfig.getInstance(this).getSkinFactor()));
        mCameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.WHITE, NikoAnchorBeautySettingConfig.getInstance(this).getWhiteFactor()));
        mCameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.BIG_EYE, NikoAnchorBeautySettingConfig.getInstance(this).getEyeFactor()));
        mCameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.THIN_FACE, NikoAnchorBeautySettingConfig.getInstance(this).getFaceFactor()));

        NikoAnchorBeautySettingConfig.Filter filter = NikoAnchorBeautySettingConfig.getInstance(this).getFilter();
        // With no stored filter, filtering is never enabled, and the style and strength are not
        // set.
        if (filter != null) {
            mCameraPushView.enableFilter(true);
            mCameraPushView.setFilterStyle(filter.path);
            mCameraPushView.setFilterStrength(NikoAnchorBeautySettingConfig.getInstance(this).getFilterStrength());
        }
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, pairing with onPause, so the camera is reopened each time the
        // activity returns to the foreground.
        mCameraPushView.openCamera();

        // 前后摄像头不一致，重新切换
        if (NikoPostMediaConfig.isFrontCamera() != mCameraPushView.isFrontCamera()) {
            mCameraPushView.switchCamera();
        }

        // Keeps the display awake while the preview is showing.
        mCameraPushView.setKeepScreenOn(true);
        mCameraPushView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCameraPushView.onPause();
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCameraPushView.destroy();
    }

    private void initCameraFragment() {
        // A new fragment is created on every call, but it is only used when no fragment with this
        // tag exists yet.
        NikoCameraFragment cameraFragment = NikoCameraFragment.newInstance();

        // 设置CameraPushView
        cameraFragment.setCameraPushView(mCameraPushView);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The class name is the tag, so a fragment restored by the FragmentManager is found and
        // reused instead of being added twice.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(NikoCameraFragment.class.getName());
        if (fragment == null) {
            transaction.add(getFragmentContainerId(), cameraFragment, NikoCameraFragment.class.getName());
        } else {
            // A restored fragment has no reference to this activity's CameraPushView, so the view
            // is set on it again before it is shown.
            if (fragment instanceof NikoCameraFragment) {
                ((NikoCameraFragment) fragment).setCameraPushView(mCameraPushView);
            }
            transaction.show(fragment);
        }
        // Committing while allowing state loss avoids an exception if state has already been
        // saved, at the cost of the transaction possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(int networkType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }
}
