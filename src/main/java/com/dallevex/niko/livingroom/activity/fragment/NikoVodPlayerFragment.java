/*
 * Player area for recorded (VOD) rooms: it places a texture render view at the back of the
 * container and hands it to the media SDK wrapper for VOD playback. It reports itself as not an
 * Agora player, and its link-mic hooks, push info callback, listener setup and data loading all do
 * nothing, so mic events have no effect here.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import com.duowan.Show.GetRoomPushUrlRsp;
import com.duowan.Show.NoticeRoomMcEvent;
import com.duowan.Show.UserActivityPrivilege;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoBaseLivingRoomPlayerAreaFragment;
import com.dallevex.niko.videolist.videoplayer.widget.TextureRenderView;

import java.util.List;

public class NikoVodPlayerFragment extends NikoBaseLivingRoomPlayerAreaFragment {
    @Override
    public boolean isAgoraPlayer() {
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPlayerView() {
        TextureRenderView renderView = new TextureRenderView(getContext());
        renderView.setScaleType(5);
        // Index 0 puts the render view beneath the container's other children, so overlays stay
        // drawn on top of the video.
        mContainerView.addView(renderView, 0);
        // Registers this view with the shared SDK wrapper as the surface for the VOD stream.
        MediaSDKWrapper.getInstance().setVodStreamRenderView(renderView);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onGetMyPushInfoSuccess(GetRoomPushUrlRsp rsp) {

    }

    @Override
    protected void doDownMic(NoticeRoomMcEvent event) {

    }

    @Override
    protected void doUpMic(long uid, long roomMcSign, String udbId, int mic, int optype, int visibility, List<UserActivityPrivilege> privilegesList) {

    }

    @Override
    protected void doMicConfigChange(boolean linkMicMute, boolean cameraOpen) {

    }
}
