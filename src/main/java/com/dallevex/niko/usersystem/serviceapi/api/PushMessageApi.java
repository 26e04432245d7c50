/*
 * Wraps a Retrofit Service of six form-encoded POST calls. Each public method encodes a request
 * with HttpCommon.encodeRequest, sends it together with the request's key type, runs it on the
 * schedulers from RxThreadComposeUtil and returns the Disposable so the caller can cancel it.
 * Bind, anonymous bind and unbind read the response's own code through deliver and route thrown
 * errors through deliverError. The three switch calls hand the NikoBaseBean result to a
 * NikoBaseObserver instead. Device data such as the device id, OS version, region, language and
 * guid is read from static helpers each time a request is built.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import android.os.Build;

import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.common.push.utils.NikoPushMessageHelper;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.serviceapi.request.AnonymityBindPushRequest;
import com.dallevex.niko.usersystem.serviceapi.request.BindPushRequest;
import com.dallevex.niko.usersystem.serviceapi.request.ChangePushSwitchStatusRequest;
import com.dallevex.niko.usersystem.serviceapi.request.ObtainPushSwitchStatusRequest;
import com.dallevex.niko.usersystem.serviceapi.request.OfficialSwitchStatusRequest;
import com.dallevex.niko.usersystem.serviceapi.request.UnBindPushRequest;
import com.dallevex.niko.usersystem.serviceapi.response.NikoChangePushSwitchStatusData;
import com.dallevex.niko.usersystem.serviceapi.response.NikoObtainPushSwitchData;
import com.dallevex.niko.usersystem.serviceapi.response.PushBindResponse;
import com.dallevex.niko.usersystem.serviceapi.response.PushUnBindResponse;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.rx.NikoBaseBean;
import huya.com.libcommon.http.rx.NikoBaseObserver;
import huya.com.libcommon.http.rx.NikoResponseListener;
import huya.com.libcommon.http.rx.exception.ExceptionHandler;
import huya.com.libcommon.http.rx.exception.NikoBaseException;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.DeviceIdUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Binds the device's push token to the user (or the anonymous user) and reads and sets the push
 * switches.
 */
public class PushMessageApi {

    /**
     * The platform number of Android devices.
     */
    private static final int PLATFORM_ANDROID = 1;
    /**
     * deliver treats only this code as success; any other code, including other 2xx values, goes
     * to onError with the response's message.
     */
    private static final int CODE_SUCCESS = 200;

    /**
     * Every call posts two form fields: "body", the encoded request, and "keyType", the value of
     * the request's getKeyType.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("https://push.service.example/oversea/nimo/api/v1/push/bind")
        Observable<PushBindResponse> bind(@Field("body") String body, @Field("keyType") int keyType);

        @FormUrlEncoded
        @POST("https://push.service.example/oversea/nimo/api/v1/push/anonymityBind")
        Observable<PushBindResponse> anonymityBind(@Field("body") String body, @Field("keyType") int keyType);

        @FormUrlEncoded
        @POST("https://push.service.example/oversea/nimo/api/v1/push/unBind")
        Observable<PushUnBindResponse> unBind(@Field("body") String body, @Field("keyType") int keyType);

        @FormUrlEncoded
        @POST("https://push.service.example/oversea/nimo/api/v1/push/officialSwitch")
        Observable<NikoBaseBean<NikoChangePushSwitchStatusData>> officialSwitch(@Field("body") String body, @Field("keyType") int keyType);

        @FormUrlEncoded
        @POST("https://push.service.example/oversea/nimo/api/v1/push/changeSwitch")
        Observable<NikoBaseBean<NikoChangePushSwitchStatusData>> changeSwitch(@Field("body") String body, @Field("keyType") int keyType);

        @FormUrlEncoded
        @POST("https://push.service.example/oversea/nimo/api/v1/push/obtainSwitch")
        Observable<NikoBaseBean<NikoObtainPushSwitchData>> obtainSwitch(@Field("body") String body, @Field("keyType") int keyType);
    }

    /**
     * Looks the Service up through the RetrofitManager singleton on every call instead of holding
     * it in a field.
     */
    private static Service service() {
        return RetrofitManager.getInstance().get(Service.class);
    }

    /**
     * Binds the push token using only the fields fillBind sets. A response whose code is 200 calls
     * onSuccess with the whole PushBindResponse; any other code calls onError with the response
     * message.
     */
    public static Disposable pushMessageBind(String registerToken, int sdkValue,
                                             NikoResponseListener<PushBindResponse> listener) {
        BindPushRequest request = new BindPushRequest();
        fillBind(request, registerToken, sdkValue);
        // The request is encoded before the call is built, so every setter must already have run
        // by this point.
        return service().bind(HttpCommon.encodeRequest(request), request.getKeyType())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(response -> deliver(response.code, response.message, response, listener),
                        e -> deliverError(e, listener));
    }

    /**
     * Anonymous variant of the bind. fillBind takes a BindPushRequest, so AnonymityBindPushRequest
     * must stay assignable to it for this call to compile.
     */
    public static Disposable pushAnonymityMessageBind(long udbId, String registerToken, int sdkValue,
                                                      NikoResponseListener<PushBindResponse> listener) {
        AnonymityBindPushRequest request = new AnonymityBindPushRequest();
        fillBind(request, registerToken, sdkValue);
        // Set after fillBind, which does not touch this field. The given udbId is sent as the
        // anchor id.
        request.setAnchorId(udbId);
        return service().anonymityBind(HttpCommon.encodeRequest(request), request.getKeyType())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(response -> deliver(response.code, response.message, response, listener),
                        e -> deliverError(e, listener));
    }

    /**
     * Unbinds the token from the user who was logged in before.
     */
    public static Disposable pushMessageUnBind(String registerToken, int sdkValue, String lcid, long lastUdbId,
                                               NikoResponseListener<PushUnBindResponse> listener) {
        // Builds its fields by hand instead of calling fillBind, because two of them differ: the
        // user id is the previous user's lastUdbId, and the language comes from the lcid argument
        // rather than from the app language.
        UnBindPushRequest request = new UnBindPushRequest();
        request.setRegistrationId(registerToken);
        request.setSdk(sdkValue);
        request.setOsVersion(Build.VERSION.SDK_INT);
        request.setDeviceId(DeviceIdUtil.getDeviceId(CommonApplication.getContext()));
        request.setCountryCode(UserRegionLanguageMgr.getRegionCode());
        request.setIsServerCountryCode(UserRegionLanguageMgr.isServerRegionCodeReceived());
        request.setUdbUserId(lastUdbId);
        request.setPlatform(PLATFORM_ANDROID);
        // A null or non-numeric lcid is sent as language 0 (see toInt).
        request.setLanguageId(toInt(lcid));
        request.setSGuid(WupHelper.getGuid());
        return service().unBind(HttpCommon.encodeRequest(request), request.getKeyType())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(response -> deliver(response.code, response.message, response, listener),
                        e -> deliverError(e, listener));
    }

    /**
     * Turns the official pushes on or off, telling the server the language and country the
     * device was registered with before.
     */
    public static Disposable officialSwitchState(boolean isRemind, int oldLanguageId, String oldCountryCode,
                                                 NikoResponseListener<NikoChangePushSwitchStatusData> listener) {
        // Unlike the bind calls, the token and SDK value come from NikoPushMessageHelper, and the
        // user id belongs to the current UserMgr user.
        OfficialSwitchStatusRequest request = new OfficialSwitchStatusRequest();
        request.setOldLanguageId(oldLanguageId);
        request.setOldCountryCode(oldCountryCode);
        // true is sent as 1 and false as 0.
        request.setSwitchStatus(isRemind ? 1 : 0);
        request.setUdbUserId(UserMgr.getInstance().getUserUdbId());
        request.setDeviceId(DeviceIdUtil.getDeviceId(CommonApplication.getContext()));
        request.setRegistrationId(NikoPushMessageHelper.getPushDeviceRegisterId());
        request.setSdk(NikoPushMessageHelper.getSdkValue());
        request.setPlatform(PLATFORM_ANDROID);
        request.setLanguageId(toInt(UserRegionLanguageMgr.getAppLanguageId()));
        request.setCountryCode(UserRegionLanguageMgr.getRegionCode());
        request.setSGuid(WupHelper.getGuid());
        request.setIsServerCountryCode(UserRegionLanguageMgr.isServerRegionCodeReceived());
        // Success and error handling belong to NikoBaseObserver here, not to deliver, because the
        // response arrives wrapped in a NikoBaseBean.
        return service().officialSwitch(HttpCommon.encodeRequest(request), request.getKeyType())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribeWith(new NikoBaseObserver<>(listener));
    }

    /**
     * The caller builds the whole request; this method only encodes it and sends it.
     */
    public static Disposable anchorPushChangeSwitchStatus(ChangePushSwitchStatusRequest request,
                                                          NikoResponseListener<NikoChangePushSwitchStatusData> listener) {
        return service().changeSwitch(HttpCommon.encodeRequest(request), request.getKeyType())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribeWith(new NikoBaseObserver<>(listener));
    }

    /**
     * bindUntilEvent is applied before the schedulers. The stream ends when the activity emits
     * DESTROY, so a late reply does not reach a listener tied to a destroyed screen.
     */
    public static Disposable obtainPushSwitchStatus(RxActivityLifeManager manager, ObtainPushSwitchStatusRequest request,
                                                    NikoResponseListener<NikoObtainPushSwitchData> listener) {
        return service().obtainSwitch(HttpCommon.encodeRequest(request), request.getKeyType())
                .compose(manager.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribeWith(new NikoBaseObserver<>(listener));
    }

    /**
     * Fills the fields shared by the normal and the anonymous bind. The platform is always
     * PLATFORM_ANDROID, and the language is the app language parsed by toInt.
     */
    private static void fillBind(BindPushRequest request, String registerToken, int sdkValue) {
        request.setRegistrationId(registerToken);
        request.setSdk(sdkValue);
        request.setOsVersion(Build.VERSION.SDK_INT);
        request.setDeviceId(DeviceIdUtil.getDeviceId(CommonApplication.getContext()));
        request.setCountryCode(UserRegionLanguageMgr.getRegionCode());
        request.setIsServerCountryCode(UserRegionLanguageMgr.isServerRegionCodeReceived());
        request.setPlatform(PLATFORM_ANDROID);
        request.setLanguageId(toInt(UserRegionLanguageMgr.getAppLanguageId()));
        request.setSGuid(WupHelper.getGuid());
    }

    /**
     * For example, code 200 calls listener.onSuccess(200, response), while code 500 calls
     * listener.onError(500, message), where message is the response's own text.
     */
    private static <T> void deliver(int code, String message, T response, NikoResponseListener<T> listener) {
        if (code == CODE_SUCCESS) {
            listener.onSuccess(code, response);
        } else {
            listener.onError(code, message);
        }
    }

    private static void deliverError(Throwable e, NikoResponseListener<?> listener) {
        // ExceptionHandler turns any Throwable into a NikoBaseException, whose code and message
        // reach onError.
        NikoBaseException exception = ExceptionHandler.handleException(e);
        listener.onError(exception.getCode(), exception.getMessage());
    }

    /**
     * Parses a decimal id: "1025" gives 1025, while "abc" or null gives 0, since Integer.parseInt
     * throws NumberFormatException in both cases.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
