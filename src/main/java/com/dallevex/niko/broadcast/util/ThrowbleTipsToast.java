/*
 * Turns a failure into a medium toast of the form "[code]   text", testing exception types in a
 * fixed order. UDB errors show their own message. TAF errors show their result code and message,
 * or the account-expired string for codes 103 and 104. BaseException looks up text by its code,
 * falls back to the generic network string, and posts a sticky logout event for CODE_10305.
 * Transport exceptions map to fixed RespCodeEnum codes shown with the generic network string, and
 * anything else maps to CODE_699999.
 */
package com.dallevex.niko.broadcast.util;

import android.text.TextUtils;

import com.dallevex.mtp.hyns.NSException;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.broadcast.bean.RespCodeEnum;
import com.dallevex.niko.broadcast.bean.event.LoginOutDate;
import com.dallevex.niko.broadcast.exception.BaseException;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.exception.UdbException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

public class ThrowbleTipsToast {
    public static void show(Throwable throwble) {

        if (throwble instanceof UdbException) {
            ToastUtil.showMedium((((UdbException) throwble)).getMessage());
        } else if (throwble instanceof TafException) {
            int rspCode = ((TafException) throwble).getResultCode();
            final String message;
            // For these two codes the server message is replaced by the localized account-expired
            // text, with the code kept in the prefix.
            if (rspCode == 103 || rspCode == 104) {
                message = "[" + rspCode + "]" + "   " + CommonApplication.getContext().getResources().getString(R.string.user_account_expired_10305);
            } else {
                message = "[" + rspCode + "]" + "   " + (((TafException) throwble).getMessage());
            }
            ToastUtil.showMedium(message);
        } else if (throwble instanceof BaseException) {
            BaseException baseException = (BaseException) throwble;
            String msg = RespCodeEnum.getMsgTxt(baseException.code);
            // Codes that have no entry in RespCodeEnum fall back to the generic network error
            // text.
            if (TextUtils.isEmpty(msg)) {
                msg = CommonApplication.getContext().getString(R.string.network_error_txt);
            }
            ToastUtil.showMedium("[" + baseException.code + "]" + "   " + msg);
            int code = baseException.code;
            if (code == RespCodeEnum.CODE_10305.getCode()) {
                // Posted as sticky, so a subscriber that registers after this toast still receives
                // the logout event.
                EventBusManager.postSticky(new LoginOutDate(code));
            }
        } else if (throwble instanceof SocketTimeoutException) {
            showCustomError(RespCodeEnum.CODE_600000.getCode());
        } else if (throwble instanceof ConnectException) {
            showCustomError(RespCodeEnum.CODE_600001.getCode());
        } else if (throwble instanceof SSLHandshakeException) {
            showCustomError(RespCodeEnum.CODE_600005.getCode());
        } else if (throwble instanceof IOException) {
            showCustomError(RespCodeEnum.CODE_600003.getCode());
        } else if (throwble instanceof NSException) {
            showCustomError(RespCodeEnum.CODE_600002.getCode());
        } else {
            // A null throwable also lands here, because instanceof is false for null.
            showCustomError(RespCodeEnum.CODE_699999.getCode());
        }
    }


    /**
     * Only the code changes; the text is always the generic network error string.
     */
    public static void showCustomError(int code) {
        ToastUtil.showMedium("[" + code + "]" + "   " + CommonApplication.getContext().getString(R.string.network_error_txt));
    }
}
