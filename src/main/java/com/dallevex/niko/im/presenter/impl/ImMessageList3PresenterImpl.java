/*
 * Presenter for one IM conversation screen: it turns the launch Bundle into a MsgSession, pages
 * stored messages into the view, and runs sends, blocking, following, reporting and settings
 * through services fetched from ServiceCenter. setUpData must run first, since the other calls
 * read the session id, title, icon, relation and level from mMsgSession. Most operations are
 * asynchronous, and their callbacks update mMsgSession or the prompt item before calling back into
 * getView(). Image sending chains a local store, a presigned upload URL, optional compression, the
 * upload and a server send, and marks the item failed if the upload chain errors. Block attempts
 * and ClickItemEvent events feed a per-day counter in shared preferences that decides when a
 * settings prompt dialog is shown.
 */
package com.dallevex.niko.im.presenter.impl;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.duowan.HUYA.SettingSetupRsp;
import com.duowan.Show.FollowAnchorRsp;
import com.duowan.Show.IMMsgCenterReportRsp;
import com.duowan.Show.IMMsgCommAction;
import com.duowan.Show.IMMsgCommType;
import com.duowan.Show.LiveMinorUserStatusRsp;
import com.duowan.Show.UserSysDataRsp;
import com.duowan.ark.ArkUtils;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.broadcast.api.NikoLiveStateApi;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.UriHelper;
import com.dallevex.niko.common.widget.report.ClickItemEvent;
import com.dallevex.niko.im.api.NikoImContactsApi;
import com.dallevex.niko.im.biz.ui.ImGlideUrl;
import com.dallevex.niko.im.presenter.ImMessageList3Presenter;
import com.dallevex.niko.im_base.MsgSendHelper;
import com.dallevex.niko.im_base.SendMsgCallBack;
import com.dallevex.niko.im_base.api.IHomePageModel;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.api.IRelation;
import com.dallevex.niko.im_base.db.table.DBCallback;
import com.dallevex.niko.im_base.db.table.DataConverter;
import com.dallevex.niko.im_base.db.table.MsgItemDao;
import com.dallevex.niko.im_base.events.TipMsgNotify;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.model.ILivingRoomReportModel;
import com.dallevex.niko.livingroom.model.impl.LivingRoomReportModelImpl;
import com.dallevex.niko.login.api.ILoginComponent;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;
import com.dallevex.niko.usersystem.manager.FollowMgr;
import com.dallevex.niko.usersystem.serviceapi.request.S3PreSignedRequest;
import com.dallevex.niko.usersystem.util.TimeUtils;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.exception.ProhibitionProfileException;
import huya.com.libcommon.http.exception.RuntimeCodeException;
import huya.com.libcommon.monitor.NikoFollowCollector;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on getView() and addDisposable from ImMessageList3Presenter; callbacks here call
 * getView() directly, and only the page-loading path checks it for null.
 */
public class ImMessageList3PresenterImpl extends ImMessageList3Presenter {
    private static final String TAG = ImMessageList3PresenterImpl.class.getName();
    /**
     * Shortest time in milliseconds a refresh appears to take once messages are already shown.
     * Faster results are held back by the difference before they reach the view.
     */
    private static final int MIN_REFRESH_DURATION = 200;

    /**
     * True until the first page result reaches flushDataToView, so the loading indicator is shown
     * only for the first refresh.
     */
    private AtomicBoolean isFirstLoad = new AtomicBoolean(true);
    private UserSysDataRsp mUserInfo;
    /**
     * Created here and filled by setUpData. The session id, title, icon, relation and level read
     * by the send and query calls all come from it.
     */
    private IImModel.MsgSession mMsgSession = new IImModel.MsgSession();
    private ILivingRoomReportModel mLivingRoomReportModel;

    /**
     * Guards startRefresh against overlapping page loads. It is cleared only in
     * resetRefreshStatus.
     */
    private AtomicBoolean mIsRefreshing = new AtomicBoolean(false);
    /**
     * Zero-based page index passed to getImMsgItemByPage. It advances only after a page arrives
     * non-empty with code 200, so a failed or empty load retries the same page next time.
     */
    private int mCurPage = 0;
    /**
     * Taken from the first element of each page result and handed to the view along with the list.
     */
    private boolean mHasMore = true;
    /**
     * The userId from the last successful profile lookup, kept apart from the session id.
     */
    private long mSessionUid;
    private boolean isLiving;
    private long mStartRefreshTime;
    /**
     * One shared item of type -9994, created lazily by flushDataToView or checkBlacked. Because it
     * is a single instance, the state checkBlacked writes is what the list shows.
     */
    private IImModel.MsgItem mStrangePromptMsgItem;

    public ImMessageList3PresenterImpl() {
        mLivingRoomReportModel = new LivingRoomReportModelImpl();
    }

    @Override
    public void setUpData(Bundle args) {
        // With no arguments, ArkUtils.crashIfDebug is called and the method returns, leaving
        // mMsgSession unfilled.
        if (args == null) {
            ArkUtils.crashIfDebug("IMMessageListFragment args is null");
            return;
        }

        // Bundle getters return 0 or null for absent keys. A missing session_type reads as 0, and
        // a missing session_latest_msg_id reads as 0, which later makes markMessageRead skip its
        // call.
        long sessionId = args.getLong("session_id");
        String msgTitle = args.getString("session_title");
        String icon = args.getString("session_icon");
        int sessionType = args.getInt("session_type");
        int newMsgCount = args.getInt("session_new_msg_count");
        long latestMsgId = args.getLong("session_latest_msg_id");
        int userRelation = args.getInt("session_user_relation");
        int level = args.getInt("session_user_level");
        int notifySwitch = args.getInt("session_notify_switch");
        String draft = args.getString("session_user_draft");
        int msgSent = args.getInt("session_sent");

        mMsgSession.setMsgSessionId(sessionId);
        mMsgSession.setMsgIcon(icon);
        mMsgSession.setSessionType(sessionType);
        mMsgSession.setNewMsgCount(newMsgCount);
        mMsgSession.setNotifySwitch(notifySwitch);
        mMsgSession.setUserRelation(userRelation);
        mMsgSession.setLevel(level);
        mMsgSession.setMsgDraft(draft);
        mMsgSession.setLatestMsgId(latestMsgId);
        mMsgSession.setMsgSent(msgSent);
        // A missing title falls back to a fixed string only for session types 2, 1 and 8. Any
        // other type keeps the null or empty title that was passed in.
        if (FP.empty(msgTitle)) {
            switch (mMsgSession.getSessionType()) {
                case 2:
                    msgTitle = ResourceUtils.getString(R.string.news_center_system);
                    break;
                case 1:
                    msgTitle = ResourceUtils.getString(R.string.news_center_yome);
                    break;
                case 8:
                    msgTitle = ResourceUtils.getString(R.string.appointment_conter);
                    break;
            }
        }
        mMsgSession.setMsgTitle(msgTitle);
        // The login uid is read once at setup time from the login module and stored in the
        // session.
        mMsgSession.setLoginUid(getLoginUid());
    }

    @Override
    public void deleteBlack() {
        // On success the relation returned by the service replaces the stored one. The tip text is
        // then stored as a message and announced through TipMsgNotify.
        ServiceCenter.getService(IRelation.class).deleteBlack(getMsgSessionId(), new IImModel.MsgCallBack<Integer>() {
            @Override
            protected void callBack(int responseCode, Integer relation) {
                if (200 == responseCode) {
                    mMsgSession.setUserRelation(relation);
                    // By the switch convention on checkBlacked, a checked switch means not
                    // blocked, so a successful unblock checks it.
                    getView().checkBlacked();
                    IImModel.MsgItem msgItem = DataConverter.buildBlackedTipMsgItem(
                            ResourceUtils.getString(R.string.niko_im_del_black_tip_text), getLoginUid(),
                            mMsgSession.getMsgSessionId());
                    // TipMsgNotify is sent only after the insert reports 200, and it carries the
                    // item returned by insertSendMsgItem.
                    MsgItemDao.getsInstance().insertSendMsgItem(msgItem, new DBCallback<IImModel.MsgItem>() {
                        @Override
                        public void callBack(int responseCode, IImModel.MsgItem item) {
                            if (responseCode == 200) {
                                KLog.info(TAG, "add black insert tip done");
                                ArkUtils.send(new TipMsgNotify(getLoginUid(), mMsgSession.getMsgSessionId(), item, true));
                            }
                        }
                    });
                } else {
                    // On failure the toast appends the relation and response code, and the switch
                    // is set unchecked (blocked).
                    ToastUtil.showShort(ResourceUtils.getString(R.string.js_home_toast_reviseerror) + relation + " " + responseCode);
                    getView().uncheckBlacked();
                }
            }
        });
    }

    @Override
    public void addBlack() {
        ServiceCenter.getService(IRelation.class).addBlack(getMsgSessionId(), new IImModel.MsgCallBack<Integer>() {
            @Override
            protected void callBack(int responseCode, Integer relation) {
                // Mirror of deleteBlack: success unchecks the switch (blocked) and stores a tip,
                // while failure toasts, logs and checks the switch again.
                if (200 == responseCode) {
                    mMsgSession.setUserRelation(relation);
                    getView().uncheckBlacked();
                    IImModel.MsgItem msgItem = DataConverter.buildBlackedTipMsgItem(
                            ResourceUtils.getString(R.string.niko_im_add_black_tip_text), getLoginUid(),
                            mMsgSession.getMsgSessionId());
                    MsgItemDao.getsInstance().insertSendMsgItem(msgItem, new DBCallback<IImModel.MsgItem>() {
                        @Override
                        public void callBack(int responseCode, IImModel.MsgItem item) {
                            if (responseCode == 200) {
                                KLog.info(TAG, "add black insert tip done");
                                ArkUtils.send(new TipMsgNotify(getLoginUid(), mMsgSession.getMsgSessionId(), item, true));
                            }
                        }
                    });
                } else {
                    ToastUtil.showShort(ResourceUtils.getString(R.string.js_home_toast_reviseerror));
                    KLog.info(TAG, relation + " responseCode:" + responseCode);
                    getView().checkBlacked();
                }
                // Runs whether or not blocking succeeded, so each block attempt counts toward the
                // daily prompt counter.
                doShowSettingPromptDialog();
            }
        });
    }

    @Override
    public void sendMsg(String msg, Map<String, String> params) {
        // Every session field is read from mMsgSession at call time, so setUpData must already
        // have filled it.
        ServiceCenter.getService(IImComponent.class).sendMsg(msg, mMsgSession.getMsgSessionId(),
                mMsgSession.getMsgTitle(), mMsgSession.getMsgIcon(), mMsgSession.getUserRelation()
                , mMsgSession.getLevel(), new SendMsgCallBack() {
                    @Override
                    public void onSendMsgResult(int result) {
                        // The caller's params map is changed in place by adding the numeric result
                        // under "result". The same map then goes to both trackers, so it must be
                        // non-null and mutable.
                        params.put("result", result + "");
                        NikoTrackerManager.getInstance().onEvent(EventEnum.IM_SEND_MESSAGE, params);
                        FirebaseAnalyticsSdk.onEvent(EventEnum.IM_SEND_MESSAGE, params);
                    }
                });
    }

    @Override
    public void saveDraft(String draft) {
        // The whole session is passed along with the draft. The callback only logs, so the view is
        // never told whether saving worked.
        ServiceCenter.getService(IImComponent.class).updateDraftMsgSession(draft, mMsgSession,
                new IImModel.MsgCallBack<Boolean>() {
                    @Override
                    public void callBack(int responseCode, Boolean data) {
                        if (responseCode == 200) {
                            KLog.info(TAG, "update draft done:" + data);
                        } else {
                            KLog.error(TAG, "update draft error");
                        }
                    }
                });
    }

    @Override
    public void startRefresh(final int currentMessageCount) {
        // A second call while a page is loading is dropped, not queued.
        if (mIsRefreshing.get()) {
            return;
        }
        if (isFirstLoad.get()) {
            getView().showLoading("");
        }
        mIsRefreshing.set(true);
        // Start time used by onMsgDataSuccess to enforce MIN_REFRESH_DURATION.
        mStartRefreshTime = System.currentTimeMillis();
        getView().setLastSelectedItem();

        KLog.info(TAG, "mCurPage:" + mCurPage);
        // Pages are requested in "desc" order using the current mCurPage. The result is a pair of
        // (has more pages, items).
        ServiceCenter.getService(IImComponent.class).getImMsgItemByPage(mMsgSession.getMsgSessionId(), mCurPage, "desc", new IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgItem>>>() {
            @Override
            public void callBack(int responseCode, Pair<Boolean, List<IImModel.MsgItem>> data) {
                onMsgDataSuccess(currentMessageCount, responseCode, data);
            }
        });

        // Starts the profile and live-state lookup alongside each page load. It returns at once
        // unless the session type is 0.
        queryUserInfoAndLiveState();
    }

    /**
     * Example: a page that arrives after 50 ms while 3 messages are already shown is delivered 150
     * ms later. With currentMessageCount 0 it is shown at once, whatever the duration.
     */
    private void onMsgDataSuccess(final int currentMessageCount, final int responseCode, final Pair<Boolean, List<IImModel.MsgItem>> data) {
        long duration = System.currentTimeMillis() - mStartRefreshTime;
        // mHasMore is updated before the view check, so it reflects the latest page even when the
        // view is gone.
        mHasMore = data.first;

        if (getView() == null){
            return;
        }

        if (duration < MIN_REFRESH_DURATION && currentMessageCount > 0) {
            //刷新过快时延迟刷新页面，保证最短刷新时长
            BaseApp.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view can detach during the delay, so it is checked again before
                    // flushing.
                    if (getView() == null) {
                        return;
                    }
                    flushDataToView(responseCode, data.second);
                }
            }, MIN_REFRESH_DURATION - duration);
        } else {
            flushDataToView(responseCode, data.second);
        }
    }

    /**
     * Runs after both success and failure, so loading is hidden and a new refresh is allowed
     * either way.
     */
    private void resetRefreshStatus() {
        isFirstLoad.set(false);
        getView().hideLoading();
        mIsRefreshing.set(false);
    }

    private void flushDataToView(int responseCode, List<IImModel.MsgItem> list) {
        // A 200 response with an empty list is handled like a failure: the view gets null and the
        // page index stays.
        if (responseCode == 200 && !FP.empty(list)) {
            KLog.info(TAG, "mCurPage:" + mCurPage + "  size:" + list.size() + "   mHasMore:" + mHasMore);

            // Stranger sessions get the shared prompt item at index 0 of every non-empty page
            // handed to the view.
            if (list.size() > 0 && mMsgSession.isStranger()) {
                if (mStrangePromptMsgItem == null) {
                    mStrangePromptMsgItem = new IImModel.MsgItem();
                    mStrangePromptMsgItem.setSessionId(getMsgSessionId());
                    mStrangePromptMsgItem.setMsgType(-9994);
                }
                list.add(0, mStrangePromptMsgItem);
            }
            // Follow state is applied to items only when the stored relation is non-negative.
            if (getUserRelation() >= 0) {
                changeMsgItemListFollowState(list);
            }
            getView().endRefresh(list, mHasMore);
            // reportEvent runs before mCurPage++, so it reports the index of the page just shown.
            // The first page reports "0".
            reportEvent();
            mCurPage++;
            resetRefreshStatus();
        } else {
            getView().endRefresh(null, mHasMore);
            resetRefreshStatus();
        }
    }

    private void reportEvent() {
        Map<String, String> map = new HashMap<>();
        // The page index is bucketed: 3 is sent as "3", 10 as "10", and 11 or more as ">10". Only
        // session types 2 and 1 send the event.
        map.put("result", mCurPage > 10 ? ">10" : mCurPage + "");
        if (mMsgSession.getSessionType() == 2) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.NEWS_SYSTEMNEWS_SLIDE, map);
        }
        if (mMsgSession.getSessionType() == 1) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.NEWS_NIMONEWS_SLIDE, map);
        }
    }

    /**
     * Read fresh from the login module on each call, not from the login uid stored in mMsgSession.
     */
    public long getLoginUid() {
        return ServiceCenter.getService(ILoginComponent.class).getLoginModule().getUid();
    }

    @Override
    public String getMsgTitle() {
        if (null != mMsgSession) {
            return mMsgSession.getMsgTitle();
        }

        return "";
    }

    @Override
    public int getSessionType() {
        if (null != mMsgSession) {
            return mMsgSession.getSessionType();
        }

        return -1;
    }


    @Override
    public int getUserRelation() {
        if (null != mMsgSession) {
            return mMsgSession.getUserRelation();
        }

        return -1;
    }

    @Override
    public boolean isBlacked() {
        if (null != mMsgSession) {
            return IRelation.RelationType.isBlack(mMsgSession.getUserRelation());
        }

        return false;
    }

    @Override
    public long getMsgSessionId() {
        if (null != mMsgSession) {
            return mMsgSession.getMsgSessionId();
        }

        return -1;
    }

    @Override
    public String getMsgDraft() {
        if (null != mMsgSession) {
            return mMsgSession.getMsgDraft();
        }

        return "";
    }

    @Override
    public void markMessageRead() {
        if (mMsgSession == null) {
            KLog.debug(TAG, "markMessageRead msg Session is null");
            return;
        }
        // A latest id of 0 or less, which is what setUpData stores when the Bundle lacks it, means
        // nothing is marked.
        if (mMsgSession.getLatestMsgId() <= 0) {
            return;
        }

        ServiceCenter.getService(IImComponent.class).markMsgSessionRead(mMsgSession.getLatestMsgId(),
                mMsgSession.getMsgSessionId(), new IImModel.MsgCallBack<String>() {
                    @Override
                    public void callBack(int responseCode, String data) {
                        // The callback only logs. Its ids are read from mMsgSession when the
                        // response arrives, not the values that were sent.
                        KLog.debug("MessageCenter", "[markMessageRead] mLastMsgId=%d, mSessionId=%d, responseCode=%d, responseData=%s",
                                mMsgSession.getLatestMsgId(), mMsgSession.getMsgSessionId(), responseCode, data);
                    }
                });
    }

    @Override
    public void queryRelation() {
        if (mMsgSession == null) {
            return;
        }
        // The returned relation overwrites the stored one whatever the response code, and then the
        // view is told.
        ServiceCenter.getService(IRelation.class).getRelation(mMsgSession.getMsgSessionId(), new IImModel.MsgCallBack<Integer>() {
            @Override
            protected void callBack(int responseCode, Integer data) {
                if (mMsgSession != null) {
                    mMsgSession.setUserRelation(data);
                }
                getView().onQueryRelation(data);
            }
        });
    }

    @Override
    public void setUserRelation(int userRelation) {
        if (null != mMsgSession) {
            mMsgSession.setUserRelation(userRelation);
        }
    }

    @Override
    public void setNotifySwitch(int notifySwitch) {
        if (null != mMsgSession) {
            mMsgSession.setNotifySwitch(notifySwitch);
        }
    }

    @Override
    public void setLatestMsgId(long latestMsgId) {
        if (null != mMsgSession) {
            mMsgSession.setLatestMsgId(latestMsgId);
        }
    }

    @Override
    public int getNewMsgCount() {
        if (null != mMsgSession) {
            return mMsgSession.getNewMsgCount();
        }

        return 0;
    }

    @Override
    public boolean hasMore() {
        return mHasMore;
    }

    @Override
    public IImModel.MsgSession getMsgSession() {
        return mMsgSession;
    }

    @Override
    public boolean isRefreshing() {
        return mIsRefreshing.get();
    }

    @Override
    public void sendImageMsg(final String filePath) {
        // The item stored here is the one later filled with the upload URL or marked failed. If
        // the store returns null, nothing is uploaded.
        final IImModel.MsgItem msgItem = sendImageMsgTodb(filePath);
        if (msgItem == null) {
            KLog.debug(TAG, "sendImageMsg msgItem is null");
            return;
        }
        sendImageMsg(filePath, false, msgItem);
    }

    @Override
    public void resendImageMsg(final String filePath, final IImModel.MsgItem msgItem, long sessionId) {
        // Resending resets the existing item to SENDING and dispatches that status before the
        // upload repeats, so the same item is reused instead of a new one being stored.
        msgItem.setMsgStatus(IImModel.MsgItem.Status.SENDING.ordinal());
        ServiceCenter.getService(IImComponent.class).dispatchMsgStatus(sessionId, msgItem, MsgSendHelper.MsgSendStatus.SENDING);
        sendImageMsg(filePath, true, msgItem);
    }

    /**
     * The object key joins a time string from TimeUtils, the value of getUserUdbId and a fixed
     * file name, so uploads by one user at different times get different keys.
     */
    public void sendImageMsg(final String filePath, final boolean isResend, final IImModel.MsgItem msgItem) {
        // 服务端的对象存储key
        String objectKey = TimeUtils.millis2StringForOSS(System.currentTimeMillis()) + "_" +
                UserMgr.getInstance().getUserUdbId() + "_" + "chatimage.png";
        S3PreSignedRequest request = new S3PreSignedRequest();
        request.setObjectKey(objectKey);
        // observeOn(Schedulers.io()) moves the flatMap, including compression, onto an IO thread.
        // The later observeOn brings the result back to the main thread for the subscriber.
        NikoImContactsApi.getInstance().getS3PreSignedChatUrl(getView().getRxFragmentLifeManager(), request)
                .observeOn(Schedulers.io())
                .flatMap(new Function<S3PresignedBean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull S3PresignedBean s3PresignedBean) throws Exception {
                        // 校验是否被限制发送
                        if (s3PresignedBean.getCode() == 10412
                                && s3PresignedBean.getData().result) {
                            throw new ProhibitionProfileException(s3PresignedBean.getCode(),
                                    String.valueOf(s3PresignedBean.getData().blacklistInterceptFinishTime));
                        }

                        if (!isResend) { //如果是重新发送，则不重复压缩
                            // Source and destination are the same path, so the file is overwritten
                            // with the compressed copy. A resend therefore works on the
                            // already-compressed file.
                            ImageUtil.dealImageBitmap(filePath, filePath, 70, 3000, 3000); //上传s3之前的压缩模块
                        }
                        // The upload emits the image URL as a string. Errors are logged here and
                        // still passed on to the subscriber.
                        return NikoImContactsApi.getInstance()
                                .uploadImageMsg(getView().getRxFragmentLifeManager(), s3PresignedBean.getData().getUrl(), filePath)
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        LogUtils.e(throwable);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObservableSubscriber<String>(new SubscriberObservableListener<String>() {
                    @Override
                    public void onStart() {
                        KLog.debug(TAG, "upload image start");
                    }

                    @Override
                    public void onNext(final String chatImageUrl) {
                        // The URL is wrapped in an IMMsgCommType with an empty action list. Its
                        // serialized bytes become the item's datas, replacing what the local store
                        // put there.
                        IMMsgCommType message = new IMMsgCommType(null, null, chatImageUrl, new ArrayList<IMMsgCommAction>());
                        byte[] datas = message.toByteArray();
                        msgItem.setDatas(datas);

                        sendImageMsgServer(msgItem, new SendMsgCallBack() {
                            @Override
                            public void onSendMsgResult(int result) {
                                // Only result 0 moves the image into Glide and deletes the local
                                // file. Other results leave the file in place, where a resend can
                                // use it.
                                if (result == 0) {
                                    saveImageToGlide(filePath, chatImageUrl);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Any upload-chain error, including the prohibition, is reported with the
                        // generic failure string and reason 6.
                        onSendMsgFail(msgItem, ResourceUtils.getString(R.string.niko_im_send_msg_failed), 6);
                        KLog.debug(TAG, "upload image error" + message);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Runs off the calling thread through ThreadUtils. The Glide request pairs the local path with
     * the remote URL in an ImGlideUrl, sized by the width and height UriHelper reads from the URL,
     * and the local file is deleted only after that request is made.
     */
    private void saveImageToGlide(final String fileImage, final String chatImageUrl) {
        ThreadUtils.runOnOtherThread(new Runnable() {
            @Override
            public void run() {
                //把本地原图放入Glide缓存，然后删除本地文件
                Uri uriLocal = Uri.parse(chatImageUrl);
                int width = UriHelper.readInt(uriLocal, "width");
                int height = UriHelper.readInt(uriLocal, "height");
                Glide.with(CommonApplication.getContext())
                        .load(new ImGlideUrl(fileImage, chatImageUrl))
                        .downloadOnly(width, height);
                FileUtil.deleteFile(fileImage);
            }
        });
    }

    /**
     * Delegates to the IM component with the session's fields. It may return null, which
     * sendImageMsg treats as a stop.
     */
    public IImModel.MsgItem sendImageMsgTodb(String filePath) {
        IImModel.MsgItem msgItem = ServiceCenter.getService(IImComponent.class).sendImageMsgTodb(
                filePath,
                mMsgSession.getMsgSessionId(),
                mMsgSession.getMsgTitle(),
                mMsgSession.getMsgIcon(),
                mMsgSession.getUserRelation(),
                mMsgSession.getLevel());

        return msgItem;
    }

    /**
     * The callback is optional. The status code is logged first and then forwarded.
     */
    public void sendImageMsgServer(final IImModel.MsgItem msgItem, final SendMsgCallBack callback) {
        ServiceCenter.getService(IImComponent.class).sendImageMsg(msgItem, new SendMsgCallBack() {
            @Override
            public void onSendMsgResult(int result) {
                LogUtils.e("statusCode:" + result);
                if (callback != null) {
                    callback.onSendMsgResult(result);
                }
            }
        });
    }

    /**
     * The error callback passed here is empty, so nothing comes back to the caller from it.
     */
    public void onSendMsgFail(final IImModel.MsgItem msgItem, String errMsg, int reason) {
        ServiceCenter.getService(IImComponent.class).onSendMsgError(msgItem, errMsg, new SendMsgCallBack() {
            @Override
            public void onSendMsgResult(int result) {

            }
        }, reason);
    }

    @Override
    public void doFollow() {
        doFollow(null);
    }

    /**
     * The type is passed to onDoFollowAndCall only after a successful follow.
     */
    @Override
    public void doFollowAndCall(final int type) {
        doFollow(new Consumer<Void>() {
            @Override
            public void accept(Void o) throws Exception {
                getView().onDoFollowAndCall(type);
            }
        });
    }

    /**
     * Success means iStatus 200, and only then is onSuccess run. Every outcome posts a follow
     * event, reports the follow under "liveroom_IM" and records the elapsed time with the
     * collector.
     */
    @Override
    public void doFollow(final Consumer<Void> onSuccess) {
        // Taken before subscribing, so delta covers the whole request.
        final long timeStart = System.currentTimeMillis();
        addDisposable(FollowMgr.followAnchor(
                mMsgSession.getMsgSessionId(),
                UserMgr.getInstance().getUserUdbId())
                .subscribe(new Consumer<FollowAnchorRsp>() {
                    @Override
                    public void accept(FollowAnchorRsp followAnchorRsp) throws Exception {
                        NikoFollowCollector collector = NikoMonitorManager.getInstance().getNikoFollowCollector();
                        long delta = System.currentTimeMillis() - timeStart;
                        // Any other status counts as failure and is reported as the reason.
                        if (followAnchorRsp.iStatus == 200) {
                            postFollowEvent(true, mMsgSession.getMsgSessionId());
                            FollowMgr.reportFollow(mMsgSession.getMsgSessionId(), true, true, "", "liveroom_IM");
                            collector.reportDeltaTime(delta, "0", followAnchorRsp.iStatus);
                            doAccept(onSuccess, null);
                        } else {
                            postFollowEvent(false, mMsgSession.getMsgSessionId());
                            FollowMgr.reportFollow(mMsgSession.getMsgSessionId(), false, true,
                                    String.valueOf(followAnchorRsp.iStatus), "liveroom_IM");
                            collector.reportDeltaTime(delta, "2", followAnchorRsp.iStatus);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        postFollowEvent(false, mMsgSession.getMsgSessionId());
                        FollowMgr.reportFollow(mMsgSession.getMsgSessionId(), false, true,
                                throwable.getMessage(), "liveroom_IM");
                        NikoFollowCollector collector = NikoMonitorManager.getInstance().getNikoFollowCollector();
                        long delta = System.currentTimeMillis() - timeStart;
                        // Timeouts are recorded with code 0, RuntimeCodeException with its own
                        // code, and any other error with -1.
                        if (throwable instanceof SocketTimeoutException) {
                            collector.reportDeltaTime(delta, "1", 0);
                        } else if (throwable instanceof RuntimeCodeException) {
                            collector.reportDeltaTime(delta, "2", ((RuntimeCodeException) throwable).code);
                        } else {
                            collector.reportDeltaTime(delta, "2", -1);
                        }
                    }
                }));
    }

    /**
     * A null consumer is skipped. Exceptions thrown by the consumer are printed and swallowed, so
     * they do not escape the follow success handler.
     */
    private <T> void doAccept(Consumer<T> consumer, T arg) {
        if (consumer != null) {
            try {
                consumer.accept(arg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void postFollowEvent(boolean success, long anchorId) {
        NikoLivingRoomFollowEvent followEvent = new NikoLivingRoomFollowEvent();
        // isFollow is always true here. success carries whether the follow worked.
        followEvent.isFollow = true;
        followEvent.anchorId = anchorId;
        followEvent.isSuccess = success;
        EventBusManager.post(followEvent);
    }

    private void queryUserInfoAndLiveState() {
        // Only session type 0 gets the lookup; other types return at once.
        if (getSessionType() != 0) {
            return;
        }
        //使用zip组合：1.获取其是否在直播状态，2.获取用户的昵称，并用一个pair封装
        addDisposable(Observable.zip(NikoLiveStateApi.getInstance().queryLiveUserStatus(mMsgSession.getMsgSessionId())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                    }
                }), NikoImContactsApi.getInstance().getUserInfoFromUserSys(mMsgSession.getMsgSessionId())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                    }
                }), new BiFunction<LiveMinorUserStatusRsp, UserSysDataRsp, Pair<UserSysDataRsp, Boolean>>() {
            @Override
            public Pair<UserSysDataRsp, Boolean> apply(LiveMinorUserStatusRsp liveMinorUserStatusRsp, UserSysDataRsp userSysDataRsp) throws Exception {
                LogUtils.i(liveMinorUserStatusRsp);
                LogUtils.d(userSysDataRsp);
                // Live means iStatus greater than 0. zip emits only once both requests have
                // produced a value, and an error in either one ends in the error consumer.
                return new Pair<>(userSysDataRsp, liveMinorUserStatusRsp.iStatus > 0);
            }
        })
                .compose(RxThreadComposeUtil.<Pair<UserSysDataRsp, Boolean>>applySchedulers())
                .subscribe(new Consumer<Pair<UserSysDataRsp, Boolean>>() {
                    @Override
                    public void accept(Pair<UserSysDataRsp, Boolean> pair) throws Exception {
                        UserSysDataRsp userSysDataRsp = pair.first;
                        // mUserInfo is replaced even with null, while mSessionUid and isLiving
                        // keep their old values when the profile is null.
                        mUserInfo = pair.first;
                        if (userSysDataRsp != null) {
                            mSessionUid = userSysDataRsp.userId;
                            isLiving = pair.second;
                            getView().onQueryLiveState(pair.second);

                            // An empty nickname leaves both the shown name and the stored session
                            // title unchanged.
                            if (!TextUtils.isEmpty(userSysDataRsp.nickName)) {
                                getView().onQueryUserName(userSysDataRsp.nickName);

                                // udb的名称有改变，sqlite里面的名称没有改变，修改sqlite
                                if (!userSysDataRsp.nickName.equals(mMsgSession.getMsgTitle())) {
                                    ServiceCenter.getService(IImComponent.class).updateSessionTitle(mMsgSession, userSysDataRsp.nickName);
                                }
                            }
                        } else {
                            getView().onQueryLiveState(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                        // Any failure, including one from either zipped request, reports the user
                        // as not live.
                        getView().onQueryLiveState(false);
                    }
                }));
    }


    @Override
    public long getSessionUid() {
        return mSessionUid;
    }

    @Override
    public UserSysDataRsp getUserInfo() {
        return mUserInfo;
    }

    @Override
    public void showAlbumPage() {
        getView().showAlbumPage();
    }

    /**
     * Before any successful lookup this is false, and mSessionUid is 0.
     */
    @Override
    public boolean isLiving() {
        return isLiving;
    }


    @Override
    public void updateMsgItem(IImModel.MsgItem item, DBCallback<Boolean> callback) {
        ServiceCenter.getService(IImComponent.class).updateMsgItem(item, callback);
    }

    @Override
    public void saveShowStrangeTipsTime(long time) {
        // Stored in the "StrangeTips" preferences under "time". The getter below returns 0 when
        // nothing has been stored.
        SharedPreferenceManager.WriteLongPreferences("StrangeTips", "time", time);
    }


    @Override
    public long getLastShowStrangeTipsTime() {
        return SharedPreferenceManager.ReadLongPreferences("StrangeTips", "time", 0);
    }

    @Override
    public void setUserSetting(final String type, final String isOpen) {
        // type and isOpen are echoed to the view together with the response code and data,
        // whatever the outcome.
        ServiceCenter.getService(IImComponent.class).setUserSetting(type, isOpen, new IImModel.MsgCallBack<SettingSetupRsp>() {
            @Override
            protected void callBack(int responseCode, SettingSetupRsp data) {
                getView().onSetSetting(type, isOpen, responseCode, data);
            }
        });
    }

    @Override
    public void checkBlacked(boolean blacked) {
        // Same lazy creation as in flushDataToView, so this can run before the first page arrives
        // and the item still keeps the state.
        if (mStrangePromptMsgItem == null) {
            mStrangePromptMsgItem = new IImModel.MsgItem();
            mStrangePromptMsgItem.setSessionId(getMsgSessionId());
            mStrangePromptMsgItem.setMsgType(-9994);
        }
        // The switch checked (not blocked) clears the item's datas, which leaves its Block enabled;
        // unchecked (blocked) sets them to "1", which disables it. The list view reads this.
        if (blacked) {
            mStrangePromptMsgItem.setDatas(null);
        } else {
            mStrangePromptMsgItem.setDatas("1".getBytes());
        }
    }

    /**
     * The count and the window start share the "StrangeTips" preferences. The two
     * saveAddBlackOrReportCunt overloads differ only by parameter type: the int one writes the
     * count and the long one writes the time.
     */
    private int getAddBlackOrReportCunt() {
        return SharedPreferenceManager.ReadIntPreferences("StrangeTips", "AddBlackOrReport", 0);
    }

    private void saveAddBlackOrReportCunt(int cunt) {
        SharedPreferenceManager.WriteIntPreferences("StrangeTips", "AddBlackOrReport", cunt);
    }

    private long getAddBlackOrReportTime() {
        return SharedPreferenceManager.ReadLongPreferences("StrangeTips", "AddBlackOrReportTime", 0);
    }

    /**
     * The long overload stores the window start. Calls passing System.currentTimeMillis() resolve
     * here.
     */
    private void saveAddBlackOrReportCunt(long time) {
        SharedPreferenceManager.WriteLongPreferences("StrangeTips", "AddBlackOrReportTime", time);
    }

    /**
     * Counts block attempts and clicks within a one-day window. With limit 5, the first call
     * starts the window with count 1, the next four raise it to 5, and the sixth reads 5 and shows
     * the dialog without raising the count. Each later call in that window shows it again, until a
     * call more than a day after the window start resets the count to 1.
     */
    private void doShowSettingPromptDialog() {
        long time = getAddBlackOrReportTime();
        if (time == 0) {
            saveAddBlackOrReportCunt(System.currentTimeMillis());
            saveAddBlackOrReportCunt(1);
        } else {
            if (System.currentTimeMillis() - time > DateUtils.DAY_IN_MILLIS) {
                saveAddBlackOrReportCunt(System.currentTimeMillis());
                saveAddBlackOrReportCunt(1);
            } else {
                int cunt = getAddBlackOrReportCunt();

                if (cunt == getMaxPromptCount()) {
                    // Reached from EventBus background delivery and from service callbacks, so the
                    // view call is posted to the main thread when needed.
                    if (!ThreadUtils.isMainThread()) {
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().showSettingPromptDialog();
                            }
                        });
                    } else {
                        getView().showSettingPromptDialog();
                    }
                } else {
                    saveAddBlackOrReportCunt(cunt + 1);
                }
            }
        }
    }

    /**
     * The limit comes from the dynamic config key MSG_SETTING_PROMPT_LIMIT. It falls back to 5
     * when the module or its config is missing, and 5 is also passed as the key's default.
     */
    private int getMaxPromptCount() {
        IDynamicConfigModule dynamicConfigModule = ServiceCenter.getService(IDynamicConfigModule.class);
        if (dynamicConfigModule != null) {
            if (dynamicConfigModule.getConfig() != null) {
                return dynamicConfigModule.getConfig().getIntValue("MSG_SETTING_PROMPT_LIMIT", 5);
            }
        }
        return 5;
    }

    /**
     * Registers for ClickItemEvent. It must be paired with unsubscribe so EventBus drops its
     * reference to this presenter.
     */
    @Override
    public void subscribe() {
        EventBusManager.register(this);
    }


    @Override
    public void unsubscribe() {
        EventBusManager.unregister(this);
    }

    /**
     * BACKGROUND mode delivers off the main thread when an event is posted from it, which is why
     * doShowSettingPromptDialog switches threads before touching the view.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ClickItemEvent event) {
        doShowSettingPromptDialog();
    }

    /**
     * Items of type -9995 get datas "1" when the stored relation passes isSubscribeTo, and null
     * otherwise. Other item types are left untouched.
     */
    private void changeMsgItemListFollowState(List<IImModel.MsgItem> list) {
        for (IImModel.MsgItem item : list) {
            if (item.getMsgType() == -9995) {
                if (IRelation.RelationType.isSubscribeTo(getUserRelation())) {
                    item.setDatas("1".getBytes());
                } else {
                    item.setDatas(null);
                }
            }
        }
    }

    @Override
    public void reportBarrageOfIm(IImModel.MsgItem msgItem, String message) {
        // The report targets the message's sender uid, not the session id. The view is told of
        // success or given the error code.
        ServiceCenter.getService(IImComponent.class).getMessageModule().reportImMsg(msgItem.getSndrUid(),
                message, new IHomePageModel.HomePageCallback<IMMsgCenterReportRsp>() {

                    @Override
                    protected void onResponse(IMMsgCenterReportRsp response, Object tag) {
                        ImMessageList3PresenterImpl.this.getView().onReportSuccess();
                    }

                    @Override
                    protected void onError(int code, String exception, boolean isFromCache) {
                        KLog.error(code + " exception:" + exception);
                        ImMessageList3PresenterImpl.this.getView().onReportFailed(code);
                    }
                });
    }

    @Override
    public void reportImageOfIm(IImModel.MsgItem msgItem, String backUrl) {
        // Same flow as reportBarrageOfIm, but sends the backUrl in place of a text message.
        ServiceCenter.getService(IImComponent.class).getMessageModule().reportImImage(msgItem.getSndrUid(), backUrl, new IHomePageModel.HomePageCallback<IMMsgCenterReportRsp>() {

            @Override
            protected void onResponse(IMMsgCenterReportRsp response, Object tag) {
                ImMessageList3PresenterImpl.this.getView().onReportSuccess();
            }

            @Override
            protected void onError(int code, String exception, boolean isFromCache) {
                KLog.error(code + " exception:" + exception);
                ImMessageList3PresenterImpl.this.getView().onReportFailed(code);
            }
        });
    }
}
