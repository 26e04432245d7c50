package com.dallevex.niko.im.view;

import com.duowan.HUYA.SettingSetupRsp;
import com.dallevex.niko.im_base.api.IImModel;

import java.util.List;

import huya.com.libcommon.view.base.IBaseFragmentView;

/**
 * The chat page with one user.
 */
public interface IImMessageList3View extends IBaseFragmentView {

    /**
     * @param list an older page of messages, newest first; null when the load gave nothing
     */
    void endRefresh(List<IImModel.MsgItem> list, boolean hasMore);

    /**
     * Remember the item in view before a page is inserted above it.
     */
    void setLastSelectedItem();

    void checkBlacked();

    void uncheckBlacked();

    void onQueryRelation(int relation);

    void onQueryLiveState(boolean isLiving);

    void onQueryUserName(String nickName);

    /**
     * Followed, now start the call of the given type.
     */
    void onDoFollowAndCall(int type);

    void showAlbumPage();

    void onSetSetting(String key, String value, int responseCode, SettingSetupRsp rsp);

    void showSettingPromptDialog();

    void onReportSuccess();

    void onReportFailed(int code);
}
