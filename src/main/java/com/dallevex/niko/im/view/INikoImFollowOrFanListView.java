package com.dallevex.niko.im.view;

import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.ArrayList;

/**
 * The follow or fans list of the IM contacts page.
 */
public interface INikoImFollowOrFanListView extends IBaseFragmentView {

    /**
     * @param isRefresh true to append the page to the list (a later page), false to replace it
     */
    void setupList(ArrayList<DataWrapper> data, boolean isRefresh, boolean hasMoreData);

    void showLoadMoreError(String errorMsg);

    void showNoFollowTips();

    void showNoFansTips();
}
