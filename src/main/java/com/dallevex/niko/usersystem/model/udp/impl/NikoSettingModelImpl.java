/*
 * Implements the cache and push-switch settings. The two cache methods start from
 * Observable.just(true), bind it to the activity's DESTROY event, and do the file work inside map.
 * They then apply the RxThreadComposeUtil schedulers and subscribe the caller's Observer. The push
 * methods hand their request and listener straight to PushMessageApi.
 */
package com.dallevex.niko.usersystem.model.udp.impl;

import android.os.Environment;

import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.model.udp.NikoISettingModel;
import com.dallevex.niko.usersystem.serviceapi.api.PushMessageApi;
import com.dallevex.niko.usersystem.serviceapi.request.ChangePushSwitchStatusRequest;
import com.dallevex.niko.usersystem.serviceapi.request.ObtainPushSwitchStatusRequest;
import com.dallevex.niko.usersystem.serviceapi.response.NikoChangePushSwitchStatusData;
import com.dallevex.niko.usersystem.serviceapi.response.NikoObtainPushSwitchData;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.rx.NikoResponseListener;
import huya.com.libcommon.manager.file.NiMoFileManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class NikoSettingModelImpl implements NikoISettingModel {

    public static String TAG = "NikoSettingActivity";


    @Override
    public void getCacheSize(RxActivityLifeManager rxActivityLifeManager, Observer<String> observer) {
        // Observable.just(true) only serves as a trigger; its value is ignored, and the map step
        // produces the result.
        Observable.just(true).compose(rxActivityLifeManager.bindUntilEvent(ActivityEvent.DESTROY))
                .map(new Function<Boolean, String>() {
                    @Override
                    public String apply(@NonNull Boolean aBoolean) throws Exception {
                        String cacheSize;
                        try {
                            // Measures the app's internal cache directory only; the result is
                            // whatever text NiMoFileManager.getCacheSize returns.
                            cacheSize = NiMoFileManager.getCacheSize(CommonApplication.getContext().getCacheDir());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while measuring is printed and reported as the text
                            // 0.0KB rather than as an error, so onError is not reached from this
                            // step.
                            cacheSize = "0.0KB";
                            return cacheSize;
                        }
                        return cacheSize;
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void clearCache(RxActivityLifeManager rxActivityLifeManager, Observer<Boolean> observer) {
        Observable.just(true).compose(rxActivityLifeManager.bindUntilEvent(ActivityEvent.DESTROY))
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull Boolean aBoolean) throws Exception {
                        // stateOK is returned as-is on failure and negated on success, so the
                        // observer gets false if any step throws and true otherwise.
                        boolean stateOK = false;
                        // Three steps run in order: the image loader's disk cache, APK files under
                        // the public external Downloads directory, then the app cache directory.
                        // An exception in any step skips the steps after it and leaves the earlier
                        // ones done.
                        try {
                            //清理图片缓存
                            ImageLoadManager.getInstance().clearDiskCache();
                            //清理apk缓存
                            NiMoFileManager.deleteApkFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
                            //清理应用缓存目录
                            NiMoFileManager.deleteFolderFile(CommonApplication.getContext().getCacheDir().getAbsolutePath(), false);
                        } catch (Exception e) {
                            return stateOK;
                        }
                        return !stateOK;
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void setAnchorPushChangeSwitchStatus(ChangePushSwitchStatusRequest request,
                                                NikoResponseListener<NikoChangePushSwitchStatusData> listener) {
        // No lifecycle manager is passed here, unlike in obtainAnchorPushSwitchStatus, so this
        // call is not bound to the activity.
        PushMessageApi.anchorPushChangeSwitchStatus(request, listener);
    }

    @Override
    public void obtainAnchorPushSwitchStatus(RxActivityLifeManager rxActivityLifeManager,
                                             ObtainPushSwitchStatusRequest request,
                                             NikoResponseListener<NikoObtainPushSwitchData> listener) {
        PushMessageApi.obtainPushSwitchStatus(rxActivityLifeManager, request, listener);
    }

}
