/*
 * Runs step two's live camera preview and hands a captured frame to the presenter. When the
 * surface gets its size, the fragment opens a camera through CameraProxy, picks a preview size,
 * and resizes the SurfaceView to match that size's aspect ratio. It then starts a preview whose
 * callback keeps only the latest frame. Tapping verify sends that frame and the camera to the
 * presenter, and destroying the surface releases the camera and drops the frame. Toast and toolbar
 * calls are forwarded to the host captured in onAttach, and back presses always go to the
 * presenter.
 */
package com.dallevex.niko.realcert.step2;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.NikoNormalVerticalDialog;
import com.dallevex.niko.realcert.NikoRealCertHostPageInterface;

import huya.com.libcommon.beautysdk.camera.CameraProxy;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.view.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NikoRealCertificationStepTwoFragment extends BaseFragment<Contract.View, Contract.Presenter>
        implements Contract.View, SurfaceHolder.Callback {

    private static final String TAG = "NikoRealCertificationStepTwoFragment";

    private static final int DEFAULT_PREVIEW_WIDTH  = 1920;
    private static final int DEFAULT_PREVIEW_HEIGHT = 1080;

    @BindView(R.id.v_surface) SurfaceView mVSurface;
    @BindView(R.id.tv_verify) TextView    mTvVerify;

    private CameraProxy mCameraProxy;

    /**
     * Overwritten on every preview frame; null before the first frame and after surfaceDestroyed,
     * and clickVerify does nothing while it is null.
     */
    private byte[] mCurrentPreviewData;
    private final Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            mCurrentPreviewData = data;
        }
    };

    /**
     * Set in onAttach; all toast and toolbar methods below forward to it.
     */
    private NikoRealCertHostPageInterface mHostInterface;

    public static NikoRealCertificationStepTwoFragment newInstance() {
        Bundle bundle = new Bundle();
        NikoRealCertificationStepTwoFragment fragment = new NikoRealCertificationStepTwoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Contract.Presenter createPresenter() {
        return new NikoRealCertificationStepTwoPresenter();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Only creates the proxy and listens for surface events; the camera itself is opened later
        // in surfaceChanged.
        mCameraProxy = new CameraProxy(getContext());
        mVSurface.getHolder().addCallback(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_real_cert_steptwo;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onNetworkConnected(int networkType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, because the toast and toolbar methods call mHostInterface
        // unconditionally.
        if (!(context instanceof  NikoRealCertHostPageInterface)) {
            throw new RuntimeException("Host Activity must implements NikoRealCertHostPageInterface!");
        }
        mHostInterface = (NikoRealCertHostPageInterface) context;
    }

    @OnClick(R.id.tv_verify)
    public void clickVerify() {
        // Verify needs both a received frame and an open camera; a tap before the preview delivers
        // a frame is ignored.
        if (mCurrentPreviewData == null || mCameraProxy.getCamera() == null) {
            return;
        }
        presenter.setTakePicture(mCurrentPreviewData, mCameraProxy.getCamera());
        // The tag is set by setVerifyButton and is null until its first call. A tap is tracked as
        // a re-verify click only when the button is in the retry state.
        if (mTvVerify.getTag() != null && (int)mTvVerify.getTag() == Contract.View.TYPE_VERIFY_RETRY) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_REVERIFY_WINDOW_SHOW,
                    "result", "click");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.i(width + "," + height);
        // surfaceChanged can fire more than once for one surface; an already-open camera is kept
        // as it is.
        if (mCameraProxy.getCamera() != null) {
            return; // already open
        }
        int defaultCameraId;
        // A device with one camera opens id CAMERA_FACING_BACK (0). With two or more cameras it
        // opens CAMERA_FACING_FRONT (1).
        if (mCameraProxy.getNumberOfCameras() == 1) {
            defaultCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            defaultCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        mCameraProxy.openCamera(defaultCameraId);
        mCameraProxy.updateDisplayOrientation();
        mCameraProxy.setPreviewFormat(ImageFormat.NV21);
        // Passes the surface's short side as width and long side as height. For example, a
        // 1080x2160 surface asks for 1080x2160 whatever the orientation.
        Camera.Size size = choosePreviewSize(mCameraProxy.getCamera(),
                width > height ? height : width, width > height ? width : height);
        if (size != null) {
            LogUtils.i(size.width + "," + size.height);
            // Match the surface's aspect ratio to the preview size, short side first
            int widthLayout;
            int heightLayout;
            // Orders the ratio short side first: a 1920x1080 preview size gives widthLayout 1080
            // and heightLayout 1920, so the ratio is "1080:1920".
            if (size.width < size.height) {
                widthLayout = size.width;
                heightLayout = size.height;
            } else {
                widthLayout = size.height;
                heightLayout = size.width;
            }
            mCameraProxy.setPreviewSize(size.width, size.height);
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams)mVSurface.getLayoutParams();
            layoutParams.dimensionRatio = widthLayout + ":" + heightLayout;
            // Clears the bottom-to-bottom constraint before the new ratio is applied to the
            // surface view.
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            mVSurface.setLayoutParams(layoutParams);
        }
        // A failed start releases the camera right away, so the next surfaceChanged can try to
        // open it again.
        if (!mCameraProxy.startPreview(holder, mPreviewCallback)) {
            closeCameraImpl();
        }
    }

    /**
     * Returns the smallest supported size, by area, that meets width and height in both
     * dimensions. If none does, it returns the largest supported size. Any exception, for example
     * from getParameters, is logged and gives null, and then the caller keeps the current layout
     * and preview size. Example: asking for 1080x2160 from sizes 1920x1080 and 1280x720 matches
     * neither, since no height reaches 2160, so 1920x1080 is returned as the largest.
     */
    private Camera.Size choosePreviewSize(Camera mCamera, int width, int height) {
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
            List<Camera.Size> matchSizeList = new ArrayList<>();
            for (Camera.Size size : sizeList) {
                if (size.width >= width &&
                        size.height >= height) {
                    matchSizeList.add(size);
                }
            }
            if (!matchSizeList.isEmpty()) {
                Collections.sort(matchSizeList, new Comparator<Camera.Size>() {
                    @Override
                    public int compare(Camera.Size o1, Camera.Size o2) {
                        return Integer.compare(o1.width * o1.height, o2.width * o2.height);
                    }
                });
                return matchSizeList.get(0);
            }
            // Sorts the supported-size list itself in descending area order, so index 0 is the
            // largest.
            Collections.sort(sizeList, new Comparator<Camera.Size>() {

                @Override
                public int compare(Camera.Size o1, Camera.Size o2) {
                    return Integer.compare(o2.width * o2.height, o1.width * o1.height);
                }
            });
            return sizeList.get(0);
        } catch (Exception e) {
            KLog.error(TAG, e);
        }
        return null;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera and clears the frame, so a later verify tap cannot send a frame from
        // the old surface.
        closeCameraImpl();
        mCurrentPreviewData = null;
    }

    private void closeCameraImpl() {
        if (mCameraProxy.getCamera() == null) {
            return;
        }
        mCameraProxy.releaseCamera();
    }

    @Override
    public void setVerifyButton(int type) {
        // The tag records the type for clickVerify's retry check; a value outside the three known
        // types only sets the tag and leaves the button as it was.
        mTvVerify.setTag(type);
        switch (type) {
            case TYPE_VERIFY:
                mTvVerify.setEnabled(true);
                mTvVerify.setText(R.string.verify);
                break;
            case TYPE_VERIFY_LOADING:
                mTvVerify.setEnabled(false);
                mTvVerify.setText(R.string.niko_real_cert_loading);
                break;
            case TYPE_VERIFY_RETRY:
                mTvVerify.setEnabled(true);
                mTvVerify.setText(R.string.retry_verify);
                break;
        }
    }

    @Override
    public void showExitTipsDialog() {
        // The top button sends the flow to the center page and records "exit"; the bottom button
        // only records "cancel".
        new NikoNormalVerticalDialog.Builder(getContext())
                .setContent(getString(R.string.niko_real_cert_steptwo_exit_1)
                        + "\n" + getString(R.string.niko_real_cert_steptwo_exit_2))
                .setTopBtnText(R.string.niko_dialog_focus_guide_negative)
                .setBottomBtnText(R.string.cancel)
                .setOnClickListener(new NikoNormalVerticalDialog.OnClickListener() {
                    @Override
                    public void onTopClick() {
                        presenter.goToCenter();
                        NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_EXIT_WINDOW_SHOW,
                                "result", "exit");
                    }

                    @Override
                    public void onBottomClick() {
                        NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_EXIT_WINDOW_SHOW,
                                "result", "cancel");
                    }

                    @Override
                    public void onCancel() {

                    }
                }).build().show(getChildFragmentManager(), NikoNormalVerticalDialog.class.getName());
    }

    @Override
    public void showRetryDialog() {
        // Cannot be dismissed by back or an outside touch, so the user must choose: top restarts
        // at step one and bottom goes to the center page, each recorded with its own label.
        new NikoNormalVerticalDialog.Builder(getContext())
                .setContent(getString(R.string.niko_real_cert_steptwo_retry_1)
                        + "\n" + getString(R.string.niko_real_cert_steptwo_retry_2))
                .setTopBtnText(R.string.niko_real_cert_steptwo_retry_btn)
                .setBottomBtnText(R.string.cancel)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new NikoNormalVerticalDialog.OnClickListener() {
                    @Override
                    public void onTopClick() {
                        presenter.goToStepOne();
                        NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_ALLPROCESS_AGAIN,
                                "result", "click");
                    }

                    @Override
                    public void onBottomClick() {
                        presenter.goToCenter();
                        NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_ALLPROCESS_AGAIN,
                                "result", "close");
                    }

                    @Override
                    public void onCancel() {

                    }
                }).build().show(getChildFragmentManager(), NikoNormalVerticalDialog.class.getName());
    }

    @Override
    public void showToast(String message, long showDuration) {
        mHostInterface.showToast(message, showDuration);
    }

    @Override
    public void showToast(int messageId, long showDuration) {
        mHostInterface.showToast(messageId, showDuration);
    }

    @Override
    public void cancelToast() {
        mHostInterface.cancelToast();
    }

    @Override
    public void setToolbarTitle(int messageId) {
        mHostInterface.setToolbarTitle(messageId);
    }

    @Override
    public void setToolbarTitle(String message) {
        mHostInterface.setToolbarTitle(message);
    }

    @Override
    public void setToolbarVisible(int visible) {
        mHostInterface.setToolbarVisible(visible);
    }

    @Override
    public boolean onBackPress() {
        presenter.handleBackPressed();
        return true;
    }
}
