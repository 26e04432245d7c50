package com.dallevex.niko.broadcast.activity.audio.viewer;

import com.duowan.Show.GetRoomMcInfoRsp;

/**
 * Told by a list page of the audio room's viewer dialogs how many entries it shows and what the
 * room's mic settings are. The trailing Object is passed back unchanged.
 */
public interface IAudioViewerListListener {

    void onCount(int count, Object ext);

    void onMicInfo(GetRoomMcInfoRsp rsp, Object ext);
}
