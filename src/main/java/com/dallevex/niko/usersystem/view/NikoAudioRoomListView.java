/*
 * Declares a list view that takes pages of untyped items with append and has-more flags and
 * reports its item count.
 */
package com.dallevex.niko.usersystem.view;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface NikoAudioRoomListView extends IBaseFragmentView {

    public void setupData(List<Object> popularList, boolean append, boolean hasMore);

    public int getItemCount();

}
