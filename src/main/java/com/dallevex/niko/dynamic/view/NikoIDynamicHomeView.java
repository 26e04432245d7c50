/*
 * Fragment callback contract for the home feed. It receives wrapped items with a refresh flag,
 * end-of-list state, a hot-live entry that may be null or may fail to load, and a request to
 * scroll to the top.
 */
package com.dallevex.niko.dynamic.view;

import androidx.annotation.Nullable;

import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface NikoIDynamicHomeView extends IBaseFragmentView {
    void setupData(List<DataWrapper> data, boolean isRefresh);

    void showListEnd(boolean isEnd, boolean isRefresh);

    void refreshHotLive(@Nullable DataWrapper data);

    void refreshHotLiveFailed();

    void scrollToTop();
}
