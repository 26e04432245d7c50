/*
 * Fragment view contract with two callbacks that take item lists, one for refreshed data and one
 * for more data.
 */
package com.dallevex.niko.explore.view;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface INikoFragmentView<T> extends IBaseFragmentView {
    void showRefreshData(List<T> infos);

    void showMoreData(List<T> infos);
}
