/*
 * Declares backpack operations. fetchBackpack returns nothing and takes no callback. The two
 * consume calls return Observables of their responses for the caller to subscribe to.
 */
package com.dallevex.niko.livingroom.model;

import com.duowan.Show.ConsumeBaggageGoodsRsp;
import com.duowan.Show.ConsumeToolGoodsRsp;

import io.reactivex.Observable;

/**
 * 背包列表
 */
public interface INikoBackpackListModel {

    void fetchBackpack();

    /**
     * 消耗道具
     */
    Observable<ConsumeToolGoodsRsp> consumeToolGoods(long ivGoodsId, boolean iuseNow);

    /**
     * 赠送/消耗背包物品
     */
    Observable<ConsumeBaggageGoodsRsp> consumeBaggageGoods(long ivReceiverId, long ivGoodsId, long ivRoomId, int iCount);

}
