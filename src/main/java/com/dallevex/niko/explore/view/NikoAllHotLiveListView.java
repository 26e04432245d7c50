/*
 * Activity view contract with one callback that receives its whole content as a list of
 * DataWrapper items.
 */
package com.dallevex.niko.explore.view;

import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;

import huya.com.libcommon.view.base.IBaseActivityView;

import java.util.List;

public interface NikoAllHotLiveListView extends IBaseActivityView {
    void showContent(List<DataWrapper> dataWrapperList);
}
