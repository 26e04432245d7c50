/*
 * Declares callbacks for a fans list screen: page data with an update type, failure, header
 * refresh, footer loader state and an empty case.
 */
package com.dallevex.niko.usersystem.view;

import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.usersystem.bean.FanListResponse;

import huya.com.libcommon.view.base.IBaseActivityView;

import java.util.List;

/**
 *<b> 个人页面下的fans页面回调接口 </b>
 */
public interface IFansView extends IBaseActivityView {
    /**
     * 添加 粉丝
     */
    void onGetFansSuccess(List<FanListResponse.Content> pageData, int updateType);

    /**
     * 获取粉丝列表失败
     */
    void onGetFansFail();

    /**
     * 修改头部刷新状态
     *
     * @param isRefreshing true 正在刷新， false, 结束刷新
     */
    void refreshHeaderStatus(Boolean isRefreshing);


    /**
     * Footer state of the paged list.
     */
    void setLoaderStatus(CommonLoaderMoreView.Status status);


    void onNotData();
}
