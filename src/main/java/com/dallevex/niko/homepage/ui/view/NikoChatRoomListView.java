/*
 * Fragment view contract that receives a mixed item list plus its error and has-more flags in one
 * call.
 */
package com.dallevex.niko.homepage.ui.view;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface NikoChatRoomListView extends IBaseFragmentView {
    void setupData(List<Object> arrayList, boolean error, boolean hasMore);
}
