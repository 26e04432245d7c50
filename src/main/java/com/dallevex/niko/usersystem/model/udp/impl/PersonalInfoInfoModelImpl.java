/*
 * Wraps the network calls behind editing a personal profile: getting a presigned upload URL,
 * uploading an avatar file to it, and updating the avatar, nickname, sex and birthday records. The
 * class keeps no fields. Each method takes a service proxy from the RetrofitManager singleton,
 * binds the stream so it ends at activity DESTROY, and applies the shared thread schedulers. The
 * first three methods return cold Observables that do nothing until the caller subscribes. The
 * nickname, sex and birthday methods subscribe at once with the subscriber they are given.
 */
package com.dallevex.niko.usersystem.model.udp.impl;

import com.duowan.Show.UserSysAvatarUrlReq;
import com.duowan.Show.UserSysBirthdayReq;
import com.duowan.Show.UserSysDataRsp;
import com.duowan.Show.UserSysNickNameReq;
import com.duowan.Show.UserSysSexReq;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;
import com.dallevex.niko.usersystem.model.udp.IPersonalInfoModel;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserSysApi;
import com.dallevex.niko.usersystem.serviceapi.api.PersonalInfoService;
import com.dallevex.niko.usersystem.serviceapi.request.S3PreSignedRequest;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.exception.ServerException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.rx.HttpResultFunc;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class PersonalInfoInfoModelImpl implements IPersonalInfoModel {
    @Override
    public Observable<S3PresignedBean> getS3PreSignedUrl(RxActivityLifeManager rxActivityLifeManager, S3PreSignedRequest request) {
        // The request's toString() form is AES-encoded with the key picked by its key type, and
        // that key type is also sent next to the encoded data.
        String encodeDatas = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // HttpResultFunc turns the service's wrapped result into the S3PresignedBean this method
        // returns, before the lifecycle and scheduler transforms are added.
        return RetrofitManager.getInstance().get(PersonalInfoService.class)
                .getS3PreSignedUrlForAvatar(encodeDatas, request.getKeyType())
                .map(new HttpResultFunc<>())
                .compose(rxActivityLifeManager.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    @Override
    public Observable<String> uploadAvatar(RxActivityLifeManager rxActivityLifeManager, final String url, String path) {
        // The file at path becomes the request body, but OkHttp reads it only when the upload
        // runs, so a missing file fails then and not here.
        RequestBody requestImgBody = RequestBody.create(MediaType.parse("Content-Type:application/octet-stream"), new File(path));
        return RetrofitManager.getInstance().get(PersonalInfoService.class)
                .uploadImage(url, requestImgBody)
                .compose(rxActivityLifeManager.bindUntilEvent(ActivityEvent.DESTROY))
                .map(new HttpResultFunc<>())
                .map(new Function<Response<ResponseBody>, String>() {
                    @Override
                    public String apply(@NonNull Response<ResponseBody> response) throws Exception {
                        // A null response or any status other than 200 becomes
                        // ServerException(100), so the subscriber sees it on its error path.
                        if(response ==null || response.code() != 200){
                            throw new ServerException(100);
                        }
                        // On success the result is the upload URL without its query string, e.g.
                        // "base/a.jpg?sig=1" gives "base/a.jpg". A URL with no '?' (index -1), or
                        // one starting with '?' (index 0), gives an empty string.
                        int index = url.indexOf("?");
                        return index>0?url.substring(0,index):"";
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    @Override
    public Observable<UserSysDataRsp> updateAvatar(RxActivityLifeManager rxActivityLifeManager, UserSysAvatarUrlReq request) {
        // No HttpResultFunc is applied here, so the caller receives UserSysDataRsp as the service
        // returns it.
        return RetrofitManager.getInstance().get(NikoUserSysApi.class)
                .updateFaceUrl(request)
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(rxActivityLifeManager.bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    public void updateNickname(RxActivityLifeManager rxActivityLifeManager, UserSysNickNameReq request, DefaultObservableSubscriber<UserSysDataRsp> defaultObservableSubscriber) {
        // Nothing is returned, so results reach the caller only through
        // defaultObservableSubscriber. The DESTROY binding ends the stream if the activity goes
        // away first.
        RetrofitManager.getInstance().get(NikoUserSysApi.class)
                .updateNickName(request)
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(rxActivityLifeManager.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(defaultObservableSubscriber);
    }

    @Override
    public void updateSex(RxActivityLifeManager rxActivityLifeManager, UserSysSexReq request, DefaultObservableSubscriber<UserSysDataRsp> defaultObservableSubscriber) {
        RetrofitManager.getInstance().get(NikoUserSysApi.class)
                .updateSex(request)
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(rxActivityLifeManager.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(defaultObservableSubscriber);

    }

    @Override
    public void updateBirthday(RxActivityLifeManager rxActivityLifeManager, UserSysBirthdayReq request, DefaultObservableSubscriber<UserSysDataRsp> defaultObservableSubscriber) {
        // The lifecycle binding comes before the scheduler transform here, the reverse of
        // updateNickname and updateSex; either order still ends the stream at DESTROY.
        RetrofitManager.getInstance().get(NikoUserSysApi.class)
                .updateBirthday(request)
                .compose(rxActivityLifeManager.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(defaultObservableSubscriber);

    }
}
