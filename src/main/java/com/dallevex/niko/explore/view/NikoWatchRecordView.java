/*
 * View contract taking DataWrapper lists for refresh and for load-more, plus a separate completion
 * callback with no arguments.
 */
package com.dallevex.niko.explore.view;

import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;

import huya.com.libcommon.view.base.IBaseView;

import java.util.List;

public interface NikoWatchRecordView extends IBaseView {
    void refreshData(List<DataWrapper> dataList);
    void loadMoreData(List<DataWrapper> dataList);
    void showComplete();
}
