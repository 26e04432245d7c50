/*
 * Activity view contract that receives star wall detail data or a failure with no details.
 */
package com.dallevex.niko.homepage.ui.view;

import com.dallevex.niko.homepage.data.bean.StarWallDetailBean;

import huya.com.libcommon.view.base.IBaseActivityView;

public interface starWallDetailView extends IBaseActivityView {
    void onGetStarWallDetailDataSuccess(StarWallDetailBean data);

    void onGetStarWallDetailDataFail();
}
