/*
 * Declares three home-page calls for the publicui servant, each sending one request under the key
 * tReq and returning an RxJava Observable of the class read from the key tRsp.
 */
package com.duowan.Show.api;

import com.duowan.Show.BlankPageUserListReq;
import com.duowan.Show.BlankPageUserListRsp;
import com.duowan.Show.EndLiveDataReq;
import com.duowan.Show.EndLiveDataRsp;
import com.duowan.Show.ListUpDownLiveRoomReq;
import com.duowan.Show.LiveRoomPageRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;

import io.reactivex.Observable;

@NSApi(WupProtocol.class)
@WupServant("publicui")
public interface HomePageOther {
    /**
     * Uses its own ListUpDownLiveRoomReq but replies with the same LiveRoomPageRsp that paged
     * hot-live calls in HomePageHotLive and HomePageWhole return.
     */
    @WupRsp(keys = "tRsp", classes = LiveRoomPageRsp.class)
    Observable<LiveRoomPageRsp> listUpDownLiveRoomByRoomId(@WupReq("tReq") ListUpDownLiveRoomReq listUpDownLiveRoomReq);

    @WupRsp(keys = "tRsp", classes = EndLiveDataRsp.class)
    Observable<EndLiveDataRsp> getEndLiveData(@WupReq("tReq") EndLiveDataReq req);

    @WupRsp(keys = "tRsp", classes = BlankPageUserListRsp.class)
    Observable<BlankPageUserListRsp> listBlankPageUser(@WupReq("tReq") BlankPageUserListReq req);
}
