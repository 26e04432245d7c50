/*
 * Fetches a weekly rank list from LivingRoomService and pushes the result two ways: into
 * IRankView, and as a LivingRoomRankEvent on LivingRoomManager's rank event stream. Every outcome,
 * including failure, ends in updateRankNumber, so the view and the stream always receive a rank
 * result.
 */
package com.dallevex.niko.usersystem.presenter;

import com.duowan.Show.NrDataObj;
import com.duowan.Show.QueryWeeklyNrReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.status.LivingRoomRankEvent;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomService;
import com.dallevex.niko.usersystem.view.IRankView;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

public class NikoRankPresenter extends AbsBasePresenter<IRankView> {

    /**
     * The service is obtained from RetrofitManager once, when the presenter is constructed.
     */
    private LivingRoomService mApiService = RetrofitManager.getInstance().get(LivingRoomService.class);

    public void queryWeeklyRank(int nRankType, long anchorId, String peroid) {
        addDisposable(mApiService
                .queryWeeklyRank(new QueryWeeklyNrReq(UdbUtil.createRequestUserId(), nRankType, peroid, anchorId))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> {
                    // A nonzero iErrCode or a missing or empty vData binds a null list, but the
                    // award fields, the countdown and tSpecData are still passed on.
                    if (rsp.iErrCode != 0 || rsp.vData == null || rsp.vData.isEmpty()) {
                        getView().bindWeeklyRankList(nRankType, null, rsp.iAwardType, rsp.iTotalAward, rsp == null ? -1 : (long) rsp.iCountDown);
                        updateRankNumber(nRankType, 0, rsp != null ? rsp.tSpecData : null);
                    } else {
                        getView().bindWeeklyRankList(nRankType, rsp.vData, rsp.iAwardType, rsp.iTotalAward, (long) rsp.iCountDown);
                        updateRankNumber(nRankType, 0, rsp.tSpecData);
                    }
                }, throwable -> {
                    KLog.error(throwable.getMessage());
                    // On failure the list is bound with award type 0, total award -1 and countdown
                    // -1, and the rank becomes -1.
                    getView().bindWeeklyRankList(nRankType, null, 0, -1, -1);
                    updateRankNumber(nRankType, 0, null);
                }));
    }


    /**
     * The caller's rank is rankData.iPos, or -1 when rankData is null. For example, a failed
     * request passes null here, so both the view and the event receive myRank -1 with subRankId 0.
     */
    private void updateRankNumber(int nRankType, int subRankId, NrDataObj rankData) {
        int myRank = -1;
        if (rankData != null) {
            myRank = rankData.iPos;
        }
        getView().onRankResult(subRankId, nRankType, myRank, rankData);
        LivingRoomManager.getInstance().getRankEvent()
                .onNext(new LivingRoomRankEvent(nRankType, subRankId, myRank, rankData));
    }

}
