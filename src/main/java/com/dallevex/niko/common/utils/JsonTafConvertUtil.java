package com.dallevex.niko.common.utils;

import com.duowan.Show.LiveRoomRsp;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;

/**
 * Turns the server's room structs into the beans the lists show.
 */
public class JsonTafConvertUtil {

    public static NikoLiveRoomBean convertLiveRoomRspToBean(LiveRoomRsp rsp) {
        return NikoLiveRoomBean.fromLiveRoomRsp(rsp);
    }
}
