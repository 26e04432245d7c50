/*
 * Camera screen for taking a photo. It drives a CameraPushView that the host supplies through
 * setCameraPushView, and it applies saved beauty and filter settings when views are set up. Five
 * buttons are routed through onClick. A beauty dialog, created once and then reused, pushes each
 * slider change straight into the push view through mBeautyListener. A captured frame is saved to
 * the gallery, a NikoNotifyUpdateMediaSelectorEvent is posted, and the picture preview screen
 * opens with the saved path.
 */
package com.dallevex.niko.dynamic.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.BitmapUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.broadcast.activity.NikoAnchorBeautySettingConfig;
import com.dallevex.niko.broadcast.activity.NikoAnchorBeautySettingsDialog;
import com.dallevex.niko.broadcast.beautysdk.BeautyParam;
import com.dallevex.niko.broadcast.beautysdk.IBeautyHelper;
import com.dallevex.niko.broadcast.widget.CameraPushView;
import com.dallevex.niko.dynamic.activity.NikoPicturePreviewActivity;
import com.dallevex.niko.dynamic.bean.NikoNotifyUpdateMediaSelectorEvent;
import com.dallevex.niko.dynamic.bean.NikoPostMediaConfig;

import huya.com.libcommon.beautysdk.inter.OnCaptureListener;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

/**
 * Uses no presenter, event bus binding, loading view or network handling; those hooks return null
 * or false, or do nothing.
 */
@Deprecated
public class NikoCameraFragment extends BaseFragment {

    /**
     * Builds the fragment with no argument bundle; the camera view must still be supplied through
     * setCameraPushView before views are initialised.
     */
    public static NikoCameraFragment newInstance() {
        NikoCameraFragment fragment = new NikoCameraFragment();
        return fragment;
    }

    /**
     * Not bound from the layout; only setCameraPushView sets it, and every camera call here
     * dereferences it, so it must be set before initViewsAndEvents runs.
     */
    CameraPushView mCameraPushView;

    private NikoAnchorBeautySettingsDialog mBeautySettingsDialog;
    //美颜调节
    private NikoAnchorBeautySettingsDialog.Listener mBeautyListener = new NikoAnchorBeautySettingsDialog.Listener() {
        @Override
        public void onUpdateSkinFactor(int factor) {
            mCameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.SMOOTH, factor));
        }

        @Override
        public void onUpdateWhiteFactor(int factor) {
            mCameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.WHITE, factor));
        }

        @Override
        public void onUpdateEyeFactor(int factor) {
            mCameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.BIG_EYE, factor));
        }

        @Override
        public void onUpdateFaceFactor(int factor) {
            mCameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.THIN_FACE, factor));
        }

        @Override
        public void onFilterSelected(NikoAnchorBeautySettingConfig.Filter filter, float strength, int posion) {
            if (filter == null || TextUtils.isEmpty(filter.path)) {
                mCameraPushView.enableFilter(false);
            } else {
                mCameraPushView.enableFilter(true);
                mCameraPushView.setFilterStyle(filter.path);
                mCameraPushView.setFilterStrength(strength);
            }
        }
    };

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_camera;
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void initViewsAndEvents() {
        //初始化相机预览View
        initCameraView();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Close and album both just end the host activity.
     */
    @OnClick({R.id.iv_close, R.id.ll_album, R.id.ll_beauty, R.id.iv_switch_camera, R.id.iv_take_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_beauty:
                //美颜
                toggleBeautySettings();
                break;
            case R.id.iv_switch_camera:
                //翻转镜头
                boolean isFrontCamera = mCameraPushView.isFrontCamera();
                mCameraPushView.switchCamera();
                NikoPostMediaConfig.saveCameraType(!isFrontCamera);
                break;
            case R.id.iv_take_photo:
                //拍照
                mCameraPushView.capture(new OnCaptureListener() {
                    @Override
                    public void onCapture(Bitmap bitmap) {
                        // 截图结束后，保存图片，并进入预览
                        String imagePath = BitmapUtil.saveImageToGallery(bitmap);
                        // A null path means saving failed, so no event is posted and no preview
                        // opens.
                        if (imagePath != null) {
                            EventBusManager.post(new NikoNotifyUpdateMediaSelectorEvent());
                            NikoPicturePreviewActivity.launch(getActivity(), imagePath);
                        }
                    }
                });
                break;
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.ll_album:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the dialog when it is showing and shows it otherwise; the dialog and its listener
     * are built only on first use and kept for later taps.
     */
    private void toggleBeautySettings() {
        if (mBeautySettingsDialog != null && mBeautySettingsDialog.isShowing()) {
            mBeautySettingsDialog.dismiss();
        } else {
            if (mBeautySettingsDialog == null) {
                mBeautySettingsDialog = new NikoAnchorBeautySettingsDialog();
                mBeautySettingsDialog.setListener(mBeautyListener);
            }

            mBeautySettingsDialog.show(getActivity());
        }
    }

    /**
     * Runs at view setup: turns beauty on and replays the four stored factors from
     * NikoAnchorBeautySettingConfig, so the preview starts with the last saved settings.
     */
    private void initCameraView() {
        mCameraPushView.setRenderMode(1);
        mCameraPushView.setBeautyEnable(true);
        mCameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.SMOOTH, NikoAnchorBeautySettingConfig.getInstance(getActivity()).getSkinFactor()));
        mCameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.WHITE, NikoAnchorBeautySettingConfig.getInstance(getActivity()).getWhiteFactor()));
        mCameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.BIG_EYE, NikoAnchorBeautySettingConfig.getInstance(getActivity()).getEyeFactor()));
        mCameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.THIN_FACE, NikoAnchorBeautySettingConfig.getInstance(getActivity()).getFaceFactor()));

        NikoAnchorBeautySettingConfig.Filter filter = NikoAnchorBeautySettingConfig.getInstance(getActivity()).getFilter();
        // Only a saved non-null filter is applied, with its stored strength; when none is saved,
        // the view's filter state is left as it is.
        if (filter != null) {
            mCameraPushView.enableFilter(true);
            mCameraPushView.setFilterStyle(filter.path);
            mCameraPushView.setFilterStrength(NikoAnchorBeautySettingConfig.getInstance(getActivity()).getFilterStrength());
        }
    }

    /**
     * Supplies the preview view this fragment drives; call before initViewsAndEvents.
     */
    public void setCameraPushView(CameraPushView pushView) {
        this.mCameraPushView = pushView;
    }
}
