/*
 * Activity view counterpart of the fragment list contract, with one callback for refreshed items
 * and one for more items.
 */
package com.dallevex.niko.explore.view;

import huya.com.libcommon.view.base.IBaseActivityView;

import java.util.List;

public interface INikoListView<T> extends IBaseActivityView {

    void showRefreshData(List<T> momentListBeans);

    void showMoreData(List<T> momentListBeans);
}
