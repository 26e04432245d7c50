package com.dallevex.mtp.hyns.wup;

import com.duowan.jce.wup.UniPacket;

public class WupUtil {

    /**
     * Return code stored under key (the function's return value is under ""); 0 when absent.
     */
    public static int getCode(UniPacket packet, String key) {
        return packet.get(key, 0);
    }
}
