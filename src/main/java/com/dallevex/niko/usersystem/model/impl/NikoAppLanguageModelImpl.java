/*
 * Implements the language loader from the bundled language.json asset. The file is parsed with
 * Gson inside an RxJava map triggered by Observable.just, so reading waits for subscription, and
 * the parsed list reaches the Observer until the activity's DESTROY event.
 */
package com.dallevex.niko.usersystem.model.impl;

import com.google.gson.stream.JsonReader;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.bean.AppLanguageBean;
import com.dallevex.niko.usersystem.model.NikoILanguageModel;
import com.dallevex.niko.usersystem.serviceapi.request.LanguageListRequest;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libdatabase.bean.Language;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class NikoAppLanguageModelImpl implements NikoILanguageModel {

    @Override
    public void loadLanguageDataList(RxActivityLifeManager manager, LanguageListRequest request, Observer<List<Language>> observer) {
        Observable.just(true)
                .map(new Function<Boolean, List<Language>>() {
                    @Override
                    public List<Language> apply(@NonNull Boolean aBoolean) throws Exception {
                        InputStream is = null;
                        AppLanguageBean languageData = null;
                        // An IOException while opening or parsing is only printed and leaves
                        // languageData null.
                        try {
                            is = CommonApplication.getContext().getAssets().open("language.json");
                            JsonReader jsonReader = new JsonReader(new InputStreamReader(is));
                            languageData = GsonUtil.getInstance().fromJson(jsonReader, AppLanguageBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // When the asset could not be parsed, null is handed on instead of a list.
                        return languageData != null ? languageData.getLanguageDataList() : null;
                    }
                })
                .compose(manager.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(observer);
    }
}
