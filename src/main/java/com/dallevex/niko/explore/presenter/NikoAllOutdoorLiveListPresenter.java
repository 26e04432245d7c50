/*
 * Pages through outdoor live rooms for the jump type and tab given at construction.
 * loadOutdoorList(false) requests page 1 and resets the set of seen rooms; loadOutdoorList(true)
 * requests the page after mCurrPage. Each response's list is filtered against room ids already
 * shown, and mCurrPage is then taken from the response's iPage.
 */
package com.dallevex.niko.explore.presenter;

import com.duowan.Show.LiveRoomRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.explore.view.INikoListView;
import com.dallevex.niko.homepage.data.NikoHomeDataHelper;

import huya.com.libcommon.presenter.AbsBasePresenter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NikoAllOutdoorLiveListPresenter extends AbsBasePresenter<INikoListView> {

    private int mCurrPage;
    /**
     * Ids of every room shown since the last refresh; filterList uses it to drop repeats across
     * pages.
     */
    private Set<Long> mLiveRoomId = new HashSet<>();

    private String jumpType;
    private String currTab;

    public NikoAllOutdoorLiveListPresenter(String jumpType, String currTab) {
        this.jumpType = jumpType;
        this.currTab = currTab;
    }

    public void loadOutdoorList(boolean loadMore) {
        // Example: after a refresh whose response has iPage 1, a load-more asks for page 2; if
        // that reply says iPage 2, the next load-more asks for page 3.
        addDisposable(NikoHomeDataHelper.requestOutdoorLiveList(jumpType, currTab, loadMore ? mCurrPage + 1 : 1)
                .subscribe(resp -> {
                    if (null != resp) {
                        KLog.info(resp.toString());
                    }

                    if (loadMore == false) {
                        mLiveRoomId.clear();
                        if (resp == null || resp.vLiveRoomList == null || resp.vLiveRoomList.isEmpty()) {
                            getView().showNoData("");
                        } else {
                            getView().showRefreshData(filterList(resp.vLiveRoomList));
                            mCurrPage = resp.iPage;
                        }
                    } else {
                        // A null load-more reply passes null to showMoreData and leaves mCurrPage
                        // unchanged, so the same page is requested again next time.
                        if (resp == null) {
                            getView().showMoreData(null);
                        } else {
                            getView().showMoreData(filterList(resp.vLiveRoomList));
                            mCurrPage = resp.iPage;
                        }
                    }

                }, e -> {
                    KLog.error(e.getMessage());
                    if (loadMore) {
                        getView().showMoreData(null);
                    } else {
                        getView().showError(e.getMessage());
                    }
                }));
    }

    /**
     * Removes repeated rooms from the given list in place and returns that same list; the first
     * occurrence of each lId is kept and recorded in mLiveRoomId.
     */
    List<LiveRoomRsp> filterList(List<LiveRoomRsp> vLiveRoomList) {
        for (Iterator<LiveRoomRsp> iterator = vLiveRoomList.iterator(); iterator.hasNext(); ) {
            LiveRoomRsp liveBean = iterator.next();
            if (!mLiveRoomId.contains(liveBean.lId)) {
                mLiveRoomId.add(liveBean.lId);
            } else {
                iterator.remove();
            }
        }
        return vLiveRoomList;
    }
}
