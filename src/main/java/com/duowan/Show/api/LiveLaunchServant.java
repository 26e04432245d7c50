/*
 * Declares launch and country-setting calls for the publicui servant, each sending one request
 * under tReq and returning an RxJava Observable of the class its WupRsp reads from tRsp.
 */
package com.duowan.Show.api;

import com.duowan.Show.GetCountryInfoReq;
import com.duowan.Show.GetCountryInfoRsp;
import com.duowan.Show.LiveLaunchReq;
import com.duowan.Show.LiveLaunchRsp;
import com.duowan.Show.SetCountryInfoReq;
import com.duowan.Show.SetCountryInfoRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;

import io.reactivex.Observable;

@NSApi(WupProtocol.class)
@WupServant("publicui")
public interface LiveLaunchServant {

    @WupRsp(keys = "tRsp", classes = LiveLaunchRsp.class)
    Observable<LiveLaunchRsp> doLaunch(@WupReq("tReq") LiveLaunchReq req);

    /**
     * getCountryInfo and setCountryInfo use separate Req and Rsp types, so the reply of one cannot
     * be passed straight to the other.
     */
    @WupRsp(keys="tRsp",classes = GetCountryInfoRsp.class)
    Observable<GetCountryInfoRsp> getCountryInfo(@WupReq("tReq")GetCountryInfoReq request);

    @WupRsp(keys="tRsp",classes=SetCountryInfoRsp.class)
    Observable<SetCountryInfoRsp> setCountryInfo(@WupReq("tReq")SetCountryInfoReq request);
}
