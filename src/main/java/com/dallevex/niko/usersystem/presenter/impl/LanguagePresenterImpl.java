/*
 * Loads two language lists for a language settings view through one language model: the languages
 * the app itself offers and the languages available for resources. Both methods skip the request
 * when no view is attached. Each passes the view's activity lifecycle manager so the model can tie
 * the subscription to it.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.dallevex.niko.usersystem.model.ILanguageModel;
import com.dallevex.niko.usersystem.model.impl.LanguageModelImpl;
import com.dallevex.niko.usersystem.presenter.AbsLanguagePresenter;
import com.dallevex.niko.usersystem.serviceapi.request.LanguageListRequest;
import com.dallevex.niko.usersystem.view.ILanguageView;

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;
import huya.com.libdatabase.bean.Language;

import java.util.List;

public class LanguagePresenterImpl extends AbsLanguagePresenter{

    private ILanguageModel languageModel = new LanguageModelImpl();

    @Override
    public void loadAppLanguageDataList() {
        final ILanguageView languageView = getView();
        if (languageView == null) {
            return;
        }
        languageModel.loadAppLanguageDataList(languageView.getRxActivityLifeManager(), new DefaultObservableSubscriber<List<Language>>(new SubscriberObservableListener<List<Language>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(List<Language> languages) {
                // A null app list is dropped without notifying the view, while the resource list
                // below is forwarded as received, null included.
                if(languages != null){
                    languageView.onLoadAppLanguageListSuccess(languages);
                }
            }

            @Override
            public void onComplete() {

            }

        }));
    }

    @Override
    public void loadResourceLanguageDataList() {
        final ILanguageView languageView = getView();
        if (languageView == null) {
            return;
        }

        // A fresh default LanguageListRequest is built for every call, and no fields are set on it
        // here.
        languageModel.loadResourceLanguageDataList(languageView.getRxActivityLifeManager(),new LanguageListRequest(), new DefaultObservableSubscriber<List<Language>>(new SubscriberObservableListener<List<Language>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(List<Language> languages) {
                languageView.onLoadResourceLanguageListSuccess(languages);
            }

            @Override
            public void onComplete() {

            }

        }));
    }
}
