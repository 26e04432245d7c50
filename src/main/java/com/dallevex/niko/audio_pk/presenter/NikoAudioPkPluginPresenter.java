/*
 * Drives the audio PK plugin's score and countdown display. A listener registered with the shared
 * AudioPkMgr forwards red and blue score updates and punishment-over notices to the view. A
 * subscription to the manager's PK status stream starts the punishment countdown once the status
 * becomes PK_PUNISHMENT. startTimer keeps one CountDownTimer at a time: either a plain punishment
 * countdown, or a PK countdown whose final seconds each last two real seconds. Both format mm:ss
 * for the view and post at most one animation event per run, and detachView cancels the timer and
 * unregisters the listener.
 */
package com.dallevex.niko.audio_pk.presenter;

import android.os.CountDownTimer;

import com.duowan.Show.GetAudioPkRoomInfoRsp;
import com.duowan.Show.NoticeAudioPkPunOver;
import com.duowan.Show.NoticeAutioPkScoreChange;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.PKStatus;
import com.dallevex.niko.audio_pk.manager.listener.BaseAudioPkEventImpl;
import com.dallevex.niko.audio_pk.view.INikoAudioPkPluginView;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.crossroom.bean.NikoPkStartCountDownEvent;
import com.dallevex.niko.crossroom.bean.NikoPkStartPunishmentAnimEvent;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public class NikoAudioPkPluginPresenter extends AbsBasePresenter<INikoAudioPkPluginView> {

    private static final String TAG = NikoAudioPkPluginPresenter.class.getName();
    /**
     * Number of final displayed seconds that the PK countdown stretches to two real seconds each;
     * it is capped at the duration when the duration is shorter.
     */
    private static final int SLOW_TIME = 10; // 最后10秒变慢

    private AudioPkMgr mAudioPkMgr;
    private CountDownTimer mCountDownTimer;
    /**
     * Registered in the constructor and removed in detachView; room info and score-change notices
     * both feed the same score display.
     */
    private BaseAudioPkEventImpl mBaseAudioPkEvent= new BaseAudioPkEventImpl() {
        @Override
        public void onAudioPkScoreChangeEvent(NoticeAutioPkScoreChange scoreChange) {
            getView().onPkScoreChange(scoreChange.lRedScore, scoreChange.lBlueScore);
        }

        @Override
        public void onAudioPkRoomInfo(GetAudioPkRoomInfoRsp audioPkRoomInfoRsp) {
            getView().onPkScoreChange(audioPkRoomInfoRsp.lRedScore, audioPkRoomInfoRsp.lBlueScore);
        }

        @Override
        public void onAudioPkPunOverEvent(NoticeAudioPkPunOver pkPunOverEvent) {
            getView().updatePunishment(pkPunOverEvent.iReason);
            // A punishment-over notice restarts the plain punishment-style countdown from its
            // timeout, not the slowed PK countdown.
            startTimer(pkPunOverEvent.iTimeOut,false);
        }
    };

    /**
     * Shared by both timer kinds and set by the first tick that posts an animation event, so each
     * run posts at most one; cleared when startTimer replaces a timer and in onFinish.
     */
    private boolean mIsStartTimeAnim;

    public NikoAudioPkPluginPresenter() {
        mAudioPkMgr = AudioPkMgr.getInstance();
        mAudioPkMgr.addAudioPkEventListener(mBaseAudioPkEvent);

        addDisposable(AudioPkMgr.getInstance().getPKStatusSubject()
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<PKStatus>() {
                    @Override
                    public void accept(PKStatus status) throws Exception {
                        // Other statuses are ignored here; only entering punishment opens the
                        // punishment UI and its countdown.
                        if (status == PKStatus.PK_PUNISHMENT) {
                            getView().onStartPunishment();
                            // Fallback duration in seconds, used only when the manager holds no
                            // room info; otherwise the room's mPunDurTime is used.
                            long punDurTime = 180;
                            if (AudioPkMgr.getInstance().getPkRoomInfo() != null) {
                                punDurTime = AudioPkMgr.getInstance().getPkRoomInfo().mPunDurTime;
                            }

                            startTimer(punDurTime, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                    }
                }));
    }

    public void startTimer(long punDurTime, boolean isUpTime) {
        KLog.info(TAG,"pk_plugin-->time:"+punDurTime+"  isStartAnim:"+isUpTime);

        // A zero or negative duration returns early and leaves any running timer as it is.
        if(punDurTime<=0){
            return;
        }

        // Only one timer runs at a time: the old one is cancelled and the animation flag cleared
        // so the new run can post its own animation event.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            mIsStartTimeAnim = false;
        }
        // true selects the PK countdown with the slowed ending, false the plain punishment
        // countdown.
        if(isUpTime){
            mCountDownTimer = getTimerOfPKing(punDurTime);
        }else {
            mCountDownTimer = getTimerOfPkPunishment(punDurTime);
        }
        mCountDownTimer.start();
    }

    /**
     * 获取惩罚时长定时器
     */
    private CountDownTimer  getTimerOfPkPunishment(long punDurTime){

        // Runs punDurTime+1 seconds with one tick per second; e.g. 180 gives 181000 ms, so the
        // shown value starts near 180 (03:00) and falls by one each tick.
        return new CountDownTimer((punDurTime + 1) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished / 1000;

                if (!mIsStartTimeAnim) {
                    mIsStartTimeAnim = true;
                    //启动host惩罚动画
                    EventBusManager.post(new NikoPkStartPunishmentAnimEvent());
                }

                // Minutes and seconds from whole seconds, e.g. sec 125 gives 02:05.
                String time = String.format(Locale.ENGLISH, "%02d:%02d", sec / 60, sec % 60);
                getView().onCountDownChange(time);
            }

            @Override
            public void onFinish() {
                mIsStartTimeAnim = false;
            }
        };
    }

    /**
     * 获取PK时长定时器
     */
    private CountDownTimer getTimerOfPKing(long punDurTime){
        // E.g. punDurTime 60 gives slowTime 10, while punDurTime 5 gives 5, which slows the whole
        // run.
        final int slowTime = punDurTime < SLOW_TIME ? (int) punDurTime : SLOW_TIME;

        // Each slowed second takes two real seconds, so the run is extended by slowTime plus one
        // padding second: 60 gives (60+10+1)*1000 = 71000 ms.
        return new CountDownTimer((punDurTime + slowTime + 1) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Without room info the tick updates nothing, so the display keeps its last value.
                if (AudioPkMgr.getInstance() != null && AudioPkMgr.getInstance().getPkRoomInfo() != null) {
                    boolean isAllowCountDownAnim = AudioPkMgr.getInstance().getPkRoomInfo().mIsAllowCountDownAnim;
                    // Real seconds left map to shown seconds in two phases; with slowTime 10, sec
                    // 70 down to 21 show 60 down to 11 (sec minus slowTime), then only even values
                    // are shown, halved: 20 shows 10, 18 shows 9, down to 2 showing 1.
                    long sec = millisUntilFinished / 1000;
                    //先判断减到哪个阶段了
                    if (sec <= slowTime * 2) {
                        //进入每两秒减一次的腰斩阶段
                        if (sec % 2 == 1) { //秒数最后为奇数的跳过不显示
                            return;
                        } else {
                            sec = sec / 2; //秒数最后为偶数时, 正常显示
                            if (!mIsStartTimeAnim && isAllowCountDownAnim) {
                                //如果是最后减秒阶段, 就启动动画
                                mIsStartTimeAnim = true;
                                // The first even tick in the slow phase picks the clip for the
                                // shown second, normally 10, or the whole duration when it is
                                // under SLOW_TIME; nothing is posted unless the room allows the
                                // animation.
                                EventBusManager.post(new NikoPkStartCountDownEvent(getAnimFileName(sec)));
                            }
                        }
                    } else {
                        sec = sec - slowTime;
                    }
                    String time = String.format(Locale.ENGLISH, "%02d:%02d", sec / 60, sec % 60);
                    getView().onCountDownChange(time);
                }
            }

            @Override
            public void onFinish() {
                mIsStartTimeAnim = false;
            }
        };
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancelling first stops further ticks from calling the view, then the listener is removed
        // so manager events stop arriving too.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mAudioPkMgr.removeAudioPkEventListener(mBaseAudioPkEvent);
    }

    /**
     * Maps shown seconds 1 to 10 to countdown animation asset paths; any other value gives an
     * empty string.
     */
    private String getAnimFileName(long sec) {
        String fileName = "";
        if (sec == 1) {
            fileName = "anim/pkCountDown/pk_countdown_1.json";
        } else if (sec == 2) {
            fileName = "anim/pkCountDown/pk_countdown_2.json";
        } else if (sec == 3) {
            fileName = "anim/pkCountDown/pk_countdown_3.json";
        } else if (sec == 4) {
            fileName = "anim/pkCountDown/pk_countdown_4.json";
        } else if (sec == 5) {
            fileName = "anim/pkCountDown/pk_countdown_5.json";
        } else if (sec == 6) {
            fileName = "anim/pkCountDown/pk_countdown_6.json";
        } else if (sec == 7) {
            fileName = "anim/pkCountDown/pk_countdown_7.json";
        } else if (sec == 8) {
            fileName = "anim/pkCountDown/pk_countdown_8.json";
        } else if (sec == 9) {
            fileName = "anim/pkCountDown/pk_countdown_9.json";
        } else if (sec == 10) {
            fileName = "anim/pkCountDown/pk_countdown_10.json";
        }
        return fileName;
    }
}
