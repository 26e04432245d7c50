/*
 * Shows the result of an audio PK round in a centred dialog that closes itself after 10 seconds.
 * The NoticeAudioPkResult passed under ARGS gives the winning team's user scores, its top fans,
 * the result code and the reason code. initView picks the win or draw banner, then fills the user
 * list and up to three top-fan views. When the winning team has no user scores, only the empty
 * container is shown. onStart sizes the window to the screen width less side margins, over a
 * dimmed background.
 */
package com.dallevex.niko.audio_pk.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.Show.NoticeAudioPkResult;
import com.duowan.Show.PkFans;
import com.duowan.Show.PkUserScore;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.PkReason;
import com.dallevex.niko.audio_pk.PkResult;
import com.dallevex.niko.audio_pk.adapter.NikoAudioPkResultAdapter;
import com.dallevex.niko.audio_pk.widget.view.NikoAudioPkResultTopView;
import com.dallevex.niko.audio_pk.widget.view.NikoAudioPkUserItemDecoration;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;

import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class NikoAudioPkResultDialog extends NikoAudioPkBaseDialog {
    public static final String TAG = "RoundResultDialog";

    /**
     * Bundle key for the serializable NoticeAudioPkResult that callers put into the arguments
     * given to newInstance.
     */
    public static final String ARGS = "args";

    NikoAudioPkResultAdapter mResultAdapter;

    @BindView(R.id.rvUser)
    RecyclerView rvUser;

    @BindView(R.id.vTop3Containter)
    ViewGroup vTop3Containter;

    @BindView(R.id.ivResult)
    ImageView ivResult;

    @BindView(R.id.vTop1)
    NikoAudioPkResultTopView vTop1;

    @BindView(R.id.vTop2)
    NikoAudioPkResultTopView vTop2;

    @BindView(R.id.vTop3)
    NikoAudioPkResultTopView vTop3;

    @BindView(R.id.tvResultInfo)
    TextView tvResultInfo;

    @BindView(R.id.vDataContainter)
    ViewGroup vDataContainter;

    @BindView(R.id.vEmptyContainter)
    ViewGroup vEmptyContainter;

    @BindView(R.id.vNoTop3)
    ViewGroup vNoTop3;

    @BindView(R.id.tvReason)
    TextView tvReason;

    private NoticeAudioPkResult mNoticeAudioPkResult;

    private ArrayList<PkUserScore> pkUserScoresList;

    private PkResult mPkResult;

    private PkReason mPkReason;

    private ArrayList<PkFans> top3FansList;

    private int marginH, marginV;

    /**
     * There is no presenter, because the dialog only renders the notice it is given.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * The bundle becomes the fragment arguments, so the notice is still there when the fragment is
     * recreated.
     */
    public static NikoAudioPkResultDialog newInstance(Bundle args) {
        NikoAudioPkResultDialog resultDialog = new NikoAudioPkResultDialog();
        resultDialog.setArguments(args);
        return resultDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.niko_audio_pk_result_dialog, container, false);
        // Fills the @BindView fields from the inflated layout; the fields cannot be used before
        // this call.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        if (getArguments() != null) {
            // The notice must be read before initView, which depends on it; if the argument is
            // missing the field stays null and initView only logs.
            mNoticeAudioPkResult = (NoticeAudioPkResult) getArguments().getSerializable(ARGS);
        }
        // Pixel spacing for the user list item decoration.
        marginH = getActivity().getResources().getDimensionPixelSize(R.dimen.dp16);
        marginV = getActivity().getResources().getDimensionPixelSize(R.dimen.dp5);
        initView();
        // The auto-dismiss timer starts even when the notice was missing.
        observeEvent();
    }

    private void initView() {
        // Without the notice or its winning team nothing is filled, and the layout keeps its
        // defaults.
        if (mNoticeAudioPkResult == null || mNoticeAudioPkResult.tWinTeam == null) {
            // 预期NoticeAudioPkResult数据不应为空
            KLog.error("AudioPK error NoticeAudioPkResult == null  || mNoticeAudioPkResult.tWinTeam == null");
            return;
        }
        pkUserScoresList = mNoticeAudioPkResult.tWinTeam.vPkUse;
        top3FansList = mNoticeAudioPkResult.tWinTeam.vTops;
        // The enum forms go to the adapter and the top-fan views, while the raw ints are compared
        // directly below.
        mPkResult = PkResult.fromInt(mNoticeAudioPkResult.iResult);
        mPkReason = PkReason.fromInt(mNoticeAudioPkResult.iReason);
        // With no user scores, the empty container is shown (with the both-sides-quit text only
        // for ESCAPE_BOTH), and the banner, list and top fans are skipped.
        if (pkUserScoresList == null || pkUserScoresList.size() <= 0) {
            vEmptyContainter.setVisibility(View.VISIBLE);
            if (mNoticeAudioPkResult.iReason == PkReason.ESCAPE_BOTH.getValue()) {
                tvReason.setText(R.string.niko_audio_pk_result_all_quit);
            }
            return;
        }
        // A draw hides the team label and RED_WIN shows the red team label in red; any other
        // result value is shown as a blue win.
        if (mNoticeAudioPkResult.iResult == PkResult.DRAW.getValue()) {
            ivResult.setImageResource(R.drawable.audio_pk_result_draw);
            tvResultInfo.setVisibility(View.GONE);
        } else if (mNoticeAudioPkResult.iResult == PkResult.RED_WIN.getValue()) {
            ivResult.setImageResource(R.drawable.audio_pk_result_win);
            tvResultInfo.setText(R.string.niko_red_team);
            tvResultInfo.setVisibility(View.VISIBLE);
            tvResultInfo.setTextColor(ResourceUtils.getColor(R.color.color_FF5364));
        } else {
            ivResult.setImageResource(R.drawable.audio_pk_result_win);
            tvResultInfo.setText(R.string.niko_blue_team);
            tvResultInfo.setVisibility(View.VISIBLE);
            tvResultInfo.setTextColor(ResourceUtils.getColor(R.color.color_5995F6));
        }

        setUserListData();
        setTop3Data();
    }

    private void setUserListData() {
        if (pkUserScoresList == null) {
            return;
        }
        // The adapter gets the result and reason along with the scores.
        mResultAdapter = new NikoAudioPkResultAdapter(mPkResult, mPkReason, pkUserScoresList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        rvUser.setLayoutManager(mLinearLayoutManager);
        // Passes the dp5 value twice and then the dp16 value twice, in the decoration's
        // constructor order.
        rvUser.addItemDecoration(new NikoAudioPkUserItemDecoration(marginV, marginV, marginH, marginH));
        // With no item animator, rows appear without change animations.
        rvUser.setItemAnimator(null);
        rvUser.setAdapter(mResultAdapter);
    }

    private void setTop3Data() {
        // Only the first three fans fill views, and later entries are looped over with no effect;
        // the placeholder is made INVISIBLE so it keeps its space.
        if (top3FansList != null && top3FansList.size() > 0) {
            vNoTop3.setVisibility(View.INVISIBLE);
            long perMvpScore = 0;
            for (int j = 0; j < top3FansList.size(); j++) {
                PkFans pkFans = top3FansList.get(j);
                // On a draw, the second and third fans are also marked MVP when their score is not
                // below the first fan's. Example: scores 50, 50, 30 mark the first two; in a win
                // only the first fan is MVP.
                if (mPkResult == PkResult.DRAW) {
                    if (j == 0) {
                        vTop1.setVisibility(View.VISIBLE);
                        vTop1.setData(mPkReason, pkFans);
                        vTop1.setIsMvp(true, pkFans);
                        perMvpScore = pkFans.iScore;
                    } else if (j == 1) {
                        vTop2.setVisibility(View.VISIBLE);
                        vTop2.setData(mPkReason, pkFans);
                        vTop2.setIsMvp(pkFans.iScore < perMvpScore ? false : true, pkFans);
                    } else if (j == 2) {
                        vTop3.setVisibility(View.VISIBLE);
                        vTop3.setData(mPkReason, pkFans);
                        vTop3.setIsMvp(pkFans.iScore < perMvpScore ? false : true, pkFans);
                    }
                } else {
                    if (j == 0) {
                        vTop1.setVisibility(View.VISIBLE);
                        vTop1.setData(mPkReason, pkFans);
                        vTop1.setIsMvp(true, pkFans);
                    } else if (j == 1) {
                        vTop2.setVisibility(View.VISIBLE);
                        vTop2.setData(mPkReason, pkFans);
                        vTop2.setIsMvp(false, pkFans);
                    } else if (j == 2) {
                        vTop3.setVisibility(View.VISIBLE);
                        vTop3.setData(mPkReason, pkFans);
                        vTop3.setIsMvp(false, pkFans);
                    }
                }

            }
        } else {
            // With no fans, the placeholder is shown and the top-three views keep their layout
            // visibility.
            vNoTop3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Waits 10 seconds on the io scheduler and then dismisses on the main thread.
     * dismissAllowingStateLoss still closes the dialog after the host state is saved, where a
     * plain dismiss would throw. Errors are only logged.
     */
    private void observeEvent() {
        addDisposable(Observable.timer(10, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> NikoAudioPkResultDialog.this.dismissAllowingStateLoss(), throwable -> {
                    KLog.error("error" + throwable);
                }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is done in onStart, because the dialog window exists by then.
        final Window window = getDialog().getWindow();
        if (null != window && getContext() != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.5f;
            // The width is the screen width less two CommonUtil.dp2px(32) margins, centred over a
            // half-strength dim.
            lp.width = CommonUtil.getScreenWidth(getContext()) - CommonUtil.dp2px(32) * 2;
            window.setAttributes(lp);
        }
    }
}
