/*
 * Fragment view contract for the nearby-person list: list data with a reset flag, a
 * permission-denied state, end of list, follow results and a login prompt.
 */
package com.dallevex.niko.homepage.ui.view;

import com.dallevex.niko.homepage.data.bean.NearPersonBean;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface NikoINearPersonView extends IBaseFragmentView {
    /**
     * reset separates a call that replaces the shown list from one that does not.
     */
    void setupData(final List<NearPersonBean> nearPersonBeanList, final boolean reset);

    void showPermissionDisallowView();

    void hidePermissionDisallowView();

    /**
     * Receives two flags, one for whether a device refresh is allowed and one for whether this is
     * a reset.
     */
    void showListEnd(boolean deviceRefreshEnable, boolean reset);

    /**
     * 处理关注回调
     */
    void notifyFollow(long uid, boolean isOperateFollow);

    /**
     * Receives the row position and item of the follow that failed.
     */
    void showFollowFailed(int position, NearPersonBean item);

    void startLogin();
}
