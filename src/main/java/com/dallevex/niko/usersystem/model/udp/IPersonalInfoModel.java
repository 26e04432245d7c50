/*
 * Declares profile edits. The three avatar methods return Observables instead of taking a
 * subscriber, so a caller can chain them: getS3PreSignedUrl yields an S3PresignedBean,
 * uploadAvatar takes two URL strings and yields a String, and updateAvatar sends a
 * UserSysAvatarUrlReq. The nickname, sex and birthday updates subscribe the given subscriber
 * directly and return nothing.
 */
package com.dallevex.niko.usersystem.model.udp;

import com.duowan.Show.UserSysAvatarUrlReq;
import com.duowan.Show.UserSysBirthdayReq;
import com.duowan.Show.UserSysDataRsp;
import com.duowan.Show.UserSysNickNameReq;
import com.duowan.Show.UserSysSexReq;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;
import com.dallevex.niko.usersystem.serviceapi.request.S3PreSignedRequest;

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;

import io.reactivex.Observable;

public interface IPersonalInfoModel {
    Observable<S3PresignedBean> getS3PreSignedUrl(RxActivityLifeManager mRxManager, S3PreSignedRequest request);

    Observable<String> uploadAvatar(RxActivityLifeManager mRxManeger, String url, String avatarUrl);

    Observable<UserSysDataRsp> updateAvatar(RxActivityLifeManager mRxManeger, UserSysAvatarUrlReq request);

    void updateNickname(RxActivityLifeManager mRxManeger, UserSysNickNameReq request, DefaultObservableSubscriber<UserSysDataRsp> subscriber);

    void updateSex(RxActivityLifeManager mRxManeger, UserSysSexReq request, DefaultObservableSubscriber<UserSysDataRsp> subscriber);

    void updateBirthday(RxActivityLifeManager mRxManeger, UserSysBirthdayReq request, DefaultObservableSubscriber<UserSysDataRsp> subscriber);

}
