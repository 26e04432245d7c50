/*
 * Keeps a local copy of a room's link-mic state and keeps it in step with the server and a view.
 * That state is the users holding slots, the users queued to join, and the room's switch and level
 * settings. loadData fetches slot info and the queue together and replaces both lists. Each setter
 * sends a room config change only when the value differs, and accept and reject send a decision
 * for one queued user, dropping that user from the queue on the matching result. Between loads,
 * events pushed through the event bus add or remove users from the two lists, so subscribe must
 * run before those events can arrive.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.duowan.Show.GetRoomMcInfoReq;
import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomMcListReq;
import com.duowan.Show.GetRoomMcListRsp;
import com.duowan.Show.McReqResult;
import com.duowan.Show.McReqResultRsp;
import com.duowan.Show.McUser;
import com.duowan.Show.NoticeRoomConfigChange;
import com.duowan.Show.NoticeRoomMcEvent;
import com.duowan.Show.SetRoomConfigReq;
import com.duowan.Show.SetRoomConfigRsp;
import com.duowan.Show.UserId;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.broadcast.api.LiveInterService;
import com.dallevex.niko.livingroom.presenter.NikoAbsLinkMicListPresenter;
import com.dallevex.niko.livingroom.view.INikoLinkMicListView;
import com.dallevex.niko.ui.dialog.LoadingDialog;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Disposables returned by subscribe in this class are not kept, so these lint checks are
 * silenced for the whole class.
 */
@SuppressLint({"CheckResult", "RxLeakedSubscription"})
public class NikoLinkMicListPresenterImpl extends NikoAbsLinkMicListPresenter {

    // Log tag shared by every LogManager call in this class.
    private static final String TAG = "Agora";

    // Users currently holding a slot; each one carries its slot position in iIndex, so list order
    // does not match slot order. Replaced by loadData and changed by slot events.
    private final List<McUser> mSlots = new ArrayList<>();
    // Users waiting to link mic: the server list from loadData, then extended or shrunk by queue
    // events and dequeue. The view receives this same list instance.
    private final List<McUser> mQueue = new ArrayList<>();

    // Boxed so that null means not yet known; until loadData or a setter runs, the setters'
    // equality check cannot skip a request.
    public Boolean mAutoLinkMic;
    public Boolean mShowEmptySlot;

    // Set from iMcReward == 1 on load, so any other server value reads as false.
    public Boolean mLinkMicAwardEnable;

    // Written both by loadData and by config-change events of type 6.
    public int mLimitLevel;

    // Like mUpMcMaxLevel below, written only by loadData; no pushed event updates it.
    public int mUpMcMinLevel;

    public int mUpMcMaxLevel;

    // Must be set before loadData or any request method, otherwise requests carry the default 0.
    private long mRoomId;

    @Override
    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Registration lets the two onEvent handlers below receive room events; unsubscribe
        // removes it so no events reach this presenter afterwards.
        EventBusManager.register(this);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        EventBusManager.unregister(this);
    }

    @Override
    public void loadData() {
        // The loading state is hidden only on success and only if the view is still attached; on
        // failure showNetError is shown instead.
        getView().showLoading("");
        LiveInterService service = RetrofitManager.getInstance().get(LiveInterService.class);
        UserId userId = UdbUtil.createRequestUserId();
        // Both requests use the same request user id and room id.
        Observable<GetRoomMcListRsp> queueRsp = service.GetRoomMcList(new GetRoomMcListReq(userId, mRoomId));
        Observable<GetRoomMcInfoRsp> slotRsp =  service.GetRoomMcInfo(new GetRoomMcInfoReq(userId, mRoomId));
        // zip emits one pair only after both responses arrive, slot info first. If either request
        // fails, the error consumer runs and no local state is replaced.
        Observable.zip(slotRsp, queueRsp, new BiFunction<GetRoomMcInfoRsp, GetRoomMcListRsp, Pair<GetRoomMcInfoRsp, GetRoomMcListRsp>>() {
            @Override
            public Pair<GetRoomMcInfoRsp, GetRoomMcListRsp> apply(GetRoomMcInfoRsp getRoomMcInfoRsp, GetRoomMcListRsp getRoomMcListRsp) throws Exception {
                return Pair.create(getRoomMcInfoRsp, getRoomMcListRsp);
            }
        })
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<Pair<GetRoomMcInfoRsp, GetRoomMcListRsp>>() {
                    @Override
                    public void accept(Pair<GetRoomMcInfoRsp, GetRoomMcListRsp> pair) throws Exception {
                        // The lists are cleared and refilled rather than reassigned, so the queue
                        // reference already handed to the view remains the live list.
                        mQueue.clear();
                        mQueue.addAll(pair.second.getVUserList());
                        mSlots.clear();
                        mSlots.addAll(pair.first.vUserList);
                        // The settings are stored even if the view has gone, so later setter calls
                        // compare against the fresh server values.
                        mAutoLinkMic = pair.first.isAutoMc;
                        mShowEmptySlot = pair.first.isVisableMc;
                        mLinkMicAwardEnable = pair.first.iMcReward == 1;
                        mLimitLevel = pair.first.iUpMcLimitLevel;
                        mUpMcMinLevel = pair.first.iUpMcMinLevel;
                        mUpMcMaxLevel = pair.first.iUpMcMaxLevel;
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().onAutoLinkMicSwitchUpdate(mAutoLinkMic);
                            getView().onShowEmptySlotSwitchUpdate(mShowEmptySlot);
                            getView().onLinkMicAwardSwitchUpdate(mLinkMicAwardEnable);
                            getView().onMicQueueUpdate(mQueue);
                            // Unlike the queue update, the slot update passes no data.
                            getView().onMicInfoUpdate();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure both lists and all settings keep their previous values.
                        throwable.printStackTrace();
                        if (isViewAttached()) {
                            getView().showNetError();
                        }
                    }
                });

    }

    @Override
    public McUser getSlotInfo(int index) {
        for (McUser user : mSlots) {
            if (user.iIndex == index) {
                return user;
            }
        }
        return null;
    }

    @Override
    public void setAutoLinkMicEnable(boolean enable) {
        // The null check comes first so the Boolean is unboxed only when it holds a value; an
        // unknown state always sends the request.
        if (mAutoLinkMic != null && mAutoLinkMic == enable) {
            return;
        }
        // The local value changes before the server answers and is left as set when the request
        // fails, since the error consumer only prints the stack trace.
        mAutoLinkMic = enable;
        // Config type 1 with value 1 or 0; type 1 is also the auto-link-mic type handled in the
        // config-change event below.
        RetrofitManager.getInstance().get(LiveInterService.class)
        .SetRoomConfig(new SetRoomConfigReq(UdbUtil.createRequestUserId(),
                mRoomId, 1, enable ? 1 : 0, ""))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<SetRoomConfigRsp>() {
                    @Override
                    public void accept(SetRoomConfigRsp setRoomConfigRsp) throws Exception {
                        LogManager.d(TAG, "SetRoomConfig autoMic %s" , setRoomConfigRsp.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    @Override
    public void setShowEmptySlotEnable(boolean enable) {
        if (mShowEmptySlot != null && mShowEmptySlot == enable) {
            return;
        }
        mShowEmptySlot = enable;
        // Config type 2 matches the show-empty-slots type in the config-change event handler.
        RetrofitManager.getInstance().get(LiveInterService.class)
                .SetRoomConfig(new SetRoomConfigReq(UdbUtil.createRequestUserId(),
                        mRoomId, 2, enable ? 1 : 0, ""))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<SetRoomConfigRsp>() {
                    @Override
                    public void accept(SetRoomConfigRsp setRoomConfigRsp) throws Exception {
                        LogManager.d(TAG, "SetRoomConfig showEmptyMic %s" , setRoomConfigRsp.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void setLinkMicAwardEnable(boolean enable) {
        if (mLinkMicAwardEnable != null && mLinkMicAwardEnable == enable) {
            return;
        }
        mLinkMicAwardEnable = enable;
        // Config type 5 has no branch in the config-change handler, so pushed changes of it do not
        // update mLinkMicAwardEnable.
        RetrofitManager.getInstance().get(LiveInterService.class)
                .SetRoomConfig(new SetRoomConfigReq(UdbUtil.createRequestUserId(),
                        mRoomId, 5, enable ? 1 : 0, ""))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<SetRoomConfigRsp>() {
                    @Override
                    public void accept(SetRoomConfigRsp setRoomConfigRsp) throws Exception {
                        LogManager.d(TAG, "SetRoomConfig setLinkMicAwardEnable %s" , setRoomConfigRsp.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void acceptLinkMic(final McUser user) {
        // The dialog is opened with the view's context, so a view must be attached here. Both
        // consumers hide it before doing anything else.
        LoadingDialog.show(getView().getContext());
        // true marks acceptance; the user's profile fields are copied from the queued McUser into
        // the request.
        RetrofitManager.getInstance().get(LiveInterService.class)
                .SendMcReqResult(new McReqResult(UdbUtil.createRequestUserId(),
                        mRoomId,
                        true,
                        user.lUid,
                        user.sName,
                        user.sImageUrl,
                        user.iSex,
                        user.sCountry,
                        0))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<McReqResultRsp>() {
                    @Override
                    public void accept(McReqResultRsp rsp) throws Exception {
                        LoadingDialog.hide();
                        // iRet 0 is success, 1 shows the slots-full toast, 2 shows the
                        // not-in-queue toast, and any other value shows a generic error. Each
                        // branch sends its own tracking result.
                        if (rsp.iRet == 0) {
                            // The user leaves the local queue before the view is dismissed, so the
                            // queue is current if the view is reopened.
                            dequeue(user.lUid);
                            if (isViewAttached()) {
                                getView().dismiss();//打正确标识，收到回复后，关闭弹窗
                            }
                            // 邀请上麦成功
                            NikoTrackerManager.getInstance()
                                    .onEvent(EventEnum.STREAMER_GUESTLIVE_INVITE,"from", "application list",
                                            "result", "succese");
                        } else if (rsp.iRet == 1) {
                            // The user stays in the queue because the request can succeed later
                            // once a slot frees up.
                            ToastUtil.showShort(R.string.link_mic_presenter_invite_user_full);
                            // 麦位已满
                            NikoTrackerManager.getInstance()
                                    .onEvent(EventEnum.STREAMER_GUESTLIVE_INVITE,"from", "application list",
                                            "result", "failed[full]");
                        } else if (rsp.iRet == 2) {
                            // The server reports the user is no longer applying, so the local
                            // entry is dropped as well.
                            dequeue(user.lUid);
                            ToastUtil.showShort(R.string.accept_link_mic_failed_not_in_queue);
                            // 用户没有在申请
                            NikoTrackerManager.getInstance()
                                    .onEvent(EventEnum.STREAMER_GUESTLIVE_INVITE,"from", "application list",
                                            "result", "failed[canceled]");
                        } else {
                            ToastUtil.showShort(R.string.unknown_error_tips_text);
                            // 其他
                            NikoTrackerManager.getInstance()
                                    .onEvent(EventEnum.STREAMER_GUESTLIVE_INVITE,"from", "application list",
                                            "result", "failed[others]");
                        }
                        // Logged after every branch, whatever iRet was.
                        LogManager.d(TAG, "SendMcReqResult true %s" , rsp.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network failure leaves the queue untouched and is tracked separately
                        // from server-side failures.
                        LoadingDialog.hide();
                        throwable.printStackTrace();
                        ToastUtil.showShort(R.string.unknown_error_tips_text);
                        // 网络错误
                        NikoTrackerManager.getInstance()
                                .onEvent(EventEnum.STREAMER_GUESTLIVE_INVITE,"from", "application list",
                                        "result", "failed[network]");
                    }
                });
    }

    @Override
    public void rejectLinkMic(final McUser user) {
        // Same request as acceptLinkMic but with false, which marks a rejection.
        LoadingDialog.show(getView().getContext());
        RetrofitManager.getInstance().get(LiveInterService.class)
                .SendMcReqResult(new McReqResult(UdbUtil.createRequestUserId(),
                        mRoomId,
                        false,
                        user.lUid,
                        user.sName,
                        user.sImageUrl,
                        user.iSex,
                        user.sCountry,
                        0))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<McReqResultRsp>() {
                    @Override
                    public void accept(McReqResultRsp rsp) throws Exception {
                        LoadingDialog.hide();
                        // Only iRet 0 removes the user; any other value keeps the entry and shows
                        // a generic error.
                        if (rsp.iRet == 0) {
                            dequeue(user.lUid);
                        } else {
                            ToastUtil.showShort(R.string.unknown_error_tips_text);
                        }
                        LogManager.d(TAG, "SendMcReqResult false %s" , rsp.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.hide();
                        throwable.printStackTrace();
                        ToastUtil.showShort(R.string.unknown_error_tips_text);
                    }
                });
    }

    // Delivered on the main thread, where the view callbacks below also run.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeRoomMcEvent event) {
        LogManager.i(TAG, "onEvent %s", event.toString());
        // Type codes: 1 took a slot, 2 left a slot, 3 joined the queue, 4 left the queue. Each
        // handled change touches one user and returns; other types change nothing.
        switch (event.type) {
            // user left a slot
            case 2: {
                for (McUser user: mSlots) {
                    if (user.lUid == event.lUid) {
                        // Returning right after remove means the for-each iterator is never
                        // advanced after the change, which would otherwise throw
                        // ConcurrentModificationException.
                        mSlots.remove(user);
                        if (isViewAttached()) {
                            getView().onMicInfoUpdate();
                            getView().onMyMicStatusChangeEvent(event);
                        }
                        return;
                    }
                }

            } break;
            // user took a slot
            case 1: {
                // A user already in a slot is ignored, so a repeated event cannot add a duplicate.
                for (McUser user: mSlots) {
                    if (user.lUid == event.lUid) {
                        return;
                    }
                }
                // Fields the event does not carry are filled with 0; the slot position comes from
                // event.iIndex.
                McUser user = new McUser(event.lUid,
                        event.sName,
                        event.sImageUrl,
                        event.iIndex,
                        0,
                        event.iSex,
                        0,
                        event.sCountry,
                        event.iLevel,
                        event.sJson,
                        event.vPrivilegeList,
                        0,
                        0,
                        0,
                        0,
                        0,
                        event.isNewer);
                // Appended at the end; getSlotInfo finds the user by iIndex, not by list position.
                mSlots.add(user);
                if (isViewAttached()) {
                    getView().onMicInfoUpdate();
                    getView().onMyMicStatusChangeEvent(event);
                }

                return;
            }
            // user left the queue
            case 4: {
                // Removing a user not in the queue falls through to break without notifying the
                // view.
                for (McUser user: mQueue) {
                    if (user.lUid == event.lUid) {
                        mQueue.remove(user);
                        if (isViewAttached()) {
                            getView().onMicQueueUpdate(mQueue);
                        }
                        return;
                    }
                }
            } break;
            // user joined the queue
            case 3: {

                // A uid already queued is skipped, so the list holds each user at most once.
                for (McUser user: mQueue) {
                    if (user.lUid == event.lUid) {
                        return;
                    }
                }
                // Unlike slot entries, queue entries take the event's stream key and an empty
                // country.
                mQueue.add(new McUser(event.lUid, event.sName, event.sImageUrl,
                        event.iIndex, event.sStreamKey, event.iSex, 0,
                        "", event.iLevel, event.sJson, event.vPrivilegeList, 0, 0
                        , 0, 0,0, event.isNewer));
                if (isViewAttached()) {
                    getView().onMicQueueUpdate(mQueue);
                }
                return;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeRoomConfigChange event) {
        // 1: auto link mic
        if (event.iType == 1) {
            mAutoLinkMic = event.bValue == 1;
        }
        // 2: show empty slots
        if (event.iType == 2) {
            mShowEmptySlot = event.bValue == 1;
        }

        // 6: link mic level limit
        if (event.iType == 6) {
            // The raw bValue is stored as the level, not a 0/1 flag.
            mLimitLevel = event.bValue;
        }
    }

    // Removes only the first queued user with that uid and notifies the view only if one was
    // removed. Example: queue [A, B], dequeue(B) leaves [A] and updates the view; dequeue(C)
    // leaves the list and view as they are.
    private void dequeue(long userId) {
        boolean dequeueSuccess = false;
        for (McUser user: mQueue) {
            if (user.lUid == userId) {
                mQueue.remove(user);
                dequeueSuccess = true;
                // break after remove stops iteration before the changed list is read again.
                break;
            }
        }
        if(dequeueSuccess && isViewAttached()) {
            getView().onMicQueueUpdate(mQueue);
        }
    }
}
