/*
 * View contract for a voice room list fragment: it receives wrapped list items with a refresh
 * flag, shows the end-of-list state and reports how many items it holds.
 */
package com.dallevex.niko.voiceroom.view;

import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface NikoVoiceRoomListView extends IBaseFragmentView {

    void setupData(List<DataWrapper> items, boolean isFresh);

    void showListEnd(boolean isRefresh, boolean isEnd);

    int getItemCount();
}
