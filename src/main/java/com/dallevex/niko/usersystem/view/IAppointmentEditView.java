package com.dallevex.niko.usersystem.view;

import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * 主播预约列表编辑体页面view接口
 */
public interface IAppointmentEditView extends IBaseActivityView {


    /**
     * 添加或编辑成功
     *
     * @param isEdit 是否是编辑
     */
    public void onAddOrEditAppointmentSucceed(boolean isEdit);

    /**
     * 添加或编辑失败
     *
     * @param isEdit
     * @param resCode
     */
    public void onAddOrEditAppointmentFailed(boolean isEdit,int resCode);

    /**
     * 删除成功
     */
    public void onDeleteAppointmentSucceed();

    /**
     * 删除失败
     *
     * @param resCode
     */
    public void onDeleteAppointmentFailed(int resCode);
}
