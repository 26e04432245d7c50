/*
 * Fetches an anchor's broadcast records over Retrofit. Each method builds a request bean and
 * AES-encodes its string form with the secret for the request's key type. It then passes that
 * value, the key type and the plain parameters to BroadcastRecordService and subscribes the
 * caller's Observer.
 */
package com.dallevex.niko.usersystem.model.impl;

import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.usersystem.model.IBroadCastModel;
import com.dallevex.niko.usersystem.serviceapi.api.BroadcastRecordService;
import com.dallevex.niko.usersystem.serviceapi.request.LiveRecordDetailRequest;
import com.dallevex.niko.usersystem.serviceapi.request.LivingRecordDataRequest;
import com.dallevex.niko.usersystem.serviceapi.response.LiveRecordDateResponse;
import com.dallevex.niko.usersystem.serviceapi.response.LiveRecordDetailResponse;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observer;

public class BroadcastModelImpl implements IBroadCastModel {

    @Override
    public void getBroadCastRecordData(RxActivityLifeManager manager, long anchorId, Observer<LiveRecordDateResponse> observer) {
        LivingRecordDataRequest request = new LivingRecordDataRequest();
        request.setAnchorId(anchorId);
        // toString of the request is what gets encoded, so fields must be set above this line to
        // be part of the value; HttpCommon.getKey picks the secret for this key type.
        String key = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        RetrofitManager.getInstance()
                .get(BroadcastRecordService.class)
                .getLiveRecordDate(key, request.getKeyType(), anchorId)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void getLiveRecordDetail(RxFragmentLifeManager manager, long anchorId, String day, Observer<LiveRecordDetailResponse> observer) {
        LiveRecordDetailRequest request = new LiveRecordDetailRequest();
        request.setAnchorId(anchorId);
        request.setDate(day);
        // The day is set before encoding, so it goes out both inside the encoded value and as a
        // plain argument of getLiveRecordDetail.
        String key = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        RetrofitManager.getInstance()
                .get(BroadcastRecordService.class)
                .getLiveRecordDetail(key, request.getKeyType(), anchorId, day)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(observer);

    }
}
