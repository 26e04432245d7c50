/*
 * Loads a user's broadcast record dates through IBroadCastModel and drives IBrocastRecordView from
 * the subscriber's callbacks. The view is read once per call and captured, so all callbacks talk
 * to that same view. The view's getRxActivityLifeManager is handed to the model with the request.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.usersystem.model.IBroadCastModel;
import com.dallevex.niko.usersystem.model.impl.BroadcastModelImpl;
import com.dallevex.niko.usersystem.presenter.AbsBroadcastRecordPresenter;
import com.dallevex.niko.usersystem.serviceapi.response.LiveRecordDateResponse;
import com.dallevex.niko.usersystem.view.IBrocastRecordView;

import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;

public class  BroadcastRecordPresenterImpl extends AbsBroadcastRecordPresenter {

    private IBroadCastModel broadcastModel;

    public BroadcastRecordPresenterImpl() {
        // Each presenter builds its own BroadcastModelImpl.
        broadcastModel = new BroadcastModelImpl();
    }

    @Override
    public void getLivingRecordData(long uid){
        IBrocastRecordView broadcastRecordView = getView();
        // When no view is attached, no request is made.
        if (broadcastRecordView != null) {
            broadcastModel.getBroadCastRecordData(broadcastRecordView.getRxActivityLifeManager(), uid, new DefaultObservableSubscriber<>(new SubscriberObservableListener<LiveRecordDateResponse>() {
                @Override
                public void onStart() {
                    broadcastRecordView.showLoading("");
                }

                @Override
                public void onNext(LiveRecordDateResponse response) {
                    // A code of 200 with non-null data goes to success even when the record list
                    // is empty. The empty-data state is reached only when the code is not 200 and
                    // the data is null or has no records. A non-200 response that still holds
                    // records falls through both branches.
                    if(response.code == 200 && response.getData() != null) {
                        broadcastRecordView.hideLoading();
                        broadcastRecordView.OnGetLivingRecordDataSuccess(response.getData().getLiveDateRecord());
                    }else if(response.getData() == null || CommonUtil.isEmpty(response.getData().getLiveDateRecord())) {
                        broadcastRecordView.OnShowEmptyData();
                    }
                }

                @Override
                public void onError(int code, String errorMessage) {
                    LogManager.d("BroadcastRecordPresenterImpl","errorMessage=%s",errorMessage);
                    // Loading is hidden before the error code and message are handed to the view.
                    broadcastRecordView.hideLoading();
                    broadcastRecordView.onGetDataNetError(code,errorMessage);
                }

                @Override
                public void onComplete() {
                    broadcastRecordView.hideLoading();
                }
            }));
        }
    }
}
