/*
 * Builds the detail request, encrypts its text with AESUtil and sends it through the
 * StarWallService Retrofit interface. The call is bound to the activity lifecycle and uses the
 * shared scheduler composition.
 */
package com.dallevex.niko.homepage.model.impl;

import android.text.TextUtils;

import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.homepage.data.bean.StarWallDetailBean;
import com.dallevex.niko.homepage.data.request.StarWallDetailRequest;
import com.dallevex.niko.homepage.data.server.StarWallService;
import com.dallevex.niko.homepage.model.IStarWallDetailModel;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.utils.RxThreadComposeUtil;

/**
 * Encrypts the request with the key of its key type and sends that key type beside the body, as
 * the other star wall calls do.
 */
public class StarWallDetailModelImpl implements IStarWallDetailModel {

    @Override
    public void getStarWallDetailData(RxActivityLifeManager lifeManager, long starId, String language,
                                      DefaultObservableSubscriber<StarWallDetailBean> subscriber) {
        // A null or empty language falls back to the app's language id, and that value also goes
        // into the path parameter below.
        if (TextUtils.isEmpty(language)) {
            language = UserRegionLanguageMgr.getAppLanguageId();
        }
        StarWallDetailRequest request = new StarWallDetailRequest();
        request.setLanguage(language);
        request.setTeamId(starId);
        // request.toString is encrypted with the key HttpCommon returns for the request's key
        // type; the same key type is passed to the service call alongside the body.
        String body = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // The stream is disposed when the activity reaches DESTROY, so the subscriber gets no
        // callbacks after that; threading comes from RxThreadComposeUtil.
        RetrofitManager.getInstance()
                .get(StarWallService.class)
                .loadStarWallDetailData(body, request.getKeyType(), language, starId)
                .compose(lifeManager.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.<StarWallDetailBean>applySchedulers())
                .subscribe(subscriber);
    }
}
