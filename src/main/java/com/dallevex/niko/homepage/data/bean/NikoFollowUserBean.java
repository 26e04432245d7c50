/*
 * Serializable home item that wraps one LiveRoomRsp as given and inherits view position and stats
 * extras from NikoHomeBaseTarsBean.
 */
package com.dallevex.niko.homepage.data.bean;

import com.duowan.Show.LiveRoomRsp;

import java.io.Serializable;

public class NikoFollowUserBean extends NikoHomeBaseTarsBean implements Serializable {
    public LiveRoomRsp mLiveRoomRsp;

    public NikoFollowUserBean(LiveRoomRsp liveRoomRsp) {
        mLiveRoomRsp = liveRoomRsp;
    }
}
