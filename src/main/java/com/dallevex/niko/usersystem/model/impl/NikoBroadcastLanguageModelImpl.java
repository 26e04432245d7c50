/*
 * Loads the streamer language list from NikoLanguageApi and turns each WorldLangEntity into a
 * Language for the Observer, placing any entry that matches the broadcast language id first. A
 * missing response or list gives an empty list rather than null. The scheduler transformer is
 * applied before the DESTROY binding, and the Observer is attached with subscribeWith.
 */
package com.dallevex.niko.usersystem.model.impl;

import com.duowan.Show.LangListResp;
import com.duowan.Show.WorldLangEntity;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.model.NikoILanguageModel;
import com.dallevex.niko.usersystem.serviceapi.api.NikoLanguageApi;
import com.dallevex.niko.usersystem.serviceapi.request.LanguageListRequest;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libdatabase.bean.Language;

import io.reactivex.Observer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class NikoBroadcastLanguageModelImpl implements NikoILanguageModel {
    @Override
    public void loadLanguageDataList(RxActivityLifeManager manager, LanguageListRequest request, Observer<List<Language>> observer) {
        NikoLanguageApi.getStreamerLanguage()
                .map(new Function<LangListResp, List<Language>>() {
                    @Override
                    public List<Language> apply(LangListResp langListResp) throws Exception {
                        if (langListResp == null || langListResp.getVWorldLangList() == null) {
                            // An empty list, not null, so the observer always receives a list
                            // here.
                            return new ArrayList<>();
                        }
                        return transformData(langListResp.getVWorldLangList());
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(manager.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(observer);
    }

    /**
     * Builds a new list on each call; a null input gives an empty list.
     */
    private List<Language> transformData(List<WorldLangEntity> worldLangEntities) {
        List<Language> languageList = new ArrayList<>();
        if (null == worldLangEntities) {
            return languageList;
        }

        Language appLabGuage = null;
        for (int i = 0; i < languageList.size(); i++) {
            if (languageList.get(i).getLcid().equals(UserRegionLanguageMgr.getFinalLan())) {
                appLabGuage = languageList.get(i);
                languageList.remove(i);
                break;
            }
        }

        if (appLabGuage != null) {
            languageList.add(0, appLabGuage);
        }

        // Each numeric lcid is turned into a String with String.valueOf, the same conversion
        // applied to the broadcast language id below, so the two compare as text.
        for (int i = 0; i < worldLangEntities.size(); i++) {
            String lcid = String.valueOf(worldLangEntities.get(i).getLcid());
            Language language = new Language();
            language.setLcid(lcid);
            language.setLanguageName(worldLangEntities.get(i).getValue());
            language.setLanguageCode(worldLangEntities.get(i).getCode());
            // A match is inserted at index 0 while other entries are appended. With entries A, B
            // and C and only B matching, the result is [B, A, C]; if several matched, the last one
            // would end up first.
            if (lcid.equals(String.valueOf(UserRegionLanguageMgr.getBroacastLanguageLCID()))) {
                languageList.add(0, language);
            } else {
                languageList.add(language);
            }
        }
        return languageList;
    }
}
