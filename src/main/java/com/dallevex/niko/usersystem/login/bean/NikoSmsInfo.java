/*
 * Tracks one SMS-code flow at a time as a small state machine. A *Start setter picks the flow by
 * setting mStepKey, records the account (and for some flows a mobile number or password), and
 * moves mSmsStep to Start. The matching Success or Fail setter then moves it on, but only from
 * Start, and setEnd closes it from Success or fail to done. Every setter returns this so calls can
 * be chained, and logs the whole object with a numbered tag so each transition can be told apart
 * in the log. The isStep* methods do not read this object's state; they hand the given account to
 * NikoStepUtils.
 */
package com.dallevex.niko.usersystem.login.bean;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;

import org.jetbrains.annotations.NotNull;

public class NikoSmsInfo {
	/**
	 * Static initializers run in textual order, so TAG must stay declared above TAG_ERROR and
	 * TAG_ERROR_STEP, which concatenate it; moving it below them would make them embed "null".
	 */
	private static String TAG = "Login_" +  NikoSmsInfo.class.getSimpleName()+ "  ";

	private static String TAG_ERROR = "错误: Error_" + TAG;
	private static String TAG_ERROR_STEP = " 进度值错误 Step " + " Error_" + TAG;


	/**
	 * Phase of the active flow: none until a *Start setter runs, then Start, then Success or fail,
	 * then done through setEnd.
	 */
	public SmsStep mSmsStep = SmsStep.SMS_STEP_none;
	public String mStrUser = "";
	/**
	 * Starts as null and is assigned only by setForgetPswSetupStart, setBindPhoneSendStart and
	 * setReBindPhoneNewSendStart; other start setters leave the previous flow's value in place,
	 * and toString does not print it.
	 */
	public String mStrMobile;

	/**
	 * Names the active flow; it is private and readable from outside only as a string through
	 * getKeyStep.
	 */
	private NikoStepKey mStepKey = NikoStepKey.Key_none;

	/**
	 * Assigned only by setForgetPswSetupStart, setBindPhoneVerifyStart and setModifyPswSetupStart,
	 * exactly as passed in. It carries over into later flows until one of those overwrites it.
	 */
	public String mSha1Psw = "";
	/**
	 * Set at construction and refreshed only by the *SendStart setters, so during a Verify or
	 * Setup step it still holds the time of the last send.
	 */
	public long mStartTime;

	public NikoSmsInfo() {
		mSha1Psw="";
		mStartTime=System.currentTimeMillis();
	}

	@NotNull
	@Override
	public String toString() {
		// The password shows as "***" when it is non-empty; a null or empty value is printed
		// unchanged, so the log still shows whether one was set.
		return "NikoSmsInfo{" +
				"mSmsStep=" + mSmsStep +
				", mStrUser='" + mStrUser + '\'' +
				", mStepKey=" + mStepKey +
				", mSha1Psw='" + (mSha1Psw == null || mSha1Psw.isEmpty() ? mSha1Psw : "***") + '\'' +
				", mStartTime=" + mStartTime +
				'}';

	}

	/**
	 * Returns the enum constant name, e.g. "Key_login_send" after setLoginSendStart, or "Key_none"
	 * if no start setter has run yet.
	 */
	public String getKeyStep() {
		return mStepKey.name();
	}

	/**
	 * Start setters do not check the current phase, so calling one mid-flow silently restarts from
	 * Start under the new key.
	 */
	public NikoSmsInfo setLoginSendStart(String udbNumberOrMobile) {
		mSmsStep = SmsStep.SMS_STEP_Start;
		mStrUser = udbNumberOrMobile;
		mStepKey = NikoStepKey.Key_login_send;
		mStartTime=System.currentTimeMillis();

		// Each setter logs with its own bracketed index, 1 to 43, which identifies the transition
		// that produced the line.
		KLog.info(TAG, "验证sms状态 [1]: " + this.toString());
		return this;
	}

	/**
	 * Moves only from Start. From any other phase (fail, Success, done or none) it logs a step
	 * error and leaves mSmsStep unchanged, yet still writes the info log and returns this, so the
	 * caller sees no failure.
	 */
	public NikoSmsInfo setLoginSendSuccess() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_Success;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [2]: " + this.toString());
		return this;
	}

	/**
	 * Same guard as the success setter: a call after done logs an error instead of marking the
	 * flow failed.
	 */
	public NikoSmsInfo setLoginSendFail() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_fail;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [3]: " + this.toString());
		return this;
	}

	/**
	 * Switches the key to the login verify step but keeps mStartTime from the preceding send.
	 */
	public NikoSmsInfo setLoginVerifyStart(String udbNumberOrMobile) {
		mStrUser = udbNumberOrMobile;
		mSmsStep = SmsStep.SMS_STEP_Start;
		mStepKey = NikoStepKey.Key_login_sms_udb;
		KLog.info(TAG, "验证sms状态 [4]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setLoginVerifySuccess() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_Success;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [5]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setLoginVerifyFail() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_fail;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [6]: " + this.toString());
		return this;
	}


	/**
	 * Begins the forget-password sequence (send, then verify, then setup) and restarts the timer.
	 */
	public NikoSmsInfo setForgetPswSendStart(String udbNumberOrMobile) {
		mStrUser = udbNumberOrMobile;
		mSmsStep = SmsStep.SMS_STEP_Start;
		mStepKey=NikoStepKey.Key_forgetPsw_Send;
		mStartTime=System.currentTimeMillis();

		KLog.info(TAG, "验证sms状态 [7]: " + this.toString());
		return this;
	}

	/**
	 * Guarded like every other Success setter: only a Start phase advances.
	 */
	public NikoSmsInfo setForgetPswSendSuccess() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_Success;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [8]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setForgetPswSendFail() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_fail;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [9]: " + this.toString());
		return this;
	}

	/**
	 * Keeps mStartTime from the forget-password send.
	 */
	public NikoSmsInfo setForgetPswVerifyStart(String udbNumberOrMobile) {
		mStrUser = udbNumberOrMobile;

		mSmsStep = SmsStep.SMS_STEP_Start;
		mStepKey=NikoStepKey.Key_forgetPsw_Verify;
		KLog.info(TAG, "验证sms状态 [10]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setForgetPswVerifySuccess() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_Success;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [11]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setForgetPswVerifyFail() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_fail;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [12]: " + this.toString());
		return this;
	}


	/**
	 * Records the account, mobile number and password together; the password is stored as given,
	 * without any hashing here.
	 */
	public NikoSmsInfo setForgetPswSetupStart(String udbNumberOrMobile, String moblie, String psw) {
		mStrUser = udbNumberOrMobile;
		mStrMobile = moblie;
		mSha1Psw = psw;

		mSmsStep = SmsStep.SMS_STEP_Start;
		mStepKey=NikoStepKey.Key_forgetPsw_setup;

		KLog.info(TAG, "验证sms状态 [13]: " + this.toString());
		return this;
	}

	/**
	 * Only from Start; after a successful setup, setEnd moves the phase to done.
	 */
	public NikoSmsInfo setForgetPswSetupSuccess() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_Success;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [14]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setForgetPswSetupFail() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_fail;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [15]: " + this.toString());
		return this;
	}

	/**
	 * Records both the account and the mobile number to bind, and restarts the timer.
	 */
	public NikoSmsInfo setBindPhoneSendStart(String udbNumberOrMobile, String mobile) {
		mStrUser = udbNumberOrMobile;
		mStrMobile = mobile;
		mSmsStep = SmsStep.SMS_STEP_Start;
		mStepKey=NikoStepKey.Key_bindPhone_Send;
		mStartTime=System.currentTimeMillis();
		KLog.info(TAG, "验证sms状态 [16]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setBindPhoneSendSuccess() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_Success;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [17]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setBindPhoneSendFail() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_fail;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [18]: " + this.toString());
		return this;
	}

	/**
	 * Stores the password for the bind step; mStrMobile keeps the value from
	 * setBindPhoneSendStart.
	 */
	public NikoSmsInfo setBindPhoneVerifyStart(String udbNumberOrMobile, String psw) {
		mStrUser = udbNumberOrMobile;
		mSha1Psw = psw;

		mSmsStep = SmsStep.SMS_STEP_Start;
		mStepKey=NikoStepKey.Key_bindPhone_Verify;

		KLog.info(TAG, "验证sms状态 [19]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setBindPhoneVerifySuccess() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_Success;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}

		KLog.info(TAG, "验证sms状态 [20]: " + this.toString());
		return this;
	}

	/**
	 * Only from Start; any other phase is logged as a step error and kept.
	 */
	public NikoSmsInfo setBindPhoneVerifyFail() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_fail;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [21]: " + this.toString());
		return this;
	}

	/**
	 * First half of rebinding: the code goes to the old number, so mStrMobile is left untouched.
	 */
	public NikoSmsInfo setReBindPhoneOldSendStart(String udbNumberOrMobile) {
		mStrUser = udbNumberOrMobile;

		mSmsStep = SmsStep.SMS_STEP_Start;

		mStepKey=NikoStepKey.Key_ReBindPhone_old_Send;
		mStartTime=System.currentTimeMillis();

		KLog.info(TAG, "验证sms状态 [22]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setReBindPhoneOldSendSuccess() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_Success;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [23]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setReBindPhoneOldSendFail() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_fail;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [24]: " + this.toString());
		return this;
	}

	/**
	 * Keeps mStartTime from the old-number send.
	 */
	public NikoSmsInfo setReBindPhoneOldVerifyStart(String udbNumberOrMobile) {
		mStrUser = udbNumberOrMobile;

		mSmsStep = SmsStep.SMS_STEP_Start;
		mStepKey=NikoStepKey.Key_ReBindPhone_old_Verify;

		KLog.info(TAG, "验证sms状态 [25]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setReBindPhoneOldVerifySuccess() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_Success;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [26]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setReBindPhoneOldVerifyFail() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_fail;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [27]: " + this.toString());
		return this;
	}


	/**
	 * Second half of rebinding: records the new mobile number and restarts the timer.
	 */
	public NikoSmsInfo setReBindPhoneNewSendStart(String udbNumberOrMobile, String mobile) {
		mStrUser = udbNumberOrMobile;
		mStrMobile = mobile;

		mSmsStep = SmsStep.SMS_STEP_Start;


		mStepKey=NikoStepKey.Key_ReBindPhone_new_Send;
		mStartTime=System.currentTimeMillis();

		KLog.info(TAG, "验证sms状态 [28]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setReBindPhoneNewSendSuccess() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_Success;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [29]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setReBindPhoneNewSendFail() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_fail;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [30]: " + this.toString());
		return this;
	}

	/**
	 * Keeps mStartTime from the new-number send; mStrMobile still holds the new number.
	 */
	public NikoSmsInfo setReBindPhoneNewVerifyStart(String udbNumberOrMobile) {
		mStrUser = udbNumberOrMobile;

		mSmsStep = SmsStep.SMS_STEP_Start;

		mStepKey=NikoStepKey.Key_ReBindPhone_new_Verify;

		KLog.info(TAG, "验证sms状态 [31]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setReBindPhoneNewVerifySuccess() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_Success;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [32]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setReBindPhoneNewVerifyFail() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_fail;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [33]: " + this.toString());
		return this;
	}

	/**
	 * Begins the modify-password sequence (send, then verify, then setup) and restarts the timer.
	 */
	public NikoSmsInfo setModifyPswSendStart(String udbNumberOrMobile) {
		mStrUser = udbNumberOrMobile;
		mSmsStep = SmsStep.SMS_STEP_Start;
		mStepKey=NikoStepKey.Key_modifyPsw_Send;
		mStartTime=System.currentTimeMillis();

		KLog.info(TAG, "验证sms状态 [34]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setModifyPswSendSuccess() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_Success;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [35]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setModifyPswSendFail() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_fail;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [36]: " + this.toString());
		return this;
	}

	/**
	 * Keeps mStartTime from the modify-password send.
	 */
	public NikoSmsInfo setModifyPswVerifyStart(String udbNumberOrMobile) {
		mStrUser = udbNumberOrMobile;

		mSmsStep = SmsStep.SMS_STEP_Start;
		mStepKey=NikoStepKey.Key_modifyPsw_Verify;

		KLog.info(TAG, "验证sms状态 [37]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setModifyPswVerifySuccess() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_Success;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [38]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setModifyPswVerifyFail() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_fail;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [39]: " + this.toString());
		return this;
	}


	/**
	 * Stores the new password as given, after the key switch; mStrMobile keeps whatever an earlier
	 * flow left.
	 */
	public NikoSmsInfo setModifyPswSetupStart(String udbNumberOrMobile,String psw) {
		mStrUser = udbNumberOrMobile;

		mSmsStep = SmsStep.SMS_STEP_Start;
		mStepKey=NikoStepKey.Key_modifyPsw_setup;
		mSha1Psw=psw;
		KLog.info(TAG, "验证sms状态 [40]: " + this.toString());
		return this;
	}

	public NikoSmsInfo setModifyPswSetupSuccess() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_Success;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [41]: " + this.toString());
		return this;
	}

	/**
	 * Only from Start; any other phase is logged as a step error and kept.
	 */
	public NikoSmsInfo setModifyPswSetupFail() {
		if (mSmsStep == SmsStep.SMS_STEP_Start) {
			mSmsStep = SmsStep.SMS_STEP_fail;
		} else {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		}
		KLog.info(TAG, "验证sms状态 [42]: " + this.toString());
		return this;
	}

	/**
	 * These checks ignore every field of this object and forward udb to static NikoStepUtils
	 * methods, so their result does not follow the phase recorded here.
	 */
	public boolean isStepLoginSend(String udb) {
		return NikoStepUtils.isStepLoginSend(udb);
	}
	public boolean isStepForgetPswSend(String udb) {
		return NikoStepUtils.isStepForgetPswSend(udb);
	}

	public boolean isStepForgetPswVerify(String udb) {
		return NikoStepUtils.isStepForgetPswVerify(udb);
	}

	public boolean isStepForgetPswSetup(String udb) {
		return NikoStepUtils.isStepForgetPswSetup(udb);
	}

	public boolean isStepModifyPswSend(String udb) {
		return NikoStepUtils.isStepModifyPswSend(udb);
	}

	public boolean isStepModifyPswVerify(String udb) {
		return NikoStepUtils.isStepModifyPswVerify(udb);
	}

	public boolean isStepModifyPswSetup(String udb) {
		return NikoStepUtils.isStepModifyPswSetup(udb);
	}

	public boolean isStepBindPhoneSend(String udb) {
		return NikoStepUtils.isStepBindPhoneSend(udb);
	}

	public boolean isStepBindPhoneVerify(String udb) {
		return NikoStepUtils.isStepBindPhoneVerify(udb);
	}

	/**
	 * Separate checks exist for the old-number and new-number steps of rebinding.
	 */
	public boolean isStepReBindPhoneOldSend(String udb) {
		return NikoStepUtils.isStepReBindPhoneOldSend(udb);
	}

	public boolean isStepReBindPhoneOldVerify(String udb) {
		return NikoStepUtils.isStepReBindPhoneOldVerify(udb);
	}

	public boolean isStepReBindPhoneNewSend(String udb) {
		return NikoStepUtils.isStepReBindPhoneNewSend(udb);
	}

	public boolean isStepReBindPhoneNewVerify(String udb) {
		return NikoStepUtils.isStepReBindPhoneNewVerify(udb);
	}

	/**
	 * Closes a flow only from Success or fail. Example: after setLoginSendSuccess the phase goes
	 * Success to done; from Start it logs an error and stays Start. Once done, any Success or Fail
	 * setter logs an error until a new *Start setter reopens the flow.
	 */
	public NikoSmsInfo setEnd() {

		if (mSmsStep != SmsStep.SMS_STEP_Success && mSmsStep != SmsStep.SMS_STEP_fail) {
			LogUtils.e(TAG_ERROR_STEP + " mLoginStep: " + this);
		} else {
			mSmsStep = SmsStep.SMS_STEP_done;
		}
		KLog.info(TAG, "验证sms状态 [43]: " + this.toString());
		return this;
	}

}
