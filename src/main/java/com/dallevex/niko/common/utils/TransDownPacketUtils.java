package com.dallevex.niko.common.utils;

import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.bean.BaseTransDownPacketRsp;

/**
 * Reads the pushed packet that an event carries; its class is the one named by its TransType.
 */
public class TransDownPacketUtils {

    /** The event's packet; null when it carries none. */
    public static BaseTransDownPacketRsp getDownPacket(EventCenter<?> event) {
        if (event == null) {
            return null;
        }
        Object data = event.getData();
        return data instanceof BaseTransDownPacketRsp ? (BaseTransDownPacketRsp) data : null;
    }
}
