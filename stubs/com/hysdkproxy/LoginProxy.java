package com.hysdkproxy;

import android.content.Context;

import com.huyaudbunify.bean.ResGetTicket;
import com.huyaudbunify.bean.ThirdLoginOption;
import com.hysdkproxy.proxydata.AuthEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the login SDK's request entry. The sign-in service cannot be reached from here,
 * so every request is answered, through the registered handlers, with a TimeoutEvent carrying
 * the request's context; no ticket is ever issued.
 */
public class LoginProxy {
    private static final int MSG_AUTH_RES = 110004;
    private static final LoginProxy sInstance = new LoginProxy();

    private final List<HYHandler> mHandlers = new ArrayList<HYHandler>();

    public static LoginProxy getInstance() {
        return sInstance;
    }

    public void addHandler(HYHandler handler) {
        synchronized (mHandlers) {
            if (handler != null && !mHandlers.contains(handler)) {
                mHandlers.add(handler);
            }
        }
    }

    public void removeHandler(HYHandler handler) {
        synchronized (mHandlers) {
            mHandlers.remove(handler);
        }
    }

    public void setServantName(String servantName) {
    }

    public void setDeveloper(boolean developer) {
    }

    public void init(Context context, String appId) {
    }

    public void setDeviceInfo(String deviceId, String countryCode) {
    }

    /**
     * No ticket without a sign-in.
     */
    public ResGetTicket getDefaultToken(String appId) {
        return null;
    }

    private void timeout(String context) {
        AuthEvent.TimeoutEvent event = new AuthEvent.TimeoutEvent();
        event.context = context == null ? "" : context;
        ProxyEventHandlerEx.ProxyLoginResNGEvent res = new ProxyEventHandlerEx.ProxyLoginResNGEvent(event);
        List<HYHandler> handlers;
        synchronized (mHandlers) {
            handlers = new ArrayList<HYHandler>(mHandlers);
        }
        for (HYHandler handler : handlers) {
            handler.obtainMessage(MSG_AUTH_RES, res).sendToTarget();
        }
    }

    public void loginPassport(String account, String sha1Psw) {
        timeout("");
    }

    public void loginPassport(String account, String sha1Psw, String context) {
        timeout(context);
    }

    public void thirdLogin(int openType, String token, ThirdLoginOption option) {
        timeout("");
    }

    public void thirdLogin(int openType, String token, ThirdLoginOption option, String context) {
        timeout(context);
    }

    public void sendLoginPhoneSms(String mobile, int deliverType, int flag) {
        timeout("");
    }

    public void sendLoginPhoneSms(String mobile, int deliverType, int flag, String context) {
        timeout(context);
    }

    public void loginPhoneSms(String mobile, String smsCode) {
        timeout("");
    }

    public void loginPhoneSms(String mobile, String smsCode, String context) {
        timeout(context);
    }

    public void loginHyAnonymouse() {
        timeout("");
    }

    public void credLogin(long uid, String cred, String context) {
        timeout(context);
    }

    public void findPwd_sendSms(String account, String mobile) {
        timeout("");
    }

    public void findPwd_sendSms(String account, String mobile, String context) {
        timeout(context);
    }

    public void findPwd_verifySms(String account, String mobile, String smsCode) {
        timeout("");
    }

    public void findPwd_verifySms(String account, String mobile, String smsCode, String context) {
        timeout(context);
    }

    public void findPwd(String account, String sha1Psw) {
        timeout("");
    }

    public void findPwd(String account, String sha1Psw, String context) {
        timeout(context);
    }

    public void bindMobile_SendSms(long uid, String mobile, int deliverType) {
        timeout("");
    }

    public void bindMobile_SendSms(long uid, String mobile, int deliverType, String context) {
        timeout(context);
    }

    public void bindMobile_VerifySms(long uid, String mobile, String smsCode, String password) {
        timeout("");
    }

    public void bindMobile_VerifySms(long uid, String mobile, String smsCode, String password, String context) {
        timeout(context);
    }

    public void unBind_sendSms(long uid, int deliverType) {
        timeout("");
    }

    public void unBind_sendSms(long uid, int deliverType, String context) {
        timeout(context);
    }

    public void unBind_verifySms(long uid, String smsCode) {
        timeout("");
    }

    public void unBind_verifySms(long uid, String smsCode, String context) {
        timeout(context);
    }

    public void bindNew_sendSms(long uid, String mobile, int deliverType) {
        timeout("");
    }

    public void bindNew_sendSms(long uid, String mobile, int deliverType, String context) {
        timeout(context);
    }

    public void bindNew_verifySms(long uid, String mobile, String smsCode) {
        timeout("");
    }

    public void bindNew_verifySms(long uid, String mobile, String smsCode, String context) {
        timeout(context);
    }

    public void modPwd_sendSms(long uid, String mobile) {
        timeout("");
    }

    public void modPwd_sendSms(long uid, String mobile, String context) {
        timeout(context);
    }

    public void modPwd_verifySms(long uid, String mobile, String smsCode) {
        timeout("");
    }

    public void modPwd_verifySms(long uid, String mobile, String smsCode, String context) {
        timeout(context);
    }

    public void modPwd(long uid, String mobile, String sha1Psw) {
        timeout("");
    }

    public void modPwd(long uid, String mobile, String sha1Psw, String context) {
        timeout(context);
    }
}
