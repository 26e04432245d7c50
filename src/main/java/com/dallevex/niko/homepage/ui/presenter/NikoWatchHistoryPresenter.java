/*
 * Loads a slice of watch history through WatchHistoryDataHelper and updates a WatchHistoryView. A
 * delivered bean hides the empty state and refreshes the list. An error shows either a "no watch
 * history" message or a generic exception, hides the loader and refreshes the header. Each view
 * call first checks that the view is still attached.
 */
package com.dallevex.niko.homepage.ui.presenter;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.homepage.data.WatchHistoryDataHelper;
import com.dallevex.niko.homepage.data.bean.HistoryListBean;
import com.dallevex.niko.homepage.ui.view.WatchHistoryView;

import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class NikoWatchHistoryPresenter extends AbsBasePresenter<WatchHistoryView> {

    private WatchHistoryDataHelper mWatchHistoryDataHelper;

    public NikoWatchHistoryPresenter() {
        mWatchHistoryDataHelper = new WatchHistoryDataHelper();
    }

    /**
     * skip and take are passed unchanged to the helper to select which slice of history to load.
     */
    public void loadFromDbByIndex(int skip, int 	take) {
        Disposable disposable = mWatchHistoryDataHelper.loadWatchHistory(skip, take, new DisposableObserver<HistoryListBean>() {
            @Override
            public void onNext(HistoryListBean historyListBean) {
                if (getView() != null) {
                    getView().hideEmpty();
                    getView().refreshHeaderStatus(false);
                    getView().refreshHistoryList(historyListBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    String message = e.getMessage();
                    // An exact match on this error message is what tells "no history" apart from
                    // other failures. Any other message, including null, shows the generic
                    // exception with an empty text.
                    if ("watch history data is data null".equals(message)) {
                        getView().showNoData(ResourceUtils.getString(R.string.not_watch_history));
                    } else {
                        getView().showException("");
                    }
                    // Both error outcomes hide the load-more footer and refresh the header with
                    // false.
                    getView().setLoaderStatus(CommonLoaderMoreView.Status.GONE);
                    getView().refreshHeaderStatus(false);
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registering the observer lets the presenter dispose the load if it is torn down before
        // the result arrives.
        addDisposable(disposable);
    }
}
