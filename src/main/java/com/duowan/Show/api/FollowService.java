/*
 * Declares follow-relation calls for the publicui servant. Every method sends its single request
 * object under the key tReq and returns an RxJava Observable of the class its WupRsp reads from
 * the key tRsp. Each call has its own pair of Req and Rsp types, so no two methods share a request
 * class.
 */
package com.duowan.Show.api;

import com.duowan.Show.BatchDoFollowAnchorReq;
import com.duowan.Show.BatchDoFollowAnchorRsp;
import com.duowan.Show.BatchIsFollowReq;
import com.duowan.Show.BatchIsFollowRsp;
import com.duowan.Show.CheckIsFollowReq;
import com.duowan.Show.CheckIsFollowRsp;
import com.duowan.Show.FollowAnchorReq;
import com.duowan.Show.FollowAnchorRsp;
import com.duowan.Show.FollowRedPointResetReq;
import com.duowan.Show.FollowRedPointResetRsp;
import com.duowan.Show.GetFanListReq;
import com.duowan.Show.GetFanListRsp;
import com.duowan.Show.GetFollowFanCountReq;
import com.duowan.Show.GetFollowFanCountRsp;
import com.duowan.Show.GetFollowListReq;
import com.duowan.Show.GetFollowListRsp;
import com.duowan.Show.GetFollowOnLiveCountReq;
import com.duowan.Show.GetFollowOnLiveCountRsp;
import com.duowan.Show.GetFollowOnLiveListReq;
import com.duowan.Show.GetFollowOnLiveListRsp;
import com.duowan.Show.GetFollowRedPointCountReq;
import com.duowan.Show.GetFollowRedPointCountRsp;
import com.duowan.Show.GetFollowRelationReq;
import com.duowan.Show.GetFollowRelationRsp;
import com.duowan.Show.GetFollowStatusAndFanCountReq;
import com.duowan.Show.GetFollowStatusAndFanCountRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;

import io.reactivex.Observable;

@NSApi(WupProtocol.class)
@WupServant("publicui")
public interface FollowService {
    /**
     * Uses its own BatchIsFollowReq and BatchIsFollowRsp types, so a CheckIsFollowReq built for
     * isFollow below cannot be passed here.
     */
    @WupRsp(keys = "tRsp", classes = BatchIsFollowRsp.class)
    Observable<BatchIsFollowRsp> batchIsFollow(@WupReq("tReq") BatchIsFollowReq request);

    @WupRsp(keys = "tRsp", classes = BatchDoFollowAnchorRsp.class)
    Observable<BatchDoFollowAnchorRsp> batchDoFollowAnchor(@WupReq("tReq") BatchDoFollowAnchorReq request);

    @WupRsp(keys = "tRsp", classes = GetFollowListRsp.class)
    Observable<GetFollowListRsp> getFollowList(@WupReq("tReq") GetFollowListReq request);

    @WupRsp(keys = "tRsp", classes = GetFanListRsp.class)
    Observable<GetFanListRsp> getFanList(@WupReq("tReq") GetFanListReq request);

    @WupRsp(keys = "tRsp", classes = FollowAnchorRsp.class)
    Observable<FollowAnchorRsp> followAnchor(@WupReq("tReq") FollowAnchorReq request);

    /**
     * The method is named isFollow although its types are CheckIsFollowReq and CheckIsFollowRsp,
     * so a search for checkIsFollow will not find it.
     */
    @WupRsp(keys = "tRsp", classes = CheckIsFollowRsp.class)
    Observable<CheckIsFollowRsp> isFollow(@WupReq("tReq") CheckIsFollowReq request);

    /**
     * Pairs by name with resetFollowRedPoint below, which uses the separately named
     * FollowRedPointResetReq and FollowRedPointResetRsp types.
     */
    @WupRsp(keys = "tRsp", classes = GetFollowRedPointCountRsp.class)
    Observable<GetFollowRedPointCountRsp> getFollowRedPointCount(@WupReq("tReq") GetFollowRedPointCountReq request);

    @WupRsp(keys = "tRsp", classes = FollowRedPointResetRsp.class)
    Observable<FollowRedPointResetRsp> resetFollowRedPoint(@WupReq("tReq") FollowRedPointResetReq request);

    /**
     * getFollowOnLiveList and getFollowOnLiveCount below take different request types, so one
     * request object cannot serve both calls.
     */
    @WupRsp(keys = "tRsp", classes = GetFollowOnLiveListRsp.class)
    Observable<GetFollowOnLiveListRsp> getFollowOnLiveList(@WupReq("tReq") GetFollowOnLiveListReq request);

    @WupRsp(keys = "tRsp", classes = GetFollowOnLiveCountRsp.class)
    Observable<GetFollowOnLiveCountRsp> getFollowOnLiveCount(@WupReq("tReq") GetFollowOnLiveCountReq request);

    /**
     * Its reply type is GetFollowStatusAndFanCountRsp; getFollowFanCount further down uses its own
     * GetFollowFanCountReq and GetFollowFanCountRsp instead.
     */
    @WupRsp(keys = "tRsp", classes = GetFollowStatusAndFanCountRsp.class)
    Observable<GetFollowStatusAndFanCountRsp> getFollowStatusAndFanCount(@WupReq("tReq") GetFollowStatusAndFanCountReq getFollowStatusAndFanCount);

    /**
     * Named getRelation although its types are GetFollowRelationReq and GetFollowRelationRsp.
     */
    @WupRsp(keys = "tRsp", classes = GetFollowRelationRsp.class)
    Observable<GetFollowRelationRsp> getRelation(@WupReq("tReq") GetFollowRelationReq request);

    @WupRsp(keys = "tRsp", classes = GetFollowFanCountRsp.class)
    Observable<GetFollowFanCountRsp> getFollowFanCount(@WupReq("tReq") GetFollowFanCountReq getFollowFanCountReq);
}
