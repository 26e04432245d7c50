/*
 * Turns app-scheme URIs into screen launches. launchUri cancels any pending work from the previous
 * link, stores the new URI in mUri, checks the scheme and hands off by the last path segment to
 * one process* handler. Handlers read their query parameters from mUri. Many of them wait on the
 * user manager's logging-state stream: a logged-in user is sent straight to the target, while
 * anyone else is sent to LoginActivity with a subject id, and a second subscription opens the
 * target once a login reports that id. The live-room and campaign handlers fetch data first and
 * drop the jump when isLimitJump reports true. Outcomes go to an optional OnLaunchUriListener, and
 * getPushMsgCollectType sorts a URL into a push-statistics bucket without launching anything.
 */
package com.dallevex.niko.homepage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.IMMsgPullNotify;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.PvpUser;
import com.duowan.Show.UserId;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.agelimit.AgeLimitManager;
import com.dallevex.niko.anchor_center.NikoAnchorCenterActivity;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.common.event.NikoImShowMessageListOfSessionEvent;
import com.dallevex.niko.common.update.event.UpdateAppEvent;
import com.dallevex.niko.common.utils.ActivityUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.dynamic.activity.NikoDynamicDetailActivity;
import com.dallevex.niko.explore.activity.NikoAreaRoomListActivity;
import com.dallevex.niko.explore.activity.NikoWatchRecordDetailActivity;
import com.dallevex.niko.homepage.data.bean.NikoCampaignBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.im.activity.IMCommentMeListActivity;
import com.dallevex.niko.im.activity.IMFollowMeListActivity;
import com.dallevex.niko.im.activity.IMPraiseMeListActivity;
import com.dallevex.niko.im.activity.IMSeenMeListActivity;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.NikoLivingRoomListModelManager;
import com.dallevex.niko.material_page.activity.NikoMaterialRecommendActivity;
import com.dallevex.niko.material_page.api.NikoMaterialRecommendApi;
import com.dallevex.niko.multimedia_chat.manager.bean.NikoPushCallInfo;
import com.dallevex.niko.payment.charge.ui.activity.UserAccountActivity;
import com.dallevex.niko.realcert.NikoRealCertificationActivity;
import com.dallevex.niko.search.niko.ui.NikoSearchActivity;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;
import com.dallevex.niko.usersystem.activity.NikoQaDebugActivity;
import com.dallevex.niko.usersystem.activity.NikoRankActivity;
import com.dallevex.niko.usersystem.activity.NikoUserLevelActivity;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.manager.NikoDeviceFollowMgr;
import com.dallevex.niko.usersystem.model.impl.NikoSignContractModel;
import com.dallevex.niko.videolist.NikoMaterialVideoListActivity;
import com.dallevex.niko.videolist.NikoVideoListModel;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.manager.normalmanager.BaseAppManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * One instance is shared through getInstance, so mUri and every disposable always belong to the
 * most recent launchUri call, and a callback still pending from an earlier link reads the newer
 * URI.
 */
public class DeepLinkDispatcher {

    /**
     * The type constants are compared with the trimmed last path segment in launchUri. Some of
     * them are also used as Bundle boolean keys for the home screen.
     */
    public static final String MATERIAL_RECOMMEND = "material_recommend";
    public static final String WEB_BROWSER_TYPE = "web_browser";
    public static final String INNER_BROWSER_TYPE = "inner_browser";
    public static final String LIVING_ROOM_TYPE = "living_room";
    public static final String MESSAGE_CENTER = "message_center";
    /**
     * This query key is read by disposeDLJumpType. Its only acted-on value is "ignore_age".
     */
    private static final String DL_JUMP_TYPE = "jumptype";

    /* 必传参数 */
    private static final String ROOM_ID_KEY = "room_id";
    /**
     * Both room_id and anchor_id must be present, as non-null strings, before a living-room link
     * is handled at all.
     */
    private static final String ANCHOR_ID_KEY = "anchor_id";
    /**
     * Matched in launchUri and in getPushMsgCollectType. It needs no query parameters.
     */
    public static final String UPGRADE = "upgrade";
    /**
     * Both the external and the inner browser handlers read the target address from this one key.
     */
    private static final String URL_ID_KEY = "url";
    /**
     * Log tag shared by every KLog call in this class.
     */
    private static final String TAG = "DeepLinkDispatcher";
    /**
     * Set lazily on the first getInstance call and never replaced afterward.
     */
    private static DeepLinkDispatcher sInstance;
    //开播参数
    public static final String START_LIVE = "start_live";
    //用户端IM消息中心
    public static final String IM_MESSAGE = "immsgcenter";
    //钱包
    public static final String WALLET = "wallet";
    //用户等级
    public static final String USER_LEVEL = "userlevel";
    //签约
    public static final String SIGN_CONTRACT = "sign_contract";
    //搜索
    public static final String SEARCH_TYPE = "search";
    //首页-附近入口
    public static final String MAIN_NEARBY = "main_nearby";
    //首页-发现入口
    public static final String MAIN = "main";
    //首页-广场入口
    public static final String MAIN_EXPLORE = "main_explore";
    //首页-语音入口
    public static final String MAIN_AUDIO = "main_audio";
    //首页-附近入口2
    public static final String NEARBY = "nearby";
    //首页-附近-发现Tab
    public static final String NEARBY_DISCOVERY = "nearby_discovery";
    //首页-附近-关注Tab
    public static final String NEARBY_FOLLOW = "nearby_follow";
    //首页-附近-最近Tab
    public static final String NEARBY_HOME = "nearby_home";
    //首页-消息
    public static final String MESSAGE = "message";
    //我的
    public static final String MINE = "mine";
    //消息详情
    public static final String MESSAGE_DETAIL = "message_detail";
    /**
     * Used only by getPushMsgCollectType, to split living-room links between return values 2 and
     * 3.
     */
    public static final String MESSAGE_TYPE = "message_type";
    /**
     * Parsed as a long in doImMessage and used as the conversation id. A missing value makes that
     * method return at once.
     */
    private static final String IM_MESSAGE_SUID = "suid";
    /**
     * A non-empty country_code together with a non-empty start_live_time is what enables the
     * transfer lookup in processLivingRoomType.
     */
    private static final String COUNTRY_CODE = "country_code";
    private static final String SEARCH_KEY_KEY = "search_key";
    /**
     * Read by doMessageCenter. An absent value becomes -2 before the conversation lookup.
     */
    private static final String SESSION_ID = "sessionId";
    /**
     * Parsed as an int in doMessageDetail. Only the values 4 to 7 open a screen.
     */
    private static final String TYPE_KEY = "type";
    /**
     * The user id for person_detail links, parsed with Long.valueOf.
     */
    private static final String UID_KEY = "uid";
    /**
     * Path segment for the area room list. Its query key is PARAM_EXPLORE_COUNTRY_ID, not this
     * constant.
     */
    private static final String COUNTRY = "country";
    /**
     * Read by doRealCertification. Values outside 1..2 are ignored.
     */
    private static final String STATUS_KEY = "status";
    /**
     * Path segment that routes to processPersonDetailType, which requires a login.
     */
    private static final String PERSON_DETAIL = "person_detail";
    /**
     * Country id for the area room list. It is passed on as a string and never parsed.
     */
    private static final String PARAM_EXPLORE_COUNTRY_ID = "id";
    /**
     * Path segment for the watch-record screen. This route needs neither parameters nor a login.
     */
    private static final String HISTORY = "history";
    /**
     * Path segment for real certification, used together with STATUS_KEY.
     */
    private static final String REAL_CERTIFICATION = "real_certification";
    /**
     * Path segment for the rank screen, which requires a login.
     */
    private static final String NATION_RANK = "nation_rank";
    /**
     * Path segment for the anchor center screen, which requires a login.
     */
    private static final String ANCHOR_CENTER = "anchor_center";
    /**
     * Path segment for moment detail, used together with PARAM_MOMENT_ID.
     */
    private static final String DYNAMIC_DETAIL = "dynamic_detail";
    /**
     * Moment id for dynamic_detail links. A non-numeric value is logged and ignored.
     */
    private static final String PARAM_MOMENT_ID = "moment_id";
    /**
     * Path segment for user detail. Unlike person_detail, it takes its id from UDB_USER_ID_KEY.
     */
    private static final String USER_DETAIL = "user_detail";
    /**
     * Shared by video_call, where it becomes the inviter's uid, and user_detail, where it becomes
     * the profile id.
     */
    private static final String UDB_USER_ID_KEY = "udbuserid";
    /**
     * In video_call links this value is stored in the inviter's lRoomId field.
     */
    private static final String YOME_ID = "yomeid";
    /**
     * Compared against the current epoch time in seconds. A difference above the configured
     * threshold triggers the transfer request.
     */
    private static final String START_LIVE_TIME = "start_live_time";
    /**
     * Copied as-is into the inviter's name for video_call links.
     */
    private static final String NICKNAME = "nickname";
    /**
     * A value of 2 marks a video call as a video chat. Any other number gives false, and a missing
     * value makes the handler fail.
     */
    private static final String PVPTYPE = "pvptype";
    /**
     * Parsed as a long into the call info's channelId.
     */
    private static final String CHANNEL_ID = "channel_id";
    /**
     * Path segment for an incoming call link. The handler opens the home screen with the call info
     * attached.
     */
    public static final String VIDEO_CALL = "video_call";
    /**
     * Path segment for the material video list. Its handler takes no listener.
     */
    private static final String MATERIAL_VIDEO_LIST = "material_video_list";
    /**
     * Label id for the material video list. A missing value falls back to 0.
     */
    private static final String MATERIAL_VIDEO_LIST_LABEL_ID = "label_id";
    /**
     * Number of videos requested for the material video list. A missing value falls back to 10.
     */
    private static final String MATERIAL_VIDEO_LIST_NUM = "num";
    /**
     * Top id for the material video list. A missing value falls back to 0.
     */
    private static final String MATERIAL_VIDEO_LIST_TOP_ID = "top_id";
    /**
     * {"jumptype":"campaign","campaign_id":"459"}
     * 营销→素材列表
     */
    public static final String CAMPAIGN = "campaign";
    /**
     * Required for campaign links. A missing value returns false, and a non-numeric value is
     * caught and also returns false.
     */
    private static final String CAMPAIGN_ID = "campaign_id";

    /**
     * Shared by the campaign, material-recommend and video-list handlers. Only the campaign
     * handler tests it, against "1".
     */
    private static final String DEVICE_FOLLOW = "device_follow";

    /**
     * Parsed with Long.parseLong in processMaterialRecommend. An empty value is reported as a
     * failure instead.
     */
    private static final String KEY_TABTYPE = "tabType";

    // deeplink跳转开播的标记
    private static final int SUBJECT_START_LIVE = 1;
    /**
     * The subject ids go to LoginActivity as target_subject_id and are compared in the matching
     * do*Subject consumer. Each route needs its own value, or one login would open another route's
     * screen.
     */
    private static final int SUBJECT_MESSAGE_CENTER = 2;
    private static final int SUBJECT_IM_MESSAGE = 3;
    private static final int SUBJECT_WALLET = 4;
    private static final int SUBJECT_USER_LEVEL = 5;
    private static final int SUBJECT_SIGN_CONTRACT = 6;
    private static final int SUBJECT_MESSAGE = 7;
    private static final int SUBJECT_MESSAGE_DETAIL = 8;
    private static final int SUBJECT_PERSON_DETAIL = 9;
    private static final int SUBJECT_REAL_CERTIFICATION = 10;
    private static final int SUBJECT_EXPLORE_RANK = 11;
    private static final int SUBJECT_ANCHOR_CENTER = 12;
    private static final int SUBJECT_DYNAMIC_DETAIL = 13;
    private static final int SUBJECT_USER_DETAIL = 14;
    /**
     * Written at the start of every launchUri call. The do* methods and async callbacks read it
     * later, so they always see the latest link.
     */
    private Uri mUri;
    /**
     * Subscription to the user manager's logging-state stream for the route being handled.
     * Replaced on each login-gated link and disposed by doDispose.
     */
    private Disposable mAutoLoginDisposable;
    /**
     * Subscription that waits for LoginActivity to report a subject id. It lives until the next
     * launchUri call disposes it.
     */
    private Disposable mUserLoginDisposable;
    /**
     * Campaign fetch chain. It is disposed both by doDispose and on entry to processCampaign.
     */
    private Disposable mCampaignDisposable;
    /**
     * Set by processCampaign from the "first" query value, even when that link later fails for a
     * missing campaign id.
     */
    private boolean isTestFirstIn;

    /**
     * Pending transfer-room request. Disposing it means a late response can no longer open a room.
     */
    private Disposable mLivingRoomTransferLinkDisposable;

    /**
     * Private, so instances come only from getInstance.
     */
    private DeepLinkDispatcher() {

    }

    /**
     * Lazy creation with no locking, which assumes every call is made on one thread.
     */
    public static DeepLinkDispatcher getInstance() {
        if (sInstance == null) {
            sInstance = new DeepLinkDispatcher();
        }
        return sInstance;
    }

    /**
     * Reports the "first" flag of the last campaign link. It stays false until a campaign link is
     * processed.
     */
    public boolean isTestFirstIn() {
        return isTestFirstIn;
    }

    /**
     * Convenience overload with no extras, no intent flags and no listener.
     */
    public boolean launchUri(@NonNull Uri uri, Context context) {
        return launchUri(uri, context, null, 0);
    }

    /**
     * Convenience overload that forwards the caller's extras with intent flags 0.
     */
    public boolean launchUri(@NonNull Uri uri, Context context, Bundle bundle) {
        return launchUri(uri, context, bundle, 0);
    }

    /**
     * Convenience overload without a listener, so outcomes are visible only through the return
     * value.
     */
    public boolean launchUri(@NonNull Uri uri, Context context, Bundle bundle, int flag) {
        return launchUri(uri, context, bundle, flag, null);
    }

    /**
     * Returns true once a handler has launched a screen or started async work, so true does not
     * mean the target opened. The final outcome reaches the listener, often later on the main
     * thread. Some routes return true after reporting a failure, and video list links report
     * nothing at all.
     */
    public boolean launchUri(@NonNull Uri uri, Context context, Bundle bundle, int flag, OnLaunchUriListener listener) {
        // Cancels the previous link's subscriptions first, so a login or network result from an
        // older link cannot open its screen after this one.
        doDispose();
        // Stored before the scheme check, so even a rejected URI replaces the one pending
        // callbacks will read.
        mUri = uri;
        String scheme = uri.getScheme();
        // The comparison is exact and case-sensitive, and a URI with no scheme is rejected the
        // same way.
        if (!"yomelive".equals(scheme)) {
            notifyListenerFailure(listener, "scheme不正确");
            return false;
        }

        NikoTrackerManager.getInstance().onEvent(EventEnum.DEEPLINK_START_UP, "uri", uri.toString());
        KLog.info(TAG, "DefferDeepLinkManager DEEPLINK_START_UP:" + uri.toString());

        // Only the last path segment picks the route, so earlier segments and the host are
        // ignored. A segment of "living_room " is trimmed to "living_room".
        String jumpType = uri.getLastPathSegment();
        if (jumpType != null) {
            jumpType = jumpType.trim();
        }

        // A null segment matches no branch and ends up in the "jumpType不存在" failure below.
        if (LIVING_ROOM_TYPE.equals(jumpType)) {
            return processLivingRoomType(context, bundle, flag, listener);
        } else if (START_LIVE.equals(jumpType)) {
            return processStartLive(context, bundle, flag, listener);
        } else if (WEB_BROWSER_TYPE.equals(jumpType)) {
            return processWebBrowserType(context, bundle, flag, listener);
        } else if (INNER_BROWSER_TYPE.equals(jumpType)) {
            return processInnerBrowserType(context, listener);
        } else if (MESSAGE_CENTER.equals(jumpType)) {
            return processMessageCenterType(context, bundle, flag, listener);
        } else if (IM_MESSAGE.equals(jumpType)) {
            return processImMessageType(context, bundle, flag, listener);
        } else if (MATERIAL_RECOMMEND.equals(jumpType)) {
            return processMaterialRecommend(context, listener);
        } else if (WALLET.equals(jumpType)) {
            return processWalletType(context, bundle, flag, listener);
        } else if (USER_LEVEL.equals(jumpType)) {
            return processUserLevelType(context, bundle, flag, listener);
        } else if (SIGN_CONTRACT.equals(jumpType)) {
            return processSignContractType(context, bundle, flag, listener);
        } else if (SEARCH_TYPE.equals(jumpType)) {
            return processSearchType(context, bundle, flag, listener);
        } else if (MAIN_NEARBY.equals(jumpType)) {
            return processMainNearByType(context, bundle, flag, listener);
        } else if (MAIN.equals(jumpType)) {
            return processMainType(context, bundle, flag, listener);
        } else if (MAIN_EXPLORE.equals(jumpType)) {
            return processMainExploreType(context, bundle, flag, listener);
        } else if (MAIN_AUDIO.equals(jumpType)) {
            return processMainAudioType(context, bundle, flag, listener);
        } else if (NEARBY.equals(jumpType)) {
            return processNearByType(context, bundle, flag, listener);
        } else if (NEARBY_DISCOVERY.equals(jumpType)) {
            return processNearByDiscoveryType(context, bundle, flag, listener);
        } else if (NEARBY_FOLLOW.equals(jumpType)) {
            return processNearByFollowType(context, bundle, flag, listener);
        } else if (NEARBY_HOME.equals(jumpType)) {
            return processNearByHomeType(context, bundle, flag, listener);
        } else if (MESSAGE.equals(jumpType)) {
            return processMessageType(context, bundle, flag, listener);
        } else if (MINE.equals(jumpType)) {
            return processMineType(context, bundle, flag, listener);
        } else if (MESSAGE_DETAIL.equals(jumpType)) {
            return processMessageDetailType(context, bundle, flag, listener);
        } else if (PERSON_DETAIL.equals(jumpType)) {
            return processPersonDetailType(context, bundle, flag, listener);
        } else if (COUNTRY.equals(jumpType)) {
            return processCountryType(context, listener);
        } else if (HISTORY.equals(jumpType)) {
            return processHistoryType(context, listener);
        } else if (REAL_CERTIFICATION.equals(jumpType)) {
            return processRealCertificationType(context, bundle, flag, listener);
        } else if (NATION_RANK.equals(jumpType)) {
            return processExploreRank(context, bundle, flag, listener);
        } else if (ANCHOR_CENTER.equals(jumpType)) {
            return processAnchorCenterType(context, bundle, flag, listener);
        } else if (DYNAMIC_DETAIL.equals(jumpType)) {
            return processDynamicDetailType(context, bundle, flag, listener);
        } else if (USER_DETAIL.equals(jumpType)) {
            return processUserDetailType(context, bundle, flag, listener);
        } else if (VIDEO_CALL.equals(jumpType)) {
            return processVideoCallType(context, bundle, flag, listener);
        } else if (CAMPAIGN.equals(jumpType)) {
            return processCampaign(context, bundle, flag, listener);
        } else if (UPGRADE.equals(jumpType)) {
            // Upgrade works only when NikoHomeActivity is the tail element of the app manager's
            // activity stack. There the event is posted for the home screen to handle.
            if (BaseAppManager.getInstance().getTailElement() instanceof NikoHomeActivity) {
                EventBusManager.post(new UpdateAppEvent(7, true));
                notifyListenerSuccess(listener);
                return true;
            } else {
                notifyListenerFailure(listener, "NikoHomeActivity不存在");
                return false;
            }
        } else if (MATERIAL_VIDEO_LIST.equals(jumpType)) {
            // The listener is not passed here, so this route never calls onSuccess or onFailure.
            return processMaterialVideoList(context, bundle, flag);
        }

        // Reached for unknown or null segments. The return value and the listener both report the
        // failure.
        notifyListenerFailure(listener, "jumpType不存在");
        return false;
    }

    /**
     * The two login subscriptions are set to null after disposal, while the campaign and transfer
     * fields keep their disposed objects. A disposed subscription delivers nothing further either
     * way.
     */
    private void doDispose() {
        if (mAutoLoginDisposable != null && !mAutoLoginDisposable.isDisposed()) {
            mAutoLoginDisposable.dispose();
            mAutoLoginDisposable = null;
        }

        if (mUserLoginDisposable != null && !mUserLoginDisposable.isDisposed()) {
            mUserLoginDisposable.dispose();
            mUserLoginDisposable = null;
        }

        if (mCampaignDisposable != null && !mCampaignDisposable.isDisposed()) {
            mCampaignDisposable.dispose();
        }

        if (null != mLivingRoomTransferLinkDisposable && !mLivingRoomTransferLinkDisposable.isDisposed()) {
            mLivingRoomTransferLinkDisposable.dispose();
        }
    }

    /**
     * The value is compared with a difference in seconds. The 300 fallback applies when the config
     * service or its config is missing, and is also the default passed to getLong for an absent
     * key.
     */
    private long getDynamicConfigLivingRoomTimeDiff() {
        IDynamicConfigModule configModule = ServiceCenter.getService(IDynamicConfigModule.class);
        if (configModule == null || configModule.getConfig() == null) {
            return 300;
        }
        return configModule.getLong("push_autoswitch_duration", 300);
    }

    /**
     * Resolves a living-room link in one of two ways: a direct launch, or, for old pushes, a
     * server lookup of a room to send the user to. Empty room or anchor strings pass the null
     * check, but Long.parseLong then throws and the direct path's catch reports the failure.
     */
    private boolean processLivingRoomType(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {
        // Cancels a transfer request from an earlier living-room link before a new one can start.
        if (mLivingRoomTransferLinkDisposable != null && !mLivingRoomTransferLinkDisposable.isDisposed()) {
            mLivingRoomTransferLinkDisposable.dispose();
        }

        final String roomId = mUri.getQueryParameter(ROOM_ID_KEY);
        final String anchorId = mUri.getQueryParameter(ANCHOR_ID_KEY);
        final String countryCode = mUri.getQueryParameter(COUNTRY_CODE);
        final String sStartLiveTime = mUri.getQueryParameter(START_LIVE_TIME);
        if (roomId != null && anchorId != null) {
            // Without both a country code and a start time, no lookup is made and the room opens
            // directly.
            if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(sStartLiveTime)) {
                // The start time is in seconds. For example, a start of 1000 with a current time
                // of 1400 gives a difference of 400, which is above the default 300 and so starts
                // the lookup. A difference of 200 opens the room directly.
                long startTime = NumberConvertUtil.parseLong(sStartLiveTime, 0);
                long curTime = System.currentTimeMillis() / 1000;
                long configDiff = getDynamicConfigLivingRoomTimeDiff();
                long currentDiff = curTime - startTime;
                KLog.info(TAG, "config diff:" + configDiff + " , current diff:" + currentDiff);
                if (currentDiff > getDynamicConfigLivingRoomTimeDiff()) {
                    KLog.info(TAG, "start transit");
                    // The request is cut off after 3 seconds, and a timeout goes to the error
                    // consumer like any other failure. Results are delivered on the main thread
                    // because they start activities.
                    mLivingRoomTransferLinkDisposable = NikoMaterialRecommendApi.getPushTransferLinkLive(Long.parseLong(roomId), countryCode)
                            .timeout(3, TimeUnit.SECONDS, Schedulers.io())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<LiveRoomRsp>() {
                                // On success the room and anchor ids still come from the link.
                                // Only sStreamUrl and sStream are taken from the response.
                                @Override
                                public void accept(LiveRoomRsp rsp) throws Exception {
                                    // 非常重要,切换后台进行丢弃
                                    if (isLimitJump()) {
                                        KLog.error(TAG, "NikoHomeActivity isn't foreground!");
                                        notifyListenerFailure(listener, "不在首页，不进行跳转");
                                        return;
                                    }

                                    // A zero room or anchor id in the response is treated as no
                                    // result, and the link's room opens without a stream address.
                                    if (rsp.lId == 0 || rsp.lAnchorId == 0) {
                                        KLog.error(TAG, "rsp is null!");
                                        try {
                                            launchLivingRoomActivity(context, Long.parseLong(roomId), Long.parseLong(anchorId),
                                                    null, null, "h5", flag);
                                            notifyListenerSuccess(listener);
                                        } catch (Exception e) {
                                            KLog.error(TAG, e);
                                            notifyListenerFailure(listener, Log.getStackTraceString(e));
                                        }
                                        return;
                                    }

                                    // Closes whatever room OpenLivingRoomUtil has open before the
                                    // new one opens.
                                    OpenLivingRoomUtil.closeLivingRoom();
                                    KLog.info(TAG, rsp.toString());
                                    launchLivingRoomActivity(context, Long.parseLong(roomId), Long.parseLong(anchorId), rsp.sStreamUrl, rsp.sStream, "h5", flag);
                                    notifyListenerSuccess(listener);
                                }
                            }, new Consumer<Throwable>() {
                                // Network errors and timeouts fall back to the link's own room
                                // without the isLimitJump check. Only a parse failure here is
                                // reported to the listener as a failure.
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    KLog.error(TAG, throwable);
                                    try {
                                        launchLivingRoomActivity(context, Long.parseLong(roomId), Long.parseLong(anchorId),
                                                null, null, "h5", flag);
                                        notifyListenerSuccess(listener);
                                    } catch (Exception e) {
                                        KLog.error(TAG, e);
                                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                                    }
                                }
                            });
                    // Returns before the response arrives, so the listener carries the real
                    // outcome.
                    return true;
                }
            }

            // Reached when no lookup was needed or the difference was not above the threshold.
            // Every path in this handler tags the launch "h5".
            try {
                KLog.error(TAG, "Failed transit");
                launchLivingRoomActivity(context, Long.parseLong(roomId), Long.parseLong(anchorId), null, null, "h5", flag);
                notifyListenerSuccess(listener);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                notifyListenerFailure(listener, Log.getStackTraceString(e));
                return false;
            }
        }

        // Reached when either id parameter is absent from the URI.
        notifyListenerFailure(listener, "roomId或anchorId为空");
        return false;
    }

    /**
     * Opens the broadcast screen for a logged-in user. Otherwise it opens login and waits for that
     * login to finish. The stream subscription stays active after the first value, so each later
     * emission runs the consumer again until doDispose.
     */
    private boolean processStartLive(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {
        mAutoLoginDisposable = UserMgr.getInstance().getLoggingStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogging) throws Exception {
                        // While a login is in progress the link is reported as failed, though the
                        // consumer stays subscribed.
                        if (isLogging) {
                            notifyListenerFailure(listener, "登录中");
                            return;
                        }

                        if (UserMgr.getInstance().isLogged()) {
                            if (bundle != null) {
                                // The fragment index is only written into a caller-supplied
                                // bundle. With a null bundle the broadcast screen gets no index.
                                bundle.putInt("key_broadcast_fragment_index", 1);
                            }

                            launch(context, NikoBroadcastGroupActivity.class, bundle, flag);
                        } else {
                            // Login is started before the waiting subscription is created.
                            // startActivity only queues the launch, so the subscription exists
                            // before any login can finish.
                            launchLoginActivity(context, SUBJECT_START_LIVE, bundle, flag);

                            doStartLiveSubject(context, bundle, flag);
                        }
                        // Success here means either the target or the login screen was shown, not
                        // that the broadcast screen opened.
                        notifyListenerSuccess(listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                    }
                });

        return true;
    }

    /**
     * Opens the broadcast screen when LoginActivity reports SUBJECT_START_LIVE and a user is
     * logged in. Other subject ids are ignored. The subscription is not disposed after a match, so
     * a later matching emission opens the screen again.
     */
    private void doStartLiveSubject(final Context context, final Bundle bundle, final int flag) {
        mUserLoginDisposable = LoginActivity.getUserLoggingStateSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer subjectId) throws Exception {
                if (subjectId == SUBJECT_START_LIVE && UserMgr.getInstance().isLogged()) {
                    if (bundle != null) {
                        bundle.putInt("key_broadcast_fragment_index", 1);
                    }

                    launch(context, NikoBroadcastGroupActivity.class, bundle, flag);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        });
    }

    /**
     * Sends the url parameter to an external app with ACTION_VIEW, carrying the caller's extras
     * and flags. The resolveActivity check returns a failure instead of letting startActivity
     * throw when no app can open the address.
     */
    private boolean processWebBrowserType(Context context, Bundle bundle, int flag, OnLaunchUriListener listener) {
        final String url = mUri.getQueryParameter(URL_ID_KEY);

        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                if (bundle != null) {
                    intent.putExtras(bundle);
                }

                intent.addFlags(flag);

                context.startActivity(intent);

                notifyListenerSuccess(listener);
                return true;
            } else {
                notifyListenerFailure(listener, "resolveActivity is false");
                return false;
            }
        }

        notifyListenerFailure(listener, "url is null");
        return false;
    }

    /**
     * Opens the url in the in-app browser. An address equal to NikoEnv.vipUrl(), ignoring case,
     * gets the extra true argument. The method returns true even when the url is empty, so only
     * the listener shows that failure.
     */
    private boolean processInnerBrowserType(Context context, OnLaunchUriListener listener) {
        final String url = mUri.getQueryParameter(URL_ID_KEY);
        if (!TextUtils.isEmpty(url)) {
            LogUtils.i("DeepLinkDispatcher processInnerBrowserType url=" + url);
            if (NikoEnv.vipUrl().equalsIgnoreCase(url)) {
                WebBrowserActivity.launch(context, url, "", true);
            } else {
                WebBrowserActivity.launch(context, url, "");
            }
            notifyListenerSuccess(listener);
        } else {
            notifyListenerFailure(listener, "url is null");
        }
        return true;
    }

    /**
     * Same login gate as processStartLive, with SUBJECT_MESSAGE_CENTER. The logged-in path goes
     * through doMessageCenter.
     */
    private boolean processMessageCenterType(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {
        mAutoLoginDisposable = UserMgr.getInstance().getLoggingStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogging) throws Exception {
                        if (isLogging) {
                            notifyListenerFailure(listener, "登录中");
                            return;
                        }

                        if (UserMgr.getInstance().isLogged()) {
                            doMessageCenter(context, bundle, flag);
                        } else {
                            launchLoginActivity(context, SUBJECT_MESSAGE_CENTER, bundle, flag);
                            doMessageCenterSubject(context, bundle, flag);
                        }
                        notifyListenerSuccess(listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                    }
                });

        return true;
    }

    /**
     * Runs doMessageCenter after a login that reports SUBJECT_MESSAGE_CENTER, reading the session
     * id from mUri at that moment.
     */
    private void doMessageCenterSubject(final Context context, final Bundle bundle, final int flag) {
        mUserLoginDisposable = LoginActivity.getUserLoggingStateSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer subjectId) throws Exception {
                if (subjectId == SUBJECT_MESSAGE_CENTER && UserMgr.getInstance().isLogged()) {
                    doMessageCenter(context, bundle, flag);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        });
    }

    /**
     * Asks the IM component to pull messages, then looks up the conversation for the link's
     * sessionId. The result decides where the list opens: inside a foreground room or broadcast
     * through an event, in the IM list screen, or on the home message tab when there is no
     * session.
     */
    private void doMessageCenter(Context context, Bundle bundle, int flag) {
        //拉取im消息
        ServiceCenter.getService(IImComponent.class).onCastPush(1022000, new IMMsgPullNotify());

        // 进入IM会话列表
        final String param = mUri.getQueryParameter(SESSION_ID);
        try {
            // The id is remapped before lookup. A missing value gives -2, -1 gives 2, 0 gives 3,
            // and any other number passes unchanged; for example, sessionId=0 looks up
            // conversation 3. A non-numeric value throws and is only logged by the catch below.
            long sessionId = -2;
            if (!TextUtils.isEmpty(param)) {
                sessionId = Long.parseLong(param);
            }
            if (sessionId == -1) {
                sessionId = 2;
            }
            if (sessionId == 0) {
                sessionId = 3;
            }
            final long finalSessionId = sessionId;
            ServiceCenter.getService(IImComponent.class).getImConversationById(finalSessionId, new IImModel.MsgCallBack<IImModel.MsgSession>() {
                @Override
                protected void callBack(int errorCode, IImModel.MsgSession responseData) {
                    // Only errorCode 200 opens anything. Any other code is only logged, and the
                    // caller has already been told the link succeeded.
                    if (errorCode == 200) {
                        if (responseData != null) {
                            KLog.info(TAG, " Relation:" + responseData.getUserRelation());
                            // When a live room or an active broadcast is in front, the session
                            // goes out as an event so that screen shows the list without leaving.
                            // Otherwise the IM message list activity opens.
                            if (ActivityUtil.isForeground(NikoLivingRoomActivity.class)) {
                                EventBusManager.post(new NikoImShowMessageListOfSessionEvent(responseData));//传递过去
                            } else if (ActivityUtil.isForeground(NikoBroadcastGroupActivity.class) && LivingRoomManager.getInstance().isBroadcast()) {
                                EventBusManager.post(new NikoImShowMessageListOfSessionEvent(responseData));//传递过去
                            } else {
                                RouterHelper.startIMMessageList(context, responseData);
                            }
                        } else {
                            KLog.info(TAG, " responseData is null");
                            // 回到首页消息Tab
                            doMessage(context, bundle, flag);
                        }
                    } else {
                        KLog.error("[startIMMessageList]", "error, sessionId=%d", finalSessionId);
                    }
                }
            });
        } catch (Exception e) {
            KLog.error(e.toString());
            LogUtils.e(e);
        }
    }

    /**
     * Same login gate as processStartLive, with SUBJECT_IM_MESSAGE. It ends in doImMessage, which
     * needs only the context.
     */
    private boolean processImMessageType(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {
        mAutoLoginDisposable = UserMgr.getInstance().getLoggingStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogging) throws Exception {
                        if (isLogging) {
                            notifyListenerFailure(listener, "登录中");
                            return;
                        }

                        if (UserMgr.getInstance().isLogged()) {
                            doImMessage(context);
                        } else {
                            launchLoginActivity(context, SUBJECT_IM_MESSAGE, bundle, flag);
                            doImMessageSubject(context);
                        }
                        notifyListenerSuccess(listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                    }
                });

        return true;
    }

    /**
     * Runs doImMessage after a login that reports SUBJECT_IM_MESSAGE, using the suid in mUri at
     * that moment.
     */
    private void doImMessageSubject(final Context context) {
        mUserLoginDisposable = LoginActivity.getUserLoggingStateSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer subjectId) throws Exception {
                if (subjectId == SUBJECT_IM_MESSAGE && UserMgr.getInstance().isLogged()) {
                    doImMessage(context);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        });
    }

    /**
     * Opens the conversation named by suid. The session type picks the screen: 4 to 7 open the
     * seen, follow, praise and comment lists, and 0, 8 and 3 open the chat list. Other types are
     * logged and skipped. A non-numeric suid throws and is only logged.
     */
    private void doImMessage(Context context) {
        final String suid = mUri.getQueryParameter(IM_MESSAGE_SUID);
        if (suid == null) {
            return;
        }
        try {
            final long uid = Long.valueOf(suid);
            ServiceCenter.getService(IImComponent.class).getImConversationById(uid, new IImModel.MsgCallBack<IImModel.MsgSession>() {
                @Override
                protected void callBack(int errorCode, IImModel.MsgSession responseData) {
                    if (errorCode == 200) {
                        if (responseData != null) {
                            if (responseData.getSessionType() == 4) {
                                IMSeenMeListActivity.launch(context, responseData);
                            } else if (responseData.getSessionType() == 5) {
                                IMFollowMeListActivity.launch(context, responseData);
                            } else if (responseData.getSessionType() == 6) {
                                IMPraiseMeListActivity.launch(context, responseData);
                            } else if (responseData.getSessionType() == 7) {
                                IMCommentMeListActivity.launch(context, responseData);
                            } else if (responseData.getSessionType() == 0 || responseData.getSessionType() == 8 || responseData.getSessionType() == 3) {
                                KLog.info(TAG, " Relation:" + responseData.getUserRelation());
                                if (ActivityUtil.isForeground(NikoLivingRoomActivity.class)) {
                                    EventBusManager.post(new NikoImShowMessageListOfSessionEvent(responseData));//传递过去
                                } else if (ActivityUtil.isForeground(NikoBroadcastGroupActivity.class) && LivingRoomManager.getInstance().isBroadcast()) {
                                    EventBusManager.post(new NikoImShowMessageListOfSessionEvent(responseData));//传递过去
                                } else {
                                    RouterHelper.startIMMessageList(context, responseData);
                                }
                            } else {
                                LogUtils.e("不支持跳转的消息, 屏蔽掉不处理");
                            }
                        } else {
                            // When the component knows no such conversation, a new message list
                            // opens for the uid with -1 as its second argument.
                            KLog.info(TAG, "responseData is null");
                            //创建新的消息页面
                            RouterHelper.startIMMessageList(context, uid, -1);
                        }
                    } else {
                        KLog.error("[startIMMessageList]", "error, sessionId=%d", uid);
                    }
                }
            });
        } catch (Exception e) {
            KLog.error(e.getMessage());
            LogUtils.e(e);
        }
    }

    /**
     * Applies the age-limit setting first, then waits for the logging state. The recommend screen
     * opens only when no user is logged in and tabType is present; a logged-in user gets a
     * failure. A non-numeric tabType throws inside the consumer, and RxJava passes that exception
     * to the error consumer, which reports it.
     */
    private boolean processMaterialRecommend(final Context context, final OnLaunchUriListener listener) {
        disposeDLJumpType(mUri);
        mAutoLoginDisposable = UserMgr.getInstance().getLoggingStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogging) throws Exception {
                        if (isLogging) {
                            notifyListenerFailure(listener, "登录中");
                            return;
                        }

                        if (!UserMgr.getInstance().isLogged()) {
                            String strTabType = mUri.getQueryParameter(KEY_TABTYPE);
                            if (!TextUtils.isEmpty(strTabType)) {

                                final String deviceFollow = mUri.getQueryParameter(DEVICE_FOLLOW);

                                NikoMaterialRecommendActivity.launch(context, Long.parseLong(strTabType), true, deviceFollow);
                                notifyListenerSuccess(listener);
                            } else {
                                notifyListenerFailure(listener, "tabType为空");
                            }

                        } else {
                            notifyListenerFailure(listener, "未登录");
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                    }
                });

        return true;
    }

    /**
     * Login-gated route to the account screen, carrying the caller's extras and flags on both
     * paths.
     */
    private boolean processWalletType(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {
        mAutoLoginDisposable = UserMgr.getInstance().getLoggingStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogging) throws Exception {
                        if (isLogging) {
                            notifyListenerFailure(listener, "登录中");
                            return;
                        }

                        if (UserMgr.getInstance().isLogged()) {
                            launch(context, UserAccountActivity.class, bundle, flag);
                        } else {
                            launchLoginActivity(context, SUBJECT_WALLET, bundle, flag);

                            doWalletSubject(context, bundle, flag);
                        }
                        notifyListenerSuccess(listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                    }
                });

        return true;
    }

    /**
     * Opens the account screen after a login that reports SUBJECT_WALLET.
     */
    private void doWalletSubject(final Context context, final Bundle bundle, final int flag) {
        mUserLoginDisposable = LoginActivity.getUserLoggingStateSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer subjectId) throws Exception {
                if (subjectId == SUBJECT_WALLET && UserMgr.getInstance().isLogged()) {
                    launch(context, UserAccountActivity.class, bundle, flag);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        });
    }

    /**
     * Login-gated route to the user level screen, built the same way as the wallet route.
     */
    private boolean processUserLevelType(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {
        mAutoLoginDisposable = UserMgr.getInstance().getLoggingStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogging) throws Exception {
                        if (isLogging) {
                            notifyListenerFailure(listener, "登录中");
                            return;
                        }

                        if (UserMgr.getInstance().isLogged()) {
                            launch(context, NikoUserLevelActivity.class, bundle, flag);
                        } else {
                            launchLoginActivity(context, SUBJECT_USER_LEVEL, bundle, flag);

                            doUserLevelSubject(context, bundle, flag);
                        }
                        notifyListenerSuccess(listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                    }
                });

        return true;
    }

    /**
     * Opens the level screen after a login that reports SUBJECT_USER_LEVEL.
     */
    private void doUserLevelSubject(final Context context, final Bundle bundle, final int flag) {
        mUserLoginDisposable = LoginActivity.getUserLoggingStateSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer subjectId) throws Exception {
                if (subjectId == SUBJECT_USER_LEVEL && UserMgr.getInstance().isLogged()) {
                    launch(context, NikoUserLevelActivity.class, bundle, flag);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        });
    }

    /**
     * Login-gated route where NikoSignContractModel.startActivityByType chooses the screen. The
     * caller's extras and flags reach only the login intent.
     */
    private boolean processSignContractType(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {
        mAutoLoginDisposable = UserMgr.getInstance().getLoggingStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogging) throws Exception {
                        if (isLogging) {
                            notifyListenerFailure(listener, "登录中");
                            return;
                        }

                        if (UserMgr.getInstance().isLogged()) {

                            NikoSignContractModel.startActivityByType(context);

                        } else {
                            launchLoginActivity(context, SUBJECT_SIGN_CONTRACT, bundle, flag);

                            doSignContractSubject(context);
                        }
                        notifyListenerSuccess(listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                    }
                });

        return true;
    }

    /**
     * Runs the contract screen choice after a login that reports SUBJECT_SIGN_CONTRACT.
     */
    private void doSignContractSubject(final Context context) {
        mUserLoginDisposable = LoginActivity.getUserLoggingStateSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer subjectId) throws Exception {
                if (subjectId == SUBJECT_SIGN_CONTRACT && UserMgr.getInstance().isLogged()) {
                    NikoSignContractModel.startActivityByType(context);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        });
    }

    /**
     * Opens search with no login needed. The link's search_key is written first and the caller's
     * bundle is merged after it, so a caller "searchKey" wins. A missing key is stored as null.
     */
    private boolean processSearchType(Context context, Bundle bundle, int flag, OnLaunchUriListener listener) {
        final String searchKey = mUri.getQueryParameter(SEARCH_KEY_KEY);

        Bundle newBundle = new Bundle();
        newBundle.putString("searchKey", searchKey);
        if (bundle != null) {
            newBundle.putAll(bundle);
        }

        try {
            launch(context, NikoSearchActivity.class, newBundle, flag);
            notifyListenerSuccess(listener);
        } catch (Exception e) {
            e.printStackTrace();
            notifyListenerFailure(listener, Log.getStackTraceString(e));
            return false;
        }

        return true;
    }

    /**
     * Each home-tab route puts its own type string as a true boolean, merges the caller's bundle
     * over it, and lets NikoHomeActivity.backToHome read the key. A caller bundle holding the same
     * key set to false would override it.
     */
    private boolean processMainNearByType(Context context, Bundle bundle, int flag, OnLaunchUriListener listener) {
        Bundle newBundle = new Bundle();
        newBundle.putBoolean(MAIN_NEARBY, true);
        if (bundle != null) {
            newBundle.putAll(bundle);
        }

        try {
            NikoHomeActivity.backToHome(context, newBundle, flag);
            notifyListenerSuccess(listener);
        } catch (Exception e) {
            e.printStackTrace();
            notifyListenerFailure(listener, Log.getStackTraceString(e));
            return false;
        }

        return true;
    }

    /**
     * Home route flagged with MAIN. launchHomeActivity uses the same key for call links.
     */
    private boolean processMainType(Context context, Bundle bundle, int flag, OnLaunchUriListener listener) {
        Bundle newBundle = new Bundle();
        newBundle.putBoolean(MAIN, true);
        if (bundle != null) {
            newBundle.putAll(bundle);
        }

        try {
            NikoHomeActivity.backToHome(context, newBundle, flag);
            notifyListenerSuccess(listener);
        } catch (Exception e) {
            e.printStackTrace();
            notifyListenerFailure(listener, Log.getStackTraceString(e));
            return false;
        }

        return true;
    }

    /**
     * Home route flagged with MAIN_EXPLORE. A throw from backToHome is reported as failure with a
     * false return.
     */
    private boolean processMainExploreType(Context context, Bundle bundle, int flag, OnLaunchUriListener listener) {
        Bundle newBundle = new Bundle();
        newBundle.putBoolean(MAIN_EXPLORE, true);
        if (bundle != null) {
            newBundle.putAll(bundle);
        }

        try {
            NikoHomeActivity.backToHome(context, newBundle, flag);
            notifyListenerSuccess(listener);
        } catch (Exception e) {
            e.printStackTrace();
            notifyListenerFailure(listener, Log.getStackTraceString(e));
            return false;
        }

        return true;
    }

    /**
     * Home route flagged with MAIN_AUDIO, with the same merge order and error handling as the
     * other tab routes.
     */
    private boolean processMainAudioType(Context context, Bundle bundle, int flag, OnLaunchUriListener listener) {
        Bundle newBundle = new Bundle();
        newBundle.putBoolean(MAIN_AUDIO, true);
        if (bundle != null) {
            newBundle.putAll(bundle);
        }

        try {
            NikoHomeActivity.backToHome(context, newBundle, flag);
            notifyListenerSuccess(listener);
        } catch (Exception e) {
            e.printStackTrace();
            notifyListenerFailure(listener, Log.getStackTraceString(e));
            return false;
        }

        return true;
    }

    /**
     * Home route flagged with NEARBY, which is a separate key from MAIN_NEARBY.
     */
    private boolean processNearByType(Context context, Bundle bundle, int flag, OnLaunchUriListener listener) {
        Bundle newBundle = new Bundle();
        newBundle.putBoolean(NEARBY, true);
        if (bundle != null) {
            newBundle.putAll(bundle);
        }

        try {
            NikoHomeActivity.backToHome(context, newBundle, flag);
            notifyListenerSuccess(listener);
        } catch (Exception e) {
            e.printStackTrace();
            notifyListenerFailure(listener, Log.getStackTraceString(e));
            return false;
        }

        return true;
    }

    /**
     * Home route flagged with NEARBY_DISCOVERY for the nearby discovery tab.
     */
    private boolean processNearByDiscoveryType(Context context, Bundle bundle, int flag, OnLaunchUriListener listener) {
        Bundle newBundle = new Bundle();
        newBundle.putBoolean(NEARBY_DISCOVERY, true);
        if (bundle != null) {
            newBundle.putAll(bundle);
        }

        try {
            NikoHomeActivity.backToHome(context, newBundle, flag);
            notifyListenerSuccess(listener);
        } catch (Exception e) {
            e.printStackTrace();
            notifyListenerFailure(listener, Log.getStackTraceString(e));
            return false;
        }

        return true;
    }

    /**
     * Home route flagged with NEARBY_FOLLOW for the nearby follow tab.
     */
    private boolean processNearByFollowType(Context context, Bundle bundle, int flag, OnLaunchUriListener listener) {
        Bundle newBundle = new Bundle();
        newBundle.putBoolean(NEARBY_FOLLOW, true);
        if (bundle != null) {
            newBundle.putAll(bundle);
        }

        try {
            NikoHomeActivity.backToHome(context, newBundle, flag);
            notifyListenerSuccess(listener);
        } catch (Exception e) {
            e.printStackTrace();
            notifyListenerFailure(listener, Log.getStackTraceString(e));
            return false;
        }

        return true;
    }

    /**
     * Home route flagged with NEARBY_HOME for the nearby recent tab.
     */
    private boolean processNearByHomeType(Context context, Bundle bundle, int flag, OnLaunchUriListener listener) {
        Bundle newBundle = new Bundle();
        newBundle.putBoolean(NEARBY_HOME, true);
        if (bundle != null) {
            newBundle.putAll(bundle);
        }

        try {
            NikoHomeActivity.backToHome(context, newBundle, flag);
            notifyListenerSuccess(listener);
        } catch (Exception e) {
            e.printStackTrace();
            notifyListenerFailure(listener, Log.getStackTraceString(e));
            return false;
        }

        return true;
    }

    /**
     * Login-gated route to the home message tab. Unlike the other tab routes it waits for the
     * logging state, so it always returns true and reports the outcome later.
     */
    private boolean processMessageType(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {
        mAutoLoginDisposable = UserMgr.getInstance().getLoggingStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogging) throws Exception {
                        if (isLogging) {
                            notifyListenerFailure(listener, "登录中");
                            return;
                        }

                        if (UserMgr.getInstance().isLogged()) {
                            doMessage(context, bundle, flag);
                        } else {
                            launchLoginActivity(context, SUBJECT_MESSAGE, bundle, flag);
                            doMessageSubject(context, bundle, flag);
                        }
                        notifyListenerSuccess(listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                    }
                });

        return true;
    }

    /**
     * Returns to the message tab after a login that reports SUBJECT_MESSAGE.
     */
    private void doMessageSubject(final Context context, final Bundle bundle, final int flag) {
        mUserLoginDisposable = LoginActivity.getUserLoggingStateSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer subjectId) throws Exception {
                if (subjectId == SUBJECT_MESSAGE && UserMgr.getInstance().isLogged()) {
                    doMessage(context, bundle, flag);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        });
    }

    /**
     * Also used by doMessageCenter when a conversation lookup returns no session. Exceptions are
     * not caught here, so they reach whoever called it.
     */
    private void doMessage(Context context, Bundle bundle, int flag) {
        Bundle newBundle = new Bundle();
        newBundle.putBoolean(MESSAGE, true);
        if (bundle != null) {
            newBundle.putAll(bundle);
        }

        NikoHomeActivity.backToHome(context, newBundle, flag);
    }


    /**
     * Home route flagged with MINE, with no login check here.
     */
    private boolean processMineType(Context context, Bundle bundle, int flag, OnLaunchUriListener listener) {
        Bundle newBundle = new Bundle();
        newBundle.putBoolean(MINE, true);
        if (bundle != null) {
            newBundle.putAll(bundle);
        }

        try {
            NikoHomeActivity.backToHome(context, newBundle, flag);
            notifyListenerSuccess(listener);
        } catch (Exception e) {
            e.printStackTrace();
            notifyListenerFailure(listener, Log.getStackTraceString(e));
            return false;
        }

        return true;
    }

    /**
     * Login-gated route to one of the interaction lists chosen by the type parameter.
     */
    private boolean processMessageDetailType(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {
        mAutoLoginDisposable = UserMgr.getInstance().getLoggingStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogging) throws Exception {
                        if (isLogging) {
                            notifyListenerFailure(listener, "登录中");
                            return;
                        }

                        if (UserMgr.getInstance().isLogged()) {
                            doMessageDetail(context);
                        } else {
                            launchLoginActivity(context, SUBJECT_MESSAGE_DETAIL, bundle, flag);
                            doMessageDetailSubject(context);
                        }
                        notifyListenerSuccess(listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                    }
                });

        return true;
    }

    /**
     * Opens the interaction list after a login that reports SUBJECT_MESSAGE_DETAIL.
     */
    private void doMessageDetailSubject(final Context context) {
        mUserLoginDisposable = LoginActivity.getUserLoggingStateSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer subjectId) throws Exception {
                if (subjectId == SUBJECT_MESSAGE_DETAIL && UserMgr.getInstance().isLogged()) {
                    doMessageDetail(context);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        });
    }

    /**
     * Maps type 4 to 7 onto the seen, follow, praise and comment lists, opened without a session
     * object. Any other number does nothing. A non-numeric type throws out of this method, and in
     * the logged-in path RxJava sends that to the error consumer.
     */
    private void doMessageDetail(Context context) {
        String type = mUri.getQueryParameter(TYPE_KEY);
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (Integer.valueOf(type) == 4) {
            IMSeenMeListActivity.launch(context);
        } else if (Integer.valueOf(type) == 5) {
            IMFollowMeListActivity.launch(context);
        } else if (Integer.valueOf(type) == 6) {
            IMPraiseMeListActivity.launch(context);
        } else if (Integer.valueOf(type) == 7) {
            IMCommentMeListActivity.launch(context);
        }
    }

    /**
     * Login-gated route to a personal homepage identified by uid.
     */
    private boolean processPersonDetailType(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {
        mAutoLoginDisposable = UserMgr.getInstance().getLoggingStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogging) throws Exception {
                        if (isLogging) {
                            notifyListenerFailure(listener, "登录中");
                            return;
                        }

                        if (UserMgr.getInstance().isLogged()) {
                            doPersonDetail(context);
                        } else {
                            launchLoginActivity(context, SUBJECT_PERSON_DETAIL, bundle, flag);
                            doPersonDetailSubject(context);
                        }
                        notifyListenerSuccess(listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                    }
                });

        return true;
    }

    /**
     * Opens the homepage after a login that reports SUBJECT_PERSON_DETAIL.
     */
    private void doPersonDetailSubject(final Context context) {
        mUserLoginDisposable = LoginActivity.getUserLoggingStateSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer subjectId) throws Exception {
                if (subjectId == SUBJECT_PERSON_DETAIL && UserMgr.getInstance().isLogged()) {
                    doPersonDetail(context);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        });
    }

    /**
     * An empty uid is ignored without notice. A non-numeric one throws from Long.valueOf to the
     * caller's error handling.
     */
    private void doPersonDetail(Context context) {
        String uid = mUri.getQueryParameter(UID_KEY);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        NikoPersonalHomepageActivity.launch(context, Long.valueOf(uid), "");
    }

    /**
     * Opens the area room list with no login needed. The method returns true once an id is
     * present, even if the launch threw and the listener was told it failed.
     */
    private boolean processCountryType(Context context, OnLaunchUriListener listener) {
        String id = mUri.getQueryParameter(PARAM_EXPLORE_COUNTRY_ID);
        if (!TextUtils.isEmpty(id)) {
            try {
                NikoAreaRoomListActivity.launch(context, id, null);
                notifyListenerSuccess(listener);
            } catch (Exception e) {
                e.printStackTrace();
                notifyListenerFailure(listener, Log.getStackTraceString(e));
            }
            return true;
        }

        notifyListenerFailure(listener, "countryId为空");
        return false;
    }

    /**
     * Opens watch history without a login check, and always returns true.
     */
    private boolean processHistoryType(Context context, OnLaunchUriListener listener) {
        try {
            NikoWatchRecordDetailActivity.launch(context);
            notifyListenerSuccess(listener);
        } catch (Exception e) {
            e.printStackTrace();
            notifyListenerFailure(listener, Log.getStackTraceString(e));
        }

        return true;
    }

    /**
     * Login-gated route to the real-certification screen.
     */
    private boolean processRealCertificationType(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {

        mAutoLoginDisposable = UserMgr.getInstance().getLoggingStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogging) throws Exception {
                        if (isLogging) {
                            notifyListenerFailure(listener, "登录中");
                            return;
                        }

                        if (UserMgr.getInstance().isLogged()) {
                            doRealCertification(context);
                        } else {
                            launchLoginActivity(context, SUBJECT_REAL_CERTIFICATION, bundle, flag);
                            doRealCertificationSubject(context);
                        }
                        notifyListenerSuccess(listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                    }
                });

        return true;
    }

    /**
     * Opens certification after a login that reports SUBJECT_REAL_CERTIFICATION.
     */
    private void doRealCertificationSubject(final Context context) {
        mUserLoginDisposable = LoginActivity.getUserLoggingStateSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer subjectId) throws Exception {
                if (subjectId == SUBJECT_REAL_CERTIFICATION && UserMgr.getInstance().isLogged()) {
                    doRealCertification(context);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        });
    }

    /**
     * Only status 1 or 2 opens the screen and is passed on as given. For example, status=3 returns
     * quietly, and a non-numeric status throws from Integer.valueOf.
     */
    private void doRealCertification(Context context) {
        String status = mUri.getQueryParameter(STATUS_KEY);
        if (TextUtils.isEmpty(status)) {
            return;
        }

        int statusFlaq = Integer.valueOf(status);
        if (statusFlaq < 1 || statusFlaq > 2) {
            return;
        }

        NikoRealCertificationActivity.launch(context, statusFlaq);
    }


    /**
     * Login-gated route to the rank screen.
     */
    private boolean processExploreRank(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {
        mAutoLoginDisposable = UserMgr.getInstance().getLoggingStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogging) throws Exception {
                        if (isLogging) {
                            notifyListenerFailure(listener, "登录中");
                            return;
                        }

                        if (UserMgr.getInstance().isLogged()) {
                            NikoRankActivity.launch(context);
                        } else {
                            launchLoginActivity(context, SUBJECT_EXPLORE_RANK, bundle, flag);
                            doExploreRankSubject(context);
                        }
                        notifyListenerSuccess(listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                    }
                });

        return true;
    }

    /**
     * Opens the rank screen after a login that reports SUBJECT_EXPLORE_RANK.
     */
    private void doExploreRankSubject(final Context context) {
        mUserLoginDisposable = LoginActivity.getUserLoggingStateSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer subjectId) throws Exception {
                if (subjectId == SUBJECT_EXPLORE_RANK && UserMgr.getInstance().isLogged()) {
                    NikoRankActivity.launch(context);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        });
    }

    /**
     * Login-gated route to the anchor center screen.
     */
    private boolean processAnchorCenterType(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {
        mAutoLoginDisposable = UserMgr.getInstance().getLoggingStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogging) throws Exception {
                        if (isLogging) {
                            notifyListenerFailure(listener, "登录中");
                            return;
                        }

                        if (UserMgr.getInstance().isLogged()) {
                            NikoAnchorCenterActivity.launch(context);
                        } else {
                            launchLoginActivity(context, SUBJECT_ANCHOR_CENTER, bundle, flag);
                            doAnchorCenterSubject(context);
                        }
                        notifyListenerSuccess(listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                    }
                });

        return true;
    }

    /**
     * Opens the anchor center after a login that reports SUBJECT_ANCHOR_CENTER.
     */
    private void doAnchorCenterSubject(final Context context) {
        mUserLoginDisposable = LoginActivity.getUserLoggingStateSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer subjectId) throws Exception {
                if (subjectId == SUBJECT_ANCHOR_CENTER && UserMgr.getInstance().isLogged()) {
                    NikoAnchorCenterActivity.launch(context);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        });
    }

    /**
     * Login-gated route to a moment detail screen identified by moment_id.
     */
    private boolean processDynamicDetailType(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {
        mAutoLoginDisposable = UserMgr.getInstance().getLoggingStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogging) throws Exception {
                        if (isLogging) {
                            notifyListenerFailure(listener, "登录中");
                            return;
                        }

                        if (UserMgr.getInstance().isLogged()) {
                            doDynamicDetail(context);
                        } else {
                            launchLoginActivity(context, SUBJECT_DYNAMIC_DETAIL, bundle, flag);
                            doDynamicDetailSubject(context);
                        }
                        notifyListenerSuccess(listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                    }
                });

        return true;
    }

    /**
     * Opens the moment after a login that reports SUBJECT_DYNAMIC_DETAIL.
     */
    private void doDynamicDetailSubject(final Context context) {
        mUserLoginDisposable = LoginActivity.getUserLoggingStateSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer subjectId) throws Exception {
                if (subjectId == SUBJECT_DYNAMIC_DETAIL && UserMgr.getInstance().isLogged()) {
                    doDynamicDetail(context);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        });
    }

    /**
     * Only a NumberFormatException is caught here. A missing or empty moment id does nothing.
     */
    private void doDynamicDetail(Context context) {
        try {
            String momentId = mUri.getQueryParameter(PARAM_MOMENT_ID);
            if (!TextUtils.isEmpty(momentId)) {
                NikoDynamicDetailActivity.launch(context, Long.valueOf(momentId));
            }
        } catch (NumberFormatException e) {
            KLog.error(e.getMessage());
        }
    }

    /**
     * Login-gated route to a profile identified by udbuserid.
     */
    private boolean processUserDetailType(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {
        mAutoLoginDisposable = UserMgr.getInstance().getLoggingStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogging) throws Exception {
                        if (isLogging) {
                            notifyListenerFailure(listener, "登录中");
                            return;
                        }

                        if (UserMgr.getInstance().isLogged()) {
                            doUserDetail(context);
                        } else {
                            launchLoginActivity(context, SUBJECT_USER_DETAIL, bundle, flag);
                            doUserDetailSubject(context);
                        }
                        notifyListenerSuccess(listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        notifyListenerFailure(listener, Log.getStackTraceString(e));
                    }
                });

        return true;
    }

    /**
     * Builds call info from five query values and hands it to the home screen, with no login
     * check. Any missing or non-numeric value among udbuserid, yomeid, channel_id and pvptype
     * makes a valueOf call throw. The catch reports that failure while still returning true.
     */
    private boolean processVideoCallType(Context context, Bundle bundle, int flag, OnLaunchUriListener listener) {

        try {
            String udbUserId = mUri.getQueryParameter(UDB_USER_ID_KEY);
            String channelId = mUri.getQueryParameter(CHANNEL_ID);
            String nickname = mUri.getQueryParameter(NICKNAME);
            String userId = mUri.getQueryParameter(YOME_ID);
            String pvpType = mUri.getQueryParameter(PVPTYPE);


            NikoPushCallInfo nikoPushCallInfo = new NikoPushCallInfo();

            // The inviter is built with an empty image url. The name is copied from the link
            // unchecked and may be null.
            PvpUser inviter = new PvpUser();
            inviter.sUser = new UserId();
            inviter.sUser.lUid = Long.valueOf(udbUserId);
            inviter.lRoomId = Long.valueOf(userId);
            inviter.sName = nickname;
            inviter.sImageUrl = "";

            nikoPushCallInfo.inviter = inviter;
            nikoPushCallInfo.channelId = Long.valueOf(channelId);
            // For example, pvptype=2 gives a video chat and pvptype=1 gives false.
            nikoPushCallInfo.isVideoChat = Integer.valueOf(pvpType) == 2;

            LogUtils.d("Call->processVideoCallType, udbUserId=" + udbUserId + " nickname=" + nickname + " channelId=" + channelId + " userId=" + userId + " pvpType=" + pvpType);

            launchHomeActivity(context, bundle, flag, nikoPushCallInfo);
            notifyListenerSuccess(listener);
        } catch (Exception e) {
            KLog.error(e.getMessage());
            notifyListenerFailure(listener, Log.getStackTraceString(e));
        }

        return true;
    }

    /**
     * Fetches the label's videos and opens the material video list only if at least one came back.
     * An empty result or an error is just logged. The method always returns true, and no listener
     * is told the outcome.
     */
    private boolean processMaterialVideoList(Context context, Bundle bundle, int flag) {
        try {
            String label_id = mUri.getQueryParameter(MATERIAL_VIDEO_LIST_LABEL_ID);
            String video_list_num = mUri.getQueryParameter(MATERIAL_VIDEO_LIST_NUM);
            String top_id = mUri.getQueryParameter(MATERIAL_VIDEO_LIST_TOP_ID);

            // Applied before the fetch, so the age-limit setting is in place by the time the list
            // screen opens.
            disposeDLJumpType(mUri);

            // The second arguments are the fallbacks passed for missing values: 0 for both ids and
            // 10 for the count.
            long labelId = NumberConvertUtil.parseLong(label_id, 0);
            long topID = NumberConvertUtil.parseLong(top_id, 0);
            int num = NumberConvertUtil.parseInt(video_list_num, 10);
            //判断是否拉取到了数据
            NikoVideoListModel.getInstance().fetchLabelData(labelId, topID, num,
                    videoListBeans -> {
                        KLog.info("videoListBeans size is " + videoListBeans.size());
                        if (videoListBeans.size() == 0) {
                            return;
                        }
                        //进入素材视频列表页面
                        NikoMaterialVideoListActivity.startActivityDeepLink(context, labelId, topID, num, mUri.getQueryParameter(DEVICE_FOLLOW));
                    }, throwable -> {
                        String error_message = throwable.getMessage();
                        KLog.error(error_message);
                    });

            KLog.info("processMaterialVideoList is label id is " + label_id + "," + "num is " + video_list_num + ",top id is " + top_id);
        } catch (Exception e) {
            KLog.error(e.getMessage());
        }
        return true;
    }

    /**
     * Stores the campaign flag, posts a sticky campaign event, and once a country code event
     * arrives fetches the campaign's rooms, then opens the first room. Returns true once the
     * request is set up and false for a missing or non-numeric campaign id.
     */
    private boolean processCampaign(final Context context, final Bundle bundle, final int flag, final OnLaunchUriListener listener) {
        // Drops an earlier campaign chain so two campaign results cannot both open rooms.
        if (mCampaignDisposable != null && !mCampaignDisposable.isDisposed()) {
            mCampaignDisposable.dispose();
        }

        try {

            final String campaignId = mUri.getQueryParameter(CAMPAIGN_ID);
            final String isTestFirst = mUri.getQueryParameter("first");
            final String deviceFollow = mUri.getQueryParameter(DEVICE_FOLLOW);

            // All three parameters are read first. disposeDLJumpType then applies the age-limit
            // setting before any room can open.
            disposeDLJumpType(mUri);

            // Case-insensitive, so "TRUE" sets the flag while "1" or a missing value clears it.
            isTestFirstIn = !TextUtils.isEmpty(isTestFirst) && isTestFirst.equalsIgnoreCase("true");
            if (!TextUtils.isEmpty(campaignId)) {
                final long campaignIdLong = Long.parseLong(campaignId);

                // Sticky, so subscribers that register after this post still receive the campaign
                // id.
                EventBusManager.postSticky(new NikoCampaignBean(campaignIdLong));

                // The fetch waits for a country code event. flatMap starts a new fetch for every
                // such event while the chain is alive.
                mCampaignDisposable = UserRegionLanguageMgr.instance().onGetCountryCodeEvent()
                        .flatMap(info -> NikoMaterialRecommendApi.getMaterialContentListV2(campaignIdLong).toObservable())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(rsp -> {
                            LogUtils.i(rsp);
                            if (!FP.empty(rsp.vRoomList)) {
                                // 非常重要,切换后台进行丢弃
                                if (isLimitJump()) {
                                    notifyListenerFailure(listener, "不在首页，不进行跳转");
                                    return;
                                }

                                // The existing room is closed only after the list is known to be
                                // non-empty and the jump is allowed.
                                OpenLivingRoomUtil.closeLivingRoom();

                                final LiveRoomRsp roomRsp = rsp.vRoomList.get(0);

                                // Only the exact string "1" registers the rooms with the
                                // device-follow manager.
                                if ("1".equals(deviceFollow)) {
                                    NikoDeviceFollowMgr.getInstance().doDeviceFollowListLiveRoomRsp(campaignIdLong, rsp.vRoomList);
                                }

                                // The whole list is stored for the living-room list manager before
                                // the first room is opened. DefferDeepLinkManager is marked as
                                // jumped only after the launch.
                                NikoLivingRoomListModelManager.getInstance().setMaterialRoomList(rsp.vRoomList, campaignIdLong);
                                launchLivingRoomActivity(context, roomRsp.lId, roomRsp.lAnchorId,
                                        roomRsp.sStreamUrl, roomRsp.sStream, "home_recommend_lives", flag);

                                DefferDeepLinkManager.getInstance().setDeepLinkJumped();
                                notifyListenerSuccess(listener);
                            } else {
                                KLog.error(TAG, "getMaterialContentListV2 is null!");
                                notifyListenerFailure(listener, "getMaterialContentListV2返回空");
                            }
                        }, throwable -> {
                            KLog.error(TAG, throwable);
                            notifyListenerFailure(listener, Log.getStackTraceString(throwable));
                        });
                return true;
            } else {
                KLog.error(TAG, "No campaign_id !");
                notifyListenerFailure(listener, "campaign_id为空");
                return false;
            }
        } catch (Exception e) {
            KLog.error(TAG, e);
            notifyListenerFailure(listener, Log.getStackTraceString(e));
            return false;
        }
    }


    /**
     * Opens the profile after a login that reports SUBJECT_USER_DETAIL.
     */
    private void doUserDetailSubject(final Context context) {
        mUserLoginDisposable = LoginActivity.getUserLoggingStateSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer subjectId) throws Exception {
                if (subjectId == SUBJECT_USER_DETAIL && UserMgr.getInstance().isLogged()) {
                    doUserDetail(context);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        });
    }

    /**
     * Like doPersonDetail but keyed by udbuserid. A non-numeric value is caught and logged here.
     */
    private void doUserDetail(Context context) {
        try {
            String uid = mUri.getQueryParameter(UDB_USER_ID_KEY);
            if (!TextUtils.isEmpty(uid)) {
                NikoPersonalHomepageActivity.launch(context, Long.valueOf(uid), "");
            }
        } catch (NumberFormatException e) {
            KLog.error(e.getMessage());
        }
    }

    /**
     * True only when the home screen and the QA debug screen are both out of the foreground and
     * the simple age-limit view is not showing. For example, with home in the foreground it
     * returns false and the jump goes ahead.
     */
    public static boolean isLimitJump() {
        return !ActivityUtil.isForeground(NikoHomeActivity.class)
                && !ActivityUtil.isForeground(NikoQaDebugActivity.class)
                && !AgeLimitManager.getInstance().isSimpleAgeLimitShow();
    }

    /**
     * Only the value "ignore_age" has an effect, and that effect stays in AgeLimitManager after
     * this link is done.
     */
    private void disposeDLJumpType(Uri uri) {
        String type = uri.getQueryParameter(DL_JUMP_TYPE);
        if ("ignore_age".equals(type)) {
            AgeLimitManager.getInstance().setOnlyShowAtHome();
        }
    }

    /**
     * Explicit intent with the caller's extras and flags. Starting an activity from a non-activity
     * context on Android requires FLAG_ACTIVITY_NEW_TASK in flag.
     */
    private void launch(Context context, Class<?> cls, Bundle bundle, int flag) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        intent.addFlags(flag);
        context.startActivity(intent);
    }

    /**
     * The subject id is written before the caller's extras, so a caller bundle holding
     * target_subject_id replaces it. The matching do*Subject consumer then never fires.
     */
    private void launchLoginActivity(Context context, int targetSubjectId, Bundle bundle, int flag) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("target_subject_id", targetSubjectId);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        intent.addFlags(flag);
        context.startActivity(intent);
    }

    /**
     * Every room launch from this class passes false and null for the two fixed arguments of
     * gotoLivingRoom.
     */
    private void launchLivingRoomActivity(Context context, long roomId, long anchorId, String streamUrl, String stream, String from, int flag) {
        OpenLivingRoomUtil.gotoLivingRoom(context, roomId, anchorId, streamUrl, stream, from, false, null, flag);
    }

    /**
     * The caller's bundle is merged last, so it can replace both MAIN and push_call_info. Always
     * returns true, and its result is ignored by processVideoCallType.
     */
    private boolean launchHomeActivity(Context context, Bundle bundle, int flag, NikoPushCallInfo nikoPushCallInfo) {
        Bundle newBundle = new Bundle();
        newBundle.putBoolean(MAIN, true);
        newBundle.putSerializable("push_call_info", nikoPushCallInfo);
        if (bundle != null) {
            newBundle.putAll(bundle);
        }

        NikoHomeActivity.backToHome(context, newBundle, flag);
        return true;
    }


    /**
     * 获取Push / IM消息里面的url跳转类型
     *
     * @param url
     * @return -1 未定义, 1 inner_browser内联网页, 2/3 living_room直播间(按message_type区分),
     * <p>
     * 5 upgrade在线升级, 6 message_center消息中心, 7 immsgcenter / message_detail, 8 其他
     */
    public int getPushMsgCollectType(String url) {
        // A null or empty url returns -1 before any parsing.
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // The same exact scheme check as launchUri, so a rejected link is -1, not 8.
        if (!"yomelive".equals(scheme)) {
            return -1;
        }

        String jumpType = uri.getLastPathSegment();
        if (jumpType == null) {
            return -1;
        }
        jumpType = jumpType.trim();

        // First maps the segment to an internal index from 0 to 5. A segment that matches none of
        // the cases stays at -1, and the second switch's default turns it into 8; for example,
        // "search" gives 8.
        int pushMsgCollectType = -1;
        switch (jumpType) {
            case INNER_BROWSER_TYPE:
                pushMsgCollectType = 0;
                break;
            case LIVING_ROOM_TYPE:
                pushMsgCollectType = 1;
                break;
            case UPGRADE:
                pushMsgCollectType = 2;
                break;
            case MESSAGE_CENTER:
                pushMsgCollectType = 3;
                break;
            case IM_MESSAGE:
                pushMsgCollectType = 4;
                break;
            case MESSAGE_DETAIL:
                pushMsgCollectType = 5;
                break;
        }

        switch (pushMsgCollectType) {
            case 0:
                return 1;
            case 1:
                // A missing message_type or "2" gives 2, and any other value gives 3. For example,
                // message_type=5 gives 3.
                String msgType = uri.getQueryParameter(MESSAGE_TYPE);
                if (TextUtils.isEmpty(msgType) || "2".equals(msgType)) {
                    return 2;
                }
                return 3;
            case 2:
                //升级
                return 5;
            case 3:
                //消息中心
                return 6;
            // immsgcenter and message_detail fall through to the same result, 7.
            case 4:
            case 5:
                //消息相关
                return 7;
            default:
                return 8;
        }
    }

    /**
     * A null listener is allowed, and every handler reports through these two null-safe helpers.
     */
    private void notifyListenerSuccess(OnLaunchUriListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    private void notifyListenerFailure(OnLaunchUriListener listener, String msg) {
        if (listener != null) {
            listener.onFailure(msg);
        }
    }

    /**
     * onFailure receives either a short fixed reason or a full stack trace string, depending on
     * where the handler failed.
     */
    public interface OnLaunchUriListener {
        void onSuccess();

        void onFailure(String msg);
    }

}
