/*
 * Loads the signed-in user's followed channels that are live and pages them into a follow-living
 * view. subscribe starts with refresh, which always asks for page 1 and replaces the list;
 * loadMore asks for the stored page index and appends. Both share one disposable, so starting
 * either cancels the other's unfinished request, and both are bound to end when the view's
 * activity is destroyed. The page index, a flag for whether a list is on screen and a flag for the
 * first request ever sent are the state the two calls share.
 */
package com.dallevex.niko.dynamic.presenter;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.dynamic.view.NikoIFollowLivingView;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.serviceapi.api.NikoFollowListService;
import com.dallevex.niko.usersystem.serviceapi.request.NikoFollowListRequest;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.disposables.Disposable;

public class NikoFollowLivingPresenter extends AbsBasePresenter<NikoIFollowLivingView> {
    private final String TAG = "NikoFollowLivingPresenter";
    private final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Next page for loadMore; each successful refresh sets it back to 1 and then advances it if
     * more data exists, and each loadMore page reporting more data advances it.
     */
    private int mPageIndex = DEFAULT_PAGE_INDEX;
    private Disposable mFollowListDisposable;
    /**
     * True while a refresh has put a non-empty list on screen; it picks between the loading or
     * empty screen and a toast on failure.
     */
    private boolean isLoadedData = false;
    /**
     * Cleared by the first refresh, so only the first refresh of this instance sends 1 as its
     * first-request argument and every later refresh sends 0.
     */
    private boolean isFirstRequest = true;

    public NikoFollowLivingPresenter() {
    }

    @Override
    public void subscribe() {
        refresh();
    }

    public void refresh() {
        // The loading state is shown only while no list is on screen, so a refresh keeps the
        // current list visible.
        if (!isLoadedData) {
            getView().showLoading(null);
        }

        // Both list-end states are cleared while the refresh runs.
        getView().showListEnd(false, false);
        if (mFollowListDisposable != null && !mFollowListDisposable.isDisposed()) {
            mFollowListDisposable.dispose();
        }

        NikoFollowListRequest request = new NikoFollowListRequest(UserMgr.getInstance().getUserUdbId());
        int isFirst = isFirstRequest ? 1 : 0;
        isFirstRequest = false;
        mFollowListDisposable = RetrofitManager.getInstance()
                .get(NikoFollowListService.class)
                .getLivingFollowList(HttpCommon.encodeRequest(request), UserRegionLanguageMgr.getAppLanguageId(), DEFAULT_PAGE_INDEX, isFirst)
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    LogUtils.i(response);
                    // Back to page 1 only once it arrives: after a failed refresh, loadMore still
                    // asks for the page after the list shown.
                    mPageIndex = DEFAULT_PAGE_INDEX;
                    if (response.getData() != null && !FP.empty(response.getData().getList())) {
                        isLoadedData = true;
                        // false replaces the list. Example: a non-empty response with more data
                        // shows the list, sets the more-data end state and leaves the index at 2.
                        getView().setupData(response.getData().getList(), false);
                        getView().setupLivingCount(response.getData().getOnLiveCount());
                        if (response.getData().isHasMoreData()) {
                            getView().showListEnd(true, false);
                            mPageIndex++;
                        } else {
                            getView().showListEnd(false, true);
                        }
                    } else {
                        // An empty refresh clears the flag, so the next refresh shows the loading
                        // state again.
                        getView().showNoData(null);
                        isLoadedData = false;
                    }
                }, e -> {
                    KLog.error(TAG, e);
                    // With nothing on screen the failure shows the empty state; with a list
                    // already shown the list stays, the same end state as a page with more data is
                    // set, and a toast reports the error.
                    if (!isLoadedData) {
                        getView().showNoData(null);
                    } else {
                        getView().showListEnd(true, false);
                        ToastUtil.showShort(R.string.query_error_tips);
                    }
                });
    }

    public void loadMore() {
        if (mFollowListDisposable != null && !mFollowListDisposable.isDisposed()) {
            mFollowListDisposable.dispose();
        }

        NikoFollowListRequest request = new NikoFollowListRequest(UserMgr.getInstance().getUserUdbId());
        // The first-request flag is read but not cleared here; it is 0 once any refresh has run.
        int isFirst = isFirstRequest ? 1 : 0;
        mFollowListDisposable = RetrofitManager.getInstance()
                .get(NikoFollowListService.class)
                .getLivingFollowList(HttpCommon.encodeRequest(request), UserRegionLanguageMgr.getAppLanguageId(), mPageIndex, isFirst)
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    LogUtils.i(response);
                    // Appends the page; an empty page ends the list and leaves the index
                    // unchanged.
                    if (response.getData() != null && !FP.empty(response.getData().getList())) {
                        getView().setupData(response.getData().getList(), true);
                        if (response.getData().isHasMoreData()) {
                            getView().showListEnd(true, false);
                            mPageIndex++;
                        } else {
                            getView().showListEnd(false, true);
                        }
                    } else {
                        getView().showListEnd(false, true);
                    }
                }, e -> {
                    KLog.error(TAG, e);
                    // The index is not advanced, so the next loadMore asks for the same page
                    // again.
                    getView().showListEnd(true, false);
                    ToastUtil.showShort(R.string.query_error_tips);
                });
    }

    @Override
    public void unsubscribe() {

    }
}
