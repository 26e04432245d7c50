package com.hysdkproxy;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.duowan.jce.wup.UniPacket;
import com.duowan.wup.AppBindLoginMobileReq;
import com.duowan.wup.AppBindLoginMobileResp;
import com.duowan.wup.AppBindLoginMobileSmscodeReq;
import com.duowan.wup.AppBindLoginMobileSmscodeResp;
import com.duowan.wup.AppBindNewMobileReq;
import com.duowan.wup.AppBindNewMobileResp;
import com.duowan.wup.AppBindNewMobileSmscodeReq;
import com.duowan.wup.AppBindNewMobileSmscodeResp;
import com.duowan.wup.AppCredentialLoginReq;
import com.duowan.wup.AppLgnMobileSendSmsReq;
import com.duowan.wup.AppLgnMobileSendSmsResp;
import com.duowan.wup.AppLgnSmscodeLoginReq;
import com.duowan.wup.AppLgnSmscodeLoginResp;
import com.duowan.wup.AppLoginData;
import com.duowan.wup.AppPasswordLoginReq;
import com.duowan.wup.AppThirdLoginResp;
import com.duowan.wup.AppUnbindMobileSmscodeReq;
import com.duowan.wup.AppUnbindMobileSmscodeResp;
import com.duowan.wup.AppUnbindMobileSmscodeVerifyReq;
import com.duowan.wup.AppUnbindMobileSmscodeVerifyResp;
import com.duowan.wup.DeviceInfo;
import com.duowan.wup.FindPasswordBySmsReq;
import com.duowan.wup.FindPasswordBySmsResp;
import com.duowan.wup.ProtoInfo;
import com.duowan.wup.RegServSmsSendByUidReq;
import com.duowan.wup.RegServSmsSendReq;
import com.duowan.wup.RegServSmsSendResp;
import com.duowan.wup.RegServVerifySmsByUidReq;
import com.duowan.wup.RegServVerifySmsReq;
import com.duowan.wup.RegServVerifySmsResp;
import com.duowan.wup.RequestHeader;
import com.duowan.wup.ResponseHeader;
import com.duowan.wup.SmsChangePasswordReq;
import com.duowan.wup.SmsChangePasswordResp;
import com.huyaudbunify.bean.ResGetTicket;
import com.huyaudbunify.bean.ThirdLoginOption;
import com.hysdkproxy.proxydata.AuthEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;


/**
 * Stand-in for the login SDK's request entry. Each request goes, one after another on the SDK's
 * own thread, to the sign-in service (SERVICE) as a WUP call of the servant the app sets, in the
 * service's own request structs; the answer comes back through the registered handlers as message
 * 110004 with an auth event that carries the request's context. A login's ticket is kept for
 * getDefaultToken, and its credential in the SDK's own preferences: credLogin with an empty
 * credential uses the one kept for that uid. A forgotten password, a first phone binding, a phone
 * rebind and a password change go step by step: the session that the service gives for a passed
 * code goes with the steps that follow. A request that gets no answer, and third-party sign-in,
 * which the service doesn't take here, end in a TimeoutEvent.
 */
public class LoginProxy {
    private static final int MSG_AUTH_RES = 110004;
    /** The sign-in service. */
    private static final String SERVICE = "https://auth.example/";
    private static final String PREFS = "hysdk_login";
    private static final LoginProxy sInstance = new LoginProxy();

    private final List<HYHandler> mHandlers = new ArrayList<HYHandler>();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final AtomicInteger mRequestId = new AtomicInteger(1);
    private String mServantName = "";
    private SharedPreferences mPrefs;
    private volatile String mTicket;
    /** The session that the service gave for the last passed code of a phone or password change. */
    private volatile String mSession = "";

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
        mServantName = servantName;
    }

    public void setDeveloper(boolean developer) {
    }

    public void init(Context context, String appId) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setDeviceInfo(String deviceId, String countryCode) {
    }

    /**
     * The ticket of the last login; null before any.
     */
    public ResGetTicket getDefaultToken(String appId) {
        return mTicket == null ? null : new ResGetTicket(mTicket);
    }

    /**
     * Calls the service's function with the request and reads the answer as the prototype's type;
     * null when no answer came.
     */
    public <T> T call(String function, Object req, T rsp) {
        UniPacket packet = new UniPacket();
        packet.setServantName(mServantName);
        packet.setFuncName(function);
        packet.setRequestId(mRequestId.getAndIncrement());
        packet.put("tReq", req);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(SERVICE).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(packet.encode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            UniPacket answer = new UniPacket();
            answer.decode(body.toByteArray());
            return answer.getByClass("tRsp", rsp);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void send(AuthEvent.AuthBaseEvent event, String context) {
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

    private void timeout(String context) {
        send(new AuthEvent.TimeoutEvent(), context);
    }

    /** Marks the event failed with the answer's code and description; false for a success. */
    private static boolean failed(ResponseHeader header, AuthEvent.AuthBaseEvent event) {
        if (header == null || header.returnCode == 0) {
            return false;
        }
        event.uiAction = 1;
        event.errCode = header.returnCode;
        event.description = header.description;
        return true;
    }

    /** Answers a login: the event, and on success the ticket and the credential kept. */
    private void login(ResponseHeader header, AppLoginData data, String context) {
        if (header == null) {
            timeout(context);
            return;
        }
        AuthEvent.LoginEvent event = new AuthEvent.LoginEvent();
        if (!failed(header, event)) {
            event.uid = String.valueOf(data.uid);
            event.mobileMask = data.mobileMask;
            event.emailMask = data.emailMask;
            event.passport = data.passport;
            mTicket = data.biztoken;
            if (mPrefs != null && data.cred != null) {
                mPrefs.edit().putLong("uid", data.uid)
                        .putString("cred", Base64.encodeToString(data.cred, Base64.NO_WRAP)).apply();
            }
        }
        send(event, context);
    }

    /**
     * Answers a step of a phone or password change: the event, and the session of a passed code
     * kept for the steps that follow it.
     */
    private void changed(ResponseHeader header, String session, AuthEvent.AuthBaseEvent event, String context) {
        if (header == null) {
            timeout(context);
            return;
        }
        if (!failed(header, event) && session != null) {
            mSession = session;
        }
        send(event, context);
    }

    public void loginPassport(String account, String sha1Psw) {
        loginPassport(account, sha1Psw, "");
    }

    public void loginPassport(final String account, final String sha1Psw, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AppPasswordLoginReq req = new AppPasswordLoginReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.user = account;
                req.password = sha1Psw;
                AppThirdLoginResp rsp = call("passwordLogin", req, new AppThirdLoginResp());
                login(rsp == null ? null : rsp.header, rsp == null ? null : rsp.loginData, context);
            }
        });
    }

    public void thirdLogin(int openType, String token, ThirdLoginOption option) {
        timeout("");
    }

    public void thirdLogin(int openType, String token, ThirdLoginOption option, String context) {
        timeout(context);
    }

    public void sendLoginPhoneSms(String mobile, int deliverType, int flag) {
        sendLoginPhoneSms(mobile, deliverType, flag, "");
    }

    public void sendLoginPhoneSms(final String mobile, final int deliverType, int flag, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AppLgnMobileSendSmsReq req = new AppLgnMobileSendSmsReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.mobile = mobile;
                req.deliverType = deliverType;
                AppLgnMobileSendSmsResp rsp = call("smsLoginCode", req, new AppLgnMobileSendSmsResp());
                if (rsp == null || rsp.header == null) {
                    timeout(context);
                    return;
                }
                AuthEvent.SendSmsEvent event = new AuthEvent.SendSmsEvent();
                failed(rsp.header, event);
                send(event, context);
            }
        });
    }

    public void loginPhoneSms(String mobile, String smsCode) {
        loginPhoneSms(mobile, smsCode, "");
    }

    public void loginPhoneSms(final String mobile, final String smsCode, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AppLgnSmscodeLoginReq req = new AppLgnSmscodeLoginReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.mobile = mobile;
                req.smscode = smsCode;
                AppLgnSmscodeLoginResp rsp = call("smsLogin", req, new AppLgnSmscodeLoginResp());
                login(rsp == null ? null : rsp.header, rsp == null ? null : rsp.loginData, context);
            }
        });
    }

    public void loginHyAnonymouse() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AppPasswordLoginReq req = new AppPasswordLoginReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                AppThirdLoginResp rsp = call("anonymousLogin", req, new AppThirdLoginResp());
                if (rsp == null || rsp.header == null) {
                    timeout("");
                    return;
                }
                AuthEvent.AnonymousEvent event = new AuthEvent.AnonymousEvent();
                if (!failed(rsp.header, event)) {
                    event.uid = String.valueOf(rsp.loginData.uid);
                }
                send(event, "");
            }
        });
    }

    /**
     * Logs the uid in again with its credential (Base64), or with the one kept here when cred is
     * empty.
     */
    public void credLogin(final long uid, final String cred, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AppCredentialLoginReq req = new AppCredentialLoginReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.uid = uid;
                String kept = cred;
                if ((kept == null || kept.isEmpty()) && mPrefs != null && mPrefs.getLong("uid", 0) == uid) {
                    kept = mPrefs.getString("cred", "");
                }
                req.credential = Base64.decode(kept == null ? "" : kept, Base64.NO_WRAP);
                AppThirdLoginResp rsp = call("credentialLogin", req, new AppThirdLoginResp());
                login(rsp == null ? null : rsp.header, rsp == null ? null : rsp.loginData, context);
            }
        });
    }

    public void findPwd_sendSms(String account, String mobile) {
        findPwd_sendSms(account, mobile, "");
    }

    public void findPwd_sendSms(String account, final String mobile, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                RegServSmsSendReq req = new RegServSmsSendReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.mobile = mobile;
                RegServSmsSendResp rsp = call("smsSend", req, new RegServSmsSendResp());
                changed(rsp == null ? null : rsp.header, null, new AuthEvent.SendSmsEvent(), context);
            }
        });
    }

    public void findPwd_verifySms(String account, String mobile, String smsCode) {
        findPwd_verifySms(account, mobile, smsCode, "");
    }

    public void findPwd_verifySms(String account, final String mobile, final String smsCode, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                RegServVerifySmsReq req = new RegServVerifySmsReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.mobile = mobile;
                req.smsCode = smsCode;
                RegServVerifySmsResp rsp = call("verifySms", req, new RegServVerifySmsResp());
                changed(rsp == null ? null : rsp.header, rsp == null ? null : rsp.sessionData, new AuthEvent.VerifySmsCodeEvent(), context);
            }
        });
    }

    public void findPwd(String account, String sha1Psw) {
        findPwd(account, sha1Psw, "");
    }

    public void findPwd(final String account, final String sha1Psw, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FindPasswordBySmsReq req = new FindPasswordBySmsReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.mobile = account;
                req.newPassword = sha1Psw;
                req.sessionData = mSession;
                FindPasswordBySmsResp rsp = call("findPasswordBySms", req, new FindPasswordBySmsResp());
                changed(rsp == null ? null : rsp.header, null, new AuthEvent.SmsModPwdEvent(), context);
            }
        });
    }

    public void bindMobile_SendSms(long uid, String mobile, int deliverType) {
        bindMobile_SendSms(uid, mobile, deliverType, "");
    }

    public void bindMobile_SendSms(final long uid, final String mobile, int deliverType, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AppBindLoginMobileSmscodeReq req = new AppBindLoginMobileSmscodeReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.uid = uid;
                req.mobile = mobile;
                AppBindLoginMobileSmscodeResp rsp = call("bindLoginMobileSmscode", req, new AppBindLoginMobileSmscodeResp());
                changed(rsp == null ? null : rsp.header, null, new AuthEvent.SendSmsEvent(), context);
            }
        });
    }

    public void bindMobile_VerifySms(long uid, String mobile, String smsCode, String password) {
        bindMobile_VerifySms(uid, mobile, smsCode, password, "");
    }

    public void bindMobile_VerifySms(final long uid, final String mobile, final String smsCode, final String password, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AppBindLoginMobileReq req = new AppBindLoginMobileReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.uid = uid;
                req.mobile = mobile;
                req.smscode = smsCode;
                req.password = password;
                AppBindLoginMobileResp rsp = call("bindLoginMobile", req, new AppBindLoginMobileResp());
                changed(rsp == null ? null : rsp.header, null, new AuthEvent.VerifySmsCodeEvent(), context);
            }
        });
    }

    public void unBind_sendSms(long uid, int deliverType) {
        unBind_sendSms(uid, deliverType, "");
    }

    public void unBind_sendSms(final long uid, int deliverType, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AppUnbindMobileSmscodeReq req = new AppUnbindMobileSmscodeReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.uid = uid;
                AppUnbindMobileSmscodeResp rsp = call("unbindMobileSmscode", req, new AppUnbindMobileSmscodeResp());
                changed(rsp == null ? null : rsp.header, null, new AuthEvent.SendSmsEvent(), context);
            }
        });
    }

    public void unBind_verifySms(long uid, String smsCode) {
        unBind_verifySms(uid, smsCode, "");
    }

    public void unBind_verifySms(final long uid, final String smsCode, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AppUnbindMobileSmscodeVerifyReq req = new AppUnbindMobileSmscodeVerifyReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.uid = uid;
                req.smscode = smsCode;
                AppUnbindMobileSmscodeVerifyResp rsp = call("unbindMobileSmscodeVerify", req, new AppUnbindMobileSmscodeVerifyResp());
                changed(rsp == null ? null : rsp.header, rsp == null ? null : rsp.sessionData, new AuthEvent.VerifySmsCodeEvent(), context);
            }
        });
    }

    public void bindNew_sendSms(long uid, String mobile, int deliverType) {
        bindNew_sendSms(uid, mobile, deliverType, "");
    }

    public void bindNew_sendSms(final long uid, final String mobile, int deliverType, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AppBindNewMobileSmscodeReq req = new AppBindNewMobileSmscodeReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.uid = uid;
                req.mobile = mobile;
                req.sessionData = mSession;
                AppBindNewMobileSmscodeResp rsp = call("bindNewMobileSmscode", req, new AppBindNewMobileSmscodeResp());
                changed(rsp == null ? null : rsp.header, null, new AuthEvent.SendSmsEvent(), context);
            }
        });
    }

    public void bindNew_verifySms(long uid, String mobile, String smsCode) {
        bindNew_verifySms(uid, mobile, smsCode, "");
    }

    public void bindNew_verifySms(final long uid, final String mobile, final String smsCode, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AppBindNewMobileReq req = new AppBindNewMobileReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.uid = uid;
                req.mobile = mobile;
                req.smscode = smsCode;
                req.sessionData = mSession;
                AppBindNewMobileResp rsp = call("bindNewMobile", req, new AppBindNewMobileResp());
                changed(rsp == null ? null : rsp.header, null, new AuthEvent.VerifySmsCodeEvent(), context);
            }
        });
    }

    public void modPwd_sendSms(long uid, String mobile) {
        modPwd_sendSms(uid, mobile, "");
    }

    public void modPwd_sendSms(final long uid, String mobile, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                RegServSmsSendByUidReq req = new RegServSmsSendByUidReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.uid = uid;
                RegServSmsSendResp rsp = call("smsSendByUid", req, new RegServSmsSendResp());
                changed(rsp == null ? null : rsp.header, null, new AuthEvent.SendSmsEvent(), context);
            }
        });
    }

    public void modPwd_verifySms(long uid, String mobile, String smsCode) {
        modPwd_verifySms(uid, mobile, smsCode, "");
    }

    public void modPwd_verifySms(final long uid, String mobile, final String smsCode, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                RegServVerifySmsByUidReq req = new RegServVerifySmsByUidReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.uid = uid;
                req.smsCode = smsCode;
                RegServVerifySmsResp rsp = call("verifySmsByUid", req, new RegServVerifySmsResp());
                changed(rsp == null ? null : rsp.header, rsp == null ? null : rsp.sessionData, new AuthEvent.VerifySmsCodeEvent(), context);
            }
        });
    }

    public void modPwd(long uid, String mobile, String sha1Psw) {
        modPwd(uid, mobile, sha1Psw, "");
    }

    public void modPwd(final long uid, String mobile, final String sha1Psw, final String context) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SmsChangePasswordReq req = new SmsChangePasswordReq();
                req.header = new RequestHeader();
                req.protoInfo = new ProtoInfo();
                req.deviceInfo = new DeviceInfo();
                req.uid = uid;
                req.newPassword = sha1Psw;
                req.sessionData = mSession;
                SmsChangePasswordResp rsp = call("smsChangePassword", req, new SmsChangePasswordResp());
                changed(rsp == null ? null : rsp.header, null, new AuthEvent.SmsModPwdEvent(), context);
            }
        });
    }
}
