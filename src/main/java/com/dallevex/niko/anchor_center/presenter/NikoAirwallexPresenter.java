/*
 * Presenter that sends the network requests for the balance, two validation checks, the real-name
 * status lookup and a feature toggle, and passes each result to the attached view. Each
 * subscription goes through addDisposable, so the base presenter owns its lifetime. The real-name
 * lookup turns the server reply into one of the status constants and keeps it in mPayeeStatus,
 * along with an error text and the last successful info, for callers to read through the getters
 * after the view callback fires. The toggle answer is cached per user id in shared preferences, so
 * a later failed request can fall back to the last known answer.
 */
package com.dallevex.niko.anchor_center.presenter;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.anchor_center.bean.RealNameInfoRespData;
import com.dallevex.niko.anchor_center.service.NikoIncomeApi;
import com.dallevex.niko.anchor_center.view.NikoBalanceView;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.libpayment.listener.ResponseListener;
import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.payment.charge.data.bean.ChargeBalanceDataBean;
import com.dallevex.niko.payment.commission.data.bean.FeatureToggleData;

import huya.com.libcommon.http.exception.ServerException;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.net.UnknownHostException;

/**
 * Airwallex 余额、实名信息与功能开关查询
 */
public class NikoAirwallexPresenter extends AbsBasePresenter<NikoBalanceView> {

    /**
     * 未登录
     */
    public static final int PAYEE_STATUS_NO_LOGIN = 7;
    /**
     * 未绑定手机
     */
    public static final int PAYEE_STATUS_NO_PHONE = 1;
    /**
     * 后台返回未实名
     */
    public static final int PAYEE_STATUS_NO_PAYEE = 2;
    /**
     * PayEE 响应成功
     */
    public static final int PAYEE_STATUS_ACTIVE = 3;
    /**
     * PayEE 响应失败
     */
    public static final int PAYEE_STATUS_FAIL = 5;
    /**
     * PayEE 处理中
     */
    public static final int PAYEE_STATUS_PROCESSING = 4;
    /**
     * 账户禁用
     */
    public static final int PAYEE_STATUS_DISABLE = 6;

    /**
     * 其它错误
     */
    public static final int PAYEE_STATUS_ERROR = 8;

    /**
     * Stays -1 until queryRealNameInfo is first called. That call sets it to 0 while the request
     * is in flight, and no status constant uses 0, so callers can tell "never queried" (-1) and
     * "waiting" (0) apart from a real outcome.
     */
    private int mPayeeStatus = -1;

    public int getPayeeStatus() {
        return mPayeeStatus;
    }

    /**
     * Written only on the PAYEE_STATUS_ERROR paths and never cleared on success, so it can still
     * hold text from an earlier failure. Read it only when the status is PAYEE_STATUS_ERROR. It
     * may be null when the server message or the exception message is null.
     */
    private String mErrorMessage;

    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * Assigned only when the status string is "SUCCESS". Every other outcome leaves the old value,
     * so this is null before the first success and may be stale after a later failure.
     */
    private RealNameInfoRespData mRealNameInfo;

    public RealNameInfoRespData getRealNameInfo() {
        return mRealNameInfo;
    }

    private static String TAG = "NikoBalancePresenter";


    /**
     * Success needs both code 200 and a non-null bean; anything else counts as a failure with the
     * raw code. For example, code 200 with a null bean calls showLoadBalanceFailed(200, ...). If
     * the view is detached, the reply is dropped.
     */
    public void queryBalance(@NonNull UserInfoBean userInfo) {
        addDisposable(NikoIncomeApi.queryBalance(userInfo, new ResponseListener<ChargeBalanceDataBean>() {
            @Override
            public void onResponse(int code, ChargeBalanceDataBean dataBean) {
                if (getView() != null) {
                    if (200 == code && dataBean != null) {
                        getView().showQueryBalanceSuccess(dataBean);
                    } else {
                        KLog.error(TAG, "onResponse: code:" + code);
                        getView().showLoadBalanceFailed(code, "get charge balance failed!");
                    }
                }
            }
        }));
    }


    /**
     * The constant 1 goes to the API unchanged. Any reply that reaches the success consumer
     * forwards its code as is, even a non-success one, with an empty message. Errors share the
     * same int channel: UnknownHostException gives -2 and its text, ServerException gives its own
     * code with an empty message, and anything else gives -1 and its text.
     */
    public void validateApply(@NonNull UserInfoBean userInfo) {
        addDisposable(NikoIncomeApi.validateApply(userInfo, 1)
                .subscribe(new Consumer<BaseBean<String>>() {
                    @Override
                    public void accept(BaseBean<String> baseBean) throws Exception {
                        // A null data or message field is logged as ";" so the string
                        // concatenation never prints "null".
                        KLog.info(TAG, baseBean.getCode() + "  data:" + (baseBean.getData() == null ? ";" : baseBean.getData())
                                + " message:" + (baseBean.getMessage() == null ? ";" : baseBean.getMessage()));
                        if (getView() != null) {
                            getView().onValidateApply(baseBean.getCode(), "");
                            getView().addQaLog("apply/validate  code:" + baseBean.getCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable.toString());
                        if (throwable instanceof UnknownHostException) {
                            if (getView() != null) {
                                getView().onValidateApply(-2, throwable.toString());
                                getView().addQaLog("apply/validate  throwable -2");
                            }
                        } else if (throwable instanceof ServerException) {
                            ServerException exception = (ServerException) throwable;
                            if (getView() != null) {
                                getView().onValidateApply(exception.code, "");
                                getView().addQaLog("apply/validate  ExceptionCode:" + exception.code);
                            }
                        } else {
                            if (getView() != null) {
                                getView().onValidateApply(-1, throwable.toString());
                                getView().addQaLog("apply/validate  throwable -1");
                            }
                        }
                    }
                })
        );
    }

    /**
     * Same code mapping as validateApply: the reply code, or -2 for UnknownHostException, the
     * exception code for ServerException, and -1 for anything else. Results go to
     * onValidateGem2Diamond instead.
     */
    public void validateGem2Diamond(@NonNull UserInfoBean userInfo) {
        addDisposable(NikoIncomeApi.validateGem2Diamond(userInfo)
                .subscribe(new Consumer<BaseBean<String>>() {
                    @Override
                    public void accept(BaseBean<String> baseBean) throws Exception {
                        KLog.info(TAG, baseBean.getCode() + "  data:" + (baseBean.getData() == null ? ";" : baseBean.getData())
                                + " message:" + (baseBean.getMessage() == null ? ";" : baseBean.getMessage()));
                        if (getView() != null) {
                            getView().onValidateGem2Diamond(baseBean.getCode(), "");
                            getView().addQaLog("gem2Diamond/validate  code:" + baseBean.getCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable.toString());
                        if (throwable instanceof UnknownHostException) {
                            if (getView() != null) {
                                getView().onValidateGem2Diamond(-2, throwable.toString());
                                getView().addQaLog("gem2Diamond/validate  throwable -2");
                            }
                        } else if (throwable instanceof ServerException) {
                            ServerException exception = (ServerException) throwable;
                            if (getView() != null) {
                                getView().onValidateGem2Diamond(exception.code, "");
                                getView().addQaLog("gem2Diamond/validate  ExceptionCode:" + exception.code);
                            }
                        } else {
                            if (getView() != null) {
                                getView().onValidateGem2Diamond(-1, throwable.toString());
                                getView().addQaLog("gem2Diamond/validate  throwable -1");
                            }
                        }
                    }
                })
        );
    }

    /**
     * Equal to the two-argument overload with isOnClick set to false.
     */
    public void queryRealNameInfo(@NonNull final UserInfoBean userInfoBean) {
        queryRealNameInfo(userInfoBean, false);
    }

    /**
     * isOnClick plays no part in the mapping. It is only passed back so the view can tell which
     * call triggered the result. Mapping: code 1 with data uses the status string, -13 gives
     * NO_LOGIN, -14 gives NO_PHONE, and any other code gives ERROR with the server message. For
     * example, code 1 with status "PROCESSING" sets mPayeeStatus to 4.
     */
    public void queryRealNameInfo(@NonNull final UserInfoBean userInfoBean, final boolean isOnClick) {
        // Reset before the request so a read during the call never returns the previous outcome.
        mPayeeStatus = 0;
        addDisposable(NikoIncomeApi.queryRealNameInfo(userInfoBean, new DisposableObserver<BaseBean<RealNameInfoRespData>>() {
            @Override
            public void onNext(BaseBean<RealNameInfoRespData> response) {
                if (response.getCode() == 1) {
                    RealNameInfoRespData data = response.getData();
                    if (data != null) {
                        // Logged at error level for every status, not only for failures.
                        KLog.error(TAG, "onNext: " + data.getStatus());
                        //实名认证信息
                        if ("NOREALNAME".equals(data.getStatus())) {
                            mPayeeStatus = PAYEE_STATUS_NO_PAYEE;
                            getView().showQueryRealNameInfoResult(mPayeeStatus, isOnClick);
                            getView().addQaLog("getRealNameInfo: NOREALNAME");
                        } else if ("PROCESSING".equals(data.getStatus())) {
                            mPayeeStatus = PAYEE_STATUS_PROCESSING;
                            getView().showQueryRealNameInfoResult(mPayeeStatus, isOnClick);
                            getView().addQaLog("getRealNameInfo: PROCESSING");
                        } else if ("DISABLE".equals(data.getStatus())) {
                            mPayeeStatus = PAYEE_STATUS_DISABLE;
                            getView().showQueryRealNameInfoResult(mPayeeStatus, isOnClick);
                            getView().addQaLog("getRealNameInfo: DISABLE");
                        } else if ("SUCCESS".equals(data.getStatus())) {
                            mPayeeStatus = PAYEE_STATUS_ACTIVE;
                            // Only this branch stores the response data. The other branches keep
                            // whatever info an earlier success left behind.
                            mRealNameInfo = data;
                            getView().showQueryRealNameInfoResult(mPayeeStatus, isOnClick);
                            getView().addQaLog("getRealNameInfo: SUCCESS");
                        } else {
                            mPayeeStatus = PAYEE_STATUS_ERROR;
                            // Keeps the unknown status text so a caller can show why the result
                            // was rejected.
                            mErrorMessage = "Status error, status: " + data.getStatus();
                            getView().showQueryRealNameInfoResult(mPayeeStatus, isOnClick);
                            getView().addQaLog("getRealNameInfo: " + data.getStatus());
                            KLog.error(TAG, "onNext: " + data + "  mErrorMessage:" + mErrorMessage);
                        }
                    } else {
                        mPayeeStatus = PAYEE_STATUS_ERROR;
                        mErrorMessage = "data is null";
                        getView().showQueryRealNameInfoResult(mPayeeStatus, isOnClick);
                        getView().addQaLog("getRealNameInfo: data is null");
                        KLog.error(TAG, "onNext:  data is null;  msg:" + response.getMessage() + "  mErrorMessage:" + mErrorMessage);
                    }
                } else if (response.getCode() == -13) {
                    mPayeeStatus = PAYEE_STATUS_NO_LOGIN;
                    getView().showQueryRealNameInfoResult(mPayeeStatus, isOnClick);
                    getView().addQaLog("getRealNameInfo: no login");
                    KLog.error(TAG, "onNext:  no login;  msg:" + response.getMessage());
                } else if (response.getCode() == -14) {
                    mPayeeStatus = PAYEE_STATUS_NO_PHONE;
                    getView().showQueryRealNameInfoResult(mPayeeStatus, isOnClick);
                    getView().addQaLog("getRealNameInfo: no bind phone");
                    KLog.error(TAG, "onNext:  no bind phone;  msg:" + response.getMessage());
                } else {
                    mPayeeStatus = PAYEE_STATUS_ERROR;
                    // Takes the server message directly, which may be null.
                    mErrorMessage = response.getMessage();
                    getView().showQueryRealNameInfoResult(mPayeeStatus, isOnClick);
                    getView().addQaLog("getRealNameInfo: errorCode:" + response.getCode());
                    KLog.error(TAG, "onNext:  code:" + response.getCode() + "  msg:" + response.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Any transport or parsing error ends in PAYEE_STATUS_ERROR with the exception
                // message, which may be null.
                KLog.error(TAG, "onError: " + e.getMessage());
                mPayeeStatus = PAYEE_STATUS_ERROR;
                mErrorMessage = e.getMessage();
                getView().showQueryRealNameInfoResult(mPayeeStatus, isOnClick);
                getView().addQaLog("getRealNameInfo: Throwable");
            }

            // Left empty because every result is delivered from onNext or onError.
            @Override
            public void onComplete() {

            }
        }));
    }


    /**
     * retryWhen resubscribes using RxUtil's delay policy, so the error consumer only runs once
     * that policy gives up. The button is shown only when the code is 200, the data is non-null
     * and isUseable() is true. Code 12016 shows the not-logged-in toast text, and every other
     * failed reply caches and reports false.
     */
    public void queryHasShowBtn(final UserInfoBean userInfo) {
        addDisposable(NikoIncomeApi.featureToggle(userInfo)
                .retryWhen(RxUtil.retryWithDelay())
                .subscribe(new Consumer<BaseBean<FeatureToggleData>>() {
                    @Override
                    public void accept(BaseBean<FeatureToggleData> baseBean) throws Exception {
                        KLog.info(TAG, baseBean.getCode() + "  data:" + (baseBean.getData() == null ? ";" : baseBean.getData().toString())
                                + " message:" + (baseBean.getMessage() == null ? ";" : baseBean.getMessage()));
                        if (baseBean.getCode() == 200 && baseBean.getData() != null && baseBean.getData().isUseable()) {
                            saveHasShowBtn(userInfo.udbUserId, true);
                            getView().onQueryHasShowBtn(true);
                            getView().addQaLog("feature/toggle  true");
                        } else {
                            getView().addQaLog("feature/toggle  code:" + baseBean.getCode());
                            // This branch writes nothing to preferences, so the user's last cached
                            // answer survives for a later fallback.
                            if (baseBean.getCode() == 12016) {
                                getView().onQueryHasShowFailed(ResourceUtils.getString(R.string.niko_not_login_toast));
                            } else {
                                saveHasShowBtn(userInfo.udbUserId, false);
                                getView().onQueryHasShowBtn(false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(throwable.getMessage());
                        // The fallback reads this user's cached answer, which is false if nothing
                        // was ever saved. With a null userInfo, only the QA log runs and the view
                        // gets no show-button callback.
                        if (userInfo != null) {
                            getView().onQueryHasShowBtn(getLastHasShowBtn(userInfo.udbUserId));
                        }
                        getView().addQaLog("feature/toggle  throwable");
                    }
                })
        );
    }

    /**
     * Each user gets their own flag in the "HasShowBtn" preferences, keyed by the id in decimal;
     * for example, id 123456 uses the key "123456".
     */
    private void saveHasShowBtn(long udbUserId, boolean state) {
        SharedPreferenceManager.WriteBooleanPreferences("HasShowBtn", String.valueOf(udbUserId), state);
    }

    /**
     * Returns false for a user with no saved flag, so the button stays hidden until a request has
     * once succeeded.
     */
    private boolean getLastHasShowBtn(long udbUserId) {
        return SharedPreferenceManager.ReadBooleanPreferences("HasShowBtn", String.valueOf(udbUserId), false);
    }

}
