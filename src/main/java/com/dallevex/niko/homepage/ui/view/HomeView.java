/*
 * View contract for the home screen. It covers banners, recommendation sections, game categories,
 * event schedules, showing or removing child fragments, and a content language change.
 */
package com.dallevex.niko.homepage.ui.view;

import android.util.SparseArray;

import com.dallevex.niko.homepage.data.bean.EventsDataBean;
import com.dallevex.niko.homepage.data.bean.ParsedBannerDataBean;
import com.dallevex.niko.homepage.data.bean.RecommendDataBean;
import com.dallevex.niko.homepage.data.bean.RecommendGameBean;

import huya.com.libcommon.view.base.IBaseView;

import java.util.List;

public interface HomeView extends IBaseView {

    void showBannerData(List<ParsedBannerDataBean> bannerDataList);

    /**
     * Recommendation sections arrive as a SparseArray keyed by int, and isRefresh tells whether
     * this call comes from a refresh.
     */
    void showRecommendList(SparseArray<RecommendDataBean> sparseArray, boolean isRefresh);

    void showRefreshComplete(boolean isOpenInstallManualy);

    void loadDataFailed();

    void showEventsData(EventsDataBean.Schedule data);

    /**
     * isEvent comes with the category list, so the same call serves both event and non-event
     * category data.
     */
    void showGameCategories(List<RecommendGameBean> list, boolean isEvent);

    void showTeamFragment();

    void removeChildFragments();

    /**
     * Receives the new LCID together with a separate code string.
     */
    void showLCIDChanged(String newLCID, String lcidCode);

    void showH5Fragment(String randomString);
}
