/*
 * Posts a ranking request as an AES-encrypted payload and delivers the result to a caller-supplied
 * subscriber.
 */
package com.dallevex.niko.livingroom.model.impl;

import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.livingroom.bean.RankBean;
import com.dallevex.niko.livingroom.model.ILivingRoomRankModel;
import com.dallevex.niko.livingroom.serviceapi.api.RankService;
import com.dallevex.niko.livingroom.serviceapi.request.RankRequest;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.utils.RxThreadComposeUtil;

public class LivingRoomRankModelImpl implements ILivingRoomRankModel {

    /**
     * Fetches RankService from RetrofitManager each time rather than keeping it in a field.
     */
    private RankService api() {
        return RetrofitManager.getInstance().get(RankService.class);
    }

    @Override
    public void rank(RxFragmentLifeManager rxFragmentLifeManager, RankRequest request, DefaultObservableSubscriber<RankBean> subscriber) {
        // request.toString() is encrypted with the key that HttpCommon returns for the request's
        // key type, and the same key type goes out as a separate argument beside the ciphertext.
        String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // The subscriber gets the service's emission as is, with no HttpResultFunc unwrapping and
        // no lifecycle binding.
        api().rank(content, request.getKeyType())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }
}
