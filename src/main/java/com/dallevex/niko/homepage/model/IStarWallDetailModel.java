/*
 * Contract for fetching one star wall team by id and language. The result goes to the given
 * subscriber, within the lifecycle of the given manager.
 */
package com.dallevex.niko.homepage.model;

import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.homepage.data.bean.StarWallDetailBean;

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;

/**
 * Loads one team of the star wall.
 */
public interface IStarWallDetailModel {

    void getStarWallDetailData(RxActivityLifeManager lifeManager, long starId, String language,
                               DefaultObservableSubscriber<StarWallDetailBean> subscriber);
}
