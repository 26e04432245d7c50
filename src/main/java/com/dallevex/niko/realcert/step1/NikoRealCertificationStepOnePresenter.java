/*
 * Runs step one of the real-person certification: it tracks the chosen picture's Uri, updates the
 * host toolbar for each state, and uploads the picture through the NikoRealCertificationModel
 * singleton. subscribe must run before the other methods, because it creates mRepository, which
 * the upload success callback and handleBackPressed both use. A Uri already stored in the model
 * restores the preview when the view subscribes again. A successful upload moves the repository
 * status to STEP2. A failed one shows a dialog that depends on the error's return code, and both
 * outcomes are recorded with NikoTrackerManager.
 */
package com.dallevex.niko.realcert.step1;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.realcert.NikoRealCertificationModel;
import com.dallevex.niko.realcert.NikoRealCertificationRepository;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;

public class NikoRealCertificationStepOnePresenter extends Contract.Presenter {

    private String TAG = "NikoRealCertificationStepOnePresenter";

    /**
     * Null until subscribe runs; every status change in this step goes through it.
     */
    private NikoRealCertificationRepository mRepository;

    /**
     * The picture currently previewed; null means no picture is chosen, which handleBackPressed
     * uses to decide where back leads.
     */
    private Uri mUri;

    @Override
    public void subscribe() {
        getView().setToolbarTitle(R.string.niko_user_homepage_info_real_name_state_true);
        getView().setToolbarVisible(View.VISIBLE);
        mRepository = new NikoRealCertificationRepository();
        // A step-one Uri kept in the model singleton from an earlier pass is shown again, and the
        // view is sent to the album state.
        if (NikoRealCertificationModel.getInstance().getStepOneUri() != null) {
            setPreviewPicture(NikoRealCertificationModel.getInstance().getStepOneUri());
            getView().goToAlbum();
        }
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void setPreviewPicture(Uri uri) {
        // Stores the Uri before updating the view, so a later upload or back press acts on this
        // picture.
        mUri = uri;
        getView().showPreviewPicture(uri);
        getView().setToolbarTitle(R.string.niko_real_cert_stepone_title_2);
        getView().setToolbarVisible(View.VISIBLE);
    }

    @Override
    void removePreview() {
        mUri = null;
        getView().setToolbarTitle(R.string.niko_user_homepage_info_real_name_state_true);
        getView().setToolbarVisible(View.VISIBLE);
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    @Override
    void upload() {
        // Without a network the upload is skipped. The current preview and its title are re-shown
        // and an error toast stays for 3500 ms.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            setPreviewPicture(mUri);
            getView().showToast(R.string.post_net_error, 3500L);
            return;
        }
        getView().setToolbarTitle(R.string.niko_real_cert_stepone_title_3);
        getView().setToolbarVisible(View.VISIBLE);
        // Passes -1 as the duration; the error path removes this toast with cancelToast, and the
        // success path shows a new toast.
        getView().showToast(R.string.niko_real_cert_loading, -1L);
        // bindUntilEvent(DESTROY_VIEW) ends the stream when the fragment's view is destroyed, so
        // these callbacks stop reaching the view once it is gone.
        NikoRealCertificationModel.getInstance().uploadStepOnePicture(mUri)
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(() -> {
                    getView().showToast(R.string.niko_real_cert_success, 2000L);
                    // Switches the shared status to STEP2, which is how this step passes control
                    // onward after a successful upload.
                    mRepository.updateStatus(NikoRealCertificationRepository.Status.STEP2);
                    NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_UPLOAD_RECOGNIZE,
                            "result", "success");
                }, e -> {
                    KLog.error(TAG, e);
                    getView().cancelToast();
                    // Only RealCertThrowable carries a returnCode; any other error falls through
                    // to the generic message in the else branch.
                    if (e instanceof NikoRealCertificationModel.RealCertThrowable) {
                        NikoRealCertificationModel.RealCertThrowable throwable = (NikoRealCertificationModel.RealCertThrowable) e;
                        // Each known return code picks its own message resource and tracking
                        // label. 50097 and 50098 also get the local_time_check_title title, while
                        // the others pass a null title. Any other code gets the unknown-error
                        // message.
                        switch (throwable.returnCode) {
                            case 50101:
                                getView().showErrorDialog(null, ResourceUtils.getString(R.string.niko_real_cert_steptwo_retry_1));
                                NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_UPLOAD_RECOGNIZE,
                                        "result", "fail 【" + "超过频率" + "】");
                                break;
                            case 50096:
                                getView().showErrorDialog(null, ResourceUtils.getString(R.string.niko_real_cert_failed_timeout));
                                NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_UPLOAD_RECOGNIZE,
                                        "result", "fail 【" + "服务调用超时" + "】");
                                break;
                            case 50097:
                                getView().showErrorDialog(ResourceUtils.getString(R.string.local_time_check_title), ResourceUtils.getString(R.string.niko_real_cert_failed_no_face));
                                NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_UPLOAD_RECOGNIZE,
                                        "result", "fail 【" + "没有检测到人脸" + "】");
                                break;
                            case 50098:
                                getView().showErrorDialog(ResourceUtils.getString(R.string.local_time_check_title), ResourceUtils.getString(R.string.niko_real_cert_failed_multi_face));
                                NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_UPLOAD_RECOGNIZE,
                                        "result", "fail 【" + "检测到多张人脸" + "】");
                                break;
                            default:
                                getView().showErrorDialog(null, ResourceUtils.getString(R.string.unknown_error_tips_text));
                                NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_UPLOAD_RECOGNIZE,
                                        "result", "fail 【" + "未知系统错误" + "】");
                                break;

                        }
                        // Outside the official environment, the raw throwable text is also shown
                        // as a short toast after the dialog.
                        if (!NikoEnv.isOfficial()) {
                            ToastUtil.showShort(throwable.toString());
                        }
                    } else {
                        getView().showErrorDialog(null, ResourceUtils.getString(R.string.unknown_error_tips_text));
                        NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_UPLOAD_RECOGNIZE,
                                "result", "fail 【" + "未知系统错误" + "】");
                    }
                });
    }

    @Override
    void handleBackPressed() {
        // With no picture, back returns the flow to the CENTER status; with a picture, it goes to
        // the album state instead of leaving.
        if(mUri == null) {
            mRepository.updateStatus(NikoRealCertificationRepository.Status.CENTER);
        } else {
            getView().goToAlbum();
        }
    }
}
