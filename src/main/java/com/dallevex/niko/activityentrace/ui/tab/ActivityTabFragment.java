/*
 * Hosts a horizontal tab strip built from the ActivityRsp passed in the arguments, and below it a
 * WebBrowserFragment loaded from the selected tab's URL with room parameters appended. onCreate
 * reads the arguments, and onViewCreated runs initView, which builds the adapter, shows and
 * reports the starting tab, then decides whether to show the game-profit banner. The banner
 * appears only for a game entrance (iEntranceType 1) when the user is broadcasting and logged in;
 * its first successful query starts a 20-second poll that refreshes the three figures. Every Rx
 * subscription goes into one CompositeDisposable that onDestroy disposes.
 */
package com.dallevex.niko.activityentrace.ui.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ActivityRsp;
import com.duowan.Show.ActivityTabEntity;
import com.duowan.Show.QueryGameAnchorDataReq;
import com.duowan.Show.QueryGameAnchorDataRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.activityentrace.ActivityEntraceUtil;
import com.dallevex.niko.activityentrace.ui.profit.LiveProfitActivity;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.webview.WebBrowserFragment;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomService;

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
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 活动tab页面
 */
public class ActivityTabFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument key for the serialized ActivityRsp read in onCreate; ARG_INDEX holds the starting
     * tab position.
     */
    public static final String ARG_DATA = "arg_data";
    public static final String ARG_INDEX = "arg_index";
    public static final String TAG = "ActivityTabFragment";
    /**
     * 秒
     */
    private static final int PERIOD = 20;
    @BindView(R.id.rvTabs)
    RecyclerView rvTabs;
    @BindView(R.id.flContainter)
    FrameLayout flContainter;
    @BindView(R.id.ivQa)
    View ivQa;

    /**
     * Cycles through the three banner views built in initBanner; it stays empty when the banner is
     * not used.
     */
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    /**
     * Container of the profit banner; set to GONE unless requestGameProfitIfNeed finds a logged-in
     * broadcaster on a game entrance.
     */
    @BindView(R.id.vGameProfitData)
    ViewGroup vGameProfitData;
    private ActivityTabAdapter mActivityTabAdapter;
    private ActivityRsp mActivityRsp;
    private WebBrowserFragment.OnReceiveTitleListener mOnReceiveTitleListener;
    /**
     * Position of the tab shown first; initView resets it to 0 when it is out of range.
     */
    private int selectTabIndex;
    /**
     * Created lazily by addDisposable; it holds the profit requests and the polling timer.
     */
    private CompositeDisposable mCompositeDisposable;

    public static ActivityTabFragment newInstance(Bundle bundle) {
        ActivityTabFragment fragment = new ActivityTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both keep their defaults (null and 0) when no arguments were set, and initView then
            // builds nothing.
            mActivityRsp = (ActivityRsp) getArguments().getSerializable(ARG_DATA);
            selectTabIndex = getArguments().getInt(ARG_INDEX, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tab_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }

    private void initView() {
        // With no response or an empty tab list nothing is built, no page is shown and the banner
        // decision is skipped, so vGameProfitData keeps its layout visibility.
        if (mActivityRsp != null && mActivityRsp.vActivityTabEntityList != null && mActivityRsp.vActivityTabEntityList.size() >= 1) {
            ArrayList<ActivityTabEntity> entityList = mActivityRsp.vActivityTabEntityList;
            // Example: index 5 with three tabs falls back to 0, so the get calls below stay in
            // range.
            if (selectTabIndex < 0 || selectTabIndex >= entityList.size()) {
                selectTabIndex = 0;
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            rvTabs.setLayoutManager(layoutManager);
            rvTabs.setItemAnimator(null);
            KLog.info("ActivityRsp.iEntranceType=" + mActivityRsp.iEntranceType);
            mActivityTabAdapter = new ActivityTabAdapter(entityList);
            // The entrance type picks the item style, and the starting tab's id marks which item
            // is drawn as selected.
            mActivityTabAdapter.setItemType(mActivityRsp.iEntranceType);
            mActivityTabAdapter.setCurSelectTabId(entityList.get(selectTabIndex).iTabId);

            // Each tap replaces the web page and logs a click event.
            mActivityTabAdapter.setOnItemClickListener(activityTabEntity -> {
                showFragment(activityTabEntity);
                reportClickEvent(activityTabEntity);
            });
            rvTabs.setAdapter(mActivityTabAdapter);
            // The starting tab is loaded and also reported as a click, so opening the page counts
            // as one tab click.
            showFragment(entityList.get(selectTabIndex));
            reportClickEvent(entityList.get(selectTabIndex));

            requestGameProfitIfNeed();
        }
    }

    /**
     * Logs USR_CLICK_ROOM_GAME_TAB with type "game" when iEntranceType is 1 and "activity"
     * otherwise, plus the tab id; it dereferences mActivityRsp, which is non-null here because
     * only initView calls it.
     */
    private void reportClickEvent(ActivityTabEntity entiry) {
        if (entiry == null) {
            return;
        }
        if (mActivityRsp.iEntranceType == 1) {
            NikoTrackerManager.getInstance()
                    .onEvent(EventEnum.USR_CLICK_ROOM_GAME_TAB, "type", "game", "tab", String.valueOf(entiry.iTabId));
        } else {
            NikoTrackerManager.getInstance()
                    .onEvent(EventEnum.USR_CLICK_ROOM_GAME_TAB, "type", "activity", "tab", String.valueOf(entiry.iTabId));
        }
    }

    /**
     * A null tab or one with an empty URL is only logged, and the current page stays in place.
     */
    private void showFragment(ActivityTabEntity entiry) {
        if (entiry == null || TextUtils.isEmpty(entiry.sUrl)) {
            KLog.error("ActivityTabEntity entiry url为空");
            return;
        }
        // The page URL is the tab URL after ActivityEntraceUtil.appendRoomParams, and the page is
        // drawn at alpha 0.6.
        WebBrowserFragment browserFragment = WebBrowserFragment.newInstance(ActivityEntraceUtil.appendRoomParams(entiry.sUrl));
        browserFragment.setAlpha(0.6f);
        // Titles go to whatever listener is set when a title arrives, so setOnReceiveTitleListener
        // may be called after the page is created.
        browserFragment.setOnReceiveTitleListener(title -> {
            if (mOnReceiveTitleListener != null) {
                mOnReceiveTitleListener.onReceiveTitle(title);
            }
        });
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The previous page, found by the shared class-name tag, is removed in the same
        // transaction that adds the new one, so flContainter holds one web page at a time.
        Fragment fragment = fm.findFragmentByTag(WebBrowserFragment.class.getSimpleName());
        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.add(R.id.flContainter, browserFragment, WebBrowserFragment.class.getSimpleName());
        // commitAllowingStateLoss lets the swap go through even after the host state has been
        // saved, in which case the change is not kept in that saved state.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d("ActivityTabFragment destory");
    }

    /**
     * Receives page titles from the shown web page; while it is null, titles are dropped.
     */
    public void setOnReceiveTitleListener(WebBrowserFragment.OnReceiveTitleListener onReceiveTitleListener) {
        mOnReceiveTitleListener = onReceiveTitleListener;
    }

    /**
     * 判断是否直播间游戏活动，且是主播
     */
    private void requestGameProfitIfNeed() {
        // All three checks must pass; otherwise the banner is hidden, no request or timer starts
        // and ivQa gets no click listener.
        if (isGame() && isAnchor() && isLogin()) {
            ivQa.setOnClickListener(this);
            initBanner();
            requestProfit(false);
        } else {
            //隐藏游戏统计数据
            vGameProfitData.setVisibility(View.GONE);
        }
    }

    private boolean isLogin() {
        return UserMgr.getInstance().isLogged();
    }

    private boolean isAnchor() {
        return LivingRoomManager.getInstance().isBroadcast();
    }

    /**
     * A game entrance means iEntranceType 1, the same value reportClickEvent treats as "game".
     */
    private boolean isGame() {
        if (mActivityRsp == null) {
            return false;
        }
        return mActivityRsp.iEntranceType == 1;
    }


    /**
     * Fetches the anchor's game figures for the current user id. isUpdate false marks the first
     * call, whose success starts polling; timer calls pass true so no extra timer is added. A
     * failed request is only logged, so if the first one fails the figures stay at 0 and polling
     * never begins.
     */
    private void requestProfit(boolean isUpdate) {
        QueryGameAnchorDataReq req = new QueryGameAnchorDataReq();
        req.tId = UdbUtil.createRequestUserId();
        addDisposable(RetrofitManager.getInstance().get(LivingRoomService.class).queryGameAnchorData(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<QueryGameAnchorDataRsp>() {
                    @Override
                    public void accept(QueryGameAnchorDataRsp rsp) throws Exception {
                        KLog.info("QueryGameAnchorDataRsp=" + rsp);
                        // The banner is made visible on every successful response, not only the
                        // first.
                        vGameProfitData.setVisibility(View.VISIBLE);
                        updateBanner(rsp);
                        if (!isUpdate) {
                            startTimeGet();
                        }
                    }
                }, throwable -> {
                    KLog.error("QueryGameAnchorDataRsp throwable=" + throwable);
                }));
    }


    /**
     * Inflates the same item layout three times, for week profit, total game users and new game
     * users, storing each copy's text, title and (for week profit only) icon views in the fields
     * below. The set calls write 0 and the titles before any data arrives, and every item opens
     * LiveProfitActivity through onClick.
     */
    private void initBanner() {
        viewWeekProfit = LayoutInflater.from(getContext()).inflate(R.layout.activity_tab_banner_item_view, null);
        tvWeekProfit = viewWeekProfit.findViewById(R.id.tvText);
        tvWeekProfitTitle = viewWeekProfit.findViewById(R.id.tvTitle);
        ivWeekProfitIcon = viewWeekProfit.findViewById(R.id.ivIcon);
        setWeekProfit(0);

        viewAllGameUser = LayoutInflater.from(getContext()).inflate(R.layout.activity_tab_banner_item_view, null);
        tvAllGameUser = viewAllGameUser.findViewById(R.id.tvText);
        tvAllGameUserTitle = viewAllGameUser.findViewById(R.id.tvTitle);
        setAllGameUser(0);

        viewAllNewGameUser = LayoutInflater.from(getContext()).inflate(R.layout.activity_tab_banner_item_view, null);
        tvAllNewGameUser = viewAllNewGameUser.findViewById(R.id.tvText);
        tvAllNewGameUserTitle = viewAllNewGameUser.findViewById(R.id.tvTitle);
        setAllNewGameUser(0);

        viewWeekProfit.setOnClickListener(this);
        viewAllGameUser.setOnClickListener(this);
        viewAllNewGameUser.setOnClickListener(this);

        viewFlipper.addView(viewWeekProfit);
        viewFlipper.addView(viewAllGameUser);
        viewFlipper.addView(viewAllNewGameUser);
        viewFlipper.startFlipping();
    }

    /**
     * Assigned only in initBanner, so these stay null when the banner is not used; the set methods
     * check the text views for null.
     */
    private View viewWeekProfit;
    TextView tvWeekProfit;
    TextView tvWeekProfitTitle;
    View ivWeekProfitIcon;

    private View viewAllGameUser;
    TextView tvAllGameUser;
    TextView tvAllGameUserTitle;

    private View viewAllNewGameUser;
    TextView tvAllNewGameUser;
    TextView tvAllNewGameUserTitle;


    /**
     * Writes only the numbers, leaving the titles from initBanner; a null response changes
     * nothing. Example: iProfit 100, iUserNum 3, iNewUserNum 2 show as "100", "3" and "2".
     */
    private void updateBanner(QueryGameAnchorDataRsp rsp) {
        if (rsp != null) {
            tvWeekProfit.setText(String.valueOf(rsp.iProfit));
            tvAllGameUser.setText(String.valueOf(rsp.iUserNum));
            tvAllNewGameUser.setText(String.valueOf(rsp.iNewUserNum));
        }
    }

    private void setWeekProfit(int weekProfit) {
        if (tvWeekProfit != null && tvWeekProfitTitle != null) {
            // The title is the localized string with ":" appended.
            tvWeekProfitTitle.setText(ResourceUtils.getString(R.string.week_profit)+":");
            tvWeekProfit.setText(String.valueOf(weekProfit));
            ivWeekProfitIcon.setVisibility(View.VISIBLE);
        }
    }

    private void setAllGameUser(int allGameUser) {
        if (tvAllGameUser != null&&tvAllGameUserTitle!=null) {
            tvAllGameUser.setText(String.valueOf(allGameUser));
            tvAllGameUserTitle.setText(ResourceUtils.getString(R.string.all_game_user)+":");
        }
    }

    private void setAllNewGameUser(int allNewGameUser) {
        if (tvAllNewGameUser != null&&tvAllNewGameUserTitle!=null) {
            tvAllNewGameUser.setText(String.valueOf(allNewGameUser));
            tvAllNewGameUserTitle.setText(ResourceUtils.getString(R.string.all_new_game_user)+":");
        }
    }

    /**
     * The interval emits first after PERIOD seconds and then every PERIOD seconds on the io
     * scheduler; each tick moves to the main thread to call requestProfit(true), so refreshes
     * happen at 20 s, 40 s, 60 s and so on. Each call adds its own timer.
     */
    public void startTimeGet() {
        addDisposable(Observable.interval(PERIOD, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long time) {
                        LogUtils.d("startTimeGet time=" + time);
                        requestProfit(true);
                    }
                }, throwable -> {
                    KLog.info("throwable=" + throwable);
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops any pending request and the timer together.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Creates the shared container on first use; once onDestroy has disposed it, RxJava disposes
     * any subscription added later at once.
     */
    protected final void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }


    private QueryGameAnchorDataRsp mock1() {
        QueryGameAnchorDataRsp rsp = new QueryGameAnchorDataRsp();
        rsp.iProfit = 100;
        rsp.iUserNum = 3;
        rsp.iNewUserNum = 2;
        return rsp;
    }

    private QueryGameAnchorDataRsp mock2() {
        QueryGameAnchorDataRsp rsp = new QueryGameAnchorDataRsp();
        rsp.iProfit = 200;
        rsp.iUserNum = 30;
        rsp.iNewUserNum = 21;
        return rsp;
    }


    @Override
    public void onClick(View v) {
        // Tapping the help icon or any of the three banner items opens LiveProfitActivity; clicks
        // from other views are ignored.
        if (v == ivQa || v == viewWeekProfit || v == viewAllGameUser || v == viewAllNewGameUser) {
            LiveProfitActivity.launch(getActivity());
        }
    }
}
