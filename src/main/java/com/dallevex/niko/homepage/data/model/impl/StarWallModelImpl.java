/*
 * Builds each star-wall request, encodes its string form with AESUtil using the key picked by its
 * key type, and posts it through the StarWallService Retrofit proxy. The observable is mapped
 * through HttpResultFunc, bound to the caller's lifecycle so it stops at DESTROY, given the shared
 * scheduler composition, and subscribed by the passed subscriber. Nothing is returned to the
 * caller.
 */
package com.dallevex.niko.homepage.data.model.impl;

import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.homepage.data.model.IStarWallModel;
import com.dallevex.niko.homepage.data.request.StarWallRequest;
import com.dallevex.niko.homepage.data.request.StarWallTabRequest;
import com.dallevex.niko.homepage.data.response.StarWallResponse;
import com.dallevex.niko.homepage.data.response.StarWallTabResponse;
import com.dallevex.niko.homepage.data.server.StarWallService;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.rx.HttpResultFunc;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;

public class StarWallModelImpl implements IStarWallModel {
    @Override
    public void getStarWallData(RxFragmentLifeManager lifeManager, String countryCode, DefaultObservableSubscriber<StarWallResponse> subscriber) {
        StarWallRequest starWallRequest = new StarWallRequest();
        // The key type is read from the same request for both uses: to pick the encoding key and
        // as the keyType form field. The two therefore always agree.
        String body = AESUtil.encode(HttpCommon.getKey(starWallRequest.getKeyType()), starWallRequest.toString());
        Observable<StarWallResponse> starWallResponse = RetrofitManager
                .getInstance()
                .get(StarWallService.class)
                .getStarWallData(body, starWallRequest.getKeyType() + "", countryCode, UserRegionLanguageMgr.getAppLanguageId());
        starWallResponse.map(new HttpResultFunc<StarWallResponse>())
                .compose(lifeManager.bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxThreadComposeUtil.<StarWallResponse>applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void getStarWallTab(RxActivityLifeManager lifeManager, DefaultObservableSubscriber<StarWallTabResponse> subscriber) {
        StarWallTabRequest starWallRequest = new StarWallTabRequest();
        String body = AESUtil.encode(HttpCommon.getKey(starWallRequest.getKeyType()),
                starWallRequest.toString());
        RetrofitManager
                .getInstance()
                .get(StarWallService.class)
                .getStarWallTabs(body, starWallRequest.getKeyType() + "",
                        UserRegionLanguageMgr.getAppLanguageId(),
                        UserRegionLanguageMgr.getRegionCode())
                .map(new HttpResultFunc<StarWallTabResponse>())
                .compose(lifeManager.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.<StarWallTabResponse>applySchedulers())
                .subscribe(subscriber);
    }
}
