/*
 * Declares how broadcast records of an anchor are loaded. The list of record dates is tied to an
 * activity lifecycle manager, and one day's detail is tied to a fragment's. Both deliver their
 * response to an Observer.
 */
package com.dallevex.niko.usersystem.model;

import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.usersystem.serviceapi.response.LiveRecordDateResponse;
import com.dallevex.niko.usersystem.serviceapi.response.LiveRecordDetailResponse;

import io.reactivex.Observer;

public interface IBroadCastModel {
    void getBroadCastRecordData(RxActivityLifeManager manager, long anchorId, Observer<LiveRecordDateResponse> observer);

    void getLiveRecordDetail(RxFragmentLifeManager manager, long anchorId, String day, Observer<LiveRecordDetailResponse> subscriber);
}
