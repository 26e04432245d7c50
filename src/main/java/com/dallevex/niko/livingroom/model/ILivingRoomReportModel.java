/*
 * Declares the reporting contract for a living room: looking up report reasons and filing reports
 * against an avatar, a nickname, a barrage message or the room itself. Each documented method
 * returns an Observable without lifecycle binding. The later methods take a RxFragmentLifeManager
 * and either return an Observable or push into a given Observer. The interface also exposes an S3
 * presigned URL request and an upload of raw capture bytes by file name.
 */
package com.dallevex.niko.livingroom.model;

import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.livingroom.bean.UploadResultBean;
import com.dallevex.niko.livingroom.serviceapi.request.BarrageReportRequest;
import com.dallevex.niko.livingroom.serviceapi.request.NickImageReportRequest;
import com.dallevex.niko.livingroom.serviceapi.request.NickNameReportRequest;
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
public interface ILivingRoomReportModel {

    /**
     * 查询举报理由
     * @param request 封装了相关参数
     * @return 理由数组
     */
    Observable<ReasonResponse> queryReportReason(ReportReasonRequest request);

    /**
     * 举报头像
     * @param request 封装了相关参数
     * @return 上报后的返回值
     */
    Observable<ReportResponse> reportImage(NickImageReportRequest request);

    /**
     * 举报昵称
     * @param request 封装了相关参数
     * @return  上报后的返回值
     */
    Observable<ReportResponse> reportNickName(NickNameReportRequest request);

    /**
     * 举报弹幕
     * @param barrageReportRequest 封装了相关参数
     * @return 上报后的返回值
     */
    Observable<ReportResponse> reportBarrage(BarrageReportRequest barrageReportRequest);

    /**
     * 举报直播间
     * @param reportRequest 数据请求携带的信息
     * @return 返回携带的数据，失败捕获信息
     */
    Observable<ReportResponse> nikoReportLivingRoom(RoomReportRequest reportRequest);

    /**
     * Fragment-bound counterpart of nikoReportLivingRoom; both take a RoomReportRequest and yield
     * a ReportResponse.
     */
    public Observable<ReportResponse> reportLivingRoom(RxFragmentLifeManager lifeManager, RoomReportRequest request);

    public Observable<S3PresignedBean> getS3PreSignedUrl(RxFragmentLifeManager lifeManager, S3PreSignedRequest request);

    /**
     * Pushes into the passed Observer instead of returning a stream; queryReportReason takes the
     * same request type without a lifecycle manager.
     */
    public void getReportReason(RxFragmentLifeManager lifeManager, ReportReasonRequest request, Observer<ReasonResponse> sub);

    /**
     * Overloads reportBarrage above; choose it when passing your own Observer with a lifecycle
     * manager instead of subscribing to a returned Observable.
     */
    public void reportBarrage(RxFragmentLifeManager lifeManager, BarrageReportRequest request, Observer<ReportResponse> sub);

    /**
     * fileContent holds the whole file in memory as one byte array and is sent under fileName.
     */
    public Observable<UploadResultBean> uploadCapture(RxFragmentLifeManager lifeManager, String fileName, byte[] fileContent);
}
