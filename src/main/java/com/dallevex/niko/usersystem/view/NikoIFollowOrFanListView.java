/*
 * Declares callbacks for follow and fan lists: wrapped item pages with a has-more flag,
 * end-of-load state and single-item updates. It also has separate empty, load-more error and
 * no-more-data tips.
 */
package com.dallevex.niko.usersystem.view;

import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.ArrayList;

public interface NikoIFollowOrFanListView extends IBaseFragmentView {

    void setupList(ArrayList<DataWrapper> list,boolean hasMore);

    void setupListEnd(boolean isRefresh,boolean isSuccess);

    void removeFollow(Object object);

    void notifyFans(Object object);

    void showNoFollowTips();

    void showNoFansTips();

    void showLoadMoreError();

    void showLoadMoreNoData();

}
