/*
 * Declares the callbacks a competition list screen receives: first load, pull-to-refresh and
 * load-more results, each with items and two flags. It also covers reservation changes, refresh
 * header and footer loader state, failure, and empty cases.
 */
package com.dallevex.niko.usersystem.view;

import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.usersystem.serviceapi.response.CompetitionListResponse;

import huya.com.libcommon.view.base.IBaseActivityView;

import java.util.List;

public interface ICompetitionView extends IBaseActivityView {
    /**
     * 获取大赛列表数据成功
     *
     * @param dataList 大赛列表数据集合
     */
    void onGetCompetitionSuccess(List<CompetitionListResponse.Content> dataList, boolean isCanLive, boolean isApply);

    /**
     * 获取大赛列表数据失败
     */
    void onGetDataFail();


    /**
     * 加载更多大赛列表数据
     *
     * @param dataList 大赛列表数据集合
     */
    void onLoadMoreCompetitionSuccess(List<CompetitionListResponse.Content> dataList, int total,boolean isCanLive, boolean isApply);

    /**
     * 下拉刷新成功
     *
     * @param dataList 大赛列表数据集合
     */
    void onRefreshSuccess(List<CompetitionListResponse.Content> dataList,boolean isCanLive, boolean isApply);

    /**
     * 下拉刷新状态更改
     *
     * @param status loading/loadingOver
     */
    void onRefreshHeaderStatus(Boolean status);

    /**
     * 预约状态改变
     *
     * @param competitionId
     * @param code
     */
    void onReserveSuccess(long competitionId, int code);

    /**
     * Counterpart of onReserveSuccess for a cancelled reservation, with the same competition id
     * and result code.
     */
    void onCancelReserveSuccess(long competitionId, int code);

    /**
     * 列表底部status更新
     */
    void onSetLoaderStatus(CommonLoaderMoreView.Status status);


    /**
     * Empty-result case, kept separate from onGetDataFail.
     */
    void onNoData();
}
