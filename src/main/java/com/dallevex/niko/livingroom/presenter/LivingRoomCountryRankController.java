/*
 * Drives the rank badge in a live room: it shows a weekly-rank countdown timer, a short rank-up
 * banner and a queue of rank award dialogs for the signed-in anchor, and opens the rank list
 * dialog on tap. The constructor starts a one-off rank query, a subscription to broadcast award
 * banners, EventBus registration for countdown and position-change notices, and a country-rank
 * model subscription; onDestroy undoes each of these. Query results and notices feed
 * updateRankTimer, showRankNotice and enqueue, which share the badge layout, the current page type
 * and the award queue. All Rx work goes into one CompositeDisposable, and whether that composite
 * exists also decides if award dialogs may show.
 */
package com.dallevex.niko.livingroom.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.duowan.Show.ActivityBannerEntity;
import com.duowan.Show.ConfirmNrAwardNoticeReq;
import com.duowan.Show.NrAnchorAwardNotice;
import com.duowan.Show.NrAnchorPosChangeNotice;
import com.duowan.Show.NrCountDownNotice;
import com.duowan.Show.QueryNrInfoReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.homepage.data.NikoCountryRankModel;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.livingroom.activity.fragment.rank.NikoLivingRankDialogFragment;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomService;
import com.dallevex.niko.livingroom.widget.dialog.RankAwardDialogFragment;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for taps on the badge layout and for the award dialog's OK and dismiss callbacks.
 */
public class LivingRoomCountryRankController implements View.OnClickListener, RankAwardDialogFragment.OnAwardListener {


    /**
     * Keys read from a broadcast banner's parameter map; an actionType value of "2" marks a rank
     * award banner.
     */
    private final String KEY_ACTION_TYPE = "actionType";
    private final String ACTION_TYPE_RANK_AWARD = "2";

    private final String KEY_RANK_TYPE = "rankType";
    private final String KEY_AWARD_TYPE = "awardType";
    /**
     * Keys whose map values are parsed into the award notice's year, month, day, award value and
     * position.
     */
    private final String KEY_YEAR = "${year}";
    private final String KEY_MONTH = "${month}";
    private final String KEY_DAY = "${day}";
    private final String KEY_VALUE = "${value}";
    private final String KEY_POSITION = "${pos}";

    /**
     * Countdown threshold in seconds: only countdowns at or below it start the timer, and larger
     * ones switch the tap target back to page type 0.
     */
    private final long COUNT_DOWN_TIME = 300;
    /**
     * How long, in milliseconds, the rank-up banner stays before the normal badge comes back.
     */
    private final long RANK_CHANGED_DURATION = 10 * 1000;
    /**
     * Minimum gap in milliseconds between two rank-up banners; notices that fall inside this
     * window are dropped.
     */
    private final long RANK_CHANGED_MIN_TIME_LIMITED = 60 * 1000;
    /**
     * Highest daily and weekly positions that count as ranked when the initial query is handled.
     */
    private final int DAILY_RANK_POSITION = 50;
    private final int WEEKLY_RANK_POSITION = 100;
    private LinearLayout mRankLayout;
    private ImageView mArrowView;
    private TextView mTimerView, mRankChangedView;
    private Context mContext;
    private Disposable mCountDownDisposable;
    private NikoLivingRankDialogFragment mNikoLivingRoomRankListDialog;
    /**
     * Room captured at construction, so every notice for another room is ignored; the last banner
     * time is in epoch milliseconds.
     */
    private long mRoomId, mLastShowRankUpTime;
    /**
     * Seconds left on the running timer; it also lets a notice that repeats the current value skip
     * a restart.
     */
    private int mCountDown;
    // rank page type: 0 = gift rank, 2 = country (weekly) rank
    private int currPageType = 0;
    private boolean isRankChangedNotice;
    private CompositeDisposable mDisposable;
    /**
     * isShow is true while an award dialog is on screen, so that only one shows at a time.
     */
    private boolean isShow, isAnchor;
    private RankAwardDialogFragment mAwardDialogFragment;

    /**
     * Award notices waiting to be shown, oldest first; they are read and changed only inside the
     * synchronized enqueue and showNext.
     */
    private final List<NrAnchorAwardNotice> mQueue = new LinkedList<>();
    private String mAnchorCountryCode;

    /**
     * Needs a layout with an iv_arrow child, and a context that is a FragmentActivity, because
     * onClick and showNext cast it to one. Calling requestCountryRank first creates the
     * CompositeDisposable that showNext checks.
     */
    public LivingRoomCountryRankController(LinearLayout rankLayout, boolean isAnchor) {
        mRankLayout = rankLayout;
        mArrowView = mRankLayout.findViewById(R.id.iv_arrow);
        rankLayout.setOnClickListener(this);
        mContext = rankLayout.getContext();
        this.isAnchor = isAnchor;
        mRoomId = LivingRoomManager.getInstance().getRoomId();
        requestCountryRank();
        observeBroadcastNotice();
        EventBusManager.register(this);
        NikoCountryRankModel.getInstance().subscribeCountryRank(LivingRoomManager.getInstance().getAnchorId());

    }

    /**
     * Queries the user's rank state for this room once. On a zero error code it stores the anchor
     * country, may start the weekly timer, queues a pending weekly award and may show the rank-up
     * banner; errors are only logged.
     */
    private void requestCountryRank() {
        Disposable disposable = RetrofitManager.getInstance().get(LivingRoomService.class)
                .queryCountryRank(new QueryNrInfoReq(UdbUtil.createRequestUserId(), mRoomId))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> {
                    if (rsp != null && rsp.iErrCode == 0) {
                        KLog.info("roomRankInfo:" + rsp.toString());
                        mAnchorCountryCode = rsp.sCountryCode;
                        // For the anchor's own room, an empty country code from the server falls
                        // back to the device region code.
                        if (isAnchor && CommonUtil.isEmpty(mAnchorCountryCode)) {
                            mAnchorCountryCode = UserRegionLanguageMgr.getRegionCode();
                        }

                        // Writes to the shared room manager only if the user is still in the room
                        // this query was made for.
                        if (mRoomId == LivingRoomManager.getInstance().getRoomId()) {
                            LivingRoomManager.getInstance().setAnchorCountryInfo(mAnchorCountryCode, (rsp.isWeeklyRank == 1));
                        }
                        // 主播榜 周榜
                        if (rsp.isWeeklyRank == 1 && rsp.iWeeklyCd <= COUNT_DOWN_TIME) {
                            // A weekly countdown above 300 seconds is skipped here; a later
                            // NrCountDownNotice can still start the timer.
                            updateRankTimer(2, rsp.iWeeklyCd);
                        }
                        if (rsp.isWeeklyAwardNotice == 1 && rsp.tWeeklyAwardNotice != null) {
                            enqueue(rsp.tWeeklyAwardNotice);
                        }

                        // A position counts only if its chart is active and it lies in 1..100
                        // weekly or 1..50 daily, so weekly 120 fails. When both pass, the banner
                        // shows only on Sunday, and a daily-only position shows nothing.
                        boolean weeklyOk = rsp.isWeeklyRank == 1 && rsp.iWeeklyPos > 0 && rsp.iWeeklyPos <= WEEKLY_RANK_POSITION;
                        boolean dailyOk = rsp.isDailyRank == 1 && rsp.iDailyPos > 0 && rsp.iDailyPos <= DAILY_RANK_POSITION;
                        if (weeklyOk && dailyOk) {
                            //周日 周榜优先展示
                            if (TimeUtils.isSundayToday()) {
                                showRankNotice(2, rsp.iWeeklyPos);
                            }
                        } else if (weeklyOk) {
                            showRankNotice(2, rsp.iWeeklyPos);
                        }
                    }
                }, e -> KLog.error(e.getMessage()));
        addDisposable(disposable);
    }

    /**
     * Sets the page type the tap opens and restarts the once-a-second countdown. A countdown over
     * 300 seconds resets the type to 0 and starts nothing, and a value equal to the seconds
     * already left is ignored, so repeated notices don't restart the timer.
     */
    private void updateRankTimer(int pageType, int countDown) {
        currPageType = pageType;
        if (countDown > COUNT_DOWN_TIME) {
            currPageType = 0;
        }
        if (mCountDown != countDown && countDown <= COUNT_DOWN_TIME) {
            mCountDown = countDown;

            if (mCountDownDisposable != null) {
                mCountDownDisposable.dispose();
            }
            ensureTimerView();

            // intervalRange emits countDown ticks, the first at once and then one each second. For
            // 125 the text runs from 02:04 down to 00:00, and the view is removed on completion.
            // The timer is kept in mCountDownDisposable so a newer countdown can cancel it.
            addDisposable(mCountDownDisposable = Observable.intervalRange(0, countDown, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (--mCountDown >= 0) {
                            // Splits the remaining seconds into zero-padded minutes and seconds,
                            // so 65 becomes 01:05.
                            int m = mCountDown / 60;
                            String minutes = m < 10 ? "0" + m : String.valueOf(m);
                            int s = mCountDown % 60;
                            String seconds = s < 10 ? "0" + s : String.valueOf(s);
                            mTimerView.setText(new StringBuilder().append(minutes).append(":").append(seconds).toString());
                        }
                    }, e -> KLog.error(e.getMessage()), () -> {
                        //当榜单计时器倒计时结束后，隐藏榜单计时器View
                        if (mTimerView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) mTimerView.getParent()).removeView(mTimerView);
                            // -1 is the ARGB int 0xFFFFFFFF, so the arrow's tint returns to opaque
                            // white once the timer view is gone.
                            mArrowView.setColorFilter(-1);
                        }
                    }));
        }
    }

    /**
     * Creates the timer text lazily and re-attaches it just before the arrow, because the
     * completion handler detaches it. Both views are then tinted with 0xFFFFBE49.
     */
    private void ensureTimerView() {
        if (mTimerView == null) {
            mTimerView = new TextView(mRankLayout.getContext());
            mTimerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        if (mTimerView.getParent() == null) {
            mRankLayout.addView(mTimerView, mRankLayout.indexOfChild(mArrowView));
        }
        mTimerView.setTextColor(0xFFFFBE49);
        mArrowView.setColorFilter(0xFFFFBE49);
    }

    /**
     * Lazily appends the rank-changed text as the layout's last child, then hides every other
     * child so it is the only one visible.
     */
    private void showRankUpView() {
        if (mRankChangedView == null) {
            mRankChangedView = new TextView(mRankLayout.getContext());
            mRankChangedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mRankChangedView.setCompoundDrawablePadding(CommonUtil.dp2px(3));
            int spacing = CommonUtil.dp2px(10);
            mRankChangedView.setPadding(spacing, 0, spacing, 0);
            mRankLayout.addView(mRankChangedView);
        }
        int childCount = mRankLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mRankLayout.getChildAt(i);
            child.setVisibility(child == mRankChangedView ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * With no thread mode, EventBus calls this on the posting thread. Notices for other rooms are
     * ignored, and the notice's type becomes the page type.
     */
    @Subscribe
    public void onCountDownNotice(NrCountDownNotice notice) {
        if (mRoomId != notice.lRoomId) {
            return;
        }
        updateRankTimer(notice.getIType(), notice.iCountDown);
    }

    /**
     * Runs on the main thread; notices for other rooms, or with a position of zero or less, are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankChangedNotice(NrAnchorPosChangeNotice notice) {
        if (mRoomId != notice.lRoomId) {
            return;
        }

        if (notice.iPos <= 0) {
            return;
        }

        showRankNotice(notice.iType, notice.iPos);
    }

    /**
     * Shows at most one rank banner per 60 seconds: banners due at 0 s and 30 s show once, and one
     * at 61 s shows again. The time is recorded before the type check, so a non-weekly notice
     * still uses up the window while drawing nothing. Only type 2 draws the weekly text, and
     * position 7 gives "Weekly top7".
     */
    private void showRankNotice(int type, int pos) {
        if (isRankChangedNotice) {
            return;
        }

        long now = System.currentTimeMillis();
        if (now - mLastShowRankUpTime < RANK_CHANGED_MIN_TIME_LIMITED) {
            return;
        }
        mLastShowRankUpTime = now;

        if (type == 2) {
            showRankUpView();
            Drawable upDrawable = ResourceUtils.getDrawableWithIntrinsic(R.drawable.icon_rank_up);
            mRankChangedView.setText("Weekly top" + pos);
            mRankChangedView.setTextColor(0xFFFFFFFF);
            upDrawable.setColorFilter(null);
            mRankChangedView.setCompoundDrawables(ResourceUtils.getDrawableWithIntrinsic(R.drawable.icon_weekly_rank), null, upDrawable, null);
            mRankLayout.setBackgroundResource(R.drawable.niko_bg_living_room_rank_weekly);
        }
        //10秒恢复
        if (mRankChangedView != null) {
            // After 10 seconds this hides the banner, shows every other child again and restores
            // the normal background. It is posted whenever the banner view exists, even if this
            // call drew nothing.
            mRankChangedView.postDelayed(() -> {
                isRankChangedNotice = false;
                int childCount = mRankLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = mRankLayout.getChildAt(i);
                    child.setVisibility(child == mRankChangedView ? View.GONE : View.VISIBLE);
                }
                mRankLayout.setBackgroundResource(R.drawable.niko_bg_living_room_text);
            }, RANK_CHANGED_DURATION);
        }
    }

    /**
     * Turns broadcast activity banners whose actionType is "2" into award notices on the main
     * thread. Each parameter that is missing or can't be parsed takes the default passed beside
     * it, such as position 1 and award value 0.
     */
    private void observeBroadcastNotice() {
        Disposable disposable = NikoUserLevelModel.getInstance().getLivingRoomActivitySubject()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(entity -> isAwardNotice(entity))
                .subscribe(entity -> {
                    KLog.info(entity.toString());
                    if (entity.mParamMap != null) {
                        NrAnchorAwardNotice notice = new NrAnchorAwardNotice();
                        notice.lAnchorUid = entity.lAnchorId;
                        notice.lRoomId = entity.lRoomId;
                        notice.iRankType = NumberConvertUtil.parseInt(entity.mParamMap.get(KEY_RANK_TYPE), 1);
                        notice.iDay = NumberConvertUtil.parseInt(entity.mParamMap.get(KEY_DAY), 1);
                        notice.iMonth = NumberConvertUtil.parseInt(entity.mParamMap.get(KEY_MONTH), 1);
                        notice.iYear = NumberConvertUtil.parseInt(entity.mParamMap.get(KEY_YEAR), 2019);
                        notice.iAwardValue = NumberConvertUtil.parseInt(entity.mParamMap.get(KEY_VALUE), 0);
                        notice.iAwardType = NumberConvertUtil.parseInt(entity.mParamMap.get(KEY_AWARD_TYPE), 1);
                        notice.iPos = NumberConvertUtil.parseInt(entity.mParamMap.get(KEY_POSITION), 1);
                        enqueue(notice);
                    }
                }, e -> KLog.error(e.getMessage()));

        addDisposable((disposable));
    }

    /**
     * Null-safe: a null entity, a null map or a missing actionType value all give false.
     */
    private boolean isAwardNotice(ActivityBannerEntity entity) {
        return entity != null
                && entity.mParamMap != null
                && ACTION_TYPE_RANK_AWARD.equals(entity.mParamMap.get(KEY_ACTION_TYPE));
    }

    /**
     * Tells the server that the award for this rank type was shown; the response is only logged.
     */
    private void reportAwardReaded(int rankType) {
        Disposable disposable = RetrofitManager.getInstance().get(LivingRoomService.class)
                .confirmAward(new ConfirmNrAwardNoticeReq(UdbUtil.createRequestUserId(), rankType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    KLog.info("confirm award readed success!");
                }, e -> KLog.error(e.getMessage()));
        addDisposable(disposable);
    }

    /**
     * Ignores rapid repeat taps, builds the rank dialog once per controller and shows it only if
     * it is not already added, opening on currPageType. Both tracking events fire only when the
     * dialog is really shown.
     */
    @Override
    public void onClick(View v) {
        if (RxClickUtils.isFastClick()) {
            return;
        }
        if (mNikoLivingRoomRankListDialog == null) {
            mNikoLivingRoomRankListDialog = NikoLivingRankDialogFragment.newInstance(mRoomId, isAnchor);
        }
        if (!mNikoLivingRoomRankListDialog.isAdded()) {
            mNikoLivingRoomRankListDialog.show((((FragmentActivity) mContext)).getSupportFragmentManager(), currPageType);
            //榜单钻石点击
            NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_DAIMONDS_CLICK);
            //房间榜单的点击
            NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_GIFT_COINS_CLICK, "type", currPageType == 0 ? "giftrank" : "countryrank", "from", isAnchor ? "streamer" : "user");
        }
    }

    /**
     * Accepts only notices addressed to the signed-in user's udb id, so viewers never see another
     * anchor's award. The notice goes to the back of the queue and showNext tries to display it.
     */
    private synchronized void enqueue(NrAnchorAwardNotice notice) {
        if (notice == null) {
            return;
        }
        if (notice.getLAnchorUid() != UserMgr.getInstance().getUserUdbId()) {
            return;
        }

        mQueue.add(notice);
        showNext();
    }

    /**
     * Shows the oldest queued notice if no dialog is on screen, and does nothing once onDestroy
     * has disposed and cleared the composite. The notice is removed before showing, so if
     * bindDataAndShow returns false it is dropped and isShow stays false; the read receipt is sent
     * only on success. When two notices are queued together, the first shows and the second waits
     * for onDismiss.
     */
    private synchronized void showNext() {

        if (mDisposable == null || mDisposable.isDisposed()) {
            return;
        }

        if (!isShow && !mQueue.isEmpty()) {
            if (mAwardDialogFragment == null) {
                mAwardDialogFragment = RankAwardDialogFragment.newInstance();
                mAwardDialogFragment.setOnAwardListener(this);
            }
            NrAnchorAwardNotice notice = mQueue.remove(0);
            isShow = mAwardDialogFragment.bindDataAndShow(notice, ((FragmentActivity) mContext).getSupportFragmentManager());
            if (isShow) {
                reportAwardReaded(notice.iRankType);
            }

        }
    }

    @Override
    public void onOkButtonClick(NrAnchorAwardNotice notice) {
        if (mAwardDialogFragment != null && mAwardDialogFragment.isAdded()) {
            mAwardDialogFragment.dismiss();
        }
    }

    /**
     * Called when the award dialog closes; clearing isShow lets showNext take the next queued
     * notice.
     */
    @Override
    public void onDismiss(boolean isFeedbackEmpty) {
        isShow = false;
        showNext();
    }

    /**
     * Creates the composite on first use; every request and timer goes through here so that
     * onDestroy can cancel them together.
     */
    private void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    /**
     * Unregisters first so no more EventBus notices arrive, then disposes all Rx work. Nulling
     * mDisposable also stops showNext from opening more award dialogs. The award fragment
     * reference is cleared only if it is detached.
     */
    public void onDestroy() {
        EventBusManager.unregister(this);
        if (mNikoLivingRoomRankListDialog != null) {
            mNikoLivingRoomRankListDialog.dismiss();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
            mCountDownDisposable = null;
        }
        if (mAwardDialogFragment != null && mAwardDialogFragment.isDetached()) {
            mAwardDialogFragment = null;
        }
        NikoCountryRankModel.getInstance().onLeaveLiveRoom();
    }

    /**
     * After 3 seconds, queues two sample award notices for the signed-in user, with rank types 1
     * and 2, through the normal enqueue path.
     */
    @Deprecated
    private void mockAwardDialog() {
        mRankLayout.postDelayed(() -> {
            NrAnchorAwardNotice notice = new NrAnchorAwardNotice();
            notice.lAnchorUid = UserMgr.getInstance().getUserUdbId();
            notice.lRoomId = mRoomId;
            notice.iRankType = 1;
            notice.iDay = 25;
            notice.iMonth = 5;
            notice.iPos = 1;
            notice.iAwardType = 1;
            notice.iAwardValue = (int) (Math.random() * 10000);
            enqueue(notice);

            NrAnchorAwardNotice weeklyAwardNotice = new NrAnchorAwardNotice();
            weeklyAwardNotice.lAnchorUid = UserMgr.getInstance().getUserUdbId();
            weeklyAwardNotice.lRoomId = mRoomId;
            weeklyAwardNotice.iRankType = 2;
            weeklyAwardNotice.iDay = 25;
            weeklyAwardNotice.iMonth = 5;
            weeklyAwardNotice.iAwardType = 2;
            weeklyAwardNotice.iAwardValue = (int) (Math.random() * 10000);
            enqueue(weeklyAwardNotice);
        }, 3000);
    }

    /**
     * Posts a random countdown notice of 0 to 499 seconds for this room, which onCountDownNotice
     * handles; values above 300 only reset the page type.
     */
    @Deprecated
    private void mockCountDown() {
        NrCountDownNotice notice = new NrCountDownNotice();
        notice.iType = (Math.random() > 0.4 ? 1 : 2);
        notice.lRoomId = mRoomId;
        notice.iCountDown = (int) (Math.random() * 500);
        EventBusManager.post(notice);
    }

    /**
     * After 3 seconds, posts a random position-change notice for this room with a position from 0
     * to 99; onRankChangedNotice drops position 0.
     */
    @Deprecated
    private void mockRankUp() {
        mRankLayout.postDelayed(() -> {
            NrAnchorPosChangeNotice notice = new NrAnchorPosChangeNotice();
            notice.lRoomId = mRoomId;
            notice.iType = (Math.random() > 0.4 ? 1 : 2);
            notice.iChange = (int) (Math.random() * 10);
            notice.iPos = (int) (Math.random() * 100);
            EventBusManager.post(notice);
        }, 3000);
    }
}
