/*
 * Contract for loading star-wall data: the tab list, scoped to an activity's lifetime, and the
 * content for one country, scoped to a fragment's. Results reach the passed subscriber
 * asynchronously instead of being returned.
 */
package com.dallevex.niko.homepage.data.model;

import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.homepage.data.response.StarWallResponse;
import com.dallevex.niko.homepage.data.response.StarWallTabResponse;

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;

public interface IStarWallModel {
    void getStarWallTab(RxActivityLifeManager lifeManager, DefaultObservableSubscriber<StarWallTabResponse> subscriber);

    void getStarWallData(RxFragmentLifeManager lifeManager, String countryCode, DefaultObservableSubscriber<StarWallResponse> subscriber);
}
