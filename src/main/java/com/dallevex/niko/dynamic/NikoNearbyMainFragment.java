/*
 * Hosts a four-page home screen (follow, dynamic home, nearby people, discovery) in a swipeable
 * pager under a tab bar with custom tab views. Tab selection updates mCurrentItem, and that value
 * then drives the filter button, the post button, red dots, analytics events and a shared
 * visibility flag on NikoHomeTabUtil. Red-dot state arrives from NikoUpdatePresenter's subject,
 * and clearing a dot is announced on the static sReddotReadSubject. A 120-second guide-tip timer
 * starts when the fragment is resumed or shown, and stops when it is paused or hidden. The show*
 * methods may be called before the view exists; they only record the wanted index, which
 * onViewCreated then opens.
 */
package com.dallevex.niko.dynamic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.comment.CrashFeedbackManager;
import com.dallevex.niko.comment.NikoHomeActivitiesGuideManager;
import com.dallevex.niko.common.update.presenter.NikoUpdatePresenter;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.dynamic.activity.NikoPostDynamicActivity;
import com.dallevex.niko.dynamic.event.NikoScrollEvent;
import com.dallevex.niko.dynamic.fragment.NikoDynamicFollowFragment;
import com.dallevex.niko.dynamic.fragment.NikoDynamicHomeFragment;
import com.dallevex.niko.dynamic.manager.NikoPostDynamicManager;
import com.dallevex.niko.homepage.data.event.NikoSceneGuideTipsEvent;
import com.dallevex.niko.homepage.ui.fragment.NikoNearPersonFragment;
import com.dallevex.niko.homepage.util.NikoHomeTabUtil;
import com.dallevex.niko.homepage.util.StatisticFunctionGuideTipsHelper;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.widget.CustomTabIndicatorDrawable;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.permission.PermissionUtils;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.StatusBarUtil;
import huya.com.libcommon.view.base.IBaseFragmentView;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.ScrollableViewPager;
import huya.com.libcommon.widget.smarttablayout.v4.FragmentPagerItemAdapter;
import huya.com.libcommon.widget.smarttablayout.v4.FragmentPagerItems;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

/**
 * 附近人和发现页合并
 */
public class NikoNearbyMainFragment extends BaseFragment {

    /**
     * These indexes must match the order in which pages are added to the adapter in onViewCreated,
     * because every getPage cast relies on it.
     */
    private static final int INDEX_FOLLOW = 0;
    private static final int INDEX_DYNAMIC_HOME = 1;
    private static final int INDEX_NEARBY = 2;
    private static final int INDEX_DISCOVERY = 3;

    /**
     * Request code for the login screen opened by onClickPost; onActivityResult checks it to
     * resume posting after the user logs in.
     */
    private static final int REQUEST_CODE_POST_LOGIN = 100;

    private FragmentPagerItemAdapter mAdapter;

    @BindView(R.id.layout_tab)
    public TabLayout mLayoutTab;
    @BindView(R.id.viewpager)
    public ScrollableViewPager mViewPager;

    @BindView(R.id.iv_filter)
    public View mFilterView;

    @BindView(R.id.tv_pos)
    public TextView mTvPos;

    @BindView(R.id.iv_pos)
    public ImageView mIvPos;

    @BindView(R.id.vPostContainer)
    public View vPostContainer;

    private Disposable mNearByCountdownDisposable;

    /**
     * Index of the selected page. It is written by the tab listener and read by most handlers;
     * before the view exists, the show* methods set it to choose the first page.
     */
    private int mCurrentItem = INDEX_DYNAMIC_HOME;

    /**
     * Shared by every tab title. The tag read here is the page index that the tab setup loop
     * stores on each title view.
     */
    private final View.OnClickListener mTabItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            mViewPager.setCurrentItem(position);
            // Only the discovery and dynamic-home tabs log a click event; the follow and nearby
            // tabs log nothing here.
            switch (position) {
                case INDEX_DISCOVERY:
                    NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FIND_CLICK);
                    break;
                case INDEX_DYNAMIC_HOME:
                    NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_CLICK);
                    break;
            }
        }
    };

    /**
     * Static and shared across instances. It emits 2 when the discovery tab's red dot is cleared
     * and 1 when the follow tab's dot is cleared. Being a PublishSubject, it gives late
     * subscribers only values emitted after they subscribe.
     */
    public static final Subject<Integer> sReddotReadSubject = PublishSubject.create();

    /**
     * Returns the subject typed as Observable, so callers get a type that only lets them
     * subscribe.
     */
    public static Observable<Integer> getReddotReadSubject() {
        return sReddotReadSubject;
    }

    /**
     * The arguments Bundle is empty; no start state is passed this way, and callers use the show*
     * methods instead.
     */
    public static NikoNearbyMainFragment newInstance() {
        Bundle args = new Bundle();
        NikoNearbyMainFragment fragment = new NikoNearbyMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The creation report is made before super.onCreate, so the monitor's "Home" timings
        // include base-class setup.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreate("Home");
        super.onCreate(savedInstanceState);
        NikoHomeActivitiesGuideManager.getInstance().observe(this);
        CrashFeedbackManager.getInstance().observe(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnStart("Home");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateView("Home");
        // Inflates the layout here with attachToParent false and returns it; the view is handed
        // back for the fragment to attach.
        View view = inflater.inflate(R.layout.niko_fragment_nearby_main, container, false);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateViewEnd("Home");
        return view;
    }
    
    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The top background is as tall as the status bar plus 46dp, so it fills the area behind a
        // status bar made transparent by immersiveStatusBar.
        if (getActivity() != null) {
            View vBgTop = view.findViewById(R.id.v_bg_home_top);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vBgTop.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity()) + getResources().getDimensionPixelSize(R.dimen.dp46);
            StatusBarUtil.immersiveStatusBar(getActivity());
            StatusBarUtil.setHeightAndPadding(getActivity(), view.findViewById(R.id.root_view));
        }
        // Binding must happen before any @BindView field such as mLayoutTab is used below.
        ButterKnife.bind(this, view);
        // The TabLayout's first child is the strip that holds the tab views; the custom white
        // indicator drawable is set as that strip's background.
        final View tabStrip = mLayoutTab.getChildAt(0);
        Drawable selectedIndicator = new CustomTabIndicatorDrawable(tabStrip, Color.WHITE,
                getResources().getDimensionPixelSize(R.dimen.dp2),
                getResources().getDimensionPixelSize(R.dimen.dp16),
                getResources().getDimensionPixelSize(R.dimen.dp4)
        );
        tabStrip.setBackground(selectedIndicator);

        // Title resource ids in page order; the loop below also reads them to label the custom tab
        // views.
        final int[] pageTitles = new int[]{R.string.niko_follow2,
                R.string.niko_main_home_title,
                R.string.niko_near_person,
                R.string.niko_dynamic_tab2
        };
        mAdapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(),
                FragmentPagerItems.with(getContext())
                        .add(pageTitles[0], NikoDynamicFollowFragment.class)
                        .add(pageTitles[1], NikoDynamicHomeFragment.class)
                        .add(pageTitles[2], NikoNearPersonFragment.class)
                        .add(pageTitles[3], NikoDynamicFragment.class)
                        .create());
        mViewPager.setAdapter(mAdapter);
        // Opens the page chosen by mCurrentItem, which defaults to dynamic home or holds an index
        // set earlier by a show* call.
        mViewPager.setCurrentItem(mCurrentItem);
        // The offscreen limit equals the page count (4), so the pager keeps every page's fragment
        // instead of dropping far pages. refresh, back-press and isLivingClicked all look pages up
        // through the adapter.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        mLayoutTab.setupWithViewPager(mViewPager);

        // Replaces each tab with an inflated custom view. The page index is stored as the title's
        // tag, which both click and selection handlers read back.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tabAt = mLayoutTab.getTabAt(i);
            tabAt.setCustomView(createTab());
            TabViewHolder tabViewHolder = (TabViewHolder) tabAt.getCustomView().getTag();
            tabViewHolder.mTvTitle.setOnClickListener(mTabItemClickListener);
            tabViewHolder.mTvTitle.setTag(i);
            tabViewHolder.mTvTitle.setText(pageTitles[i]);
        }

        // Added after setupWithViewPager and setCurrentItem, so the first selection does not pass
        // through this listener; the delayed select below covers that.
        mLayoutTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabViewHolder holder = (TabViewHolder) tab.getCustomView().getTag();
                int position = (int) holder.mTvTitle.getTag();
                mCurrentItem = position;
                // The filter button is visible only on the nearby page, and gone on the other
                // three.
                mFilterView.setVisibility(INDEX_NEARBY == mCurrentItem ? View.VISIBLE : View.GONE);
                // Selecting discovery (3) or follow (0) hides that tab's red dot and emits 2 or 1
                // on the read subject; the other two tabs leave dots untouched.
                if (3 == mCurrentItem) {
                    holder.mVReddot.setVisibility(View.INVISIBLE);
                    sReddotReadSubject.onNext(2);
                } else if (0 == mCurrentItem) {
                    holder.mVReddot.setVisibility(View.INVISIBLE);
                    sReddotReadSubject.onNext(1);
                    NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FOLLOW_TAB_CLICK);
                }
                eventPostTabChanged(mCurrentItem);
                zoomOutTab(holder);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabViewHolder holder = (TabViewHolder) tab.getCustomView().getTag();
                zoomInTab(holder);
            }

            // A reselect takes the full select path, so reselecting a tab re-emits its red-dot
            // read and re-applies the enlarged style.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });

        // After 100 ms it selects the tab at mCurrentItem so the initial tab gets the zoomed
        // style. If that tab is already selected, TabLayout reports a reselect, which the listener
        // also routes to onTabSelected.
        mLayoutTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                TabLayout.Tab tabAt = mLayoutTab.getTabAt(mCurrentItem);
                if (null != tabAt) {
                    tabAt.select();
                }
            }
        }, 100);

        //update vPostContainer status
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The post button shows on follow, hides on dynamic home, shows on nearby only with
            // fine location permission, and shows on discovery, where a page-catch event is also
            // logged.
            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    vPostContainer.setVisibility(View.VISIBLE);
                }else if(position == 1){
                    vPostContainer.setVisibility(View.GONE);
                }else if(position == 2){
                    if (PermissionUtils.hasSelfPermissions(CommonApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                        vPostContainer.setVisibility(View.VISIBLE);
                    }else {
                        vPostContainer.setVisibility(View.GONE);
                    }
                }else if(position == 3){
                    NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FIND_CATCH);
                    vPostContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Subscription lasts until the view is destroyed. The follow tab's dot shows when
        // bFollowIsNew > 0 and the discovery tab's dot when bMomentIsNew > 0; for example, 1 and 0
        // show only the follow dot.
        NikoUpdatePresenter.getRedFollowCountSubject()
                .compose(this.getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(newFollowCountNotice -> {
                    TabViewHolder followViewHolder = (TabViewHolder) mLayoutTab.getTabAt(INDEX_FOLLOW).getCustomView().getTag();
                    TabViewHolder discoveryViewHolder = (TabViewHolder) mLayoutTab.getTabAt(INDEX_DISCOVERY).getCustomView().getTag();
                    followViewHolder.mVReddot.setVisibility(newFollowCountNotice.bFollowIsNew > 0 ? View.VISIBLE : View.INVISIBLE);
                    discoveryViewHolder.mVReddot.setVisibility(newFollowCountNotice.bMomentIsNew > 0 ? View.VISIBLE : View.INVISIBLE);
                });

        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnViewCreated("Home");
    }

    /**
     * On becoming visible, it restarts the guide timer and refreshes the follow page, plus the
     * dynamic home page if that is current. On hiding, it clears the shared visibility flag and
     * stops the timer.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startSceneGuideTimer();
            //强制刷新关注页
            refreshFollowPage();
            //可能从其他tab过来 强制刷新动态页
            refreshDynamicHomePage();
        } else {
            NikoHomeTabUtil.mTabNearbyDynamicHome.mIsVisible = false;
            if (mNearByCountdownDisposable != null && !mNearByCountdownDisposable.isDisposed()) {
                mNearByCountdownDisposable.dispose();
            }
        }

    }

    /**
     * The guide timer restarts only while this fragment is not hidden; onHiddenChanged handles the
     * hidden-to-shown case.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            startSceneGuideTimer();
        }
        if(mCurrentItem == INDEX_NEARBY){
            if (PermissionUtils.hasSelfPermissions(CommonApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                vPostContainer.setVisibility(View.VISIBLE);
            }else {
                vPostContainer.setVisibility(View.GONE);
            }

        } else if (mCurrentItem == INDEX_DISCOVERY) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FIND_CATCH);
            vPostContainer.setVisibility(View.VISIBLE);
        }

        //发帖按钮只在动态首页隐藏
        if(mCurrentItem == INDEX_DYNAMIC_HOME){
            vPostContainer.setVisibility(View.GONE);
        }else{
            vPostContainer.setVisibility(View.VISIBLE);
        }
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnResume("Home");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending guide countdown so the tip cannot fire while the fragment is in the
        // background; onResume starts a new one.
        if (mNearByCountdownDisposable != null && !mNearByCountdownDisposable.isDisposed()) {
            mNearByCountdownDisposable.dispose();
        }
    }

    /**
     * 刷新关注页
     */
    private void refreshFollowPage() {
        // The adapter is null until onViewCreated, so a call that arrives earlier does nothing.
        if (mAdapter == null) {
            return;
        }
        Fragment page = mAdapter.getPage(INDEX_FOLLOW);
        if (page != null) {
            ((NikoDynamicFollowFragment) page).callRefresh();
        }
    }

    /**
     * 当前是动态首页时刷新动态首页
     */
    private void refreshDynamicHomePage() {
        if (mAdapter == null) {
            return;
        }

        // The shared flag becomes true only when dynamic home is the current page; on any other
        // page it is set false and nothing refreshes.
        if (INDEX_DYNAMIC_HOME == mCurrentItem) {
            NikoHomeTabUtil.mTabNearbyDynamicHome.mIsVisible = true;
            Fragment page = mAdapter.getPage(INDEX_DYNAMIC_HOME);
            if (page != null) {
                ((NikoDynamicHomeFragment) page).callRefresh();
            }
        } else {
            NikoHomeTabUtil.mTabNearbyDynamicHome.mIsVisible = false;
        }
    }


    /**
     * 启动duration时间 是否弹出功能使用引导的定时器
     * 在 resume 和 fragment hidden false的时候调用
     */
    private void startSceneGuideTimer() {
        // Cancels any earlier countdown first, so repeated resume or show events leave only one
        // timer running.
        if (mNearByCountdownDisposable != null && !mNearByCountdownDisposable.isDisposed()) {
            mNearByCountdownDisposable.dispose();
        }
        //如果已经进入直播间了，就不显示了
        if (isLivingClicked()) {
            return;
        }
        // Only false tip statuses pass, and distinctUntilChanged drops repeats. Each one waits 120
        // seconds on the io scheduler and is checked again against isLivingClicked. It is then
        // delivered on the main thread, where it posts a NikoSceneGuideTipsEvent with value 2
        // unless the view is destroyed first.
        mNearByCountdownDisposable = StatisticFunctionGuideTipsHelper.getTipsStatusSubject()
                .filter(tipsStatus -> !tipsStatus)
                .distinctUntilChanged()
                .delay(120L, TimeUnit.SECONDS, Schedulers.io())
                .filter(aBoolean -> !isLivingClicked()) //延迟后再判断一次，120s内有没有进入直播间
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(tmp ->
                        EventBusManager.post(new NikoSceneGuideTipsEvent(2)),
                        error -> error.printStackTrace());
    }


    /**
     * Only the discovery and follow pages get a chance to consume back. True means a page handled
     * it; false lets the caller carry on. It reads mAdapter without a null check, so it must run
     * after onViewCreated.
     */
    public boolean handleBackPress() {
        if (mCurrentItem == INDEX_DISCOVERY) {
            IBaseFragmentView discoveryFragment = (IBaseFragmentView) mAdapter.getPage(INDEX_DISCOVERY);
            if (discoveryFragment.onBackPress()) {
                return true;
            }
        } else if (mCurrentItem == INDEX_FOLLOW) {
            IBaseFragmentView followFragment = (IBaseFragmentView) mAdapter.getPage(INDEX_FOLLOW);
            if (followFragment.onBackPress()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 切换到附近的人
     */
    public void showNearByPage() {
        // With a view, changing the pager page fires the tab listener, which updates mCurrentItem.
        // Without a view, the index is stored so onViewCreated opens this page. The other show*
        // methods follow the same pattern.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(INDEX_NEARBY);
        } else {
            mCurrentItem = INDEX_NEARBY;
        }
    }

    /**
     * 切换到发现
     */
    public void showDiscovery() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(INDEX_DISCOVERY);
        } else {
            mCurrentItem = INDEX_DISCOVERY;
        }
    }

    /**
     * Same pattern as showNearByPage, for the follow page.
     */
    public void showFollowDynamic() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(INDEX_FOLLOW);
        } else {
            mCurrentItem = INDEX_FOLLOW;
        }

    }

    /**
     * Same pattern as showNearByPage, for the dynamic home page.
     */
    public void showDynamicHome() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(INDEX_DYNAMIC_HOME);
        } else {
            mCurrentItem = INDEX_DYNAMIC_HOME;
        }
    }

    @OnClick(R.id.iv_filter)
    public void onFilterClick() {
        // Taps that RxClickUtils counts as too fast are dropped. The filter dialog opens only when
        // the nearby page is current and the adapter really holds a NikoNearPersonFragment there.
        if (RxClickUtils.isFastClick()) {
            return;
        }
        if (INDEX_NEARBY == mCurrentItem && mAdapter.getPage(mCurrentItem) instanceof NikoNearPersonFragment) {
            ((NikoNearPersonFragment) mAdapter.getPage(mCurrentItem)).showFilterDialog();
        }
    }

    @SuppressLint("ResourceType")
    private View createTab() {
        // Inflates with a null parent. The holder's constructor stores itself as the view's tag,
        // and that tag is how listeners later get the holder back from a tab's custom view.
        TabViewHolder tabViewHolder = new TabViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.niko_tab_item_nearby_main, null));
        return tabViewHolder.mItemView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the login screen returns, posting goes on only if the user is now logged in; a
        // cancelled login does nothing.
        switch (requestCode) {
            case REQUEST_CODE_POST_LOGIN:
                if (UserMgr.getInstance().isLogged()) {
                    gotoPost();
                }
                break;
        }
    }

    @OnClick(R.id.vPostContainer)
    public void onClickPost(View view) {
        if (RxClickUtils.isFastClick()) {
            return;
        }

        // A logged-out user is sent to login with REQUEST_CODE_POST_LOGIN; onActivityResult picks
        // up from there.
        if (!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(this, REQUEST_CODE_POST_LOGIN, null);
            return;
        }
        // The "from" value names the tab the post started on. Dynamic home logs no event, since
        // onResume and onPageSelected hide the button on that page.
        if(mCurrentItem == INDEX_FOLLOW){
            NikoTrackerManager.getInstance().onEvent(
                    EventEnum.DYNAMIC_POST_CLICK,
                    "from",
                    "square_follow"
            );
        }else if(mCurrentItem == INDEX_NEARBY){
            NikoTrackerManager.getInstance().onEvent(
                    EventEnum.DYNAMIC_POST_CLICK,
                    "from",
                    "square_people"
            );
        }else if(mCurrentItem == INDEX_DISCOVERY){
            NikoTrackerManager.getInstance().onEvent(
                    EventEnum.DYNAMIC_POST_CLICK,
                    "from",
                    "square_find"
            );
        }
        gotoPost();
    }

    
    private void gotoPost(){
        //避免正在发贴的时间再发贴
        if (NikoPostDynamicManager.getInstance().getState() == NikoPostDynamicManager.State.POSTING) {
            ToastUtil.showShort(R.string.niko_dynamic_posting_tips);
            return;
        }

        NikoPostDynamicActivity.launch(getActivity());
    }

    /**
     * Holds one tab's custom views. mWidth and mHeight cache the tab's normal unscaled size; they
     * stay 0 until the view has been measured.
     */
    static class TabViewHolder {
        public View mItemView;
        public TextView mTvTitle;
        public View mVReddot;

        public int mWidth;
        public int mHeight;

        public TabViewHolder(View itemView) {
            mItemView = itemView;
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mVReddot = itemView.findViewById(R.id.v_reddot);
            itemView.setTag(this);
            // Starts every tab at 0.7 alpha, the unselected look; zoomOutTab raises it to 1 on
            // selection.
            mTvTitle.setAlpha(0.7f);
        }
    }

    /**
     * Returns 0 because this fragment inflates its own layout in onCreateView.
     */
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    Disposable disposable;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposable != null)
        {
            if(!disposable.isDisposed())
            {
                disposable.dispose();
            }
        }
    }

    /**
     * Asks each page in index order whether it reports a live-room click, and returns true at the
     * first that does. It returns false when the adapter is not yet created or no page reports
     * one. The casts depend on the page order matching the INDEX constants.
     */
    public boolean isLivingClicked() {
        if (mAdapter != null) {
            Fragment page = mAdapter.getPage(INDEX_FOLLOW);
            if (page != null && ((NikoDynamicFollowFragment) page).isLivingClicked()) {
                return true;
            }
            page = mAdapter.getPage(INDEX_DYNAMIC_HOME);
            if (page != null && ((NikoDynamicHomeFragment) page).isLivingClicked()) {
                return true;
            }
            page = mAdapter.getPage(INDEX_NEARBY);
            if (page != null && ((NikoNearPersonFragment) page).isLivingClicked()) {
                return true;
            }
            page = mAdapter.getPage(INDEX_DISCOVERY);
            if (page != null && ((NikoDynamicFragment) page).isLivingClicked()) {
                return true;
            }
        }

        return false;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Posted so the size is read after layout. The size found on first pass is cached, and the tab
     * grows to 1.2 times it; for example, 100x40 becomes 120x48, along with a 200 ms scale to 1.2.
     * If the view still has no size, a global layout listener is registered instead.
     */
    private void zoomOutTab(TabViewHolder holder) {
        holder.mItemView.post(() -> {
            // The post may run after the fragment is detached, and then it leaves the views
            // untouched.
            if (!isAdded()) {
                return;
            }
            if (holder.mWidth == 0 || holder.mHeight == 0) {
                holder.mWidth = holder.mItemView.getWidth();
                holder.mHeight = holder.mItemView.getHeight();
            }
            if (holder.mWidth == 0 || holder.mHeight == 0) {
                holder.mItemView.getViewTreeObserver().addOnGlobalLayoutListener(new NikoNearbyMainFragmentSelectedTabLayoutListener(this, holder));
            } else {
                holder.mItemView.getLayoutParams().width = (int) (holder.mWidth * 1.2f);
                holder.mItemView.getLayoutParams().height = (int) (holder.mHeight * 1.2f);
                holder.mItemView.requestLayout();
            }
            holder.mTvTitle.setAlpha(1f);
            holder.mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.mItemView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).start();
        });
    }

    /**
     * Mirror of zoomOutTab. It restores the cached layout size, eases the scale back to 1 over 200
     * ms, and returns the title to 0.7 alpha and normal weight.
     */
    private void zoomInTab(TabViewHolder holder) {
        holder.mItemView.post(() -> {
            if (!isAdded()) {
                return;
            }
            if (holder.mWidth == 0 || holder.mHeight == 0) {
                holder.mWidth = holder.mItemView.getWidth();
                holder.mHeight = holder.mItemView.getHeight();
            }
            if (holder.mWidth == 0 || holder.mHeight == 0) {
                holder.mItemView.getViewTreeObserver().addOnGlobalLayoutListener(new NikoNearbyMainFragmentUnselectedTabLayoutListener(this, holder));
            } else {
                holder.mItemView.getLayoutParams().width = holder.mWidth;
                holder.mItemView.getLayoutParams().height = holder.mHeight;
                holder.mItemView.requestLayout();
            }
            holder.mTvTitle.setAlpha(0.7f);
            holder.mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.mItemView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        });
    }

    /**
     * For follow (0), nearby and discovery, it posts a NikoScrollEvent with false and clears the
     * shared dynamic-home visibility flag. Only dynamic home sets that flag true.
     */
    private void eventPostTabChanged(int position) {
        if (position == 0 || position == INDEX_NEARBY || position == INDEX_DISCOVERY) {
            EventBusManager.post(new NikoScrollEvent(false));
            NikoHomeTabUtil.mTabNearbyDynamicHome.mIsVisible = false;
        } else {
            NikoHomeTabUtil.mTabNearbyDynamicHome.mIsVisible = true;
        }
    }

}
