/*
 * Sends living-room reports for rooms, barrage, nicknames and images, along with the calls around
 * them: fetching report reasons, getting a presigned upload URL and uploading a captured image.
 * Most methods encrypt request.toString() with AES under the key HttpCommon gives for the
 * request's key type, then send that ciphertext with the key type to LivingRoomReportService.
 * Overloads that take an RxFragmentLifeManager end their stream at fragment DESTROY, and the
 * others do not. Methods that return an Observable leave subscription to the caller, while the
 * void ones subscribe the given observer themselves.
 */
package com.dallevex.niko.livingroom.model.impl;

import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.livingroom.bean.UploadResultBean;
import com.dallevex.niko.livingroom.model.ILivingRoomReportModel;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomReportService;
import com.dallevex.niko.livingroom.serviceapi.request.BarrageReportRequest;
import com.dallevex.niko.livingroom.serviceapi.request.NickImageReportRequest;
import com.dallevex.niko.livingroom.serviceapi.request.NickNameReportRequest;
import com.dallevex.niko.livingroom.serviceapi.request.ReportReasonRequest;
import com.dallevex.niko.livingroom.serviceapi.request.RoomReportRequest;
import com.dallevex.niko.livingroom.serviceapi.response.ReasonResponse;
import com.dallevex.niko.livingroom.serviceapi.response.ReportResponse;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;
import com.dallevex.niko.usersystem.serviceapi.request.S3PreSignedRequest;
import com.trello.rxlifecycle2.android.FragmentEvent;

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

public class LivingRoomReportModelImpl implements ILivingRoomReportModel {

    @Override
    public Observable<S3PresignedBean> getS3PreSignedUrl(RxFragmentLifeManager rxFragmentLifeManager, S3PreSignedRequest request) {
        // The stream is built but not started. HttpResultFunc unwraps the presigned bean before
        // the lifecycle binding, so the stream ends at fragment DESTROY.
        String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        return RetrofitManager.getInstance().get(LivingRoomReportService.class)
                .getS3PreSignedUrlForReport(content, request.getKeyType())
                .map(new HttpResultFunc<S3PresignedBean>())
                .compose(rxFragmentLifeManager.<S3PresignedBean>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxThreadComposeUtil.<S3PresignedBean>applySchedulers());
    }

    @Override
    public Observable<UploadResultBean> uploadCapture(RxFragmentLifeManager rxFragmentLifeManager, final String url, byte[] data) {
        // The captured bytes are sent unchanged as the request body to url.
        RequestBody body =  RequestBody.create(MediaType.parse(""), data);
        return RetrofitManager.getInstance().get(LivingRoomReportService.class).uploadImage(url, body)
                .map(new HttpResultFunc<ResponseBody>()).map(new Function<ResponseBody, UploadResultBean>() {
                    @Override
                    public UploadResultBean apply(@NonNull ResponseBody responseBody) throws Exception {
                        // The response body is not read: a bean is produced only when the upload
                        // emits, and its image URL comes from url alone.
                        int idx;
                        UploadResultBean bean = new UploadResultBean();
                        // The image URL is url cut at the first '?', which drops the query part,
                        // so "img/a.jpg?sig=1" gives "img/a.jpg". A url with no '?', or one that
                        // starts with '?' (index 0), gives an empty string instead.
                        if ((idx = url.indexOf("?")) > 0) {
                            bean.setImageUrl(url.substring(0, idx));
                        } else {
                            bean.setImageUrl("");
                        }
                        return bean;
                    }
                })
                .compose(rxFragmentLifeManager.<UploadResultBean>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxThreadComposeUtil.<UploadResultBean>applySchedulers());
    }

    @Override
    public Observable<ReportResponse> reportLivingRoom(RxFragmentLifeManager rxFragmentLifeManager, RoomReportRequest request) {
        String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // Here the lifecycle binding comes before HttpResultFunc, so the fragment DESTROY cut-off
        // applies to the raw response stream.
        return RetrofitManager.getInstance().get(LivingRoomReportService.class).reportLivingRoom(content, request.getKeyType())
                .compose(rxFragmentLifeManager.<ReportResponse>bindUntilEvent(FragmentEvent.DESTROY))
                .map(new HttpResultFunc<ReportResponse>())
                .compose(RxThreadComposeUtil.<ReportResponse>applySchedulers());
    }

    @Override
    public Observable<ReasonResponse> queryReportReason(ReportReasonRequest request) {
        String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // Unlike getReportReason, this returns the service emission without HttpResultFunc and
        // without any lifecycle binding.
        return RetrofitManager.getInstance().get(LivingRoomReportService.class).getReportReason(content, request.getKeyType())
                .compose(RxThreadComposeUtil.<ReasonResponse>applySchedulers());

    }

    @Override
    public Observable<ReportResponse> nikoReportLivingRoom(RoomReportRequest request) {
        String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // Uses the same endpoint and payload as reportLivingRoom, but with no lifecycle binding,
        // so only the caller's disposal stops it early.
        return RetrofitManager.getInstance().get(LivingRoomReportService.class).reportLivingRoom(content, request.getKeyType())
                .map(new HttpResultFunc<ReportResponse>())
                .compose(RxThreadComposeUtil.<ReportResponse>applySchedulers());
    }

    @Override
    public void reportBarrage(RxFragmentLifeManager rxFragmentLifeManager, BarrageReportRequest request, Observer<ReportResponse> observer) {
        String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // Subscribing here sends the report at once. The observer receives the unwrapped
        // ReportResponse, or completion without a value if the fragment is destroyed first.
        RetrofitManager.getInstance().get(LivingRoomReportService.class)
                .reportBarrage(content, request.getKeyType())
                .compose(rxFragmentLifeManager.<ReportResponse>bindUntilEvent(FragmentEvent.DESTROY))
                .map(new HttpResultFunc<ReportResponse>())
                .compose(RxThreadComposeUtil.<ReportResponse>applySchedulers())
                .subscribe(observer);
    }

    @Override
    public Observable<ReportResponse> reportBarrage(BarrageReportRequest request) {
        String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // Observable form of reportBarrage with no lifecycle binding; the request starts only when
        // the caller subscribes.
        return RetrofitManager.getInstance().get(LivingRoomReportService.class).reportBarrage(content, request.getKeyType())
                .map(new HttpResultFunc<ReportResponse>())
                .compose(RxThreadComposeUtil.<ReportResponse>applySchedulers());

    }

    @Override
    public Observable<ReportResponse> reportNickName(NickNameReportRequest request) {
        String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // Besides the encrypted payload, the request's fields are also passed one by one to
        // reportNikoName, so the service receives them both inside the ciphertext and as separate
        // arguments.
        return RetrofitManager.getInstance().get(LivingRoomReportService.class)
                .reportNikoName(content, request.getKeyType(), request.getBusinessCode(),
                        request.getContent(), request.getAbsMessageTime(), request.getUid(),
                        request.getUniqueId(), request.getReturnData())
                .map(new HttpResultFunc<ReportResponse>())
                .compose(RxThreadComposeUtil.<ReportResponse>applySchedulers());
    }

    @Override
    public void getReportReason(RxFragmentLifeManager rxFragmentLifeManager, ReportReasonRequest request, Observer<ReasonResponse> observer) {
        String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // Binds to fragment DESTROY before HttpResultFunc unwrapping and subscribes the observer
        // immediately, so the query starts on this call.
        RetrofitManager.getInstance().get(LivingRoomReportService.class).getReportReason(content, request.getKeyType())
                .compose(rxFragmentLifeManager.<ReasonResponse>bindUntilEvent(FragmentEvent.DESTROY))
                .map(new HttpResultFunc<ReasonResponse>())
                .compose(RxThreadComposeUtil.<ReasonResponse>applySchedulers())
                .subscribe(observer);
    }

    /**
     * Lifecycle-free copy of the public getS3PreSignedUrl that produces the same unwrapped
     * S3PresignedBean.
     */
    private Observable<S3PresignedBean> getS3PreSignedUrl(S3PreSignedRequest request) {
        String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        return RetrofitManager.getInstance().get(LivingRoomReportService.class)
                .getS3PreSignedUrlForReport(content, request.getKeyType())
                .map(new HttpResultFunc<S3PresignedBean>())
                .compose(RxThreadComposeUtil.<S3PresignedBean>applySchedulers());
    }

    /**
     * Lifecycle-free copy of the public uploadCapture that derives the image URL from url in the
     * same way.
     */
    private Observable<UploadResultBean> uploadCapture(final String url, byte[] data) {
        RequestBody body =  RequestBody.create(MediaType.parse(""), data);
        return RetrofitManager.getInstance().get(LivingRoomReportService.class).uploadImage(url, body)
                .map(new HttpResultFunc<ResponseBody>()).map(new Function<ResponseBody, UploadResultBean>() {
                    @Override
                    public UploadResultBean apply(@NonNull ResponseBody responseBody) throws Exception {
                        int idx;
                        UploadResultBean bean = new UploadResultBean();
                        // Same rule as the public overload: the text before the first '?' when its
                        // index is above 0, or else an empty string.
                        if ((idx = url.indexOf("?")) > 0) {
                            bean.setImageUrl(url.substring(0, idx));
                        } else {
                            bean.setImageUrl("");
                        }
                        return bean;
                    }
                })
                .compose(RxThreadComposeUtil.<UploadResultBean>applySchedulers());
    }

    /**
     * Same request as nikoReportLivingRoom: encrypted payload, HttpResultFunc unwrapping and no
     * lifecycle binding.
     */
    private Observable<ReportResponse> reportLivingRoom(RoomReportRequest request) {
        String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        return RetrofitManager.getInstance().get(LivingRoomReportService.class).reportLivingRoom(content, request.getKeyType())
                .map(new HttpResultFunc<ReportResponse>())
                .compose(RxThreadComposeUtil.<ReportResponse>applySchedulers());
    }

    @Override
    public Observable<ReportResponse> reportImage(NickImageReportRequest request) {
        String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // As in reportNickName, the fields go both inside the encrypted payload and as separate
        // arguments, but here the response is not passed through HttpResultFunc.
        return RetrofitManager.getInstance().get(LivingRoomReportService.class)
                .reportImage(content, request.getKeyType(), request.getSerial(), request.getUid(),
                        request.getReportTime(), request.getAttcType(), request.getAttcUrl(), request.getIsReport())
                .compose(RxThreadComposeUtil.<ReportResponse>applySchedulers());
    }
}
