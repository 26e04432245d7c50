/*
 * Contract for home list pages that receive page data, along with paging and refresh flags, and
 * pools of prebuilt item views.
 */
package com.dallevex.niko.firstpage.base.view;

import android.util.SparseArray;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

public interface IHomeListView extends IHomeBaseFragmentView {

    void setupData(List<Object> homePageInfoList, boolean hasMore, boolean isRefresh);

    /**
     * The pool shape is a SparseArray of view lists keyed by type, the same shape that
     * createAndAddItemView fills.
     */
    void setupItemViews(SparseArray<LinkedList<View>> itemViews);
}
