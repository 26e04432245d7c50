/*
 * Wraps a broadcast push and converts one into a close response. toCloseZilchRsp reads no field of
 * the push beyond a null check. Any push with a parameter map becomes a CloseZilchRsp with iStatus
 * 1, the success code on which ZilchBase closes the game.
 */
package com.dallevex.niko.livingroom.game.zilch.service;

import com.duowan.Show.ActivityBroadcast;
import com.duowan.Show.CloseZilchRsp;

public class ZilchPushData {

    public ActivityBroadcast pushData;

    @Override
    public String toString() {
        return "ZilchPushData{" +
                "pushData=" + pushData +
                '}';
    }

    public static CloseZilchRsp toCloseZilchRsp(ActivityBroadcast pushData) {
        if (pushData == null || pushData.mParamMap == null) {
            return null;
        }
        CloseZilchRsp rsp = new CloseZilchRsp();
        rsp.iStatus = 1;
        return rsp;
    }
}
