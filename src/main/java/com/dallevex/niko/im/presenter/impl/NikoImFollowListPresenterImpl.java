/*
 * Loads the accounts the signed-in user follows, 20 per page, and feeds them to the follow-or-fans
 * list view. refresh cancels any running request, shows the no-follow tips for a signed-out user,
 * and otherwise restarts from page 1; loadMore cancels and continues from the current page. Both
 * go through getFollowList, which maps each response into DataWrapper rows and a has-more flag and
 * then updates the view. mPageIndex and isFirstLoad are shared across these calls: the cursor
 * moves forward only after a non-empty page with more data, and isFirstLoad chooses between
 * full-page and load-more error handling.
 */
package com.dallevex.niko.im.presenter.impl;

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
import com.dallevex.niko.usersystem.serviceapi.response.NikoImFollowListResponse;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.http.exception.ResponseException;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class NikoImFollowListPresenterImpl extends NikoImAbsFollowOrFansListPresenter {


    private static final String TAG = NikoImFollowListPresenterImpl.class.getName();
    private final int DEFAULT_PAGE_INDEX = 1;
    private final int DEFAULT_PAGE_COUNT = 20;
    private Disposable mLoadListDisposable;
    /**
     * Stays true until a non-empty page is shown; it gates the offline check, the loading
     * indicator and the full-page error path.
     */
    private boolean isFirstLoad = true;
    /**
     * 1-based page requested next; only refresh resets it.
     */
    private int mPageIndex = DEFAULT_PAGE_INDEX;

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void refresh(boolean fromShare) {
        // Disposes a request still in flight so its result cannot arrive after the list has been
        // restarted.
        if (mLoadListDisposable != null && !mLoadListDisposable.isDisposed()) {
            mLoadListDisposable.dispose();
        }

        // Signed-out users see the no-follow tips and no request is made.
        if (!UserMgr.getInstance().isLogged()) {
            getView().showNoFollowTips();
            return;
        }

        mPageIndex = DEFAULT_PAGE_INDEX;
        getFollowList(fromShare);

    }

    @Override
    public void loadMore(boolean fromShare) {
        KLog.debug(TAG, "loadMore");
        // The cursor is not reset here, so this continues from the page left by the last
        // successful response.
        if (mLoadListDisposable != null && !mLoadListDisposable.isDisposed()) {
            mLoadListDisposable.dispose();
        }
        getFollowList(fromShare);
    }

    /**
     * 获取关注列表
     *
     * @param fromShare
     */
    private void getFollowList(boolean fromShare) {
        // Offline is reported only on the first load; afterwards the request is sent and a failure
        // goes to the load-more error.
        if (!NetworkManager.isNetworkAvailable(getView().getActivity()) && isFirstLoad) {
            getView().showNetError();
            return;
        }

        if (isFirstLoad) {
            getView().showLoading("");
        }
        // Stored in mLoadListDisposable so refresh and loadMore can cancel it; the lifecycle
        // binding ends the stream at DESTROY_VIEW.
        mLoadListDisposable = NikoImContactsApi.getInstance().getFollowList(DEFAULT_PAGE_COUNT, mPageIndex)
                .map(new Function<NikoImFollowListResponse, Pair<ArrayList<DataWrapper>, Boolean>>() {
                    @Override
                    public Pair<ArrayList<DataWrapper>, Boolean> apply(NikoImFollowListResponse followListResponse) throws Exception {
                        // A non-200 code becomes a ResponseException carrying the server message,
                        // or the generic query error text when that is null, plus the code, e.g.
                        // "...[404]".
                        if (followListResponse.getCode() != 200) {
                            String errorMsg = "" +
                                    (followListResponse.getMessage() == null ?
                                            ResourceUtils.getString(R.string.query_error_tips) : followListResponse.getMessage()) +
                                    "[" + followListResponse.getCode() + "]";
                            throw new ResponseException(followListResponse.getCode(), errorMsg);
                        }
                        // A null body or list is reported as an error, not as an empty page, so
                        // the no-follow tips are not shown for it.
                        if (followListResponse.getData() == null || followListResponse.getData().getList() == null) {
                            String errorMsg = "" +
                                    (followListResponse.getMessage() == null ?
                                            ResourceUtils.getString(R.string.query_error_tips) : followListResponse.getMessage()) +
                                    "[data is null]";
                            throw new ResponseException(followListResponse.getCode(), errorMsg);
                        }

                        ArrayList<DataWrapper> list = new ArrayList<>();
                        // Null entries are skipped; with fromShare, official accounts are filtered
                        // out as well, which can leave the page empty.
                        for (int i = 0; i < followListResponse.getData().getList().size(); i++) {
                            if (followListResponse.getData().getList().get(i) != null){
                                if (fromShare) {
                                    //分享到IM，过滤官方账号
                                    if (!IMUtils.isOfficialAccount(followListResponse.getData().getList().get(i).getAnchorID())){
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
                .compose(RxThreadComposeUtil.<Pair<ArrayList<DataWrapper>, Boolean>>applySchedulers())
                .compose(getView().<Pair<ArrayList<DataWrapper>, Boolean>>getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<Pair<ArrayList<DataWrapper>, Boolean>>() {
                    @Override
                    public void accept(Pair<ArrayList<DataWrapper>, Boolean> data) throws Exception {
                        // Empty on page 1 means the user follows nobody; empty on a later page is
                        // shown as a load-more error and leaves the cursor unchanged.
                        if (data.first.isEmpty()) {//空数据页
                            if (mPageIndex == DEFAULT_PAGE_INDEX) {
                                getView().showNoFollowTips();
                            } else {
                                KLog.error(TAG, "data size is zero; mPageIndex:" + mPageIndex);
                                getView().showLoadMoreError("data size is zero");
                            }
                        } else {
                            isFirstLoad = false;
                            // The second argument is true for any page after the first; the
                            // has-more flag is handed on to the view.
                            getView().setupList(data.first, mPageIndex > 1, data.second);
                            // Example: page 2 with more data moves the cursor to 3; if the
                            // response says no more, it stays at 2 and a further loadMore
                            // refetches page 2.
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
                        // The message built in the map step is shown only for a ResponseException;
                        // anything else falls back to the generic query error text.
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

    }
}
