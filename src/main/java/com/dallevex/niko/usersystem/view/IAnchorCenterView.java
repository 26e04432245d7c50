package com.dallevex.niko.usersystem.view;

import com.dallevex.niko.usersystem.bean.AnchorCenterItemDataBean;

import huya.com.libcommon.view.base.IBaseActivityView;

import java.util.List;

/**
 * 主播中心页面的view层
 */
public interface IAnchorCenterView extends IBaseActivityView {
    /**
     * 用户是否是主播时获取否返回判断结果
     * @param uiIsOpen 如果当前用户是主播，返回悬浮窗的控制值
     */
    void OnGetLivingRoomDataSuccess(long roomId, long channelId, boolean uiIsOpen);

    /**
     * 用户不是主播时返回错误消息
     * @param resCode 获取数据时的res错误码
     * @param resMessage 获取数据时返回的错误信息
     * @param showError 是否让吐司显示错误信息
     */
    void OnGetLivingRoomDataFail(int resCode, String resMessage, Boolean showError);

    /**
     * 获取主播中心的条目数据列表
     * @param data 主播中心的条目数据列表
     */
    void onGetAnchorCenterDataSuccess(List<AnchorCenterItemDataBean> data);
}
