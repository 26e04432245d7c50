/*
 * Activity view contract that receives the star wall tab list or a failure with no details.
 */
package com.dallevex.niko.homepage.ui.view;

import com.dallevex.niko.homepage.data.bean.StarTabBean;

import huya.com.libcommon.view.base.IBaseActivityView;

import java.util.List;

public interface StarWallTabView extends IBaseActivityView {
    void getStarWallTabsSuccess(List<StarTabBean> data);

    void getDataFail();
}
