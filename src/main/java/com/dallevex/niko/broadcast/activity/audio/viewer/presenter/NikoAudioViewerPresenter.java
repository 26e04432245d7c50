/*
 * Passes the auto mic switch to AnchorAudioRoomMgr, sending the flag as 1 or 0. On success it
 * tells the view the new value. Errors are ignored, so the view is never told of a failure.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer.presenter;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.INikoAudioViewerView;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;

import huya.com.libcommon.presenter.AbsBasePresenter;

public class NikoAudioViewerPresenter extends AbsBasePresenter<INikoAudioViewerView> {


    public void setMcConfig(boolean isAudoMc) {
        AnchorAudioRoomMgr.getInstance().setRoomConfig(1,
                isAudoMc ? 1 : 0, rsp -> {
                    LogUtils.d("RoomConfigRsp: " + rsp);
                    getView().onSetConfigSuccess(isAudoMc);
                }, error -> {
                });
    }
}
