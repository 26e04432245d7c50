/*
 * Declares gift-consume calls for the publicui servant; unlike the annotated interfaces beside it,
 * none of its methods carries WupReq or WupRsp. Three of the four return Observable<Void>, and
 * onPropsConfChangeEvent takes no argument.
 */
package com.duowan.Show.api;

import com.duowan.Show.GiftConsumeReq;
import com.duowan.Show.GiftConsumeRsp;
import com.duowan.Show.OnLiveStartEventReq;
import com.duowan.Show.OnUserSpendingReq;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupServant;

import io.reactivex.Observable;

@NSApi(WupProtocol.class)
@WupServant(value = "publicui")
public interface GiftConsumeServant {

    Observable<GiftConsumeRsp> giftConsume(GiftConsumeReq giftConsumeReq);

    Observable<Void> onLiveStartEvent(OnLiveStartEventReq onLiveStartEventReq);

    Observable<Void> onPropsConfChangeEvent();

    Observable<Void> onUserSpending(OnUserSpendingReq onUserSpendingReq);
}
