/*
 * Loads the app's language list through a language model and hands it to the view. It then records
 * a tracking event listing the language codes in the order received. No request is made when no
 * view is attached.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.dallevex.niko.usersystem.model.NikoILanguageModel;
import com.dallevex.niko.usersystem.model.impl.NikoAppLanguageModelImpl;
import com.dallevex.niko.usersystem.presenter.NikoAbsLanguagePresenter;
import com.dallevex.niko.usersystem.serviceapi.request.LanguageListRequest;
import com.dallevex.niko.usersystem.view.NikoILanguageView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;
import huya.com.libdatabase.bean.Language;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NikoAppLanguagePresenterImpl extends NikoAbsLanguagePresenter {

    private NikoILanguageModel languageModel = new NikoAppLanguageModelImpl();

    @Override
    public void loadLanguageDataList() {
        final NikoILanguageView languageView = getView();
        if (languageView == null) {
            return;
        }
        languageModel.loadLanguageDataList(languageView.getRxActivityLifeManager(), new LanguageListRequest(), new DefaultObservableSubscriber<>(new SubscriberObservableListener<List<Language>>() {
            @Override
            public void onNext(List<Language> languages) {
                // The view is notified before the tracking map is built, so the list reaches the
                // view even if building the event fails afterwards.
                languageView.onLoadLanguageListSuccess(languages);
                Map<String, String> map = new HashMap<String, String>();
                for (int i = 0; i < languages.size(); i++) {
                    Language language = languages.get(i);
                    // Keys are numbered from 1 by position, so a list of two languages yields
                    // result_1 and result_2, each mapped to that language's lcid.
                    map.put("result_" + (i+1), language.getLcid());
                }
                NikoTrackerManager.getInstance().onEvent(EventEnum.SETTING_LANGUAGE_ITEM_CLICK, map);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Errors go to the listener's default handling, with nothing added here.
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
