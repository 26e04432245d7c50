/*
 * Loads and changes competition data over HTTP. Every method follows the same pipeline: it
 * serializes the request with toString, encodes that text with AESUtil using the key HttpCommon
 * returns for the request's key type, and sends the encoded string with that key type to a
 * CompetitionService from the RetrofitManager singleton. The stream is then bound to the
 * activity's DESTROY event, mapped through HttpResultFunc, given the RxThreadComposeUtil
 * schedulers and subscribed with the caller's subscriber. Results therefore reach the caller only
 * through that subscriber.
 */
package com.dallevex.niko.usersystem.model.udp.impl;

import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.model.udp.ICompetitionModel;
import com.dallevex.niko.usersystem.serviceapi.api.CompetitionService;
import com.dallevex.niko.usersystem.serviceapi.request.CompetitionDateRequest;
import com.dallevex.niko.usersystem.serviceapi.request.CompetitionRefreshRequest;
import com.dallevex.niko.usersystem.serviceapi.request.CompetitionScrollRequest;
import com.dallevex.niko.usersystem.serviceapi.request.ReserveCompetitionRequest;
import com.dallevex.niko.usersystem.serviceapi.response.CompetitionListResponse;
import com.dallevex.niko.usersystem.serviceapi.response.ReserveCompetitionResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.rx.HttpResultFunc;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.utils.RxThreadComposeUtil;

public class CompetitionModelImpl implements ICompetitionModel {
    @Override
    public void getCompetitionsByDate(RxActivityLifeManager mRxManager, CompetitionDateRequest request, DefaultObservableSubscriber<CompetitionListResponse> subscriber) {
        // getKeyType is read twice, once to pick the encoding key and once as a request parameter,
        // so both carry the same value for a given request.
        String encodeString = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // List calls also send region code, app language id and final language from
        // UserRegionLanguageMgr, read at call time rather than stored in the request.
        RetrofitManager.getInstance().get(CompetitionService.class).getCompetitionList(encodeString, request.getKeyType(),
                UserRegionLanguageMgr.getRegionCode(), UserRegionLanguageMgr.getAppLanguageId(), UserRegionLanguageMgr.getFinalLan())
                .compose(mRxManager.bindUntilEvent(ActivityEvent.DESTROY)).map(new HttpResultFunc<>()).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void getCompetitionsByScroll(RxActivityLifeManager mRxManager, CompetitionScrollRequest request, DefaultObservableSubscriber<CompetitionListResponse> subscriber) {
        String encodeString = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // Scroll loading calls the same getCompetitionList endpoint as loading by date; only the
        // request object, and so the encoded payload, differs.
        RetrofitManager.getInstance().get(CompetitionService.class).getCompetitionList(encodeString, request.getKeyType(),
                UserRegionLanguageMgr.getRegionCode(), UserRegionLanguageMgr.getAppLanguageId(), UserRegionLanguageMgr.getFinalLan())
                .compose(mRxManager.bindUntilEvent(ActivityEvent.DESTROY)).map(new HttpResultFunc<>()).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void getCompetitionsByRefresh(RxActivityLifeManager mRxManager, CompetitionRefreshRequest request, DefaultObservableSubscriber<CompetitionListResponse> subscriber) {
        String encodeString = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // Refresh uses refreshCompetitionList instead, with the same encoding and the same region
        // and language parameters.
        RetrofitManager.getInstance().get(CompetitionService.class).refreshCompetitionList(encodeString, request.getKeyType(),
                UserRegionLanguageMgr.getRegionCode(), UserRegionLanguageMgr.getAppLanguageId(), UserRegionLanguageMgr.getFinalLan())
                .compose(mRxManager.bindUntilEvent(ActivityEvent.DESTROY)).map(new HttpResultFunc<>()).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void reserveCompetition(RxActivityLifeManager mRxManager, ReserveCompetitionRequest request, DefaultObservableSubscriber<ReserveCompetitionResponse> subscriber) {
        String encodeString = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // Reserving sends only the encoded payload and key type, without region or language
        // parameters.
        RetrofitManager.getInstance().get(CompetitionService.class).reserveCompetition(encodeString, request.getKeyType())
                .compose(mRxManager.bindUntilEvent(ActivityEvent.DESTROY)).map(new HttpResultFunc<>()).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void cancelReserveCompetition(RxActivityLifeManager mRxManager, ReserveCompetitionRequest request, DefaultObservableSubscriber<ReserveCompetitionResponse> subscriber) {
        String encodeString = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // Cancelling takes the same ReserveCompetitionRequest as reserving; the service method
        // called decides the action.
        RetrofitManager.getInstance().get(CompetitionService.class).cancelReserveCompetition(encodeString, request.getKeyType())
                .compose(mRxManager.bindUntilEvent(ActivityEvent.DESTROY)).map(new HttpResultFunc<>()).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }
}
