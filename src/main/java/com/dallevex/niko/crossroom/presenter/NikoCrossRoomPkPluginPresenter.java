/*
 * Drives the cross-room PK plugin view: it keeps both rooms' scores and top-three fan lists, runs
 * the on-screen countdown, and looks up the MVP reward for the next win. A subscription made in
 * the constructor starts the punishment countdown when the PK controller reports the punishment
 * phase. EventBus delivers the PK-over result once `subscribe()` has registered the presenter, and
 * that triggers the reward query. The room ids, scores, timer and animation flag are shared state
 * across all of these paths. `setRedRoomId` must run before score notices are applied, and
 * `detachView` cancels any running timer.
 */
package com.dallevex.niko.crossroom.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.duowan.Show.GetPkScoreRsp;
import com.duowan.Show.NoticePkOverResult;
import com.duowan.Show.NoticePkScoreChange;
import com.duowan.Show.PkFanScore;
import com.duowan.Show.PkRoomScore;
import com.duowan.Show.QueryPkMvpRewardInfoRsp;
import com.duowan.Show.RewardItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.api.CrossRoomApi;
import com.dallevex.niko.crossroom.bean.NikoPkStartCountDownEvent;
import com.dallevex.niko.crossroom.bean.NikoPkStartPunishmentAnimEvent;
import com.dallevex.niko.crossroom.view.INikoCrossRoomPkPluginView;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoCrossRoomPkPluginPresenter extends AbsBasePresenter<INikoCrossRoomPkPluginView> {
    private static final String TAG = NikoCrossRoomPkPluginPresenter.class.getCanonicalName();
    /**
     * Upper bound, in seconds, on the final stretch of the PK countdown that `getTimerOfPKing`
     * stretches to two real seconds per displayed second.
     */
    private static final int SLOW_TIME = 10;
    public static final String REWARD_DIAMOND = "diamond";
    public static final String REWARD_COIN = "gold";
    public static final int REWARD_TYPE_DIAMOND = 1;
    public static final int REWARD_TYPE_COIN = 2;
    public static final int REWARD_TYPE_GOODS = 3;
    /**
     * Zero means the ids are not set yet, and `onEventNoticePkScoreChange` ignores every notice
     * until both are non-zero.
     */
    private long mRedRoomId;
    private long mBlueRoomId;
    /**
     * Last known scores, kept so that an update for one side can still send both values to the
     * view.
     */
    private int mScoreRed;
    private int mScoreBlue;
    private CountDownTimer mCountDownTimer;
    private QueryPkMvpRewardInfoRsp mRewardInfoRsp;

    /**
     * Shared by both timer kinds so that each timer run posts its start-animation event only once;
     * `onFinish` and `startTimer` reset it.
     */
    private boolean mIsStartTimeAnim;

    /**
     * Sets both ids together; score notices are matched against them by room id.
     */
    public void setRedRoomId(long redUid,long blueUid){
        mRedRoomId = redUid;
        mBlueRoomId = blueUid;
    }

    /**
     * The PK-status subscription is added as a disposable, so it lives until the base presenter
     * disposes its disposables.
     */
    public NikoCrossRoomPkPluginPresenter(){
        super();
        addDisposable(NikoAnchorPKController.getInstance().getPKStatusSubject().compose(RxThreadComposeUtil.<NikoAnchorPKController.PKStatus>applySchedulers())
            .subscribe(new Consumer<NikoAnchorPKController.PKStatus>() {
                @Override
                public void accept(NikoAnchorPKController.PKStatus pkStatus) throws Exception {
                    if (pkStatus == NikoAnchorPKController.PKStatus.PK_PUNISHMENT){
                        getView().onStartPunishment();
                        // Falls back to 3000 when there is no cross-room info; `startTimer` treats
                        // the value as seconds.
                        long pkPunishTime = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo() == null ? 3000 : NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().mPkTime;
                        startTimer(pkPunishTime,false);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    KLog.error(throwable.getMessage());
                }
            }));
    }

    @Override
    public void subscribe() {
        EventBusManager.register(this);
    }

    @Override
    public void unsubscribe() {
        EventBusManager.unregister(this);
    }

    /**
     * Each entry is matched against the red id and the blue id separately, so an entry for an
     * unknown room changes nothing but still causes a view refresh with the current scores.
     */
    public void onEventNoticePkScoreChange(NoticePkScoreChange noticePkScoreChange) {
        ArrayList<PkRoomScore> pkRoomScore = noticePkScoreChange.vUserScores;
        // Returns early while either room id is still zero, so notices that arrive before
        // `setRedRoomId` are dropped rather than stored.
        if (pkRoomScore == null || getView() == null || mBlueRoomId == 0 || mRedRoomId==0){
            return;
        }
        for (int index = 0;index < pkRoomScore.size(); index ++){
            PkRoomScore pkRoomScore1 = pkRoomScore.get(index);
            if (pkRoomScore1 != null){

                KLog.info("PkScoreChange","  mRedRoomId:"+mRedRoomId+"  mBlueRoomId:"+mBlueRoomId+" roomId:"+pkRoomScore1.getLRoomId()+"  pkRoomScore:"+pkRoomScore1.lScore);

                if (pkRoomScore1.getLRoomId() == mRedRoomId){
                    mScoreRed = pkRoomScore1.lScore;
                    changeRankTopInfoRed(pkRoomScore1.getVTops());
                }
                if (pkRoomScore1.getLRoomId() == mBlueRoomId){
                    mScoreBlue = pkRoomScore1.lScore;
                    changeRankTopInfoBlue(pkRoomScore1.getVTops());
                }
                // The view is refreshed once per non-null entry, so a two-entry notice produces
                // two calls, and the first carries only one side's new score.
                getView().onPkScoreChange(mScoreRed , mScoreBlue);
            }
        }
    }

    /**
     * `time` is in seconds. `isStartAnim` picks the PK-phase timer (true) or the punishment timer
     * (false).
     */
    public void startTimer(long time ,boolean isStartAnim){
        KLog.info(TAG,"pk_plugin-->time:"+time+"  isStartAnim:"+isStartAnim);
        if (time <= 0){
            return;
        }
        // Only one timer may run at a time. The old one is cancelled and the animation flag
        // cleared so the new timer can post its own start event.
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            mIsStartTimeAnim = false;
        }
        if (isStartAnim) {
            mCountDownTimer = getTimerOfPKing(time);
        }else mCountDownTimer = getTimerOfPkPunishment(time);
        mCountDownTimer.start();
    }

    private CountDownTimer getTimerOfPkPunishment(long time){
        // The extra second means the first tick, which fires at once, reports about `time` whole
        // seconds. For example, time=75 gives a 76000 ms timer whose first tick shows about
        // "01:15".
        return new CountDownTimer((time + 1) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                // On the first tick the flag is set and a punishment-animation event goes out
                // once; later ticks only update the text.
                if (!mIsStartTimeAnim) {
                    mIsStartTimeAnim = true;
                    EventBusManager.post(new NikoPkStartPunishmentAnimEvent());
                }
                // Formats the remaining seconds as mm:ss; 125 seconds becomes "02:05".
                String time = String.format(Locale.ENGLISH,"%02d:%02d",second/60,second%60);
                getView().onCountDownChange(time);
            }

            @Override
            public void onFinish() {
                mIsStartTimeAnim = false;
            }
        };
    }

    /**
     * Delivered on the main thread once `subscribe()` has registered this presenter with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticePkOverResult result) {
        KLog.info(TAG, " onEvent NoticePkOverResult iWinTimes = " + result.iWinTimes);
        // Asks for the reward of the next win by passing one more than the win count in the
        // result.
        queryPkMvpRewardInfo(result.iWinTimes + 1);
    }

    public void queryPkMvpRewardInfo(int iWinTimes) {
        // Cleared first so that `getNextRewardStr` returns an empty string while the query is
        // pending or if it fails.
        mRewardInfoRsp = null;
        addDisposable(CrossRoomApi.getInstance().queryPkMvpRewardInfo(1, iWinTimes).subscribe(new Consumer<QueryPkMvpRewardInfoRsp>() {
            @Override
            public void accept(QueryPkMvpRewardInfoRsp rsp) {
                KLog.info(TAG, "queryPkMvpRewardInfo = " + rsp);
                mRewardInfoRsp = rsp;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                KLog.error(TAG, "queryPkMvpRewardInfo", e);
            }
        }));
    }


    /**
     * Builds a comma-separated list of reward names, never null, and empty when no reward info is
     * held. Coin and diamond rewards use string resources and goods use the item's own name. For
     * example, a diamond followed by goods named "Cup" gives the diamond text, then ",Cup".
     */
    @NonNull
    public String getNextRewardStr() {
        String albumNames = "";
        if (mRewardInfoRsp != null&&mRewardInfoRsp.vRewards != null&&mRewardInfoRsp.vRewards.size() > 0) {
            for (RewardItem rewardItem:mRewardInfoRsp.vRewards){
                if (!TextUtils.isEmpty(albumNames)) {
                    albumNames = albumNames+",";
                }
                // The separator is added before the type is checked, so a type outside the three
                // cases adds no name after the comma.
                switch (rewardItem.getIRewardType()){
                    case REWARD_TYPE_COIN:
                        albumNames = albumNames+ CommonApplication.getContext().getResources().getString(R.string.gemstore_text);
                        break;
                    case REWARD_TYPE_DIAMOND:
                        albumNames = albumNames+ CommonApplication.getContext().getResources().getString(R.string.charge_diamonds_text);
                        break;
                    case REWARD_TYPE_GOODS:
                        albumNames = albumNames+ rewardItem.sName;
                        break;
                }
            }
        }
        return albumNames;
    }

    /**
     * The last `slowTime` displayed seconds each last two real seconds. The timer therefore runs
     * `time + slowTime` seconds, plus one so the first tick shows the full value.
     */
    private CountDownTimer getTimerOfPKing(long time){
        // Shorter PKs slow the whole countdown: time=4 gives slowTime=4 and a 9-second timer in
        // which every displayed second lasts two real seconds.
        int slowTime = time < SLOW_TIME ? (int) time:SLOW_TIME;
        return new CountDownTimer((time + slowTime + 1) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With no controller or cross-room info the tick is skipped entirely, so the
                // displayed time is not updated.
                if (NikoAnchorPKController.getInstance() == null || NikoAnchorPKController.getInstance().getNikoCrossRoomInfo() == null){
                    return;
                }
                boolean isAllowCountDownAnim = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().mIsAllowCountDownAnim;
                long second = millisUntilFinished / 1000;
                long showCountDownSec;
                // Trace for time=60, slowTime=10, 71 s timer: second 70 shows 60, and second 21
                // shows 11. From second 20 down, odd seconds are skipped and even ones show
                // second/2, so the display goes 10, 9, … 1, each held for two seconds.
                if (second <= slowTime * 2) {
                    if (second % 2 == 1){
                        return;
                    }
                    showCountDownSec = second / 2;
                    // Posted once, on the first even tick in the slow stretch, and only when the
                    // room allows the animation. If it is not allowed, the flag stays false and a
                    // later tick can post once it is.
                    if (!mIsStartTimeAnim && isAllowCountDownAnim) {
                        mIsStartTimeAnim = true;
                        EventBusManager.post(new NikoPkStartCountDownEvent(getAnimFileName(showCountDownSec)));
                    }
                }else {
                    // Before the slow stretch, subtracting `slowTime` makes the display reach
                    // `slowTime` exactly when the slow stretch begins.
                    showCountDownSec = second - slowTime;
                }

                String time = String.format(Locale.ENGLISH,"%02d:%02d",showCountDownSec/60,showCountDownSec%60);
                getView().onCountDownChange(time);
            }

            @Override
            public void onFinish() {
                mIsStartTimeAnim = false;
            }
        };
    }

    /**
     * Fetches both rooms' current scores and top fans in one request; the response is applied like
     * a score notice.
     */
    public void queryPkScore(long uRedUid,long uBlueUid){
        addDisposable(CrossRoomApi.getInstance().GetPkScore(uRedUid,uBlueUid).subscribe(new Consumer<GetPkScoreRsp>() {
            @Override
            public void accept(GetPkScoreRsp getPkScoreRsp) {
                // A side missing from the response keeps its previous score and rank display.
                if (getPkScoreRsp.tRedUser != null){
                    mScoreRed = getPkScoreRsp.tRedUser.lScore;
                    changeRankTopInfoRed(getPkScoreRsp.tRedUser.vTops);
                }
                if (getPkScoreRsp.tBlueUser != null){
                    mScoreBlue = getPkScoreRsp.tBlueUser.lScore;
                    changeRankTopInfoBlue(getPkScoreRsp.tBlueUser.vTops);
                }
                KLog.info(TAG,"pk_plugin-->mScoreRed:"+mScoreRed+"  mScoreBlue:"+mScoreBlue);
                getView().onPkScoreChange(mScoreRed , mScoreBlue);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                KLog.error(TAG,throwable);
            }
        }));
    }

    /**
     * Pushes at most the first three fans to the blue rank slots 1 to 3 in list order and ignores
     * any further entries. A null or empty list leaves the previous slots unchanged.
     */
    private void changeRankTopInfoBlue(ArrayList<PkFanScore> topArrays){
        if (topArrays == null || topArrays.size() == 0){
            return;
        }
        for (int index = 0;index < topArrays.size(); index ++) {
            if (index == 0) {
                getView().onChangeInfoBlueRankTop1(topArrays.get(index));
            }
            if (index == 1) {
                getView().onChangeInfoBlueRankTop2(topArrays.get(index));
            }
            if (index == 2) {
                getView().onChangeInfoBlueRankTop3(topArrays.get(index));
            }
        }
    }

    /**
     * Same as the blue version but for the red slots, so both sides follow the same top-three
     * rule.
     */
    private void changeRankTopInfoRed(ArrayList<PkFanScore> topArrays){
        if (topArrays == null || topArrays.size() == 0){
            return;
        }
        for (int index = 0;index < topArrays.size(); index ++) {
            if (index == 0){
                getView().onChangeInfoRedRankTop1(topArrays.get(index));
            }
            if (index == 1){
                getView().onChangeInfoRedRankTop2(topArrays.get(index));
            }
            if (index == 2){
                getView().onChangeInfoRedRankTop3(topArrays.get(index));
            }
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stops the countdown so that no further ticks reach the detached view.
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Maps counts 1 to 10 to their countdown animation asset. Since the count passed in never
     * exceeds `slowTime` (at most 10), only a count of 0 or less falls through to the empty
     * string.
     */
    private String getAnimFileName(long count){
        String fileName = "";
        if (count == 1){
            return "anim/pkCountDown/pk_countdown_1.json";
        }
        if (count == 2){
            return "anim/pkCountDown/pk_countdown_2.json";
        }
        if (count == 3){
            return "anim/pkCountDown/pk_countdown_3.json";
        }
        if (count == 4){
            return "anim/pkCountDown/pk_countdown_4.json";
        }
        if (count == 5){
            return "anim/pkCountDown/pk_countdown_5.json";
        }
        if (count == 6){
            return "anim/pkCountDown/pk_countdown_6.json";
        }
        if (count == 7){
            return "anim/pkCountDown/pk_countdown_7.json";
        }
        if (count == 8){
            return "anim/pkCountDown/pk_countdown_8.json";
        }
        if (count == 9){
            return "anim/pkCountDown/pk_countdown_9.json";
        }
        if (count == 10){
            return "anim/pkCountDown/pk_countdown_10.json";
        }
        return fileName;
    }

    /**
     * Source-only marker that limits annotated ints to the three reward-type constants for lint
     * checks; it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({REWARD_TYPE_DIAMOND,REWARD_TYPE_COIN,REWARD_TYPE_GOODS})
    public @interface RewardType{}
}
