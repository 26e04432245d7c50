/*
 * Declares callbacks for a paged live-record detail list: a page of entries with a has-more flag,
 * a network error with code and message, and a plain failure.
 */
package com.dallevex.niko.usersystem.view;

import com.dallevex.niko.usersystem.serviceapi.response.LiveRecordDetailResponse;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

/**
 * 直播详情数据view接口
 */
public interface ILivingRecordDetailView extends IBaseFragmentView {

    /**
     * 获取直播详情列表成功
     *
     * @param data 直播详情列表
     */
    void OnGetLiveRecordDataSuccess(List<LiveRecordDetailResponse.DataBean.LiveHistoryViewListBean> data, boolean hasMore);

    /**
     * 获取直播详情列表失败
     *
     * @param resCode    获取数据时的res错误码
     * @param resMessage 获取数据时返回的错误信息
     */
    void onGetDataNetError(int resCode, String resMessage);

    /**
     * The flag tells whether the failed load was a refresh.
     */
    void OnGetLiveRecordDataFail(boolean isRefresh);
}
