/*
 * Activity view contract for a category room list: it receives a RoomBean list on success, a code
 * and message on failure, an empty-living state, a re-data request and an events schedule.
 */
package com.dallevex.niko.homepage.ui.view;

import com.dallevex.niko.homepage.data.bean.EventsDataBean;
import com.dallevex.niko.homepage.data.bean.RoomBean;

import huya.com.libcommon.view.base.IBaseActivityView;

import java.util.List;

public interface CategoriesView extends IBaseActivityView {

    void showCategoriesList(List<RoomBean> listBean);

    void showLoadCategoriesListFailed(int code, String message);

    void reData();

    void showNoLivingView();

    void showEventsData(EventsDataBean.Schedule data);
}
