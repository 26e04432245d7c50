/*
 * Presenter for a streamer's income screen: it sends requests through NikoIncomeApi and passes
 * each result to the attached NikoBalanceView. It covers the balance, two eligibility checks, the
 * payee account status and whether a feature button is shown. Every request is registered with
 * addDisposable. The payee status flows through shared fields: the real-name query writes
 * mPayeeStatus, mErrorMessage and mRealNameInfo before it notifies the view, so the view can read
 * them back through the getters. When that query reports PROCESSING, it hands off to the
 * approve-status query, and that query writes the final status. The button's visibility is cached
 * per user in shared preferences and used as a fallback when the toggle request fails.
 */
package com.dallevex.niko.anchor_center.presenter;

import android.text.TextUtils;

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

public class NikoBalancePresenter extends AbsBasePresenter<NikoBalanceView> {

    /**
     * Log tag for every KLog call in this presenter.
     */
    private static String TAG = "NikoBalancePresenter";

    /**
     * Payee status codes 1 to 8, stored in mPayeeStatus and passed to showQueryRealNameInfoResult.
     * They never collide with -1 (no query yet) or 0 (query in flight).
     */
    public static final int PAYEE_STATUS_NO_PHONE = 1; //检测到没绑手机
    public static final int PAYEE_STATUS_NO_PAYEE = 2;//没有开通P卡
    public static final int PAYEE_STATUS_ACTIVE = 3; //激活
    public static final int PAYEE_STATUS_PROCESSING = 4; //处理中
    public static final int PAYEE_STATUS_FAIL = 5; //失败
    public static final int PAYEE_STATUS_DISABLE = 6; //被禁用
    public static final int PAYEE_STATUS_NO_LOGIN = 7;
    public static final int PAYEE_STATUS_ERROR = 8;


    /**
     * Starts at -1 and is reset to 0 each time queryRealNameInfo begins. A reader of
     * getPayeeStatus therefore sees 0 while a request is pending and one of the PAYEE_STATUS_*
     * values once a response or error arrives.
     */
    private int mPayeeStatus = -1;
    /**
     * Written only on the ERROR paths and never cleared on later outcomes. It is meaningful only
     * while mPayeeStatus is PAYEE_STATUS_ERROR, and it may be null when the server message or
     * exception message is null.
     */
    private String mErrorMessage;
    /**
     * Assigned only when the real-name status is SUCCESS and never reset. It keeps the data from
     * the most recent successful query even after later queries report other states.
     */
    private RealNameInfoRespData mRealNameInfo;




    public NikoBalancePresenter() {
    }

    public int getPayeeStatus() {
        return mPayeeStatus;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public RealNameInfoRespData getRealNameInfo() {
        return mRealNameInfo;
    }

    /**
     * Unlike the other queries, this one uses a ResponseListener callback. It reports success only
     * when the code is 200 and the body is non-null.
     */
    public void queryBalance(@NonNull UserInfoBean loginInfo) {
        addDisposable(NikoIncomeApi.queryBalance(loginInfo, new ResponseListener<ChargeBalanceDataBean>() {
            @Override
            public void onResponse(int code, ChargeBalanceDataBean response) {
                // The response can arrive after the view has detached, so the callback does
                // nothing when there is no view.
                if (getView() != null) {
                    if (code == 200 && response != null) {
                        getView().showQueryBalanceSuccess(response);
                    } else {
                        KLog.error(TAG, "onResponse: code:" + code);
                        // Also reached when the code is 200 but the body is null. The raw code is
                        // passed to the view so it can tell the two cases apart.
                        getView().showLoadBalanceFailed(code, "get charge balance failed!");
                    }
                }
            }
        }));
    }


    /**
     * 校验是否可以申请
     */
    public void validateApply(@NonNull UserInfoBean loginInfo){
        // Forwards the server's BaseBean code to onValidateApply with an empty message. Failures
        // are turned into codes instead: -2 for UnknownHostException, the ServerException's own
        // code, or -1 for anything else. Only -2 and -1 carry the exception text.
        addDisposable(NikoIncomeApi.validateApply(loginInfo)
                .subscribe(new Consumer<BaseBean<String>>() {
                    @Override
                    public void accept(BaseBean<String> bean) throws Exception {
                        // Null data or message is logged as ";" so the string concatenation never
                        // prints "null" ambiguously.
                        KLog.info(TAG,bean.getCode()+"  data:"+(bean.getData()==null?";":bean.getData())+" message:"+(bean.getMessage()!=null?bean.getMessage() : ";"));
                        if(getView()!=null){
                            getView().onValidateApply(bean.getCode(),"");
                            getView().addQaLog("apply/validate  code:"+bean.getCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LogUtils.e(e);
                        KLog.error(TAG,e.toString());
                        // The specific exception types are tested before the catch-all. For
                        // example, a DNS failure yields -2, and a ServerException with code 403
                        // yields 403 with an empty message.
                        if (e instanceof UnknownHostException) {
                            if (getView() != null) {
                                getView().onValidateApply(-2,e.toString());
                                getView().addQaLog("apply/validate  throwable -2");
                            }
                        } else if (e instanceof ServerException) {
                            ServerException serverException = (ServerException)e;
                            if (getView() != null) {
                                getView().onValidateApply(serverException.code,"");
                                getView().addQaLog("apply/validate  ExceptionCode:"+serverException.code);
                            }
                        }else {
                            if (getView() != null) {
                                getView().onValidateApply(-1,e.toString());
                                getView().addQaLog("apply/validate  throwable -1");
                            }
                        }
                    }
                }));
    }

    /**
     * 校验是否可以兑换
     */
    public void  validateGem2Diamond(@NonNull UserInfoBean loginInfo){
        // Same flow and error-code mapping as validateApply, reported through
        // onValidateGem2Diamond and tagged "gem2Diamond/validate" in the QA log.
        addDisposable(NikoIncomeApi.validateGem2Diamond(loginInfo)
                .subscribe(new Consumer<BaseBean<String>>() {
                    @Override
                    public void accept(BaseBean<String> bean) throws Exception {
                        KLog.info(TAG,bean.getCode()+"  data:"+(bean.getData()==null?";":bean.getData())+" message:"+(bean.getMessage()!=null?bean.getMessage() : ";"));
                        if(getView()!=null){
                            getView().onValidateGem2Diamond(bean.getCode(),"");
                            getView().addQaLog("gem2Diamond/validate  code:"+bean.getCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LogUtils.e(e);
                        KLog.error(TAG,e.toString());
                        if (e instanceof UnknownHostException) {
                            if (getView() != null) {
                                getView().onValidateGem2Diamond(-2,e.toString());
                                getView().addQaLog("gem2Diamond/validate  throwable -2");
                            }
                        } else if (e instanceof ServerException) {
                            ServerException serverException = (ServerException)e;
                            if (getView() != null) {
                                getView().onValidateGem2Diamond(serverException.code,"");
                                getView().addQaLog("gem2Diamond/validate  ExceptionCode:"+serverException.code);
                            }
                        }else {
                            if (getView() != null) {
                                getView().onValidateGem2Diamond(-1,e.toString());
                                getView().addQaLog("gem2Diamond/validate  throwable -1");
                            }
                        }
                    }
                }));
    }



    /**
     * Entry point for non-click triggers. It passes isOnClick as false, and the view receives that
     * flag unchanged with the result.
     */
    public void queryRealNameInfo(@NonNull UserInfoBean loginInfo){
        queryRealNameInfo(loginInfo,false);
    }

    /**
     * @param isOnClick 是否由点击事件触发
     */
    public void queryRealNameInfo(@NonNull UserInfoBean loginInfo, boolean isOnClick) {
        // Marks the query as in flight. The status stays 0 until onNext or onError assigns a final
        // value.
        mPayeeStatus = 0;
        addDisposable(NikoIncomeApi.queryRealNameInfo(loginInfo, new DisposableObserver<BaseBean<RealNameInfoRespData>>() {
            @Override
            public void onNext(BaseBean<RealNameInfoRespData> realNameInfoRespDataBaseBean) {
                // Builds a single diagnostic line from the code, the optional message and the
                // optional data status before the code is dispatched.
                String str = "cede:" + realNameInfoRespDataBaseBean.getCode();
                if (realNameInfoRespDataBaseBean.getMessage() != null) {
                    str += "   message:" + realNameInfoRespDataBaseBean.getMessage();
                }
                if (realNameInfoRespDataBaseBean.getData() != null && !TextUtils.isEmpty(realNameInfoRespDataBaseBean.getData().getStatus())) {
                    str += ("  status: " + realNameInfoRespDataBaseBean.getData().getStatus());
                }
                LogUtils.e("返回: " + str);
                KLog.error(TAG, "onNext: " + str);
                // Code 1 means the server answered normally, and the outcome then depends on the
                // data's status string. For example, code 1 with status "DISABLE" gives
                // PAYEE_STATUS_DISABLE (6).
                if (realNameInfoRespDataBaseBean.getCode() == 1) {
                    if (realNameInfoRespDataBaseBean.getData() != null) {
                        // Calling equals on the literal tolerates a null status. A null or unknown
                        // status falls through to the final else branch and is reported as ERROR
                        // with "status: null" or the unknown value in the message.
                        if ("NOREALNAME".equals(realNameInfoRespDataBaseBean.getData().getStatus())) {
                            //没有开通P卡
                            mPayeeStatus = PAYEE_STATUS_NO_PAYEE;
                            getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                            getView().addQaLog("getRealNameInfo: NOREALNAME");
                        } else if ("PROCESSING".equals(realNameInfoRespDataBaseBean.getData().getStatus())) {
                            //需要单独获取状态
                            queryPayoneerApproveStatus(loginInfo,isOnClick);
                            // This branch neither sets a status nor notifies the view.
                            // mPayeeStatus stays 0, and only the response to
                            // queryPayoneerApproveStatus, called just above, reports a result. The
                            // QA entry is written before that response arrives.
                            getView().addQaLog("getRealNameInfo: PROCESSING");
                        } else if ("DISABLE".equals(realNameInfoRespDataBaseBean.getData().getStatus())) {
                            mPayeeStatus = PAYEE_STATUS_DISABLE;
                            getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                            getView().addQaLog("getRealNameInfo: DISABLE");
                        } else if ("SUCCESS".equals(realNameInfoRespDataBaseBean.getData().getStatus())) {
                            mPayeeStatus = PAYEE_STATUS_ACTIVE;
                            // The only branch that stores the response data, which getRealNameInfo
                            // then exposes.
                            mRealNameInfo = realNameInfoRespDataBaseBean.getData();
                            getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                            getView().addQaLog("getRealNameInfo: SUCCESS");
                        } else {
                            // Any status string outside the four handled ones ends up here, with
                            // the raw value kept in mErrorMessage for display.
                            mPayeeStatus = PAYEE_STATUS_ERROR;
                            mErrorMessage = "Status error, status: " + realNameInfoRespDataBaseBean.getData().getStatus();
                            getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                            getView().addQaLog("getRealNameInfo: " +realNameInfoRespDataBaseBean.getData().getStatus());
                            KLog.error(TAG, "onNext: " + realNameInfoRespDataBaseBean.getData() + "  mErrorMessage:" + mErrorMessage);
                        }
                    } else {
                        // The server reported code 1 but sent no data, so no status can be
                        // derived.
                        mPayeeStatus = PAYEE_STATUS_ERROR;
                        mErrorMessage = "data is null";
                        getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                        getView().addQaLog("getRealNameInfo: data is null" );
                        KLog.error(TAG, "onNext:  data is null;  msg:" + realNameInfoRespDataBaseBean.getMessage() + "  mErrorMessage:" + mErrorMessage);
                    }
                } else if (realNameInfoRespDataBaseBean.getCode() == -13) {
                    //没有登录
                    mPayeeStatus = PAYEE_STATUS_NO_LOGIN;
                    // Codes -13 and -14 map to dedicated statuses, not ERROR, so the view can
                    // react to login or phone-binding problems. mErrorMessage is left unchanged on
                    // these paths.
                    getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                    getView().addQaLog("getRealNameInfo: no login");
                    KLog.error(TAG, "onNext:  no login;  msg:" + realNameInfoRespDataBaseBean.getMessage());
                } else if (realNameInfoRespDataBaseBean.getCode() == -14) {
                    //没有绑定手机
                    mPayeeStatus = PAYEE_STATUS_NO_PHONE;
                    getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                    getView().addQaLog("getRealNameInfo: no bind phone");
                    KLog.error(TAG, "onNext:  no bind phone;  msg:" + realNameInfoRespDataBaseBean.getMessage());
                } else {
                    // Any other code, such as 0 or -1, is an error. The server message is stored
                    // as is, and it may be null.
                    mPayeeStatus = PAYEE_STATUS_ERROR;
                    mErrorMessage = realNameInfoRespDataBaseBean.getMessage();
                    getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                    getView().addQaLog("getRealNameInfo: errorCode:"+realNameInfoRespDataBaseBean.getCode());
                    KLog.error(TAG, "onNext:  code:" + realNameInfoRespDataBaseBean.getCode() + "  msg:" + realNameInfoRespDataBaseBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                KLog.error(TAG, "onError: " + e.getMessage());
                // Transport or parsing failures also become ERROR. e.getMessage() can be null,
                // which then becomes mErrorMessage.
                mPayeeStatus = PAYEE_STATUS_ERROR;
                mErrorMessage = e.getMessage();
                getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                getView().addQaLog("getRealNameInfo: Throwable");
            }

            // Nothing to do on completion, because every outcome is handled in onNext or onError.
            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Second step of the payee status lookup, run only for the real-name PROCESSING status. Its
     * data is a plain string, not an object. It shares the code handling of queryRealNameInfo: 1
     * means inspect the data, -13 means no login, -14 means no phone, anything else is an error.
     * The isOnClick flag is carried through to the view.
     */
    private void queryPayoneerApproveStatus(@NonNull UserInfoBean loginInfo,boolean isOnClick) {
        addDisposable(NikoIncomeApi.queryPayoneerApproveStatus(loginInfo, new DisposableObserver<BaseBean<String>>() {
            @Override
            public void onNext(BaseBean<String> statusBean) {
                KLog.error(TAG,"onNext  code: "+statusBean.getCode());
                if (statusBean.getCode() == 1){
                    if(statusBean.getData()!=null){
                        KLog.error(TAG, "onNext: " + statusBean.getData());
                        // The match is exact and case-sensitive. For example, "NOPAYEE" gives
                        // status 2, "PROCESSING" gives 4, "FAIL" gives 5, and a value such as
                        // "pending" goes to the ERROR branch.
                        if(statusBean.getData().equals("NOPAYEE")){
                            //没有开通P卡
                            mPayeeStatus = PAYEE_STATUS_NO_PAYEE;
                            getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                            getView().addQaLog("approveStatus: NOPAYEE");
                        } else if(statusBean.getData().equals("PROCESSING")){
                            mPayeeStatus = PAYEE_STATUS_PROCESSING;
                            getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                            getView().addQaLog("approveStatus: PROCESSING");
                        } else if(statusBean.getData().equals("FAIL")){
                            mPayeeStatus = PAYEE_STATUS_FAIL;
                            getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                            getView().addQaLog("approveStatus: FAIL");
                        } else if(statusBean.getData().equals("SUCCESS")){
                            mPayeeStatus = PAYEE_STATUS_PROCESSING;
                            getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                            getView().addQaLog("approveStatus: SUCCESS");
                        } else {
                            // Unknown strings are reported as ERROR, with the received value
                            // included in mErrorMessage.
                            mPayeeStatus = PAYEE_STATUS_ERROR;
                            mErrorMessage = "data error, data:" + statusBean.getData();
                            getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                            getView().addQaLog("approveStatus: "+statusBean.getData());
                            KLog.error(TAG, "onNext: " + statusBean.getData() + "  mErrorMessage:" + mErrorMessage);
                        }
                    }else {
                        // Code 1 with null data cannot be classified. The message names this
                        // method so it can be told apart from the real-name null-data case.
                        mPayeeStatus = PAYEE_STATUS_ERROR;
                        mErrorMessage = "queryPayoneerApproveStatus data is null";
                        getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                        getView().addQaLog("approveStatus: data is null");
                        KLog.error(TAG, "onNext:  queryPayoneerApproveStatus data is null;  msg:" + statusBean.getMessage() + "  mErrorMessage:" + mErrorMessage);
                    }
                } else if (statusBean.getCode() == -13) {
                    //没有登录
                    mPayeeStatus = PAYEE_STATUS_NO_LOGIN;
                    // Same login handling as the real-name query, but logged under the
                    // "approveStatus" prefix.
                    getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                    getView().addQaLog("approveStatus: no login" );
                    KLog.error(TAG, "onNext:  no login;  msg:" + statusBean.getMessage());
                } else if (statusBean.getCode() == -14) {
                    //没有绑定手机
                    mPayeeStatus = PAYEE_STATUS_NO_PHONE;
                    // Same phone-binding handling as the real-name query.
                    getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                    getView().addQaLog("approveStatus: no bind phone");
                    KLog.error(TAG, "onNext:  no bind phone;  msg:" + statusBean.getMessage());
                } else {
                    mPayeeStatus = PAYEE_STATUS_ERROR;
                    // Unrecognised codes carry the server message through as mErrorMessage, and it
                    // may be null.
                    mErrorMessage = statusBean.getMessage();
                    getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                    getView().addQaLog("approveStatus: errorCode:"+statusBean.getCode());
                    KLog.error(TAG, "onNext:  code:" + statusBean.getCode() + "  msg:" + statusBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                KLog.error(TAG, "onError: " + e.getMessage());
                // A failure of this second request overrides the 0 left by the first step, so the
                // view always gets a result for the PROCESSING path.
                mPayeeStatus = PAYEE_STATUS_ERROR;
                mErrorMessage = e.getMessage();
                getView().showQueryRealNameInfoResult(mPayeeStatus,isOnClick);
                getView().addQaLog("approveStatus: Throwable");
            }

            @Override
            public void onComplete() {

            }
        }));

    }

    /**
     * Asks the feature toggle whether to show the button. Errors first pass through
     * RxUtil.retryWithDelay before either consumer runs. A definite answer is cached per user, so
     * a later failure can fall back to the last known value.
     */
    public void queryHasShowBtn(UserInfoBean userInfo) {

        addDisposable(NikoIncomeApi.featureToggle(userInfo)
                .retryWhen(RxUtil.retryWithDelay())
                .subscribe(new Consumer<BaseBean<FeatureToggleData>>() {

                    @Override
                    public void accept(BaseBean<FeatureToggleData> bean) throws Exception {
                        KLog.info(TAG,bean.getCode()+"  data:"+(bean.getData()==null?";":bean.getData().toString())+" message:"+(bean.getMessage()!=null?bean.getMessage() : ";"));
                        //需要登录
                        //获取申请状态成功且有提成功能
                        if (bean.getCode() == 200 && bean.getData() !=null && bean.getData().isUseable()){
                            // The button is shown only when the code is 200, data is present and
                            // isUseable() is true. That positive answer is stored for this user.
                            saveHasShowBtn(userInfo.udbUserId,true);
                            getView().onQueryHasShowBtn(true);
                            getView().addQaLog("feature/toggle  true");
                        }else{
                            // Every non-positive answer is logged with its code before being split
                            // into "not logged in" and "feature off".
                            getView().addQaLog("feature/toggle  code:"+bean.getCode());
                            // Code 12016 means the user is not logged in. It neither writes nor
                            // reads the cache, so the last stored value survives, and the view
                            // gets a localized failure message instead of a show or hide decision.
                            if(bean.getCode() == 12016){
                                //未登录，不需要兑换提成重试
                                getView().onQueryHasShowFailed(ResourceUtils.getString(R.string.niko_not_login_toast));
                            }else{
                                // Any other outcome hides the button and caches false. This covers
                                // code 200 with isUseable() false, null data, or a code such as
                                // 500.
                                saveHasShowBtn(userInfo.udbUserId,false);
                                getView().onQueryHasShowBtn(false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LogUtils.e(e);
                        KLog.error(e.getMessage());
                        // On failure, the view receives the cached answer, which defaults to false
                        // when none was ever stored. With a null userInfo, the view gets only the
                        // QA log entry and no show or hide call.
                        if (userInfo != null) {
                            getView().onQueryHasShowBtn(getLastHasShowBtn(userInfo.udbUserId));
                        }
                        getView().addQaLog("feature/toggle  throwable");
                    }
                })
        );
    }

    /**
     * Stores one boolean per account under the "HasShowBtn" preference name, keyed by the user id
     * in decimal. For example, user 12345 uses key "12345", so different accounts on one device do
     * not share the value.
     */
    private void  saveHasShowBtn(long userId,boolean hasShown){
        SharedPreferenceManager.WriteBooleanPreferences("HasShowBtn",String.valueOf(userId),hasShown);
    }

    /**
     * Reads the same per-user key written by saveHasShowBtn and returns false when nothing has
     * been saved for that id.
     */
    private boolean getLastHasShowBtn(long userId){
        return SharedPreferenceManager.ReadBooleanPreferences("HasShowBtn",String.valueOf(userId),false);
    }






}
