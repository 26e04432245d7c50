/*
 * Keeps one shared push WebSocket connection to Constant.WEB_SOCKET_URL, logs in over it, keeps
 * topic subscriptions (room, language, country) alive and reports connection timing. connect()
 * subscribes to WebSocketFactory's status stream: an opened status triggers MessageSender.login(),
 * byte payloads go to MessageDispatcher, and stream errors schedule retryConnect(). When the login
 * response arrives through EventBus, onLogin2WebsocketSuccess re-registers subscriptions, starts
 * the heartbeat and posts a sticky WebSocketLoggedEvent. The listener callbacks
 * onInit/onOpen/onError feed dataTrack, which uses mStartTimestamp and mFirst to report either a
 * connect or a reconnect, and forward each event to the factory's other listeners. Failed
 * subscriptions are retried every 2 seconds through one shared disposable.
 */
package com.dallevex.niko.common.websocket;

import android.annotation.SuppressLint;

import com.duowan.Nimo.TLoginRsp;
import com.duowan.Nimo.TubeId;
import com.duowan.ark.util.KLog;
import com.duowan.wup.AppLoginData;
import com.dallevex.niko.base.utils.ApkChannelUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.common.event.NikoQaRegisterLanguageAndCountry;
import com.dallevex.niko.common.websocket.bean.WebSocketLoggedEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.monitor.NiMoWebSocketStatusCollector;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.Constant;
import huya.com.libcommon.websocket.WebSocketFactory;
import huya.com.libcommon.websocket.WebSocketInfo;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class PushNoticeUtil implements WebSocketFactory.WebSocketConnectErrorListener {

    private static final String TAG = "PushNoticeUtil";
    private static final String URL = Constant.WEB_SOCKET_URL;
    private static Singleton<PushNoticeUtil, Void> singleton = new Singleton<PushNoticeUtil, Void>() {
        @Override
        protected PushNoticeUtil newInstance(Void aVoid) {
            return new PushNoticeUtil();
        }
    };
    /**
     * Sender, heartbeat and user id are rebuilt together by init(), so the heartbeat always shares
     * the sender created with the same TubeId.
     */
    private MessageSender mMessageSender;
    private PushNoticeHeartbeat mPushNoticeHeartbeat;
    private TubeId mUserId;
    /**
     * Room to restore after each WebSocket login; 0 means none, which unSubscribe sets and
     * RegisterLanguageAndCountry checks.
     */
    private long mRoomId;
    private Disposable mLastDisposable;
    public boolean mIsWebSocketLogged;

    /**
     * Non-null while a 2-second reconnect timer is pending, which keeps repeated errors from
     * stacking timers.
     */
    private Disposable mRetryConnectDisposable;
    /**
     * One retry loop shared by all four subscribe methods: while one loop runs, a later failed
     * subscription of another kind starts no loop of its own.
     */
    private Disposable mSubscribeMessageDisposable;

    private MessageDispatcher mMessageDispatcher;

    //上次websocket是否为第一次打开
    private boolean mFirst = true;
    //上次socket连接的时间戳
    private long mStartTimestamp;
    /**
     * Stays "unknown" until the first status event of a connect() stream refreshes it from the
     * factory.
     */
    private String mIp = "unknown";

    private PushNoticeUtil() {
        init();
    }

    /**
     * Called from the constructor and again by refreshUserInfo, so each call registers with
     * EventBus and replaces sender, dispatcher and heartbeat with ones built from a freshly read
     * user identity.
     */
    private void init() {
        LogManager.d("PushNoticeUtil", "init");
        mUserId = initUserId();
        EventBusManager.register(this);
        mMessageSender = new MessageSender(URL, mUserId);
        mMessageDispatcher = new MessageDispatcher();
        mPushNoticeHeartbeat = new PushNoticeHeartbeat(mUserId, mMessageSender);
    }

    /**
     * Builds the identity sent at login with id type 1: a logged-in user supplies bizToken and
     * udbUserId, otherwise the anonymous login data does; if that is null too, token and user id
     * are left unset and only an error is logged. The UA has the form "adr&<version>&<channel>",
     * and country and language come from the current region settings.
     */
    public TubeId initUserId() {
        TubeId tubeId = new TubeId();
        tubeId.setIIdType(1);
        if (UserMgr.getInstance().isLogged()) {
            UserInfoBean userInfo = UserMgr.getInstance().getUserInfo();
            tubeId.setSToken(userInfo.bizToken);
            tubeId.setLUserid(userInfo.udbUserId);
        } else {
            AppLoginData appLoginData = UserMgr.getInstance().getAnonymityUserInfo();
            if (appLoginData != null) {
                tubeId.setSToken(appLoginData.biztoken);
                tubeId.setLUserid(appLoginData.uid);
                LogManager.d("PushNoticeUtil", "getAnonymityUserInfo response uid: "+appLoginData.uid);
            } else {
                LogManager.e("PushNoticeUtil", "getAnonymityUserInfo response is null.");
            }
        }
        tubeId.setSUA("adr&" + CommonViewUtil.getScreenMasterVersionName() + "&" + ApkChannelUtil.getAppChannel());
        tubeId.setSUDBVer("0.1");
        tubeId.setSCountry(UserRegionLanguageMgr.getRegionCode());
        tubeId.setSLang(UserRegionLanguageMgr.getAppLanguageId());
        return tubeId;
    }

    /**
     * Delegates to the Singleton holder, whose newInstance uses the private constructor.
     */
    public static PushNoticeUtil getInstance() {
        return singleton.getInstance(null);
    }

    public void refreshUserInfo() {
        init();
    }

    public void send(String message) {
        WebSocketFactory.getInstance().send(URL, message);
    }

    /**
     * Stops the heartbeat before closing the socket so no heartbeat is sent on a closing
     * connection.
     */
    public void close() {
        LogManager.d("PushNoticeUtil", "websocket close");
        mPushNoticeHeartbeat.stop();
        WebSocketFactory.getInstance().close(URL);
    }

    /**
     * Logs out the previous sender session and disposes the previous status subscription first, so
     * only one stream drives login and dispatch. mFirst is reset so the next dataTrack call
     * reports a connect, not a reconnect.
     */
    public void connect() {
        LogManager.d("PushNoticeUtil", "websocket connect mUserId: " + mUserId.lUserid);

        if (mMessageSender != null) {
            mMessageSender.logout();
            if (mLastDisposable != null) {
                mLastDisposable.dispose();
            }
        }

        mFirst = true;
        mLastDisposable = WebSocketFactory.getInstance().getWebSocketInfo(URL, this)
                .doOnNext(new Consumer<WebSocketInfo>() {
                    @Override
                    public void accept(WebSocketInfo webSocketInfo) throws Exception {
                        // Runs before the subscriber below, so the IP is current when callbacks
                        // reach dataTrack.
                        mIp = WebSocketFactory.getInstance().getIpAddress(URL);
                    }
                })
                .subscribe(new Consumer<WebSocketInfo>() {
                    @Override
                    public void accept(WebSocketInfo webSocketInfo) throws Exception {
                        switch (webSocketInfo.status) {
                            // Status 1, logged as the opened state, starts login; success arrives
                            // later as a TLoginRsp on EventBus.
                            case 1:
                                LogManager.d("PushNoticeUtil", "STATUS_OPENED--coming");
                                mMessageSender.login();
                                break;
                            case 2:
                                PushNoticeUtil.this.close();
                                break;
                            case 3:
                                break;
                            // Only status 5 carries a payload, and a null byteString is skipped
                            // rather than dispatched.
                            case 5:
                                if (webSocketInfo.byteString != null) {
                                    mMessageDispatcher.dispatchMessage(webSocketInfo.byteString);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        // Errors on the status stream end that subscription, so recovery depends
                        // on this scheduled reconnect.
                        PushNoticeUtil.this.retryConnect();
                    }
                });
    }

    @SuppressLint("RxSubscribeOnError")
    private void retryConnect() {//连接失败后，2秒后重试
        // A timer already pending makes this call a no-op, so a burst of errors gives one
        // reconnect.
        if (mRetryConnectDisposable == null) {
            mRetryConnectDisposable = Observable.timer(2, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // The field is cleared before reconnecting so a failure of the new
                            // connection can schedule another retry.
                            if (mRetryConnectDisposable != null && !mRetryConnectDisposable.isDisposed()) {
                                mRetryConnectDisposable.dispose();
                                mRetryConnectDisposable = null;
                            }

                            // close() stops the heartbeat and the old socket before connect()
                            // opens a fresh stream.
                            PushNoticeUtil.this.close();
                            PushNoticeUtil.this.connect();
                        }
                    });
        }
    }

    /**
     * Runs after each successful WebSocket login to restore state lost with the old connection:
     * the room subscription if mRoomId is non-zero, then language, country and
     * country-plus-language topics, all from the current region settings.
     */
    public void RegisterLanguageAndCountry() {
        if (mRoomId != 0L)
            subscribe(mRoomId);
        mMessageSender.subLangMessage(UserRegionLanguageMgr.getAppLanguageId());
        mMessageSender.subCountryMessage(UserRegionLanguageMgr.getRegionCode());
        mMessageSender.subCountryAndLanguageMessage(UserRegionLanguageMgr.getRegionCode(), UserRegionLanguageMgr.getAppLanguageId());

        //通知Qa重连成功
        mTestSubject.onNext(new NikoQaRegisterLanguageAndCountry(UserRegionLanguageMgr.getAppLanguageId(), UserRegionLanguageMgr.getRegionCode()));
    }

    // 此 Subject 仅用于 Qa 测试使用
    private final Subject<NikoQaRegisterLanguageAndCountry> mTestSubject = BehaviorSubject.create();

    /**
     * The subject is a BehaviorSubject, so a subscriber added after a login still receives the
     * most recent language and country pair.
     */
    public Subject<NikoQaRegisterLanguageAndCountry> getTestSubject() {
        return mTestSubject;
    }

    @SuppressLint("RxSubscribeOnError")
    public void subscribe(final long roomID) {
        mRoomId = roomID;
        if (!mMessageSender.subRoomMessage(roomID)) {
            LogManager.d(TAG, "订阅系统消息失败");
            if (mSubscribeMessageDisposable == null) {
                mSubscribeMessageDisposable = Observable.interval(2, TimeUnit.SECONDS, Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (mMessageSender.subRoomMessage(roomID)) {
                                    disposeSubscribeMessage();
                                }
                            }
                        });
            }
        } else {
            LogManager.d(TAG, "订阅系统消息成功");
        }
    }

    @SuppressLint("RxSubscribeOnError")
    public void subscribeLang(final String languageId) {
        if (!mMessageSender.subLangMessage(languageId)) {
            if (mSubscribeMessageDisposable == null) {
                mSubscribeMessageDisposable = Observable.interval(2, TimeUnit.SECONDS, Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (mMessageSender.subLangMessage(languageId)) {
                                    disposeSubscribeMessage();
                                }
                            }
                        });
            }
        }
    }

    @SuppressLint("RxSubscribeOnError")
    public void subscribeCountry(final String country) {
        if (!mMessageSender.subCountryMessage(country)) {
            if (mSubscribeMessageDisposable == null) {
                mSubscribeMessageDisposable = Observable.interval(2, TimeUnit.SECONDS, Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (mMessageSender.subCountryMessage(country)) {
                                    disposeSubscribeMessage();
                                }
                            }
                        });
            }
        }
    }

    @SuppressLint("RxSubscribeOnError")
    public void subCountryAndLanguageMessage(final String country, final String languageId) {
        if (!mMessageSender.subCountryAndLanguageMessage(country, languageId)) {
            if (mSubscribeMessageDisposable == null) {
                mSubscribeMessageDisposable = Observable.interval(2, TimeUnit.SECONDS, Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (mMessageSender.subCountryAndLanguageMessage(country, languageId)) {
                                    disposeSubscribeMessage();
                                }
                            }
                        });
            }
        }
    }

    public void unSubCountryAndLanguageMessage(final String country, final String languageId) {
        // Cancels whatever retry loop is pending, whichever method started it, so it cannot
        // re-subscribe after this unsubscribe.
        disposeSubscribeMessage();
        mMessageSender.unSubCountryAndLanguageMessage(country, languageId);
    }

    public void unSubscribeCountry(final String country) {
        disposeSubscribeMessage();
        mMessageSender.unSubCountryMessage(country);
    }

    public void unSubscribeLang(final String languageId) {
        disposeSubscribeMessage();
        mMessageSender.unSubLangMessage(languageId);
    }

    /**
     * Nulling the field lets a later failed subscription start a new loop.
     */
    private void disposeSubscribeMessage() {
        if (mSubscribeMessageDisposable != null && !mSubscribeMessageDisposable.isDisposed()) {
            mSubscribeMessageDisposable.dispose();
            mSubscribeMessageDisposable = null;
        }
    }

    public void unSubscribe(final long roomId) {
        disposeSubscribeMessage();
        mMessageSender.unSubRoomMessage(roomId);
        // Clearing the room id keeps RegisterLanguageAndCountry from re-subscribing it after the
        // next login.
        mRoomId = 0;
    }

    @Subscribe
    public void onLogin2WebsocketSuccess(TLoginRsp rsp) {
        LogManager.d(TAG, "登录到websocket成功");
        mIsWebSocketLogged = true;
        RegisterLanguageAndCountry();

        mPushNoticeHeartbeat.start();
        EventBusManager.postSticky(new WebSocketLoggedEvent());
    }

    @Override
    public void onInit() {
        // Start point for the cost time computed in dataTrack, e.g. init at 1000 ms and open at
        // 1350 ms gives 350 ms.
        mStartTimestamp = System.currentTimeMillis();
        List<WebSocketFactory.WebSocketConnectErrorListener> webSocketConnectErrorListeners = WebSocketFactory.getInstance().getWebSocketConnectErrorListenerList();
        if (webSocketConnectErrorListeners != null) {
            for (WebSocketFactory.WebSocketConnectErrorListener listener : webSocketConnectErrorListeners) {
                listener.onInit();
            }
        }
    }

    @Override
    public void onOpen() {
        // Result "0" with an empty error type marks a successful open.
        dataTrack("0", "");
        List<WebSocketFactory.WebSocketConnectErrorListener> webSocketConnectErrorListeners = WebSocketFactory.getInstance().getWebSocketConnectErrorListenerList();
        if (webSocketConnectErrorListeners != null) {
            for (WebSocketFactory.WebSocketConnectErrorListener listener : webSocketConnectErrorListeners) {
                listener.onOpen();
            }
        }
    }

    @Override
    public void onClosed() {
        // After a close the next report counts as a first connect again, and the login flag is
        // dropped until a new TLoginRsp arrives.
        mFirst = true;
        mIsWebSocketLogged = false;
        List<WebSocketFactory.WebSocketConnectErrorListener> webSocketConnectErrorListeners = WebSocketFactory.getInstance().getWebSocketConnectErrorListenerList();
        if (webSocketConnectErrorListeners != null) {
            for (WebSocketFactory.WebSocketConnectErrorListener listener : webSocketConnectErrorListeners) {
                listener.onClosed();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        KLog.info("WebSocket连接失败:" + throwable.getMessage());

        // Result codes by exception class: SocketTimeoutException gives "1", UnknownHostException
        // gives "2", any other gives "3"; the class name goes along, e.g.
        // "java.net.UnknownHostException".
        String errorName = "";
        if (throwable != null) {
            errorName = throwable.getClass().getName();
        }
        if (throwable instanceof SocketTimeoutException) {
            dataTrack("1", errorName);
        } else if (throwable instanceof UnknownHostException) {
            dataTrack("2", errorName);
        } else {
            dataTrack("3", errorName);
        }
        List<WebSocketFactory.WebSocketConnectErrorListener> webSocketConnectErrorListeners = WebSocketFactory.getInstance().getWebSocketConnectErrorListenerList();
        if (webSocketConnectErrorListeners != null) {
            for (WebSocketFactory.WebSocketConnectErrorListener listener : webSocketConnectErrorListeners) {
                listener.onError(throwable);
            }
        }
        // The flag is cleared after the listeners run, so during their callbacks it still shows
        // the state before the error.
        mIsWebSocketLogged = false;
    }

    /**
     * First report after connect() or onClosed() goes to reportConnect, later ones to
     * reportReconnect; e.g. open reports a connect with "0", and a later error on that connection
     * reports a reconnect. The user id is sent as 0 when no user is logged in.
     */
    private void dataTrack(String result, String errorType) {
        long costTime = System.currentTimeMillis() - mStartTimestamp;
        NiMoWebSocketStatusCollector niMoWebSocketStatusCollector = NikoMonitorManager.getInstance().getNiMoWebSocketStatusCollector();
        if (mFirst) {
            niMoWebSocketStatusCollector.reportConnect(costTime,
                    mIp,
                    WebSocketFactory.getInstance().getPort(URL),
                    String.valueOf(LivingRoomManager.getInstance().getRoomId()),
                    String.valueOf(UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserUdbId() : 0),
                    result, errorType);
        } else {
            niMoWebSocketStatusCollector.reportReconnect(costTime,
                    mIp,
                    WebSocketFactory.getInstance().getPort(URL),
                    String.valueOf(LivingRoomManager.getInstance().getRoomId()),
                    String.valueOf(UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserUdbId() : 0),
                    result, errorType);
        }
        // Cleared after reporting, so only the first outcome per connection cycle counts as a
        // connect.
        mFirst = false;
        LogManager.d(TAG, "mFirst:" + mFirst + ",result:" + result + ",ip:" + mIp + ",port:" + WebSocketFactory.getInstance().getPort(URL) + ",time:" + (System.currentTimeMillis() - mStartTimestamp));
    }
}
