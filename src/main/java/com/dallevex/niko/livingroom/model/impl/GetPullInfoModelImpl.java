/*
 * Requests pull info for a GetPushInfoReq from LivePullAddressService, which is looked up from the
 * shared RetrofitManager on each call. One overload subscribes a caller-supplied subscriber itself
 * and ties the request to the fragment lifecycle. The other returns the Observable for the caller
 * to subscribe to.
 */
package com.dallevex.niko.livingroom.model.impl;

import com.duowan.Nimo.GetPullInfoRsp;
import com.duowan.Nimo.GetPushInfoReq;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.livingroom.model.IGetPullInfoModel;
import com.dallevex.niko.livingroom.serviceapi.api.LivePullAddressService;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.rx.HttpResultFunc;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;

public class GetPullInfoModelImpl implements IGetPullInfoModel {

    @Override
    public void getPullInfo(RxFragmentLifeManager rxFragmentLifeManager, GetPushInfoReq req,
            DefaultObservableSubscriber<GetPullInfoRsp> subscriber) {
        // The chain stops at fragment DESTROY, HttpResultFunc unwraps the response, and
        // subscribing here starts the request at once.
        RetrofitManager.getInstance().get(LivePullAddressService.class).getPullInfo(req)
                .compose(rxFragmentLifeManager.bindUntilEvent(FragmentEvent.DESTROY)).map(new HttpResultFunc<>())
                .compose(RxThreadComposeUtil.applySchedulers()).subscribe(subscriber);
    }


    @Override
    public Observable<GetPullInfoRsp> getPullInfo(GetPushInfoReq req) {
        // There is no lifecycle binding or HttpResultFunc step here; nothing runs until the caller
        // subscribes, and ending it early is up to the caller.
        return RetrofitManager.getInstance().get(LivePullAddressService.class).getPullInfo(req)
                .compose(RxThreadComposeUtil.applySchedulers()).compose(RxThreadComposeUtil.applySchedulers());
    }
}
