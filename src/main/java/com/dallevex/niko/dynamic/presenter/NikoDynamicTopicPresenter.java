/*
 * Loads the paged list of moment keywords for a topic view and drives the view's loading, empty,
 * error and list states. refresh resets paging to page 1 and loadMore continues from the current
 * page. Both cancel any request still in flight, then share getMomentAllKeyword, which sends the
 * request and handles its result. The page index and the first-load flag are the shared state: the
 * page moves on only after a non-empty response reports more data, and the first-load flag picks
 * between full-screen and load-more error handling.
 */
package com.dallevex.niko.dynamic.presenter;

import com.duowan.Show.GetMomentAllKeywordRsp;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.dynamic.api.DynamicApi;
import com.dallevex.niko.dynamic.view.IDynamicTopicView;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.exception.ResponseException;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NikoDynamicTopicPresenter extends AbsBasePresenter<IDynamicTopicView> {
    private static final String TAG = "NikoDynamicTopicPresenter";
    private final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Page to request next; starts at 1 and moves forward only on a non-empty response that has
     * more data.
     */
    private int mPageIndex = DEFAULT_PAGE_INDEX;
    private Disposable mLoadListDisposable;
    /**
     * Stays true until the first non-empty response; while true, a loading indicator is shown, and
     * offline or failed loads appear as full-screen errors.
     */
    private boolean isFirstLoad = true;

    public NikoDynamicTopicPresenter() {

    }

    public void loadMore() {
        KLog.info(TAG, "loadMore");

        // Cancels an unfinished request so its late result cannot land on top of the one this call
        // starts; the page index is left as it is.
        if (mLoadListDisposable != null && !mLoadListDisposable.isDisposed()) {
            mLoadListDisposable.dispose();
        }
        getMomentAllKeyword();
    }

    public void refresh() {
        // Checked before anything else, so when offline the running request is kept and only the
        // net error is shown.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showNetError();
            return;
        }

        if (mLoadListDisposable != null && !mLoadListDisposable.isDisposed()) {
            mLoadListDisposable.dispose();
        }

        // A logged-out user gets the empty state without any request, and the page index is not
        // reset.
        if (!UserMgr.getInstance().isLogged()) {
            getView().showNoData(CommonApplication.getContext().getResources().getString(R.string.niko_no_data));
            return;
        }

        mPageIndex = DEFAULT_PAGE_INDEX;
        getMomentAllKeyword();
    }

    public void getMomentAllKeyword() {
        // Being offline stops the call only on the first load; later loads go ahead, and any
        // failure reaches the error consumer below as a load-more error.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            if (isFirstLoad) {
                getView().showNetError();
                return;
            }
        }
        if (isFirstLoad) {
            getView().showLoading("");
        }
        mLoadListDisposable = DynamicApi.getInstance().getMomentAllKeyword(mPageIndex)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetMomentAllKeywordRsp>() {
                    @Override
                    public void accept(GetMomentAllKeywordRsp getMomentAllKeywordRsp) throws Exception {
                        KLog.debug(TAG, "location nearby is success");
                        // A null or empty keyword list is the empty state on page 1 but a
                        // load-more error on any later page.
                        if (getMomentAllKeywordRsp == null || FP.empty(getMomentAllKeywordRsp.vKeywordList)) {
                            if (mPageIndex == DEFAULT_PAGE_INDEX) {
                                getView().showNoData(CommonApplication.getContext().getResources().getString(R.string.niko_no_data));
                            } else {
                                KLog.error(TAG, "data size is zero; mPageIndex:" + mPageIndex);
                                getView().showLoadMoreError("data size is zero");
                            }
                        } else {
                            isFirstLoad = false;
                            // Appends when past page 1. Example: page 1 with iHasMore 1 is shown
                            // fresh and the index becomes 2, so the next loadMore requests page 2
                            // and appends; with iHasMore other than 1 the index stays.
                            getView().setupList(getMomentAllKeywordRsp.getVKeywordList(), mPageIndex > 1, getMomentAllKeywordRsp.iHasMore == 1);
                            if (getMomentAllKeywordRsp.iHasMore == 1) {
                                mPageIndex++;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        String tips = ResourceUtils.getString(R.string.query_error_tips);
                        // A server response error shows its own message; any other failure shows
                        // the generic query-error text.
                        if (throwable instanceof ResponseException) {
                            tips = throwable.getMessage();
                        }
                        if (isFirstLoad) {
                            getView().showError(tips);
                        } else {
                            getView().showLoadMoreError(tips);
                        }
                        KLog.error(TAG, tips);

                    }
                });

        // Registered with the base presenter so it is disposed along with it.
        addDisposable(mLoadListDisposable);
    }

}
