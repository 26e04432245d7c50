/*
 * Loads the broadcast language list through its own language model and forwards it to the language
 * view unchanged. It returns without a request when no view is attached, and errors go to the
 * listener's default handling.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.dallevex.niko.usersystem.model.NikoILanguageModel;
import com.dallevex.niko.usersystem.model.impl.NikoBroadcastLanguageModelImpl;
import com.dallevex.niko.usersystem.presenter.NikoAbsLanguagePresenter;
import com.dallevex.niko.usersystem.serviceapi.request.LanguageListRequest;
import com.dallevex.niko.usersystem.view.NikoILanguageView;

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;
import huya.com.libdatabase.bean.Language;

import java.util.List;

public class NikoBroadcastLanguagePresenterImpl extends NikoAbsLanguagePresenter {

    private static String TAG = "NikoLanguageActivity";
    private NikoILanguageModel languageModel = new NikoBroadcastLanguageModelImpl();

    @Override
    public void loadLanguageDataList() {
        final NikoILanguageView languageView = getView();
        if (languageView == null) {
            return;
        }
        // A new default LanguageListRequest is sent on each call, and the subscription is tied to
        // the view's activity lifecycle manager.
        languageModel.loadLanguageDataList(languageView.getRxActivityLifeManager(), new LanguageListRequest(), new DefaultObservableSubscriber<>(new SubscriberObservableListener<List<Language>>() {
            @Override
            public void onNext(List<Language> languages) {
                // Unlike the app language presenter, no tracking event is recorded here, and the
                // list goes straight to the view without a null check.
                languageView.onLoadLanguageListSuccess(languages);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

        }));
    }
}
