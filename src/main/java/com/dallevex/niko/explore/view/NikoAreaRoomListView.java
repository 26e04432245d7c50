/*
 * Activity view contract for a room list: refreshed and further pages of NikoLiveRoomBean, a
 * signal that no more data exists, and a country name.
 */
package com.dallevex.niko.explore.view;

import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;

import huya.com.libcommon.view.base.IBaseActivityView;

import java.util.List;

public interface NikoAreaRoomListView extends IBaseActivityView {
    void refreshData(List<NikoLiveRoomBean> liveRoomBean);
    void loadMoreData(List<NikoLiveRoomBean> liveRoomBean);
    void showNoMoreData();
    void setCountryName(String name);
}
