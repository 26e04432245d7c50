/*
 * Loads the signed-in user's fans list page by page and hands the rows to the follow-or-fans list
 * view. refresh resets the page cursor to the first page and loadMore keeps the current cursor;
 * both cancel any running request and go through getFansList. That method requests 20 entries for
 * mPageIndex, maps the response into DataWrapper rows plus a has-more flag, and moves the cursor
 * forward only when the server reports more data. isFirstLoad stays true until one non-empty page
 * arrives and decides whether failures use the full-page error or the load-more error.
 */
package com.dallevex.niko.im.presenter.impl;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.im.api.NikoImContactsApi;
import com.dallevex.niko.im.presenter.NikoImAbsFollowOrFansListPresenter;
import com.dallevex.niko.im.view.INikoImFollowOrFanListView;
import com.dallevex.niko.im_base.util.IMUtils;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.serviceapi.response.NikoImFansListResponse;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.http.exception.ResponseException;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class NikoImFansListPresenterImpl extends NikoImAbsFollowOrFansListPresenter {


    private static final String TAG = NikoImFansListPresenterImpl.class.getName();
    private final int DEFAULT_PAGE_INDEX = 1;
    private final int DEFAULT_PAGE_COUNT = 20;
    private Disposable mLoadListDisposable;
    /**
     * While true, a missing network stops the load and errors go to the full-page error view; it
     * is cleared by the first non-empty page.
     */
    private boolean isFirstLoad = true;
    /**
     * 1-based page number for the next request; refresh resets it and a page whose response says
     * more data exists increments it.
     */
    private int mPageIndex = DEFAULT_PAGE_INDEX;

    @SuppressLint("CheckResult")
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void refresh(boolean fromShare) {
        KLog.info(TAG, "refresh");
        // Cancels a request still running so its late result cannot reach the list this refresh is
        // rebuilding.
        if (mLoadListDisposable != null && !mLoadListDisposable.isDisposed()) {
            mLoadListDisposable.dispose();
        }

        // A signed-out user gets the empty-state tips with no request made, and the page cursor is
        // left as it was.
        if (!UserMgr.getInstance().isLogged()) {
            getView().showNoFansTips();
            return;
        }

        mPageIndex = DEFAULT_PAGE_INDEX;
        getFansList(fromShare);

    }

    /**
     * 获取粉丝列表
     *
     * @param fromShare
     */
    private void getFansList(boolean fromShare) {
        // The offline check applies only before the first list is shown; a later load-more goes
        // ahead, and any failure then reaches the error consumer.
        if (!NetworkManager.isNetworkAvailable(getView().getActivity()) && isFirstLoad) {
            getView().showNetError();
            return;
        }

        if (isFirstLoad) {
            getView().showLoading("");
        }
        // The request is kept in mLoadListDisposable so the next refresh or loadMore can cancel
        // it, and it is bound to the fragment until DESTROY_VIEW.
        mLoadListDisposable = NikoImContactsApi.getInstance().getFansList(DEFAULT_PAGE_COUNT, mPageIndex)
                .map(new Function<NikoImFansListResponse, Pair<ArrayList<DataWrapper>, Boolean>>() {
                    @Override
                    public Pair<ArrayList<DataWrapper>, Boolean> apply(NikoImFansListResponse followListResponse) throws Exception {
                        // Any code other than 200 becomes a ResponseException whose message is the
                        // server message, or the generic query error text when that is null,
                        // followed by the code in brackets, e.g. "...[500]"; the error consumer
                        // shows this text.
                        if (followListResponse.getCode() != 200) {
                            String errorMsg = "" +
                                    (followListResponse.getMessage() == null ?
                                            ResourceUtils.getString(R.string.query_error_tips) : followListResponse.getMessage()) +
                                    "[" + followListResponse.getCode() + "]";
                            throw new ResponseException(followListResponse.getCode(), errorMsg);
                        }
                        // A missing data body or list is treated as a failure rather than as an
                        // empty page, so it never reaches the empty-state branch.
                        if (followListResponse.getData() == null || followListResponse.getData().getList() == null) {
                            String errorMsg = "" +
                                    (followListResponse.getMessage() == null ?
                                            ResourceUtils.getString(R.string.query_error_tips) : followListResponse.getMessage()) +
                                    "[data is null]";
                            throw new ResponseException(followListResponse.getCode(), errorMsg);
                        }

                        ArrayList<DataWrapper> list = new ArrayList<>();
                        // Null entries are skipped, and with fromShare official accounts are
                        // dropped as well, so a page can come back empty even when the server
                        // returned entries.
                        for (int i = 0; i < followListResponse.getData().getList().size(); i++) {
                            if (followListResponse.getData().getList().get(i) != null) {
                                if (fromShare) {
                                    //分享到IM，过滤官方账号
                                    if (!IMUtils.isOfficialAccount(followListResponse.getData().getList().get(i).getAnchorID())) {
                                        list.add(new DataWrapper(1, followListResponse.getData().getList().get(i)));
                                    }
                                } else {
                                    list.add(new DataWrapper(1, followListResponse.getData().getList().get(i)));
                                }

                            }
                        }
                        return new Pair<>(list, followListResponse.getData().isHasMoreData());
                    }
                })
                .compose(getView().<Pair<ArrayList<DataWrapper>, Boolean>>getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxThreadComposeUtil.<Pair<ArrayList<DataWrapper>, Boolean>>applySchedulers())
                .subscribe(new Consumer<Pair<ArrayList<DataWrapper>, Boolean>>() {
                    @Override
                    public void accept(Pair<ArrayList<DataWrapper>, Boolean> data) throws Exception {
                        KLog.debug(LogManager.objectToString(data.first));
                        // An empty first page shows the empty-state tips; an empty later page is
                        // reported as a load-more error and mPageIndex is not changed.
                        if (data.first.isEmpty()) {//空数据页
                            if (mPageIndex == DEFAULT_PAGE_INDEX) {
                                getView().showNoFollowTips();
                            } else {
                                KLog.error(TAG, "data size is zero; mPageIndex:" + mPageIndex);
                                getView().showLoadMoreError("data size is zero");
                            }
                        } else {
                            isFirstLoad = false;
                            // The second argument is true for any page after the first, and the
                            // has-more flag is passed through to the view.
                            getView().setupList(data.first, mPageIndex > 1, data.second);
                            // Example: page 1 returns rows with more data, so mPageIndex becomes 2
                            // and the next loadMore asks for page 2; without more data the cursor
                            // stays put and another loadMore asks for the same page again.
                            if (data.second) {
                                mPageIndex++;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        KLog.error(TAG, throwable);
                        String message = ResourceUtils.getString(R.string.query_error_tips);
                        // Only ResponseException messages, built in the map step, are shown as
                        // they are; any other failure shows the generic query error text.
                        if (throwable instanceof ResponseException) {
                            message = throwable.getMessage();
                        }
                        if (isFirstLoad) {
                            getView().showError(message);
                        } else {
                            getView().showLoadMoreError(message);
                        }
                        KLog.error(TAG, message);
                    }
                });
        addDisposable(mLoadListDisposable);
    }


    @Override
    public void loadMore(boolean fromShare) {
        KLog.info(TAG, "loadMore");
        // Unlike refresh, this does no login check and no cursor reset; the request uses the
        // mPageIndex left by the last successful page.
        if (mLoadListDisposable != null && !mLoadListDisposable.isDisposed()) {
            mLoadListDisposable.dispose();
        }
        getFansList(fromShare);
    }
}
