/*
 * Loads the detail data for one star wall entry through IStarWallDetailModel, tied to the
 * activity's lifecycle manager. The loading indicator is shown when the subscription starts and is
 * hidden again on error, on completion and on code-200 results. Code 200 with data reports
 * success; code 200 without data reports failure. Other codes notify the view of nothing in
 * onNext, but onComplete still hides the loading indicator. Errors are also logged under TAG.
 */
package com.dallevex.niko.homepage.ui.presenter;

import com.dallevex.niko.homepage.data.bean.StarWallDetailBean;
import com.dallevex.niko.homepage.model.IStarWallDetailModel;
import com.dallevex.niko.homepage.model.impl.StarWallDetailModelImpl;
import com.dallevex.niko.homepage.ui.view.starWallDetailView;

import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;

public class starWallDetailPresenter extends AbsBasePresenter<starWallDetailView> {

    public static  String TAG = starWallDetailPresenter.class.getSimpleName();

    private IStarWallDetailModel model;

    public starWallDetailPresenter() {
        model = new StarWallDetailModelImpl();
    }

    /**
     * starId and type are passed unchanged to the model. Nothing is requested when no view is
     * attached.
     */
    public void getStarWallDetailData(final long starId, final String type) {
        final starWallDetailView view = getView();
        if (view != null) {

            model.getStarWallDetailData(view.getRxActivityLifeManager(), starId, type, new DefaultObservableSubscriber<StarWallDetailBean>(new SubscriberObservableListener<StarWallDetailBean>() {
                @Override
                public void onStart() {
                    view.showLoading("");
                }

                @Override
                public void onNext(StarWallDetailBean data) {
                    // Only code 200 is handled here. A successful response may call hideLoading
                    // twice, once here and once in onComplete.
                    if (data.code == 200 && data.getData() != null) {
                        view.hideLoading();
                        view.onGetStarWallDetailDataSuccess(data);
                    } else if (data.code == 200 && data.getData() == null) {
                        view.hideLoading();
                        view.onGetStarWallDetailDataFail();
                    }

                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // Failure is reported before logging, so the view leaves the loading state
                    // even when the error text is null.
                    view.hideLoading();
                    view.onGetStarWallDetailDataFail();
                    LogManager.e(TAG, "errorMessage=%s", errorMessage);
                }

                @Override
                public void onComplete() {
                    // This covers responses with a code other than 200, which are ignored in
                    // onNext but must still clear the loading indicator.
                    view.hideLoading();
                }
            }));

        }


    }
}
