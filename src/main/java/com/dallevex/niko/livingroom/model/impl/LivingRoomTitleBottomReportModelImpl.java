/*
 * Activity-bound counterpart of the fragment report model. It gets a presigned upload URL, uploads
 * a capture, reports a room and fetches report reasons, tying each stream to activity DESTROY
 * through RxActivityLifeManager. Payloads are request.toString() AES-encrypted with the HttpCommon
 * key for the request's key type and are sent alongside that key type. The three Observable
 * methods leave subscription to the caller, while getReportReason subscribes the given observer
 * itself.
 */
package com.dallevex.niko.livingroom.model.impl;

import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.livingroom.bean.UploadResultBean;
import com.dallevex.niko.livingroom.model.ILivingRoomTitleBottomReportModel;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomReportService;
import com.dallevex.niko.livingroom.serviceapi.request.ReportReasonRequest;
import com.dallevex.niko.livingroom.serviceapi.request.RoomReportRequest;
import com.dallevex.niko.livingroom.serviceapi.response.ReasonResponse;
import com.dallevex.niko.livingroom.serviceapi.response.ReportResponse;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;
import com.dallevex.niko.usersystem.serviceapi.request.S3PreSignedRequest;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.rx.HttpResultFunc;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class LivingRoomTitleBottomReportModelImpl implements ILivingRoomTitleBottomReportModel {

    @Override
    public Observable<S3PresignedBean> getS3PreSignedUrl(RxActivityLifeManager rxActivityLifeManager, S3PreSignedRequest request) {
        // The ciphertext and key type go to the presigned-URL endpoint. HttpResultFunc unwraps the
        // S3PresignedBean before the stream is bound to activity DESTROY.
        String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        return RetrofitManager.getInstance().get(LivingRoomReportService.class)
                .getS3PreSignedUrlForReport(content, request.getKeyType())
                .map(new HttpResultFunc<S3PresignedBean>())
                .compose(rxActivityLifeManager.<S3PresignedBean>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.<S3PresignedBean>applySchedulers());
    }

    @Override
    public Observable<UploadResultBean> uploadCapture(RxActivityLifeManager rxActivityLifeManager, final String url, byte[] data) {
        // The raw capture bytes form the request body, which is sent to url unchanged.
        RequestBody body = RequestBody.create(MediaType.parse(""), data);
        return RetrofitManager.getInstance().get(LivingRoomReportService.class).uploadImage(url, body)
                .map(new HttpResultFunc<ResponseBody>()).map(new Function<ResponseBody, UploadResultBean>() {
                    @Override
                    public UploadResultBean apply(@NonNull ResponseBody responseBody) throws Exception {
                        int idx;
                        UploadResultBean bean = new UploadResultBean();
                        // Keeps url up to the first '?', so "shot.png?token=x" becomes "shot.png".
                        // If '?' is absent or is the first character, the image URL is set to an
                        // empty string.
                        if ((idx = url.indexOf("?")) > 0) {
                            bean.setImageUrl(url.substring(0, idx));
                        } else {
                            bean.setImageUrl("");
                        }
                        return bean;
                    }
                })
                .compose(rxActivityLifeManager.<UploadResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.<UploadResultBean>applySchedulers());
    }

    @Override
    public Observable<ReportResponse> reportLivingRoom(RxActivityLifeManager rxActivityLifeManager, RoomReportRequest request) {
        String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // Here the binding is placed before HttpResultFunc, so the activity DESTROY cut-off acts
        // on the raw response.
        return RetrofitManager.getInstance().get(LivingRoomReportService.class).reportLivingRoom(content, request.getKeyType())
                .compose(rxActivityLifeManager.<ReportResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .map(new HttpResultFunc<ReportResponse>())
                .compose(RxThreadComposeUtil.<ReportResponse>applySchedulers());
    }


    @Override
    public void getReportReason(RxActivityLifeManager rxActivityLifeManager, ReportReasonRequest request, Observer<ReasonResponse> observer) {
        String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // Starts the query on this call. The observer gets the unwrapped ReasonResponse, or
        // completion without a value if the activity is destroyed first.
        RetrofitManager.getInstance().get(LivingRoomReportService.class)
                .getReportReason(content, request.getKeyType())
                .compose(rxActivityLifeManager.<ReasonResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .map(new HttpResultFunc<ReasonResponse>())
                .compose(RxThreadComposeUtil.<ReasonResponse>applySchedulers())
                .subscribe(observer);
    }
}
