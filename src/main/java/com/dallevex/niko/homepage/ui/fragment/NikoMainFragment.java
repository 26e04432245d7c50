/*
 * Hosts the home screen's top tab bar and the paged content under it, with follow, rank and VIP
 * entry buttons beside the tabs. initViewsAndEvents calls initAdapter, which turns the
 * HOME_TAB_CONFIG string of letters N, P, C and E into ordered pages and stores each page's
 * position in the static INDEX_ fields. It then appends a game page that the adapter keeps out of
 * view until showGamePagerTab(true) raises mTabCount. Every part shares mCurrentItem and the
 * INDEX_ fields: tab selection and clicks write them, and event handlers, tracking and the
 * show*Page methods read them.
 */
package com.dallevex.niko.homepage.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.google.android.material.tabs.TabLayout;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.comment.CrashFeedbackManager;
import com.dallevex.niko.comment.NikoHomeActivitiesGuideManager;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.firstpage.event.NikoCloseGameTabEvent;
import com.dallevex.niko.firstpage.event.NikoHomePageLeaveEvent;
import com.dallevex.niko.firstpage.fragment.NikoFirstExploreFragment;
import com.dallevex.niko.firstpage.fragment.NikoFirstGameFragment;
import com.dallevex.niko.firstpage.fragment.NikoFirstHomeFragment2;
import com.dallevex.niko.firstpage.fragment.NikoFirstPartyFragment;
import com.dallevex.niko.homepage.ui.presenter.NikoMainPresenter;
import com.dallevex.niko.homepage.ui.view.NikoMainFollowView;
import com.dallevex.niko.homepage.ui.view.NikoMainView;
import com.dallevex.niko.usersystem.activity.NikoFollowActivity;
import com.dallevex.niko.usersystem.activity.NikoRankActivity;
import com.dallevex.niko.usersystem.event.FollowListPageClickEvent;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.widget.CustomTabIndicatorDrawable;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.StatusBarUtil;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.ScrollableViewPager;
import huya.com.libcommon.widget.smarttablayout.v4.FragmentPagerItem;
import huya.com.libcommon.widget.smarttablayout.v4.FragmentPagerItemAdapter;
import huya.com.libcommon.widget.smarttablayout.v4.FragmentPagerItems;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoMainFragment extends BaseFragment<NikoMainView, NikoMainPresenter> implements NikoMainView {
    private static String TAG = "NikoMainFragment";

    @BindView(R.id.tv_vip_check_in)
    public TextView mTvVipCheckIn;


    @BindView(R.id.iv_follow) public ImageView mIvFollow;
    @BindView(R.id.v_reddot) public TextView mTvRedDot;
    @BindView(R.id.iv_rank) public ImageView mIvRank;
    @BindView(R.id.layout_tab)
    public TabLayout mLayoutTab;

    /**
     * 默认为-1，代表是否没进行赋值。赋值后，会在-1到tab总数范围内
     */
    private static int INDEX_NEARBY = -1;
    /**
     * These indices are static, so every instance of the fragment shares them and they survive
     * recreation. initAdapter or initAdapterDefault rewrites them, but a letter that is missing
     * from the config keeps whatever index it held before.
     */
    private static int INDEX_RECOMMEND = -1;
    private static int INDEX_VOICE_ROOM = -1;
    private static int INDEX_EXPLORE = -1;
    private static int INDEX_GAME=-1;


    /**
     * Pending requests from the show*Page methods, made before the adapter could honour them.
     * getCurrentItemIndex reads them when a new adapter is built, and this class only ever sets
     * them to true.
     */
    private boolean mIsNeedShowNearByPage;
    private boolean mIsNeedShowRecommendPage;
    private boolean mIsNeedShowVoiceRoomPage;
    private boolean mIsNeedShowExplorePage;
    private boolean mIsNeedShowGamePage
            ;
    /**
     * Created in initAdapter or initAdapterDefault, so it is null until initViewsAndEvents has
     * run. Several methods check for that null first.
     */
    private MyAdapter mAdapter;
    @BindView(R.id.viewpager)
    public ScrollableViewPager mViewPager;

    /**
     * Takes the static INDEX_RECOMMEND at construction, which is -1 for the first instance.
     * initAdapter replaces it, and onTabSelected keeps it equal to the selected tab's position.
     */
    private int mCurrentItem = INDEX_RECOMMEND;

    /**
     * 当前页面展示的tab个数
     */
    private int mTabCount=0;
    /**
     * 所有tab的个数
     */
    private int mTabTotalCount=0;

    /**
     * Shown in place of the follow icon when the user follows nobody, and it is also bound to
     * clickFollow.
     */
    public NikoMainFollowView mainFollowView;

    /**
     * Arguments are an empty Bundle, so nothing is passed in. All setup comes from the remote
     * config and the show*Page calls.
     */
    public static NikoMainFragment newInstance() {

        Bundle bundle = new Bundle();
        NikoMainFragment fragment = new NikoMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The monitor reports here and in the other lifecycle callbacks all use the key "Main".
        // This one runs before super.onCreate so the timing also covers the base class's setup.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreate("Main");
        super.onCreate(savedInstanceState);
        NikoHomeActivitiesGuideManager.getInstance().observe(this);
        CrashFeedbackManager.getInstance().observe(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnStart("Main");
    }
    @Override
    public void onResume() {
        super.onResume();
        // presenter is checked because onResume can run before the base class has created it.
        if (presenter != null){
            presenter.updateVIPStatus();
        }
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnResume("Main");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two reports around super.onCreateView bracket the layout inflation, so the gap
        // between them measures it.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateView("Main");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateViewEnd("Main");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnViewCreated("Main");
    }


    /**
     * Adds or hides the trailing game tab without rebuilding the others. The game page is always
     * in the adapter's item list, and MyAdapter.getCount exposes it only while mTabCount equals
     * mTabTotalCount.
     */
    @Override
    public void showGamePagerTab(boolean show) {
        if (show){
            // True only while the game page is hidden. With four config tabs, mTabCount is 4 and
            // mTabTotalCount is 5.
            if(mTabCount < mTabTotalCount){
                mTabCount=mTabTotalCount;
                // setupWithViewPager was called with autoRefresh false, so TabLayout will not make
                // a tab for the new page itself. A first show builds the tab here, with the same
                // title, tag and click listener that initViewsAndEvents gives the others.
                if(mLayoutTab.getTabCount() < mTabTotalCount){
                    TabLayout.Tab _tab=mLayoutTab.newTab();
                    if(null == _tab.getCustomView()){
                        _tab.setCustomView(createTab());
                        TabViewHolder tabViewHolder=(TabViewHolder)_tab.getCustomView().getTag();
                        tabViewHolder.mTvTitle.setOnClickListener(mTabItemClickListener);
                        tabViewHolder.mTvTitle.setTag(INDEX_GAME);
                        tabViewHolder.mTvTitle.setText(mAdapter.getPageTitle(INDEX_GAME));
                    }
                    mLayoutTab.addTab(_tab);
                }else{
                    // The game tab already exists from an earlier show, so its hidden custom view
                    // is made visible again instead of adding a second tab.
                    TabLayout.Tab _tab=mLayoutTab.getTabAt(INDEX_GAME);
                    if(null != _tab && null != _tab.getCustomView()){
                        _tab.getCustomView().setVisibility(View.VISIBLE);
                    }
                }
                // Needed so the ViewPager sees the new getCount and can page to INDEX_GAME.
                mAdapter.notifyDataSetChanged();
            }
        }else{
            // Acts only when the game tab is shown, that is when mTabCount equals mTabTotalCount.
            // Example: with count 5 and total 5, both become 4. With count 4 and total 5 the game
            // tab is already hidden, and nothing happens.
            if(mTabCount > mTabTotalCount - 1){
                mTabTotalCount -= 1;
                mTabCount=mTabTotalCount;
                // Only the tab's custom view is set to GONE. The TabLayout tab itself stays in
                // place at INDEX_GAME.
                TabLayout.Tab _tab=mLayoutTab.getTabAt(INDEX_GAME);
                if(null != _tab && null != _tab.getCustomView()){
                    _tab.getCustomView().setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                // The game page has just left the adapter's count, so the pager moves to the tab
                // before it. That tab is always the last config tab, since the game page is
                // appended after them.
                if(mCurrentItem == INDEX_GAME){
                    mViewPager.setCurrentItem(INDEX_GAME-1);
                }
            }
        }
    }

    @Override
    public NikoMainPresenter createPresenter() {
        return new NikoMainPresenter();
    }

    /**
     * The steps run in order: build the adapter, attach it, attach the tabs, style the tabs, and
     * then add the selection listener. Styling the tabs needs the tabs to exist, and those need
     * the adapter.
     */
    @Override
    protected void initViewsAndEvents() {
        if (getActivity() != null){
            StatusBarUtil.setHeightAndPadding(getActivity(), findViewById(R.id.root_view));
        }

        // The first child of a TabLayout is its tab strip. The custom drawable set as its
        // background draws the selection indicator, using the colour and the three dimension
        // values given here.
        View childAt = mLayoutTab.getChildAt(0);
        childAt.setBackground(new CustomTabIndicatorDrawable(childAt,
                Color.parseColor("#FF5364"),
                getResources().getDimensionPixelSize(R.dimen.dp2),
                getResources().getDimensionPixelSize(R.dimen.dp16),
                getResources().getDimensionPixelSize(R.dimen.dp4)));
        // initAdapter sets mCurrentItem from any pending show*Page request, and it is set on the
        // pager right after.
        initAdapter();
        mViewPager.setCurrentItem(mCurrentItem);
        // Keeps every page the adapter counts alive. The hidden game page is not counted, so it is
        // not kept.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        // autoRefresh false means a later notifyDataSetChanged does not recreate these tabs. That
        // keeps the custom views built below, and it is why showGamePagerTab manages the game tab
        // by hand.
        mLayoutTab.setupWithViewPager(mViewPager, false);
        // Each tab gets an inflated custom view whose title carries its position as a tag.
        // mTabItemClickListener reads that tag back to switch pages.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab _tab=mLayoutTab.getTabAt(i);
            if(null != _tab){
                if(null == _tab.getCustomView()){
                    _tab.setCustomView(createTab());
                    TabViewHolder tabViewHolder=(TabViewHolder)_tab.getCustomView().getTag();
                    tabViewHolder.mTvTitle.setOnClickListener(mTabItemClickListener);
                    tabViewHolder.mTvTitle.setTag(i);
                    tabViewHolder.mTvTitle.setText(mAdapter.getPageTitle(i));
                }
            }

        }

        // Added after setupWithViewPager, so the initial selection made there never reaches this
        // listener. The delayed select below makes up for that.
        mLayoutTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The "from" value describes the tab being left, because mCurrentItem still holds
                // the old position here. Leaving the game tab, or a first selection with no match,
                // adds no "from".
                Map<String, String> params = new HashMap<>();
                if (mCurrentItem == INDEX_NEARBY){
                    params.put("from", "nearby");
                }else if (mCurrentItem == INDEX_RECOMMEND){
                    params.put("from", "home");
                }else if (mCurrentItem == INDEX_VOICE_ROOM){
                    params.put("from", "chatroom");
                }else if (mCurrentItem == INDEX_EXPLORE){
                    params.put("from", "explore");
                }

                // Moving to any tab other than recommend posts NikoHomePageLeaveEvent. The
                // recommend tab only records its tracking event.
                int index = tab.getPosition();
                if (index == INDEX_NEARBY){
                    NikoTrackerManager.getInstance().onEvent(EventEnum.YOME_NEARBY_CATCH);
                    EventBusManager.post(new NikoHomePageLeaveEvent());
                }else if (index == INDEX_RECOMMEND){
                    NikoTrackerManager.getInstance().onEvent(EventEnum.YOME_HOT_CATCH, params);
                } else if (index == INDEX_VOICE_ROOM){
                    NikoTrackerManager.getInstance().onEvent(EventEnum.YOME_CHATROOM_CATCH, params);
                    EventBusManager.post(new NikoHomePageLeaveEvent());
                } else if (index == INDEX_EXPLORE){
                    NikoTrackerManager.getInstance().onEvent(EventEnum.YOME_EXPLORE_CATCH, params);
                    EventBusManager.post(new NikoHomePageLeaveEvent());
                }else if(index == INDEX_GAME){
                    EventBusManager.post(new NikoHomePageLeaveEvent());
                }

                // mCurrentItem is updated only after the tracking above has read the old value.
                mCurrentItem = index;
                TabViewHolder tabViewHolder = (TabViewHolder) tab.getCustomView().getTag();
                zoomOutTab(tabViewHolder);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabViewHolder tabViewHolder = (TabViewHolder) tab.getCustomView().getTag();
                zoomInTab(tabViewHolder);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });

        // Runs 100 ms later, after the listener is attached. Selecting an already selected tab
        // calls onTabReselected, which forwards to onTabSelected, so the current tab gets its
        // enlarged, highlighted style either way.
        mLayoutTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                TabLayout.Tab tab = mLayoutTab.getTabAt(mCurrentItem);
                if (tab != null) {
                    tab.select();
                }
            }
        }, 100);
        mViewPager.setCurrentItem(mCurrentItem);

        mainFollowView = (NikoMainFollowView) findViewById(R.id.mainFollowView);
    }


    /**
     * Handles taps on a tab's title text, which would otherwise consume the touch. It switches the
     * pager itself and records a click event for the matching page.
     */
    private final View.OnClickListener mTabItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer set in initViewsAndEvents or showGamePagerTab, and it is
            // unboxed to the page position.
            int position = (int) v.getTag();
            mViewPager.setCurrentItem(position);
            if (position == INDEX_NEARBY) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_NEARBY_CLICK);
            } else if (position == INDEX_RECOMMEND) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_HOT_CLICK);
            } else if (position == INDEX_VOICE_ROOM) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_CHATROOM_CLICK);
            } else if (position == INDEX_EXPLORE) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_EXPLORE_CLICK);
            }else if (position == INDEX_GAME) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_POPULAR_LIVE_NAVIGATION_GAME);
            }
        }
    };

    /**
     * TabViewHolder stores itself as the inflated view's tag, so callers can recover the holder,
     * and its title view, with getTag().
     */
    @SuppressLint("ResourceType")
    private View createTab() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.niko_tab_item_main, null);
        return new TabViewHolder(v).mItemView;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // 19: 切换到探索页
        if (eventCenter.getEventCode() == 19) {
            // For code 19 the event data must be an Integer, or this cast throws.
            int fromWhat = (int) eventCenter.getData();
            mViewPager.setCurrentItem(INDEX_EXPLORE);
            if (mExploreFragment != null){
                mExploreFragment.setFromWhat(fromWhat);
            }else{
                // The explore fragment is looked up from the adapter once and cached. The
                // instanceof test leaves it null if INDEX_EXPLORE holds some other page or no page
                // has been created yet.
                Fragment page = mAdapter.getPage(INDEX_EXPLORE);
                mExploreFragment = page instanceof NikoFirstExploreFragment ? (NikoFirstExploreFragment) page : null;
                if (mExploreFragment != null){
                    mExploreFragment.setFromWhat(fromWhat);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowListPageClickEvent(FollowListPageClickEvent followListPageClickEvent) {
        // Only type 0 is handled here, and it switches to the explore tab. Other types are
        // ignored.
        if (followListPageClickEvent.mType == 0) {
            mViewPager.setCurrentItem(INDEX_EXPLORE);
        }
    }

    /**
     * 监听关闭游戏频道事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseGameTabEvent(NikoCloseGameTabEvent event){
        showGamePagerTab(false);
    }


    @OnClick(R.id.tv_vip_check_in)
    public void clickVipCheckIn(){
        // The argument 1 and the "from" value "5" are passed through unchanged to the VIP page URL
        // and the tracker.
        WebBrowserActivity.launch(getContext(), NikoEnv.vipCheckIn(1), null, false);
        NikoTrackerManager.getInstance().onEvent(EventEnum.GET_VIP, "from", "5");
    }

    /**
     * Bound to the icon, its red dot and mainFollowView alike, so all three act the same way. A
     * guest is sent to login with "from"=follow_list and request code -1.
     */
    @OnClick({R.id.iv_follow, R.id.v_reddot, R.id.mainFollowView})
    public void clickFollow() {
        if (!UserMgr.getInstance().isLogged()) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "follow_list");
            LoginActivity.launch(this, -1, bundle);
        } else {
            startActivity(new Intent(getContext(), NikoFollowActivity.class));
            // Clearing the follow count happens only for a logged-in user who actually opens the
            // follow list.
            presenter.clearFollowCount();
            NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_MYFOLLOW_CLICK);
        }
    }

    /**
     * Uses the same login gate as clickFollow, but passes "from"=other to the login screen.
     */
    @OnClick(R.id.iv_rank)
    public void clickRank() {
        if (!UserMgr.getInstance().isLogged()) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "other");
            LoginActivity.launch(this, -1, bundle);
        } else {
            NikoRankActivity.launch(getContext());
            NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_COUNTRYRANK_CLICK, "result", "countryrank");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Child pages hear about the visibility change before the adapter check below. The
        // overload does its own null check on the adapter.
        onHiddenChangedChild(hidden);

        if (mAdapter == null)
            return;

        LogUtils.i("onHiddenChanged:" + hidden);
        // When the fragment becomes visible again, a tracking event is sent for the current tab
        // with "from"=other. The nearby page is also asked to refresh.
        if (!hidden) {
            Map<String, String> params = new HashMap<>();
            params.put("from", "other");

            if (mCurrentItem == INDEX_NEARBY) {
                Fragment page = mAdapter.getPage(INDEX_NEARBY);
                if (page instanceof NikoNearbyFragment){
                    ((NikoNearbyFragment) page).callRefresh();
                }
                NikoTrackerManager.getInstance().onEvent(EventEnum.YOME_HOT_CATCH, params);
            }else if (mCurrentItem == INDEX_RECOMMEND){
                NikoTrackerManager.getInstance().onEvent(EventEnum.YOME_EXPLORE_CATCH, params);
            }else if (mCurrentItem == INDEX_VOICE_ROOM){
                NikoTrackerManager.getInstance().onEvent(EventEnum.YOME_CHATROOM_CATCH, params);
            }else if (mCurrentItem == INDEX_EXPLORE){
                NikoTrackerManager.getInstance().onEvent(EventEnum.YOME_NEARBY_CATCH, params);
            }
        }
    }


    /**
     * Forwards to every known page index, including the game page. Indices that are still -1 are
     * passed on too.
     */
    private void onHiddenChangedChild(boolean hidden) {
        onHiddenChangedChild(INDEX_NEARBY, hidden);
        onHiddenChangedChild(INDEX_RECOMMEND, hidden);
        onHiddenChangedChild(INDEX_VOICE_ROOM, hidden);
        onHiddenChangedChild(INDEX_EXPLORE, hidden);
        onHiddenChangedChild(INDEX_GAME, hidden);
    }

    /**
     * getPage returns a page only after the adapter has created it. Pages that were never shown
     * are skipped by the null check.
     */
    private void onHiddenChangedChild(int index, boolean hidden) {
        if (mAdapter == null)
            return;
        Fragment page = mAdapter.getPage(index);
        if (page != null) {
            page.onHiddenChanged(hidden);
        }
    }

    /**
     * Switches now if the adapter exists and the index is within its count. Otherwise it records a
     * request that getCurrentItemIndex honours when the next adapter is built. The other show*Page
     * methods follow the same pattern.
     */
    public void showNearByPage() {
        if (mViewPager != null && mAdapter != null && INDEX_NEARBY >= 0 && INDEX_NEARBY < mAdapter.getCount()) {
            mViewPager.setCurrentItem(INDEX_NEARBY);
        }else {
            mIsNeedShowNearByPage = true;
        }
    }

    public void showRecommendPage() {
        if (mViewPager != null && mAdapter != null && INDEX_RECOMMEND >= 0 && INDEX_RECOMMEND < mAdapter.getCount()) {
            mViewPager.setCurrentItem(INDEX_RECOMMEND);
        }else {
            mIsNeedShowRecommendPage = true;
        }
    }

    public void showExplorePage() {
        if (mViewPager != null && mAdapter != null && INDEX_EXPLORE >= 0 && INDEX_EXPLORE < mAdapter.getCount()) {
            mViewPager.setCurrentItem(INDEX_EXPLORE);
        }else {
            mIsNeedShowExplorePage = true;
        }
    }

    public void showGamePage() {
        // INDEX_GAME is below getCount only while the game tab is shown. Example: INDEX_GAME 4
        // with mTabCount 4 fails the check and only sets the flag.
        if (mViewPager != null && mAdapter != null && INDEX_GAME >= 0 && INDEX_GAME < mAdapter.getCount()) {
            mViewPager.setCurrentItem(INDEX_GAME);
        }else {
            mIsNeedShowGamePage = true;
        }
    }


    public void showVoiceRoomPage() {
        if (mViewPager != null && mAdapter != null && INDEX_VOICE_ROOM >= 0 && INDEX_VOICE_ROOM < mAdapter.getCount()) {
            mViewPager.setCurrentItem(INDEX_VOICE_ROOM);
        }else {
            mIsNeedShowVoiceRoomPage = true;
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Counts above 99 show "99+", counts from 1 to 99 show the number, and zero or negative counts
     * clear and hide the dot. Example: 150 shows "99+" and 7 shows "7".
     */
    private void updateRedDot(int count) {
        if (count > 99) {
            mTvRedDot.setText("99+");
            mTvRedDot.setVisibility(View.VISIBLE);
        } else if (count > 0) {
            mTvRedDot.setText(String.valueOf(count));
            mTvRedDot.setVisibility(View.VISIBLE);
        } else {
            mTvRedDot.setText("");
            mTvRedDot.setVisibility(View.GONE);
        }
    }


    /**
     * Ties a tab's custom view to its title. The view's tag points back to this holder.
     */
    static class TabViewHolder {
        public View mItemView;
        public TextView mTvTitle;
        /**
         * mWidth and mHeight store the tab's natural size the first time it is laid out. Zoom in
         * and zoom out both size the tab from these values, so scaling never compounds.
         */
        public int mWidth;
        public int mHeight;

        public TabViewHolder(View itemView) {
            mItemView = itemView;
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            itemView.setTag(this);
        }
    }


    /**
     * Enlarges and highlights a selected tab. The work is posted to the view's queue so it runs
     * after pending layout, and it stops if the fragment is no longer attached.
     */
    private void zoomOutTab(TabViewHolder tabViewHolder) {
        tabViewHolder.mItemView.post(() -> {
            if (!isAdded()) return;
            // The size is captured once. A zero value means the view has not been measured yet, so
            // the next call tries again.
            if (tabViewHolder.mWidth == 0 || tabViewHolder.mHeight == 0) {
                tabViewHolder.mWidth = tabViewHolder.mItemView.getWidth();
                tabViewHolder.mHeight = tabViewHolder.mItemView.getHeight();
            }
            if (tabViewHolder.mWidth != 0 && tabViewHolder.mHeight != 0) {
                ViewGroup.LayoutParams params = tabViewHolder.mItemView.getLayoutParams();
                // The layout box grows by 1.2, the same factor as the scale animation below, so
                // the scaled view does not overlap its neighbours. Example: 100×40 becomes 120×48.
                params.width = (int) (tabViewHolder.mWidth * 1.2f);
                params.height = (int) (tabViewHolder.mHeight * 1.2f);
                tabViewHolder.mItemView.requestLayout();
            }else {
                // Still unmeasured, so resizing is handed to a global-layout listener for this
                // holder. Colour, typeface and scale are still applied right away.
                tabViewHolder.mItemView.getViewTreeObserver().addOnGlobalLayoutListener(new NikoMainFragmentSelectedTabLayoutListener(this, tabViewHolder));
            }
            tabViewHolder.mTvTitle.setTextColor(ResourceUtils.getColor(R.color.color_ff5364));
            tabViewHolder.mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabViewHolder.mItemView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).start();
        });

    }

    /**
     * Reverses zoomOutTab. It restores the cached natural size, the dark colour, the normal
     * typeface and scale 1 over the same 200 ms.
     */
    private void zoomInTab(TabViewHolder tabViewHolder) {
        tabViewHolder.mItemView.post(() -> {
            if (!isAdded()) return;
            if (tabViewHolder.mWidth == 0 || tabViewHolder.mHeight == 0) {
                tabViewHolder.mWidth = tabViewHolder.mItemView.getWidth();
                tabViewHolder.mHeight = tabViewHolder.mItemView.getHeight();
            }
            if (tabViewHolder.mWidth != 0 && tabViewHolder.mHeight != 0) {
                ViewGroup.LayoutParams params = tabViewHolder.mItemView.getLayoutParams();
                params.width = tabViewHolder.mWidth;
                params.height = tabViewHolder.mHeight;
                tabViewHolder.mItemView.requestLayout();
            }else {
                // Used when the tab is still unmeasured, the same way as in zoomOutTab, but with
                // the unselected-tab listener.
                tabViewHolder.mItemView.getViewTreeObserver().addOnGlobalLayoutListener(new NikoMainFragmentUnselectedTabLayoutListener(this, tabViewHolder));
            }
            tabViewHolder.mTvTitle.setTextColor(ResourceUtils.getColor(R.color.color_1e1e1e));
            tabViewHolder.mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabViewHolder.mItemView.animate().scaleX(1.f).scaleY(1.f).setDuration(200).start();
        });

    }

    @Override
    public void updateTabLayoutMarinEnd(int end) {
        // The cast requires the tab bar's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLayoutTab.getLayoutParams();
        layoutParams.setMarginEnd(end);
        mLayoutTab.setLayoutParams(layoutParams);
    }

    @Override
    public void updateBtnRankMarinEnd(int end) {
        // A negative value hides the rank button. Zero or more shows it with that end margin.
        if(end < 0){
            mIvRank.setVisibility(View.GONE);
        }else{
            mIvRank.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvRank.getLayoutParams();
            layoutParams.setMarginEnd(end);
            mIvRank.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void updateBtnFollow(boolean isHasFollowing,int zombieCount) {
        // With followings, the icon and its red-dot count are shown. Without any, mainFollowView
        // takes their place, is updated with false and has action() called.
        if (isHasFollowing) {
            updateRedDot(zombieCount);
            mIvFollow.setVisibility(View.VISIBLE);
            mainFollowView.setVisibility(View.GONE);
        }else{
            mTvRedDot.setVisibility(View.GONE);
            mIvFollow.setVisibility(View.GONE);
            mainFollowView.setVisibility(View.VISIBLE);
            mainFollowView.update(false);
            mainFollowView.action();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_main;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void showVipCheckIn(boolean show) {

    }

    /**
     * The item list always includes the game page last. Only getCount decides whether that page is
     * reachable.
     */
    private class MyAdapter extends FragmentPagerItemAdapter {

        MyAdapter(FragmentManager fm, FragmentPagerItems pages) {
            super(fm, pages);
        }

        @Override
        public int getCount() {
            // Returns mTabCount rather than the item count, which is what hides the trailing game
            // page. Example: five items with mTabCount 4 give four pages.
            return mTabCount;
        }


    }


    /**
     * Cached by onEventComing on first use, so later code-19 events skip the adapter lookup.
     */
    private NikoFirstExploreFragment mExploreFragment;

    /**
     * Builds the pages from the remote tag string and falls back to initAdapterDefault when the
     * string is unusable. The number passed to initAdapterDefault is only logged.
     */
    public void initAdapter(){
        String str = getDynamicTabTags();
        KLog.info(TAG, "dynamicTabTags:" + str);
        if (TextUtils.isEmpty(str)){
            //未获得tab合法配置，走默认配置
            initAdapterDefault(1);
            return;
        }
        // The letter P, the recommend page, must be present in the config. A config without it
        // uses the default layout.
        if (!str.contains("P")){
            //配置的tab没包含必备tab
            initAdapterDefault(2);
            return;
        }
        // Keeps only the letters N, P, C and E, once each, in their first-seen order. Example:
        // "xPEPN" becomes "PEN".
        StringBuilder stringBuilder = new StringBuilder();
        int len = str.length();
        for (int i = 0; i < len; i++){
            String key = str.substring(i, i+1);
            if ("NPCE".contains(key)) {
                //用简称的引用判断，唯一性和合法性
                if (stringBuilder.indexOf(key) < 0) {
                    stringBuilder.append(str.substring(i, i + 1));
                }
            }
        }

        if (stringBuilder.indexOf("P") > 4){
            //P不在第五个之前，不合法
            initAdapterDefault(3);
            return;
        }

        // Adds at most four pages, one for each allowed letter, and stops once the filtered string
        // runs out.
        FragmentPagerItems.Creator itemCreator = FragmentPagerItems.with(getContext());
        for (int i = 0; i < 4; i++) {
            //五个以内的tab
            if (!addCreator(itemCreator, stringBuilder, i)){
                break;
            }
        }
        // The page count so far doubles as the game page's index and as the visible count.
        // Example: "PEN" gives INDEX_GAME 3, mTabCount 3 and mTabTotalCount 4.
        INDEX_GAME=itemCreator.create().size();
        mTabCount=INDEX_GAME;
        mTabTotalCount=mTabCount+1;
        // The game page is appended after the count is taken, so it sits past getCount until
        // showGamePagerTab(true).
        itemCreator.add(FragmentPagerItem.of(ResourceUtils.getString(R.string.niko_game), getFragmentClassGame(),new Bundle()));
        // Any pending show*Page request wins over the default, which is the recommend tab.
        mCurrentItem = getCurrentItemIndex(INDEX_RECOMMEND);
        mAdapter = new MyAdapter(getChildFragmentManager(), itemCreator.create());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentItem);
    }


    /**
     * Adds the page for the letter at position i. It returns false to stop the loop when that
     * letter is the last one. If position 0 has no page, it switches to the default layout and
     * returns false.
     */
    private boolean addCreator(FragmentPagerItems.Creator itemCreator, StringBuilder stringBuilder, final int i){
        FragmentPagerItem item = getFragmentByTag(stringBuilder.substring(i, i + 1), i);

        if (item != null){
            itemCreator.add(item);

            if (stringBuilder.length() == i+1){
                //字符串没有更多tab
                return false;
            }

        }else{
            if (i == 0){
                //下发的第一个不是合法的tag,走默认配置
                initAdapterDefault(4);
                return false;
            }
        }
        return true;
    }

    /**
     * Records the letter's position in the matching static index as a side effect. An unknown
     * letter returns null and leaves every index unchanged.
     */
    private FragmentPagerItem getFragmentByTag(String tag, int index){
        FragmentPagerItem ret = null;

        if (tag.equals("N")){
            INDEX_NEARBY = index;
            ret = FragmentPagerItem.of(ResourceUtils.getString(R.string.nearby), getFragmentClassNearby());
        }else if (tag.equals("P")){
            INDEX_RECOMMEND = index;
            ret = FragmentPagerItem.of(ResourceUtils.getString(R.string.popular), getFragmentClassHome());
        }else if (tag.equals("C")){
            INDEX_VOICE_ROOM = index;
            ret = FragmentPagerItem.of(ResourceUtils.getString(R.string.make_friends), getFragmentClassParty());
        }else if (tag.equals("E")){
            INDEX_EXPLORE = index;
            ret = FragmentPagerItem.of(ResourceUtils.getString(R.string.explore), getFragmentClassExplore(),new Bundle());
        }
        return ret;
    }


    /**
     * Fixed order: nearby, recommend, voice room, explore, and then the hidden game page at index
     * 4. mTabCount is 4, so the game tab stays hidden until showGamePagerTab(true).
     */
    private void initAdapterDefault(int reason){
        KLog.error(TAG, "initAdapterDefault;  index:" + reason);
        INDEX_NEARBY = 0;
        INDEX_RECOMMEND = 1;
        INDEX_VOICE_ROOM = 2;
        INDEX_EXPLORE = 3;
        INDEX_GAME=4;
        mTabCount=4;
        mTabTotalCount=5;
        // The indices are assigned first, because getCurrentItemIndex reads them.
        mCurrentItem = getCurrentItemIndex(INDEX_RECOMMEND);
        mViewPager.setAdapter(
                mAdapter = new MyAdapter(getChildFragmentManager(), FragmentPagerItems.with(getContext())
                        .add(R.string.nearby, getFragmentClassNearby())
                        .add(R.string.popular, getFragmentClassHome())
                        .add(R.string.make_friends, getFragmentClassParty())
                        .add(R.string.explore, getFragmentClassExplore(),new Bundle())
                        .add(R.string.niko_game, getFragmentClassGame())
                        .create()));
    }

    /**
     * 获取配置的tab
     * @return
     */
    private String getDynamicTabTags(){
        // Returns "" when the config service or its config is missing, and initAdapter then uses
        // the default layout.
        String str = "";
        IDynamicConfigModule dynamicConfig = ServiceCenter.getService(IDynamicConfigModule.class);
        if (dynamicConfig != null && dynamicConfig.getConfig() != null) {
            str = dynamicConfig.getConfig().get("HOME_TAB_CONFIG", "");
        }
        return str;
    }

    private Class<? extends Fragment> getFragmentClassNearby() {
        return NikoNearbyFragment.class;
    }

    private Class<? extends Fragment> getFragmentClassHome() {
        return NikoFirstHomeFragment2.class;
    }


    private Class<? extends Fragment> getFragmentClassParty() {
        return NikoFirstPartyFragment.class;
    }

    private Class<? extends Fragment> getFragmentClassExplore() {
        return NikoFirstExploreFragment.class;
    }
    
    private Class<? extends Fragment> getFragmentClassGame(){
        return NikoFirstGameFragment.class;
    }

    /**
     * Pending requests are checked in a fixed order: recommend, explore, nearby, voice room, then
     * game. The first one set wins, so a pending recommend request overrides a later explore
     * request.
     */
    private int getCurrentItemIndex(int defIndex) {
        if (mIsNeedShowRecommendPage) {
            return INDEX_RECOMMEND;
        }
        if (mIsNeedShowExplorePage) {
            return INDEX_EXPLORE;
        }
        if (mIsNeedShowNearByPage) {
            return INDEX_NEARBY;
        }
        if (mIsNeedShowVoiceRoomPage) {
            return INDEX_VOICE_ROOM;
        }
        // The game request is honoured only while the game page is within the visible count. Right
        // after initAdapter it is not, so the default is returned.
        if(mIsNeedShowGamePage && mTabCount > INDEX_GAME){
        	return INDEX_GAME;
        }
        return defIndex;
    }
}
