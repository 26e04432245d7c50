/*
 * Declares two ways to request pull information with a GetPushInfoReq. One returns an Observable
 * that the caller subscribes to. The other delivers the GetPullInfoRsp to a subscriber bound to a
 * fragment lifecycle.
 */
package com.dallevex.niko.livingroom.model;

import com.duowan.Nimo.GetPullInfoRsp;
import com.duowan.Nimo.GetPushInfoReq;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;

import io.reactivex.Observable;

public interface IGetPullInfoModel {

    public Observable<GetPullInfoRsp> getPullInfo(GetPushInfoReq request);

    void getPullInfo(RxFragmentLifeManager rxFragmentLifeManager, GetPushInfoReq request, DefaultObservableSubscriber<GetPullInfoRsp> subscriber);
}
