/*
 * Drives the certification screens: each status from the shared repository is turned into one of
 * four page calls on the view, and navigation requests go through a certification check first. A
 * user found to be certified always lands on the center page; otherwise the requested page is
 * shown. Both subscriptions end on the activity's DESTROY event.
 */
package com.dallevex.niko.realcert;

import android.annotation.SuppressLint;

import com.duowan.Show.QueryImmortalRsp;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class NikoRealCertificationPresenter extends Contract.Presenter {

    private NikoRealCertificationRepository mRepository;

    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError"})
    @Override
    public void subscribe() {
        // Clears any step-one image left from an earlier visit before the page flow starts.
        NikoRealCertificationModel.getInstance().reset();
        mRepository = new NikoRealCertificationRepository();
        // The repository replays its latest status, so a status set before this subscription still
        // reaches the view.
        mRepository.getStatusSubject()
                .compose(getView().getRxActivityLifeManager().<NikoRealCertificationRepository.Status>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(status -> {
                    switch (status) {
                        case CENTER:
                            getView().showCenterPage();
                            break;
                        case STEP1:
                            getView().showStepOnePage();
                            break;
                        case STEP2:
                            getView().showStepTwoPage();
                            break;
                        case RESULT:
                            getView().showResultPage();
                            break;
                        default:
                            break;
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // Completes and drops the shared status stream; later updateStatus calls on this
        // repository do nothing.
        mRepository.release();
    }

    @Override
    void startCenterPage() {
        checkRealCert(() -> mRepository.updateStatus(NikoRealCertificationRepository.Status.CENTER));
    }

    @Override
    void startStepOnePage() {
        checkRealCert(() -> mRepository.updateStatus(NikoRealCertificationRepository.Status.STEP1));
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    private void checkRealCert(Runnable runnable) {
        // A set local flag means the user is already certified: go straight to the center page and
        // skip both the query and the runnable.
        if (NikoRealCertificationModel.getInstance().isRealCert()) {
            mRepository.updateStatus(NikoRealCertificationRepository.Status.CENTER);
        } else {
            getView().showLoading(null);
            // This query also updates the model's flag through doOnNext. The overlays are cleared
            // only on success; on error only showError is called.
            NikoRealCertificationModel.getInstance()
                    .queryRealCertStatusObservable()
                    .compose(getView().getRxActivityLifeManager().<QueryImmortalRsp>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(rsp -> {
                        getView().hideEmpty();
                        getView().hideException();
                        getView().hideLoading();
                        getView().hideNetWorkError();
                        // For example, startStepOnePage for a user the server reports as PASSED
                        // ends on CENTER, not STEP1.
                        if (rsp.iStatus == NikoRealCertificationModel.QUERY_REAL_CERT_RESULT_PASSED) {
                            mRepository.updateStatus(NikoRealCertificationRepository.Status.CENTER);
                        } else if (runnable != null) {
                            runnable.run();
                        }
                    }, throwable -> getView().showError(null));
        }
    }

}
