/*
 * Bridges React Native calls from the "PkRecord" module to native code for one user's PK record
 * screen. The dismiss and showPkRules callbacks forward straight to the attached IPkRecordView.
 * getUserPkList and getUserMvpList each read a position from the JS map and fetch a list for the
 * user id fixed at construction. Each fetch runs through the shared scheduler transform, resolves
 * the promise with the response as a JSON string or rejects it with the error, and registers its
 * subscription through addDisposable.
 */
package com.dallevex.niko.react_native.pkRecord.presenter;

import com.duowan.Show.GetMvpListRsp;
import com.duowan.Show.GetPkResultListRsp;
import com.duowan.ark.util.KLog;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.dallevex.hybrid.react.controller.Callback;
import com.dallevex.mtp.utils.json.JsonUtils;
import com.dallevex.niko.react_native.pkRecord.api.PkRecordService;
import com.dallevex.niko.react_native.pkRecord.view.IPkRecordView;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

public class PkRecordPresenter extends AbsBasePresenter<IPkRecordView> {
    private static final String RN_MODEL_NAME = "PkRecord";
    /**
     * Both list fetches use this user; it is set once in the constructor, so one presenter
     * instance serves one user.
     */
    private long mUserId;

    public PkRecordPresenter(long userId) {
        mUserId = userId;
    }

    @Callback(func = "dismiss", module = RN_MODEL_NAME)
    public void dismiss(ReadableMap readableMap, final Promise promise) {
        // Assumes a view is attached when JS makes this call; neither of these two view callbacks
        // resolves or rejects the promise.
        getView().dismiss();
    }

    @Callback(func = "showPkRules", module = RN_MODEL_NAME)
    public void showPkRules(ReadableMap readableMap, final Promise promise) {
        getView().showRuleDialog();
    }

    @Callback(func = "getUserPkList", module = RN_MODEL_NAME)
    public void getUserPkList(ReadableMap readableMap, final Promise promise) {
        // -1 doubles as the missing-key value, so an absent iPos and any negative iPos both reach
        // the guard below, which logs and returns before any request is made.
        int iPos = -1;
        if(readableMap.hasKey("iPos")) {
            iPos = readableMap.getInt("iPos");
        }
        if(iPos < 0) {
            KLog.error("getUserPkList iPos is " + iPos);
            return;
        }

        // Handing the subscription to addDisposable ties it to the presenter instead of to this
        // call, which returns at once.
        addDisposable(PkRecordService.GetUserPkList(mUserId, iPos)
                .compose(RxThreadComposeUtil.<GetPkResultListRsp>applySchedulers())
                .subscribe(new Consumer<GetPkResultListRsp>() {
                    @Override
                    public void accept(GetPkResultListRsp getPkResultListRsp) throws Exception {
                        KLog.debug("getPkResultListRsp is " + getPkResultListRsp);
                        // JS receives a JSON string, not a native map, so the JS side must parse
                        // it.
                        promise.resolve(JsonUtils.toJson(getPkResultListRsp));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are logged and passed to JS by rejecting the promise.
                        KLog.error(throwable.getMessage());
                        promise.reject(throwable);
                    }
                }));
    }

    /**
     * Same flow as getUserPkList, but it requests the MVP list and the promise carries a
     * GetMvpListRsp.
     */
    @Callback(func = "getUserMvpList", module = RN_MODEL_NAME)
    public void getUserMvpList(ReadableMap readableMap, final Promise promise) {
        int iPos = -1;
        if(readableMap.hasKey("iPos")) {
            iPos = readableMap.getInt("iPos");
        }
        if(iPos < 0) {
            KLog.error("getUserMvpList iPos is " + iPos);
            return;
        }

        addDisposable(PkRecordService.GetUserMvpList(mUserId, iPos)
                .compose(RxThreadComposeUtil.<GetMvpListRsp>applySchedulers())
                .subscribe(new Consumer<GetMvpListRsp>() {
                    @Override
                    public void accept(GetMvpListRsp getMvpListRsp) throws Exception {
                        KLog.debug("getMvpListRsp is " + getMvpListRsp);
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
     * Returns the same constant used by every Callback annotation in this class, so the module
     * name reported here matches the one the callbacks are registered under.
     */
    public String getRnModelName() {
        return RN_MODEL_NAME;
    }
}
