/*
 * Loads a room's ranking. queryRanking builds a QueryRankingReq from the room id, currency type
 * and query type and sends it through NikoLivingRoomRankModelImpl. It then parses the JSON string
 * in the reply into a NikoRankBean and hands its ranks to the view. A failure at any step ends in
 * the view's refreshFail.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.QueryRankingReq;
import com.duowan.Show.QueryRankingRsp;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.livingroom.bean.NikoRankBean;
import com.dallevex.niko.livingroom.model.impl.NikoLivingRoomRankModelImpl;
import com.dallevex.niko.livingroom.view.INikoLivingRoomRankView;

import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class NikoLivingRoomRankPresenterImpl extends AbsBasePresenter<INikoLivingRoomRankView> {
    /**
     * Created once in the constructor and reused by every queryRanking call.
     */
    NikoLivingRoomRankModelImpl mLivingRoomRankModel;

    public NikoLivingRoomRankPresenterImpl() {
        mLivingRoomRankModel = new NikoLivingRoomRankModelImpl();
    }

    public void queryRanking(long lRoomId, int iCurrencyType, int iQueryType) {
        QueryRankingReq request = new QueryRankingReq();
        request.setLRoomId(lRoomId);
        request.setICurrencyType(iCurrencyType);
        request.setIQueryType(iQueryType);
        // The reply carries the ranking as a JSON string, so flatMap parses sRankJson with Gson. A
        // parsing exception goes to the error consumer instead of refreshRank, and so does a null
        // result, because Observable.just rejects null.
        addDisposable(mLivingRoomRankModel.queryRanking(request)
                .flatMap(new Function<QueryRankingRsp, ObservableSource<NikoRankBean>>() {
                    @Override
                    public ObservableSource<NikoRankBean> apply(QueryRankingRsp queryRankingRsp) throws Exception {
                        LogUtils.i(queryRankingRsp);
                        return Observable.just(GsonUtil.fromJson(queryRankingRsp.sRankJson, NikoRankBean.class));
                    }
                })
                .subscribe(new Consumer<NikoRankBean>() {
                    @Override
                    public void accept(NikoRankBean nikoRankBean) throws Exception {
                        getView().refreshRank(nikoRankBean.ranks);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().refreshFail();
                    }
                }));
    }
}
