/*
 * Holds the outcome of an SMS step request as public fields, built from a NikoSmsInfo either as a
 * success or as a failure with reason, error code and message. Subclasses use the protected empty
 * constructor and fill the fields themselves.
 */
package com.dallevex.niko.usersystem.login.eventbean;

import com.dallevex.niko.usersystem.login.bean.LoginFailReason;
import com.dallevex.niko.usersystem.login.bean.NikoSmsInfo;
import com.dallevex.niko.usersystem.login.bean.NikoStepUtils;

/**
 *  请求结果信息
 */

public class NikoRequestResult {


    public String mStepKey;
    /** udb user id **/
    public String        mStrUser;
    /** 请求结果 */
    public Result        mResult;


    /** 失败返回的errorCode */
    public int           mErrorCode;
    /** 失败返回的message  */
    public String        mMessage;

    public String        mQueryIndex;

    /** 请求失败原因 */
    public LoginFailReason  mFailReason;

    protected NikoRequestResult(){

    }

    /**
     * Both public constructors take the step key from getKeyStep and derive mQueryIndex from it
     * with getRequestIndex; for example, a forget-password send key gives "J".
     */
    public NikoRequestResult(NikoSmsInfo smsRequest ){
        mStepKey = smsRequest.getKeyStep();
        mStrUser = smsRequest.mStrUser;
        mResult = Result.Success;
        mQueryIndex = NikoStepUtils.getRequestIndex(smsRequest.getKeyStep());
    }

    public NikoRequestResult(NikoSmsInfo smsRequest, LoginFailReason failReason, int errorCode, String message){
        mStepKey = smsRequest.getKeyStep();
        mStrUser = smsRequest.mStrUser;
        mResult = Result.Fail;
        mFailReason = failReason;
        mErrorCode = errorCode;
        mMessage = message;
        mQueryIndex = NikoStepUtils.getRequestIndex(smsRequest.getKeyStep());

    }

    /**
     * Compares against mResult, which stays null when a constructor never sets it, and then both
     * this check and isFailed return false.
     */
    public boolean isSuccess(){
        return (mResult == Result.Success);
    }

    public boolean isFailed(){
        return (mResult == Result.Fail);
    }

    /** 请求结果 */
    public enum Result {
        Success,
        Fail,
    }
}
