/*
 * Runs the IM service: it registers for one pushed protocol, owns a history helper and a send
 * helper, and routes sends, history syncs, session and message queries, read marks and user
 * settings to DAO singletons or network request objects. History is fetched again on start, on the
 * registered push, on return to the foreground, on network recovery, on login and on
 * adjustSyncKey. When the history helper reports a finished load, the listener posts a
 * conversation update, then a new-message event, then a count refresh. Database and network
 * replies come back through callbacks, and many are posted to the main thread before reaching the
 * caller. onStart must run first, because it creates the helpers and modules that most other
 * methods use.
 */
package com.dallevex.niko.im_base;

import android.util.Pair;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.HUYA.SettingSetupRsp;
import com.duowan.Show.IMMarkReadBatchReq;
import com.duowan.Show.IMMarkReadItem;
import com.duowan.Show.IMMarkReadReq;
import com.duowan.Show.IMMsgCenterSettingReq;
import com.duowan.Show.IMMsgCenterSettingRsp;
import com.duowan.Show.IMMsgPullNotify;
import com.duowan.Show.IMMsgSessionSettingReq;
import com.duowan.Show.IMMsgSessionSettingRsp;
import com.duowan.Show.IMSwitchMsgNotifyReq;
import com.duowan.Show.SettingSetupReq;
import com.duowan.Show.UserSettingItem;
import com.duowan.ark.ArkProperties;
import com.duowan.ark.ArkUtils;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.framework.service.AbsXService;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.http.v2.CacheType;
import com.duowan.ark.http.v2.wup.WupError;
import com.duowan.ark.util.Config;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.ThreadUtils;
import com.duowan.biz.wup.WupHelper;
import com.duowan.biz.wup.gamelive.GameLiveWupFunction;
import com.duowan.biz.wup.huyauserui.KiwiUserUiWupFunction;
import com.duowan.taf.jce.JceStruct;
import com.dallevex.niko.im_base.MsgSendHelper.MsgSendStatus;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.api.IImModel.MsgItem;
import com.dallevex.niko.im_base.api.IImModel.MsgSession;
import com.dallevex.niko.im_base.api.IImSettingModule;
import com.dallevex.niko.im_base.api.IMessageModule;
import com.dallevex.niko.im_base.api.SubscribeCallback;
import com.dallevex.niko.im_base.db.core.SqlLiteOpenHelper;
import com.dallevex.niko.im_base.db.table.DBCallback;
import com.dallevex.niko.im_base.db.table.MsgItemDao;
import com.dallevex.niko.im_base.db.table.MsgSessionDao;
import com.dallevex.niko.im_base.events.ConversationUpdateNotify;
import com.dallevex.niko.im_base.events.MarkMsgReadNotify;
import com.dallevex.niko.im_base.events.NewMsgNotify;
import com.dallevex.niko.im_base.events.QueryNotifyEvent;
import com.dallevex.niko.im_base.events.SendNewMsgNotify;
import com.dallevex.niko.im_base.events.TipMsgNotify;
import com.dallevex.niko.login.api.EventLogin;
import com.dallevex.niko.login.api.ILoginComponent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import huya.com.libcommon.udb.UserMgr;
import huya.com.transmit.api.IPushWatcher;
import huya.com.transmit.api.ITransmitService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the push watcher for itself: onStart registers this instance, so pushes arrive in
 * onCastPush.
 */
public class ImComponent extends AbsXService implements IImComponent,IPushWatcher {
    public static final String TAG = "ImComponent";
    private static final String VALUE_IM_ENABLE = "1";

    /**
     * Created in initHelpers during onStart. It stays null until then, which is why the login and
     * logout handlers check it before use.
     */
    private MsgHistoryHelper msgHistoryHelper;
    /**
     * Created in initHelpers. Every send, resend and fast-fail call goes through this one
     * instance, and its status listener turns send progress into bus events.
     */
    private MsgSendHelper msgSendHelper;
    /**
     * Created fresh in onStart and handed out unchanged by getMessageModule, so it is null before
     * start.
     */
    private IMessageModule mMessageModule;
    /**
     * Created in onStart alongside the message module and returned as-is by getSettingModule.
     */
    private IImSettingModule mSettingModule;

    /**
     * Asks the login component for the current uid on every call and does not cache it. A value
     * read before an async callback can therefore differ from one read inside it after an account
     * switch.
     */
    private static long getLoginUid() {
        return ServiceCenter.getService(ILoginComponent.class).getLoginModule().getUid();
    }

    /**
     * The order matters. The database helper singleton is touched first, then the push protocol is
     * registered. The helpers are built before fastFailSendingMsg and
     * fetchImMsgHistoryAndUpdateDB, because both calls dereference them.
     */
    @Override public void onStart(AbsXService... dep) {
        super.onStart(dep);
        KLog.info(TAG, "ImComponentOnStart");
        // The return value is discarded. The call is there only so the singleton exists before any
        // DAO is used.
        SqlLiteOpenHelper.getInstance();
        // Ties the push id to IMMsgPullNotify for this watcher. onCastPush reacts to this same id
        // and to no other.
        ServiceCenter.getService(ITransmitService.class).pushService().regCastProto(this, 1022000, IMMsgPullNotify.class);
        initHelpers();
        mMessageModule = new MessageModule();
        mSettingModule = new ImSettingModule();
        // Runs on every start, whether or not the user is logged in, so messages left pending from
        // a previous run are handled straight away.
        fastFailSendingMsg();
        // History is fetched only when logged in. Otherwise the first fetch waits for a login,
        // foreground or network event.
        if (ServiceCenter.getService(ILoginComponent.class).getLoginModule().isLogin()) {
            KLog.info(TAG, "onStart fetch im msg history");
            msgHistoryHelper.fetchImMsgHistoryAndUpdateDB(false);
        } else {
            KLog.info(TAG, "onStart fetch im msg history not work because is not login");
        }
    }

    /**
     * Builds the two helpers with anonymous listeners. These are the only place where helper
     * results become bus events.
     */
    private void initHelpers() {
        msgHistoryHelper = new MsgHistoryHelper(new MsgHistoryHelper.OnLoadHistoryDoneListener() {
            @Override
            public void onLoadHistoryDone(@NonNull List<MsgSession> msgSessions) {
                // The conversation update is sent before the new-message event, so subscribers
                // that redraw lists see the new data first.
                dispatchEvent(new ConversationUpdateNotify());
                // The scan stops at the first session whose notify switch is 0. For example,
                // switches [1, 0, 1] give true after two steps. An empty list gives false.
                Iterator<MsgSession> iterator = msgSessions.iterator();
                boolean isAnyNotifyOff = false;
                while (iterator.hasNext()) {
                    if (iterator.next().getNotifySwitch() == 0) {
                        isAnyNotifyOff = true;
                        break;
                    }
                }
                dispatchEvent(new NewMsgNotify(msgSessions, isAnyNotifyOff));
                // Refreshes the shared unread counter after the events, once for each finished
                // load.
                NikoImMsgNumManager.Companion.getInstance().refreshMsgNum();
            }
        });
        // Maps send statuses to events. Statuses not tested below are dropped without any event.
        msgSendHelper = new MsgSendHelper(new MsgSendHelper.OnMsgSendStatusListener() {
            @Override
            public void onMsgSendStatusChange(long loginUid, long sessionId, MsgItem msgItem, MsgSendStatus msgSendStatus) {
                // SENDING, SENT_SUCCESS and SENT_FAIL all produce the same SendNewMsgNotify.
                // Subscribers must read the status from msgItem to tell them apart.
                if (msgSendStatus == MsgSendStatus.SENDING) {
                    // The argument order here is session id first, then login uid. TipMsgNotify
                    // below takes login uid first, so keep each order when editing.
                    dispatchEvent(new SendNewMsgNotify(sessionId, loginUid, msgItem));
                } else if (msgSendStatus == MsgSendStatus.SENT_SUCCESS || msgSendStatus == MsgSendStatus.SENT_FAIL) {
                    dispatchEvent(new SendNewMsgNotify(sessionId, loginUid, msgItem));
                } else if (msgSendStatus == MsgSendStatus.TIP_DELETE) {
                    // The trailing boolean tells subscribers whether the tip was removed (false)
                    // or added (true).
                    dispatchEvent(new TipMsgNotify(loginUid, sessionId, msgItem, false));
                } else if (msgSendStatus == MsgSendStatus.TIP_INSERT) {
                    dispatchEvent(new TipMsgNotify(loginUid, sessionId, msgItem, true));
                }
            }
        });
    }

    /**
     * Reacts only to the id registered in onStart. It is the one trigger that passes true to the
     * fetch; every other trigger passes false.
     */
    @Override public void onCastPush(int id, Object data) {
        if (id == 1022000) {
            KLog.info(TAG, "case _kSecPackTypeMsgPullNotify");
            msgHistoryHelper.fetchImMsgHistoryAndUpdateDB(true);
        }
    }

    /**
     * Fires on every foreground or background change. It fetches only when the app comes to the
     * foreground and the user is logged in.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void onAppGround(BaseApp.AppForeGround ground) {
        if (ServiceCenter.getService(ILoginComponent.class).getLoginModule().isLogin() && ground.mIsForeGround) {
            KLog.debug(TAG, "onAppGround");
            msgHistoryHelper.fetchImMsgHistoryAndUpdateDB(false);
        }
    }

    @Subscribe
    public void onNetworkStatusChanged(ArkProperties.NetworkAvailableSet<Boolean> networkstatus) {
        // Login is checked here through the user manager rather than the login module used
        // elsewhere. The fetch runs only when the new network state is available.
        if (networkstatus.newValue && UserMgr.getInstance().isLogged()) {
            msgHistoryHelper.fetchImMsgHistoryAndUpdateDB(false);
        }
    }


    /**
     * Sets the lowest relation bit on the stored session for the subscribed uid and flags its
     * stored items. The session write happens only if the session already exists.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void onSubscribeAnchorSuccess(SubscribeCallback.SubscribeAnchorSuccess subscribeAnchorSuccess) {
        KLog.info(TAG, "test_crash");
        // The event uid is used directly as the session id. Sessions are keyed by the other
        // party's uid.
        final long sessionId = subscribeAnchorSuccess.mUid;
        KLog.info(TAG, "onSubscribeStatue in IM service,update session table,uid:" + subscribeAnchorSuccess.mUid + ",long:" + sessionId);
        // Item rows are updated independently of the session lookup below, with no callback. The
        // item update runs even when no session row exists.
        MsgItemDao.getsInstance().updateDBItemMsgOfFollow(getLoginUid(), sessionId, 8, true, null);
        MsgSessionDao.getsInstance().findSessionBySessionId(getLoginUid(), sessionId, new DBCallback<MsgSession>() {
            @Override public void callBack(int code, MsgSession result) {
                if (code == 200 && result != null) {
                    // Sets bit 0 and keeps the other bits. For example, relation 6 (binary 110)
                    // becomes 7, and a relation that is already odd stays the same.
                    result.setUserRelation(result.getUserRelation() | 1);
                    MsgSessionDao.getsInstance().insertOrUpdateMsgSession(result, sessionId, getLoginUid(), new DBCallback<Boolean>() {
                        @Override public void callBack(int a, Boolean b) {
                            // Sent whatever the write result is, so the list redraws even if the
                            // update failed.
                            ArkUtils.send(new ConversationUpdateNotify());
                        }
                    });
                }
            }
        });
    }

    /**
     * Mirrors the subscribe handler. Item rows get false instead of true, and the session's bit 0
     * is cleared.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void onUnsubscribeAnchorSuccess(SubscribeCallback.UnSubscribeAnchorSuccess subscribeAnchorSuccess) {
        final long sessionId = subscribeAnchorSuccess.mUid;
        KLog.info(TAG, "onSubscribeStatue in IM service,update session table,uid:" + subscribeAnchorSuccess.mUid + ",long:" + sessionId);
        MsgItemDao.getsInstance().updateDBItemMsgOfFollow(getLoginUid(), sessionId, 8, false, null);
        MsgSessionDao.getsInstance().findSessionBySessionId(getLoginUid(), sessionId, new DBCallback<MsgSession>() {
            @Override public void callBack(int code, MsgSession result) {
                if (code == 200 && result != null) {
                    // Clears only bit 0. For example, 7 becomes 6, and 6 stays 6.
                    result.setUserRelation(result.getUserRelation() & (~1));
                    MsgSessionDao.getsInstance().insertOrUpdateMsgSession(result, sessionId, getLoginUid(), new DBCallback<Boolean>() {
                        @Override public void callBack(int a, Boolean b) {
                            ArkUtils.send(new ConversationUpdateNotify());
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean supportPersonalMsg() {
        return true;
    }

    @Override
    public void getSettingFlags() {
    }

    @Override
    public void setSettingFlags(int flag, int toValue) {
    }

    @Override
    public void getPhonePushConf() {
    }

    @Override
    public void updatePhonePushConf(ArrayList<Integer> conf) {
    }


    /**
     * Requires a logged-in user. Otherwise it returns at once and sendMsgCallBack is never called,
     * so callers must not wait on it in that case.
     */
    @Override public void sendMsg(@NonNull String content, long targetUid, @NonNull String targetName, @NonNull String targetAvatar, int msgType, int msgSubType, SendMsgCallBack sendMsgCallBack) {
        if (!ServiceCenter.getService(ILoginComponent.class).getLoginModule().isLogin()) {
            return;
        }
        msgSendHelper.sendMsg(content, targetUid, targetName, targetAvatar, msgType, msgSubType, sendMsgCallBack);
    }

    /**
     * Returns null when logged out. Otherwise it returns whatever the helper builds for the image,
     * which the caller later passes to sendImageMsg.
     */
    @Override
    public MsgItem sendImageMsgTodb(String imagePath, long targetUid, String targetName, String targetAvatar, int msgType, int msgSubType) {
        if (!ServiceCenter.getService(ILoginComponent.class).getLoginModule().isLogin()) {
            return null;
        }
        return msgSendHelper.sendImageMsgTodb(imagePath, targetUid, targetName, targetAvatar, msgType, msgSubType);
    }

    /**
     * The second step of an image send. The item usually comes from sendImageMsgTodb. When logged
     * out, it returns without calling back.
     */
    @Override
    public void sendImageMsg(MsgItem msgItem, SendMsgCallBack sendMsgCallBack) {
        if (!ServiceCenter.getService(ILoginComponent.class).getLoginModule().isLogin()) {
            return;
        }
        msgSendHelper.sendImageMsg(msgItem, sendMsgCallBack);
    }


    /**
     * Has no login check, unlike the send entry points, so error reporting still works after a
     * logout.
     */
    @Override public void onSendMsgError(MsgItem msgItem, String reason, SendMsgCallBack sendMsgCallBack, int code) {
        msgSendHelper.onSendMsgError(msgItem, reason, sendMsgCallBack, code);
    }

    /**
     * Passes the status straight to the helper. The helper's listener then turns it into the
     * events defined in initHelpers.
     */
    @Override public void dispatchMsgStatus(long targetUid, MsgItem clientMsgItem, MsgSendStatus msgSendStatus) {
        msgSendHelper.dispatchMsgStatus(targetUid, clientMsgItem, msgSendStatus);
    }


    /**
     * Same login gate as sendMsg, but delegates to the helper's separate say-hi path.
     */
    @Override public void sendSayHiMsg(@NonNull String content, long targetUid, @NonNull String targetName, @NonNull String targetAvatar, int msgType, int msgSubType, SendMsgCallBack sendMsgCallBack) {
        if (!ServiceCenter.getService(ILoginComponent.class).getLoginModule().isLogin()) {
            return;
        }
        msgSendHelper.sendSayHiMsg(content, targetUid, targetName, targetAvatar, msgType, msgSubType, sendMsgCallBack);
    }


    /**
     * The receiver id and the session id are passed separately here, while sendMsg uses one target
     * uid for both.
     */
    @Override public void sendShareMsg(String content, long receiverId, long sessionId, String senderName, String senderIcon, long shareId, String shareCover, int msgType, int msgSubType, SendMsgCallBack sendMsgCallBack) {
        if (!ServiceCenter.getService(ILoginComponent.class).getLoginModule().isLogin()) {
            return;
        }
        msgSendHelper.sendShareMsg(content, receiverId, sessionId, senderName, senderIcon, shareId, shareCover, msgType, msgSubType, sendMsgCallBack);
    }

    /**
     * The annotation limits callStatusCode to 1 through 6. It is checked by lint only, and nothing
     * in this method checks the value at run time.
     */
    @Override public void sendCallMsg(boolean isMeCalling, @IntRange(from = 1, to = 6) int callStatusCode, long receiverUid, String receiverName, long sessionId, String receiverAvatar, int msgSubType, SendMsgCallBack sendMsgCallBack) {
        if (!ServiceCenter.getService(ILoginComponent.class).getLoginModule().isLogin()) {
            return;
        }
        msgSendHelper.sendCallMsg(isMeCalling, callStatusCode, receiverUid, receiverName, sessionId, receiverAvatar, msgSubType, sendMsgCallBack);
    }


    /**
     * Records a call on the receiving side through the send helper, so it follows the same login
     * gate and status events as outgoing messages.
     */
    @Override public void insertReceiverCallMsg(boolean isReceivingCall , @IntRange(from = 1, to = 6) int callStatusCode, long senderId, String senderName, long sessionId, String senderAvatar, int msgSubType, SendMsgCallBack sendMsgCallBack) {
        if (!ServiceCenter.getService(ILoginComponent.class).getLoginModule().isLogin()) {
            return;
        }
        msgSendHelper.insertReceiverCallMsg(isReceivingCall, callStatusCode, senderId, senderName, sessionId, senderAvatar, msgSubType, sendMsgCallBack);
    }


    /**
     * Has no login check. It simply starts a normal, non-push history fetch.
     */
    @Override public void adjustSyncKey() {
        KLog.info(TAG, "adjustSyncKey");
        msgHistoryHelper.fetchImMsgHistoryAndUpdateDB(false);
    }

    /**
     * Resends an existing item through the same server path used for first sends. The item keeps
     * its identity, so status events refer to the same message.
     */
    @Override public void resendMsg(@NonNull MsgItem msgItem, long targetUid, SendMsgCallBack sendMsgCallBack) {
        if (!ServiceCenter.getService(ILoginComponent.class).getLoginModule().isLogin()) {
            return;
        }
        msgSendHelper.sendMsgToServer(msgItem, targetUid, sendMsgCallBack);
    }


    /**
     * Also called from onStart. Before onStart, msgSendHelper is null, so external callers must
     * wait for the service to start.
     */
    @Override public void fastFailSendingMsg() {
        msgSendHelper.fastFailSendingMsg();
    }

    /**
     * Builds an unsaved session with a new-message count of 0. Fields not set here keep the
     * defaults of MsgSession.
     */
    @NonNull private IImModel.MsgSession createAnEmptyMsgSession(long loginUid, long sessionId, String sessionName, String sessionIcon, int msgRelation, int msgSessionType, int level) {
        IImModel.MsgSession msgSession = new IImModel.MsgSession();
        msgSession.setLoginUid(loginUid);
        msgSession.setSessionType(msgSessionType);
        msgSession.setMsgSessionId(sessionId);
        msgSession.setMsgIcon(sessionIcon);
        msgSession.setNewMsgCount(0);
        msgSession.setMsgTitle(sessionName);
        msgSession.setLevel(level);
        msgSession.setUserRelation(msgRelation);
        return msgSession;
    }

    /**
     * Always answers with code 200 once logged in. It returns the stored session when one exists,
     * and otherwise a new empty session built from the arguments.
     */
    @Override
    public void obtainImConversationById(final long sessionId, final String sessionName, final String sessionIcon, final int sessionRelation, final int sessionType, final int level, IImModel.MsgCallBack<MsgSession> tMsgCallback) {
        // When logged out, the callback gets -1 and null, and no database lookup runs.
        if (!ServiceCenter.getService(ILoginComponent.class).getLoginModule().isLogin()) {
            tMsgCallback.callbackInner(-1, null);
            return;
        }
        final long loginUid = getLoginUid();
        MsgSessionDao.getsInstance().findSessionBySessionId(loginUid, sessionId, new DBCallback<MsgSession>() {
            @Override
            public void callBack(int code, MsgSession msgSession) {
                if (code == 200 && msgSession != null) {
                    if (tMsgCallback != null) {
                        // The stored relation is replaced by the caller's value only on the
                        // returned object. Nothing is written back to the table here.
                        msgSession.setUserRelation(sessionRelation);
                        tMsgCallback.callbackInner(200, msgSession);
                    }
                } else {
                    // Reached both when the row is missing and when the lookup fails. The caller
                    // cannot tell these cases apart, because both report 200.
                    if (tMsgCallback != null) {
                        MsgSession msgSession1 = createAnEmptyMsgSession(loginUid, sessionId, sessionName, sessionIcon, sessionRelation, sessionType, level);
                        tMsgCallback.callbackInner(200, msgSession1);
                    }
                }
            }
        });
    }

    /**
     * Unlike obtainImConversationById, it has no login check and builds no fallback session.
     */
    @Override
    public void getImConversationById(long sessionId, final IImModel.MsgCallBack<MsgSession> tMsgCallback) {
        MsgSessionDao.getsInstance().findSessionBySessionId(getLoginUid(), sessionId, new DBCallback<MsgSession>() {
            @Override
            public void callBack(int code, MsgSession msgSession) {
                // Code 200 passes the lookup result through unchanged, so a missing row arrives as
                // 200 with a null session.
                if (code == 200) {
                    if (tMsgCallback != null) {
                        tMsgCallback.callbackInner(200, msgSession);
                    }
                } else {
                    // Any non-200 database code becomes -1 with null.
                    if (tMsgCallback != null) {
                        tMsgCallback.callbackInner(-1, null);
                    }
                }
            }
        });
    }

    /**
     * Reads a cached per-user setting first. Only on a cache miss does it ask the server, then
     * cache and return the answer.
     */
    @Override public void getUserSetting(String key, IImModel.MsgCallBack<String> callBack) {
        // The Config store is keyed by the current user's id string, so each account has its own
        // cached values.
        String value = Config.getInstance(BaseApp.gContext, String.valueOf(UserMgr.getInstance().getUserUdbId())).getString(key, null);
        // Any non-null cached value, including an empty string, ends the call here with 200, and
        // no request is made.
        if (value != null) {
            KLog.info(TAG, "getUserSetting from local cache key = %s, value = %s", key, value);
            callBack.callbackInner(200, value);
            return;
        }
        // An empty request: the server returns the whole settings map, and only the one key is
        // used.
        IMMsgCenterSettingReq req = new IMMsgCenterSettingReq();
        new KiwiUserUiWupFunction.getIMMsgCenterSetting(req) {
            @Override public void onResponse(IMMsgCenterSettingRsp response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Map<String, String> map = response.getMSetting();
                // If the response has no map, an empty string is cached and returned. Later calls
                // then hit the cache and skip the network.
                String value = map != null ? map.get(key) : "";
                Config.getInstance(BaseApp.gContext, String.valueOf(UserMgr.getInstance().getUserUdbId())).setString(key, value);
                KLog.info(TAG, "getUserSetting from network key = %s, value = %s", key, value);
                callBack.callbackInner(200, value);
            }

            @Override public void onError(DataException error, boolean fromCache) {
                super.onError(error, fromCache);
                // Error code 913 is handled specially: a fixed default is cached for the key and
                // reported as success (200), and the caller is called back only that once.
                if (error.getCause() instanceof WupError && ((WupError) error.getCause()).mCode == 913) {
                    String value;
                    // For example, a missing receive-setting key caches "2", and the push key
                    // caches "off". The next call for that key then returns from the cache at the
                    // top without a request.
                    if (key.equals(USER_SETTING_IM_RECEIVE_KEY)) {
                        value = String.valueOf(2);
                    } else if (key.equals(USER_SETTING_MSGCENTER_PUSH)) {
                        value = "off";
                    } else {
                        value = "";
                    }
                    Config.getInstance(BaseApp.gContext, String.valueOf(UserMgr.getInstance().getUserUdbId())).setString(key, value);
                    callBack.callbackInner(200, value);
                    return;
                }
                // This runs for every other error, so it reads back whatever the local cache holds
                // for the key, or null if nothing was stored.
                String value = Config.getInstance(BaseApp.gContext, String.valueOf(UserMgr.getInstance().getUserUdbId())).getString(key, null);
                KLog.info(TAG, "getUserSetting onError key = %s, value = %s", key, value);
                callBack.callbackInner(-1, value);
            }
        }.execute();
    }

    /**
     * Sends a one-item settings request. The local cache is updated only after the server
     * succeeds, so a failed write leaves the old cached value in place.
     */
    @Override public void setUserSetting(final String key, final String value, final IImModel.MsgCallBack<SettingSetupRsp> callBack) {
        SettingSetupReq req = new SettingSetupReq();
        ArrayList<UserSettingItem> itemList = new ArrayList<>();
        UserSettingItem item = new UserSettingItem();
        item.setSKey(key);
        item.setSValue(value);
        itemList.add(item);
        req.setVItems(itemList);
        new GameLiveWupFunction.setUserSetting(req) {
            @Override public void onResponse(SettingSetupRsp response, boolean fromCache) {
                super.onResponse(response, fromCache);
                // callBack may be null; useNotify passes null. The success callback runs before
                // the local cache write, so it must not read the key back from Config.
                if (callBack != null) callBack.callbackInner(200, response);
                Config.getInstance(BaseApp.gContext, String.valueOf(UserMgr.getInstance().getUserUdbId())).setString(key, value);
            }

            // On failure, nothing is cached and the caller gets -1 with no response.
            @Override public void onError(DataException error, boolean fromCache) {
                super.onError(error, fromCache);
                if (callBack != null) callBack.callbackInner(-1, null);
            }
        }.execute();
    }

    /**
     * Finds the stored session for the given one and saves the draft on it. If no row exists, it
     * builds an empty session from the passed fields.
     */
    @Override
    public void updateDraftMsgSession(@Nullable final String sessionDraft,final IImModel.MsgSession msgSession, final IImModel.MsgCallBack<Boolean> tMsgCallback) {
        KLog.debug(TAG, "updateDraftMsgSession start");
        final long loginUid = getLoginUid();
        MsgSessionDao.getsInstance().findSessionBySessionId(loginUid, msgSession.getMsgSessionId(), new DBCallback<MsgSession>() {
            @Override
            public void callBack(int code, MsgSession msgSession1) {
                // When there is no stored session and the draft is null or empty, it returns
                // without writing and without calling tMsgCallback. This avoids creating a row
                // just to hold an empty draft.
                if (msgSession1 == null && FP.empty(sessionDraft)) {
                    KLog.info(TAG, "updateDraftMsgSession ,can't find session and draft is empty,don't need update draft");
                    return;
                }
                MsgSession msgSession2;
                // A non-200 code with a non-null row still takes the fallback path, so the stored
                // row is only reused when the lookup fully succeeds.
                if (code == 200 && msgSession1 != null) {
                    msgSession2 = msgSession1;
                } else {
                    msgSession2 = createAnEmptyMsgSession(loginUid, msgSession.getMsgSessionId(), msgSession.getMsgTitle(), msgSession.getMsgIcon(), msgSession.getUserRelation(), msgSession.getSessionType(), msgSession.getLevel());
                }
                // Hands over to the two-argument overload, which does the write and the callback.
                updateDraftMsgSession(msgSession2,sessionDraft,tMsgCallback);
            }
        });
    }

    /**
     * Requires a non-null session; otherwise it logs and returns with no callback. A null draft is
     * saved as an empty string.
     */
    @Override
    public void updateDraftMsgSession(MsgSession msgSession,  @Nullable String sessionDraft,final IImModel.MsgCallBack<Boolean> tMsgCallback) {
        if (msgSession == null) {
            KLog.error(TAG, "updateDraftMsgSession return cause msgSession is null");
            return;
        }
        if (sessionDraft == null) {
            msgSession.setMsgDraft("");
        } else {
            msgSession.setMsgDraft(sessionDraft);
        }
        // An empty session gets the current time as its recent-message time before it is saved.
        if (msgSession.isEmptySession()) {
            msgSession.setRecentMsgTime(System.currentTimeMillis());
        }
        MsgSessionDao.getsInstance().insertOrUpdateMsgSession(msgSession, msgSession.getMsgSessionId(), getLoginUid(), new DBCallback<Boolean>() {
            @Override
            public void callBack(int code, Boolean result) {
                // tMsgCallback is called only when the write succeeds. On failure it is only
                // logged, and the caller never hears back.
                if (code == 200 && result) {
                    tMsgCallback.callbackInner(200, true);
                    KLog.info(TAG, "#updateDraftMsgSession success");
                } else {
                    KLog.error(TAG, "#updateDraftMsgSession#insertOrUpdateMsgSession error");
                }
            }
        });
    }



    /**
     * Loads one page of contact sessions, passes it through the two list hooks, and keeps the
     * Boolean from the DAO. The callback runs on the DAO's callback thread; it is not posted to
     * the main thread.
     */
    @Override public void getImConversationList(long uid, int position, final boolean goUp, @NonNull final IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgSession>>> tMsgCallBack) {
        final long loginUid = getLoginUid();
        MsgSessionDao.getsInstance().fetchContactSessionListByUid(loginUid, uid, position, new DBCallback<Pair<Boolean, List<IImModel.MsgSession>>>() {
            @Override
            public void callBack(int code, final Pair<Boolean, List<IImModel.MsgSession>> responseData) {
                // filterOutBlackMsg and addMomNotifySessionIfNeeded return their input as-is, so
                // the list reaches the caller unchanged.
                List<MsgSession>  filterList = filterOutBlackMsg(responseData.second);
                // The goUp argument is not passed to the DAO. Only uid and position choose the
                // page.
                List<MsgSession> addList = addMomNotifySessionIfNeeded(filterList);
                Pair<Boolean, List<IImModel.MsgSession>> pair = new Pair<>(responseData.first, addList);
                tMsgCallBack.callbackInner(code, pair);
            }
        });
    }

    /**
     * Returns only the list from the DAO's pair and drops its Boolean. A null pair or a null list
     * is reported as null with the DAO's code.
     */
    @Override
    public void getCommunitySession(int position, @NonNull final IImModel.MsgCallBack<List<MsgSession>> tMsgCallBack) {
        final long loginUid = getLoginUid();
        MsgSessionDao.getsInstance().getCommunitySessionIds(loginUid, position, new DBCallback<Pair<Boolean, List<IImModel.MsgSession>>>() {
            @Override
            public void callBack(int code, final Pair<Boolean, List<IImModel.MsgSession>> responseData) {
                if (responseData == null || responseData.second == null) {
                    tMsgCallBack.callbackInner(code, null);
                    return;
                }
                tMsgCallBack.callbackInner(code, responseData.second);
            }
        });
    }


    /**
     * Posts to the main handler before filtering, so both the filter and the callback run on the
     * main thread.
     */
    @Override public void getStrangerMsgSessionList(int position, final IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgSession>>> tMsgCallBack) {
        final long loginUid = getLoginUid();
        MsgSessionDao.getsInstance().fetchStrangerSessionList(loginUid, position, new DBCallback<Pair<Boolean, List<IImModel.MsgSession>>>() {
            @Override
            public void callBack(final int code, final Pair<Boolean, List<IImModel.MsgSession>> responseData) {
                BaseApp.gMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tMsgCallBack != null) {

                            // The null check covers only the callback. responseData and its list
                            // are used directly, so the DAO must supply a non-null pair.
                            List<MsgSession> filterList = filterOutBlackMsg(responseData.second);
                            Pair<Boolean, List<IImModel.MsgSession>> pair = new Pair<>(responseData.first, filterList);
                            tMsgCallBack.callbackInner(code, pair);
                        }
                    }
                });
            }
        });
    }


    /**
     * The community list gets no filtering. The DAO's pair is repacked into a new Pair and
     * delivered on the main thread.
     */
    @Override public void getCommunityMsgSessionList(int position, final IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgSession>>> tMsgCallBack) {
        final long loginUid = getLoginUid();
        MsgSessionDao.getsInstance().getCommunityMsgSessionList(loginUid, position, new DBCallback<Pair<Boolean, List<IImModel.MsgSession>>>() {
            @Override
            public void callBack(final int code, final Pair<Boolean, List<IImModel.MsgSession>> responseData) {
                BaseApp.gMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tMsgCallBack != null) {
                            Pair<Boolean, List<IImModel.MsgSession>> pair = new Pair<>(responseData.first, responseData.second);
                            tMsgCallBack.callbackInner(code, pair);
                        }
                    }
                });
            }
        });
    }

    /**
     * Gives the recent-sessions tab its list. Sessions pass the black-list hook, then the
     * session-type filter, then the collapse filter, all on the main thread.
     */
    @Override public void getRecentlyMsgSessionList(int position, final IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgSession>>> tMsgCallback) {
        final long loginUid = getLoginUid();
        MsgSessionDao.getsInstance().fetchRecentlySessionList(loginUid, position, new DBCallback<Pair<Boolean, List<IImModel.MsgSession>>>() {
            @Override public void callBack(final int code, final Pair<Boolean, List<IImModel.MsgSession>> result) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        // Code -1 forwards the raw result unfiltered, so the filters never see a
                        // failed page.
                        if (code == -1) {
                            tMsgCallback.callbackInner(code, result);
                        } else {
                            // For example, sessions of types [0, 1, 2] become [0, 2] after the
                            // type filter. The collapse filter then drops any session the DAO
                            // marks as collapsed.
                            List<MsgSession>  filterList = filterOutBlackMsg(result.second);
                            List<MsgSession> filterList02 = filterOutOfficialMsg(filterList);
                            List<MsgSession> filterList03 = filterOutCollapse(filterList02);
                            Pair<Boolean, List<IImModel.MsgSession>> pair = new Pair<>(result.first, filterList03);
                            tMsgCallback.callbackInner(code, pair);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a new list and leaves the input untouched. The two MsgSessionDao checks decide which
     * sessions count as collapsed.
     */
    private List<IImModel.MsgSession> filterOutCollapse(List<IImModel.MsgSession> msgSessionList) {
        List<IImModel.MsgSession> filterList = new ArrayList<>();
        Iterator iterator = msgSessionList.iterator();
        while(iterator.hasNext()){
            IImModel.MsgSession msgSession = (IImModel.MsgSession) iterator.next();
            if (MsgSessionDao.isCollapseMomNotifySession(msgSession) || MsgSessionDao.isCollapseStrangersSession(msgSession)) {
                continue;
            }
            filterList.add(msgSession);
        }
        return filterList;
    }


    /**
     * Keeps only session types 0 and 2 and returns a new list. For example, types [1, 3] give an
     * empty list.
     */
    private List<IImModel.MsgSession> filterOutOfficialMsg(List<IImModel.MsgSession> msgSessionList) {
        List<IImModel.MsgSession> filterList = new ArrayList<>();
        Iterator iterator = msgSessionList.iterator();
        while(iterator.hasNext()){
            IImModel.MsgSession msgSession = (IImModel.MsgSession) iterator.next();
            int sessionType = msgSession.getSessionType();
            if(sessionType == 0 || sessionType == 2) {
                filterList.add(msgSession);
            }
        }
        return filterList;
    }

    /**
     * The opposite selection to filterOutOfficialMsg: it keeps type 1 only.
     */
    private List<IImModel.MsgSession> filterOutPersonalMsg(List<IImModel.MsgSession> msgSessionList) {
        List<IImModel.MsgSession> filterList = new ArrayList<>();
        Iterator iterator = msgSessionList.iterator();
        while(iterator.hasNext()){
            IImModel.MsgSession msgSession = (IImModel.MsgSession) iterator.next();
            int sessionType = msgSession.getSessionType();
            if(sessionType == 1) {
                filterList.add(msgSession);
            }
        }
        return filterList;
    }



    /**
     * Returns the same list object it receives, so changes to the result also change the input.
     */
    private List<MsgSession> addMomNotifySessionIfNeeded(List<MsgSession> sessions){
        return sessions;
    }

    /**
     * Returns its argument unchanged. Callers still route every list through it.
     */
    private List<MsgSession> filterOutBlackMsg(List<MsgSession> sessions){
        return sessions;
    }


    /**
     * Starts two independent deletes, one for the session row and one for its message items. Only
     * the session delete drives the callback.
     */
    @Override
    public void deleteConversationById(long sessionId, final IImModel.MsgCallBack<Integer> callBack) {
        final long loginUid = getLoginUid();
        MsgSessionDao.getsInstance().deleteSessionById(loginUid, sessionId, new DBCallback<Integer>() {
            @Override
            public void callBack(int code, Integer responseData) {
                // On success, the caller gets the deleted count and then a conversation update is
                // broadcast. On failure, it gets -1 and 0, and no event is sent.
                if (code == 200) {
                    callBack.callbackInner(200, responseData);
                    ArkUtils.send(new ConversationUpdateNotify());
                } else {
                    callBack.callbackInner(-1, 0);
                }
            }
        });
        // The item delete runs even if the session delete fails, and its result is ignored, so
        // items can be removed while the session row remains.
        MsgItemDao.getsInstance().deleteMsgItemByRcvUid(loginUid, sessionId, new DBCallback<Integer>() {
            @Override
            public void callBack(int code, Integer responseData) {

            }
        });
    }

    /**
     * The broadcast goes out before the null-checked callback. The callback gets the DAO's count
     * on both success and failure.
     */
    @Override
    public void deleteAllStrangerSession(final IImModel.MsgCallBack<Integer> callBack) {
        final long loginUid = getLoginUid();
        MsgSessionDao.getsInstance().deleteAllStrangerSession(loginUid, new DBCallback<Integer>() {
            @Override public void callBack(final int code, final Integer responseData) {
                if (code == 200) {
                    KLog.debug(TAG, "#deleteAllStrangerSession success;  responseData: "+ responseData);

                    ArkUtils.send(new ConversationUpdateNotify());

                    if (callBack != null) {
                        callBack.callbackInner(200, responseData);
                    }
                } else {
                    KLog.error(TAG, "#deleteAllStrangerSession error");
                    if (callBack != null) {
                        callBack.callbackInner(-1, responseData);
                    }
                }
            }
        });



    }

    /**
     * The local mark and the server request start together and finish in either order. Only the
     * server result reaches tMsgCallBack, while the local result drives the read event and the
     * count refresh.
     */
    @Override public void markMsgSessionRead(final long latestMsgId, final long targetUid, final IImModel.MsgCallBack<String> tMsgCallBack) {
        final long loginUid = getLoginUid();
        // Note the argument order for this DAO call: the target uid first, then the message id,
        // then the login uid.
        MsgSessionDao.getsInstance().markSessionRead(targetUid, latestMsgId, loginUid, new DBCallback<Boolean>() {
            @Override
            public void callBack(int code, Boolean result) {
                if (code == 200 && result) {
                    KLog.debug(TAG, "markMsgSessionRead , local mark success");
                    dispatchEvent(new MarkMsgReadNotify());
                    NikoImMsgNumManager.Companion.getInstance().refreshMsgNum();
                } else {
                    KLog.debug(TAG, "mark msg session read error");
                }

            }
        });
        // The server request names the session by the target uid and carries the latest read id.
        // It is sent even if the local mark fails.
        IMMarkReadReq req = new IMMarkReadReq();
        req.setLLatestMsgId(latestMsgId);
        req.setLId(targetUid);
        req.setTUserId(WupHelper.getUserId());
        new KiwiUserUiWupFunction.markReadIMMsg(req) {
            @Override
            public void onResponse(JceStruct data, boolean isFromCache) {
                super.onResponse(data, isFromCache);
                KLog.debug(TAG, "markMsgSessionRead success");
                // Both outcomes are posted to the main handler. Success returns 200 with null;
                // failure returns -1 with the error message.
                BaseApp.gMainHandler.post(new Runnable() {
                    @Override public void run() {
                        if (tMsgCallBack != null) {
                            tMsgCallBack.callbackInner(200, null);
                        }
                    }
                });
            }

            @Override
            public void onError(DataException error, boolean isFromCache) {
                super.onError(error, isFromCache);
                KLog.debug(TAG, "markMsgSessionRead error:"+error);
                BaseApp.gMainHandler.post(new Runnable() {
                    @Override public void run() {
                        if (tMsgCallBack != null) {
                            tMsgCallBack.callbackInner(-1, error.getMessage());
                        }
                    }
                });
            }
        }.execute(CacheType.NetOnly);
    }



    /**
     * Does nothing for a null or empty list, and then no callback fires. Otherwise every session
     * is marked read locally, but only those with a positive latest id go to the server.
     */
    @Override
    public void markReadBatchIMMsg(final List<MsgSession> sessionList, final IImModel.MsgCallBack<String> tMsgCallBack) {
        if (sessionList == null || sessionList.size() == 0) {
            return;
        }
        final long loginUid = getLoginUid();
        // The local batch mark covers every passed session, including those later left out of the
        // request.
        MsgSessionDao.getsInstance().markSessionReadBatch(sessionList, loginUid, new DBCallback<Boolean>() {
            @Override
            public void callBack(int code, Boolean result) {
                if (code == 200 && result) {
                    KLog.debug(TAG, "markMsgSessionRead , local mark success");
                    dispatchEvent(new MarkMsgReadNotify());
                    NikoImMsgNumManager.Companion.getInstance().refreshMsgNum();
                } else {
                    KLog.debug(TAG, "mark msg session read error");
                }
            }
        });

        ArrayList<IMMarkReadItem> list = new ArrayList<>();
        for (MsgSession session : sessionList) {
            // Sessions with a latest id of 0 or less are skipped. For example, ids [5, 0, 9] give
            // two request items.
            if (session.getLatestMsgId() > 0) {
                list.add(new IMMarkReadItem(session.getMsgSessionId(), session.getLatestMsgId()));
            }
        }
        // If every session was skipped, it returns here. The local mark has already started, but
        // tMsgCallBack is never called.
        if (list.size() == 0) {
            return;
        }

        IMMarkReadBatchReq req = new IMMarkReadBatchReq();
        req.setTUserId(WupHelper.getUserId());
        req.setVItemList(list);
        new KiwiUserUiWupFunction.markReadBatchIMMsg(req) {
            @Override
            public void onResponse(JceStruct data, boolean isFromCache) {
                super.onResponse(data, isFromCache);
                KLog.debug(TAG, "markReadBatchIMMsg success");
                BaseApp.gMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tMsgCallBack != null) {
                            tMsgCallBack.callbackInner(200, null);
                        }
                    }
                });
            }

            @Override
            public void onError(DataException error, boolean isFromCache) {
                super.onError(error, isFromCache);
                KLog.error(TAG, "markReadBatchIMMsg error:" + error);
                BaseApp.gMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tMsgCallBack != null) {
                            tMsgCallBack.callbackInner(-1, error.getMessage());
                        }
                    }
                });
            }
        }.execute(CacheType.NetOnly);
    }



    /**
     * Reads nubNeed items around recentMsgId in the direction set by goUp, then delivers the DAO's
     * code and pair on the main thread unchanged.
     */
    @Override
    public void getImMsgItemDetailList(boolean goUp, long recentMsgId, long sessionId, int nubNeed, final IImModel.MsgCallBack<Pair<Boolean, List<MsgItem>>> tMsgCallBack) {
        long loginUid = getLoginUid();
        MsgItemDao.getsInstance().getMsgItemListByUid(goUp, loginUid, recentMsgId, sessionId, nubNeed, new DBCallback<Pair<Boolean, List<MsgItem>>>() {
            @Override
            public void callBack(final int code, final Pair<Boolean, List<MsgItem>> responseData) {
                BaseApp.gMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tMsgCallBack != null) {
                            tMsgCallBack.callbackInner(code, responseData);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same query as above with a fixed page size of 40.
     */
    @Override public void getImMsgItemDetailList(boolean goUp, long recentMsgId, long sessionId, final IImModel.MsgCallBack<Pair<Boolean, List<MsgItem>>> tMsgCallBack) {
        getImMsgItemDetailList(goUp, recentMsgId, sessionId, 40, tMsgCallBack);
    }



    /**
     * Asks the session DAO for the new-message total and passes its code and count to the caller
     * on the main thread.
     */
    @Override
    public void getNewMsgItemCount(final IImModel.MsgCallBack<Integer> tMsgCallBack) {
        final long loginUid = getLoginUid();
        // Declared as a raw DBCallback, so the compiler does not check the Integer type against
        // the DAO's signature.
        DBCallback callback = new DBCallback<Integer>() {
            @Override
            public void callBack(final int code, final Integer responseData) {
                BaseApp.gMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tMsgCallBack != null) {
                            KLog.debug(TAG, "getNewMsgItemCount: "+ String.valueOf(responseData));
                            tMsgCallBack.callbackInner(code, responseData);
                        }
                    }
                });
            }
        };

        MsgSessionDao.getsInstance().obtainNewMsgCount(loginUid, callback);
    }



    /**
     * Pages of 40 items, optionally filtered by keyWords. A non-200 DAO code is reported as -1,
     * but the DAO's data is still passed along.
     */
    @Override public void getImMsgItemByPage(long targetUid, int position, String keyWords, final IImModel.MsgCallBack<Pair<Boolean, List<MsgItem>>> tMsgCallBack) {
        long loginUid = getLoginUid();
        MsgItemDao.getsInstance().getMsgItemListByPage(loginUid, targetUid, position, 40, keyWords, new DBCallback<Pair<Boolean, List<MsgItem>>>() {
            @Override public void callBack(final int code, final Pair<Boolean, List<MsgItem>> responseData) {
                if (code == 200) {
                    BaseApp.gMainHandler.post(new Runnable() {
                        @Override public void run() {
                            if (tMsgCallBack != null) {
                                tMsgCallBack.callbackInner(200, responseData);
                            }
                        }
                    });
                } else {
                    KLog.error(TAG, "getImMsgItemByPage error");
                    BaseApp.gMainHandler.post(new Runnable() {
                        @Override public void run() {
                            if (tMsgCallBack != null) {
                                tMsgCallBack.callbackInner(-1, responseData);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Same success and error mapping as getImMsgItemByPage, including the error log text, but
     * items are selected by type rather than by page and keyword.
     */
    @Override public void getImMsgItemByType(long targetUid, int type, final IImModel.MsgCallBack<Pair<Boolean, List<MsgItem>>> tMsgCallBack) {
        long loginUid = getLoginUid();
        MsgItemDao.getsInstance().getMsgItemListByType(loginUid, targetUid, type, new DBCallback<Pair<Boolean, List<MsgItem>>>() {
            @Override public void callBack(final int code, final Pair<Boolean, List<MsgItem>> responseData) {
                if (code == 200) {
                    BaseApp.gMainHandler.post(new Runnable() {
                        @Override public void run() {
                            if (tMsgCallBack != null) {
                                tMsgCallBack.callbackInner(200, responseData);
                            }
                        }
                    });
                } else {
                    KLog.error(TAG, "getImMsgItemByPage error");
                    BaseApp.gMainHandler.post(new Runnable() {
                        @Override public void run() {
                            if (tMsgCallBack != null) {
                                tMsgCallBack.callbackInner(-1, responseData);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Changes the notify switch on the server first. Only after success does it update the stored
     * session and report 200 with the new value; on error it reports -1, -1.
     */
    @Override public void settingMsgSessionNotify(final int notify, final long targetUid, final IImModel.MsgCallBack<Integer> tMsgCallBack) {
        getLoginUid();
        IMSwitchMsgNotifyReq rsp = new IMSwitchMsgNotifyReq();
        rsp.setISwitch(notify);
        rsp.setLId(targetUid);
        new KiwiUserUiWupFunction.switchNotifySetting(rsp) {
            @Override public void onResponse(JceStruct data, boolean isFromCache) {
                super.onResponse(data, isFromCache);
                // The local change applies only if a session row already exists; no row is created
                // for an unknown target.
                updateMsgSessionNotify(notify, getLoginUid(), targetUid);
                if (tMsgCallBack != null) {
                    tMsgCallBack.callbackInner(200, notify);
                }
                return;
            }

            @Override public void onError(DataException error, boolean isFromCache) {
                super.onError(error, isFromCache);
                if (tMsgCallBack != null) {
                    tMsgCallBack.callbackInner(-1, -1);
                }
                return;
            }
        }.execute(CacheType.NetOnly);
    }


    /**
     * The result goes out as a QueryNotifyEvent, not through the callback. tMsgCallBack is called
     * only on error, with -1 and null.
     */
    @Override public void getMsgNotifySetting(final long targetUid, final IImModel.MsgCallBack<Map<Long, Integer>> tMsgCallBack) {
        IMMsgSessionSettingReq rsp = new IMMsgSessionSettingReq();
        ArrayList<Long> uids = new ArrayList<>();
        uids.add(targetUid);
        rsp.setVId(uids);
        new KiwiUserUiWupFunction.getMsgNotifySetting(rsp) {
            @Override public void onResponse(IMMsgSessionSettingRsp data, boolean isFromCache) {
                super.onResponse(data, isFromCache);
                // The map's values are Long, and they are narrowed with intValue when the event is
                // built.
                Map<Long, Long> settingMap = data.getMSetting();
                // A missing map or a missing entry for the target is sent as not found with value
                // 0, the same as a network error.
                if (settingMap == null || settingMap.get(targetUid) == null) {
                    ArkUtils.send(new QueryNotifyEvent(getLoginUid(), targetUid, false, 0));
                } else {
                    ArkUtils.send(new QueryNotifyEvent(getLoginUid(), targetUid, true, settingMap.get(targetUid).intValue()));
                }
                return;
            }

            @Override public void onError(DataException error, boolean isFromCache) {
                super.onError(error, isFromCache);
                ArkUtils.send(new QueryNotifyEvent(getLoginUid(), targetUid, false, 0));
                if (tMsgCallBack != null) {
                    tMsgCallBack.callbackInner(-1, null);
                }
                return;
            }
        }.execute(CacheType.NetOnly);
    }


    /**
     * Only updates an existing row: the switch is set on the found session and saved. A missing or
     * failed lookup is skipped without logging.
     */
    private void updateMsgSessionNotify(final int type, final long selfUid, final long targetUid) {
        MsgSessionDao.getsInstance().findSessionBySessionId(selfUid, targetUid, new DBCallback<MsgSession>() {
            @Override public void callBack(int code, MsgSession msgSession) {
                if (code == 200 && msgSession != null) {
                    msgSession.setNotifySwitch(type);
                    MsgSessionDao.getsInstance().insertOrUpdateMsgSession(msgSession, targetUid, selfUid, new DBCallback<Boolean>() {
                        @Override
                        public void callBack(int code, Boolean result) {
                            KLog.debug(TAG, "updateMsgSessionRelation id success " + result);
                        }
                    });
                }
            }
        });
    }


    /**
     * Runs on a background thread. Sync state is reset before the fetch so the new account does
     * not continue from the previous account's sync point.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onLoginEvent(EventLogin.LoginSuccess event) {
        KLog.info(TAG, "login in");
        if (msgHistoryHelper != null) {
            msgHistoryHelper.resetSyncInfo();
            msgHistoryHelper.fetchImMsgHistoryAndUpdateDB(false);
        }
    }

    /**
     * Resets sync state and clears the shared unread count, but does not fetch. The next fetch
     * waits for a login or another trigger.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onLogoutEvent(EventLogin.LoginOut event) {
        if (msgHistoryHelper != null) {
            msgHistoryHelper.resetSyncInfo();
        }
        KLog.info(TAG, "LoginOut");
        NikoImMsgNumManager.Companion.getInstance().clearMsgNum();
    }


    /**
     * Reads a per-user flag that defaults to true when it has never been stored.
     */
    @Override
    public boolean isNotifyUsed() {
        return Config.getInstance(BaseApp.gContext, String.valueOf(UserMgr.getInstance().getUserUdbId())).getBoolean("huya_floating_notify", true);
    }

    /**
     * Always writes the local flag. Only when fromLocalOrServer is true does it also send "on" or
     * "off" to the server under the push key, without a callback.
     */
    @Override
    public void useNotify(boolean isNotify, boolean fromLocalOrServer) {
        Config.getInstance(BaseApp.gContext, String.valueOf(UserMgr.getInstance().getUserUdbId())).setBoolean("huya_floating_notify", isNotify);
        if (fromLocalOrServer) {
            setUserSetting(USER_SETTING_MSGCENTER_PUSH, isNotify ? "on" : "off", null);
        }
    }

    @Override public IMessageModule getMessageModule() {
        return mMessageModule;
    }

    @Override public IImSettingModule getSettingModule() {
        return mSettingModule;
    }

    /**
     * Renames the in-memory session at once, then writes the title to the table. The write result
     * is ignored, so a failed write leaves the object and the row different.
     */
    @Override public void updateSessionTitle(final MsgSession msgSession, String newName) {
        msgSession.setMsgTitle(newName);
        MsgSessionDao.getsInstance().updateMsgSessionTitle(msgSession.getMsgSessionId(), newName, getLoginUid(), new DBCallback<Boolean>() {
            @Override public void callBack(int code, Boolean result) {

            }
        });

    }


    /**
     * Saves one item for the current login uid. The caller's callback goes straight to the DAO, so
     * it runs on the DAO's callback thread.
     */
    @Override public void updateMsgItem(MsgItem msgItem, DBCallback<Boolean> dbCallback) {
        MsgItemDao.getsInstance().updateDBMsgItemOnlyOne(getLoginUid(), msgItem, dbCallback);
    }


    /**
     * Its cached value falls back to "2" when the server answers the settings query with error
     * 913.
     */
    public static final String USER_SETTING_IM_RECEIVE_KEY = "msgcenter_recvmsg_set";
    public static final String USER_SETTING_MSGCENTER_PUSH = "msgcenter_push"; // on：打开浮窗通知，off：关闭
    public static final String USER_SETTING_MSGCENTER_NUM_NOTICE = "msgcenter_num_notice";
    public static final int DEFAULE_VALUE = -1;

    // 互动通知会话的固定 id
    public static boolean isInteractNotify(long sessionId){
        // Exactly two hard-coded ids match. Every other id, including 0, returns false.
        if( sessionId == 1860462485L || sessionId == 1860749853L){
            return true;
        }
        return false;
    }

}
