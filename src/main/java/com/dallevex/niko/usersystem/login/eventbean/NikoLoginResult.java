/*
 * Carries the outcome of a login attempt as one of three states, chosen by which constructor is
 * called: success, need-complete-info with the status response, or failure with reason, code and
 * message. Each constructor snapshots the caller's NikoLoginInfo through copyNikoLoginInfo and
 * repeats its user id in mStrUser.
 */
package com.dallevex.niko.usersystem.login.eventbean;

import com.duowan.Show.UserInfoStatusRsp;
import com.dallevex.niko.usersystem.login.bean.LoginFailReason;
import com.dallevex.niko.usersystem.login.bean.NikoLoginInfo;
import com.dallevex.niko.usersystem.login.bean.NikoStepUtils;

/**
 * 登录流程的结果状态
 */
public class NikoLoginResult extends NikoRequestResult {


    /**  登录结果 */
    public LoginResult           mLoginResult;

    public UserInfoStatusRsp     mStatusRsp;
    public NikoLoginInfo         mLoginInfo;

    /**
     * Sets neither mQueryIndex nor mStepKey, so both stay null on success; loginInfo must be
     * non-null, or reading it throws.
     */
    public NikoLoginResult(NikoLoginInfo loginInfo){

        mResult = Result.Success;
        mLoginResult = LoginResult.Success;
        mLoginInfo = copyNikoLoginInfo(loginInfo);
        mStrUser = loginInfo.mStrUser;
    }

    /**
     * Leaves mResult null, so isSuccess and isFailed both return false in this state, and only
     * mLoginResult tells it apart.
     */
    public NikoLoginResult(NikoLoginInfo loginInfo,  UserInfoStatusRsp statusRsp){


        mLoginResult = LoginResult.NeedCompleteInfo;

        mStatusRsp = statusRsp;
        mLoginInfo = copyNikoLoginInfo(loginInfo);
        mStrUser = loginInfo.mStrUser;
        mQueryIndex = NikoStepUtils.getRequestIndex(loginInfo.getStepKey());
    }

    public NikoLoginResult(NikoLoginInfo loginInfo, LoginFailReason failReason, int errorCode, String message){

        mResult = Result.Fail;
        mLoginResult = LoginResult.Fail;
        mQueryIndex = NikoStepUtils.getRequestIndex(loginInfo.getStepKey());

        mFailReason = failReason;
        mErrorCode = errorCode;
        mMessage = message;
        mLoginInfo = copyNikoLoginInfo(loginInfo);
        mStrUser = loginInfo.mStrUser;
    }

    /**
     * Builds a new NikoLoginInfo and assigns ten fields one by one. Reassigning a field on the
     * source later does not reach the snapshot, but any object a field refers to is shared, not
     * cloned.
     */
    private NikoLoginInfo copyNikoLoginInfo(NikoLoginInfo srcLoginInfo){

        NikoLoginInfo loginInfo = new NikoLoginInfo();

        loginInfo.mStrMobile = srcLoginInfo.mStrMobile;
        loginInfo.mLoginChannel = srcLoginInfo.mLoginChannel;
        loginInfo.mStepKey = srcLoginInfo.mStepKey;
        loginInfo.mStrUser = srcLoginInfo.mStrUser;
        loginInfo.mStartTime = srcLoginInfo.mStartTime;
        loginInfo.mLoginAccount = srcLoginInfo.mLoginAccount;
        loginInfo.mThirdLoginResult = srcLoginInfo.mThirdLoginResult;
        loginInfo.mUserInfoStatusRsp = srcLoginInfo.mUserInfoStatusRsp;
        loginInfo.mUserInfoBean = srcLoginInfo.mUserInfoBean;
        loginInfo.mLoginData = srcLoginInfo.mLoginData;

        return loginInfo;
    }


    /** 登录状态 */
    public enum LoginResult {
        Success,
        Fail,
        NeedCompleteInfo,
    }
}
