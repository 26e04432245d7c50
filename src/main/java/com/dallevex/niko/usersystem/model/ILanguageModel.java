/*
 * Declares two sources of Language lists, each delivered to an Observer. One gives the app's own
 * languages and takes no request; the other gives resource languages and is built from a
 * LanguageListRequest.
 */
package com.dallevex.niko.usersystem.model;

import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.serviceapi.request.LanguageListRequest;

import huya.com.libdatabase.bean.Language;

import io.reactivex.Observer;

import java.util.List;

public interface ILanguageModel {
    void loadAppLanguageDataList(RxActivityLifeManager manager, Observer<List<Language>> observer);
    void loadResourceLanguageDataList(RxActivityLifeManager manager, LanguageListRequest request, Observer<List<Language>> observer);
}
