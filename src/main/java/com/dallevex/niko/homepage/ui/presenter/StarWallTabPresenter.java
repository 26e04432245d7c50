/*
 * Fetches the star wall tab list, made of countries, through IStarWallModel and reports it to a
 * StarWallTabView. The request is bound to the activity's lifecycle manager. A response counts as
 * a success only when it carries at least one country; otherwise, and on any error, the view gets
 * getDataFail.
 */
package com.dallevex.niko.homepage.ui.presenter;

import com.dallevex.niko.homepage.data.model.IStarWallModel;
import com.dallevex.niko.homepage.data.model.impl.StarWallModelImpl;
import com.dallevex.niko.homepage.data.response.StarWallTabResponse;
import com.dallevex.niko.homepage.ui.view.StarWallTabView;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;

public class StarWallTabPresenter extends AbsBasePresenter<StarWallTabView> {

    private IStarWallModel mStarWallModel;

    public StarWallTabPresenter() {
        mStarWallModel = new StarWallModelImpl();
    }

    public void getStarWallTab() {
        // The request is skipped when no view is attached, and callbacks use the view captured
        // here.
        final StarWallTabView starWallView = getView();
        if (starWallView != null) {
            mStarWallModel.getStarWallTab(starWallView.getRxActivityLifeManager(), new DefaultObservableSubscriber<>(new SubscriberObservableListener<StarWallTabResponse>() {
                @Override
                public void onStart() {}

                @Override
                public void onNext(StarWallTabResponse data) {
                    // An empty country list is treated the same as a missing response, so the view
                    // never receives an empty tab list.
                    if (data != null && data.data != null && data.data.countryList != null && data.data.countryList.size() > 0) {
                        starWallView.getStarWallTabsSuccess(data.data.countryList);
                    } else {
                        starWallView.getDataFail();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // The default error handling of the parent listener runs first, then the view
                    // is notified.
                    super.onError(errorCode, errorMessage);
                    starWallView.getDataFail();
                }

                @Override
                public void onComplete() {}
            }));
        }
    }
}
