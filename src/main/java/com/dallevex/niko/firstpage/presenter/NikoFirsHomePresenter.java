/*
 * Feeds the home list view from the shared home-page data model, which has two streams: one for
 * the first page and one for further pages. subscribe attaches to both streams for the life of the
 * fragment view and then starts the first load. A single isInLoading flag covers full loads and
 * paging, so a new request is not started while one is pending; each stream result or error clears
 * the flag. mPageNum restarts at 2 with every full load and advances after each successful page.
 */
package com.dallevex.niko.firstpage.presenter;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.firstpage.base.presenter.AbsHomeListPresenter;
import com.dallevex.niko.firstpage.base.view.IHomeListView;
import com.dallevex.niko.homepage.data.NikoHomePageDataObjectModel;
import com.dallevex.niko.usersystem.event.RefreshFollowCountEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.network.NetworkManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class NikoFirsHomePresenter extends AbsHomeListPresenter<IHomeListView> {

    private static final String TAG = "NikoFirsHomePresenter";
    /**
     * Ten minutes in milliseconds (10 × 60 × 1000 = 600000), compared against elapsedRealtime
     * differences.
     */
    private static final long MINUTES_10 = 10 * 60 * 1000;
    /**
     * Set just before a request and cleared in every stream callback; while it is true, both load
     * paths return without requesting.
     */
    private volatile boolean isInLoading;
    /**
     * Page number passed to the paging load.
     */
    private int mPageNum = 2;
    private long mCampaignId = 0;
    /**
     * Stays 0 until the first non-error full load, which keeps the ten-minute check false before
     * then.
     */
    private long mLastLoadTime;

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    @Override
    public void subscribe() {
        NikoHomePageDataObjectModel.getInstance().getHomeDataSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(data -> {
                    isInLoading = false;
                    if (data.getStatus() == NikoHomePageDataObjectModel.HomePageDataStatus.ERROR) {
                        Throwable t = data.getThrowable();
                        KLog.error("loadHomeDataTars", t);
                        LogUtils.e(t);
                        getView().showError(ResourceUtils.getString(R.string.query_error_tips));
                    } else {
                        // With no live rooms the item views are not rebuilt, and setupData gets
                        // false as its third argument.
                        if (data.getStatus()==NikoHomePageDataObjectModel.HomePageDataStatus.NO_LIVE_ROOM){
                            getView().setupData(data.getData(), false, false);
                        }else{
                            getView().setupItemViews(data.getViewLinkedLists());
                            getView().setupData(data.getData(), false, true);
                        }
                        // Only non-error results update the timestamp.
                        mLastLoadTime = SystemClock.elapsedRealtime();
                    }
                }, e -> {
                    KLog.error(TAG, e);
                    isInLoading = false;
                    getView().showError(ResourceUtils.getString(R.string.query_error_tips));
                    LogUtils.e(e);
                });

        NikoHomePageDataObjectModel.getInstance().getMoreHomeDataSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(data -> {
                    isInLoading = false;
                    if (data.getStatus() == NikoHomePageDataObjectModel.HomePageDataStatus.ERROR) {
                        Throwable t = data.getThrowable();
                        KLog.error("loadHomeDataTars", t);
                        LogUtils.e(t);
                        getView().showError(ResourceUtils.getString(R.string.query_error_tips));
                    }else if (data.getStatus()==NikoHomePageDataObjectModel.HomePageDataStatus.NO_LIVE_ROOM){
                        getView().setupData(data.getData(), true, false);
                        LogUtils.i("data end, pagenum:" + mPageNum);
                    }else{
                        // The counter is raised before the duplicate check, so the chained call
                        // asks for the next page. For example, page 2 holding only duplicates
                        // moves the counter to 3, and page 3 is requested. isInLoading was already
                        // cleared above, so that chained call is not blocked.
                        mPageNum++;
                        // page held only duplicates, go on with the next one
                        if(data.getStatus()==NikoHomePageDataObjectModel.HomePageDataStatus.DUPLICATE_EMPTY){
                            loadMoreHotLiveByPage();
                        }else {
                            getView().setupData(data.getData(), true, true);
                        }
                    }
                }, e -> {
                    isInLoading = false;
                    LogUtils.e(e);
                    KLog.error(TAG, e);
                    // An RxJava onError ends this subscription, so later pages from this stream no
                    // longer reach the view.
                    getView().setupData(null, true, true);
                });
        loadHomeData();
    }

    public void setCampaignId(long campaignId){
        mCampaignId=campaignId;
        // A new campaign forces a load with the refresh flag set. It is dropped if a load is
        // already pending.
        loadHomeDataForce(true);
    }

    private void loadHomeData() {
        loadHomeDataForce(false);
    }

    private void loadHomeDataForce(boolean isRefresh){
        if (isInLoading || getView() == null || getView().getRxFragmentLifeManager() == null) {
            return;
        }
        if (!NetworkManager.isNetworkAvailable(NiMoApplication.getContext())) {
            getView().showNetError();
            return;
        }
        EventBusManager.post(new RefreshFollowCountEvent());
        // Every full load restarts paging from page 2.
        mPageNum = 2;
        isInLoading = true;
        NikoHomePageDataObjectModel.getInstance().loadHomePageNotFirst(mCampaignId,isRefresh);
    }

    private void loadMoreHotLiveByPage() {
        if (isInLoading) {
            return;
        }
        if (!NetworkManager.isNetworkAvailable(NiMoApplication.getContext())) {
            // When offline, the view gets a null paged result along with a short toast.
            ToastUtil.showShort(R.string.network_error);
            getView().setupData(null, true, true);
            return;
        }
        if (getView() == null || getView().getRxFragmentLifeManager() == null) {
            return;
        }
        isInLoading = true;
        NikoHomePageDataObjectModel.getInstance().loadMoreHomePageNotFirst(mPageNum);
    }

    public boolean checkLastLoadTimeExceed10Minutes() {
        // For example, a load at 1000 ms elapsed and a check at 601000 ms gives a difference of
        // 600000, which is not less than the limit, so the result is true.
        return mLastLoadTime > 0 && (SystemClock.elapsedRealtime() - mLastLoadTime) >= MINUTES_10;
    }

    @Override
    public void refresh(int campaignId) {
        loadHomeData();
    }

    @Override
    public void loadMore() {
        loadMoreHotLiveByPage();
    }

    public void clearData() {

    }
}
