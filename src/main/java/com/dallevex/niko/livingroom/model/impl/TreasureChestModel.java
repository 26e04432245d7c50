/*
 * Wraps the three treasure chest calls: finishing a chest task, reading the user's chest task
 * state and claiming a chest prize. Each method fills the same user block from the request user
 * id, the optional signed-in user, the device id, the app language and the region. It then
 * subscribes with the caller's callbacks on the shared schedulers and returns the Disposable,
 * which the caller owns and must dispose. Reading task state can instead start from the locally
 * stored chest list and go to the server only when that list records no boxes.
 */
package com.dallevex.niko.livingroom.model.impl;

import com.duowan.Nimo.BoxTaskUserInfo;
import com.duowan.Nimo.FinishBoxTaskReq;
import com.duowan.Nimo.FinishBoxTaskRsp;
import com.duowan.Nimo.GetBoxTaskPrizeReq;
import com.duowan.Nimo.GetBoxTaskPrizeRsp;
import com.duowan.Nimo.GetUserBoxTaskInfoReq;
import com.duowan.Nimo.GetUserBoxTaskInfoRsp;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.livingroom.bean.LivingTreasureBean;
import com.dallevex.niko.livingroom.serviceapi.api.TreasureChestService;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.utils.DeviceIdUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class TreasureChestModel {

    /**
     * Looked up once in the constructor and shared by all three calls.
     */
    private TreasureChestService treasureChestService;

    public TreasureChestModel() {
        treasureChestService = RetrofitManager.getInstance().get(TreasureChestService.class);
    }

    /**
     * 完成宝箱任务
     */
    public Disposable finishBoxTask(UserInfoBean userInfoBean, long lRoomId, int iTaskId, Consumer<FinishBoxTaskRsp> onNext, Consumer<Throwable> onError) {
        FinishBoxTaskReq req = new FinishBoxTaskReq();
        req.setUser(UdbUtil.createRequestUserId());
        // With no signed-in user, the uid and token stay as createRequestUserId filled them; the
        // device id, language and region are set either way.
        if (userInfoBean != null) {
            req.getUser().setLUid(userInfoBean.udbUserId);
            req.getUser().setSToken(userInfoBean.bizToken);
        }
        req.getUser().setSGuid(DeviceIdUtil.getDeviceId(NiMoApplication.getContext()));
        req.getUser().setSLang(UserRegionLanguageMgr.getAppLanguageId());
        // All three methods send the registration origin as 0.
        req.getUser().setIRegOrigin(0);
        req.getUser().setSCountry(UserRegionLanguageMgr.getRegionCode());
        req.setLRoomId(lRoomId);
        req.setITaskId(iTaskId);
        req.setIFromType(200);

        return treasureChestService.finishBoxTask(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(onNext, onError);
    }

    /**
     * 获取用户宝箱任务信息
     */
    public Disposable getUserBoxTaskInfo(UserInfoBean userInfoBean, boolean isUseCache, Consumer<GetUserBoxTaskInfoRsp> onNext, Consumer<Throwable> onError) {
        // The request is built before the cache branch because the cache path may still fall back
        // to the network with this same request.
        GetUserBoxTaskInfoReq req = new GetUserBoxTaskInfoReq();
        req.setUser(UdbUtil.createRequestUserId());
        if (userInfoBean != null) {
            req.getUser().setLUid(userInfoBean.udbUserId);
            req.getUser().setSToken(userInfoBean.bizToken);
        }
        req.getUser().setSGuid(DeviceIdUtil.getDeviceId(NiMoApplication.getContext()));
        req.getUser().setSLang(UserRegionLanguageMgr.getAppLanguageId());
        req.getUser().setIRegOrigin(0);
        req.getUser().setSCountry(UserRegionLanguageMgr.getRegionCode());

        if (isUseCache) {
            return Observable.just(new GetUserBoxTaskInfoRsp())
                    .map(new Function<GetUserBoxTaskInfoRsp, GetUserBoxTaskInfoRsp>() {
                        @Override
                        public GetUserBoxTaskInfoRsp apply(GetUserBoxTaskInfoRsp rsp) {
                            // The countdown of the recorded current box is reduced by the whole
                            // seconds since the recorded enter time and clamped at 0. Example: a
                            // 120 s countdown recorded 45,500 ms ago gives offsetS 45 and leaves
                            // 75 s. One recorded 200 s ago gives -80, which is stored as 0.
                            LivingTreasureBean treasureChestList = LivingRoomUtil.getTreasureChestList();
                            if (treasureChestList != null) {
                                int recordCurrentTreasurePosition = treasureChestList.getRecordCurrentTreasurePosition();
                                long recordEnterFloatingTime = treasureChestList.getRecordEnterFloatingTime();
                                long currentMillis = System.currentTimeMillis();
                                long mutiValue = 1000L;
                                long offsetS = (currentMillis - recordEnterFloatingTime) / mutiValue;
                                ArrayList<BoxTaskUserInfo> boxTaskUserInfoList = treasureChestList.getBoxTaskUserInfoList();
                                if (boxTaskUserInfoList != null && boxTaskUserInfoList.size() > 0) {
                                    // A position of -1 or less means no current box was recorded;
                                    // any other position must be a valid index into the stored
                                    // list.
                                    if (recordCurrentTreasurePosition > -1) {
                                        BoxTaskUserInfo boxTaskUserInfo = boxTaskUserInfoList.get(recordCurrentTreasurePosition);
                                        int cost = (int) (boxTaskUserInfo.getICountdownTimeS() - offsetS);
                                        boxTaskUserInfo.setICountdownTimeS(cost < 0 ? 0 : cost);
                                    }
                                    // The list is set on the response only when it has entries,
                                    // but the box count and uid are taken from the stored record
                                    // either way.
                                    rsp.setVBoxList(boxTaskUserInfoList);
                                }
                                rsp.iBoxListSize = treasureChestList.getiBoxListSize();
                                rsp.lUid = treasureChestList.getlUid();
                            }
                            return rsp;
                        }
                    }).flatMap(new Function<GetUserBoxTaskInfoRsp, ObservableSource<GetUserBoxTaskInfoRsp>>() {
                        @Override
                        public ObservableSource<GetUserBoxTaskInfoRsp> apply(GetUserBoxTaskInfoRsp getUserBoxTaskInfoRsp) {
                            // A box count of zero or less sends the real request instead, so an
                            // empty cache still yields server data. When nothing is stored at all,
                            // the outcome depends on the count a new response starts with.
                            if (getUserBoxTaskInfoRsp.iBoxListSize <= 0) {
                                return treasureChestService.getUserBoxTaskInfo(req);
                            } else {
                                return Observable.just(getUserBoxTaskInfoRsp);
                            }
                        }
                    })
                    .compose(RxThreadComposeUtil.applySchedulers()).subscribe(onNext, onError);
        } else {
            // Without the cache flag, every call goes straight to the server.
            return treasureChestService.getUserBoxTaskInfo(req)
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(onNext, onError);
        }
    }

    /**
     * 领取宝箱
     */
    public Disposable getBoxTaskPrize(UserInfoBean userInfoBean, long lRoomId, int iTaskId, long lPresenterUid, Consumer<GetBoxTaskPrizeRsp> onNext, Consumer<Throwable> onError) {
        // Besides the shared user block, the prize claim carries the room, the task and the
        // presenter uid.
        GetBoxTaskPrizeReq req = new GetBoxTaskPrizeReq();
        req.setUser(UdbUtil.createRequestUserId());
        if (userInfoBean != null) {
            req.getUser().setLUid(userInfoBean.udbUserId);
            req.getUser().setSToken(userInfoBean.bizToken);
        }
        req.getUser().setSGuid(DeviceIdUtil.getDeviceId(NiMoApplication.getContext()));
        req.getUser().setSLang(UserRegionLanguageMgr.getAppLanguageId());
        req.getUser().setIRegOrigin(0);
        req.getUser().setSCountry(UserRegionLanguageMgr.getRegionCode());

        req.setLRoomId(lRoomId);
        req.setITaskId(iTaskId);
        req.setLPresenterUid(lPresenterUid);
        req.setIFromType(200);
        return treasureChestService.getBoxTaskPrize(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(onNext, onError);
    }

}
