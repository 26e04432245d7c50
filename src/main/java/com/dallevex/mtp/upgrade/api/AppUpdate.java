/*
 * Declares the client-side remote calls for app upgrades through the NSApi/WupProtocol
 * annotations: one fetches update info for a GetAppUpdateInfoReq, the other reports an upgrade
 * result.
 */
package com.dallevex.mtp.upgrade.api;

import com.dallevex.mtp.anotation.NoProguard;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.mtp.upgrade.data.ReportAppUpdateResultReq;

@NSApi(WupProtocol.class)
@WupServant("wupui")
@NoProguard
public interface AppUpdate {
    /**
     * The request travels under the key tReq and the response is read from the key tRsp.
     */
    @WupRsp(classes = GetAppUpdateInfoRsp.class, keys = "tRsp")
    NSCall<GetAppUpdateInfoRsp> getAppUpdateInfo(@WupReq("tReq") GetAppUpdateInfoReq req);

    /**
     * Has no WupReq or WupRsp keys and returns NSCall<Void>, so callers get no response body.
     */
    NSCall<Void> reportAppUpdateResult(ReportAppUpdateResultReq req);
}
