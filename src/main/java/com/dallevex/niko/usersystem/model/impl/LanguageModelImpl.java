/*
 * Supplies Language lists from two places. The app list is parsed with Gson from the bundled
 * language.json asset inside an RxJava map, so the read happens on subscription. The resource list
 * comes from LanguageService with an AES-encoded request and is converted bean by bean into
 * Language objects. It is then reordered so that, when present, the final chosen language comes
 * first and the app language right after it. Both chains are bound to end at the activity's
 * DESTROY event.
 */
package com.dallevex.niko.usersystem.model.impl;

import com.google.gson.stream.JsonReader;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.bean.AppLanguageBean;
import com.dallevex.niko.usersystem.bean.ResourceLanguageBean;
import com.dallevex.niko.usersystem.bean.ResourceLanguageDataBean;
import com.dallevex.niko.usersystem.model.ILanguageModel;
import com.dallevex.niko.usersystem.serviceapi.api.LanguageService;
import com.dallevex.niko.usersystem.serviceapi.request.LanguageListRequest;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libdatabase.bean.Language;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LanguageModelImpl implements ILanguageModel {

    @Override
    public void loadAppLanguageDataList(RxActivityLifeManager manager, Observer<List<Language>> observer) {
        // just(true) only acts as a trigger, so the asset is read when the chain is subscribed,
        // under whatever schedulers applySchedulers sets, not when this method is called.
        Observable.just(true)
                .map(new Function<Boolean, List<Language>>() {
                    @Override
                    public List<Language> apply(@NonNull Boolean aBoolean) throws Exception {
                        InputStream is = null;
                        AppLanguageBean languageData = null;
                        try {
                            is = CommonApplication.getContext().getAssets().open("language.json");
                            JsonReader jsonReader = new JsonReader(new InputStreamReader(is));
                            // Gson reads the whole JSON stream directly into AppLanguageBean,
                            // whose language list is what the observer receives.
                            languageData = GsonUtil.getInstance().fromJson(jsonReader, AppLanguageBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return languageData.getLanguageDataList();
                    }
                })
                .compose(manager.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void loadResourceLanguageDataList(RxActivityLifeManager manager, LanguageListRequest request, Observer<List<Language>> observer) {
        // Only the encoded string form of the request and its key type are sent; the request bean
        // itself is not passed to the service.
        String key = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());

        RetrofitManager.getInstance()
                .get(LanguageService.class)
                .getResourceLanguageList(key, request.getKeyType())
                .map(new Function<ResourceLanguageBean, List<Language>>() {
                    @Override
                    public List<Language> apply(ResourceLanguageBean resourceLanguageBean) throws Exception {
                        // The levels are checked in order, so getLcIds is only called once both
                        // the response and its data are known to be non-null.
                        if (resourceLanguageBean == null || resourceLanguageBean.getData() == null || resourceLanguageBean.getData().getLcIds() == null) {
                            return null;
                        }
                        List<ResourceLanguageDataBean> list = resourceLanguageBean.getData().getLcIds();

                        List<Language> temp = new ArrayList<>();

                        // Each server entry becomes a Language. Its lcid is turned into a String
                        // by concatenation, so an lcid of 12 becomes "12", and it can be compared
                        // with the string ids used below; the name comes from value and the code
                        // from code.
                        for (int i = 0; i < list.size(); i++) {
                            Language language = new Language();
                            language.setLcid("" + list.get(i).getLcid());
                            language.setLanguageName(list.get(i).getValue());
                            language.setLanguageCode(list.get(i).getCode());
                            temp.add(language);
                        }

                        // app语言选择置顶
                        Language appLabGuage = null;
                        // Moves the first entry whose lcid equals the app language id to the
                        // front; the break right after remove stops the index loop from running
                        // over the shortened list.
                        for (int i = 0; i < temp.size(); i++) {
                            if (temp.get(i).getLcid().equals(UserRegionLanguageMgr.getAppLanguageId())) {
                                appLabGuage = temp.get(i);
                                temp.remove(i);
                                break;
                            }
                        }

                        if (appLabGuage != null) {
                            temp.add(0, appLabGuage);
                        }

                        // 最终选择的语言置顶
                        Language finalLanguage = null;
                        // Runs after the app-language pass, so the final language ends at index 0
                        // and pushes the app language to index 1. Example: [A, B, F] with app B
                        // and final F becomes [B, A, F], then [F, B, A]. If both ids name the same
                        // entry, it is simply moved to the front again.
                        for (int i = 0; i < temp.size(); i++) {
                            if (temp.get(i).getLcid().equals(UserRegionLanguageMgr.getFinalLan())) {
                                finalLanguage = temp.get(i);
                                temp.remove(i);
                                break;
                            }
                        }

                        if (finalLanguage != null) {
                            temp.add(0, finalLanguage);
                        }
                        return temp;
                    }
                })
                .compose(manager.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(observer);
    }
}
