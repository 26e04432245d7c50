/*
 * Shows the camera for taking a photo to post, with buttons to close, switch camera, capture, open
 * the album and adjust beauty settings. Work starts only when the fragment both has its view and
 * is visible to the user. onViewCreated and setUserVisibleHint each check these two conditions,
 * running lazyLoad the first time and onVisible afterwards. Clicks that need a permission record
 * the clicked id in mClickViewId and post a permission check, and mPermissionListener then reads
 * that id to decide what to do. Beauty and filter changes from the settings dialog go straight to
 * the shared NikoCameraOffscreenRenderHelper instance.
 */
package com.dallevex.niko.broadcast.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.BitmapUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.LifecycleHandler;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.broadcast.beautysdk.BeautyParam;
import com.dallevex.niko.broadcast.beautysdk.IBeautyHelper;
import com.dallevex.niko.broadcast.util.NikoCameraOffscreenRenderHelper;
import com.dallevex.niko.broadcast.util.NikoPostPermissionHelper;
import com.dallevex.niko.dynamic.activity.NikoPicturePreviewActivity;
import com.dallevex.niko.dynamic.activity.NikoPostDynamicActivity;
import com.dallevex.niko.dynamic.bean.NikoNotifyUpdateMediaSelectorEvent;
import com.dallevex.niko.dynamic.bean.NikoPostMediaConfig;
import com.dallevex.niko.github.media_selector.com.zhihu.matisse.ui.MatisseActivity;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.beautysdk.inter.OnCaptureListener;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

public class NikoPostCameraFragment extends BaseFragment {

    private static final String TAG = "NikoPostCameraFragment";

    /**
     * Becomes true in onCreateView. Until then visibility changes are ignored, and onViewCreated
     * picks up a fragment that is already visible.
     */
    private volatile boolean isViewCreate = false;
    /**
     * Stays true until lazyLoad runs, so lazyLoad happens once per fragment instance and later
     * visible events go to onVisible.
     */
    private volatile boolean isFirstVisible = true;
    private NikoPostPermissionHelper mNikoPostPermissionHelper;
    private LifecycleHandler mHandler;
    private NikoAnchorBeautySettingsDialog mBeautySettingsDialog;
    /**
     * Id of the last click that needs a permission, or 0 when the last click needs none;
     * mPermissionListener branches on it.
     */
    private int mClickViewId;


    public static NikoPostCameraFragment newInstance() {
        NikoPostCameraFragment fragment = new NikoPostCameraFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isViewCreate = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment marked visible before its view existed, when setUserVisibleHint could
        // not act yet.
        if (isViewCreate && getUserVisibleHint()) {
            if (isFirstVisible) {
                isFirstVisible = false;
                lazyLoad();
            } else {
                onVisible();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreate) {
            if (isFirstVisible) {
                // With no activity the permission helper cannot be built, so isFirstVisible stays
                // true and lazyLoad is retried on the next visible call or in onViewCreated.
                Activity activity = getActivity();
                if (activity != null) {
                    isFirstVisible = false;
                    lazyLoad();
                }
            } else {
                onVisible();
            }
        }
    }

    private void lazyLoad() {
        // The click handlers use the permission helper and handler built here, so clicks depend on
        // lazyLoad having run.
        mNikoPostPermissionHelper = new NikoPostPermissionHelper(getActivity(), getFragmentManager());
        if (mHandler == null) mHandler = new LifecycleHandler(this);
        // Delays the first camera-and-storage check by 50 ms on the handler; mClickViewId is still
        // 0 then, so a grant triggers none of the listener's branches.
        mHandler.postDelayed(() ->
                mNikoPostPermissionHelper.checkCameraAndStoragePermission(mPermissionListener), 50);
        NikoCameraOffscreenRenderHelper.getInstance().setBeautyEnable(true);
        NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_READY_GOPOST_CATCH, "type", "photo");
    }

    private void onVisible() {
        // Creates only the handler; the permission helper still comes from the earlier lazyLoad.
        if (mHandler == null) mHandler = new LifecycleHandler(this);
        NikoCameraOffscreenRenderHelper.getInstance().setBeautyEnable(true);
    }

    @OnClick({
            R.id.iv_close,
            R.id.iv_switch_camera,
            R.id.iv_take_photo,
            R.id.ll_album,
            R.id.ll_beauty})
    public void onClick(View view) {
        // Reset first so that close and beauty clicks leave 0, and a late permission result cannot
        // replay an earlier action.
        mClickViewId = 0;
        switch (view.getId()) {
            case R.id.iv_close: {
                // Close finishes the host activity without any permission check.
                getActivity().finish();
                break;
            }
            case R.id.iv_switch_camera: {
                mClickViewId = R.id.iv_switch_camera;
                // The id is stored before the check is posted because the listener reads
                // mClickViewId when the result arrives.
                mHandler.post(() ->
                        mNikoPostPermissionHelper.checkCameraPermission(mPermissionListener));
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_SETTING_CAMERA_CLICK, "type", "photo");
                break;
            }
            case R.id.iv_take_photo: {
                mClickViewId = R.id.iv_take_photo;
                mHandler.post(() ->
                        mNikoPostPermissionHelper.checkCameraAndStoragePermission(mPermissionListener));
                break;
            }
            case R.id.ll_album: {
                mClickViewId = R.id.ll_album;
                mHandler.post(() ->
                        mNikoPostPermissionHelper.checkStoragePermission(mPermissionListener));
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_PHOTO_ALBUM_CLICK);
                break;
            }
            case R.id.ll_beauty: {
                toggleBeautySettings();
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_PHOTO_FILTER_CLICK);
                break;
            }
        }
    }

    /**
     * A single listener is shared by every permission check; a denial ends here with nothing done.
     */
    private NikoPostPermissionHelper.OnPermissionListener mPermissionListener = hasPermission -> {
        LogUtils.i("Broadcast--->hasPermission=" + hasPermission);
        if (!hasPermission) return;
        if (mClickViewId == R.id.iv_switch_camera) {
            // Reads the facing before switching and saves its negation, so a front camera (true)
            // is stored as false.
            boolean isFrontCamera = NikoCameraOffscreenRenderHelper.getInstance().isFrontCamera();
            NikoCameraOffscreenRenderHelper.getInstance().switchCamera();
            NikoPostMediaConfig.saveCameraType(!isFrontCamera);
        } else if (mClickViewId == R.id.iv_take_photo) {
            NikoCameraOffscreenRenderHelper.getInstance().capture(new OnCaptureListener() {
                @Override
                public void onCapture(Bitmap bitmap) {
                    // A null path skips both the media-selector refresh and the preview.
                    String filePath = BitmapUtil.saveImageToGallery(bitmap);
                    if (filePath != null) {
                        EventBusManager.post(new NikoNotifyUpdateMediaSelectorEvent());
                        NikoPicturePreviewActivity.launch(getActivity(), filePath);
                    }
                }
            });
        } else if (mClickViewId == R.id.ll_album) {
            // If the album screen is already on the activity stack, finishing this screen is
            // enough to return to it. Otherwise the post screen is launched straight into the
            // album before this one finishes.
            Activity activity = ((CommonApplication) CommonApplication.getContext()).getActivityStack().findActivity(MatisseActivity.class);
            if (activity != null) {
                getActivity().finish();
            } else {
                NikoPostDynamicActivity.launchAndJumpToAlbum(getContext());
                getActivity().finish();
            }
        }
    };

    private void toggleBeautySettings() {
        // Acts as a toggle: a dialog that is showing is dismissed, and otherwise one is shown. It
        // is created and given its listener only on first use, so the same dialog instance is
        // reused.
        if (mBeautySettingsDialog != null && mBeautySettingsDialog.isShowing())
            mBeautySettingsDialog.dismiss();
        else {
            if (mBeautySettingsDialog == null) {
                mBeautySettingsDialog = new NikoAnchorBeautySettingsDialog();
                mBeautySettingsDialog.setListener(mBeautyListener);
            }
            mBeautySettingsDialog.show(getActivity());
        }
    }

    private NikoAnchorBeautySettingsDialog.Listener mBeautyListener = new NikoAnchorBeautySettingsDialog.Listener() {
        @Override
        public void onUpdateSkinFactor(int value) {
            // Each slider callback maps to one BeautyIndex and passes its value unchanged to the
            // render helper.
            NikoCameraOffscreenRenderHelper.getInstance().setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.SMOOTH, value));
        }

        @Override
        public void onUpdateWhiteFactor(int value) {
            NikoCameraOffscreenRenderHelper.getInstance().setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.WHITE, value));
        }

        @Override
        public void onUpdateEyeFactor(int value) {
            NikoCameraOffscreenRenderHelper.getInstance().setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.BIG_EYE, value));
        }

        @Override
        public void onUpdateFaceFactor(int value) {
            NikoCameraOffscreenRenderHelper.getInstance().setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.THIN_FACE, value));
        }

        @Override
        public void onFilterSelected(NikoAnchorBeautySettingConfig.Filter filter, float strength, int position) {
            // A null filter, or one with an empty path, turns filtering off. Otherwise filtering
            // is enabled before its style and strength are set.
            if (filter == null || TextUtils.isEmpty(filter.path)) {
                NikoCameraOffscreenRenderHelper.getInstance().enableFilter(false);
            } else {
                NikoCameraOffscreenRenderHelper.getInstance().enableFilter(true);
                NikoCameraOffscreenRenderHelper.getInstance().setFilterStyle(filter.path);
                NikoCameraOffscreenRenderHelper.getInstance().setFilterStrength(strength);
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_post_camera;
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(int netWorkType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
