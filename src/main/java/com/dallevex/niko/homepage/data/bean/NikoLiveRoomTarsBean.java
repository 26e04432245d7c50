package com.dallevex.niko.homepage.data.bean;

import com.duowan.Show.LiveRoomRsp;

/**
 * A room card of the home lists, as the server sends it.
 */
public class NikoLiveRoomTarsBean extends NikoHomeBaseTarsBean {

    public LiveRoomRsp mLiveRoomRsp;
}
