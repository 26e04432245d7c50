/*
 * Runs the second step of real-name certification. subscribe sets up the toolbar and button and
 * creates the repository that the navigation methods and the upload result use to change the step.
 * setTakePicture converts a preview frame to JPEG and uploads it on an io thread, and its success
 * and error handlers update the view on the main thread. The mVerifying flag is shared by the tap
 * and both handlers, so a new frame is only taken once the previous upload has finished.
 */
package com.dallevex.niko.realcert.step2;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.View;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.realcert.NikoRealCertificationModel;
import com.dallevex.niko.realcert.NikoRealCertificationRepository;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.network.NetworkManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

/**
 * Drives step two: a camera frame is turned into a JPEG and checked against the step-one photo;
 * a pass moves the flow to the result, a failure offers a retry.
 */
public class NikoRealCertificationStepTwoPresenter extends Contract.Presenter {

    private static final String TAG = "NikoRealCertificationStepTwoPresenter";

    /**
     * JPEG quality on the 0 to 100 scale used by YuvImage.compressToJpeg.
     */
    private static final int JPEG_QUALITY = 90;

    /**
     * Created in subscribe; the navigation methods and the upload success handler use it, so they
     * rely on subscribe having run first.
     */
    private NikoRealCertificationRepository mRepository;

    /**
     * True while a frame is being checked, so further taps are ignored.
     */
    private boolean mVerifying;

    @Override
    public void subscribe() {
        getView().setToolbarTitle(R.string.niko_user_homepage_info_real_name_state_true);
        getView().setToolbarVisible(View.VISIBLE);
        getView().setVerifyButton(Contract.View.TYPE_VERIFY);
        mRepository = new NikoRealCertificationRepository();
    }

    /**
     * Nothing to release here: the upload's lifetime is bound to the fragment's view instead.
     */
    @Override
    public void unsubscribe() {

    }

    @Override
    void goToCenter() {
        mRepository.updateStatus(NikoRealCertificationRepository.Status.CENTER);
    }

    @Override
    void goToStepOne() {
        mRepository.updateStatus(NikoRealCertificationRepository.Status.STEP1);
    }

    @Override
    void handleBackPressed() {
        // Back does not leave the step directly; the view first asks the user.
        getView().showExitTipsDialog();
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    @Override
    void setTakePicture(byte[] previewData, Camera camera) {
        // A tap while an upload is running is dropped; both the success and the error handler
        // reset the flag.
        if (mVerifying) {
            return;
        }
        // This check comes before conversion, so while offline no frame is encoded and no loading
        // state is shown; the toast lasts 3500 ms.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showToast(R.string.post_net_error, 3500L);
            return;
        }
        byte[] jpeg;
        try {
            jpeg = toJpeg(previewData, camera);
        } catch (RuntimeException e) {
            // The camera was released between the frame and the tap.
            KLog.error(TAG, e);
            getView().setVerifyButton(Contract.View.TYPE_VERIFY_RETRY);
            return;
        }
        // Set only after the frame has converted, so a failed conversion leaves the button ready
        // for another try.
        mVerifying = true;
        getView().setVerifyButton(Contract.View.TYPE_VERIFY_LOADING);
        getView().showToast(R.string.niko_real_cert_loading, -1L);
        // The upload is tied to the fragment's DESTROY_VIEW event, runs on the io scheduler and
        // delivers its result on the main thread, where the view can be touched.
        NikoRealCertificationModel.getInstance().uploadStepTwoPicture(jpeg)
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    mVerifying = false;
                    getView().showToast(R.string.niko_real_cert_success, 2000L);
                    // Passing the check moves the flow to the result step through the repository.
                    mRepository.updateStatus(NikoRealCertificationRepository.Status.RESULT);
                }, e -> {
                    KLog.error(TAG, e);
                    mVerifying = false;
                    getView().cancelToast();
                    // On failure, the loading toast is cancelled, the button turns into retry and
                    // a retry dialog is offered; mVerifying is already cleared, so a new tap is
                    // accepted.
                    getView().setVerifyButton(Contract.View.TYPE_VERIFY_RETRY);
                    getView().showRetryDialog();
                });
    }

    /**
     * The preview frame is NV21 (the camera's default preview format) of the preview size.
     */
    private static byte[] toJpeg(byte[] previewData, Camera camera) {
        // The frame is read at the current preview size, so previewData must hold a full NV21
        // frame of width*height*3/2 bytes; for example, 640x480 needs 460800 bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        YuvImage image = new YuvImage(previewData, ImageFormat.NV21, size.width, size.height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The rectangle covers the whole frame, so the JPEG is not cropped.
        image.compressToJpeg(new Rect(0, 0, size.width, size.height), JPEG_QUALITY, out);
        return out.toByteArray();
    }
}
