/*
 * Keeps a local model of an audio room's eight audience seats, the anchor seat and the waiting
 * queue in step with the server, and fans each change out to registered listeners. init() builds
 * the empty seats, registers for EventBus notices, media-SDK callbacks and network changes, then
 * pulls a full seat snapshot through getRoomMcInfo(); destroy() undoes this and resets the state
 * so init() can run again. After that, typed NoticeRoomMcEvent, score and config notices patch
 * single seats, while a reconnect re-pulls the whole snapshot. Subclasses supply the
 * anchor-or-audience role and their own init and teardown, and override the empty onMyself… hooks
 * to react when the logged-in user is the one affected.
 */
package com.dallevex.niko.livingroom.manager.audio_room.base;

import com.duowan.Show.GetAudioPkRoomInfoRsp;
import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomMcListRsp;
import com.duowan.Show.McUser;
import com.duowan.Show.NoticeRoomConfigChange;
import com.duowan.Show.NoticeRoomMcEvent;
import com.duowan.Show.NoticeScoreChange;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.PKStatus;
import com.dallevex.niko.audio_pk.manager.api.AudioPkApiHelper;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.broadcast.activity.AnchorOnlineConfig;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AudioRoomApiHelper;
import com.dallevex.niko.livingroom.manager.audio_room.AudioRoomDownMicEvent;
import com.dallevex.niko.livingroom.manager.audio_room.api.AudioRoomApi;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.manager.audio_room.listener.OnAudioRoomEventListener;
import com.dallevex.niko.livingroom.manager.audio_room.listener.SimpleAudioRoomEventListener;
import com.dallevex.niko.livingroom.manager.audio_room.util.BeanUtil;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.network.NetChangeListener;
import huya.com.libcommon.network.NetStateReceiver;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAudioRoomMgr {

    public static final String TAG = "AudioRoomMgr : ";
    /**
     * Audience seats are numbered 1 to this value; the anchor seat uses index 0 and is held apart
     * in mAnchorSeatInfo.
     */
    public static final int AUDIENCE_SEAT_SUM = 8;
    /**
     * Holds exactly one SeatInfo per audience seat once init() has run; seats are emptied and
     * refilled in place, never removed, so lookups by index stay valid until destroy() clears the
     * list.
     */
    private List<SeatInfo> mMcList = new ArrayList<>(AUDIENCE_SEAT_SUM);
    private List<McUser> mWaitingList = new ArrayList<>();
    /**
     * Remembered so onJoinChannelSuccess can re-apply the last switchAudio choice to the SDK after
     * a channel join.
     */
    private boolean mIsOpenMic = true;
    /**
     * Cached so each listener added later is told the current auto-up-mic state at once; updated
     * by notifyAutoUpMicStateChange.
     */
    private boolean mIsAutoMic = AnchorOnlineConfig.mIsAutoUpMic;
    /**
     * Guards init() and destroy() so repeated calls to either are ignored.
     */
    private boolean mIsInitialed;
    private SeatInfo mAnchorSeatInfo;
    protected long mRoomId;
    protected List<SimpleAudioRoomEventListener> mListenerList = new ArrayList<>();
    protected AudioRoomApiHelper mApiHelper = new AudioRoomApiHelper();
    /**
     * Created lazily by addDisposable and disposed and nulled in destroy(), so a later
     * addDisposable starts a fresh container.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Decides whether the local user's own voice (SDK uid 0) counts as the anchor speaking in
     * onVolumeIndication, and whether own score notices update the anchor seat.
     */
    protected abstract boolean isAnchor();

    /**
     * Called at the end of init(), after seats exist and the first snapshot request has been sent.
     */
    protected abstract void doInit();

    /**
     * Called first in destroy(), while seats, listeners and disposables are still in place.
     */
    protected abstract void doDestroy();

    private NetChangeListener mNetChangeListener = new NetChangeListener() {
        @Override
        public void onNetConnected(int type) {
            // A reconnect may have missed notices, so the whole seat snapshot is fetched again
            // rather than patched.
            getRoomMcInfo();
        }

        @Override
        public void onNetDisConnect() {

        }
    };

    protected void getRoomMcInfo() {
        KLog.info(TAG, "getRoomMcInfo");
        mApiHelper.getRoomMcInfo(mRoomId, new Consumer<GetRoomMcInfoRsp>() {
            @Override
            public void accept(GetRoomMcInfoRsp getRoomMcInfoRsp) throws Exception {
                // Seats are synced first so a seat the server reports empty is freed before the
                // same list re-fills seats; the charm, auto-mic and PK steps below run even when
                // the user list is null.
                if (getRoomMcInfoRsp.vUserList != null) {
                    KLog.info(TAG, "getRoomMcInfo success,getRoomMcInfoRsp.vUserList：" + getRoomMcInfoRsp.vUserList.size());
                    syncSeatInfos(getRoomMcInfoRsp.vUserList);
                    for (McUser mcUser : getRoomMcInfoRsp.vUserList) {
                        long myUid = UserMgr.getInstance().getUserUdbId();
                        boolean isOnMic = isOnMic(myUid);
                        KLog.info(TAG, "getRoomMcInfo success" + " foreach," + "isLogged:" + UserMgr.getInstance().isLogged() + "  mcUser.lUid == myUid:" + (mcUser.lUid == myUid) + "  isOnMic:" + isOnMic + "  name:" + mcUser.sName + "  index:" + mcUser.iIndex + "  uid:" + mcUser.lUid);

                        // The logged-in user's own entry, when not yet seated locally, goes to the
                        // subclass hook instead of being seated here, and its lock and forbid
                        // flags are then not applied by this loop.
                        if (UserMgr.getInstance().isLogged() && mcUser.lUid == myUid && !isOnMic) {
                            onReceiveMySelfUpMic(mcUser);
                        } else {
                            addUserToMcList(mcUser);
                            // Lock and forbid flags are applied for every other entry, and both
                            // methods return early when the flag already matches, so replaying an
                            // unchanged snapshot notifies no listener.
                            onForbidSpeakChanged(mcUser.iIndex, mcUser.isForbidden == 1);
                            onMicSeatLockChanged(mcUser.iIndex, mcUser.isLocked == 1);
                        }
                    }
                }

                // 更新魅力值
                notifyAnchorCharmChanged(getRoomMcInfoRsp.iScore, getRoomMcInfoRsp.iRoomScore);
                // 更新前后台上麦状态
                notifyAutoUpMicStateChange(getRoomMcInfoRsp.isAutoMc);
                //更新pk 状态
                notifyAudioPkStatus(getRoomMcInfoRsp.iStatus);
            }
        }, new Consumer<AudioRoomApiHelper.ServerError>() {
            @Override
            public void accept(AudioRoomApiHelper.ServerError serverError) throws Exception {
                // Failures are only logged; local seats keep their previous state.
                KLog.info(TAG, "getRoomMcInfo failed,  errorCode:" + serverError.code + "   errorMsg:" + serverError.msg);
            }
        });
    }

    /**
     * 服务端已为空的麦位，本地同步下麦
     */
    private void syncSeatInfos(List<McUser> mcUserList) {
        // Example: local seat 3 holds uid 42, and the server list has an entry with iIndex 3 and
        // lUid 0, so uid 42 is taken down locally with isRemovedBySys false.
        List<SeatInfo> notEmptySeatList = getNotEmptySeatList();
        List<McUser> copyMcUserList = new ArrayList<>();
        copyMcUserList.addAll(mcUserList);
        for (SeatInfo seatInfo : notEmptySeatList) {
            for (McUser mcUser : copyMcUserList) {
                if (mcUser.iIndex == seatInfo.index && mcUser.lUid == 0) {
                    onUserDownMic(seatInfo.mcUser.lUid, false);
                    break;
                }
            }
        }

    }

    private MediaSDKWrapper.SimpleEventHandler mSimpleEventHandler = new MediaSDKWrapper.SimpleEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, HYInteractiveLiveProxy.UserId myUid) {
            // Re-applies the stored mic state, so a switchAudio call made before joining still
            // takes effect.
            MediaSDKWrapper.getInstance().switchAudio(mIsOpenMic);
            KLog.info(TAG, "AudioRoom onJoinChannelSuccess ,channel:" + channel
                    + "  isUserHySDK:" + MediaSDKWrapper.getInstance().isUseHysdk());
        }

        @Override
        public void onUserJoined(HYInteractiveLiveProxy.UserId uid) {
            KLog.info(TAG, "onUserJoined,uid:" + uid);
        }

        @Override
        public void onUserOffline(HYInteractiveLiveProxy.UserId uid) {
            KLog.info(TAG, "onUserOffline,uid:" + uid);
        }

        @Override
        public void onVolumeIndication(HYInteractiveLiveProxy.AudioVolumeInfo[] speakers, int totalVolume) {
            if (speakers != null && speakers.length > 0) {
                for (HYInteractiveLiveProxy.AudioVolumeInfo audioVolumeInfo : speakers) {
                    // Only speakers at volume 10 or more are reported; quieter entries are
                    // skipped.
                    if (audioVolumeInfo.volume >= 10) {


                        long anchorId = getAnchorSeatInfo().mcUser.lUid;
                        // The anchor's 64-bit id is folded into an int: its low 32 bits as a
                        // signed int plus its high 32 bits. Example: anchorId 2^32 + 7 gives 7 + 1
                        // = 8; anchorId 5 gives 5. SDK uid 0 is also treated as the anchor when
                        // the local user is the anchor.
                        if ((isAnchor() && audioVolumeInfo.uid.getAgoraUid() == 0)
                                || audioVolumeInfo.uid.getAgoraUid() == ( int )((anchorId << 32) >> 32) + (int)( anchorId >> 32)) {
                            for (OnAudioRoomEventListener listener : mListenerList) {
                                listener.onAnchorSpeaking();
                            }
                        } else {
                            List<Integer> seatIndexList = new ArrayList<Integer>();
                            // SDK uid 0 stands for the local user here, so that entry is mapped to
                            // the seat holding the logged-in user's own id rather than matched by
                            // stream key.
                            if (audioVolumeInfo.uid.getAgoraUid() == 0) {
                                SeatInfo seatInfo = getSeatInfoByUid(UserMgr.getInstance().getUserUdbId());
                                if (seatInfo != null) {
                                    seatIndexList.add(seatInfo.index);
                                }
                            } else {
                                // Other speakers are matched by stream key against every seat, so
                                // one entry can add more than one seat index.
                                for (SeatInfo seatInfo : mMcList) {
                                    if (seatInfo.mcUser.sStreamKey == audioVolumeInfo.uid.getAgoraUid()) {
                                        seatIndexList.add(seatInfo.index);
                                    }
                                }
                            }

                            // Listeners hear about audience speakers only when at least one seat
                            // matched.
                            if (seatIndexList.size() > 0) {
                                for (OnAudioRoomEventListener listener : mListenerList) {
                                    listener.onMicUserSpeaking(seatIndexList);
                                }
                            }

                        }
                    }
                }

            }


        }
    };

    /**
     * Lets the public request wrappers take null callbacks; a null consumer is skipped, and an
     * exception thrown by a non-null one propagates to the caller.
     */
    protected <T> void doAccept(Consumer<T> consumer, T t) throws Exception {
        if (consumer != null) {
            consumer.accept(t);
        }
    }


    private void initEmptyMicSeats() {
        // Seats are numbered 1 to AUDIENCE_SEAT_SUM and each seat's McUser gets the same index, so
        // index lookups work before any user sits down.
        for (int i = 1; i <= AUDIENCE_SEAT_SUM; i++) {
            SeatInfo seatInfo = new SeatInfo();
            seatInfo.index = i;
            seatInfo.mcUser.iIndex = i;
            mMcList.add(seatInfo);
        }
        // The anchor seat is never marked empty, and being outside mMcList it is skipped by every
        // audience seat search.
        mAnchorSeatInfo = new SeatInfo();
        mAnchorSeatInfo.isEmptySeat = false;
        mAnchorSeatInfo.index = 0;
    }

    protected void addDisposable(Disposable disposable) {
        // Created on first use so one container can collect every subscription until destroy().
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Disposes only the given subscription; it stays in the composite container if it was added
     * there.
     */
    protected void dispose(Disposable disposable) {

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public synchronized void init(long roomId) {

        // A second init() before destroy() is ignored, even with a different roomId.
        if (mIsInitialed) {
            return;
        }
        mIsOpenMic = true;
        mRoomId = roomId;
        EventBusManager.register(this);
        // Seats must exist before getRoomMcInfo below, because its response looks seats up by
        // index and uid.
        initEmptyMicSeats();
        mApiHelper.init();
        MediaSDKWrapper.getInstance().addHandler(mSimpleEventHandler);
        NetStateReceiver.registerNetworkStateReceiver(CommonApplication.getContext());
        // Registered after the seats exist, since onNetConnected calls getRoomMcInfo.
        NetStateReceiver.registerObserver(mNetChangeListener);
        // The PK manager is set up before the snapshot request because that response ends in
        // notifyAudioPkStatus, which drives AudioPkMgr.
        AudioPkMgr.getInstance().init(roomId);
        getRoomMcInfo();//获取麦位信息
        doInit();
        mIsInitialed = true;
    }

    public synchronized void destroy() {

        // destroy() without a prior init() is ignored.
        if (!mIsInitialed) {
            return;
        }
        doDestroy();
        MediaSDKWrapper.getInstance().removeHandler(mSimpleEventHandler);
        EventBusManager.unregister(this);
        // Clearing the seats means the next init() rebuilds all eight rather than adding to old
        // ones.
        mMcList.clear();
        mWaitingList.clear();
        mListenerList.clear();
        mApiHelper.destroy();
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        mIsInitialed = false;
        // mIsOpenMic is reset to true by the next init(), while mIsAutoMic keeps its last value
        // across destroy and init.
        mAnchorSeatInfo = null;
        mRoomId = 0;
        NetStateReceiver.removeRegisterObserver(mNetChangeListener);
        NetStateReceiver.unRegisterNetworkStateReceiver(CommonApplication.getContext());
    }

    public synchronized List<SeatInfo> getSeatList() {
        // Returns the internal list itself rather than a copy, so callers see later seat changes,
        // and changes they make alter the manager's state.
        return mMcList;
    }

    public synchronized List<SeatInfo> getNotEmptySeatList() {
        // Builds a new list each call, but it holds the same SeatInfo objects as mMcList.
        List<SeatInfo> notEmptySeatList = new ArrayList<>();
        for (int i = 0; i < mMcList.size(); i++) {
            SeatInfo sit = mMcList.get(i);
            if (!sit.isEmptySeat) {
                notEmptySeatList.add(sit);
            }
        }
        return notEmptySeatList;
    }

    public synchronized List<Long> getNotEmptySeatListIds() {
        List<Long> notEmptySeatList = new ArrayList<>();
        for (int i = 0; i < mMcList.size(); i++) {
            SeatInfo sit = mMcList.get(i);
            if (!sit.isEmptySeat) {
                notEmptySeatList.add(sit.mcUser.lUid);
            }
        }
        return notEmptySeatList;
    }

    /**
     * 全麦返回true，否则返回false
     */
    public boolean isFullSeat() {
        // Example: with all eight seats occupied the count is 8 and the result is true; seven
        // occupied gives false.
        return getNotEmptySeatList().size() == AUDIENCE_SEAT_SUM;
    }

    public void switchAudio(boolean isOpen) {
        KLog.info(TAG, "switchAudio:" + isOpen + "  isUserHySDK:" + MediaSDKWrapper.getInstance().isUseHysdk());
        // Stored before calling the SDK so the choice survives a later channel join.
        mIsOpenMic = isOpen;
        MediaSDKWrapper.getInstance().switchAudio(isOpen);
    }

    public void getRoomMcWaitingList(final Consumer<GetRoomMcListRsp> successAction, final Consumer<AudioRoomApiHelper.ServerError> errorAction) {
        // The response goes only to the caller's consumers; mWaitingList is changed only by notice
        // events and destroy(), not by this request.
        mApiHelper.getRoomMcWaitingList(mRoomId
                , new Consumer<GetRoomMcListRsp>() {
                    @Override
                    public void accept(GetRoomMcListRsp getRoomMcListRsp) throws Exception {
                        doAccept(successAction, getRoomMcListRsp);
                    }
                }, new Consumer<AudioRoomApiHelper.ServerError>() {
                    @Override
                    public void accept(AudioRoomApiHelper.ServerError serverError) throws Exception {
                        doAccept(errorAction, serverError);
                        KLog.info(TAG, "getRoomMcWaitingList failed:" + serverError.code);
                    }
                });
    }

    public synchronized List<McUser> getWaitingList() {
        return mWaitingList;
    }

    public synchronized void addOnAudioRoomEventListener(SimpleAudioRoomEventListener listener) {
        // A listener already present is ignored; a new one immediately gets the current anchor
        // charm and auto-up-mic state so it need not wait for the next change.
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
            SeatInfo anchorSeatInfo = getAnchorSeatInfo();
            if (anchorSeatInfo != null) {
                listener.onAnchorCharmChanged(anchorSeatInfo);
            }
            listener.onAutoUpMicStateChanged(mIsAutoMic);
        }
    }

    public synchronized void removeOnAudioRoomEventListener(SimpleAudioRoomEventListener listener) {
        mListenerList.remove(listener);
    }

    public synchronized List<SeatInfo> getLockedSeatList() {
        List<SeatInfo> lockedList = new ArrayList<>();
        for (SeatInfo mc : mMcList) {
            if (mc.isLocked) {
                lockedList.add(mc);
            }
        }
        return lockedList;
    }

    public synchronized List<SeatInfo> getForbidSpeakSeatList() {
        List<SeatInfo> forbidSeatList = new ArrayList<>();
        for (SeatInfo mc : mMcList) {
            if (mc.isForbidSpeak) {
                forbidSeatList.add(mc);
            }
        }
        return forbidSeatList;
    }

    /**
     * Searches only audience seats, returning the first seat whose user id matches, or null when
     * none does.
     */
    public synchronized SeatInfo getSeatInfoByUid(long uid) {
        for (SeatInfo mc : mMcList) {
            if (mc.mcUser.lUid == uid) {
                return mc;
            }
        }
        return null;
    }

    /**
     * An out-of-range index is logged by checkSeatIndex and then simply finds no seat, so null is
     * returned.
     */
    public synchronized SeatInfo getSeatInfoBySeat(int index) {
        checkSeatIndex(index);
        for (SeatInfo mc : mMcList) {
            if (mc.index == index) {
                return mc;
            }
        }
        return null;
    }

    public synchronized boolean isWaiting(long uId) {
        for (McUser user : mWaitingList) {
            if (user.lUid == uId) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isOnMic(long uid) {
        return getSeatInfoByUid(uid) != null;
    }

    /**
     * False for an empty seat and for an index that matches no seat.
     */
    public synchronized boolean isOnMic(int index) {
        checkSeatIndex(index);
        SeatInfo seatInfo = getSeatInfoBySeat(index);
        return seatInfo != null && !seatInfo.isEmptySeat;
    }

    /**
     * An index that matches no seat reads as not forbidden.
     */
    public boolean isForbidSpeak(int index) {
        checkSeatIndex(index);
        SeatInfo seatInfo = getSeatInfoBySeat(index);
        return seatInfo == null ? false : seatInfo.isForbidSpeak;
    }

    /**
     * An index that matches no seat reads as not locked.
     */
    public boolean isLocked(int index) {
        checkSeatIndex(index);
        SeatInfo seatInfo = getSeatInfoBySeat(index);
        return seatInfo == null ? false : seatInfo.isLocked;
    }

    public SeatInfo getAnchorSeatInfo() {
        return mAnchorSeatInfo;
    }

    public void getMicConfigInfo() {
        // The request runs on an IO thread and its result is handled on the main thread; a reply
        // for another room id is ignored, errors are dropped, and the subscription is kept so
        // destroy() disposes it.
        Disposable disposable = AudioRoomApi.getMcInfoObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(rsp -> {
                    if (rsp.lRoomId == mRoomId) {
                        notifyAutoUpMicStateChange(rsp.isAutoMc);
                    }
                }, throwable -> {
                });
        addDisposable(disposable);
    }

    /**
     * Only logs when the index falls outside 1 to the seat count; it never throws, so callers
     * continue. Before init() the count is 0 and every index is logged.
     */
    private void checkSeatIndex(int index) {
        if (index < 1 || index > mMcList.size()) {
            KLog.error(TAG, "The seatIndex is out of range,seatIndex = " + index + "  mMcList.size = " + mMcList.size());
        }
    }

    /**
     * Empty hook for subclasses; called by onUserDownMic when the seat freed was the logged-in
     * user's.
     */
    protected void onMyselfDownMic(boolean isRemovedBySys) {

    }

    protected void onMyselfWaiting() {

    }

    protected void onMyselfLeaveWaiting() {

    }

    protected void onMyselfForbidSpeakByAnchor(boolean isForbid) {

    }

    /**
     * Empty hook for subclasses; called from a live up-mic notice for the logged-in user, with the
     * seat index only.
     */
    protected void onReceiveMySelfUpMic(int seatIndex) {

    }

    /**
     * Empty hook for subclasses; called from the seat snapshot with the logged-in user's full
     * server entry.
     */
    protected void onReceiveMySelfUpMic(McUser mcUser) {

    }


    /**
     * A user already seated locally is ignored, so a repeated up-mic notice causes no second
     * listener call.
     */
    private void onUserUpMic(NoticeRoomMcEvent messageEvent) {
        if (isOnMic(messageEvent.lUid)) {
            return;
        }
        if (UserMgr.getInstance().isLogged() && messageEvent.lUid == UserMgr.getInstance().getUserUdbId()) {
            onReceiveMySelfUpMic(messageEvent.iIndex);
        } else {
            KLog.info(TAG, "onUserUpMic:" + messageEvent.sName + "  seatIndex:" + messageEvent.iIndex
                    + " roomId : " + messageEvent.lRoomId + " uid : " + messageEvent.lUid);
            SeatInfo seatInfo = getSeatInfoBySeat(messageEvent.iIndex);
            // Only an empty audience seat is filled; a notice for a seat that is already occupied
            // is dropped.
            if (seatInfo.isEmptySeat && !seatInfo.isAnchor()) {
                seatInfo.isEmptySeat = false;
                seatInfo.mcUser = BeanUtil.createMicUser(messageEvent);
                for (OnAudioRoomEventListener listener : mListenerList) {
                    listener.onUserUpMic(seatInfo);
                }
            }
        }
    }

    protected void onUserDownMic(long uid, boolean isRemovedBySys) {
        SeatInfo seatInfo = getSeatInfoByUid(uid);
        // Unknown uids and the anchor seat are ignored; only seats found by uid are reset.
        if (seatInfo != null && !seatInfo.isAnchor()) {
            KLog.info(TAG, "onUserDownMic:" + seatInfo.mcUser.sName + "  seatIndex:" + seatInfo.index);
            // The seat gets a fresh McUser carrying just its index and loses its scores and forbid
            // flag, but its lock flag is kept.
            seatInfo.mcUser = new McUser();
            seatInfo.mcUser.iIndex = seatInfo.index;
            seatInfo.isEmptySeat = true;
            seatInfo.roomScore = 0;
            seatInfo.score = 0;
            seatInfo.isForbidSpeak = false;
            // The subclass hook runs before listeners are told, so subclass state is already
            // updated when they react.
            if (uid == UserMgr.getInstance().getUserUdbId()) {
                onMyselfDownMic(isRemovedBySys);
            }
            for (OnAudioRoomEventListener listener : mListenerList) {
                listener.onUserDownMic(seatInfo);
            }
        }
    }

    /**
     * Replaces the anchor's user while keeping the same SeatInfo object, so references held by
     * listeners stay current.
     */
    protected synchronized void updateAnchorSeatInfo(McUser mcUser) {
        mAnchorSeatInfo.mcUser = mcUser;
        for (OnAudioRoomEventListener listener : mListenerList) {
            listener.onAnchorSeatInfoChanged(mAnchorSeatInfo);
        }
    }

    private void onJoinWaitingList(NoticeRoomMcEvent messageEvent) {
        McUser mcUser = BeanUtil.createMicUser(messageEvent);
        KLog.info(TAG, "onJoinWaitingList:" + mcUser.sName);
        // Appended without a duplicate check, so a repeated join notice lists the user twice.
        mWaitingList.add(mcUser);
        if (messageEvent.lUid == UserMgr.getInstance().getUserUdbId()) {
            onMyselfWaiting();
        }
        for (OnAudioRoomEventListener listener : mListenerList) {
            listener.onUserJoinWaitingList(mcUser);
        }
    }

    private void onLeaveWaitingList(NoticeRoomMcEvent messageEvent) {

        // Removes only the first entry with that uid; the break right after removal is needed
        // because the for-each would otherwise fail on the changed list.
        for (McUser user : mWaitingList) {
            if (user.lUid == messageEvent.lUid) {
                mWaitingList.remove(user);
                KLog.info(TAG, "onLeaveWaitingList:" + user.sName);
                for (OnAudioRoomEventListener listener : mListenerList) {
                    listener.onUserLeaveWaitingList(user);
                }
                break;
            }
        }

        // The own-user hook runs even when no matching entry was found.
        if (messageEvent.lUid == UserMgr.getInstance().getUserUdbId()) {
            onMyselfLeaveWaiting();
        }
    }

    //麦位锁定状态变化回调
    protected void onMicSeatLockChanged(int seatIndex, boolean isLock) {
        SeatInfo seatInfo = getSeatInfoBySeat(seatIndex);
        // No change means no log and no listener call.
        if (seatInfo.isLocked == isLock) {
            return;
        }
        KLog.info(TAG, "onMicSeatLockChanged,seatIndex:" + seatIndex + "   isLock:" + isLock);
        seatInfo.isLocked = isLock;
        // Keeps the seat flag and the McUser's 1/0 field in step, so the stored user reflects the
        // lock too.
        seatInfo.mcUser.isLocked = isLock ? 1 : 0;

        for (OnAudioRoomEventListener listener : mListenerList) {
            listener.onMicLockChanged(seatInfo);
        }
    }

    //麦位禁言状态变化回调
    protected void onForbidSpeakChanged(int seatIndex, boolean isForbid) {
        SeatInfo seatInfo = getSeatInfoBySeat(seatIndex);
        // No change means no hook and no listener call.
        if (seatInfo.isForbidSpeak == isForbid) {
            return;
        }
        KLog.info(TAG, "onForbidSpeakChanged,seatIndex:" + seatIndex + "   isForbid:" + isForbid);
        seatInfo.isForbidSpeak = isForbid;
        seatInfo.mcUser.isForbidden = isForbid ? 1 : 0;
        // The own-user hook fires only when the logged-in user currently sits on the seat being
        // changed.
        SeatInfo mySeatInfo = getSeatInfoByUid(UserMgr.getInstance().getUserUdbId());
        //自己被禁言
        if (mySeatInfo != null && mySeatInfo.index == seatIndex) {
            onMyselfForbidSpeakByAnchor(isForbid);
        }
        for (OnAudioRoomEventListener listener : mListenerList) {
            listener.onSpeakChanged(seatInfo);
        }
    }


    protected void addUserToMcList(McUser mcUser) {
        //先更新当前魅力值
        SeatInfo seatInfo = getSeatInfoByUid(mcUser.lUid);
        // A user already seated is not moved even if the server gives another index; only a
        // changed score is applied. Example: uid 42 on seat 3 with score 10 and a snapshot score
        // of 15 sets 15 and notifies onMicUserCharmChanged.
        if (seatInfo != null) {
            if (seatInfo.score != mcUser.iScore) {
                seatInfo.score = mcUser.iScore;
                for (OnAudioRoomEventListener listener : mListenerList) {
                    listener.onMicUserCharmChanged(seatInfo);
                }
            }
            return;
        }

        // Otherwise the seat with the user's index is filled whether or not it looked empty; an
        // index that matches no seat changes nothing.
        for (SeatInfo mc : mMcList) {
            if (mc.index == mcUser.iIndex) {
                mc.isEmptySeat = false;
                // The stream key is stored narrowed through int so it compares against the int SDK
                // uid in onVolumeIndication.
                mcUser.sStreamKey = (int) mcUser.sStreamKey;
                mc.mcUser = mcUser;
                mc.score = mcUser.iScore;
                KLog.info(TAG, "onUserUpMic:" + mc.mcUser.sName + "  seatIndex:" + mc.index + " info.iScore:" + mc.score);
                for (OnAudioRoomEventListener listener : mListenerList) {
                    listener.onUserUpMic(mc);
                }
                break;
            }
        }
    }

    protected void notifyAutoUpMicStateChange(boolean isAuto) {
        // Cached so listeners added later get the same value from addOnAudioRoomEventListener.
        mIsAutoMic = isAuto;
        for (OnAudioRoomEventListener listener : mListenerList) {
            listener.onAutoUpMicStateChanged(isAuto);
        }
    }

    protected void notifyAnchorCharmChanged(int score, int roomScore) {
        SeatInfo seatInfo = getAnchorSeatInfo();
        // Both the anchor's own score and the room score are written to the anchor seat before
        // listeners are told.
        seatInfo.score = score;
        seatInfo.roomScore = roomScore;
        for (OnAudioRoomEventListener listener : mListenerList) {
            listener.onAnchorCharmChanged(seatInfo);
        }
    }

    protected void notifyAudioPkStatus(int iStatus) {
        KLog.info(TAG, "notifyAudioPkStatus status:" + iStatus);
        // Only status 102 triggers a PK room-info fetch; any other status sets PK_NONE right away.
        if (iStatus == 102) {
            AudioPkMgr.getInstance().getAudioPkRoomInfo(new Consumer<GetAudioPkRoomInfoRsp>() {
                @Override
                public void accept(GetAudioPkRoomInfoRsp rsp) throws Exception {
                    KLog.info(TAG, "getAudioPkRoomInfo iStatus:" + rsp.iStatus);
                    // Status is set before the room info and joined team are passed on, so the PK
                    // manager reads them under the new status.
                    AudioPkMgr.getInstance().changePKStatus(PKStatus.forCode(rsp.iStatus));
                    AudioPkMgr.getInstance().onAudioPkRoomInfo(rsp);
                    AudioPkMgr.getInstance().getJoinStateSubject().setPropertiesValue(rsp.iMyTeam);
                }
            }, new Consumer<AudioPkApiHelper.ServerError>() {
                @Override
                public void accept(AudioPkApiHelper.ServerError serverError) throws Exception {
                    KLog.info(TAG, "getAudioPkRoomInfo serverError:" + serverError.msg);
                    // A failed fetch is treated the same as no PK.
                    AudioPkMgr.getInstance().changePKStatus(PKStatus.PK_NONE);
                }
            });
        } else {
            AudioPkMgr.getInstance().changePKStatus(PKStatus.PK_NONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeRoomMcEvent messageEvent) {
        KLog.info(TAG, "NoticeRoomMcEvent type:" + messageEvent.type
                + "  reason:" + messageEvent.iReason
                + "  seatIndex:" + messageEvent.iIndex
                + "  name:" + messageEvent.sName);

        // Types 1 to 8 map to up-mic, down-mic, join and leave waiting list, lock, unlock, forbid
        // and unforbid; any other type is only logged. For down-mic, reason 1 sets isRemovedBySys.
        if (messageEvent.type == 1) {
            onUserUpMic(messageEvent);
        } else if (messageEvent.type == 2) {
            onUserDownMic(messageEvent.lUid, messageEvent.iReason == 1);
        } else if (messageEvent.type == 3) {
            onJoinWaitingList(messageEvent);
        } else if (messageEvent.type == 4) {
            onLeaveWaitingList(messageEvent);
        } else if (messageEvent.type == 5) {
            onMicSeatLockChanged(messageEvent.iIndex, true);
        } else if (messageEvent.type == 6) {
            onMicSeatLockChanged(messageEvent.iIndex, false);
        } else if (messageEvent.type == 7) {
            onForbidSpeakChanged(messageEvent.iIndex, true);
        } else if (messageEvent.type == 8) {
            onForbidSpeakChanged(messageEvent.iIndex, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeScoreChange messageEvent) {
        //更新房间魅力值
        for (OnAudioRoomEventListener listener : mListenerList) {
            // Every listener gets the room total first, whichever user the notice is about.
            listener.onRoomCharmChanged(messageEvent.iRoomScore);
        }

        // Goes to the anchor seat when the notice names the logged-in anchor or the room's anchor
        // id; otherwise the first audience seat with that uid is updated, and an unseated uid
        // changes nothing.
        if ((isAnchor() && messageEvent.lUid == UserMgr.getInstance().getUserUdbId())
                || messageEvent.lUid == LivingRoomManager.getInstance().getAnchorId()) {
            notifyAnchorCharmChanged(messageEvent.iScore, messageEvent.iRoomScore);
        } else {
            //更新对应上麦用户的魅力值
            for (SeatInfo seatInfo : mMcList) {
                if (seatInfo.mcUser.lUid == messageEvent.lUid) {
                    seatInfo.score = messageEvent.iScore;
                    seatInfo.roomScore = messageEvent.iRoomScore;
                    for (OnAudioRoomEventListener listener : mListenerList) {
                        listener.onMicUserCharmChanged(seatInfo);
                    }
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeRoomConfigChange messageEvent) {
        KLog.info(TAG, "NoticeRoomConfigChange type:" + messageEvent.iType +
                "  bValue:" + messageEvent.bValue);
        // Only config type 1 is handled, as the auto-up-mic switch, where bValue 1 means on; other
        // types are only logged.
        if (messageEvent.iType == 1) {
            boolean resultState = messageEvent.bValue == 1;
            notifyAutoUpMicStateChange(resultState);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioRoomDownMicEvent event) {
        KLog.info(TAG, "AudioRoomDownMicEvent uid:" + String.valueOf(event.getData()));
        // Takes down whatever seat holds the given uid, reported as not removed by the system.
        onUserDownMic(event.getData(), false);
    }

}
