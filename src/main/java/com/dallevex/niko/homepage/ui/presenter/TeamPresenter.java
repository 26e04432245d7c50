/*
 * Loads team data through TeamHelper and shows it on a TeamView. The loading indicator is shown
 * before the request. A result is accepted only with code 200 and a non-empty team list; anything
 * else shows a "no content" message. Network errors pass their message to the view's onError.
 */
package com.dallevex.niko.homepage.ui.presenter;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.homepage.data.TeamHelper;
import com.dallevex.niko.homepage.data.bean.TeamBean;
import com.dallevex.niko.homepage.ui.view.TeamView;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.subscriber.BaseObservableListener;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;

import io.reactivex.disposables.Disposable;

public class TeamPresenter extends AbsBasePresenter<TeamView> {

    /**
     * Package-private helper created in the constructor and used for every team request.
     */
    TeamHelper mTeamHelper;

    public TeamPresenter() {
        mTeamHelper = new TeamHelper();
    }

    public void getTeamData(){

        // The loading state is only shown when a view is attached, but the request is sent either
        // way.
        if (getView() != null) {
            getView().showLoading("");
        }
        mTeamHelper.GetTeamData(new DefaultObservableSubscriber<TeamBean>(new BaseObservableListener<TeamBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(TeamBean teamBean) {

                // the view may already be detached
                if (getView() == null) {
                    return;
                }

                // Code 200 alone is not enough: a missing data body or an empty team list also
                // falls to the no-content branch.
                if (teamBean.getCode() == 200 && teamBean.getData() != null && teamBean.getData().getTeamList() != null && teamBean.getData().getTeamList().size() > 0) {
                    getView().hideLoading();
                    getView().refreshTeamView(teamBean.getData());
                } else {
                    // hideLoading is called only on the success path, so the view's showNoData is
                    // left to replace the loading state itself.
                    getView().showNoData(ResourceUtils.getString(R.string.qa_not_content));
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Guards against an error that arrives after the view has detached.
                if (getView() != null) {
                    getView().onError(errorMessage);
                }
            }

            @Override
            public void onStart() {

            }
        }));
    }
}
