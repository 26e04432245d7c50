/*
 * Presenter for the free-style voice PK screen. It keeps the red and blue team head counts, the
 * team capacities and the number of free seats in observable properties, and pushes their changes
 * to the view. Counts are seeded from AudioPkMgr's cached room info, then refreshed by PK team and
 * room-info events. The free-seat count is recomputed from the seat list whenever a seat changes.
 * An audience member joins a team in two steps: first going up on the first free unlocked seat,
 * then, once mSubjectUpMic reports success, sending a team join request. The resulting join state
 * lives in AudioPkMgr's shared property (0 none, 1 red, 2 blue).
 */
package com.dallevex.niko.audio_pk.presenter;

import com.duowan.Show.GetAudioPkRoomInfoRsp;
import com.duowan.Show.NoticeAudioPkApply;
import com.duowan.Show.NoticeAudioPkStart;
import com.duowan.Show.NoticeAudioPkStop;
import com.duowan.Show.NoticeAudioPkTeamEvent;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.listener.BaseAudioPkEventImpl;
import com.dallevex.niko.audio_pk.view.INikoAudioPkFreeStyleView;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.base.BaseAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.manager.audio_room.listener.SimpleAudioRoomEventListener;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description // 语音自由PK界面P层
 */


public class NikoAudioPkFreeStylePresenter extends AbsBasePresenter<INikoAudioPkFreeStyleView> {


    /**
     * Registered only for non-anchors in subscribe. It forwards each up-mic outcome to
     * mSubjectUpMic and clears the shared join state when the user leaves the mic or is kicked.
     */
    private AudienceAudioRoomMgr.OnAudienceEventListener onAudienceEventListener = new AudienceAudioRoomMgr.OnAudienceEventListener() {
        @Override
        public void onUpMicSuccess() {
            KLog.info("onUpMicSuccess");
            // 0 stands for success; the pending subscriber in upMicAndJoin joins a team only on 0.
            // Because mSubjectUpMic is a PublishSubject, an emission with no subscriber is simply
            // dropped.
            mSubjectUpMic.onNext(0);
        }

        @Override
        public void onDownMicSuccess() {
            KLog.info("onDownMicSuccess");
            // Leaving the mic also ends team membership; the check skips the write when the state
            // is already 0.
            if (getJoinStateSubject().getPropertiesValue() != 0) {
                getJoinStateSubject().setPropertiesValue(0);
            }

        }

        @Override
        public void onUpMicError(int micAction, int ret, String msg) {
            KLog.info("onUpMicError errorCode is " + ret);
            // The error code is forwarded unchanged, so the upMicAndJoin subscriber sees a
            // non-zero value and abandons that join attempt.
            mSubjectUpMic.onNext(ret);
        }

        @Override
        public void onAcceptedInvite() {
            //不考虑上麦下麦情况
        }

        @Override
        public void onKickOut() {
            KLog.info("onKickOut");
            if (getJoinStateSubject().getPropertiesValue() != 0) {
                getJoinStateSubject().setPropertiesValue(0);
            }
        }


        @Override
        public void onReuqestStopWaitMicSuccess() {
            //不考虑上麦下麦情况
        }

    };


    /**
     * Only team-count and room-info events are handled; start, stop and apply notices are ignored
     * here.
     */
    private BaseAudioPkEventImpl anchorAudioPkEvent = new BaseAudioPkEventImpl() {
        @Override
        public void onAudioPkStartEvent(NoticeAudioPkStart rsp) {

        }

        @Override
        public void onAudioPkStopEvent(NoticeAudioPkStop rsp) {

        }

        @Override
        public void onAudioPkTeamEvent(NoticeAudioPkTeamEvent rsp) {
            KLog.info("onAudioPkTeamEvent red is " + rsp.iRedTeamNum + ",blue is " + rsp.iBlueTeamNum);
            // Team events carry current member counts only; capacities stay as last read from room
            // info.
            mRedNumSubject.setPropertiesValue(rsp.iRedTeamNum);
            mBlueNumSubject.setPropertiesValue(rsp.iBlueTeamNum);

        }

        @Override
        public void onAudioPkApplyEvent(NoticeAudioPkApply rsp) {

        }

        @Override
        public void onAudioPkRoomInfo(GetAudioPkRoomInfoRsp rsp) {
            // Capacities are read from the manager's cached room info, while the current counts
            // are taken from the response itself.
            mRedNumTotal = mAudioPkMgr.getPkRoomInfo().mRedTeamNum;
            mBlueNumTotal = mAudioPkMgr.getPkRoomInfo().mBlueTeamNum;
            mRedNumSubject.setPropertiesValue(rsp.iRedTeamCount);
            mBlueNumSubject.setPropertiesValue(rsp.iBlueTeamCount);
            KLog.info("onAudioPkRoomInfo red is " + rsp.iRedTeamCount + ",blue is " + rsp.iBlueTeamCount);
            KLog.info("onAudioPkRoomInfo mRedNumTotal is " + mRedNumTotal + ",mBlueNumTotal is " + mBlueNumTotal);

        }
    };


    /**
     * Fixed at construction; it selects the seat manager, the UI variant and whether audience
     * listeners are registered.
     */
    private boolean mIsMeAnchor = false;
    private AudioPkMgr mAudioPkMgr;
    /**
     * Number of seats that are empty and not locked; 0 can trigger the mic-full prompt for
     * audience members.
     */
    private DependencyProperty<Integer> mMiceAvailableNumSubject = DependencyProperty.create();  //空闲麦位数量
    private DependencyProperty<Integer> mRedNumSubject;  //红方队伍人数
    private DependencyProperty<Integer> mBlueNumSubject;  //蓝方队伍人数
    /**
     * Carries the result of the latest up-mic request to whoever is waiting in upMicAndJoin.
     */
    private Subject<Integer> mSubjectUpMic;
    /**
     * Team capacities; they stay 0 if no room info was cached at construction and no room-info
     * event has arrived.
     */
    private int mRedNumTotal;
    private int mBlueNumTotal;
    /**
     * Subscription waiting for an up-mic result; it is disposed before a new one is created, so at
     * most one stays live.
     */
    private Disposable mDisposableUpMic;

    /**
     * All counts start at 0 and are then overwritten from cached room info when the manager
     * already has it.
     */
    public NikoAudioPkFreeStylePresenter() {
        mIsMeAnchor = LivingRoomManager.getInstance().isMeAnchor();
        mAudioPkMgr = AudioPkMgr.getInstance();
        mMiceAvailableNumSubject.setPropertiesValue(0);
        mRedNumSubject = DependencyProperty.create();
        mRedNumSubject.setPropertiesValue(0);
        mBlueNumSubject = DependencyProperty.create();
        mBlueNumSubject.setPropertiesValue(0);
        mSubjectUpMic = PublishSubject.create();
        if (mAudioPkMgr.getPkRoomInfo() != null) {
            mRedNumTotal = mAudioPkMgr.getPkRoomInfo().mRedTeamNum;
            mBlueNumTotal = mAudioPkMgr.getPkRoomInfo().mBlueTeamNum;
            mRedNumSubject.setPropertiesValue(mAudioPkMgr.getPkRoomInfo().mRedTeamCount);
            mBlueNumSubject.setPropertiesValue(mAudioPkMgr.getPkRoomInfo().mBlueTeamCount);
        }
    }

    /**
     * The state lives in the AudioPkMgr singleton, so it is shared beyond this presenter: 0 not
     * joined, 1 red, 2 blue.
     */
    public DependencyProperty<Integer> getJoinStateSubject() {
        return AudioPkMgr.getInstance().getJoinStateSubject();
    }

    /**
     * 取消PK
     */
    public void cancelPk() {
        KLog.info("cancelPk");
        // On failure the toast appends the error code in brackets to the network error text, e.g.
        // code 3 gives "...[3]".
        mAudioPkMgr.audioPkStop(rsp -> KLog.info("cancelPk iRet is " + rsp.iRet)
                , e -> {
                    ToastUtil.show(ResourceUtils.getString(R.string.network_error_txt) + "[" + e.code + "]", 0);
                    KLog.error("cancelPk failed is " + e.toString());

                });
    }

    /**
     * 开始PK
     */
    public void startPk() {
        KLog.info("startPk");
        // Starting needs at least one member on each side. The both-empty case is checked first so
        // it gets its own tip. For example, red 2 and blue 0 passes the first two checks and fails
        // the third with the blue tip.
        if (mRedNumSubject.getPropertiesValue() == 0 && mBlueNumSubject.getPropertiesValue() == 0) {
            ToastUtil.show(R.string.niko_audio_pk_free_style_start_tips1, 0);
            KLog.info("red && blue team num is 0 ");
            return;
        }
        if (mRedNumSubject.getPropertiesValue() == 0) {
            ToastUtil.show(R.string.niko_audio_pk_free_style_start_tips2_red, 0);
            KLog.info("red || blue team num is 0 ");
            return;
        }

        if (mBlueNumSubject.getPropertiesValue() == 0) {
            ToastUtil.show(R.string.niko_audio_pk_free_style_start_tips2_blue, 0);
            KLog.info("red || blue team num is 0 ");
            return;
        }

        mAudioPkMgr.audioPkStart(rsp -> KLog.info("startPk iRet is " + rsp.iRet)
                , e -> {
                    ToastUtil.show(ResourceUtils.getString(R.string.network_error_txt) + "[" + e.code + "]", 0);
                    KLog.error("startPk failed is " + e.toString());

                });
    }


    /**
     * 上麦并加入队伍
     */
    public void upMicAndJoin(int team) {
        // Takes the first empty, unlocked seat in list order. If none is found, index stays 0 and
        // the request is still sent for seat 0.
        List<SeatInfo> allUserList = getAudioManager().getSeatList();
        int index = 0;
        for (int i = 0; i < allUserList.size(); i++) {
            //寻找到有空位的麦位
            SeatInfo seatInfo = allUserList.get(i);
            if (seatInfo.isEmptySeat && !seatInfo.isLocked) {
                index = seatInfo.index;
                break;
            }
        }
        // Drops any earlier wait, so a late up-mic result cannot trigger a join for a previous
        // team choice.
        if (mDisposableUpMic != null && !mDisposableUpMic.isDisposed()) {
            mDisposableUpMic.dispose();
        }
        //上麦结果回调
        mDisposableUpMic = mSubjectUpMic.observeOn(AndroidSchedulers.mainThread()).subscribe(ret -> {
            KLog.info("upMicAndJoin team is " + team + ",ret is " + ret);
            if (ret == 0) {
                // joinTeamRequest disposes this subscription, so only the first successful result
                // leads to a join.
                joinTeamRequest(team, true);
            }
        }, throwable -> KLog.error(throwable.getMessage()));
        addDisposable(mDisposableUpMic);
        KLog.info("upMicAndJoin team is " + team + ",index is " + index);


        AudienceAudioRoomMgr.getInstance().requestUpMic(index);
    }


    /**
     * 加入或离开队伍，不再关心上麦结果
     *
     * @param team 1为红方，2为蓝方
     * @param join true为加入 false为离开
     */
    public void joinTeamRequest(int team, boolean join) {
        // Also cancels any in-flight upMicAndJoin wait, so calling this directly, for example to
        // leave, stops a pending auto-join.
        if (mDisposableUpMic != null && !mDisposableUpMic.isDisposed()) {
            mDisposableUpMic.dispose();
        }
        // The first argument is 1 to join and 0 to leave. On success the shared state becomes the
        // team number, or 0 after leaving.
        mAudioPkMgr.audioPkTeam(join ? 1 : 0, team, rsp -> {
                    KLog.info("joinTeam iRet is " + rsp.iRet + ",team is " + team);
                    getJoinStateSubject().setPropertiesValue(join ? team : 0);
                }
                , e -> {
                    // Codes 0 and 5 update the join state just as success does. Code 4 goes to the
                    // team-full tip, and any other code shows the network error toast with the
                    // code.
                    if (e.code == 0 || e.code == 5) {
                        getJoinStateSubject().setPropertiesValue(join ? team : 0);
                    } else if (e.code == 4) {
                        showTeamFullError(team);
                    } else {
                        ToastUtil.show(ResourceUtils.getString(R.string.network_error_txt) + "[" + e.code + "]", 0);
                    }
                    KLog.error("joinTeam failed,team is " + team + ", " + e.toString());

                });
    }


    /**
     * 队伍已满时显示提示
     *
     * @param team 1为红方，2为蓝方
     */
    private void showTeamFullError(int team) {
        // The tip shows only when the local count equals the capacity. Red count 3 with capacity 3
        // shows it; a lagging count of 2 shows nothing. An unknown team leaves isShow false.
        int tipResId = 0;
        boolean isShow = false;
        switch (team) {
            case 1:
                isShow = mRedNumSubject.getPropertiesValue() == mRedNumTotal;
                tipResId = R.string.niko_audio_pk_free_style_join_tips_red;
                break;
            case 2:
                isShow = mBlueNumSubject.getPropertiesValue() == mBlueNumTotal;
                tipResId = R.string.niko_audio_pk_free_style_join_tips_blue;
                break;
            default:
                break;
        }
        if (isShow) {
            ToastUtil.show(tipResId, 0);
        }
    }


    /**
     * 展示自己是主播还是观众
     */
    private void initUi() {
        // Chosen once from mIsMeAnchor, followed by wiring the seat and team observers.
        if (mIsMeAnchor) {
            getView().showAnchorUi();
        } else {
            getView().showAudienceUi();
        }
        monitorMiceUser();
        monitorTeamNum();

    }


    /**
     * 监听队伍人数和是否已加入
     */
    private void monitorTeamNum() {
        //已加入红方时不更新红方人数
        addDisposable(mRedNumSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(num -> {
                    // While joined to red, the view shows the joined marker instead of the red
                    // count. When the state returns to 0, the join-state observer redraws both
                    // counts.
                    if (getJoinStateSubject().getPropertiesValue() == 1) {
                        return;
                    }
                    KLog.info("red num is " + num);
                    getView().updateRedTeamNum(num, mRedNumTotal);
                }
                , throwable -> KLog.error(throwable.getMessage()))
        );
        //已加入蓝方时不更新蓝方人数
        addDisposable(mBlueNumSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(num -> {
                    // Mirrors the red case for state 2.
                    if (getJoinStateSubject().getPropertiesValue() == 2) {
                        return;
                    }
                    KLog.info("blue num is " + num);
                    getView().updateBlueTeamNum(num, mBlueNumTotal);
                }
                , throwable -> KLog.error(throwable.getMessage()))
        );

        // For state 0 it redraws both counts; for 1 or 2 it shows the joined marker on that side
        // and refreshes the count of the other side.
        addDisposable(getJoinStateSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    KLog.info("state is " + integer);
                    switch (integer) {
                        case 0:
                            getView().updateRedTeamNum(mRedNumSubject.getPropertiesValue(), mRedNumTotal);
                            getView().updateBlueTeamNum(mBlueNumSubject.getPropertiesValue(), mBlueNumTotal);
                            break;
                        case 1:
                            getView().showJoinRedAlready();
                            getView().updateBlueTeamNum(mBlueNumSubject.getPropertiesValue(), mBlueNumTotal);
                            break;
                        case 2:
                            getView().updateRedTeamNum(mRedNumSubject.getPropertiesValue(), mRedNumTotal);
                            getView().showJoinBlueAlready();
                            break;
                        default:
                            break;

                    }
                }
                , throwable -> KLog.error(throwable.getMessage()))
        );

    }


    /**
     * 监听空闲麦位数量，未登录时等登录后再监听
     */
    private void monitorMiceUser() {
        // When logged out, it waits for a login emission and calls itself again. The return keeps
        // the seat observer from being attached before login.
        if (!UserMgr.getInstance().isLogged()) {
            addDisposable(UserMgr.getInstance().getLoginStateSubject()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isLogin -> {
                        KLog.info("isLogin " + isLogin);
                        if (isLogin) {
                            monitorMiceUser();

                        }
                    }, throwable -> {
                        KLog.error(throwable.getMessage());
                    }));
            return;
        }
        addDisposable(mMiceAvailableNumSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(num -> {
                    KLog.info("mice user num is " + num);
                    // The mic-full prompt shows only when there are no free seats, the viewer is
                    // audience, is not already on the mic and has joined no team; otherwise it is
                    // dismissed.
                    if (num == 0 && !mIsMeAnchor && !getAudioManager().isOnMic(UserMgr.getInstance().getUserUdbId())
                            && getJoinStateSubject().getPropertiesValue() == 0) {
                        getView().showMiceUserFull();
                    } else {
                        getView().dismissMiceUserFull();
                    }
                }
                , throwable -> KLog.error(throwable.getMessage()))
        );
    }


    @Override
    public void subscribe() {
        super.subscribe();
        // The room listener and the free-seat count are set up before initUi wires the observers
        // that read them.
        getAudioManager().addOnAudioRoomEventListener(simpleAudioRoomEventListener);
        mMiceAvailableNumSubject.setPropertiesValue(getAvailableMiceSize());
        mAudioPkMgr.addAudioPkEventListener(anchorAudioPkEvent);
        initUi();
        // Anchors never go up the mic through the audience manager, so only audience members
        // listen for mic results.
        if (!mIsMeAnchor) {
            AudienceAudioRoomMgr.getInstance().addAudinceEventListener(onAudienceEventListener);
        }

    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // Removes the same listeners that subscribe added, using the same anchor check for the
        // audience listener.
        getAudioManager().removeOnAudioRoomEventListener(simpleAudioRoomEventListener);
        mAudioPkMgr.removeAudioPkEventListener(anchorAudioPkEvent);
        if (!mIsMeAnchor) {
            AudienceAudioRoomMgr.getInstance().removeAudinceEventListener(onAudienceEventListener);
        }
    }

    /**
     * Every seat change recomputes the full free-seat count instead of adjusting it step by step.
     */
    private SimpleAudioRoomEventListener simpleAudioRoomEventListener = new SimpleAudioRoomEventListener() {
        @Override
        public void onUserUpMic(SeatInfo seatInfo) {
            mMiceAvailableNumSubject.setPropertiesValue(getAvailableMiceSize());
        }

        @Override
        public void onUserDownMic(SeatInfo seatInfo) {
            mMiceAvailableNumSubject.setPropertiesValue(getAvailableMiceSize());
        }

        @Override
        public void onMicLockChanged(SeatInfo seatInfo) {
            mMiceAvailableNumSubject.setPropertiesValue(getAvailableMiceSize());
        }
    };


    /**
     * Both managers share the BaseAudioRoomMgr seat API; the choice follows mIsMeAnchor.
     */
    private BaseAudioRoomMgr getAudioManager() {
        //观众用观众管理器，房主用主播管理器
        if (!mIsMeAnchor) {
            return AudienceAudioRoomMgr.getInstance();
        } else {
            return AnchorAudioRoomMgr.getInstance();
        }
    }


    /**
     * Uses the same empty-and-unlocked test as upMicAndJoin. For example, 8 seats with 3 occupied
     * and 1 empty but locked gives 4.
     */
    private int getAvailableMiceSize() {
        List<SeatInfo> availableList = new ArrayList<>();
        List<SeatInfo> allUserList = getAudioManager().getSeatList();
        for (int i = 0; i < allUserList.size(); i++) {
            SeatInfo seatInfo = allUserList.get(i);
            if (seatInfo.isEmptySeat && !seatInfo.isLocked) {
                availableList.add(seatInfo);
            }
        }
        return availableList.size();
    }

}
