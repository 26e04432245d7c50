/*
 * Backs the settings screen. It reads and clears the cache, and reads or changes the anchor push
 * switch, through a NikoSettingModelImpl created in the constructor. Every method returns at once
 * when no view is attached, and results go to success or failure callbacks on the view captured at
 * call time. Changing the push switch only logs the outcome, while reading it reports the status
 * or an error code to the view.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.usersystem.model.udp.NikoISettingModel;
import com.dallevex.niko.usersystem.model.udp.impl.NikoSettingModelImpl;
import com.dallevex.niko.usersystem.presenter.NikoAbsSettingPresenter;
import com.dallevex.niko.usersystem.serviceapi.request.ChangePushSwitchStatusRequest;
import com.dallevex.niko.usersystem.serviceapi.request.ObtainPushSwitchStatusRequest;
import com.dallevex.niko.usersystem.serviceapi.response.NikoChangePushSwitchStatusData;
import com.dallevex.niko.usersystem.serviceapi.response.NikoObtainPushSwitchData;
import com.dallevex.niko.usersystem.view.NikoISettingView;

import huya.com.libcommon.http.rx.NikoResponseListener;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;

public class NikoSettingPresenterImpl extends NikoAbsSettingPresenter {

    private static  String TAG = "NikoSettingActivity";

    /**
     * Set once in the constructor and used by every request method.
     */
    private NikoISettingModel model;

    public NikoSettingPresenterImpl() {
        this.model = new NikoSettingModelImpl();
    }

    @Override
    public void getCacheSize() {
        final NikoISettingView settingView = getView();
        if(settingView == null){
            return;
        }
        model.getCacheSize(getView().getRxActivityLifeManager(), new DefaultObservableSubscriber<>(new SubscriberObservableListener<String>() {
            @Override
            public void onNext(String size) {
                // An empty size string counts as a failure, the same as an error.
                if(!CommonUtil.isEmpty(size)) {
                    settingView.onGetCacheSizeSuccess(size);
                }else {
                    settingView.onGetCacheSizeFail();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                settingView.onGetCacheSizeFail();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart() {
            }
        }));
    }

    @Override
    public void clearCache() {
        final NikoISettingView settingView = getView();
        if(settingView == null){
            return;
        }
        model.clearCache(settingView.getRxActivityLifeManager(), new DefaultObservableSubscriber<>(new SubscriberObservableListener<Boolean>() {
            @Override
            public void onNext(Boolean res) {
                // A false result is reported as a failed clear, the same as an error.
                if(res) {
                    settingView.onClearCacheSuccess();
                }else {
                    settingView.onClearCacheFail();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                settingView.onClearCacheFail();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart() {
            }
        }));
    }

    @Override
    public void setAnchorPushChangeSwitchStatus(ChangePushSwitchStatusRequest request) {

        // The requested status is logged before the view check, so it is logged even when no view
        // is attached.
        LogManager.d(TAG, "--anchorPushChangeSwitchStatus-request:" + request.getStatus());

        final NikoISettingView settingView = getView();
        if(settingView == null){
            return;
        }
        // Neither outcome calls the view, so the screen gets no confirmation or failure for a
        // change.
        model.setAnchorPushChangeSwitchStatus(request, new NikoResponseListener<NikoChangePushSwitchStatusData>() {

            @Override
            public void onSuccess(int code,NikoChangePushSwitchStatusData data) {
                LogManager.d(TAG, "anchorPushChangeSwitchStatus.code=200");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LogManager.e(TAG, "anchorPushChangeSwitchStatus: " + errorMsg);
            }
        });
    }

    @Override
    public void obtainAnchorPushSwitchStatus(ObtainPushSwitchStatusRequest request) {
        final NikoISettingView settingView = getView();
        if(settingView == null){
            return;
        }
        model.obtainAnchorPushSwitchStatus(settingView.getRxActivityLifeManager(), request, new NikoResponseListener<NikoObtainPushSwitchData>() {

            @Override
            public void onSuccess(int code, NikoObtainPushSwitchData data) {
                 // A successful response without data is reported to the view as a failure with
                 // code -1.
                 if(data == null){
                     LogManager.e(TAG,"data is null");
                     settingView.obtainPushSwitchStatusFail(-1);
                     return;
                 }
                 LogManager.d(TAG,""+data.status);
                 settingView.obtainPushSwitchStatusSuccess(data.status);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Server or transport errors pass their own error code through to the view.
                settingView.obtainPushSwitchStatusFail(errorCode);
            }
        });
    }
}
