/*
 * Callbacks for a user data card. They carry follow and unfollow results with the updated count,
 * the user's profile response, an order state with its time, and a list of moment videos.
 */
package com.dallevex.niko.livingroom.view;

import com.duowan.Show.UserDataRsp;
import com.dallevex.niko.videolist.bean.VideoListBean;

import huya.com.libcommon.view.base.IBaseView;

import java.util.List;

public interface INewNikoDataCardView extends IBaseView {

    void onFollowSuccess(int count);

    void onFollowFailed(boolean isCanceled);

    void onUnFollowSuccess(int count);

    void onUnFollowFailed();

    void onGetUserInfoSuccess(UserDataRsp rsp);


    void onOrderState(long time, boolean status);


    void onGetMoments(List<VideoListBean> data);
}
