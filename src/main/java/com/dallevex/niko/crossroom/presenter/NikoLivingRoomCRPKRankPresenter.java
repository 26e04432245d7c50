/*
 * Pages through the cross-room PK score ranking and hands each page to the view.
 * queryRankingFirstPage resets the page counter and the end-of-data flag, then requests page 1.
 * queryRankingMorePage increments the counter and requests the next page, unless a request is in
 * flight or the end was reached. Both go through queryRanking, which sets mIsLoadingData; the
 * success handler clears it, recomputes the end flag and passes the rows to the view. The error
 * handler clears it too and steps the counter back, so a retry asks for the same page.
 */
package com.dallevex.niko.crossroom.presenter;

import com.duowan.Show.GetPkScoreRankingRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.crossroom.api.CrossRoomApi;
import com.dallevex.niko.crossroom.view.INikoLivingRoomCRPKRankView;

import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.functions.Consumer;

public class NikoLivingRoomCRPKRankPresenter extends AbsBasePresenter<INikoLivingRoomCRPKRankView> {

    private static String TAG = NikoLivingRoomCRPKRankPresenter.class.getSimpleName();
    /**
     * Rows asked for per request; PAGE_SIZE_MAX caps how many rows in total count as available,
     * whatever total the server reports.
     */
    private static final int PAGE_SIZE = 20;
    private static final int PAGE_SIZE_MAX = 50;

    /**
     * 1-based page last requested; success and error handlers read it after the response arrives.
     */
    private int mPageNumber = 1;
    /**
     * Only updateIsLoadMore sets this to true, and only queryRankingFirstPage sets it back to
     * false.
     */
    private boolean mIsNoMoreData = false;
    private boolean mIsLoadingData = false;

    /**
     * 请求第一页的连麦PK排行榜
     * @param crossRoomId
     * @param roomId
     * @param anchorId
     */
    public void queryRankingFirstPage(long crossRoomId, long roomId, long anchorId){
        // A call made while a request is outstanding is dropped, not queued, so a refresh during a
        // load-more does nothing.
        if (mIsLoadingData){
            return;
        }
        mPageNumber = 1;
        mIsNoMoreData = false;
        queryRanking(crossRoomId, roomId, anchorId, mPageNumber);
    }

    /**
     * 请求更多页的连麦PK排行榜
     * @param crossRoomId
     * @param roomId
     * @param anchorId
     */
    public void queryRankingMorePage(long crossRoomId, long roomId, long anchorId){
        if (mIsLoadingData){
            return;
        }
        // Once the end is reached, further load-more calls do nothing until a first-page query
        // resets the flag.
        if (mIsNoMoreData){
            return;
        }

        //从第二页开始的页面
        mPageNumber++;
        queryRanking(crossRoomId, roomId, anchorId, mPageNumber);
    }

    private void queryRanking(long crossRoomId, long roomId, long anchorId, int pageNumber){
        // Set before the request is built; each of the two handlers clears it, so a request that
        // never completes leaves both query methods blocked.
        mIsLoadingData = true;

        //请求接口
        addDisposable(CrossRoomApi.getInstance().GetPkScoreRanking(crossRoomId, roomId, anchorId, PAGE_SIZE, pageNumber).subscribe(new Consumer<GetPkScoreRankingRsp>() {
            @Override
            public void accept(GetPkScoreRankingRsp getPkScoreRankingRsp) {
                mIsLoadingData = false;

                //更新是否有更多了
                updateIsLoadMore(getPkScoreRankingRsp);

                //刷新数据
                getView().refreshRank(mPageNumber == 1, mIsNoMoreData, getPkScoreRankingRsp.vFanScores);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mIsLoadingData = false;

                // Rolls back the increment from queryRankingMorePage. Example: page 3 fails, the
                // counter returns to 2, and the next load-more asks for page 3 again; a failed
                // page 1 stays at 1.
                if (mPageNumber > 1) {
                    mPageNumber--;
                }
                LogManager.e(TAG, "accept: " + throwable.toString());
                getView().refreshFail(ResourceUtils.getString(R.string.query_error_tips));
            }
        }));
    }

    private void updateIsLoadMore(GetPkScoreRankingRsp totalRsp){
        // Rows already delivered are (page - 1) * iPageSize from the response, plus the rows in
        // this page. Example: iCount 120 is capped to 50; on page 3 with iPageSize 20 and 10 rows,
        // 2 * 20 + 10 = 50 >= 50, so there is no more data. A null vFanScores leaves the flag
        // unchanged.
        int iCount = totalRsp.iCount < PAGE_SIZE_MAX ? totalRsp.iCount : PAGE_SIZE_MAX;
        if (totalRsp.vFanScores != null && (mPageNumber - 1) * totalRsp.iPageSize + totalRsp.vFanScores.size() >= iCount) {
            mIsNoMoreData = true;
        }
    }
}
