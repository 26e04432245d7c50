/*
 * Declares get and set results for a setting keyed by code, each with a result status; the set
 * result also echoes the content.
 */
package com.dallevex.niko.usersystem.view;

import com.duowan.HUYA.SettingSetupRsp;

import huya.com.libcommon.view.base.IBaseActivityView;

public interface NikoISettingImView extends IBaseActivityView {

    void onGetSetting(String settingCode, int resultStatus, String result);

    void onSetSetting(String settingCode, String settingContent, int resultStatus, SettingSetupRsp result);
}
