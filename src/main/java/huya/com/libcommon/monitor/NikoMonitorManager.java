/*
 * Sets up the monitor SDK once and owns one instance of each metric collector, handing them out
 * through getters. The lazily built singleton runs init, which configures the SDK with a user-info
 * callback and then creates every collector. A shared UserId carries uid, token, UA string and
 * guid to the SDK. The callback refreshes most of these from UserMgr, while login events and
 * setSGuid write to it directly. startMonitor and stopMonitor add and remove the instance as an
 * event subscriber, so those login events can arrive.
 */
package huya.com.libcommon.monitor;

import android.os.Build;

import com.duowan.ark.ArkUtils;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.core.UserInfoProvider;
import com.duowan.monitor.jce.UserId;
import com.duowan.wup.AppLoginData;
import com.dallevex.niko.base.utils.ApkChannelUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.env.NikoEnv;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.monitor.event.AnonymityLoginEvent;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.udb.event.LoginStateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoMonitorManager {

    /**
     * App id and the two endpoints handed to the SDK config in init.
     */
    private static final String APPID = "YOUR_APP_ID";
    private static final String REPORTURL = "https://stat.example";
    private static final String CONFIG_URL = "https://config.example/";
    private static final String TAG = "NikoMonitorManager";

    /**
     * Each collector is created once in init. Its getter returns that same object for the life of
     * the manager.
     */
    private NikoAppLaunchCollector mNikoAppLaunchCollector;
    private NiMoWebSocketStatusCollector mNiMoWebSocketStatusCollector;
    private NikoSendGiftCollector mNikoSendGiftCollector;
    private NikoFollowCollector mNikoFollowCollector;
    private NikoGetLivingRoomInfoCollector mNikoGetLivingRoomInfoCollector;
    private NikoStartLiveCollector mNikoStartLiveCollector;
    private NikoGetPushUrlCollector mNikoGetPushUrlCollector;
    private NikoGetLocationCollector mNikoGetLocationCollector;

    private NikoVideoPullPercentCollector mNikoVideoPullPercentCollector;
    private NikoVideoQualityCollector mNikoVideoQualityCollector;
    private NikoGlideLoadCollector mNikoGlideLoadCollector;
    private NikoVideoVodCollector mNikoVideoVodCollector;
    private NikoQualityBeginLiveCollector mNikoQualityBeginLiveCollector;
    private NikoSendSmsCollector mNikoSendSmsCollector;

    private NikoErrorReporter mNikoErrorReporter;
    private NikoLoginDurationCollector mNikoLoginDurationCollector;
    private NikoThirdLoginCollector mNikoThirdLoginCollector;
    private NikoListPageCollector mNikoListPageCollector;
    private NikoFragmentCollector mNikoFragmentCollector;
    private NikoPushMessageCollector mPushMessageCollector;

    private NikoCountryCollector mCountryCollector;



    /**
     * Set on the first getInstance call and never cleared.
     */
    private static NikoMonitorManager sInstance = null;

    /**
     * One mutable record shared by the SDK callback, the login-event handlers and setSGuid. The
     * callback hands this same object to the SDK each time it is asked.
     */
    private final UserId userId = new UserId();

    private NikoMonitorManager() {
        init();
    }

    /**
     * Takes the class lock on every call. The constructor, and with it SDK initialisation,
     * therefore runs at most once, even when first calls happen concurrently.
     */
    public static NikoMonitorManager getInstance() {
        synchronized (NikoMonitorManager.class) {
            if (sInstance == null) {
                sInstance = new NikoMonitorManager();
            }
        }
        return sInstance;
    }

    private void init() {
        // Each call rereads uid and token from UserMgr and rebuilds the UA string. Values written
        // by the event handlers therefore last only until the SDK next asks. The guid is not
        // touched here, so the value from setSGuid stays.
        UserInfoProvider userInfoProvider = new UserInfoProvider() {
            @Override
            public UserId getUserId() {
                userId.setLUid(UserMgr.getInstance().getUserUdbId());
                userId.setSToken(UserMgr.getInstance().getBizToken());
                // The UA is a platform prefix, the version name and the channel. A test prefix is
                // used outside the official environment.
                if (!NikoEnv.isOfficial()) {
                    userId.setSHuYaUA("adr_test&" + CommonViewUtil.getScreenMasterVersionName()
                            + "&&" + ApkChannelUtil.getAppChannel());
                } else {
                    userId.setSHuYaUA("adr&" + CommonViewUtil.getScreenMasterVersionName()
                            + "&&" + ApkChannelUtil.getAppChannel());
                }
                return userId;
            }
        };
        // SDK setup comes first, using the application context and the callback above. The
        // collectors are built only after it.
        MonitorSDK.MonitorConfig config = new MonitorSDK.MonitorConfig(CommonApplication.getContext(),
                APPID, CONFIG_URL, REPORTURL, userInfoProvider);
        MonitorSDK.init(config);

        mNikoAppLaunchCollector = new NikoAppLaunchCollector();
        mNiMoWebSocketStatusCollector = new NiMoWebSocketStatusCollector();
        mNikoSendGiftCollector = new NikoSendGiftCollector();
        mNikoFollowCollector = new NikoFollowCollector();
        mNikoGetLivingRoomInfoCollector = new NikoGetLivingRoomInfoCollector();
        mNikoStartLiveCollector = new NikoStartLiveCollector();
        mNikoGetPushUrlCollector = new NikoGetPushUrlCollector();
        mNikoGetLocationCollector = new NikoGetLocationCollector();

        mNikoVideoPullPercentCollector = new NikoVideoPullPercentCollector();
        mNikoVideoQualityCollector = new NikoVideoQualityCollector();
        mNikoGlideLoadCollector = new NikoGlideLoadCollector();
        mNikoVideoVodCollector = new NikoVideoVodCollector();
        mNikoQualityBeginLiveCollector = new NikoQualityBeginLiveCollector();
        mNikoSendSmsCollector = new NikoSendSmsCollector();
        mNikoListPageCollector = new NikoListPageCollector();
        mNikoFragmentCollector = new NikoFragmentCollector();
        mNikoLoginDurationCollector = new NikoLoginDurationCollector();

        mNikoErrorReporter = new NikoErrorReporter();

        mNikoThirdLoginCollector = new NikoThirdLoginCollector();

        mPushMessageCollector = new NikoPushMessageCollector();
        mCountryCollector = new NikoCountryCollector();

    }

    /**
     * Stored on the shared UserId. The SDK callback leaves this field alone, so the value persists
     * across callback calls.
     */
    public void setSGuid(String sGuid) {
        userId.setSGuid(sGuid);
    }


    /**
     * Runs on the posting thread while the manager is registered. A null event or null data
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void initUserInfo(LoginStateEvent event) {
        LogManager.d(TAG, "initUserInfo");
        if (null != event) {
            UserInfoBean loginData = event.getData();
            if (null != loginData) {
                LogManager.d(TAG, userId.getLUid() + "");
                userId.setLUid(loginData.udbUserId);
                userId.setSToken(loginData.bizToken);
                // Unlike the callback, this UA uses the OS SDK level and a fixed channel string.
                // The callback replaces it on its next call.
                if (!NikoEnv.isOfficial()) {
                    userId.setSHuYaUA("adr_test&" + Build.VERSION.SDK_INT + "&&" + "teee");
                } else {
                    userId.setSHuYaUA("adr&" + Build.VERSION.SDK_INT + "&&" + "teee");
                }

            }
        }
    }


    /**
     * Sets uid and token from an anonymous login and leaves the UA as it was.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void initAnonymityUserInfo(AnonymityLoginEvent event) {
        LogManager.d(TAG, "initAnonymityUserInfo");
        if (null != event) {
            AppLoginData loginData = event.getData();
            if (null != loginData) {
                userId.setLUid(loginData.uid);
                userId.setSToken(loginData.biztoken);
            }
        }
    }

    public void startMonitor() {
        EventBusManager.register(this);
        ArkUtils.register(this);
    }

    /**
     * Undoes startMonitor. The collectors and the SDK setup stay in place.
     */
    public void stopMonitor() {
        EventBusManager.unregister(this);
        ArkUtils.unregister(this);
    }

    /**
     * Like the getters below, this returns an instance assigned in init. Since the constructor
     * runs init and nothing reassigns these fields, none is null once the manager exists.
     */
    public NikoAppLaunchCollector getNikoAppLaunchCollector() {
        return mNikoAppLaunchCollector;
    }

    public NiMoWebSocketStatusCollector getNiMoWebSocketStatusCollector() {
        return mNiMoWebSocketStatusCollector;
    }

    public NikoSendGiftCollector getNikoSendGiftCollector() {
        return mNikoSendGiftCollector;
    }

    public NikoFollowCollector getNikoFollowCollector() {
        return mNikoFollowCollector;
    }

    public NikoGetLivingRoomInfoCollector getNikoGetLivingRoomInfoCollector() {
        return mNikoGetLivingRoomInfoCollector;
    }

    public NikoStartLiveCollector getNikoStartLiveCollector() {
        return mNikoStartLiveCollector;
    }

    public NikoGetPushUrlCollector getNikoGetPushUrlCollector() {
        return mNikoGetPushUrlCollector;
    }

    public NikoGetLocationCollector getNikoGetLocationCollector() {
        return mNikoGetLocationCollector;
    }

    public NikoVideoPullPercentCollector getNikoVideoPullPercentCollector() {
        return mNikoVideoPullPercentCollector;
    }

    public NikoVideoQualityCollector getNikoVideoQualityCollector() {
        return mNikoVideoQualityCollector;
    }

    public NikoGlideLoadCollector getNikoGlideLoadCollector() {
        return mNikoGlideLoadCollector;
    }

    public NikoVideoVodCollector getNikoVideoVodCollector() {
        return mNikoVideoVodCollector;
    }

    public NikoQualityBeginLiveCollector getNikoQualityBeginLiveCollector() {
        return mNikoQualityBeginLiveCollector;
    }

    public NikoErrorReporter getNikoErrorReporter() {
        return mNikoErrorReporter;
    }

    public NikoLoginDurationCollector getNikoLoginDurationCollector() {
        return mNikoLoginDurationCollector;
    }

    public NikoSendSmsCollector getNikoSendSmsCollector() {
        return mNikoSendSmsCollector;
    }

    public NikoThirdLoginCollector getNikoThirdLoginCollector() {
        return mNikoThirdLoginCollector;
    }

    public NikoListPageCollector getNikoListPageCollector() {
        return mNikoListPageCollector;
    }

    public NikoFragmentCollector getNikoFragmentCollector() {
        return mNikoFragmentCollector;
    }

    public NikoPushMessageCollector getPushMessageCollector() {
        return mPushMessageCollector;
    }

    public NikoCountryCollector getCountryCollector() {
        return mCountryCollector;
    }



}
