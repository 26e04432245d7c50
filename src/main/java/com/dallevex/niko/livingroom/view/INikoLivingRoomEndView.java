/*
 * Callbacks for the end-of-live screen: following and unfollowing the anchor, and loading
 * end-of-live data, each with success and failure.
 */
package com.dallevex.niko.livingroom.view;

import com.dallevex.niko.livingroom.bean.NikoEndLiveDataBean;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface INikoLivingRoomEndView extends IBaseFragmentView {
    void onFollowAnchorSuccess(int count);

    void onFollowAnchorFailed();

    /**
     * Unlike follow success, which passes a count, this receives the whole response data.
     */
    void onUnFollowAnchorSuccess(FollowOptionResponse.Data data);

    void onUnFollowAnchorFailed();

    void onGetEndLiveDataSuccess(NikoEndLiveDataBean bean);

    void onGetEndLiveDataFailed();
}
