/*
 * Declares activity calls on the yome_activityui servant, a different servant from the publicui
 * one used beside it. Both methods return NSCall instead of an RxJava Observable, and both read an
 * OtherRsp from tRsp.
 */
package com.duowan.Show.api;

import com.duowan.Show.GoogleEventReq;
import com.duowan.Show.OtherReq;
import com.duowan.Show.OtherRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;

@NSApi(WupProtocol.class)
@WupServant("yome_activityui")
public interface Other {
    /**综合推荐活动 - 传入key，返回跳转链接 */
    @WupRsp(keys = "tRsp", classes = OtherRsp.class)
    NSCall<OtherRsp> getDeepLinkByKey(@WupReq("tReq") OtherReq req);

    //谷歌分析上报
    @WupRsp(classes = OtherRsp.class, keys = "tRsp")
    NSCall<OtherRsp> googleEventInfo(@WupReq("tReq") GoogleEventReq req);
}
