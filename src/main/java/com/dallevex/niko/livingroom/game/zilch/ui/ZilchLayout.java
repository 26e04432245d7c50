/*
 * Drives the in-room dice game panel: it shows the dice, the round, the prize pool, the players
 * and a roll button, and reacts to results that a shared ZilchViewModel publishes. init must run
 * first: it stores the setting, game id and round, builds the dice view and player list, wires the
 * click listeners and registers five observeForever observers, which onDetachedFromWindow removes
 * again. Query results flow through update, which rejects stale or foreign responses, moves
 * gameStatus to the dice stage, restarts the countdown and redraws the dice and roll button.
 * Clicks and the end of the countdown push requests back out through the view model, such as bets,
 * history dialogs and the end event.
 */
package com.dallevex.niko.livingroom.game.zilch.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.BetZilchRsp;
import com.duowan.Show.QueryZilchHistoryRsp;
import com.duowan.Show.QueryZilchRsp;
import com.duowan.Show.ZilchPlayer;
import com.duowan.ark.util.KLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.broadcast.bean.RespCodeEnum;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.livingroom.game.zilch.Zilch;
import com.dallevex.niko.livingroom.game.zilch.ZilchModule;
import com.dallevex.niko.livingroom.game.zilch.service.ApiError;
import com.dallevex.niko.livingroom.game.zilch.service.ApiStauts;
import com.dallevex.niko.livingroom.game.zilch.service.ZilchArgs;
import com.dallevex.niko.livingroom.game.zilch.service.ZilchSetting;
import com.dallevex.niko.livingroom.game.zilch.service.ZilchViewModel;
import com.dallevex.niko.livingroom.game.zilch.ui.adapter.PlayerAdapter;
import com.dallevex.niko.livingroom.game.zilch.ui.listener.ZilchRoundResultListener;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.utils.ConsumeVerifyUtil;
import com.dallevex.niko.livingroom.widget.dialog.NikoGoldConsumeDialog;
import com.dallevex.niko.payment_barrage.NikoPaymentBarrageLackMoneyTipsDialog;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ZilchLayout extends BaseLayout implements View.OnClickListener, ZilchRoundResultListener, ZilchModule {


    @BindView(R.id.vZilchZone)
    ViewGroup vZilchZone;

    @BindView(R.id.ivSetting)
    View ivSetting;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.vClose)
    View vClose;

    @BindView(R.id.vZilchInfo)
    ViewGroup vZilchInfo;

    @BindView(R.id.flDiceContainter)
    FrameLayout flDiceContainter;

    @BindView(R.id.vGameRule)
    View vGameRule;
    @BindView(R.id.tvTips)
    TextView tvTips;

    @BindView(R.id.rvPlayers)
    SnapPlayRecyclerView rvPlayers;

    @BindView(R.id.tvFull)
    TextView tvFull;

    @BindView(R.id.vRoll)
    TextView vRoll;

    @BindView(R.id.tvPrizePool)
    TextView tvPrizePool;

    @BindView(R.id.vEnd)
    View vEnd;

    @BindView(R.id.vOp)
    ViewGroup vOp;
    @BindView(R.id.vNewGame)
    View vNewGame;

    @BindView(R.id.avZilchRound)
    ZilchRoundAnimView avZilchRound;
    @BindView(R.id.tvCountdown)
    TextView tvCountdown;

    @BindView(R.id.tvRound)
    TextView tvRound;


    /**
     * Dice view currently inside flDiceContainter; updateDiceViewTo replaces it whole, and every
     * dice call checks it for null first.
     */
    private ZilchDiceLayout diceAnimResultView;


    private PlayerAdapter mPlayerAdapter;

    private Disposable disposable;

    /**
     * Latest accepted query response; once set, round(), amount(), the roll label, isPlayed and
     * isFull read from it instead of the values passed to init.
     */
    private QueryZilchRsp mQueryZilchRsp;

    ZilchSetting setting;

    ZilchViewModel zilchViewModel;

    /**
     * Local fallback game id, used until a response arrives and as the filter for responses and
     * history pushes.
     */
    long zilchId = -1;

    /**
     * Local fallback round; round() prefers the server's iRound once a response is stored.
     */
    int round = 1;

    /**
     * Highest round whose history dialog was opened automatically; sendShowHistoryMsg compares
     * against it so pushes and the countdown timer open the dialog at most once per round.
     */
    private int hasShowHistoryRound = 0;

    private int gameStatus = 1;//1：初始阶段，2：骰子阶段，3：结束阶段

    /**
     * "zilchId-round" key of the last applied update; update refreshes it only at the end, so
     * ifNewRoundStart and updateDiceResult compare the new key against the previous one.
     */
    private String curDataKey;

    /**
     * Source of the ViewModel and of the fragment manager for dialogs; only the Fragment
     * constructor sets it, and init, onClick and the bet observer use it without a null check.
     */
    Fragment mFragment;

    /**
     * True from the first countdown tick until the countdown finishes or is started with zero
     * seconds.
     */
    private boolean isCountDowning = false;


    public ZilchLayout(@NonNull Context context) {
        super(context);
    }

    public ZilchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZilchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Constructor that sets mFragment, which init needs to obtain the ViewModel.
     */
    public ZilchLayout(@NonNull Context context, Fragment mFragment) {
        super(context);
        this.mFragment = mFragment;
    }

    /**
     * Resets the panel to the initial stage and must run after the views are bound and before any
     * update call, because it creates the adapter and observers that update and the callbacks rely
     * on.
     */
    public void init(ZilchSetting setting, long zilchId, int round) {
        gameStatus = 1;
        this.setting = setting;
        this.zilchId = zilchId;
        this.round = round;

        if (LanguageUtil.isRTL()) {
            vZilchInfo.setBackgroundResource(R.drawable.zilch_bg1_1);
            tvPrizePool.setBackgroundResource(R.drawable.zilch_2_1);
        } else {
            vZilchInfo.setBackgroundResource(R.drawable.zilch_bg1);
            tvPrizePool.setBackgroundResource(R.drawable.zilch_2);
        }

        // Anchor and on-mic audience get the priced "Roll" label through setRollButtomText;
        // everyone else gets a plain "Join" with no amount.
        if (isAnchor || AudienceAudioRoomMgr.getInstance().isOnMic(udbUserId)) {
            setRollButtomText("Roll");
        } else {
            vRoll.setText("Join");
        }
        addDiceView(setting.diceNum);

        LinearLayoutManager o = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };

        rvPlayers.setLayoutManager(o);
        rvPlayers.setItemAnimator(null);
        mPlayerAdapter = new PlayerAdapter();

        rvPlayers.setAdapter(mPlayerAdapter);
        // Player list stays hidden until update accepts the first valid response.
        rvPlayers.setVisibility(GONE);

        vRoll.setOnClickListener(this);
        vClose.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        vGameRule.setOnClickListener(this);
        vEnd.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        vNewGame.setOnClickListener(this);
        // Registering the layout itself routes taps on the panel into onClick, where they match no
        // button case.
        this.setOnClickListener(this);

        observeZilchEvent();
    }


    /**
     * Creates a fresh dice layout with count dice and appends it; any old one must be removed
     * first, as updateDiceViewTo does.
     */
    public void addDiceView(int count) {
        diceAnimResultView = new ZilchDiceLayout(mContext);
        diceAnimResultView.initDiceView(count);
        flDiceContainter.addView(diceAnimResultView);
    }


    public void showResult(boolean isRoll, ArrayList<Integer> result) {
        if (diceAnimResultView != null) {
            diceAnimResultView.showReuslt(isRoll, result);
        }
    }


    /**
     * Detaches the old dice view only if it is still a child of the container, then builds a new
     * one; switching from 3 to 5 dice, for example, replaces the whole view.
     */
    public void updateDiceViewTo(int diceNum) {
        if (diceAnimResultView != null && diceAnimResultView.getParent() == flDiceContainter) {
            flDiceContainter.removeView(diceAnimResultView);
        }
        addDiceView(diceNum);
    }


    @Override
    public void onClick(View v) {
        // Clicks that RxClickUtils reports as too fast for the 1000 window are dropped, which
        // keeps a double tap from sending two bets.
        if (RxClickUtils.isFastClick(1000)) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivSetting://点击设置
                ZilchSettingDialog.showZilchSettingDialog(mFragment.getFragmentManager());
                NikoTrackerManager.getInstance().onEvent(EventEnum.USER_CLICK_DICE_RESULT_PAGE_ROOM, "action", "1");
                break;
            case R.id.tvHistory://投骰历史

                // After the game ends the history button replays the end event instead of opening
                // the history dialog, so every end observer, including this layout's, runs again.
                if(gameStatus == 3){
                    sendResultMsg();
                }else{
                    sendShowHistoryMsg("click");
                }

                NikoTrackerManager.getInstance().onEvent(EventEnum.USER_CLICK_DICE_HISTORY_ROOM);
                break;
            case R.id.vClose://点击 关闭
                LogUtils.d("Zilch：end from pannel");
                zilchViewModel.closeZilch(zilchId);
                NikoTrackerManager.getInstance().onEvent(EventEnum.USER_CLICK_DICE_RESULT_PAGE_ROOM, "action", "2");
                break;
            case R.id.vEnd:
                LogUtils.d("Zilch：end from result");
                zilchViewModel.closeZilch(zilchId);
                NikoTrackerManager.getInstance().onEvent(EventEnum.USER_CLICK_DICE_RESULT_PAGE_ROOM, "action", "2");
                break;
            case R.id.vGameRule://点击 玩法
                zilchViewModel.getOnClickRuleVM().setValue(zilchId);
                NikoTrackerManager.getInstance().onEvent(EventEnum.USER_CLICK_DICE_QUESTION_MARK_ROOM);
                break;
            case R.id.vNewGame:
                zilchViewModel.getZilchSettingVM().setValue(setting);
                NikoTrackerManager.getInstance().onEvent(EventEnum.USER_CLICK_DICE_RESULT_PAGE_ROOM, "action", "3");
                break;
            case R.id.vRoll: //点击   投骰子
                // Roll needs both the dice view and the ViewModel, which init creates; without
                // them the tap is ignored.
                if (diceAnimResultView != null && zilchViewModel != null) {

                    if (isAnchor) {
                        LogUtils.d("Zilch: roll zilchId=" + zilchId + " round=" + round());
                        // The button is disabled and shows "Rolled" before any response arrives;
                        // the bet observer or the api-error observer re-enables it when the bet
                        // fails.
                        zilchViewModel.betZilch(zilchId, round(), amount(), 0);
                        setRollButtomClickable(false);
                        setRollButtomText("Rolled");
                    } else {
                        if (!UserMgr.getInstance().isLogged()) {
                            // Logged-out audience members are sent to login, and no roll event is
                            // tracked.
                            LoginActivity.launch(mFragment.getActivity(), 0, new Bundle());
                            return;
                        }

                        if (AudienceAudioRoomMgr.getInstance().isOnMic(udbUserId)) {
                            zilchViewModel.betZilch(zilchId, round(), amount(), 0);
                            setRollButtomClickable(false);
                            setRollButtomText("Rolled");
                        } else {
                            // Audience members off the mic cannot bet, so this posts on the up-mic
                            // request LiveData instead; onUpMicSuccess later updates the label.
                            zilchViewModel.getOnReqUpMicVM().setValue(0);
                        }

                    }
                    NikoTrackerManager.getInstance().onEvent(EventEnum.USER_CLICK_DICE_ROLL_ROOM, "from", "1");
                    return;
                } else {

                    return;
                }
            default:
                break;
        }

    }


    public void observeZilchEvent() {

        // The ViewModel is scoped to mFragment, so this layout shares its LiveData with everything
        // else that uses that fragment's ZilchViewModel.
        zilchViewModel = ViewModelProviders.of(mFragment).get(ZilchViewModel.class);

        zilchViewModel.init();

        // observeForever ignores the view lifecycle, so each observer checks isAttachedToWindow
        // first and is stored in a field for onDetachedFromWindow to remove.
        zilchViewModel.getBetZilchVM().observeForever(betZilchRspObserver = rsp -> {
            LogUtils.d("zilch: isAttachedToWindow()=" + isAttachedToWindow());
            if (rsp == null || !isAttachedToWindow()) {
                return;
            }
            long time = System.currentTimeMillis();

            KLog.info("Zilch: BetZilchRsp rsp" + rsp + " @time: " + time);

            // On success the button stays disabled; the returned dice are animated and the local
            // wallet is debited at once, e.g. iType 1 with iDeductAmount 50 lowers the diamond
            // balance by 50.
            if (rsp.iStatus == ApiStauts.R_S_SUC.getValue()) {//成功
                //动画
                ArrayList<Integer> result = result(rsp.sResult);

                diceAnimResultView.showReuslt(true, result);

                if (rsp.iType == 1) {
                    PayManager.getInstance().updateDiamondBalance(-rsp.iDeductAmount);
                } else if (rsp.iType == 2) {
                    PayManager.getInstance().updateGemBalance(-rsp.iDeductAmount);
                } else {
                    KLog.error("Zilch: error 帐户类型返回有误: BetZilchRsp= " + rsp);
                }
            } else if (rsp.iStatus == ApiStauts.R_S_GOLD_TO_DIAMOND.getValue()) {

                // Re-enabled so the user can retry; the gold consume dialog gets this layout
                // through ZilchLayoutGoldConsumeClickListener and the current stake from amount().
                setRollButtomClickable(true);
                NikoGoldConsumeDialog.newInstance(new ZilchLayoutGoldConsumeClickListener(this), amount())
                        .show(mFragment.getFragmentManager(), NikoGoldConsumeDialog.class.getName());


            } else if (rsp.iStatus == ApiStauts.R_S_NO_MONEY.getValue()) {
                setRollButtomClickable(true);
                LogUtils.d("zilch: 钻石和金币都不足" + this.hashCode());
                NikoPaymentBarrageLackMoneyTipsDialog.showDialog(mFragment.getActivity());
            } else if (rsp.iStatus == ApiStauts.R_S_REPEAT.getValue()) {
                // A repeated bet keeps the button in its rolled state, because this round already
                // holds a bet.
                setRollButtomText("Rolled");
                setRollButtomClickable(false);
                KLog.error("Zilch: bet error zilchId=" + zilchId + " istatus=" + rsp.iStatus + " @time: " + time);
            } else if (rsp.iStatus == ApiStauts.R_S_DEDUCT_ERROR.getValue()) {
                setRollButtomClickable(true);
                ToastUtil.showLong(R.string.niko_validate_black_user);
            } else if (ConsumeVerifyUtil.checkWupCode(rsp.iStatus)) {
                setRollButtomClickable(true);
            } else if (rsp.iStatus == RespCodeEnum.BLACKLIST.getCode()) {
                setRollButtomClickable(true);
                ToastUtil.showLong(R.string.niko_user_account_frozen);
            } else {
                // Every other status is logged and reported as a network error, with the button
                // re-enabled.
                KLog.error("Zilch: bet error zilchId=" + zilchId + " istatus=" + rsp.iStatus + " @time: " + time);
                setRollButtomClickable(true);
                ToastUtil.showLong(R.string.network_error);
            }
        });


        zilchViewModel.getQueryZilchVM().observeForever(queryZilchRspObserver = rsp -> {

            if (rsp == null || !isAttachedToWindow()) {
                return;
            }

            if (rsp == null) {
                return;
            }

            // Only responses whose sExtras equals "no_need", ignoring case, reach update; any
            // other response leaves the panel unchanged.
            if ("no_need".equalsIgnoreCase(rsp.sExtras) && isAttachedToWindow()) {
                update(rsp);
            }
        });


        // The lambda parameter shadows the zilchId field, hence the explicit this.zilchId
        // comparison; the value -100 is skipped before anything else.
        zilchViewModel.getHistoryPushVM().observeForever(getHistoryPushObserver = zilchId -> {
            if (zilchId == -100 || !isAttachedToWindow()) {
                return;
            }

            if (zilchId != this.zilchId) {
                return;
            }

            // Automatic history opens only for users in the latest player list who are the anchor
            // or on mic, and sendShowHistoryMsg still limits it to once per round.
            if (isPlayed()) {
                if (isAnchor) {
                    sendShowHistoryMsg("push");
                } else {
                    if (AudienceAudioRoomMgr.getInstance().isOnMic(udbUserId)) {
                        sendShowHistoryMsg("push");
                    } else {
                        //当前用户参与了，但是没有在麦上
                        KLog.info("Zilch: info 当前用户参与了，但没有在麦上，所以不弹出七秒again框 udbUserId=" + udbUserId);
                    }
                }
            } else {
                //当前用户没有参与
                KLog.info("Zilch: info 当前用户没有参与，所以不弹出七秒again框 udbUserId=" + udbUserId);
            }
        });


        zilchViewModel.getEndVM().observeForever(getEndObserver = new Observer<ZilchArgs>() {
            @Override
            public void onChanged(ZilchArgs args) {
                if (args == null || !isAttachedToWindow()) {
                    return;
                }

                // Entering the end stage changes what the history button does in onClick.
                gameStatus = 3;

                // Inside this anonymous Observer, this is the observer, so the logged hash belongs
                // to the observer, not to the layout.
                LogUtils.d("zilch: getEndVM this.hashCode" + this.hashCode());

                // The anchor gets the operation area in place of the game zone; audience members
                // only get the history button back.
                if (isAnchor) {
                    vZilchZone.setVisibility(GONE);
                    vOp.setVisibility(VISIBLE);
                } else {
                    tvHistory.setVisibility(VISIBLE);
                }
            }
        });

        zilchViewModel.getApiErrorVM().observeForever(apiErrorObserver = e -> {
            if (e == null || !isAttachedToWindow()) {
                return;
            }

            KLog.error("Zilch ApiError error=" + e);

            // Only bet failures are handled: the button returns to a clickable "Roll", undoing the
            // disable that onClick applied before sending the bet.
            switch (e.apiCode) {
                case betZilch:
                    setRollButtomText("Roll");
                    setRollButtomClickable(true);
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * "click" always opens the dialog; any other source opens it once per round. For example, with
     * hasShowHistoryRound 2 and round 3 a push opens it and records 3, and a second push in round
     * 3 is skipped.
     */
    private void sendShowHistoryMsg(String from) {
        ZilchArgs args = new ZilchArgs();
        args.from = from;
        args.zilchId = zilchId;
        args.round = round();

        if("click".equals(from)){
            zilchViewModel.getShowHistoryDialogVM().setValue(args);
        }else{
            if (hasShowHistoryRound < round()) {//每轮只自动显示一次历史
                LogUtils.d("zilch" + " show History round=" + round() +" from="+from+ " hasShowHistoryRound="+hasShowHistoryRound);
                zilchViewModel.getShowHistoryDialogVM().setValue(args);
                hasShowHistoryRound = round();
            }
        }

    }

    /**
     * Posts an end event that carries only the zilchId; this layout's own end observer receives it
     * too and sets the end stage again.
     */
    private void sendResultMsg(){
        ZilchArgs args = new ZilchArgs();
        args.zilchId = zilchId;
        zilchViewModel.getEndVM().setValue(args);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown ticker; the two-second delay after the countdown went to
        // addDisposable instead, so it relies on its own isAttachedToWindow check.
        disposeTimer();


        // Removing every observeForever registration keeps the ViewModel's LiveData from holding
        // this detached view and driving its widgets.
        if (zilchViewModel != null) {
            if (betZilchRspObserver != null) {
                LogUtils.d("zilch : removeObserver(betZilchRspObserver)");
                zilchViewModel.getBetZilchVM().removeObserver(betZilchRspObserver);
            }
            if (queryZilchRspObserver != null) {
                LogUtils.d("zilch : removeObserver(queryZilchRspObserver)");
                zilchViewModel.getQueryZilchVM().removeObserver(queryZilchRspObserver);
            }
            if (getHistoryPushObserver != null) {
                LogUtils.d("zilch : removeObserver(getHistoryPushObserver)");
                zilchViewModel.getHistoryPushVM().removeObserver(getHistoryPushObserver);
            }
            if (getEndObserver != null) {
                LogUtils.d("zilch : removeObserver(getEndObserver)");
                zilchViewModel.getEndVM().removeObserver(getEndObserver);
            }
            if(apiErrorObserver != null){
                LogUtils.d("zilch : removeObserver(apiErrorObserver)");
                zilchViewModel.getApiErrorVM().removeObserver(apiErrorObserver);
            }
        }
    }

    /**
     * Disposes any running countdown first so two timers never write tvCountdown; zero or negative
     * seconds finish at once, e.g. countDown(0) clears the text and disables the roll button.
     */
    public void countDown(int seconds) {

        disposeTimer();

        if (seconds <= 0) {
            isCountDowning = false;
            onCountDownFinish();
           return;
        }

        disposable = Zilch.countDown(seconds, new Zilch.CountDownListener() {
            @Override
            public void onCountDown(long time) {
                isCountDowning = true;
                // Each tick from Zilch.countDown shows the remaining time, e.g. "(5s)".
                tvCountdown.setText("(" + time + "s)");
            }

            @Override
            public void onFinish() {
                isCountDowning = false;
                onCountDownFinish();
            }
        });

    }

    /**
     * When the betting window closes the roll button is disabled, and two seconds later the
     * history dialog opens if the game is still in the dice stage and this round's dialog has not
     * been shown.
     */
    private void onCountDownFinish() {
        tvCountdown.setText("");
        setRollButtomClickable(false);

        // The delayed check compares against this captured round, while sendShowHistoryMsg itself
        // reads the round current when the timer fires.
        int localRound = round();

        // Observable.timer emits on RxJava's computation scheduler, so observeOn moves the
        // callback to the main thread, where LiveData setValue must be called.
        addDisposable(Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(__ -> {
                    if (gameStatus == 2 && isAttachedToWindow() && hasShowHistoryRound < localRound) {
                        sendShowHistoryMsg("delay_query");
                    }
                }, e -> LogUtils.d("Throwable=" + e)));

    }

    private void disposeTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Detaches this layout from its parent when it has a ViewGroup parent.
     */
    private void removeFromParent() {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }


    /**
     * Kept so onDetachedFromWindow can remove the exact instances registered in observeZilchEvent.
     */
    private Observer<BetZilchRsp> betZilchRspObserver;
    private Observer<QueryZilchRsp> queryZilchRspObserver;
    private Observer<Long> getHistoryPushObserver;
    private Observer<ZilchArgs> getEndObserver;
    private Observer<ApiError> apiErrorObserver;

    /**
     * True when the current user's id appears in the latest player list, whether or not they
     * rolled; false before any response or when the list is empty.
     */
    private boolean isPlayed() {
        if (mQueryZilchRsp != null && mQueryZilchRsp.vZilchPlayerList != null && mQueryZilchRsp.vZilchPlayerList.size() != 0) {
            for (int i = 0; i < mQueryZilchRsp.vZilchPlayerList.size(); i++) {
                ZilchPlayer player = mQueryZilchRsp.vZilchPlayerList.get(i);
                LogUtils.d("zilch playerUid=" + player.lUserId + " udbUserId=" + udbUserId);
                if (player.lUserId == udbUserId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when the current user is listed and their iRoll is 0; false before any response.
     */
    private boolean isNotPlayedThisRound() {
        if (mQueryZilchRsp != null && mQueryZilchRsp.vZilchPlayerList != null && mQueryZilchRsp.vZilchPlayerList.size() != 0) {
            for (int i = 0; i < mQueryZilchRsp.vZilchPlayerList.size(); i++) {
                ZilchPlayer player = mQueryZilchRsp.vZilchPlayerList.get(i);
                LogUtils.d("zilch playerUid=" + player.lUserId + " udbUserId=" + udbUserId);
                if (player.lUserId == udbUserId && player.iRoll == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onAgain(QueryZilchHistoryRsp h) {
        if (h != null) {
            setRollButtomText("Rolled");
            setRollButtomClickable(false);
            zilchViewModel.betZilch(h.lZilchId, h.iNextRound, h.iAmount, 0);
            NikoTrackerManager.getInstance().onEvent(EventEnum.USER_CLICK_DICE_ROLL_ROOM, "from", "2");
        }

    }

    /**
     * Central refresh from a query response; later steps read mQueryZilchRsp, so it is replaced
     * before any UI work.
     */
    public void update(QueryZilchRsp data) {

        KLog.info("Zilch update data=" + data);

        if (data == null) return;

        // Responses are ordered by lTs, and equal or older ones are dropped: with a stored lTs of
        // 1000, an incoming 1000 is ignored.
        if (mQueryZilchRsp != null && mQueryZilchRsp.lTs >= data.lTs) {
            return;//order small then return
        }

        if (data.lZilchId != zilchId) {
            return;//不要处理非当前对局的 查询结果
        }

        // Stored before the 604 check, so even that response becomes the source for round(),
        // amount() and the player checks.
        mQueryZilchRsp = data;

        // Status 604 stops the update here: gameStatus, texts and buttons stay as they were, and
        // only audience members lose the close button.
        if (mQueryZilchRsp.iStatus == 604) {
            if (!isAnchor) {
                vClose.setVisibility(GONE);
            }
            return;
        }

        gameStatus = 2;

        // Must run after mQueryZilchRsp is replaced and before curDataKey is refreshed at the end,
        // because it compares the new key with the old one.
        ifNewRoundStart();

        // A zero from the server leaves any running countdown untouched.
        if (data.iSeconds > 0) {
            countDown(data.iSeconds);
        }

        tvRound.setText("Round" + mQueryZilchRsp.iRound);

        tvPrizePool.setText("x" + mQueryZilchRsp.iPool);

        // Close and tips are hidden once game data has arrived.
        vClose.setVisibility(GONE);

        tvTips.setVisibility(GONE);

        rvPlayers.setVisibility(VISIBLE);


        // History is shown from round 2, once a previous round exists.
        if (mQueryZilchRsp.iRound > 1) {
            tvHistory.setVisibility(VISIBLE);
        } else {
            tvHistory.setVisibility(GONE);
        }

        // A non-empty result is animated and marks the button as rolled; an empty or unparsable
        // one leaves the dice as they are.
        ArrayList<Integer> result = result(mQueryZilchRsp.sResult);

        if (result != null && result.size() > 0) {
            updateDiceResult(result);
        }

        updateRollBtn(result);

        mPlayerAdapter.setData(data.vZilchPlayerList);

        // Refreshed last so the next update can detect a new zilchId-round pair.
        curDataKey = getCurDataKey();

    }

    /**
     * With a result the button is locked as "Rolled"; otherwise the label follows role and mic
     * state, and checkIfFullPlayer decides clickability.
     */
    private void updateRollBtn(ArrayList<Integer> result) {
        if (result != null && result.size() > 0) {
            setRollButtomText("Rolled");
            setRollButtomClickable(false);
        } else {


            if (isAnchor) {
                setRollButtomText("Roll");
            } else {
                if (AudienceAudioRoomMgr.getInstance().isOnMic(udbUserId)) {
                    setRollButtomText("Roll");
                }else{
                    vRoll.setText("Join");
                }
            }

            checkIfFullPlayer();
        }
    }


    /**
     * Nine or more listed players count as full; no response counts as not full.
     */
    private boolean isFull() {
        return mQueryZilchRsp != null && mQueryZilchRsp.vZilchPlayerList != null && mQueryZilchRsp.vZilchPlayerList.size() >= 9;
    }

    /**
     * When full, the dice are hidden with INVISIBLE, which keeps their layout space. Otherwise,
     * from round 2 on only listed players may roll: round 2 with the user absent disables the
     * button, and round 1 enables it.
     */
    private void checkIfFullPlayer() {
        if (isFull()) {
            tvFull.setVisibility(VISIBLE);
            flDiceContainter.setVisibility(INVISIBLE);
            setRollButtomClickable(false);
        } else {
            tvFull.setVisibility(GONE);
            flDiceContainter.setVisibility(VISIBLE);
            if (!isPlayed() && round() > 1) {
                setRollButtomClickable(false);
            } else {
                setRollButtomClickable(true);
            }
        }
    }

    /**
     * Animates only on the first update or when the zilchId-round key changes, stopping a running
     * animation first; repeated responses for the same round leave the dice as shown.
     */
    private void updateDiceResult(ArrayList<Integer> result) {

        if (diceAnimResultView == null) return;

        if (TextUtils.isEmpty(curDataKey)) {
            //初始化
            diceAnimResultView.showReuslt(true, result);
        } else if (!getCurDataKey().equals(curDataKey)) {
            //有新数据进来需要重新显示
            if (diceAnimResultView.isAnim()) {
                diceAnimResultView.stopAnim();
            }
            diceAnimResultView.showReuslt(true, result);
        }
    }

    /**
     * Plays the round animation on the first data and whenever the key changes, e.g. from "42-2"
     * to "42-3".
     */
    private void ifNewRoundStart() {

        if (TextUtils.isEmpty(curDataKey)) {
            //初始化
            avZilchRound.startRoundAnim(round());
        } else if (!getCurDataKey().equals(curDataKey)) {
            //有新数据进来需要重新显示
            avZilchRound.startRoundAnim(round());
        }
    }

    //key=zilchId+round
    private String getCurDataKey() {
        // Before any response the local zilchId is used; afterwards the response's lZilchId, which
        // update has already matched against zilchId.
        if (mQueryZilchRsp == null) {
            return zilchId + "-" + round();
        }
        return mQueryZilchRsp.lZilchId + "-" + round();
    }

    /**
     * Returns the initial empty list when parsing throws; Gson returns null for a null or empty
     * string, which is why update checks for both null and size.
     */
    private ArrayList<Integer> result(String result) {
        ArrayList<Integer> resultList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            resultList = gson.fromJson(result, new TypeToken<ArrayList<Integer>>() {
            }.getType());
        } catch (Exception e) {
            KLog.error("Zilch error result=" + result + " diceNum" + setting.diceNum);
        }
        return resultList;
    }


    /**
     * The amount shown is the latest iAmount, else setting.baseAmount, else 0 when no setting is
     * stored.
     */
    private void setRollButtomText(String text) {
        int amout;
        if (mQueryZilchRsp == null) {
            amout = setting == null ? 0 : setting.baseAmount;
        } else {
            amout = mQueryZilchRsp.iAmount;
        }
        Zilch.setRollText(mContext, vRoll, text, amout);
    }


    /**
     * Background, enabled and clickable change together so the button's look always matches
     * whether it accepts taps.
     */
    public void setRollButtomClickable(boolean clickable) {

        if (clickable) {
            vRoll.setBackgroundResource(R.drawable.zilch_1);
            vRoll.setEnabled(true);
            vRoll.setClickable(true);
        } else {
            vRoll.setBackgroundResource(R.drawable.zilch_1_1);
            vRoll.setEnabled(false);
            vRoll.setClickable(false);
        }

    }


    /**
     * Changes only the local id; update and the history push then accept only responses for the
     * new id.
     */
    public void setZilchId(long zilchId) {
        this.zilchId = zilchId;
    }

    /**
     * Changes only the local round, which round() ignores once a response is stored.
     */
    public void setRound(int round) {
        this.round = round;
    }

    /**
     * Stake from the latest response, else the setting's base amount; it assumes init has stored a
     * setting.
     */
    private int amount() {
        if (mQueryZilchRsp == null) {
            return setting.baseAmount;
        }
        return mQueryZilchRsp.iAmount;
    }

    /**
     * The server's round takes precedence over the local one once a response exists.
     */
    private int round() {
        if (mQueryZilchRsp == null) {
            return this.round;
        } else {
            return mQueryZilchRsp.iRound;
        }
    }


    /**
     * Audience only. From round 2 the label turns to "Roll" only for listed players; in round 1
     * only for users not yet in the list.
     */
    public void onUpMicSuccess() {
        LogUtils.d("zilch: onUpMicSuccess");
        if (!isAnchor) {
            if (round() > 1) {//2轮
                if (isPlayed()) {
                    setRollButtomText("Roll");
                }
            } else {//第一轮
                if (!isPlayed()) {
                    setRollButtomText("Roll");
                }
            }

        }
    }


    /**
     * Mirror of onUpMicSuccess, turning the same cases back to a plain "Join".
     */
    public void onDownMicSuccess() {
        LogUtils.d("zilch: onDownMicSuccess");
        if (!isAnchor) {
            if (round() > 1) {//2轮
                if (isPlayed()) {
                    vRoll.setText("Join");
                }
            } else {//第一轮
                if (!isPlayed()) {
                    vRoll.setText("Join");
                }
            }

        }
    }

    /**
     * Returns 1, 2 or 3 as defined on the field; init, update and the end observer are what set
     * it.
     */
    public int getGameStatus() {
        return this.gameStatus;
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.niko_zilch;
    }

    @Override
    public void onDismiss(QueryZilchHistoryRsp vZilchHistory) {

    }

}
