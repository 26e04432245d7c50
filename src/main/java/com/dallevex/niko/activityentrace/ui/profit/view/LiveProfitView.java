package com.dallevex.niko.activityentrace.ui.profit.view;

import com.duowan.Show.QueryGameAnchorDataDetailRsp;

import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * The anchor's game profit screen.
 */
public interface LiveProfitView extends IBaseActivityView {

    void onGetProfitSuccess(QueryGameAnchorDataDetailRsp result);

    /** The answer to a pull-down refresh. */
    void onRefeshSuccess(QueryGameAnchorDataDetailRsp result);

    void onGetProfitFail(Throwable throwable, boolean isPullDown);
}
