/*
 * Loads the nearby live-room list for a fragment view and requests location permission for it. A
 * refresh asks the server for page 1; each load-more asks for the page after the last one
 * reported. Both pass the rooms through filterList. That filter keeps a set of seen room ids and a
 * running item count across pages, so a room repeated on a later page is dropped and every kept
 * room gets a 1-based position. Only one request runs at a time. Granting location permission in
 * requestRationale starts a refresh.
 */
package com.dallevex.niko.homepage.ui.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.SystemClock;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.explore.view.INikoFragmentView;
import com.dallevex.niko.homepage.data.NikoHomeDataHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.permission.RxPermissionHelper;
import huya.com.libcommon.presenter.AbsBasePresenter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NikoNearbyPresenter extends AbsBasePresenter<INikoFragmentView>{

    /**
     * Ten minutes in milliseconds (600,000). It is compared against SystemClock.elapsedRealtime
     * differences.
     */
    private static final long MINUTES_10 = 10 * 60 * 1000;
    /**
     * Set only after a refresh that returned a non-empty list, so it stays 0 until the first such
     * load.
     */
    private long mLastLoadTime;

    private int mCurrPage, mItemCount;
    private boolean mIsRequesting;
    private RxPermissionHelper mPermissionHelper;
    /**
     * Ids of rooms already shown since the last successful refresh response. filterList uses it to
     * drop repeats across pages.
     */
    private Set<Long> mLiveRoomId = new HashSet<>();
    private int mPermissionValues;

    /**
     * False while nothing has loaded yet. For example, with a load at 1,000,000 ms, a call at
     * 1,600,000 ms gives a difference of exactly 600,000, so it returns true.
     */
    public boolean checkLastLoadTimeExceed10Minutes(){
        return mLastLoadTime > 0 && SystemClock.elapsedRealtime()- mLastLoadTime >= MINUTES_10;
    }

    /**
     * Returns silently if the network is down (after the view shows its net error) or a request is
     * already in flight.
     */
    public void loadNearbyLiveData(boolean isLoadMore){
        if(!checkBeforeRequest())
            return;
        // Drops overlapping calls; the flag is cleared in both the success and error callbacks and
        // when the request is disposed before either runs.
        if(mIsRequesting)
            return;
        mIsRequesting = true;
        // The position counter restarts at request time, while the id set is cleared only when the
        // refresh response arrives.
        if(!isLoadMore)
            mItemCount = 0;
        // Page 0 plus one asks the server for page 1. A load-more after a response with iPage 1
        // asks for page 2.
        int page = isLoadMore ? mCurrPage  : 0;
        if (!isLoadMore) {
            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataReq("MainNearby");
        }
        // The disposable is registered with the presenter so the request can be cancelled along
        // with it.
        addDisposable(NikoHomeDataHelper.requestNearbyLiveList(page + 1)
                .doOnDispose(() -> mIsRequesting = false)
                .subscribe(rsp -> {
                    NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataRsp("MainNearby");
                    mIsRequesting = false;
                    if(rsp != null)
                        KLog.info(rsp.toString());
                    if(!isLoadMore){
                        // Clearing before filterList means rooms from the previous list are not
                        // treated as duplicates of the fresh first page.
                        mLiveRoomId.clear();
                        if(rsp != null && rsp.vLiveRoomList != null && !rsp.vLiveRoomList.isEmpty()){
                            List<LiveRoomRsp> list = filterList(rsp.vLiveRoomList);
                            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataPackage("MainNearby");
                            getView().showRefreshData(list);
                            // The server-reported page, not a local counter, decides which page
                            // the next load-more requests.
                            mCurrPage = rsp.iPage;
                            mLastLoadTime = SystemClock.elapsedRealtime();
                        }else{
                            getView().showRefreshData(null);
                        }
                    }else{
                        if(rsp == null)
                            getView().showMoreData(null);
                        else {
                            getView().showMoreData(filterList(rsp.vLiveRoomList));
                            mCurrPage = rsp.iPage;
                            // On the last page, a second showMoreData(null) follows the page's
                            // data. Null is the same value sent to the view for an empty or failed
                            // load-more.
                            if(mCurrPage == rsp.iMaxPage)
                                getView().showMoreData(null);
                        }
                    }
                }, e -> {
                    mIsRequesting = false;
                    KLog.error(e.getMessage());
                    if (isLoadMore)
                        getView().showMoreData(null);
                    else
                        getView().showError(e.getMessage());
                })
        );
    }

    /**
     * Reports the missing network to the view itself, so callers only need to stop on false.
     */
    private boolean checkBeforeRequest(){
        if(!NetworkManager.isNetworkAvailable(NiMoApplication.getContext())) {
            getView().showNetError();
            return false;
        }
        return true;
    }

    /**
     * Mutates and returns the same list. For example, a refresh with ids 5 and 7 gives counts 1
     * and 2. A load-more with 7 and 9 then removes 7 and gives 9 count 3.
     */
    List<LiveRoomRsp>  filterList(List<LiveRoomRsp> list){
        Iterator<LiveRoomRsp> iterator = list.iterator();
        while (iterator.hasNext()){
            LiveRoomRsp liveRoomRsp = iterator.next();
            if(!mLiveRoomId.contains(liveRoomRsp.lId)) {
                mLiveRoomId.add(liveRoomRsp.lId);
                mItemCount++;
                liveRoomRsp.setStatCount(mItemCount);
            }else
                iterator.remove();
        }
        return list;
    }

    /**
     * Needs an attached activity. The helper is created once and reused. The subscription ends
     * when the fragment view is destroyed.
     */
    @SuppressLint("RxSubscribeOnError")
    public void requestRationale() {
        if (getView().getActivity() == null) return;

        if (mPermissionHelper == null) {
            mPermissionHelper = new RxPermissionHelper(getView().getActivity());
        }
        mPermissionHelper.requestNoRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(value -> {
                    // The last result type is kept for getPermissionValues. Type 1 is tracked as
                    // "agree" and triggers a refresh; types 2 and 4 are tracked as "refuse" plus a
                    // location page show. Other types are only stored and logged.
                    mPermissionValues = value.type;
                    LogUtils.e("value.type:"+value.type);
                    if (value.type == 1) {
                        loadNearbyLiveData(false);
                        NikoTrackerManager.getInstance().onEvent(EventEnum.LOCATION_SYSTEM_SHOW, "result", "agree","type","live");
                    } else if (value.type == 2) {
                        NikoTrackerManager.getInstance().onEvent(EventEnum.LOCATION_SYSTEM_SHOW, "result", "refuse","type","live");
                        NikoTrackerManager.getInstance().onEvent(EventEnum.LOCATION_PAGE_SHOW,"type","live");
                    }else if (value.type == 4){
                        NikoTrackerManager.getInstance().onEvent(EventEnum.LOCATION_SYSTEM_SHOW, "result", "refuse","type","live");
                        NikoTrackerManager.getInstance().onEvent(EventEnum.LOCATION_PAGE_SHOW,"type","live");
                    }
                });
    }

    public int getPermissionValues() {
        return mPermissionValues;
    }

}
