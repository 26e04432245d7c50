/*
 * View contract for the watch history page: list data, a clear-confirm dialog, the load-more
 * footer status and a boxed Boolean status for the header.
 */
package com.dallevex.niko.homepage.ui.view;

import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.homepage.data.bean.HistoryListBean;

import huya.com.libcommon.view.base.IBaseView;

public interface WatchHistoryView extends IBaseView {

    void refreshHistoryList(HistoryListBean historyListBean);

    void showClearConfirmDialog();

    void setLoaderStatus(CommonLoaderMoreView.Status status);

    void refreshHeaderStatus(Boolean status);
}
