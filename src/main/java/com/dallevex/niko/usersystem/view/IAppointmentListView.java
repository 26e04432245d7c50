package com.dallevex.niko.usersystem.view;

import com.duowan.Show.AnchorNoticeOrder;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

/**
 * 主播预约列表页面view接口
 */
public interface IAppointmentListView extends IBaseFragmentView {

    /**
     * 主播预约列表响应
     *
     * @param list
     */
    public void onAnchorAppointmentList(List<AnchorNoticeOrder> list);


    /**
     * 开关页面开关响应
     *
     * @param rspRestError
     * @param state
     */
    public void onOrderState(long rspRestError, boolean state);
}
