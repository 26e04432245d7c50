/*
 * Singleton that keeps this device's push registration in step with the server. It binds the
 * current push register id to the logged-in user and unbinds it for the previous user id after
 * logout or auto-login. It also reports the official-remind switch together with the old language
 * and country. EventBus events drive most of this once the instance exists. The instance also owns
 * the in-memory message-id set the messaging service uses to drop duplicates. Bind and switch
 * requests each keep a Disposable, so a new request cancels the pending one of its kind, and
 * release() disposes both.
 */
package com.dallevex.niko.common.push.manager;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.common.push.event.AutoLoginStateEvent;
import com.dallevex.niko.common.push.utils.NikoPushMessageHelper;
import com.dallevex.niko.common.push.utils.TopSubscriptionConfig;
import com.dallevex.niko.common.push.xiaomipush.MiPushClientWrapper;
import com.dallevex.niko.common.utils.ActStackUtils;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.event.OnLanguageChangedEvent;
import com.dallevex.niko.usersystem.serviceapi.api.PushMessageApi;
import com.dallevex.niko.usersystem.serviceapi.response.NikoChangePushSwitchStatusData;
import com.dallevex.niko.usersystem.serviceapi.response.PushBindResponse;
import com.dallevex.niko.usersystem.serviceapi.response.PushUnBindResponse;

import huya.com.libcommon.http.rx.NikoResponseListener;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.udb.event.LoginStateEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoMessagePushManager {
    private static final String TAG = "NikoMessagePushManager";
    private String mRegisterId;
    private String languageId;
    private String registerToken;
    private int sdkValue;
    private static volatile NikoMessagePushManager sInstance;
    /**
     * Shared by pushMessageBind and pushAnonymityMessageBind, and disposed by pushMessageUnBind,
     * so only the latest of these bind requests can deliver callbacks.
     */
    private Disposable mPushMessageBindDisposable;
    private Disposable mOfficialSwitchStateDisposable;
    private HashSet<String> messageIdSet;
    /**
     * Static, so it holds the last token read by initRegisterId across any instance.
     */
    private static String token;

    private NikoMessagePushManager() {
        // Registering here makes the event subscriptions live from the first getInstance() call.
        EventBusManager.register(this);
        messageIdSet = new HashSet<>();

    }

    /**
     * Runs the setup only when the current register id differs from the stored old one, or when
     * the launch type is LAUNCH_ACT. For example, stored "A" and current "A" on another launch
     * type does nothing. The new id is stored first, so a later call with the same id skips again.
     * The switch state is reported with 0 and null as the old language and country.
     */
    private void initByFirebaseToken() {
        String token = NikoPushMessageHelper.getPushDeviceRegisterId();
        String oldToken = TopSubscriptionConfig.getAndroidPushOldRegisterToken();

        if (!oldToken.equals(token)
                || NiMoApplication.sLaunchType == ActStackUtils.LAUNCH_ACT) {
            TopSubscriptionConfig.setAndroidPushOldRegisterToken(token);
            initRegisterId();

            officialSwitchStateChange(TopSubscriptionConfig.getAndroidOfficialRemind(), 0, null);
            NikoPushMessageHelper.checkTopicBindState();
        }
    }

    @SuppressLint("CheckResult")
    public void initOfficialSwitchStateChange() {
        MiPushClientWrapper.init();
        String registerId = NikoPushMessageHelper.getPushDeviceRegisterId();
        if (!TextUtils.isEmpty(registerId)) {
            KLog.info(TAG, "Firebase token not null:" + registerId);
            initByFirebaseToken();
        } else {
            KLog.info(TAG, "Firebase token is null");
            // With no register id yet, an io-thread Observable polls until both the network and
            // the id are available, emits once, and then runs initByFirebaseToken. The
            // subscription is not stored, so release() does not cancel it.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    // Starting from null forces at least one sleep. If the id appears at 5 s,
                    // checks run at about 2, 4 and 6 s, and the value is emitted near 6 s.
                    String token = null;
                    // poll until the network is up and a token is available
                    while (!NetworkManager.isNetworkAvailable(NiMoApplication.getContext())
                            || TextUtils.isEmpty(token)) {
                        Thread.sleep(2000); // 设置暂停的时间 2 秒
                        KLog.info(TAG, "Firebase token - sleep 2000");
                        token = NikoPushMessageHelper.getPushDeviceRegisterId();
                    }
                    e.onNext(token);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            KLog.info(TAG, "Firebase token success");
                            // Runs on the io thread because no observeOn is applied.
                            initByFirebaseToken();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors, such as an interrupted sleep, are only logged, and
                            // initByFirebaseToken does not run.
                            KLog.info(TAG, throwable);
                        }
                    });
        }
    }

    /**
     * Delivered on the posting thread. The bind runs even when the event is null.
     */
    @Subscribe
    public void onLanguageChanged(OnLanguageChangedEvent event) {
        LogManager.d(TAG, "onLanguageChanged->call:");
        if (event != null) {
            officialSwitchStateChange(
                    TopSubscriptionConfig.getAndroidOfficialRemind(),
                    event.getOldLanguageId(),
                    event.getOldCountryCode());
        }

        pushMessageBind();
    }

    /**
     * On the main thread, a logged-in user is bound. A logged-out state with a previous udb id
     * other than -1 unbinds that previous user's registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginStateEvent loginStateEvent) {
        LogManager.d(TAG, "loginStateEvent.getLastUdbId=%d", loginStateEvent.getLastUdbId());
        if (loginStateEvent != null && UserMgr.getInstance().isLogged()) {
            LogUtils.i("Event NikoMessagePushManager onLoginEvent pushMessageBind");
            pushMessageBind();
        } else if (loginStateEvent != null && !UserMgr.getInstance().isLogged()
                && loginStateEvent.getLastUdbId() != -1) {
            LogUtils.i("Event NikoMessagePushManager onLoginEvent unBindMessagePush");
            unBindMessagePush(loginStateEvent.getLastUdbId());
        }
    }

    /**
     * Unbinds for the previous udb id whenever it is not -1, whatever the current login state.
     */
    @Subscribe
    public void onAutoLoginEvent(AutoLoginStateEvent autoLoginStateEvent) {
        LogManager.d(TAG, "islogged=%b,onAutoLoginEvent.getLastUdbId=%d",
                UserMgr.getInstance().isLogged(),
                autoLoginStateEvent.getLastUdbId());

        if (autoLoginStateEvent != null && autoLoginStateEvent.getLastUdbId() != -1) {
            LogUtils.i("Event NikoMessagePushManager onAutoLoginEvent");
            unBindMessagePush(autoLoginStateEvent.getLastUdbId());
        }
    }

    /**
     * Returns the live set rather than a copy; the messaging service adds ids to it directly.
     */
    public HashSet<String> getMessageIdHashSet() {
        return messageIdSet;
    }

    public void devicePushBind(final String token, final int sdkValue) {

    }

    /**
     * Saves the token only when it is non-empty. The current region code and app language id are
     * recorded every time, under "android_country_code_record".
     */
    private void initRegisterId() {
        token = FirebaseInstanceId.getInstance().getToken();
        LogManager.d(TAG, "Firebase token: " + token);
        if (!CommonUtil.isEmpty(token)) {
            SharedPreferenceManager.WriteStringPreferences("fireBaseToken",
                    "fireBaseToken", token);
        }
        SharedPreferenceManager.WriteStringPreferences("android_country_code_record",
                "country_code", UserRegionLanguageMgr.getRegionCode());
        SharedPreferenceManager.WriteStringPreferences("android_country_code_record",
                "language_LCID", UserRegionLanguageMgr.getAppLanguageId());
    }


    /**
     * Takes the class lock on every call and creates the instance lazily on the first call.
     */
    public static NikoMessagePushManager getInstance() {
        synchronized (NikoMessagePushManager.class) {
            if (sInstance == null) {
                sInstance = new NikoMessagePushManager();
            }
        }
        return sInstance;
    }

    /**
     * Returns without a request when lastUdbId is -1 or no register id exists. Otherwise it
     * unbinds using the current app language id and sdk value.
     */
    public void unBindMessagePush(Long lastUdbId) {
        mRegisterId = NikoPushMessageHelper.getPushDeviceRegisterId();
        if (lastUdbId == -1 || CommonUtil.isEmpty(mRegisterId)) {
            return;
        }
        languageId = UserRegionLanguageMgr.getAppLanguageId();
        sdkValue = NikoPushMessageHelper.getSdkValue();
        pushMessageUnBind(mRegisterId, sdkValue, languageId, lastUdbId);
    }


    /**
     * Any pending bind is cancelled first, even if the conditions below then fail and nothing new
     * is sent. A request needs a non-empty register id, a logged-in user and a udb id other than
     * -1. Success is ignored and errors are logged.
     */
    public void pushMessageBind() {
        if (mPushMessageBindDisposable != null) {
            mPushMessageBindDisposable.dispose();
        }
        registerToken = NikoPushMessageHelper.getPushDeviceRegisterId();
        sdkValue = NikoPushMessageHelper.getSdkValue();
        if (!TextUtils.isEmpty(registerToken) && UserMgr.getInstance().isLogged()
                && UserMgr.getInstance().getUserUdbId() != -1) {
            mPushMessageBindDisposable = PushMessageApi.pushMessageBind(registerToken, sdkValue, new NikoResponseListener<PushBindResponse>() {
                @Override
                public void onSuccess(int code, PushBindResponse data) {
                }

                @Override
                public void onError(int code, String errMsg) {
                    LogManager.e(TAG, errMsg);
                }
            });

        }
    }

    /**
     * Cancels any pending bind before sending the unbind. The unbind's own Disposable is not kept,
     * so release() cannot cancel it.
     */
    public void pushMessageUnBind(String realToken, int sdkValue, String lcid, final long lastUdbId) {
        if (mPushMessageBindDisposable != null) {
            mPushMessageBindDisposable.dispose();
        }
        PushMessageApi.pushMessageUnBind(realToken, sdkValue, lcid, lastUdbId,
                new NikoResponseListener<PushUnBindResponse>() {
                    @Override
                    public void onSuccess(int code, PushUnBindResponse data) {
                        KLog.info(TAG, "用户解绑-code=200");
                        // The "android_push_unBind_Exception" flag records the outcome: true after
                        // success and false after an error.
                        SharedPreferenceManager.WriteBooleanPreferences("android_push_old_topic_record",
                                "android_push_unBind_Exception", true);
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        SharedPreferenceManager.WriteBooleanPreferences("android_push_old_topic_record",
                                "android_push_unBind_Exception", false);
                    }
                });
    }

    /**
     * Binds the given udb id without checking login state, so only a non-empty register id is
     * required. It shares the bind Disposable, so it and pushMessageBind cancel each other's
     * pending request.
     */
    public void pushAnonymityMessageBind(long udbId) {
        if (mPushMessageBindDisposable != null) {
            mPushMessageBindDisposable.dispose();
        }
        registerToken = NikoPushMessageHelper.getPushDeviceRegisterId();
        sdkValue = NikoPushMessageHelper.getSdkValue();
        if (!TextUtils.isEmpty(registerToken)) {
            mPushMessageBindDisposable = PushMessageApi.pushAnonymityMessageBind(udbId, registerToken, sdkValue,
                    new NikoResponseListener<PushBindResponse>() {
                        @Override
                        public void onSuccess(int code, PushBindResponse data) {
                        }

                        @Override
                        public void onError(int code, String errMsg) {
                            LogManager.e(TAG, errMsg);
                        }
                    });

        }
    }

    public void pushMessageEventTopic() {
    }

    /**
     * Disposing the previous request means only the latest call's callbacks run. Results are only
     * logged and change no state.
     */
    public void officialSwitchStateChange(boolean isRemind,
                                          int oldLanguageId,
                                          String oldCountryCode) {

        if (mOfficialSwitchStateDisposable != null) {
            mOfficialSwitchStateDisposable.dispose();
        }
        mOfficialSwitchStateDisposable = PushMessageApi.officialSwitchState(isRemind, oldLanguageId, oldCountryCode,
                new NikoResponseListener<NikoChangePushSwitchStatusData>() {
                    @Override
                    public void onSuccess(int code, NikoChangePushSwitchStatusData data) {
                        KLog.info(TAG, "officialSwitchStateChange.code==200");
                    }


                    @Override
                    public void onError(int code, String errMsg) {
                        KLog.info(TAG, "officialSwitchStateChange:%s", errMsg);
                    }
                });
    }

    /**
     * Disposes both stored requests. EventBus registration and the message-id set are left as they
     * are.
     */
    public void release() {
        if (mOfficialSwitchStateDisposable != null) {
            mOfficialSwitchStateDisposable.dispose();
        }

        if (mPushMessageBindDisposable != null) {
            mPushMessageBindDisposable.dispose();
        }
    }

}
