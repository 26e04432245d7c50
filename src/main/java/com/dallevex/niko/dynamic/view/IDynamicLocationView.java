/*
 * Callback contract that receives nearby-place search results together with the keyword used, or a
 * signal that loading failed.
 */
package com.dallevex.niko.dynamic.view;

import com.duowan.Show.SearchNearbyInfo;

import huya.com.libcommon.view.base.IBaseView;

import java.util.ArrayList;

public interface IDynamicLocationView extends IBaseView {
    void setupList(ArrayList<SearchNearbyInfo> data, String keyword);

    void onLoadFailed();
}
