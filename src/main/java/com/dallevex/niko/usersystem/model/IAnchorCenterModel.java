/*
 * Declares the anchor-center data source: both calls take an activity lifecycle manager and hand
 * their result to the given RxJava Observer instead of returning it.
 */
package com.dallevex.niko.usersystem.model;

import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.bean.AnchorItemBean;
import com.dallevex.niko.usersystem.serviceapi.response.LiveRoomRecordResponse;

import io.reactivex.Observer;

public interface IAnchorCenterModel {
    void getAnchorCenterData(RxActivityLifeManager manager, Observer<AnchorItemBean> observer);

    void getLivingRoomData(RxActivityLifeManager manager, long anchorId, String date, Observer<LiveRoomRecordResponse> observer);
}
