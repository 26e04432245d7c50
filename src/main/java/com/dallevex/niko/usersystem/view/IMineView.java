/*
 * Declares success and failure callbacks for two loads: the settings item list and the WhatsApp
 * data, whose success carries no payload.
 */
package com.dallevex.niko.usersystem.view;

import com.dallevex.niko.usersystem.bean.MineItemDataBean;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface IMineView extends IBaseFragmentView {
    /**
     * 获取设置列表成功
     *
     * @param data 数据列表
     */
    void onGetSettingDataSuccess(List<MineItemDataBean> data);

    /**
     * 获取设置列表失败
     */
    void onGetSettingDataFail();

    /**
     * 获取whatsapp数据成功
     */
    void onWhatsappDataSuccess();

    /**
     * 获取whatsapp数据失败
     */
    void onWhatsappDataFail();
}
