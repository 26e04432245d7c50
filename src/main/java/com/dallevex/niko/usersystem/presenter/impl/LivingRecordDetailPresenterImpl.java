/*
 * Fetches the detail of a past live broadcast for one presenter id and start time, and reports the
 * rows or the failure to the attached view. The request is tied to the view's fragment lifecycle
 * manager. A loading indicator covers it from start until completion or error.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.dallevex.niko.usersystem.model.IBroadCastModel;
import com.dallevex.niko.usersystem.model.impl.BroadcastModelImpl;
import com.dallevex.niko.usersystem.presenter.AbsLivingRecordDetailPresenter;
import com.dallevex.niko.usersystem.serviceapi.response.LiveRecordDetailResponse;
import com.dallevex.niko.usersystem.view.ILivingRecordDetailView;

import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;

public class LivingRecordDetailPresenterImpl extends AbsLivingRecordDetailPresenter {

    public static String TAG = "LivingRecordDetailPresenterImpl";
    private final IBroadCastModel model = new BroadcastModelImpl();

    @Override
    public void getLivingRecordDetail(long presenterId, String startTime) {
        final ILivingRecordDetailView view = getView();
        if (view != null) {
            model.getLiveRecordDetail(view.getRxFragmentLifeManager(), presenterId, startTime, new DefaultObservableSubscriber<>(new SubscriberObservableListener<LiveRecordDetailResponse>() {
                @Override
                public void onStart() {
                    view.showLoading("");
                }

                @Override
                public void onNext(LiveRecordDetailResponse response) {
                    // Success needs both code 200 and non-null data. A reply that fails either
                    // test neither hides the loading here nor calls a fail callback, and
                    // onComplete is left to hide it.
                    if (response.code == 200 && response.getData() != null) {
                        view.hideLoading();
                        // The second argument is true on success, matching the false passed to the
                        // fail callback in onError.
                        view.OnGetLiveRecordDataSuccess(response.getData().getLiveHistoryViewList(), true);
                    }
                }

                @Override
                public void onComplete() {
                    view.hideLoading();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    LogManager.d(TAG,"errorMessage=%s",errorMessage);
                    view.hideLoading();
                    view.OnGetLiveRecordDataFail(false);
                    view.onGetDataNetError(errorCode, errorMessage);
                }
            }));

        }
    }

}
