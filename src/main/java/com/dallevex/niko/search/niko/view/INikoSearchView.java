package com.dallevex.niko.search.niko.view;

import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.search.niko.adapter.NikoAbsItem;

import java.util.List;

import huya.com.libcommon.view.base.IBaseFragmentView;

/**
 * A page of search results.
 */
public interface INikoSearchView extends IBaseFragmentView {

    /**
     * @param isLoadMore true to append items to the list, false to replace it
     */
    void refreshData(List<NikoAbsItem> items, boolean isLoadMore);

    void setLoaderStatus(CommonLoaderMoreView.Status status);

    void hideAllLoadingView();

    void hideAllException();

    void toastError(String msg);
}
