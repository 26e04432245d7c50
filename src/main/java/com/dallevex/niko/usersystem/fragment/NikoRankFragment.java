/*
 * Shows a country ranking screen with two pages and a bottom bar that carries the logged-in user's
 * own rank. The first page is a native weekly list and the second is a web page of history. A
 * switch picks streamer rank (type 1) or user rank (type 2). Changing it refreshes the list pages
 * and reloads the web page with the new type. The presenter reports results through the IRankView
 * callbacks, which fill mRankMap (keyed by type and page) and the deadline fields. A one-second
 * timer advances mCurrTime and redraws the weekly countdown from those deadlines.
 * initViewsAndEvents must run before those callbacks, because they use mAdapter, mViewPager and
 * mScrollBehavior.
 */
package com.dallevex.niko.usersystem.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.Show.NrDataObj;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.webview.WebBrowserFragment;
import com.dallevex.niko.livingroom.activity.fragment.rank.IRankRefresh;
import com.dallevex.niko.livingroom.widget.SwitchLayout;
import com.dallevex.niko.livingroom.widget.dialog.ActionSheetFragment;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;
import com.dallevex.niko.usersystem.presenter.NikoRankPresenter;
import com.dallevex.niko.usersystem.view.IRankView;
import com.dallevex.niko.usersystem.widget.ScrollBehavior;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.smarttablayout.SmartTabLayout;
import huya.com.libcommon.widget.smarttablayout.v4.FragmentPagerItemAdapter;
import huya.com.libcommon.widget.smarttablayout.v4.FragmentPagerItems;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NikoRankFragment extends BaseFragment<IRankView, NikoRankPresenter>
        implements IRankView, IRankRefresh, SwitchLayout.OnCheckedChangedListener, ViewPager.OnPageChangeListener {
    /**
     * Intent extra read from the host activity's intent, not from the fragment arguments. A value
     * of 2 opens the user ranking; any other value keeps the default of 1.
     */
    public static final String BUNDLE_KEY_TAB = "bd_key_tab";

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.state_container)
    View mStateContainer;
    @BindView(R.id.lyt_bottom)
    View mBottomLayout;
    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.img_avatar)
    ImageView mAvatarView;
    @BindView(R.id.tv_anchor)
    TextView mAnchorName;
    @BindView(R.id.tv_content)
    TextView mAnchorContent;
    @BindView(R.id.tv_rank)
    TextView mRankView;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.lyt_switch)
    SwitchLayout mSwitchLayout;

    /**
     * Durations in seconds, matching the one-second ticks of bindTimer and the offsets passed to
     * the bind callbacks.
     */
    private static final long TIME_UNIT_DAY = 24 * 60 * 60;
    private static final long TIME_UNIT_HOUR = 60 * 60;
    private static final long TIME_UNIT_MINUTE = 60;

    private DialogFragment mAwardDialogFragment;
    private Disposable mCountDownDisposable;

    private ScrollBehavior mScrollBehavior;
    /**
     * 1 means streamer rank and 2 means user rank. Every request, tracker label and URL built here
     * picks its variant from this value.
     */
    private int mCurrRankType = 1;
    /**
     * Own-rank results from onRankResult, stored under keyOfRank so each type and page keeps its
     * own entry.
     */
    private SparseArray<Pair<Integer, NrDataObj>> mRankMap = new SparseArray<>();
    /**
     * Timer label inside the first tab. It stays null until the posted tab setup runs, which is
     * why every use checks it.
     */
    private TextView mWeeklyTimerText;
    private FragmentPagerItemAdapter mAdapter;
    /**
     * Deadlines on the same seconds scale as mCurrTime: S fields for type 1 and U fields for type
     * 2. They stay 0 until the presenter reports an offset.
     */
    private long mUDailyTime;
    private long mSDailyTime;
    private long mUWeeklyTime;
    private long mSWeeklyTime;
    /**
     * Seconds since the countdown subscription began, taken from the interval's tick count rather
     * than from the wall clock.
     */
    private long mCurrTime;
    /**
     * Set when the user starts dragging the pager, so onPageSelected can tell a swipe from a tab
     * tap or a change made in code.
     */
    private boolean isChangeBySlide;

    public NikoRankFragment() {

    }

    public static NikoRankFragment newInstance() {
        Bundle args = new Bundle();
        NikoRankFragment fragment = new NikoRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public NikoRankPresenter createPresenter() {
        return new NikoRankPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        mTitleView.setText(getResources().getString(R.string.nation_top_rank));
        mSwitchLayout.setOnCheckedChangedListener(this);

        ViewCompat.setElevation(mBottomLayout, getResources().getDimensionPixelSize(R.dimen.dp5));
        mScrollBehavior = new ScrollBehavior(mBottomLayout);
        mBottomLayout.setOnClickListener(this::onRankItemClick);
        // The weekly page is a RankListFragment with tab type 0. The history page is a web page
        // whose URL comes from the top-rank template. Both are held by the child fragment manager.
        mAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), FragmentPagerItems.with(getActivity())
                .add(getResources().getString(R.string.weekly_rank), RankListFragment.class, buildData(0))
                .add(getResources().getString(R.string.history_rank), WebBrowserFragment.class, webData(NikoEnv.topRankUrl()))
                .create());
        mViewPager.setAdapter(mAdapter);
        // With two pages the limit is 1, so the page that is not shown is kept rather than
        // destroyed.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount() - 1);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setCustomTabView(R.layout.layout_rank_tab_item, R.id.tab_title);
        mTabLayout.setViewPager(mViewPager);

        mCurrRankType = getActivity().getIntent().getIntExtra(BUNDLE_KEY_TAB, 1);
        // Moves the switch to its second item so the control matches an intent that asked for the
        // user ranking.
        if (mCurrRankType == 2) {
            mSwitchLayout.setCurrItem(1);
        }
        // Posted so it runs after the tab layout has created its tab views, which getTabAt needs.
        // It hides the history tab's timer and calls onPageSelected by hand, so the timer,
        // tracking and bottom bar are set for the first page.
        mTabLayout.post(() -> {
            mViewPager.setCurrentItem(0);
            mWeeklyTimerText = mTabLayout.getTabAt(0).findViewById(R.id.tab_timer);
            mTabLayout.getTabAt(1).findViewById(R.id.tab_timer).setVisibility(View.GONE);
            onPageSelected(mViewPager.getCurrentItem());
        });

        // Fills the bottom bar from the account before any own-rank result arrives; bindBottomRank
        // overwrites it later.
        if (UserMgr.getInstance().isLogged()) {
            ImageLoadManager.getInstance().with(getActivity())
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .url(UserMgr.getInstance().getUserAvatarUrl())
                    .asCircle()
                    .into(mAvatarView);

            if (UserMgr.getInstance().getUserInfo() != null) {
                mAnchorName.setText(UserMgr.getInstance().getUserInfo().nickName);
            }
        }
        // Starts the countdown once the views exist; onDestroyView stops it.
        bindTimer();
    }

    private Bundle buildData(int tabType) {
        Bundle data = new Bundle();
        data.putInt("tabType", tabType);
        // isStreamerRank reflects mCurrRankType at the moment the bundle is built.
        data.putBoolean("isStreamerRank", mCurrRankType == 1);
        return data;
    }

    private Bundle webData(String url) {
        Bundle data = new Bundle();
        // The template takes four arguments in order: page kind, rank kind, period and region.
        // This first URL always asks for the history, streamer and daily variant.
        data.putString("url",
                String.format(url, "history", "anchor", "daily", UserRegionLanguageMgr.getRegionCode()));
        data.putFloat("alpha", 0);
        return data;
    }

    @Override
    public void onCheckedChanged(View v, int oldPosition, int position) {
        // Example: moving the switch from 0 to 1 sets type 2 and returns to the weekly page. It
        // then refreshes both pages (only RankListFragment pages act), points the web page at the
        // user ranking and tracks to_fans. Choosing the item that is already selected does
        // nothing.
        if (position != oldPosition) {
            mCurrRankType = position == 0 ? 1 : 2;
            mViewPager.setCurrentItem(0);
            refreshPage(0);
            refreshPage(1);
            if (mAdapter.getCount() > 1 && mAdapter.getPage(1) instanceof WebBrowserFragment) {
                ((WebBrowserFragment) mAdapter.getPage(1)).reLocateUrl(String.format(NikoEnv.topRankUrl(), "history",
                        mCurrRankType == 1 ? "anchor" : "user", "daily", UserRegionLanguageMgr.getRegionCode()));
            }
            NikoTrackerManager.getInstance().onEvent(EventEnum.COUNTRY_RANK_PAGE_CHANGE, "type", mCurrRankType == 1 ? "to_streamer" : "to_fans");
        }
    }

    /**
     * Pages that are not RankListFragment, such as the web page, are skipped. The type is set
     * before onRefresh so the reload asks for the new ranking.
     */
    private void refreshPage(int position) {
        if (mAdapter.getCount() > position && mAdapter.getPage(position) instanceof RankListFragment) {
            RankListFragment fragment = ((RankListFragment) mAdapter.getPage(position));
            fragment.setStreamerRank(mCurrRankType == 1);
            fragment.onRefresh();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            // Shows the countdown at once from the current type's deadline, instead of waiting for
            // the next tick.
            if (mWeeklyTimerText != null) {
                mWeeklyTimerText.setVisibility(View.VISIBLE);
                updateTime(mWeeklyTimerText, (mCurrRankType == 1 ? mSWeeklyTime : mUWeeklyTime) - mCurrTime);
            }
            NikoTrackerManager.getInstance().onEvent(EventEnum.COUNTRY_RANK_DISPLAY,
                    "type", mCurrRankType == 1 ? "streamer_week" : "fans_week");
        } else {
            if (mWeeklyTimerText != null) {
                mWeeklyTimerText.setVisibility(View.GONE);
            }
            NikoTrackerManager.getInstance().onEvent(EventEnum.COUNTRY_RANK_DISPLAY,
                    "type", mCurrRankType == 1 ? "streamer_history" : "fans_history");
        }

        // Hands the scroll behaviour the page now shown, together with bindBottomRank's result,
        // which is true only when logged in. The check avoids asking for a child the pager has not
        // created yet.
        if (mViewPager.getChildCount() > position)  {
            mScrollBehavior.onScrollerObservableChanged(mViewPager.getChildAt(position), bindBottomRank());
        }

        // The flag is cleared first so a later change that is not a drag is not counted as a
        // swipe. Swipes onto the history page return early, so only swipes back to the weekly page
        // send the slide event.
        if (isChangeBySlide) {
            isChangeBySlide = false;
            if (position == 1) {
                return;
            }
            NikoTrackerManager.getInstance().onEvent(EventEnum.COUNTRY_RANK_SLIDE, "type",
                    position == 0 ? (mCurrRankType == 1 ? "to_streamer_week" : "to_fans_week") :
                            (mCurrRankType == 1 ? "to_streamer_history" : "to_fans_history"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only dragging sets the flag; the settling and idle states leave it for onPageSelected to
        // consume.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isChangeBySlide = true;
        }
    }

    @Override
    public void requestRankList(int index) {
        // Asks for the weekly ranking of the current type for this user and region. Results come
        // back through bindWeeklyRankList and onRankResult.
        presenter.queryWeeklyRank(mCurrRankType, UserMgr.getInstance().getUserUdbId(), UserRegionLanguageMgr.getRegionCode());
    }

    @Override
    public void onAwardDetailClick(int index) {
        // Rapid repeat taps, and taps made while the network is unavailable, are ignored.
        if (RxClickUtils.isFastClick() || !NetworkManager.isNetworkAvailable(NiMoApplication.getContext())) {
            return;
        }

        // Index 0 picks the weekly reward page; any other index picks the daily one.
        String url = String.format(NikoEnv.topRankUrl(), "rewardsingle",
                mCurrRankType == 1 ? "anchor" : "user",
                index == 0 ? "weekly" : "daily", UserRegionLanguageMgr.getRegionCode());
        // Kept so onBackPress can close the dialog.
        mAwardDialogFragment = ActionSheetFragment
                .create()
                .setBackgroudDim(0)
                .setTouchOutSide(true)
                .setViewHeight(CommonUtil.dp2px(344))
                .setCustomFragment(WebBrowserFragment
                        .newInstance(url)
                        .setBackground(0xf2190a1e))
                .show(getFragmentManager());
    }

    @Override
    public boolean onBackPress() {
        // Back closes an open award dialog and is consumed; otherwise the base class handles it.
        if(mAwardDialogFragment != null && mAwardDialogFragment.isAdded()) {
            mAwardDialogFragment.dismiss();
            return true;
        }
        return super.onBackPress();
    }

    @Override
    public void bindDailyRankList(int rankType, List<NrDataObj> mDataList, int lTotalPage, int lTotalCount, long timeOffset) {
        if (rankType == 1) {
            // Only the remainder within one day is kept. For example, an offset of 90000 seconds
            // at mCurrTime 0 stores 3600.
            mSDailyTime = mCurrTime + timeOffset % TIME_UNIT_DAY;
        } else {
            mUDailyTime = mCurrTime + timeOffset % TIME_UNIT_DAY;
        }
    }

    @Override
    public void bindWeeklyRankList(int rankType, List<NrDataObj> mDataList, int lTotalPage, int lTotalCount, long timeOffset) {
        // The list always goes to page 0, the weekly page.
        bindRankList(0, mDataList, lTotalPage, lTotalCount);
        if (rankType == 1) {
            // The deadline is now plus the offset, so the countdown shows the offset minus the
            // seconds elapsed since it arrived. Example: an offset of 3600 at mCurrTime 100 stores
            // 3700, and at tick 160 the label reads 00:59:00.
            mSWeeklyTime = mCurrTime + timeOffset;
        } else {
            mUWeeklyTime = mCurrTime + timeOffset;
        }
    }

    private void bindRankList(int index, List<NrDataObj> mDataList, int lTotalPage, int lTotalCount) {
        // Drops results that arrive before the adapter exists, or that target a page that is not a
        // list.
        if (mAdapter != null && mAdapter.getCount() > index && mAdapter.getPage(index) instanceof RankListFragment) {
            ((RankListFragment)mAdapter.getPage(index)).bindRankList(mDataList, lTotalPage, lTotalCount);
        }
    }

    @Override
    public void onRankResult(int viewIndex, int rankType, int iRank, NrDataObj mMyRankObj) {
        // Stored even when it is not on screen, so later type or page changes show the right own
        // rank. The bar is redrawn only when the result matches the current type and page.
        mRankMap.put(keyOfRank(rankType, viewIndex), new Pair<>(iRank, mMyRankObj));
        if (mCurrRankType == rankType && viewIndex == mViewPager.getCurrentItem()) {
            mScrollBehavior.onScrollerObservableChanged(mViewPager.getChildAt(viewIndex), bindBottomRank());
        }
    }

    @Override
    public void onRankItemClick(View view) {
        // An NrDataObj tag opens that user's homepage, and a Long tag opens the homepage of that
        // id. Tags of any other type do nothing.
        if (view.getTag() instanceof NrDataObj) {
            NikoPersonalHomepageActivity.launch(getActivity(), ((NrDataObj) view.getTag()).lUserUid, "");
        } else if (view.getTag() instanceof Long) {
            NikoPersonalHomepageActivity.launch(getActivity(), (long) view.getTag(), "");
        }
    }

    private boolean bindBottomRank() {
        // Logged out gives an invisible bar and false; logged in gives a visible bar and true.
        if (UserMgr.getInstance().isLogged()) {
            int iRank = -1;
            int iAmount = 0;
            String sAvatarUrl = UserMgr.getInstance().getUserAvatarUrl();
            String sNickname = null;
            if (UserMgr.getInstance().getUserInfo() != null) {
                sNickname = UserMgr.getInstance().getUserInfo().nickName;
            }
            String sPresentText = "";

            mBottomLayout.setTag(UserMgr.getInstance().getUserUdbId());
            mBottomLayout.setVisibility(View.VISIBLE);
            // Looks up the own rank for the current type and page, using page 0 before the pager
            // exists.
            Pair<Integer, NrDataObj> pair = mRankMap.get(keyOfRank(mCurrRankType, mViewPager != null ? mViewPager.getCurrentItem() : 0));
            if (pair != null) {
                iRank = pair.first;
                if (pair.second != null) {
                    // The account's avatar and nickname win; the rank entry only fills them in
                    // when they are empty.
                    if (CommonUtil.isEmpty(sAvatarUrl)) {
                        sAvatarUrl = pair.second.sAvatarUrl;
                    }
                    if (CommonUtil.isEmpty(sNickname)) {
                        sNickname = pair.second.sNickname;
                    }
                    sPresentText = getResources().getString(mCurrRankType == 1 ? R.string.rank_get_coins : R.string.ran_contribute_diamonds, pair.second.iAmount);
                    iAmount = pair.second.iAmount;
                }
            }
            ImageLoadManager.getInstance().with(getActivity())
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .url(sAvatarUrl)
                    .asCircle()
                    .into(mAvatarView);
            mAnchorName.setText(sNickname);
            // Examples: rank 5 shows No.5 and rank 150 shows No.99+. Rank 0 or -1 with a positive
            // amount shows No.99+. Rank -1 with no entry (amount 0) shows the none_rank text.
            mRankView.setText(iRank <= 99 ? (iRank > 0 ? String.format("No.%s", String.valueOf(iRank)) :
                    (iAmount > 0 ? "No.99+" : (getResources().getString(R.string.none_rank)))) : "No.99+");
            mAnchorContent.setText(sPresentText);
            return true;
        } else {
            mBottomLayout.setVisibility(View.INVISIBLE);
            return false;
        }
    }

    private void bindTimer() {
        // The guard keeps a second call from starting another timer while one is still running.
        if (mCountDownDisposable == null || mCountDownDisposable.isDisposed()) {
            // Emits 0, 1, 2 and so on, one per second, starting at once on an io thread. It then
            // moves to the main thread so the label can be updated.
            addDisposable(mCountDownDisposable = Observable.intervalRange(0, Integer.MAX_VALUE, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        mCurrTime = aLong;
                        updateTime(mWeeklyTimerText, (mCurrRankType == 1 ? mSWeeklyTime : mUWeeklyTime) - mCurrTime);
                    }, throwable -> KLog.error(throwable.getMessage())));
        }
    }

    private void updateTime(TextView timeView, final long log) {
        // Nothing is written when the label is missing or hidden, or when the remainder is
        // negative, so the label keeps its last text.
        if (timeView != null && timeView.getVisibility() == View.VISIBLE && log >= 0) {
            // Example: 97265 seconds is 1 day, 3 h, 1 min and 5 s, which gives "1Day 03:01:05".
            // The day count is taken modulo 7.
            long day = log / TIME_UNIT_DAY % 7;
            long hour = log % TIME_UNIT_DAY / TIME_UNIT_HOUR;
            long minute = log % TIME_UNIT_DAY % TIME_UNIT_HOUR / TIME_UNIT_MINUTE;
            long second = log % TIME_UNIT_DAY % TIME_UNIT_HOUR % TIME_UNIT_MINUTE;

            StringBuilder builder = new StringBuilder();
            String dayPrompt = day > 1 ? day + "Days" : (day > 0 ? day + "Day " : "");
            // Each part is zero-padded to two digits.
            String timePrompt = String.format("%s:%s:%s",
                    hour >= 10 ? String.valueOf(hour) : "0" + hour,
                    minute >= 10 ? String.valueOf(minute) : "0" + minute,
                    second >= 10 ? String.valueOf(second) : "0" + second);
            builder.append(dayPrompt).append(timePrompt);

            timeView.setText(builder.toString());
        }
    }

    @OnClick(R.id.back_button)
    public void onBackClick() {
        // getActivity is null once the fragment is detached, so the click is ignored then.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(int netWorkState) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected View getLoadingTargetView() {
        return mStateContainer;
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops ticks once the views are gone. Nulling the field lets bindTimer
        // start a fresh timer if the view is created again.
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
            mCountDownDisposable = null;
        }
        super.onDestroyView();
    }

    // Map key built from the rank type and the page index
    private int keyOfRank(int rankType, int viewIndex) {
        // The rank type fills the upper bits and the page index the lowest bit; for example type 1
        // page 0 gives 2, type 1 page 1 gives 3, and type 2 page 0 gives 4.
        return (rankType << 1) + viewIndex;
    }
}
