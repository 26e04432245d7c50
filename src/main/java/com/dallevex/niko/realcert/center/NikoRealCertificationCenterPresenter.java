/*
 * Drives the center page from the shared certification model. subscribe resets the model and
 * creates the repository that startNext uses. It then relays each result from the model's subject
 * into the view's setupStatus until the fragment's view is destroyed. startNext moves the flow to
 * STEP1 and records the entrance click.
 */
package com.dallevex.niko.realcert.center;

import android.annotation.SuppressLint;
import android.view.View;

import com.dallevex.niko.R;
import com.dallevex.niko.realcert.NikoRealCertificationModel;
import com.dallevex.niko.realcert.NikoRealCertificationRepository;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

public class NikoRealCertificationCenterPresenter extends Contract.Presenter {

    private NikoRealCertificationRepository mRepository;

    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    @Override
    public void subscribe() {
        NikoRealCertificationModel.getInstance().reset();
        mRepository = new NikoRealCertificationRepository();
        // Bound to DESTROY_VIEW so results stop reaching setupStatus once the fragment's widgets
        // are gone.
        NikoRealCertificationModel.getInstance()
                .getRealCertResultSubject()
                .compose(getView().getRxFragmentLifeManager()
                        .bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(result -> getView().setupStatus(result));

        getView().setToolbarTitle(R.string.niko_real_cert_center);
        getView().setToolbarVisible(View.VISIBLE);
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    void startNext() {
        // mRepository is set only in subscribe, so subscribe must have run before this is called.
        mRepository.updateStatus(NikoRealCertificationRepository.Status.STEP1);
        NikoTrackerManager.getInstance().onEvent(EventEnum.ENTRANCE_TO_REALPERSON_CLICK);
    }
}
