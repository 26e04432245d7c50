/*
 * Serves React Native calls from the "PkWeekRecord" module: a user's weekly rank info, a page of
 * the weekly PK rank, and any given user's paged PK result and MVP lists. Unlike
 * PkRecordPresenter, it holds no user id, and each call takes lUid from the JS map. Each method
 * reads its arguments, checks the ones it needs, then subscribes to a PkRecordService observable
 * through the shared scheduler transform. The promise is resolved with the response serialised by
 * JsonUtils or rejected with the thrown error, and the subscription is registered through
 * addDisposable.
 */
package com.dallevex.niko.react_native.pkRecord.presenter;

import com.duowan.Show.GetMvpListRsp;
import com.duowan.Show.GetPkResultListRsp;
import com.duowan.Show.GetPkWeekRankRsp;
import com.duowan.Show.GetUserWeekRankInfoRsp;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.json.JsonUtils;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.dallevex.hybrid.react.controller.Callback;
import com.dallevex.niko.react_native.pkRecord.api.PkRecordService;
import com.dallevex.niko.react_native.pkRecord.view.IPkWeekRecordView;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

public class PkWeekRecordPresenter extends AbsBasePresenter<IPkWeekRecordView> {
    private static final String RN_MODEL_NAME = "PkWeekRecord";

    /**
     * No argument is checked here, so absent keys reach the service as lUid 0 and iType -1.
     */
    @Callback(func = "GetUserWeekRankInfo", module = RN_MODEL_NAME)
    public void GetUserWeekRankInfo(ReadableMap readableMap, final Promise promise) {
        KLog.info("testing", "GetUserWeekRankInfo()");
        long lUid = 0;
        int iType = -1;
        if (readableMap.hasKey("lUid")) {
            // JS numbers arrive as doubles, so the uid is read as a double and truncated to long;
            // a uid like 123456789012 survives exactly because doubles hold whole numbers up to
            // 2^53.
            lUid = Double.valueOf(readableMap.getDouble("lUid")).longValue();
        }
        if (readableMap.hasKey("iType")) {
            iType = readableMap.getInt("iType");
        }
        KLog.info("iType is " + iType + ",lUid is " + lUid);

        addDisposable(PkRecordService.GetUserWeekRankInfo(iType, lUid)
                .compose(RxThreadComposeUtil.<GetUserWeekRankInfoRsp>applySchedulers())
                .subscribe(new Consumer<GetUserWeekRankInfoRsp>() {
                    @Override
                    public void accept(GetUserWeekRankInfoRsp getUserWeekRankInfoRsp) throws Exception {
                        // If toString() or serialisation throws here, the subscriber passes that
                        // exception to the error consumer below, so the promise is rejected
                        // instead of resolved.
                        KLog.debug("getUserWeekRankInfoRsp is " + getUserWeekRankInfoRsp.toString());
                        promise.resolve(JsonUtils.toJson(getUserWeekRankInfoRsp));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are logged and the promise is rejected.
                        KLog.error(throwable.getMessage());
                        promise.reject(throwable);
                    }
                }));
    }

    @Callback(func = "GetPkWeekRank", module = RN_MODEL_NAME)
    public void GetPkWeekRank(ReadableMap readableMap, final Promise promise) {
        // Both fields start at -1 so that a missing key fails its guard the same way a negative
        // value does.
        int iPos = -1;
        if (readableMap.hasKey("iPos")) {
            iPos = readableMap.getInt("iPos");
        }
        int iType = -1;
        if (readableMap.hasKey("iType")) {
            iType = readableMap.getInt("iType");
        }
        // Position is checked before type, so when both are bad only the iPos error is logged;
        // either failure returns without a request.
        if (iPos < 0) {
            KLog.error("GetPkWeekRank iPos is " + iPos);
            return;
        }

        if (iType < 0) {
            KLog.error("GetPkWeekRank iType is " + iType);
            return;
        }

        KLog.info("iType is " + iType + ",iPos is " + iPos);

        // The service takes type first and position second, the reverse of the order they are read
        // above.
        addDisposable(PkRecordService.GetPkWeekRank(iType, iPos)
                .compose(RxThreadComposeUtil.<GetPkWeekRankRsp>applySchedulers())
                .subscribe(new Consumer<GetPkWeekRankRsp>() {
                    @Override
                    public void accept(GetPkWeekRankRsp getPkWeekRankRsp) throws Exception {
                        KLog.debug("getPkWeekRankRsp is " + getPkWeekRankRsp.toString());
                        promise.resolve(JsonUtils.toJson(getPkWeekRankRsp));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                        promise.reject(throwable);
                    }
                }));
    }

    @Callback(func = "getUserPkList", module = RN_MODEL_NAME)
    public void getUserPkList(ReadableMap readableMap, final Promise promise) {
        int iPos = -1;
        if(readableMap.hasKey("iPos")) {
            iPos = readableMap.getInt("iPos");
        }
        // Only exactly -1 is treated as missing, so a negative uid such as -5 passes the guard and
        // is sent.
        long lUid = -1;
        if (readableMap.hasKey("lUid")) {
            lUid = Double.valueOf(readableMap.getDouble("lUid")).longValue();
        }
        if(iPos < 0) {
            KLog.error("getUserPkList iPos is " + iPos);
            return;
        }
        if (lUid == -1) {
            KLog.error("getUserPkList lUid is -1");
            return;
        }

        // Same service call as PkRecordPresenter.getUserPkList, but the uid comes from JS per call
        // instead of from a field.
        addDisposable(PkRecordService.GetUserPkList(lUid, iPos)
                .compose(RxThreadComposeUtil.<GetPkResultListRsp>applySchedulers())
                .subscribe(new Consumer<GetPkResultListRsp>() {
                    @Override
                    public void accept(GetPkResultListRsp getPkResultListRsp) throws Exception {
                        KLog.debug("getPkResultListRsp is " + getPkResultListRsp.toString());
                        promise.resolve(JsonUtils.toJson(getPkResultListRsp));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                        promise.reject(throwable);
                    }
                }));
    }

    /**
     * Mirrors getUserPkList above, with the same iPos and lUid rules, but fetches the MVP list.
     */
    @Callback(func = "getUserMvpList", module = RN_MODEL_NAME)
    public void getUserMvpList(ReadableMap readableMap, final Promise promise) {
        int iPos = -1;
        if(readableMap.hasKey("iPos")) {
            iPos = readableMap.getInt("iPos");
        }
        long lUid = -1;
        if (readableMap.hasKey("lUid")) {
            lUid = Double.valueOf(readableMap.getDouble("lUid")).longValue();
        }
        if(iPos < 0) {
            KLog.error("getUserMvpList iPos is " + iPos);
            return;
        }
        if (lUid == -1) {
            KLog.error("getUserMvpList lUid is -1");
            return;
        }

        addDisposable(PkRecordService.GetUserMvpList(lUid, iPos)
                .compose(RxThreadComposeUtil.<GetMvpListRsp>applySchedulers())
                .subscribe(new Consumer<GetMvpListRsp>() {
                    @Override
                    public void accept(GetMvpListRsp getMvpListRsp) throws Exception {
                        KLog.debug("getMvpListRsp is " + getMvpListRsp.toString());
                        promise.resolve(JsonUtils.toJson(getMvpListRsp));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                        promise.reject(throwable);
                    }
                }));
    }

    /**
     * Returns the module name shared by every Callback annotation in this class.
     */
    public String getRnModelName() {
        return RN_MODEL_NAME;
    }
}
