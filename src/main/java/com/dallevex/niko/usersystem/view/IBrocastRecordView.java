package com.dallevex.niko.usersystem.view;

import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * 开播记录页面的view
 */
public interface IBrocastRecordView extends IBaseActivityView {

    /**
     * 获取开播统计列表
     * @param data 开播统计
     */
    void OnGetLivingRecordDataSuccess(String data);

    /**
     * 无数据显示内容
     */
    void OnShowEmptyData();

    /**
     * 获取数据时的网络错误
     * @param resCode 获取数据时的res错误码
     * @param resMessage 获取数据时返回的错误信息
     */
    void onGetDataNetError(int resCode, String resMessage);
}
