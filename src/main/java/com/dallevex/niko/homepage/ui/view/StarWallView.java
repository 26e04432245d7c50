/*
 * Fragment view contract for the star wall: it receives a team list and an anchor list together, a
 * failure signal, and the result of a follow request.
 */
package com.dallevex.niko.homepage.ui.view;

import com.dallevex.niko.homepage.data.bean.StarAnchorBean;
import com.dallevex.niko.homepage.data.bean.StarTeamBean;
import com.dallevex.niko.livingroom.bean.FollowResult;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface StarWallView extends IBaseFragmentView {
    void getStarWallDataSuccess(List<StarTeamBean> data1, List<StarAnchorBean> data2);

    void getDataFail();

    void onFollowCallback(FollowResult followResult);//订阅回调
}
