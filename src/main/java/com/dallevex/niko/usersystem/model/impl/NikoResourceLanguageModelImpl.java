/*
 * Loads the streamer language list through NikoLanguageApi and turns it into Language records,
 * using the schedulers from RxThreadComposeUtil and binding to the activity so delivery stops at
 * DESTROY. The result is ordered so that the user's final language comes first and the app
 * language next.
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

public class NikoResourceLanguageModelImpl implements NikoILanguageModel {


    @Override
    public void loadLanguageDataList(RxActivityLifeManager rxLifeManager, LanguageListRequest request, Observer<List<Language>> observer) {

        // A null response or a null language list becomes an empty list rather than an error.
        NikoLanguageApi.getStreamerLanguage().map(new Function<LangListResp, List<Language>>() {
            @Override
            public List<Language> apply(LangListResp langListResp) throws Exception {
                if (langListResp==null)
                    return new ArrayList<>();
                if (langListResp.getVWorldLangList()!=null)
                    return transformData(langListResp.getVWorldLangList());
                else return new ArrayList<>();
            }
        }).compose(RxThreadComposeUtil.<List<Language>>applySchedulers()).
                compose(rxLifeManager.<List<Language>>bindUntilEvent(ActivityEvent.DESTROY)).subscribeWith(observer);

    }

    /**
     * Each entry's numeric lcid is stored as a string. Entries matching the app language id are
     * inserted at the front during the pass, then the first entry matching the final language is
     * moved to the front. Example: for [en, fr, de] with app language fr and final language de,
     * the pass gives [fr, en, de] and the move gives [de, fr, en].
     */
    private List<Language> transformData(List<WorldLangEntity> langListResp) {
        List<Language> languages = new ArrayList<>();
        if (langListResp==null)
            return languages;
        for (int i = 0; i < langListResp.size(); i++) {
            String lcid = String.valueOf(langListResp.get(i).getLcid());
            Language language = new Language();
            language.setLcid(lcid);
            language.setLanguageName(langListResp.get(i).getValue());
            language.setLanguageCode(langListResp.get(i).getCode());
            if (lcid.equals(UserRegionLanguageMgr.getAppLanguageId())) {
                languages.add(0, language);
            } else {
                languages.add(language);
            }
        }
        Language selectedLanguage = null;
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getLcid().equals(UserRegionLanguageMgr.getFinalLan())) {
                selectedLanguage = languages.get(i);
                languages.remove(i);
                break;
            }
        }
        if (selectedLanguage != null) {
            languages.add(0, selectedLanguage);
        }
        return languages;
    }
}
