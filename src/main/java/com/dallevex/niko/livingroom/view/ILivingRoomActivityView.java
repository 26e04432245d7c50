/*
 * Callbacks telling the activity whether a kick check requires finishing, and which play
 * parameters were fetched.
 */
package com.dallevex.niko.livingroom.view;

import huya.com.libcommon.view.base.IBaseView;

public interface ILivingRoomActivityView extends IBaseView {

    void onCheckKickStatusNeedFinish(boolean needFinish);

    void onGetPlayParamsSuccess(long gameId, long topSid);
}
