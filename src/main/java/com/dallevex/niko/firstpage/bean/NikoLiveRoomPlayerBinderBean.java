/*
 * Player-item variant of the live room bean, built only from a LiveRoomRsp.
 */
package com.dallevex.niko.firstpage.bean;

import com.duowan.Show.LiveRoomRsp;

public class NikoLiveRoomPlayerBinderBean extends NikoLiveRoomBinderBean{

    public NikoLiveRoomPlayerBinderBean(LiveRoomRsp liveRoomRsp){
        super(liveRoomRsp);
    }
}
