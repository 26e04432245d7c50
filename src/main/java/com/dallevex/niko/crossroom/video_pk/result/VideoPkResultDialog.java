/*
 * Shows the end-of-PK result sheet for the current room. It reads the NoticePkOverResult from its
 * arguments and works out which team the room is on and whether the room won, drew or lost. From
 * that outcome it picks the cup, banner and background art and the header label. hasReward decides
 * how many pages the ViewPager holds (a reward page plus a score page, or the score page alone)
 * and whether the page arrows show; inPage keeps those arrows in step with the visible page. Two
 * timers start on attach, and methods marked @Subscribe open user data cards or close the dialog
 * on certain cross-PK notices.
 */
package com.dallevex.niko.crossroom.video_pk.result;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.duowan.Show.NoticeCrossPkEvent;
import com.duowan.Show.NoticeCrossPkInvita;
import com.duowan.Show.NoticePkOverResult;
import com.duowan.Show.PkFanScore;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.PkResult;
import com.dallevex.niko.audio_pk.PkTeam;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.crossroom.bean.DataCardEvent;
import com.dallevex.niko.crossroom.bean.NikoPkStartPunishmentAnimEvent;
import com.dallevex.niko.crossroom.video_pk.result.view.VideoPkResultLableView;
import com.dallevex.niko.livingroom.SimpleBaseDialogFragment;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.react_native.pkRecord.PkRecordDialog;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPkResultDialog extends SimpleBaseDialogFragment implements View.OnClickListener{

    /**
     * Argument key under which newInstance stores the result and onViewCreated reads it back.
     */
    public static final String DATA = "data";
    /**
     * Seconds before the anchor-only auto-dismiss timer closes the dialog.
     */
    public static final int DISMISS_TIME = 10;
    /**
     * Seconds after attach before the punishment-animation event is posted.
     */
    public static final int TIME_SHOW = 5;
    @BindView(R.id.vViewPager)
    ViewPager vViewPager;
    @BindView(R.id.ivCup)
    ImageView ivCup;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.vBG)
    ImageView vBG;
    @BindView(R.id.vToPageReward)
    ImageView vToPageReward;
    @BindView(R.id.vToPageScore)
    ImageView vToPageScore;
    @BindView(R.id.vResultLable)
    VideoPkResultLableView vResultLable;
    @BindView(R.id.tvRecord)
    TextView tvRecord;
    @BindView(R.id.ivRecord)
    ImageView ivRecord;
    @BindView(R.id.vAlpha)
    View vAlpha;
    /**
     * Read from the arguments in onViewCreated; the two derived fields below are set only when it
     * is non-null.
     */
    NoticePkOverResult pkResult;

    View mRootView;
    /**
     * Team and outcome for this room, derived once from pkResult; setHeader, setResultTheme,
     * hasReward and the pager pages all read them.
     */
    PkTeam mCurRoomTeam;
    RoomPkResult mCurRoomPkResult;
    /**
     * Kept so that a debounced click on any control can cancel the anchor's auto-dismiss
     * countdown.
     */
    private Disposable mDisposableAutoDismiss;

    /**
     * The result travels as a Serializable in the arguments, so it is restored when the framework
     * re-creates the fragment.
     */
    public static VideoPkResultDialog newInstance(NoticePkOverResult pkResult) {
        VideoPkResultDialog dialog = new VideoPkResultDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA, pkResult);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Bottom_TransparentBg);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.video_pk_result, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The team must be resolved before curRoomPkResult runs, because that method compares
        // pkResult.iResult against mCurRoomTeam.
        if (getArguments() != null) {
            pkResult = (NoticePkOverResult) getArguments().getSerializable(DATA);
            if (pkResult != null) {
                mCurRoomTeam = Util.curRoomTeam(pkResult);
                mCurRoomPkResult = curRoomPkResult();
            }
            KLog.debug("VideoPK NoticePkOverResult=" + pkResult);
        }
        initView();
    }

    private void initView() {
        // The adapter's getCount and getItem call hasReward, so this step relies on the fields set
        // in onViewCreated.
        vViewPager.setAdapter(new PkResultViewPagerAdapter(getChildFragmentManager()));
        setResultTheme();
        setHeader();
        initListener();
        // Posting defers focus until the current layout pass has run, then hides any open soft
        // keyboard.
        mRootView.post(() -> {
            mRootView.requestFocus();
            SystemUI.hideSoftKeyBoard(mRootView);
        });
        // Viewers get a text link to their assist history and anchors get an icon; both open
        // PkRecordDialog from onClick. INVISIBLE keeps the hidden one's layout space.
        if (!Util.isAnchor()) {
            tvRecord.setText(R.string.pk_assist_hisotry);
            tvRecord.setVisibility(View.VISIBLE);
            ivRecord.setVisibility(View.INVISIBLE);
        } else {
            tvRecord.setVisibility(View.INVISIBLE);
            ivRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    private void setHeader() {
        // The label shows only on a win. Anchors see iWinTimes in mode 0. A viewer who qualifies
        // for the reward page sees the MVP count in mode 1; otherwise the viewer sees iWinTimes in
        // mode 0.
        if (mCurRoomPkResult == RoomPkResult.WIN) {
            vResultLable.setVisibility(View.VISIBLE);
            if (Util.isAnchor()) {
                vResultLable.show(pkResult.iWinTimes, 0);
            } else {
                // 用户 不一定是MVP
                if (hasReward()) {
                    PkFanScore fanScore = Util.winTeamMvp(pkResult);
                    if (fanScore != null) {
                        vResultLable.show(fanScore.iMvpTimes, 1);
                    }
                } else {
                    vResultLable.show(pkResult.iWinTimes, 0);
                }
            }
        } else {
            vResultLable.setVisibility(View.GONE);
        }
    }

    private void setResultTheme() {
        if (mCurRoomPkResult == RoomPkResult.WIN) {
            ivCup.setImageResource(R.drawable.pk_win_win_cup);
            ivBanner.setImageResource(R.drawable.pk_win_win_banner);
            vBG.setImageResource(R.drawable.pk_win_win_bg);
        } else if (mCurRoomPkResult == RoomPkResult.DRAW) {
            ivCup.setImageResource(R.drawable.pk_win_draw_cup);
            ivBanner.setImageResource(R.drawable.pk_win_draw_banner);
            vBG.setImageResource(R.drawable.pk_win_draw_bg);
        } else {
            ivCup.setImageResource(R.drawable.pk_win_lost_cup);
            ivBanner.setImageResource(R.drawable.pk_win_lost_banner);
            vBG.setImageResource(R.drawable.pk_win_lost_bg);
        }

        // With a reward the sheet opens on page 0, so the reward arrow hides and the score arrow
        // shows. inPage also logs a tracking event here. Without a reward the pager has one page,
        // so both arrows hide.
        if (hasReward()) {
            inPage(0);
        } else {
            vToPageReward.setVisibility(View.GONE);
            vToPageScore.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // Swipes reach inPage through onPageSelected, which keeps the arrows matched to the page
        // the user lands on.
        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                inPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vToPageReward.setOnClickListener(this);
        vToPageScore.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        vAlpha.setOnClickListener(this);
        ivCup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cup clicks are swallowed. A backdrop click dismisses at once, with no debounce. Every
        // other click is ignored if it comes within 1000 ms of the last one. Otherwise it cancels
        // the auto-dismiss timer, so an anchor who is interacting is not closed mid-use.
        if (v.getId() == com.dallevex.niko.R.id.ivCup) {
        } else if (v.getId() == com.dallevex.niko.R.id.vAlpha) {
            dismissAllowingStateLoss();
        } else {
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            if (mDisposableAutoDismiss != null && !mDisposableAutoDismiss.isDisposed()) {
                mDisposableAutoDismiss.dispose();
            }
            if (v.getId() == R.id.vToPageReward) {
                // inPage is also called directly, because ViewPager does not fire onPageSelected
                // when the requested page is already current.
                vViewPager.setCurrentItem(0);
                inPage(0);
            } else if (v.getId() == R.id.vToPageScore) {
                vViewPager.setCurrentItem(1);
                inPage(1);
            } else if (v.getId() == R.id.tvRecord || v.getId() == R.id.ivRecord) {
                // Anchors open the record for the room's anchor id, and viewers open their own udb
                // id. The boolean tells PkRecordDialog which of the two it got.
                if (Util.isAnchor()) {
                    PkRecordDialog.newInstance(getChildFragmentManager(), LivingRoomManager.getInstance().getAnchorId(), true);
                } else {
                    PkRecordDialog.newInstance(getChildFragmentManager(), UserMgr.getInstance().getUserUdbId(), false);
                }
            }
        }
    }

    private void inPage(int position) {
        // Shows only the arrow that leads to the other page. Positions other than 0 and 1 leave
        // the arrows alone, but the event still logs "result" for any non-zero position.
        if (position == 0) {
            vToPageReward.setVisibility(View.GONE);
            vToPageScore.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            vToPageReward.setVisibility(View.VISIBLE);
            vToPageScore.setVisibility(View.GONE);
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.PK_RULE_CLICK_PAGE, "type",  position == 0 ? "reward" : "result");
    }

    // 是否有展示，MVP本届
    private boolean hasReward() {
        // Anchors have a reward only when the room won and iWinTimes > 0, so a win with iWinTimes
        // 0 gives one page and no arrows. Viewers have a reward only when showCurLoginUserMvp
        // holds.
        if (Util.isAnchor()) { //主播
            return mCurRoomPkResult == RoomPkResult.WIN && pkResult.iWinTimes > 0;
        }
        // 用户
        if (showCurLoginUserMvp()) {
            return true;
        }
        return false;
    }

    /**
     * 显示当前登陆用户的MVP
     */
    private boolean showCurLoginUserMvp() {
        if (Util.isAnchor()) {
            return false;
        }
        // True only when this room's MVP is the logged-in user with at least 2 MVP times. For
        // example, a first-time MVP with iMvpTimes 1 gets no reward page.
        long uid = UserMgr.getInstance().getUserUdbId();
        PkFanScore mvp = Util.curRoomMvp(mCurRoomTeam, pkResult);
        return mvp != null && mvp.lUid == uid && mvp.iMvpTimes >= 2;
    }

    // 当前房间 是输是赢
    private RoomPkResult curRoomPkResult() {
        // DRAW stays for any iResult that matches neither RED_WIN nor BLUE_WIN. A red or blue win
        // gives LOSE whenever this room's team is not the winner.
        RoomPkResult result = RoomPkResult.DRAW;
        if (pkResult.iResult == PkResult.RED_WIN.getValue()) {
            result = mCurRoomTeam == PkTeam.RED ? RoomPkResult.WIN : RoomPkResult.LOSE;
        } else if (pkResult.iResult == PkResult.BLUE_WIN.getValue()) {
            result = mCurRoomTeam == PkTeam.BLUE ? RoomPkResult.WIN : RoomPkResult.LOSE;
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when the dialog has no window. Otherwise it dims the screen by half and
        // pins a full-width sheet of fixed height to the bottom.
        if (getDialog().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.5f;
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = getResources().getDimensionPixelSize(R.dimen.dp444);
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    protected boolean dismissOnLiveStop() {
        return true;
    }

    @Override
    protected boolean dismissOnRoomChanged() {
        return true;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Nullable
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        // Both timers start at attach, before the view exists, so their countdowns run from the
        // moment the dialog is attached. addDisposable hands them to the base class.
        super.onAttach(context);
        startStartPunishmentAnimEventCounting();
        autoDissmissTimer();
    }

    private void autoDissmissTimer() {
        // Only anchors are closed on a timer. Viewers close the sheet themselves or through the
        // notices handled below. dismissAllowingStateLoss avoids the state-loss exception if the
        // host has already saved its state.
        if (Util.isAnchor()) {
            addDisposable(mDisposableAutoDismiss = Observable.timer(DISMISS_TIME, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> dismissAllowingStateLoss(), (throwable -> KLog.error("throwable=" + throwable))));
        }
    }

    private void startStartPunishmentAnimEventCounting() {
        // Posts NikoPkStartPunishmentAnimEvent on the main thread after TIME_SHOW seconds,
        // whatever the role or outcome.
        addDisposable(Observable.timer(TIME_SHOW, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> EventBusManager.post(new NikoPkStartPunishmentAnimEvent()), (throwable -> KLog.error("throwable=" + throwable))));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickUser(DataCardEvent data) {
        // Null events are ignored; otherwise the tapped user's data card opens.
        if (data != null) {
            showDataCard(data.udbUserId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeCrossPkEvent event) {
        // Viewers close on event code 3, and anchors ignore it.
        if (event != null && event.iEvent == 3 && !Util.isAnchor()) {
            dismissAllowingStateLoss();
        }
    }

    private void showDataCard(long udbUserId) {
        // The card is shown through this dialog's child fragment manager.
        LivingRoomUtil.showUserDataCardDialog(getActivity(), getChildFragmentManager(), udbUserId, "pk_plugin", true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeCrossPkInvita event) {
        dismissAllowingStateLoss();
    }

    /**
     * FragmentPagerAdapter keeps its pages in the child fragment manager and calls getItem only
     * for positions that have no fragment there yet.
     */
    public class PkResultViewPagerAdapter extends FragmentPagerAdapter {

        public PkResultViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) { // 奖励
                // Without a reward, page 0 falls back to the score page. getCount then returns 1,
                // so that score page is the only page.
                if (hasReward()) {
                    return VideoPkRewardFragment.newInstance(mCurRoomTeam, mCurRoomPkResult, pkResult);
                } else {
                    return VideoPkScoreFragment.newInstance(mCurRoomTeam, mCurRoomPkResult, pkResult);
                }
            } else {  // 本局PK
                return VideoPkScoreFragment.newInstance(mCurRoomTeam, mCurRoomPkResult, pkResult);
            }
        }

        @Override
        public int getCount() {
            // Two pages with a reward and one without, matching the arrow visibility set in
            // setResultTheme.
            if (hasReward()) { // 奖励
                return 2;
            } else {
                return 1;
            }

        }
    }
}
