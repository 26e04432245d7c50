/*
 * Declares the cache and push-switch settings operations: reading and clearing the local cache,
 * and reading and changing the anchor push-notification switch. The cache methods report through
 * an RxJava Observer, while the push methods report through a NikoResponseListener.
 * setAnchorPushChangeSwitchStatus is the only method without a lifecycle manager parameter, so
 * nothing in its signature ties it to an activity.
 */
package com.dallevex.niko.usersystem.model.udp;

import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.serviceapi.request.ChangePushSwitchStatusRequest;
import com.dallevex.niko.usersystem.serviceapi.request.ObtainPushSwitchStatusRequest;
import com.dallevex.niko.usersystem.serviceapi.response.NikoChangePushSwitchStatusData;
import com.dallevex.niko.usersystem.serviceapi.response.NikoObtainPushSwitchData;

import huya.com.libcommon.http.rx.NikoResponseListener;

import io.reactivex.Observer;

public interface NikoISettingModel {
    /**
     * 查询系统缓存大小
     *
     * @param rxActivityLifeManager
     * @param observer
     */
    void getCacheSize(RxActivityLifeManager rxActivityLifeManager, Observer<String> observer);


    /**
     * 清理系统缓冲
     *
     * @param rxActivityLifeManager
     * @param observer
     */
    void clearCache(RxActivityLifeManager rxActivityLifeManager, Observer<Boolean> observer);


    /**
     * 主播推送通知设置
     *
     * @param: request
     * @param: listener
     */
    void setAnchorPushChangeSwitchStatus(ChangePushSwitchStatusRequest request,
                                         NikoResponseListener<NikoChangePushSwitchStatusData> listener);


    /**
     * 获取主播推送状态
     *
     * @param: rxActivityLifeManager
     * @param: request
     * @param: listener
     */
    void obtainAnchorPushSwitchStatus(RxActivityLifeManager rxActivityLifeManager, ObtainPushSwitchStatusRequest request,
                                      NikoResponseListener<NikoObtainPushSwitchData> listener);
}
