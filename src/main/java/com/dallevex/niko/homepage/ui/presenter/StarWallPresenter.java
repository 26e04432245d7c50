/*
 * Drives the star wall screen: fetches the wall for a tab through IStarWallModel and follows
 * anchors through LivingRoomUtil. Wall data is tied to the fragment's lifecycle manager, and the
 * result is passed to the view as separate team and anchor lists. A follow request is tracked as a
 * presenter disposable and its result is forwarded to the view if it is still attached.
 */
package com.dallevex.niko.homepage.ui.presenter;

import com.dallevex.niko.homepage.data.model.IStarWallModel;
import com.dallevex.niko.homepage.data.model.impl.StarWallModelImpl;
import com.dallevex.niko.homepage.data.response.StarWallResponse;
import com.dallevex.niko.homepage.ui.view.StarWallView;
import com.dallevex.niko.livingroom.bean.FollowResult;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class StarWallPresenter extends AbsBasePresenter<StarWallView> {

    private IStarWallModel mStarWallModel;

    public StarWallPresenter() {
        mStarWallModel = new StarWallModelImpl();
    }

    /**
     * The view is captured once. Nothing is requested when it is null, and the callbacks use that
     * captured reference rather than calling getView again.
     */
    public void getStarWallData(final String tabId){
        final StarWallView starWallView = getView();
        if (starWallView != null) {
            mStarWallModel.getStarWallData(starWallView.getRxFragmentLifeManager(), tabId, new DefaultObservableSubscriber<>(new SubscriberObservableListener<StarWallResponse>() {
                @Override
                public void onStart() {}

                @Override
                public void onNext(StarWallResponse data) {
                    // A null response or a null data body is reported as a failure. Null team or
                    // anchor lists inside data are passed on as they are.
                    if (data != null && data.data != null) {
                        starWallView.getStarWallDataSuccess(data.data.teamList, data.data.anchorList);
                    } else {
                        starWallView.getDataFail();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // The parent listener's error handling runs before the view is told of the
                    // failure.
                    super.onError(errorCode, errorMessage);
                    starWallView.getDataFail();
                }

                @Override
                public void onComplete() {}
            }));
        }
    }

    /**
     * The ids and source tag are passed unchanged to LivingRoomUtil.followAnchor.
     */
    public void followAnchor(long lAnchorId, long lUid, long lOwnId, String from) {
        if (getView() != null) {
            Disposable disposable = LivingRoomUtil.followAnchor(lAnchorId, lUid, lOwnId, from, new Consumer<FollowResult>() {
                @Override
                public void accept(FollowResult followResult) throws Exception {
                    // Checked again because the follow result can arrive after the view has
                    // detached.
                    if (getView() != null) {
                        getView().onFollowCallback(followResult);
                    }
                }
            });
            addDisposable(disposable);
        }
    }
}
