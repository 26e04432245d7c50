/*
 * Builds requests for the "publicui" servant: the generic base fixes the servant name, and the
 * nested setUserSetting call wraps a SettingSetupReq, stamps it with the current user id and sends
 * it as "setUserSetting", handing out a new SettingSetupRsp as its response object.
 */
package com.duowan.biz.wup.gamelive;

import com.duowan.HUYA.SettingSetupRsp;
import com.duowan.Show.SettingSetupReq;
import com.duowan.biz.wup.KiwiWupFunction;
import com.duowan.biz.wup.WupConstants;
import com.duowan.biz.wup.WupHelper;
import com.duowan.taf.jce.JceStruct;

abstract public class GameLiveWupFunction<Req extends JceStruct, Rsp extends JceStruct> extends KiwiWupFunction<Req, Rsp> implements WupConstants.PublicUI {

    public GameLiveWupFunction(Req req) {
        super(req);
    }

    @Override
    public String getServantName() {
        return "publicui";
    }

    private final static int HOMEPAGE_REQUEST_TIMEOUT = 4 * 1000;


    public static class setUserSetting extends GameLiveWupFunction<SettingSetupReq, SettingSetupRsp> {

        public setUserSetting(SettingSetupReq req) {
            super(req);
            // The caller's request object is changed in place after super(req), so the object the
            // caller holds also carries the user id.
            req.setTId(WupHelper.getUserId());
        }

        @Override
        public SettingSetupRsp getRspProxy() {
            return new SettingSetupRsp();
        }

        @Override
        public String getFuncName() {
            return "setUserSetting";
        }
    }

}
