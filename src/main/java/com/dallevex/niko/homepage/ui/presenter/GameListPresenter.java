/*
 * Loads the full game category list through GameListDataHelper and routes the result to the
 * attached GameListView: code 200 with a non-null detail list shows the games, code 200 without
 * one shows the empty state, and any other code reports the failure with that code.
 */
package com.dallevex.niko.homepage.ui.presenter;

import android.content.Context;

import com.dallevex.niko.homepage.data.GameListDataHelper;
import com.dallevex.niko.homepage.data.bean.GameCategoryListBean;
import com.dallevex.niko.homepage.data.request.GameListDataRequest;
import com.dallevex.niko.homepage.ui.view.GameListView;
import com.dallevex.niko.libpayment.listener.ResponseListener;

import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.disposables.Disposable;

public class GameListPresenter extends AbsBasePresenter<GameListView> {

    private GameListDataHelper mGameListDataHelper = new GameListDataHelper();

    public void loadAllGameList() {
        final GameListDataRequest request = new GameListDataRequest();
        Disposable disposable = mGameListDataHelper.loadAllGameList(request, new ResponseListener<GameCategoryListBean>() {
            @Override
            public void onResponse(int code, GameCategoryListBean gameListBean) {
                // The view can be detached before the response arrives, so every branch is skipped
                // when getView() is null.
                if (getView() != null) {
                    if (code == 200) {
                        if (gameListBean != null && gameListBean.getGameDetailList() != null) {
                            getView().showGameList(gameListBean.getGameDetailList());
                        } else {
                            getView().showNoData("");
                        }
                    } else {
                        getView().ShowLoadGameListFailed(code, "load game list failed!");
                    }
                }
            }
        });
        // Handing the disposable to addDisposable keeps the pending request tracked by the base
        // presenter.
        addDisposable(disposable);
    }

    public void toCategoriesListActivity(Context context, String channelId, String gameName) {

    }
}
