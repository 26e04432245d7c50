/*
 * Records which stage of automatic login is active as a single NikoStepKey, plus the uid,
 * credential and mobile captured when the udb stage starts. Each setter moves the step, logs the
 * new state tagged with the caller's logId and returns this for chaining. Step-name checks are
 * delegated to NikoStepUtils, and hasLogging reports whether a stage is in progress.
 */
package com.dallevex.niko.usersystem.login.bean;

import com.duowan.ark.util.KLog;

import org.jetbrains.annotations.NotNull;

public class NikoLoginAutoInfo {

	private static String TAG = "Login_" + NikoLoginAutoInfo.class.getSimpleName() + "  ";
	private static String TAG_ERROR = "错误: Error_" + TAG;

	private static String TAG_ERROR_STEP = " 进度值错误 Step  Error_" + TAG;

	private NikoStepKey mStepKey = NikoStepKey.Key_none;

	public String getStepKey() {
		return mStepKey.name();
	}

	// 自动登录失败的userid
	public long mLoginAudioUid;
	public String mLoginAudioYyCred;
	public String mStrMobile;

	public NikoLoginAutoInfo cancelLoginAuto(int logId) {
		mStepKey = NikoStepKey.Key_LoginAuto_cancel;
		KLog.info(TAG, "自动登录状态 [1_" + logId + "]: " + toString());
		return this;
	}

	/**
	 * Only the step is reset; uid, credential and mobile stay until setLoginAutoEnd.
	 */
	public NikoLoginAutoInfo resetLoginAuto(int logId) {
		mStepKey = NikoStepKey.Key_none;
		KLog.info(TAG, "自动登录状态 [2_" + logId + "]: " + toString());
		return this;
	}

	public NikoLoginAutoInfo setStartLoginAutoUdb(long loginAudioUid, String loginAudioYyCred, String strMobile, int logId) {
		mLoginAudioUid = loginAudioUid;
		mLoginAudioYyCred = loginAudioYyCred;
		mStepKey = NikoStepKey.Key_LoginAuto_udb;
		mStrMobile = strMobile;
		KLog.info(TAG, "自动登录状态 [3_" + logId + "]: " + toString());
		return this;
	}

	public NikoLoginAutoInfo setLoginAutoUdbFailNotRetry(int logId) {
		//自动登录失败，但 无需重试；
		mStepKey = NikoStepKey.Key_LoginAuto_udb_retry;
		KLog.info(TAG, "自动登录状态 [3_" + logId + "]: " + toString());
		return this;
	}

	public NikoLoginAutoInfo setStartLoginAutoUdbRetry(int logId) {
		mStepKey = NikoStepKey.Key_LoginAuto_udb_retry;
		KLog.info(TAG, "自动登录状态 [4_" + logId + "]: " + toString());
		return this;
	}

	public NikoLoginAutoInfo setStartLoginAutoYoMe(int logId) {
		mStepKey = NikoStepKey.Key_queryUserInfoStatus_login;
		KLog.info(TAG, "自动登录状态 [5_" + logId + "]: " + toString());
		return this;
	}

	/**
	 * Clears the uid and credential but keeps mStrMobile.
	 */
	public NikoLoginAutoInfo setLoginAutoEnd(int logId) {
		mStepKey = NikoStepKey.Key_none;
		mLoginAudioYyCred = "";
		mLoginAudioUid = 0;
		KLog.info(TAG, "自动登录状态 [6_" + logId + "]: " + toString());
		return this;
	}

	/**
	 * True for the udb, udb retry and user-info query steps; Key_none and the cancel step count as
	 * idle.
	 */
	public boolean hasLogging() {
		if (mStepKey == NikoStepKey.Key_LoginAuto_udb || mStepKey == NikoStepKey.Key_LoginAuto_udb_retry
				|| mStepKey == NikoStepKey.Key_queryUserInfoStatus_login) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * A null or empty credential prints as is; any other value prints as ***.
	 */
	@NotNull
	@Override
	public String toString() {
		// 凭证不输出到日志
		return "NikoLoginAutoInfo{" +
				"mStepKey=" + mStepKey +
				", mLoginAudioUid=" + mLoginAudioUid +
				", mLoginAudioYyCred='" + (mLoginAudioYyCred == null || mLoginAudioYyCred.isEmpty() ? mLoginAudioYyCred : "***") + '\'' +
				", mStrMobile='" + mStrMobile + '\'' +
				'}';
	}

	/**
	 * 校验
	 */
	public boolean isStepLoginAutoUdb(String targetStep) {
		return NikoStepUtils.isStepLoginAutoUdb(targetStep);
	}

	/**
	 * Only when targetStep names the udb or udb retry step does it report whether the current step
	 * is the cancel step; any other targetStep gives false.
	 */
	public boolean isStepLoginUdbCancel(String targetStep) {
		if (isStepLoginAutoUdb(targetStep)) {
			return NikoStepUtils.isStepLoginUdbCancel(mStepKey.name());
		} else if (isStepLoginAutoUdbRetryIng(targetStep)) {
			return NikoStepUtils.isStepLoginUdbCancel(mStepKey.name());
		} else {
			return false;
		}
	}

	/**
	 * Same cancel check as above, without filtering on a target step.
	 */
	public boolean isStepLoginCancel() {
		return NikoStepUtils.isStepLoginUdbCancel(mStepKey.name());
	}


	public boolean isStepLoginAutoUdbRetryIng(String targetStep) {
		return NikoStepUtils.isStepLoginAutoUdbRetry(targetStep);
	}

}
