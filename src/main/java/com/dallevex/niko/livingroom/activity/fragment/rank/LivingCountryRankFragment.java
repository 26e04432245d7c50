/*
 * Shows a weekly country rank list in a one-page ViewPager, either for the current streamer or for
 * the signed-in user, plus a pinned bottom row for that streamer or user. requestRankList asks the
 * presenter for data. bindWeeklyRankList hands the list to the page's RankListFragment and starts
 * the settlement countdown. onRankResult stores the row's own rank on the page view so that
 * bindBottomRank can fill the bottom row. The countdown is driven by the parent's IPageControl
 * timer through onTimeChanged, and back, switch and award-detail actions are passed to that parent
 * only when it implements IPageControl.
 */
package com.dallevex.niko.livingroom.activity.fragment.rank;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.NrDataObj;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.homepage.data.NikoCountryRankModel;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.fragment.RankListFragment;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.presenter.NikoRankPresenter;
import com.dallevex.niko.usersystem.view.IRankView;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.usersystem.widget.ScrollBehavior;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.smarttablayout.v4.FragmentPagerItemAdapter;
import huya.com.libcommon.widget.smarttablayout.v4.FragmentPagerItems;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class LivingCountryRankFragment extends BaseFragment<IRankView, NikoRankPresenter>
        implements IRankView, IRankRefresh, IPageControl.ITimerListener, ViewPager.OnPageChangeListener {

    /**
     * Time units in seconds, which updateTime uses to split a countdown into days, hours, minutes
     * and seconds.
     */
    private static final long TIME_UNIT_DAY = 24 * 60 * 60;

    private static final long TIME_UNIT_HOUR = 60 * 60;

    private static final long TIME_UNIT_MINUTE = 60;

    /**
     * Pixel size of the countdown line, applied as an absolute span so that only the time text
     * differs in size from the label.
     */
    private static final int TIME_TEXT_SIZE = CommonUtil.dp2px(10f);

    @BindView(R.id.tv_title)
    TextView mTitleView;

    @BindView(R.id.tv_weekly)
    TextView mWeeklyTextView;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.lyt_bottom)
    View mBottomLayout;

    @BindView(R.id.img_avatar)
    NikoAvatarView mAvatarView;

    @BindView(R.id.tv_level)
    TextView mTvLevel;

    @BindView(R.id.iv_medal)
    NikoSVGAAnimView mIvMedal;

    @BindView(R.id.tv_anchor)
    TextView mAnchorName;

    @BindView(R.id.tv_content)
    TextView mAnchorContent;

    @BindView(R.id.tv_rank)
    TextView mRankView;

    private ScrollBehavior mScrollBehavior;

    private FragmentPagerItemAdapter mAdapter;

    /**
     * True for the streamer rank and false for the user rank; set in initViewsAndEvents and used
     * to pick request parameters, filter results and fill the bottom row.
     */
    private boolean isStreamRank;

    private int mCurrPage;

    /**
     * Set when the user starts dragging the pager and cleared by the next onPageSelected, so only
     * swipe-driven page changes are tracked.
     */
    private boolean isChangeBySlide;

    /**
     * Label text taken from the layout before any countdown replaces it; it prefixes every
     * countdown text and is shown alone once the time is negative.
     */
    private String mDefaultWeeklyText;

    public LivingCountryRankFragment() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_rank_bottom;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public NikoRankPresenter createPresenter() {
        long anchorId = 0;
        if (getArguments() != null) {
            anchorId = getArguments().getLong("roomId", 0);
        }
        if (anchorId <= 0) {
            anchorId = LivingRoomManager.getInstance().getRoomId();
        }
        return new NikoRankPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read here, after the views are bound, because later updateTime calls overwrite this
        // view's text.
        mDefaultWeeklyText = mWeeklyTextView.getText().toString();
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void initViewsAndEvents() {
        // Missing arguments mean user rank, but arguments that lack the key default to streamer
        // rank.
        isStreamRank = getArguments() != null && getArguments().getBoolean("rankTypeStreamer", true);
        mTitleView.setText(getResources().getString(isStreamRank? R.string.streamer_rank : R.string.user_rank));
        if (isStreamRank) {
            // In streamer mode the switch button is shown only while the subject reports that the
            // current anchor has a rank; events for other uids are ignored and errors are only
            // logged.
            addDisposable(NikoCountryRankModel.getInstance().getHasRankUidSubject()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Pair<Long, Boolean>>() {
                        @Override
                        public void accept(Pair<Long, Boolean> rankInfo) throws Exception {
                            if (rankInfo.first.longValue() == LivingRoomManager.getInstance().getAnchorId()) {
                                if (rankInfo.second) {
                                    findViewById(R.id.iv_switch).setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.iv_switch).setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtils.e(throwable);
                        }
                    }));
        } else {
            findViewById(R.id.iv_switch).setVisibility(View.INVISIBLE);
        }
        mTitleView.setCompoundDrawablesRelative(null, null, null, null);
        ViewCompat.setElevation(mBottomLayout, getResources().getDimensionPixelSize(R.dimen.dp5));
        mScrollBehavior = new ScrollBehavior(mBottomLayout);
        // The bottom row's tag, set in bindBottomRank, tells onRankItemClick whose data card to
        // open.
        mBottomLayout.setOnClickListener(this::onRankItemClick);

        // One page only, the weekly list; its index 0 equals TAB_WEEKLY, which bindRankList uses
        // as the page index.
        mAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(getActivity())
                        .add(getResources().getString(R.string.weekly_rank), RankListFragment.class,
                                buildData(TAB_WEEKLY))
                        .create());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(mAdapter.getCount() - 1);
        mViewPager.addOnPageChangeListener(this);
    }


    /**
     * Arguments given to each RankListFragment page, including the mode so the page matches this
     * fragment.
     */
    private Bundle buildData(int tabType) {
        Bundle data = new Bundle();
        data.putBoolean("isDarkMode", true);
        data.putInt("tabType", tabType);
        data.putBoolean("isStreamerRank", isStreamRank);
        return data;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onFirstUserInvisible() {
        // Re-selects the current page so the bottom row and the scroll behaviour are bound again.
        setCurrPage(mCurrPage);
    }

    public void setCurrPage(int page) {
        mCurrPage = page;
        onPageSelected(mCurrPage);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager may not have a child for this position yet; the bottom row is bound only when
        // it does, and the result passed on is false when the row was hidden.
        if (mViewPager.getChildCount() > position) {
            mScrollBehavior.onScrollerObservableChanged(mViewPager.getChildAt(position), bindBottomRank());
        }

        // Tracks one slide event per drag, then resets the flag so that a call through setCurrPage
        // is not counted.
        if (isChangeBySlide) {
            isChangeBySlide = false;
            // 列表滚动
            NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_RANK_SLIDE, "type",
                    isStreamRank? "to_streamer_week" : "to_fans_week");
        }
    }

    /**
     * 请求用户Rank数据
     */
    @Override
    public void requestRankList(int tabType) {
        // Type 1 asks for the anchor's rank in the anchor's country, type 2 for the signed-in
        // user's rank in the user's region; onRankResult filters on the same type value.
        presenter.queryWeeklyRank(isStreamRank? 1 : 2,
                isStreamRank? LivingRoomManager.getInstance().getAnchorId() : UserMgr.getInstance().getUserUdbId(),
                isStreamRank? LivingRoomManager.getInstance().getAnchorCountryCode() : UserRegionLanguageMgr.getRegionCode());
    }

    @Override
    public void onAwardDetailClick(int dataObjType) {
        if (getParentFragment() instanceof IPageControl) {
            ((IPageControl) getParentFragment()).onAwardDetailClick(dataObjType);
        }
    }

    @Override
    public void bindDailyRankList(int tabType, List<NrDataObj> vNrList, int myRank, int status, long rankTimer) {

    }

    @Override
    public void bindWeeklyRankList(int tabType, List<NrDataObj> vNrList, int myRank, int status, long rankTimer) {
        // The tabType passed in is not used; the list always goes to the weekly page.
        bindRankList(TAB_WEEKLY, vNrList, myRank, status);
        listenCountDown(mWeeklyTextView, rankTimer, mDefaultWeeklyText);
    }

    private void bindRankList(int page, List<NrDataObj> vNrList, int myRank, int status) {
        // Does nothing until the adapter exists, the page index is in range and that page is a
        // RankListFragment.
        if (mAdapter != null && mAdapter.getCount() > page && mAdapter.getPage(page) instanceof RankListFragment) {
            ((RankListFragment) mAdapter.getPage(page)).bindRankList(vNrList, myRank, status);
        }
    }

    /**
     * 监听结算倒计时
     */
    private void listenCountDown(TextView countdownView, long countdownS, String defaultText) {
        // Without an IPageControl parent, no countdown is shown or registered. The tag holds the
        // countdown plus the value registerTimer returns, so each reported time can be subtracted
        // from it. For example, countdown 100 and a returned 5 give tag 105, and a reported 30
        // leaves 75 to display.
        if (getParentFragment() instanceof IPageControl) {
            updateTime(countdownView, countdownS, defaultText);
            countdownView.setTag(countdownS + ((IPageControl) getParentFragment()).registerTimer(this));
        }

    }

    @Override
    public void onTimeChanged(long timeMS) {
        // Ticks are ignored until listenCountDown has set a Long tag.
        if (mWeeklyTextView.getTag() instanceof Long) {
            updateTime(mWeeklyTextView, (Long) mWeeklyTextView.getTag() - timeMS, mDefaultWeeklyText);
        }
    }

    /**
     * 更新时间
     */
    private void updateTime(TextView textView, long timeS, String defaultText) {
        String countdownText;
        // Example: 90061 gives day 1, hour 1, minute 1 and second 1, and the text 1Day 01:01:01;
        // two or more days use the plural suffix with no trailing space.
        if (timeS >= 0) {
            long day = timeS / TIME_UNIT_DAY % 7;
            long hour = timeS % TIME_UNIT_DAY / TIME_UNIT_HOUR;
            long minute = timeS % TIME_UNIT_DAY % TIME_UNIT_HOUR / TIME_UNIT_MINUTE;
            long second = timeS % TIME_UNIT_DAY % TIME_UNIT_HOUR % TIME_UNIT_MINUTE;

            String dayString = "";
            if (day > 1) {
                dayString = day + "Days";
            } else if (day > 0){
                dayString = day + "Day ";
            }
            countdownText = dayString + String.format("%s:%s:%s",
                    hour < 10? "0" + hour : String.valueOf(hour),
                    minute < 10? "0" + minute : String.valueOf(minute),
                    second < 10? "0" + second : String.valueOf(second));

            // The label comes first, on its own line; the span covers only the appended countdown,
            // from the length of label plus newline to the end.
            SpannableStringBuilder summarySpan = new SpannableStringBuilder(defaultText + "\n");
            int defaultLenght = summarySpan.length();
            int timeTextLength = defaultLenght + countdownText.length();
            summarySpan.append(countdownText);
            summarySpan.setSpan(new AbsoluteSizeSpan(TIME_TEXT_SIZE), defaultLenght, timeTextLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(summarySpan);
        } else {
            // Once the remaining time is negative, only the label is shown.
            textView.setText(defaultText);
        }
    }

    @Override
    public void onRankResult(int position, int type, int rank, NrDataObj dataObj) {
        // Type 1 is accepted only in streamer mode, and any other type only in user mode.
        if (isStreamRank == (type == 1)) {
            // The rank and data are stored on the page view, where bindBottomRank reads them back.
            mViewPager.getChildAt(position).setTag(new Pair<>(rank, dataObj));

            // The bottom row is bound again only when the result belongs to the visible page.
            if (mViewPager.getCurrentItem() == position) {
                mScrollBehavior.onScrollerObservableChanged(mViewPager.getChildAt(mViewPager.getCurrentItem()), bindBottomRank());
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isChangeBySlide = true;
        }
    }

    @Override
    public void onRankItemClick(View v) {
        // The tag is either an NrDataObj or a Long uid set by bindBottomRank; any other tag opens
        // nothing.
        if (v.getTag() instanceof NrDataObj) {
            LivingRoomUtil.showUserDataCardDialog(getActivity(), getChildFragmentManager(),
                    ((NrDataObj) v.getTag()).lUserUid, "LiveRoom", true);
        } else if (v.getTag() instanceof Long) {
            LivingRoomUtil.showUserDataCardDialog(getActivity(), getChildFragmentManager(),
                    ((Long) v.getTag()).longValue(), "LiveRoom", true);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        // Back and switch act only when the parent fragment implements IPageControl; otherwise the
        // click does nothing.
        if (getParentFragment() instanceof IPageControl) {
            ((IPageControl) getParentFragment()).prePage();
        }
    }

    @OnClick(R.id.iv_switch)
    public void onSwitchClick() {
        // Moves the parent to its next page; the button is visible only under the conditions set
        // in initViewsAndEvents.
        if (getParentFragment() instanceof IPageControl) {
            ((IPageControl) getParentFragment()).nextPage();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }


    /**
     * Fills the bottom row with avatar, widget, medal, name, level and rank, and returns false
     * only in user mode with no login, in which case the row is hidden.
     */
    private boolean bindBottomRank() {
        String anchorAvatarUrl = null;
        String anchorName = null;
        String widgetUrl = null;
        String medalUrl = null;
        int level = 0;
        if (isStreamRank) {
            RoomBean roomBean = LivingRoomManager.getInstance().getRoomInfo().getPropertiesValue();
            if (roomBean != null) {
                anchorAvatarUrl = roomBean.getAnchorAvatarUrl();
                anchorName = roomBean.getAnchorName();
                // For each privilege type the last matching entry wins, and only the first
                // resource of its list is used.
                if (!FP.empty(roomBean.getvUserActivityPrivilegeList())) {
                    for (UserActivityPrivilege userActivityPrivilege : roomBean.getvUserActivityPrivilegeList()) {
                        if (userActivityPrivilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                            List<PrivilegeResBean> resList = UserActivityPrivilegeUtil.getPrivilegeResList(userActivityPrivilege.sPicUrl);
                            if (!FP.empty(resList)) {
                                widgetUrl = resList.get(0).getUrl();
                            }
                        } else if (userActivityPrivilege.iTypeId == Constant.PrivilegeType.MEDAL.getType()) {
                            List<PrivilegeResBean> resList = UserActivityPrivilegeUtil.getPrivilegeResList(userActivityPrivilege.sPicUrl);
                            if (!FP.empty(resList)) {
                                medalUrl = resList.get(0).getUrl();
                            }
                        }
                    }
                }
            }
            // Level -1 stops the level icon from being set for a streamer.
            level = -1;
            if (roomBean != null) {
                mBottomLayout.setTag(roomBean.getAnchorId());
            }
        } else {
            // 检查是否已经登陆
            if (!UserMgr.getInstance().isLogged()) {
                // With no login there is nothing to show, so the row is hidden and the scroll
                // behaviour receives false.
                mBottomLayout.setVisibility(View.INVISIBLE);
                return false;
            }
            anchorAvatarUrl = UserMgr.getInstance().getUserAvatarUrl();
            if (UserMgr.getInstance().getUserInfo() != null) {
                anchorName = UserMgr.getInstance().getUserInfo().nickName;
            }
            if (UserMgr.getInstance().getUserInfo() != null && !FP.empty(UserMgr.getInstance().getUserInfo().privilegeList)) {
                for (UserActivityPrivilege userActivityPrivilege : UserMgr.getInstance().getUserInfo().privilegeList) {
                    if (userActivityPrivilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                        List<PrivilegeResBean> resList = UserActivityPrivilegeUtil.getPrivilegeResList(userActivityPrivilege.sPicUrl);
                        if (!FP.empty(resList)) {
                            widgetUrl = resList.get(0).getUrl();
                        }
                    } else if (userActivityPrivilege.iTypeId == Constant.PrivilegeType.MEDAL.getType()) {
                        List<PrivilegeResBean> resList = UserActivityPrivilegeUtil.getPrivilegeResList(userActivityPrivilege.sPicUrl);
                        if (!FP.empty(resList)) {
                            medalUrl = resList.get(0).getUrl();
                        }
                    }
                }
            }
            level = NikoUserLevelModel.getInstance().getLevel();
            mBottomLayout.setTag(UserMgr.getInstance().getUserUdbId());
        }

        // Made visible again here because an earlier user-mode call may have hidden it.
        mBottomLayout.setVisibility(View.VISIBLE);
        View rankView = mViewPager.getChildAt(mViewPager.getCurrentItem());
        String appendGiftText = "";
        int rank = -1;
        int giftScore = 0;
        // The current page's tag comes from onRankResult; until it arrives, rank stays -1 and the
        // gift text stays empty.
        if (rankView != null && rankView.getTag() instanceof Pair) {
            Pair<Integer, NrDataObj> rankInfo = (Pair<Integer, NrDataObj>) rankView.getTag();
            rank = rankInfo.first.intValue();
            if (rankInfo.second != null) {
                // Profile values take priority; the rank data fills in only an empty avatar or
                // name.
                if (CommonUtil.isEmpty(anchorAvatarUrl)) {
                    anchorAvatarUrl = rankInfo.second.sAvatarUrl;
                }
                if (CommonUtil.isEmpty(anchorName)) {
                    anchorName = rankInfo.second.sNickname;
                }
                appendGiftText = getResources().getString(isStreamRank? R.string.rank_get_coins : R.string.ran_contribute_diamonds, rankInfo.second.iAmount);
                giftScore = rankInfo.second.iAmount;
            }
        }

        mAvatarView.setAvatarUrl(anchorAvatarUrl);
        mAvatarView.setWidgetUrl(widgetUrl);
        if (level >= 0) {
            NikoUserLevelModel.getInstance().setRankIcon(mTvLevel, CommonUtil.dp2px(16), 10,
                    level);
        }

        ImageUtil.loadPrivilegeMedalSVGA(medalUrl, mIvMedal);
        mAnchorName.setText(anchorName);
        // Ranks above 99 show No.99+ and ranks 1 to 99 show No.N. An unranked entry with a
        // positive score also shows No.99+, and anything else shows the none_rank text. Example:
        // rank 0 with amount 50 gives No.99+, and rank 0 with amount 0 gives the none text.
        mRankView.setText(rank > 99? "No.99+" : (rank > 0? String.format("No.%s", String.valueOf(rank)) : (giftScore > 0? "No.99+" : getResources().getString(R.string.none_rank))));
        mAnchorContent.setText(appendGiftText);
        return true;
    }

}
