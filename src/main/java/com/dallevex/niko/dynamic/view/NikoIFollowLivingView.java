/*
 * Activity callback contract that receives followed anchors page by page, end-of-list state, and a
 * separate count of anchors who are live.
 */
package com.dallevex.niko.dynamic.view;

import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;

import huya.com.libcommon.view.base.IBaseActivityView;

import java.util.List;

public interface NikoIFollowLivingView extends IBaseActivityView {
    void setupData(List<NikoAnchorFollowInfoBean> data, boolean isRefresh);

    void showListEnd(boolean isEnd, boolean isRefresh);

    void setupLivingCount(int count);
}
