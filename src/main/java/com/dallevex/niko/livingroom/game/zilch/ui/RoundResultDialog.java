/*
 * Dialog fragment that fetches the per-round history for the zilch id in its arguments and shows
 * it in a child fragment. Unless it was opened with from equal to "click", it also shows a bottom
 * area with a win-rate row, a roll-again button and a countdown. After binding views and reading
 * ZilchArgs, initView toggles the bottom area and observeEvent starts the player-state watch and
 * the history query. Each of the close button, roll button, countdown end and player STOP calls
 * dismissAllowingStateLoss, which reports the current response to a listener set through
 * setOnAgainListener. A roll click additionally sends onAgain first.
 */
package com.dallevex.niko.livingroom.game.zilch.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.Show.QueryZilchHistoryReq;
import com.duowan.Show.QueryZilchHistoryRsp;
import com.duowan.Show.ZilchPlayer;
import com.duowan.Show.ZilchPlayerHistory;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.livingroom.game.zilch.Zilch;
import com.dallevex.niko.livingroom.game.zilch.ZilchModule;
import com.dallevex.niko.livingroom.game.zilch.service.ZilchArgs;
import com.dallevex.niko.livingroom.game.zilch.service.ZilchService;
import com.dallevex.niko.livingroom.game.zilch.ui.listener.ZilchRoundResultListener;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RoundResultDialog extends NikoBaseDialogFragment implements View.OnClickListener, ZilchModule {

    public static final String TAG = "RoundResultDialog";
    private Disposable mRoomStatusDisposable;
    /**
     * Null until the query succeeds. It is passed as-is to the listener's onAgain and onDismiss,
     * so the listener may receive null if the dialog closes before the response arrives.
     */
    private QueryZilchHistoryRsp mQueryZilchHistoryRsp;
    private ZilchArgs mArgs;

    private long mZilchId;
    /**
     * Set only through setOnAgainListener; every callback site checks it for null.
     */
    private ZilchRoundResultListener roundResultListener;
    /**
     * Error view, inflated on the first failure and reused.
     */
    private View mErrorLayout;

    public static RoundResultDialog newInstance(Bundle args) {
        RoundResultDialog fragment = new RoundResultDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called in onCreate, before the dialog is built, for the no-title flag and the
        // theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.niko_round_result_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Requires a ZilchArgs under "dialog_data", because initView reads mArgs.from and
            // observeEvent reads mArgs.zilchId right after this.
            mArgs = (ZilchArgs) getArguments().getSerializable("dialog_data");
        }
        initView();
        observeEvent();
    }

    private void observeEvent() {
        // Closes the dialog when the player reports STOP. The isAdded check skips fragments that
        // are no longer attached. This subscription is kept in its own field and disposed in
        // onDestroy.
        mRoomStatusDisposable = MediaSDKWrapper.getInstance()
                .getLivingRoomPlayerState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(styleInstance -> {
                    KLog.info(TAG,"listenStreamState: "+ styleInstance);
                    switch (styleInstance) {
                        case STOP:
                            if (isAdded()) {
                                dismissAllowingStateLoss();
                            }
                            break;
                        default:
                            break;

                    }
                }, throwable -> throwable.printStackTrace());
        // On success the response is stored, then the win-rate row, roll button and countdown are
        // set up before the rounds fragment is loaded. On error the message is logged and the
        // error view is shown inside vRoundResult.
        addDisposable(queryZilchHistory(mArgs.zilchId)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(mQueryZilchHistoryRsp -> {
                    KLog.info("zilch: QueryZilchHistoryRsp=" + mQueryZilchHistoryRsp);
                    if (mQueryZilchHistoryRsp.vZilchPlayerHistoryList != null) {
                        KLog.info("Zilch: vZilchPlayerHistoryList=" + mQueryZilchHistoryRsp.vZilchPlayerHistoryList.size());
                    }
                    this.mQueryZilchHistoryRsp = mQueryZilchHistoryRsp;
                    // The row appears only for a positive probability and when from is not exactly
                    // "click". This comparison is case-sensitive, while initView ignores case.
                    if (this.mQueryZilchHistoryRsp.dProbability > 0 && !"click".equals(mArgs.from)) {
                        vWinRate.setVisibility(View.VISIBLE);
                        // Thresholds are tested from the top. So 0.7 itself takes the first color,
                        // 0.5 up to just under 0.7 takes the second, and anything above 0 but
                        // below 0.5 takes the third.
                        if(this.mQueryZilchHistoryRsp.dProbability >= 0.7) {
                            tvRate.setTextColor(ResourceUtils.getColor(R.color.C_F6C322));
                        }else if (this.mQueryZilchHistoryRsp.dProbability >= 0.5 && this.mQueryZilchHistoryRsp.dProbability <= 0.7) {
                            tvRate.setTextColor(ResourceUtils.getColor(R.color.C_48D18F));
                        } else {
                            tvRate.setTextColor(ResourceUtils.getColor(R.color.color_FF5364));
                        }
                        // The probability is a fraction. It is multiplied by 100 and printed with
                        // at most two decimals and no trailing zeros, so 0.655 shows as "65.5%"
                        // and 0.5 as "50%".
                        DecimalFormat df = new DecimalFormat("0.##");//设置保留位数
                        String p = df.format(this.mQueryZilchHistoryRsp.dProbability * 100);
                        tvRate.setText(p + "%");
                    } else {
                        vWinRate.setVisibility(View.GONE);
                    }
                    vRoll.setOnClickListener(this);
                    // The label "Roll Again" and the response's iAmount both go to
                    // Zilch.setRollText.
                    Zilch.setRollText(getActivity(), vRoll, "Roll Again", this.mQueryZilchHistoryRsp.iAmount);
                    // A positive iSeconds enables the roll button and starts a countdown. Each
                    // tick shows in tvCountdown as "Ns", and the end dismisses the dialog. Zero or
                    // less leaves the button disabled with no countdown.
                    if (this.mQueryZilchHistoryRsp.iSeconds > 0) {
                        setRollButtomClickable(true);
                        addDisposable(Zilch.countDown(this.mQueryZilchHistoryRsp.iSeconds, new Zilch.CountDownListener() {
                            @Override
                            public void onCountDown(long second) {
                                tvCountdown.setText(second + "s");
                            }

                            @Override
                            public void onFinish() {
                                dismissAllowingStateLoss();
                            }
                        }));
                    } else {
                        setRollButtomClickable(false);
                    }
                    // replace swaps out any fragment already in vRoundResult, so the container
                    // holds one rounds fragment at a time.
                    replaceFragment(R.id.vRoundResult, ZilchRoundResultFragment.newInstance(mQueryZilchHistoryRsp.vZilchPlayerHistoryList),
                            ZilchRoundResultFragment.class.getSimpleName());
                }, throwable -> {
                    KLog.error(throwable.getMessage());
                    showErrorLayout();
                }
        ));
    }

    /**
     * The error view can only have one parent, and addView throws otherwise. So it is detached
     * from any current parent first, which lets the single inflated instance be reused.
     */
    private void showErrorLayout() {
        if (mErrorLayout == null) {
            mErrorLayout = LayoutInflater.from(getContext()).inflate(R.layout.niko_layout_zilch_result_error, null);
        }
        ViewGroup parent = (ViewGroup)mErrorLayout.getParent(); //get view's parent
        if(parent != null){
            parent.removeView(mErrorLayout);
        }
        mFlRoundResult.addView(mErrorLayout);
    }

    /**
     * Builds the history request from a fresh request user id, the current anchor id and the given
     * zilch id. It returns ZilchService's observable without subscribing.
     */
    private Observable<QueryZilchHistoryRsp> queryZilchHistory(long zilchId) {
        QueryZilchHistoryReq request = new QueryZilchHistoryReq();
        request.tId = UdbUtil.createRequestUserId();
        request.lAnchorId = LivingRoomManager.getInstance().getAnchorId();
        request.lZilchId = zilchId;
        return RetrofitManager.getInstance().get(ZilchService.class).queryZilchHistory(request);
    }

    private void initView() {
        tvClose.setOnClickListener(this);
        // Opened with from "click" in any case, the dialog shows the history only: the bottom area
        // with the win rate, roll button and countdown is hidden.
        if ("click".equalsIgnoreCase(mArgs.from)) {
            vBottom.setVisibility(View.GONE);
        } else {
            vBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each dismissal routed through this method notifies the listener after the dialog is
     * dismissed. That covers the close and roll buttons, the countdown end and a STOP state.
     */
    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if(roundResultListener != null) {
            roundResultListener.onDismiss(mQueryZilchHistoryRsp);
        }
    }

    private void mock(List<ZilchPlayerHistory> list) {
        ZilchPlayerHistory history = new ZilchPlayerHistory();
        history.iRound = 1;
        history.vZilchPlayerList = new ArrayList<>();
        ZilchPlayer player = new ZilchPlayer();
        player.setSAvatarUrl(UserMgr.getInstance().getUserAvatarUrl());
        player.setIRoll(123);
        player.setSResult("[6,5,2,1,0]");
        player.setIRewardDiamond(123456);
        history.vZilchPlayerList.add(player);
        history.vZilchPlayerList.add(player);
        history.vZilchPlayerList.add(player);
        history.vZilchPlayerList.add(player);
        history.vZilchPlayerList.add(player);
        list.add(history);
        list.add(history);
        list.add(history);
        list.add(history);
        list.add(history);
        list.add(history);
        list.add(history);
    }

    /**
     * commitAllowingStateLoss lets a late response still swap the fragment after the host saved
     * its state. Any other exception from the transaction is printed and ignored.
     */
    private void replaceFragment(@IdRes int ViewId, @NonNull Fragment fragment, String tag) {
        try {
            getChildFragmentManager().beginTransaction()
                    .replace(ViewId, fragment, tag)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Enabled uses one background and accepts clicks; disabled uses another and ignores them.
     */
    public void setRollButtomClickable(boolean clickable) {
        if (clickable) {
            vRoll.setBackgroundResource(R.drawable.zilch_4);
            vRoll.setClickable(true);
        } else {
            vRoll.setBackgroundResource(R.drawable.zilch_1_1);
            vRoll.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Roll calls onAgain before dismissing, so the listener sees onAgain followed by onDismiss
        // with the same response. Close and any other view only dismiss.
        switch (v.getId()) {
            case R.id.vRoll:
                if(roundResultListener != null) {
                    roundResultListener.onAgain(mQueryZilchHistoryRsp);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tvClose:
            default:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart, once the dialog window exists: full width, wrapped
        // height, centered, and a 0.5 background dim.
        Window window = getDialog().getWindow();
        if (window != null && getContext() != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.dimAmount = 0.5f;
            window.setAttributes(wlp);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the player-state subscription is disposed here; the query and countdown
        // subscriptions went to addDisposable.
        if (mRoomStatusDisposable != null && !mRoomStatusDisposable.isDisposed()) {
            mRoomStatusDisposable.dispose();
        }
    }

    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.vRoundResult)
    FrameLayout mFlRoundResult;
    @BindView(R.id.vWinRate)
    View vWinRate;
    @BindView(R.id.tvCountdown)
    TextView tvCountdown;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.vBottom)
    View vBottom;
    @BindView(R.id.vRoll)
    TextView vRoll;

    /**
     * Roll clicks and dismissals that happen before this is set are not reported to any listener.
     */
    public void setOnAgainListener(ZilchRoundResultListener roundResultListener) {
        this.roundResultListener = roundResultListener;
    }
}
