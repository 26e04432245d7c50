/*
 * Loads the list of languages through NikoResourceLanguageModelImpl and hands it to the language
 * view. loadLanguageDataList does nothing when no view is attached. A failed load falls back to
 * the listener's default error handling and never calls the view.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.dallevex.niko.usersystem.model.NikoILanguageModel;
import com.dallevex.niko.usersystem.model.impl.NikoResourceLanguageModelImpl;
import com.dallevex.niko.usersystem.presenter.NikoAbsLanguagePresenter;
import com.dallevex.niko.usersystem.serviceapi.request.LanguageListRequest;
import com.dallevex.niko.usersystem.view.NikoILanguageView;

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;
import huya.com.libdatabase.bean.Language;

import java.util.List;

public class NikoResourceLanguagePresenterImpl extends NikoAbsLanguagePresenter {

    private static String TAG = "NikoLanguageActivity";

    /**
     * Created once in the constructor, so it is ready before any view is attached.
     */
    private NikoILanguageModel languageModel;


    public NikoResourceLanguagePresenterImpl() {

        languageModel = new NikoResourceLanguageModelImpl();
    }


    @Override
    public void loadLanguageDataList() {

        // The view is captured once, so the callback uses the same instance that supplied the
        // lifecycle manager.
        final NikoILanguageView languageView = getView();
        if (languageView == null) {

            return;
        }

        languageModel.loadLanguageDataList(languageView.getRxActivityLifeManager(), new LanguageListRequest(), new DefaultObservableSubscriber<>(new SubscriberObservableListener<List<Language>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(List<Language> languageList) {

                languageView.onLoadLanguageListSuccess(languageList);
            }

            @Override
            public void onError(int errorType, String errorMessage) {
                // Only the default handling runs here. The view gets no failure callback and keeps
                // whatever it was showing.
                super.onError(errorType, errorMessage);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
