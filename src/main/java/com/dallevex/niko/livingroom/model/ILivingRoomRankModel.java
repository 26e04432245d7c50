/*
 * Declares one ranking query: it sends a RankRequest and passes the RankBean to a subscriber bound
 * to a fragment lifecycle manager.
 */
package com.dallevex.niko.livingroom.model;

import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.livingroom.bean.RankBean;
import com.dallevex.niko.livingroom.serviceapi.request.RankRequest;

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;

public interface ILivingRoomRankModel {
    public void rank(RxFragmentLifeManager lifeManager, RankRequest request, DefaultObservableSubscriber<RankBean> sub);

}
