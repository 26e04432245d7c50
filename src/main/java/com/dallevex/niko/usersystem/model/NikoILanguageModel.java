/*
 * Declares a single language-list loader that takes a request and delivers a List of Language to
 * an Observer; NikoAppLanguageModelImpl and NikoBroadcastLanguageModelImpl both implement it.
 */
package com.dallevex.niko.usersystem.model;

import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.serviceapi.request.LanguageListRequest;

import huya.com.libdatabase.bean.Language;

import io.reactivex.Observer;

import java.util.List;

public interface NikoILanguageModel {
    void loadLanguageDataList(RxActivityLifeManager manager, LanguageListRequest request, Observer<List<Language>> observer);
}
