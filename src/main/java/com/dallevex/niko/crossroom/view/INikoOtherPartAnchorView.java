/*
 * Single callback giving the follow status response for a user id.
 */
package com.dallevex.niko.crossroom.view;

import com.dallevex.niko.usersystem.bean.FollowOptionResponse;

public interface INikoOtherPartAnchorView {

    void onGetFollowStatusSuccess(long uid,FollowOptionResponse response);

}
