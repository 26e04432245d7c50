/*
 * Fragment view contract taking DataWrapper lists for refresh and load-more, plus a hot-live
 * callback driven by a boolean and a completion signal.
 */
package com.dallevex.niko.explore.view;

import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface NikoExploreView extends IBaseFragmentView {
    void refreshExploreData(List<DataWrapper> dataWrapperList);
    void loadMoreData(List<DataWrapper> dataWrapperList);
    void showHotLiveData(boolean isAdd);
    void showComplete();
}
