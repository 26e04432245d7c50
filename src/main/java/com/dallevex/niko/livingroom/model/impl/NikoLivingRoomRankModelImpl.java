/*
 * Fetches living-room rankings through the ranking service, either as an AES-encrypted request
 * string or as a typed ranking request, with the shared thread schedulers applied to both.
 */
package com.dallevex.niko.livingroom.model.impl;

import com.duowan.Show.QueryRankingReq;
import com.duowan.Show.QueryRankingRsp;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.livingroom.bean.RankBean;
import com.dallevex.niko.livingroom.model.NikoILivingRoomRankModel;
import com.dallevex.niko.livingroom.serviceapi.api.RankService;
import com.dallevex.niko.livingroom.serviceapi.request.RankRequest;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;

public class NikoLivingRoomRankModelImpl implements NikoILivingRoomRankModel {

    /**
     * Looks the service up from RetrofitManager on every call instead of holding it in a field.
     */
    private RankService api() {
        return RetrofitManager.getInstance().get(RankService.class);
    }

    @Override
    public Observable<RankBean> rank(RankRequest request) {
        // The output of the request's toString() is encrypted with the key chosen by its key type,
        // and that key type is sent alongside the ciphertext.
        String str = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        return api().rank(str, request.getKeyType())
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    @Override
    public Observable<QueryRankingRsp> queryRanking(QueryRankingReq req) {
        return api().queryRanking(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }
}
