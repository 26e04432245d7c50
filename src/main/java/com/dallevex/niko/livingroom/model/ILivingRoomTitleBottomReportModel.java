/*
 * Mirrors the room report, reason lookup, S3 presign and capture upload methods of the fragment
 * report model. Each method here takes an RxActivityLifeManager, so calls are bound to an activity
 * lifecycle instead of a fragment.
 */
package com.dallevex.niko.livingroom.model;

import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.livingroom.bean.UploadResultBean;
import com.dallevex.niko.livingroom.serviceapi.request.ReportReasonRequest;
import com.dallevex.niko.livingroom.serviceapi.request.RoomReportRequest;
import com.dallevex.niko.livingroom.serviceapi.response.ReasonResponse;
import com.dallevex.niko.livingroom.serviceapi.response.ReportResponse;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;
import com.dallevex.niko.usersystem.serviceapi.request.S3PreSignedRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * 直播间各类投诉模型层接口
 */
public interface ILivingRoomTitleBottomReportModel {
    public Observable<S3PresignedBean> getS3PreSignedUrl(RxActivityLifeManager lifeManager, S3PreSignedRequest request);

    /**
     * Results go to the passed Observer instead of a returned stream.
     */
    public void getReportReason(RxActivityLifeManager lifeManager, ReportReasonRequest request, Observer<ReasonResponse> sub);

    public Observable<ReportResponse> reportLivingRoom(RxActivityLifeManager lifeManager, RoomReportRequest request);

    /**
     * Sends fileContent as one in-memory byte array under fileName.
     */
    public Observable<UploadResultBean> uploadCapture(RxActivityLifeManager lifeManager, String fileName, byte[] fileContent);

}
