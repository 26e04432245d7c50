/*
 * Holds the state of a manual login: the entry channel that started it, the current NikoStepKey,
 * the user and account strings, and the data gathered along the way. Start methods set the channel
 * and step for account-password, SMS, Facebook, Google or Twitter login. Later calls move the step
 * through the udb stage, the user-status query and the final login, and setLoginEnd resets it.
 * Every transition logs the full state with the caller's logId and returns this for chaining.
 */
package com.dallevex.niko.usersystem.login.bean;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.UserInfoStatusRsp;
import com.duowan.ark.util.KLog;
import com.duowan.wup.AppLoginData;
import com.dallevex.niko.usersystem.thirdlogin.bean.ThirdLoginResult;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

import org.jetbrains.annotations.NotNull;

public class NikoLoginInfo {
    private static String TAG = "Login_" + NikoLoginInfo.class.getSimpleName() + "  ";
    private static String TAG_ERROR = "错误: Error_" + TAG;
    private static String TAG_ERROR_STEP = " 进度值错误 Step  Error_" + TAG;

    @NikoLoginChannel
    public int mLoginChannel = 0; // 登录场景; 状态建议用StepKey ；  通常是登录入口 ；
    public NikoStepKey mStepKey = NikoStepKey.Key_none;

    public String mStrUser = "";

    public String getStepKey() {
        return mStepKey.name();
    }

    /**
     * Account-password login stores the account as both the login account and the mobile, and
     * restamps the start time.
     */
    public NikoLoginInfo setStartAccountPwd(String loginAccount, String strUser, int logId) {
        mLoginChannel = 1;
        mLoginAccount = loginAccount;
        mStrMobile = loginAccount;
        mStrUser = strUser;
        mStepKey = NikoStepKey.Key_LoginAccountPsw_udb;
        mStartTime = System.currentTimeMillis();
        KLog.info(TAG, "手动登录状态[1_" + logId + "]: " + toString());
        return this;
    }

    /**
     * Re-login after a password change keeps the caller's channel, clears mStrUser and stores the
     * user status response and user info for later steps.
     */
    public NikoLoginInfo setStartReLoginOfModifyPswSuccess(String loginAccount, @NikoLoginChannel int loginChannel, UserInfoStatusRsp rsp, UserInfoBean userInfo, int logId) {
        mLoginChannel = loginChannel;
        mLoginAccount = loginAccount;
        mStrMobile = loginAccount;
        mStrUser = "";
        mStepKey = NikoStepKey.Key_LoginAccountPsw_udb_modify_psw;
        this.mUserInfoStatusRsp = rsp;
        this.mUserInfoBean = userInfo;
        mStartTime = System.currentTimeMillis();
        KLog.info(TAG, "手动登录状态[2_" + logId + "]: " + toString());
        return this;
    }

    //账号密码登录  绑定手机号
    public NikoLoginInfo setStartReLoginOfBindPhoneSuccess(String loginAccount, @NikoLoginChannel int loginChannel, UserInfoStatusRsp rsp, UserInfoBean userInfo, int logId) {
        // Same as the modify-password start except for the step key.
        mLoginChannel = loginChannel;
        mLoginAccount = loginAccount;
        mStrMobile = loginAccount;
        mStrUser = "";
        mStepKey = NikoStepKey.Key_LoginAccountPsw_udb_bind_phone;
        this.mUserInfoStatusRsp = rsp;
        this.mUserInfoBean = userInfo;
        mStartTime = System.currentTimeMillis();
        KLog.info(TAG, "手动登录状态[3_" + logId + "]: " + toString());
        return this;
    }

    /**
     * Enters the user-status query step and keeps loginData as the current login result.
     */
    public NikoLoginInfo setStartQueryUserStatus(AppLoginData loginData, int logId) {
        mStepKey = NikoStepKey.Key_queryUserInfoStatus;
        mLoginData = loginData;
        KLog.info(TAG, "手动登录状态[4_" + logId + "]: " + toString());
        return this;
    }

    /**
     * The step is not changed. A null loginData is ignored. When nothing is stored yet, the new
     * data is adopted without the info log. A differing uid is logged as an error, but the new
     * data still replaces the old.
     */
    public NikoLoginInfo setGotoInfoCompletePage(AppLoginData loginData, int logId) {
        if (loginData == null) {
            KLog.error(TAG_ERROR, "loginData is null");
            return this;
        }
        if (mLoginData == null) {
            KLog.error(TAG_ERROR, "mLoginData is null");
            mLoginData = loginData;
            return this;
        }
        if (mLoginData.uid != loginData.uid) {
            KLog.error(TAG_ERROR, "login uid is error");
        }
        mLoginData = loginData;
        KLog.info(TAG, "手动登录状态[5_" + logId + "]: " + toString());
        return this;
    }

    public NikoLoginInfo setStartLoginYoMeOfInfoComplete(String strUser, int logId) {
        mStepKey = NikoStepKey.Key_queryUserInfoStatus_login;
        mStrUser = strUser;
        KLog.info(TAG, "手动登录状态[6_" + logId + "]: " + toString());
        return this;
    }

    /**
     * Moves to the register-or-login step; unlike setStartLoginYoMeOfInfoComplete, it leaves
     * mStrUser alone.
     */
    public NikoLoginInfo setStartLoginYoMe(int logId) {
        mStepKey = NikoStepKey.Key_registerOrLogin;
        KLog.info(TAG, "手动登录状态[7_" + logId + "]: " + toString());
        return this;
    }

    // 10: 短信登录
    public boolean isStepLoginSms() {
        // Reads only the channel, so it stays true after setStartLoginSmsToUdb even once later
        // setters move the step on.
        return mLoginChannel == 10;
    }

    // 8: Facebook
    public NikoLoginInfo setStartLoginFacebook(String strUser, int logId) {
        mLoginChannel = 8;
        mStepKey = NikoStepKey.Key_Login_FB;
        mStrUser = strUser;
        mLoginAccount = "";
        KLog.info(TAG, "手动登录状态[8_" + logId + "]: " + toString());
        return this;
    }

    /**
     * Unlike the Google and Twitter success setters, this one also replaces mStrUser.
     */
    public NikoLoginInfo setLoginFacebookSuccess(String loginAccount, ThirdLoginResult result, String strUser, int logId) {
        mLoginAccount = loginAccount;
        this.mThirdLoginResult = result;
        mStrUser = strUser;
        KLog.info(TAG, "手动登录状态[9_" + logId + "]: " + toString());
        return this;
    }

    // 7: Google
    public NikoLoginInfo setStartLoginGoogle(String strUser, int logId) {
        mLoginChannel = 7;
        mStepKey = NikoStepKey.Key_Login_GG;
        mStrUser = strUser;
        mLoginAccount = "";
        KLog.info(TAG, "手动登录状态[10_" + logId + "]: " + toString());
        return this;
    }

    public NikoLoginInfo setLoginGoogleSuccess(String loginAccount, ThirdLoginResult result, int logId) {
        mLoginAccount = loginAccount;
        this.mThirdLoginResult = result;
        KLog.info(TAG, "手动登录状态[11_" + logId + "]: " + toString());
        return this;
    }

    // 9: Twitter
    public NikoLoginInfo setStartLoginTwitter(String strUser, int logId) {
        mLoginChannel = 9;
        mStepKey = NikoStepKey.Key_Login_TW;
        mStrUser = strUser;
        mLoginAccount = "";
        KLog.info(TAG, "手动登录状态[12_" + logId + "]: " + toString());
        return this;
    }

    public NikoLoginInfo setLoginTwitterSuccess(String loginAccount, ThirdLoginResult result, int logId) {
        mLoginAccount = loginAccount;
        this.mThirdLoginResult = result;
        KLog.info(TAG, "手动登录状态[13_" + logId + "]: " + toString());
        return this;
    }

    /**
     * Chooses the udb step from the channel: 8 gives Key_Login_udb_FB, 7 gives Key_Login_udb_GG
     * and 9 gives Key_Login_udb_TW. Any other channel, for example 10 after an SMS start, logs a
     * step error and keeps the old step and mStrUser. The start time is still restamped in that
     * case.
     */
    public NikoLoginInfo setStartLoginThirdToUdb(String strUser, int logId) {
        mStartTime = System.currentTimeMillis();

        if (mLoginChannel == 8) {
            mStepKey = NikoStepKey.Key_Login_udb_FB;
            mStrUser = strUser;
        } else if (mLoginChannel == 7) {
            mStepKey = NikoStepKey.Key_Login_udb_GG;
            mStrUser = strUser;
        } else if (mLoginChannel == 9) {
            mStepKey = NikoStepKey.Key_Login_udb_TW;
            mStrUser = strUser;
        } else {
            LogUtils.e(TAG_ERROR_STEP + " mLoginChannel: " + mLoginChannel);
        }
        KLog.info(TAG, "手动登录状态[14_" + logId + "]: " + toString());
        return this;
    }


    /**
     * Clears the channel, step, account strings and third-party result; mLoginData, the user
     * status response, the user info and mStartTime are kept.
     */
    public NikoLoginInfo setLoginEnd(int logId) {
        mLoginChannel = -1;
        mStepKey = NikoStepKey.Key_none;
        mStrUser = "";
        mLoginAccount = "";
        mStrMobile = "";
        this.mThirdLoginResult = null;
        KLog.info(TAG, "手动登录状态[15_" + logId + "]: " + toString());
        return this;
    }

    // 短信登录的某一个中间过程
    public NikoLoginInfo setStartLoginSmsToUdb(String loginAccount, String strUser, int logId) {
        mLoginChannel = 10;
        mStepKey = NikoStepKey.Key_login_sms_udb;
        mLoginAccount = loginAccount;
        mStrMobile = loginAccount;
        mStrUser = strUser;
        mStartTime = System.currentTimeMillis();
        KLog.info(TAG, "手动登录状态[16_" + logId + "]: " + toString());
        return this;
    }


    /**
     * Prefixes Object's default toString, which is the class name and identity hash, so log lines
     * from different instances can be told apart; mStrMobile is not printed.
     */
    @NotNull
    @Override
    public String toString() {
        return super.toString() + " NikoLoginInfo{" +
                "mLoginChannel=" + mLoginChannel +
                ", mStepKey=" + mStepKey +
                ", mStrUser='" + mStrUser + '\'' +
                ", mLoginAccount='" + mLoginAccount + '\'' +
                ", mThirdLoginResult=" + mThirdLoginResult +
                ", mLoginData=" + mLoginData +
                '}';
    }

    /**
     * 数据
     */
    public int getThirdLoginUdbType() {
        if (mLoginChannel == 8) {
            return 1;
        } else if (mLoginChannel == 7) {
            return 0;
        } else if (mLoginChannel == 9) {
            return 2;
        } else {
            return -1;
        }
    }

    public String mStrMobile; // 手机号

    public String mLoginAccount;

    /**
     * Set at construction and restamped by the account-password, modify-password, bind-phone, SMS
     * and third-party udb starts.
     */
    public long mStartTime = System.currentTimeMillis();

    public ThirdLoginResult mThirdLoginResult;
    public AppLoginData mLoginData; // =========================  数据最最最终保存；

    /**
     * Filled only by the modify-password and bind-phone re-login starts.
     */
    public UserInfoStatusRsp mUserInfoStatusRsp;
    public UserInfoBean mUserInfoBean;

    /**
     * 校验
     */
    public boolean isStepLoginSend(String targetStep) {
        // Like every isStep check here, this tests targetStep, not mStepKey; pass getStepKey() to
        // test the current step.
        return NikoStepUtils.isStepLoginSend(targetStep);
    }

    public boolean isStepLoginSmsUdb(String targetStep) {
        return NikoStepUtils.isStepLoginSmsUdb(targetStep);
    }

    public boolean isStepLoginAccountPswUdb(String targetStep) {
        return NikoStepUtils.isStepLoginAccountPswUdb(targetStep);
    }

    public boolean isStepLoginAccountPswUdbOfModifyPsw(String targetStep) {
        return NikoStepUtils.isStepLoginAccountPswUdbOfModifyPsw(targetStep);
    }

    public boolean isStepLoginAccountPswUdbOfBindPhone(String targetStep) {
        return NikoStepUtils.isStepLoginAccountPswUdbOfBindPhone(targetStep);
    }


    public boolean isStepLoginFacebook(String targetStep) {
        return NikoStepUtils.isStepLoginFacebook(targetStep);
    }

    public boolean isStepLoginGoogle(String targetStep) {
        return NikoStepUtils.isStepLoginGoogle(targetStep);
    }

    public boolean isStepLoginTwitter(String targetStep) {
        return NikoStepUtils.isStepLoginTwitter(targetStep);
    }

    public boolean isStepLoginFacebookUdb(String targetStep) {
        return NikoStepUtils.isStepLoginFacebookUdb(targetStep);
    }

    public boolean isStepLoginGoogleUdb(String targetStep) {
        return NikoStepUtils.isStepLoginGoogleUdb(targetStep);
    }

    public boolean isStepLoginTwitterUdb(String targetStep) {
        return NikoStepUtils.isStepLoginTwitterUdb(targetStep);
    }

    public boolean isStepQueryUserInfoStatus(String targetStep) {
        return NikoStepUtils.isStepQueryUserInfoStatus(targetStep);
    }

    public boolean isStepQueryUserInfoStatusAndLogin(String targetStep) {
        return NikoStepUtils.isStepQueryUserInfoStatusAndLogin(targetStep);
    }

    public boolean isStepRegisterOrLogin(String targetStep) {
        return NikoStepUtils.isStepRegisterOrLogin(targetStep);
    }
}
