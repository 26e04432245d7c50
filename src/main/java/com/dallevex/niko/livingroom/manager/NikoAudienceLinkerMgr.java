/*
 * Audience-side singleton that tracks mic-link (co-streaming) state for one room. It holds the
 * current mic seat list, the waiting list, the local link state and a periodic heartbeat. `init`
 * resets everything and subscribes to the event bus and to cross-room status. `setRoomInfo` seeds
 * seats, waiting list and cross-room PK state from a server response. Mic and config notices
 * arriving on the main thread then keep the lists current and are forwarded to the single
 * registered listener. `setLinkState` and `setIsAgoraPlayer` decide when the heartbeat runs, and
 * `destroy` stops it and clears all shared state.
 */
package com.dallevex.niko.livingroom.manager;

import android.util.Pair;

import com.duowan.Show.GetCrossRoomInfoRsp;
import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomMcListRsp;
import com.duowan.Show.GetRoomPushUrlRsp;
import com.duowan.Show.McUser;
import com.duowan.Show.NoticeRoomConfigChange;
import com.duowan.Show.NoticeRoomMcEvent;
import com.duowan.Show.RoomHeartBeatReq;
import com.duowan.Show.RoomHeartBeatRsp;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.broadcast.api.LiveInterService;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.livingroom.bean.RoomMcAndPushInfoBean;
import com.dallevex.niko.livingroom.event.NikoLinkStateChanged;
import com.dallevex.niko.livingroom.event.NikoMcUserWaitingListChangedEvent;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One process-wide instance, reached through getInstance; every list and flag here is shared by
 * whichever room is currently initialised.
 */
public class NikoAudienceLinkerMgr {
    private static final String TAG = NikoAudienceLinkerMgr.class.getName();
    /**
     * Only LINKING starts the heartbeat for a non-Agora player, NO_LINK also removes the current
     * user from the seat list, and LINKED stamps the time used by isCanUpMic.
     */
    public enum LinkState {
        NO_LINK, LINKING, RELINKING, LINKED
    }
    /**
     * Seat list plus room mic config (auto-mic, visibility, level limit); replaced wholesale by
     * setRoomInfo and reset to an empty response by destroy.
     */
    private GetRoomMcInfoRsp mRoomMcInfo;
    /** 连麦等待列表 */
    private ArrayList<McUser> mMcUserWaitingList;
    /** true:使用声网sdk拉流  false:使用虎牙Native sdk拉流 */
    private boolean mIsAgoraPlayer;
    /** 本地连麦状态 */
    private LinkState mLinkState;
    /** 大主播连麦的主播分辨率宽高 */
    private Pair<Integer,Integer> mBigAnchorWidthAndHeight;
    /** 本地屏蔽/显示"空麦位" */
    private boolean mIsShowEmptyMic;
    /** 发送心跳失败数 */
    private int mSendHearbeatFailCount;
    /**
     * Null means no heartbeat is running; startHeartbeatTimer relies on this to avoid creating a
     * second interval.
     */
    private Disposable mHeartBeatTimer;
    /** 观众自己连麦的推流信息 */
    private GetRoomPushUrlRsp mMyPushUrlInfo;
    /**
     * Single listener slot; destroy clears it, so it must be set again after each init.
     */
    private OnLinkerMgrListener mOnLinkerMgrListener;
    /**
     * Kept so destroy can cancel the cross-room status subscription made in init.
     */
    private Disposable mCrossRoomStateDisposable;
    /**
     * Milliseconds of the last switch to LINKED; starts at 0, so isCanUpMic is true until the
     * first link.
     */
    private long mLastUpMicTime;
    private String mVideoLine;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NikoAudienceLinkerMgr mNikoAudienceLinkerMgr;
    /**
     * Room id sent in each heartbeat request; read at every tick, so changing it affects the next
     * heartbeat.
     */
    private long mRoomId;

    /**
     * Private so only getInstance creates it; empty-mic display starts enabled and the state
     * starts unlinked.
     */
    private NikoAudienceLinkerMgr() {
        mMcUserWaitingList = new ArrayList<>();
        mRoomMcInfo = new GetRoomMcInfoRsp();
        mLinkState = LinkState.NO_LINK;
        mIsShowEmptyMic = true;
    }

    /**
     * Linear scan of the seat list by uid; returns false when the response or its list is null.
     */
    public boolean isOnMic(long uid) {
        if (mRoomMcInfo != null && mRoomMcInfo.getVUserList() != null) {
            for (McUser mcUser : mRoomMcInfo.getVUserList()) {
                if (mcUser.lUid == uid) return true;
            }
        }
        return false;
    }

    /**
     * Calls destroy first so a repeated init does not leave an old subscription, timer or stale
     * lists behind before registering again.
     */
    public void init(long roomId) {
        destroy();
        mRoomId = roomId;
        EventBusManager.register(this);
       // Cross-room status is observed on the main thread, the same thread as the event-bus
       // handlers that also touch the waiting list.
       mCrossRoomStateDisposable = NikoAnchorPKController.getInstance().getCrossRoomStatusSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoAnchorPKController.CrossRoomStatus>() {
                    @Override
                    public void accept(NikoAnchorPKController.CrossRoomStatus crossRoomStatus) throws Exception {
                        switch (crossRoomStatus) {
                            case CROSS_ROOM_SUCCEED:
                                // Resets the fields directly rather than through setLinkState, so
                                // no NikoLinkStateChanged event is posted and the seat list is
                                // left untouched.
                                mMcUserWaitingList.clear();
                                mLinkState = LinkState.NO_LINK;
                                stopHeartbeatTimer();
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Cancels the cross-room subscription, unregisters from the bus, drops the listener, clears
     * all lists and flags and stops the heartbeat; init depends on this full reset.
     */
    public void destroy() {
        if (mCrossRoomStateDisposable != null && !mCrossRoomStateDisposable.isDisposed()) {
            mCrossRoomStateDisposable.dispose();
            mCrossRoomStateDisposable = null;
        }
        EventBusManager.unregister(this);
        mOnLinkerMgrListener = null;
        mRoomMcInfo = new GetRoomMcInfoRsp();
        // A non-null empty seat list lets getMicUserSize and onMcInfoChanged iterate without a
        // null check after a reset.
        mRoomMcInfo.setVUserList(new ArrayList<McUser>(2));
        mMcUserWaitingList.clear();
        mMyPushUrlInfo = null;
        mLinkState = LinkState.NO_LINK;
        mIsShowEmptyMic = true;
        mRoomId = 0;
        mIsAgoraPlayer = false;
        mSendHearbeatFailCount = 0;
        stopHeartbeatTimer();
    }

    public void setBigAnchorWidthAndHeight(Pair<Integer,Integer> widthAndHeight) {
        mBigAnchorWidthAndHeight = widthAndHeight;
    }

    /**
     * Lazily falls back to 480 by 864 when no size has been set; the fallback is then kept until
     * the next setter call.
     */
    public Pair<Integer,Integer> getBigAnchorWidthAndHeight() {
        if (mBigAnchorWidthAndHeight == null) {
            mBigAnchorWidthAndHeight = new Pair<>(480, 864);
        }
        return mBigAnchorWidthAndHeight;
    }

    public void setVideoLine(String videoLine) {
        mVideoLine = videoLine;
    }

    public String getVideoLine() {
        return mVideoLine;
    }

    /**
     * Passing true starts the heartbeat whatever the link state is; passing false does not stop a
     * running one.
     */
    public void setIsAgoraPlayer(boolean isAgoraPlayer) {
        mIsAgoraPlayer = isAgoraPlayer;
        if (mIsAgoraPlayer) {
            startHeartbeatTimer();
        }
    }

    public boolean isAgoraPlayer() {
        return mIsAgoraPlayer;
    }

    /**
     * True when at least 10 seconds have passed since the last LINKED; e.g. linked at 1,000,000
     * ms, at 1,008,000 ms the difference is 8000, so false.
     */
    public boolean isCanUpMic() {
        return System.currentTimeMillis()-mLastUpMicTime >= 10000;
    }

    /**
     * Double-checked locking: the unsynchronised check skips the lock once the instance exists.
     */
    public static NikoAudienceLinkerMgr getInstance() {
        if (mNikoAudienceLinkerMgr == null) {
            synchronized (NikoAudienceLinkerMgr.class) {
                if (mNikoAudienceLinkerMgr == null) {
                    mNikoAudienceLinkerMgr = new NikoAudienceLinkerMgr();
                }
            }
        }
        return mNikoAudienceLinkerMgr;
    }

    /**
     * Does nothing when the state is unchanged, so repeated calls neither post events nor touch
     * the heartbeat.
     */
    public void setLinkState(LinkState linkState) {
        KLog.info(TAG, "LivingRoom-->setLinkState,linkState:" + linkState);
        if (mLinkState != linkState) {
            mLinkState = linkState;
            if (mLinkState == LinkState.NO_LINK) {
                removeMySelf();
            }
            if (mLinkState == LinkState.LINKED) {
                mLastUpMicTime = System.currentTimeMillis();
            }
            // The heartbeat starts for any non-NO_LINK state on the Agora player, but only for
            // LINKING otherwise; e.g. a native player moving to LINKED stops it, while an Agora
            // player moving to NO_LINK neither starts nor stops it.
            if (mIsAgoraPlayer || mLinkState == LinkState.LINKING) {
                if (mLinkState != LinkState.NO_LINK) {
                    startHeartbeatTimer();
                }
            } else {
                stopHeartbeatTimer();
            }
            EventBusManager.post(new NikoLinkStateChanged(linkState));
        }
    }

    /**
     * Idempotent: a second call while a timer exists returns at the null check without creating
     * another interval.
     */
    private void startHeartbeatTimer() {
        //开始发送心跳
        LogManager.i("==", "startHeartbeatTimer");
        if (mHeartBeatTimer != null) return;
        // Observable.interval waits one full period first, so the first heartbeat goes out 10
        // seconds after start and then every 10 seconds.
        mHeartBeatTimer = Observable.interval(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Each tick issues a separate request; replies and errors are handled on the main
                // thread, where the failure counter and listener are used.
                RetrofitManager.getInstance().get(LiveInterService.class)
                        .RoomHeartBeat(new RoomHeartBeatReq(UdbUtil.createRequestUserId(), mRoomId))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<RoomHeartBeatRsp>() {
                            @Override
                            public void accept(RoomHeartBeatRsp roomHeartBeatRsp) throws Exception {
                                // Any success clears the count, so only consecutive failures reach
                                // the limit.
                                mSendHearbeatFailCount = 0;
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Three failures in a row count, and only when a listener is set:
                                // then the counter resets, the timer stops and the listener is
                                // told. A successful response resets the counter.
                                if (++mSendHearbeatFailCount >= 3) {
                                    if (mOnLinkerMgrListener != null) {
                                        mSendHearbeatFailCount = 0;
                                        stopHeartbeatTimer();
                                        KLog.info("LivingRoom-->[ " + UserMgr.getInstance().getUserInfo().nickName +  " ]发送心跳失败,msg:" + throwable.getMessage());
                                        mOnLinkerMgrListener.onLinkerHeartBeatSendFailed();
                                        ToastUtil.showShort("Time Out");
                                    }
                                }
                            }
                        });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Nulls the field after disposing so startHeartbeatTimer can create a new timer later.
     */
    private void stopHeartbeatTimer() {
        //停止发送心跳
        LogManager.i("==", "stopHeartbeatTimer");
        if (mHeartBeatTimer != null && !mHeartBeatTimer.isDisposed()) {
            mHeartBeatTimer.dispose();
            mHeartBeatTimer = null;
        }
    }

    public LinkState getLinkState() {
        return mLinkState;
    }

    public void setMyPushUrlInfo(GetRoomPushUrlRsp pushUrlInfo) {
        mMyPushUrlInfo = pushUrlInfo;
    }

    public GetRoomPushUrlRsp getMyPushUrlInfo() {
        return mMyPushUrlInfo;
    }

    /**
     * Expects both roomMicInfo and roomMicWaitingList to be non-null; null user lists are replaced
     * with empty ones before use.
     */
    public void setRoomInfo(RoomMcAndPushInfoBean roomMcInfoAndPushUrl) {
        // 麦位信息
        if (roomMcInfoAndPushUrl.roomMicInfo.getVUserList() == null) {
            roomMcInfoAndPushUrl.roomMicInfo.setVUserList(new ArrayList<McUser>());
        }
        mRoomMcInfo = roomMcInfoAndPushUrl.roomMicInfo;
        KLog.info(TAG, "LivingRoom-->观众进入房间，当前房间状态:" + mRoomMcInfo.iStatus);

        // 连麦等待列表成员信息
        GetRoomMcListRsp tMicWaitList = roomMcInfoAndPushUrl.roomMicWaitingList;
        if (tMicWaitList.getVUserList() == null) {
            tMicWaitList.setVUserList(new ArrayList<McUser>());
        }
        // Appends to the existing waiting list without clearing it, so a duplicate-free result
        // depends on the list being empty beforehand, as destroy leaves it.
        mMcUserWaitingList.addAll(tMicWaitList.getVUserList());
        EventBusManager.post(new NikoMcUserWaitingListChangedEvent(mMcUserWaitingList));

        //跨房间PK信息
        GetCrossRoomInfoRsp getCrossRoomInfoRsp = mRoomMcInfo.tCrossRoomInfo;
        // Per the branch labels, 100 is a cross-room link and 101 a cross-room link PK; any other
        // status resets both cross-room and PK status to none.
        switch (mRoomMcInfo.iStatus) {
            case 100: //跨房间连麦
                if (getCrossRoomInfoRsp != null) {
                    ArrayList<UserActivityPrivilege> linkThisRoomPrivilegeList = null;
                    ArrayList<UserActivityPrivilege> linkOtherRoomPrivilegeList = null;
                    // The privilege lists of the previous cross-room info are read before it is
                    // replaced, then copied onto the new object so they survive the refresh.
                    if (NikoAnchorPKController.getInstance().getNikoCrossRoomInfo() != null) {
                        linkThisRoomPrivilegeList = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().getThisRoomCrossPkUser().vPrivilegeList;
                        linkOtherRoomPrivilegeList = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().getOtherRoomCrossPkUser().vPrivilegeList;
                    }
                    NikoAnchorPKController.getInstance().setNikoCrossRoomInfo(new NikoCrossRoomInfo(getCrossRoomInfoRsp));
                    NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().updatePrivilegeList(linkThisRoomPrivilegeList, linkOtherRoomPrivilegeList);
                    NikoAnchorPKController.getInstance().changeCrossRoomStatus(NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_SUCCEED);
                    NikoAnchorPKController.getInstance().changePKStatus(NikoAnchorPKController.PKStatus.PK_NONE);
                }
                break;
            case 101: //跨房间连麦PK
                if (getCrossRoomInfoRsp != null) {
                    ArrayList<UserActivityPrivilege> pkThisRoomPrivilegeList = null;
                    ArrayList<UserActivityPrivilege> pkOtherRoomPrivilegeList = null;
                    if (NikoAnchorPKController.getInstance().getNikoCrossRoomInfo() != null) {
                        pkThisRoomPrivilegeList = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().getThisRoomCrossPkUser().vPrivilegeList;
                        pkOtherRoomPrivilegeList = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().getOtherRoomCrossPkUser().vPrivilegeList;
                    }

                    NikoAnchorPKController.getInstance().setNikoCrossRoomInfo(new NikoCrossRoomInfo(getCrossRoomInfoRsp));
                    NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().updatePrivilegeList(pkThisRoomPrivilegeList, pkOtherRoomPrivilegeList);
                    NikoAnchorPKController.getInstance().changeCrossRoomStatus(NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_SUCCEED);
                    KLog.info(TAG, "pk_plugin-->" +  "  iCurrServerTime:" + getCrossRoomInfoRsp.iCurrServerTime  + "  PkDurTime:" + getCrossRoomInfoRsp.iDurTime + "  PkStartTime:" + getCrossRoomInfoRsp.iPkStartTime
                            + "  PunDurDurTime:" + getCrossRoomInfoRsp.iPunDurTime + "  PunStartTime:" + getCrossRoomInfoRsp.iPunStartTime + "  isPunish:" + getCrossRoomInfoRsp.isPunish
                            + "  iStatus:" + getCrossRoomInfoRsp.iStatus + "  pkTime:" + NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().mPkTime+ "  comment:" + NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().mPunishmentComment);
                    // A punishment start time above 0 selects PK_PUNISHMENT; e.g. 0 means the PK
                    // is still running and PKING is set.
                    if (getCrossRoomInfoRsp.iPunStartTime > 0) { //惩罚时间>0，表示进入PK惩罚。
                        NikoAnchorPKController.getInstance().changePKStatus(NikoAnchorPKController.PKStatus.PK_PUNISHMENT);
                    } else {
                        NikoAnchorPKController.getInstance().changePKStatus(NikoAnchorPKController.PKStatus.PKING);
                    }
                }
                break;
            default:
                NikoAnchorPKController.getInstance().changeCrossRoomStatus(NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_NONE);
                NikoAnchorPKController.getInstance().changePKStatus(NikoAnchorPKController.PKStatus.PK_NONE);
                break;
        }
        // Background images are applied whenever cross-room data exists, even when the status fell
        // into the default branch.
        if (getCrossRoomInfoRsp != null) {
            NikoAnchorPKController.getInstance().setCrossRoomBackgroundImage(getCrossRoomInfoRsp.sCrossBackgroundUrl, getCrossRoomInfoRsp.sPkBackgroundUrl);
        }
    }

    /**
     * Removes only the first seat entry whose uid matches the logged-in user; removing inside the
     * for-each is followed at once by break, so the iteration does not continue on the modified
     * list.
     */
    private void removeMySelf() {
        if (mRoomMcInfo == null || mRoomMcInfo.vUserList == null) return;
        ArrayList<McUser> mcMcUserList = mRoomMcInfo.vUserList;
        for (McUser mcUser : mcMcUserList) {
            if (mcUser.lUid == UserMgr.getInstance().getUserUdbId()) {
                mcMcUserList.remove(mcUser);
                break;
            }
        }
    }

    /**
     * Lazily builds an empty response with an empty user list, so callers get a non-null object.
     */
    public GetRoomMcInfoRsp getRoomMcInfo() {
        if (mRoomMcInfo == null) {
            mRoomMcInfo = new GetRoomMcInfoRsp();
            mRoomMcInfo.vUserList = new ArrayList<>();
        }
        return mRoomMcInfo;
    }

    /**
     * 麦位变化广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeRoomMcEvent event) {
        // The room filter uses LivingRoomManager's current room id, not mRoomId, so notices for
        // other rooms are dropped.
        if (event.lRoomId != LivingRoomManager.getInstance().getRoomId()) {
            return;
        }
        onMcInfoChanged(event);
    }

    /**
     * 连麦配置变化广播
     */
    @Subscribe(threadMode =ThreadMode.MAIN)
    public void onEventMainThread(NoticeRoomConfigChange notice) {
        // Same room filter as the mic event handler, again using LivingRoomManager's id.
        if (notice.lRoomId != LivingRoomManager.getInstance().getRoomId()) {
            return;
        }
        KLog.info(TAG, "LivingRoom-->NoticeRoomConfigChange:" + notice.iType);
        // Type 1 updates only the auto-mic flag and does not notify the listener.
        if (notice.iType == 1) {
            mRoomMcInfo.isAutoMc =(notice.bValue == 1)? true: false;
        } else {
            if (notice.iType == 2) {
                mRoomMcInfo.isVisableMc = notice.bValue == 1 ? true : false;
            }
            // For every type other than 1 the listener gets the current flags; for type 6 this
            // happens before iUpMcLimitLevel is updated.
            if (mOnLinkerMgrListener != null) {
                mOnLinkerMgrListener.onMicConfigChanged(mRoomMcInfo.isAutoMc, mRoomMcInfo.isVisableMc);
            }
            if (notice.iType == 6) {
                mRoomMcInfo.iUpMcLimitLevel = notice.bValue;
            }
        }
    }

    /**
     * isRemoveFromList true removes the uid's entry, false adds one only if it is absent, so
     * repeated add notices do not duplicate a user; the list is posted in both cases.
     */
    private void doMicWaitingListChanged(NoticeRoomMcEvent event, boolean isRemoveFromList) {
        boolean isInWaitingList = false;
        Iterator<McUser> iter = mMcUserWaitingList.iterator();
        while (iter.hasNext()) {
            McUser mcUser = iter.next();
            if (mcUser.lUid == event.lUid) {
                isInWaitingList = true;
                if (isRemoveFromList) {
                    mMcUserWaitingList.remove(mcUser);
                }
                break;
            }
        }
        // Removal of the current user resets the local state to NO_LINK even when that user was
        // not found in the waiting list.
        if (isRemoveFromList && event.lUid == UserMgr.getInstance().getUserUdbId()) {
            NikoAudienceLinkerMgr.getInstance().setLinkState(NikoAudienceLinkerMgr.LinkState.NO_LINK);
        }
        if (!isRemoveFromList) {
            if (!isInWaitingList) {
                // Built from the notice fields; unlike the seat entry in onMcInfoChanged it passes
                // an empty string where the seat entry passes sCountry.
                mMcUserWaitingList.add(new McUser(event.lUid, event.sName, event.sImageUrl, event.iIndex, (int)event.sStreamKey, event.iSex, 0, "", event.iLevel, event.sJson, event.vPrivilegeList, 0, 0, 0, 0, 0, event.isNewer));
            }
        }
        // Posts the live list object, so subscribers see later changes to it as well.
        EventBusManager.post(new NikoMcUserWaitingListChangedEvent(mMcUserWaitingList));
    }

    /**
     * Event types: 1 adds the uid to the seats if absent, 2 removes it from the seats, 3 adds to
     * the waiting list, 4 removes from it; other types change no list.
     */
    private void onMcInfoChanged(NoticeRoomMcEvent event) {
        boolean isInMcList = false;
        if (event.type == 1) {
            Iterator<McUser> iter = mRoomMcInfo.getVUserList().iterator();
            while (iter.hasNext()) {
                McUser mcUser = iter.next();
                if (mcUser.lUid == event.lUid) {
                    isInMcList = true;
                    break;
                }
            }
            if (!isInMcList) {
                McUser mcUser = new McUser(event.lUid, event.sName, event.sImageUrl, event.iIndex, (int)event.sStreamKey, event.iSex, 0, event.sCountry, event.iLevel, event.sJson, event.vPrivilegeList, 0, 0, 0, 0, 0, event.isNewer);
                mRoomMcInfo.getVUserList().add(mcUser);
            }
        } else if (event.type == 2) {
            Iterator<McUser> iter = mRoomMcInfo.getVUserList().iterator();
            while (iter.hasNext()) {
                McUser mcUser = iter.next();
                if (mcUser.lUid == event.lUid) {
                    mRoomMcInfo.getVUserList().remove(mcUser);
                    break;
                }
            }
        }

        // Waiting-list handling runs after the seat update, so a single notice carrying type 3 or
        // 4 affects only the waiting list.
        if (event.type == 3) {
            doMicWaitingListChanged(event, false);
        } else if (event.type == 4) {
            doMicWaitingListChanged(event, true);
        }

        // Reason 1 aimed at the current user, per the comment below a kick off the mic, forces
        // NO_LINK, which also removes the user's seat through removeMySelf.
        if (event.lUid == UserMgr.getInstance().getUserUdbId() && event.iReason == 1) {
            //被踢下麦
            NikoAudienceLinkerMgr.getInstance().setLinkState(NikoAudienceLinkerMgr.LinkState.NO_LINK);
        }

        KLog.info(TAG, "LivingRoom-->onMcInfoChanged,name:" + event.sName+"  type:"+event.type);

        // The listener gets every notice that passed the room filter, whatever its type, after all
        // local lists are updated.
        if (mOnLinkerMgrListener != null) mOnLinkerMgrListener.onMicInfoChanged(event);
    }

    /**
     * Linear scan by uid over the waiting list; false when the list is empty.
     */
    public boolean isOnWaitingMicList(long uid) {
        for (McUser mcUser : mMcUserWaitingList) {
            if (mcUser.lUid == uid) return true;
        }
        return false;
    }

    public void setIsShowEmptyMic(boolean isShowEmptyMic) {
        mIsShowEmptyMic = isShowEmptyMic;
    }

    /**
     * Empty seats show only when both the local toggle and the server visibility flag are true;
     * with no room info the server flag counts as true.
     */
    public boolean isShowEmptyMic() {
        boolean isShow = mRoomMcInfo != null? mRoomMcInfo.isVisableMc : true;
        return mIsShowEmptyMic && isShow;
    }

    /**
     * Returns 0 only when the response is null; it relies on the user list being non-null, as
     * destroy and setRoomInfo leave it.
     */
    public int getMicUserSize() {
        return mRoomMcInfo != null ? mRoomMcInfo.getVUserList().size() : 0;
    }

    public void setOnLinkerListener(OnLinkerMgrListener listener) {
        mOnLinkerMgrListener = listener;
    }

    /**
     * Callbacks run on the main thread: mic and config notices come from MAIN-mode subscribers and
     * heartbeat failures from the main-thread observer.
     */
    public interface OnLinkerMgrListener {
        void onMicInfoChanged(NoticeRoomMcEvent event);
        void onMicConfigChanged(boolean isAutoMc, boolean isVisableMc);
        void onLinkerHeartBeatSendFailed();
    }
}
