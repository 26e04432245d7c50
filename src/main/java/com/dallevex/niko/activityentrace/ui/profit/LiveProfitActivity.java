/*
 * Shows an anchor's profit figures for one of three periods (yesterday, today, the past week),
 * chosen by tabs, plus today's list of online players. Requests go through the presenter via
 * load(), which keeps one Disposable at a time; results return through onGetProfitSuccess,
 * onRefeshSuccess or onGetProfitFail. Each success is stored in a per-period cache field, so
 * switching back to a tab redraws from memory instead of reloading. curType records the selected
 * tab and filters out responses for a tab that is no longer shown. Views first show zero
 * placeholders in initViewsAndEvents, and then loadData asks for today's data.
 */
package com.dallevex.niko.activityentrace.ui.profit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.duowan.Show.QueryGameAnchorDataDetailRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.activityentrace.ui.profit.presenter.LiveProfitPresenter;
import com.dallevex.niko.activityentrace.ui.profit.view.LiveProfitView;
import com.dallevex.niko.base.rom.RomUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.homepage.util.NumberConvertUtil;

import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.utils.StatusBarUtil;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class LiveProfitActivity extends BaseActivity<LiveProfitView, LiveProfitPresenter> implements View.OnClickListener, LiveProfitView {

    /**
     * The three period constants are the values compared with the response's iType in
     * onGetProfitSuccess, cacheData and setPlayerData.
     */
    public static final String ARG_TYPE = "type";
    public static final int ARG_YESTERDAY = 1;
    public static final int ARG_TODAY = 2;
    public static final int ARG_WEEK = 3;

    /**
     * Starts at today to match the tab that initViewsAndEvents and loadData show first.
     */
    private int curType = ARG_TODAY;

    @BindView(R.id.tvProfitTip)
    TextView tvProfitTip;
    @BindView(R.id.tvYesterdayTab)
    TextView tvYesterdayTab;
    @BindView(R.id.tvTodayTab)
    TextView tvTodayTab;
    @BindView(R.id.tvWeekTab)
    TextView tvWeekTab;
    @BindView(R.id.vYesterdayLine)
    View vYesterdayLine;
    @BindView(R.id.vTodayLine)
    View vTodayLine;
    @BindView(R.id.vWeekLine)
    View vWeekLine;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvProfit)
    TextView tvProfit;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.tvNewNum)
    TextView tvNewNum;
    @BindView(R.id.tvOnLineNum)
    TextView tvOnLineNum;
    @BindView(R.id.rvPlayers)
    SnapPlayRecyclerView rvPlayers;
    @BindView(R.id.vToTop)
    View vToTop;
    @BindView(R.id.vPlayerContainer)
    ViewGroup vPlayerContainer;

    PlayerAdapter mAdapter;
    LinearLayoutManager mLinearLayoutManager;

    /**
     * Each cache is null until the first successful response for that period, and each later
     * success or refresh for that period replaces it.
     */
    QueryGameAnchorDataDetailRsp mYesterdayCache;
    QueryGameAnchorDataDetailRsp mTodayCache;
    QueryGameAnchorDataDetailRsp mWeekCache;

    /**
     * A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
     * added in that case.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LiveProfitActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive status bar mode is skipped when RomUtil reports either of these two ROMs.
        if (!RomUtil.checkIsMeizuRom() && !RomUtil.checkIsMiUiRom()) {
            StatusBarUtil.setImmersionMode(this, true);
        }
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {

    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.common_app_toolbar_normal;
    }

    @Override
    protected void initViewsAndEvents() {
        initToolBar();
        ToastUtil.showLong(R.string.anchor_profit_open_tip);

        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPlayers.setLayoutManager(mLinearLayoutManager);
        mAdapter = new PlayerAdapter(this);
        rvPlayers.setRecycleViewAdapter(mAdapter);
        // Pull-to-refresh reloads the selected period with isRefresh true. Load-more is off
        // because each response carries the whole player list.
        rvPlayers.setRefreshEnabled(true);
        rvPlayers.setLoadMoreEnabled(false);
        rvPlayers.setOnRefreshListener(() -> load(curType, true));
        tvYesterdayTab.setOnClickListener(this);
        tvTodayTab.setOnClickListener(this);
        tvWeekTab.setOnClickListener(this);
        vToTop.setOnClickListener(this);
        // Shows zeros and "-" dates until loadData's request for today returns.
        initZeroData(ARG_TODAY);
    }

    private void initToolBar() {
        if (null != mToolbar) {
            TextView titleTV = (TextView) mToolbar.findViewById(R.id.title_text_view);
            titleTV.setText(R.string.live_profit);

            ImageView backIV = (ImageView) mToolbar.findViewById(R.id.back_btn);
            backIV.setOnClickListener(view -> finish());
        }
    }


    @Override
    protected boolean isShowTryButton() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.live_profit;
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Loading, error and empty states from the state helper are drawn over the player list.
     */
    @Override
    protected View getLoadingTargetView() {
        return rvPlayers;
    }

    @Override
    protected void loadData() {
        load(ARG_TODAY, false);
    }

    /**
     * Holds the single request in flight, so load and onDestroy can cancel it.
     */
    Disposable loadProfitDisposable;

    /**
     * Any request still pending is disposed before the new one starts, so at most one request is
     * active at a time.
     */
    private void load(int type, boolean isRefresh) {
        if (null != loadProfitDisposable && !loadProfitDisposable.isDisposed()) {
            loadProfitDisposable.dispose();
        }
        loadProfitDisposable = presenter.requestProfit(type, isRefresh);
    }

    @Override
    public LiveProfitPresenter createPresenter() {
        return new LiveProfitPresenter();
    }

    @Override
    public void onClick(View view) {
        // Each tab branch returns early if that tab is already selected. Otherwise it shows the
        // cached response, or zero placeholders plus a fresh request, and then moves the underline
        // and highlight colour to the tab. The profit tip is hidden only on the yesterday tab.
        switch (view.getId()) {
            case R.id.tvYesterdayTab:
                if (curType == ARG_YESTERDAY) return;
                curType = ARG_YESTERDAY;
                if (null != mYesterdayCache) {
                    setData(mYesterdayCache);
                } else {
                    initZeroData(ARG_YESTERDAY);
                    load(ARG_YESTERDAY, false);
                }
                vYesterdayLine.setVisibility(View.VISIBLE);
                vTodayLine.setVisibility(View.GONE);
                vWeekLine.setVisibility(View.GONE);
                tvYesterdayTab.setTextColor(ResourceUtils.getColor(R.color.color_FF5364));
                tvTodayTab.setTextColor(ResourceUtils.getColor(R.color.color_1e1e1e));
                tvWeekTab.setTextColor(ResourceUtils.getColor(R.color.color_1e1e1e));
                tvProfitTip.setVisibility(View.GONE);
                break;
            case R.id.tvTodayTab:
                if (curType == ARG_TODAY) return;
                curType = ARG_TODAY;
                if (null != mTodayCache) {
                    setData(mTodayCache);
                } else {
                    initZeroData(ARG_TODAY);
                    load(ARG_TODAY, false);
                }
                vYesterdayLine.setVisibility(View.GONE);
                vTodayLine.setVisibility(View.VISIBLE);
                vWeekLine.setVisibility(View.GONE);
                tvYesterdayTab.setTextColor(ResourceUtils.getColor(R.color.color_1e1e1e));
                tvTodayTab.setTextColor(ResourceUtils.getColor(R.color.color_FF5364));
                tvWeekTab.setTextColor(ResourceUtils.getColor(R.color.color_1e1e1e));
                tvProfitTip.setVisibility(View.VISIBLE);
                break;
            case R.id.tvWeekTab:
                if (curType == ARG_WEEK) break;
                curType = ARG_WEEK;
                if (null != mWeekCache) {
                    setData(mWeekCache);
                } else {
                    initZeroData(ARG_WEEK);
                    load(ARG_WEEK, false);
                }
                vYesterdayLine.setVisibility(View.GONE);
                vTodayLine.setVisibility(View.GONE);
                vWeekLine.setVisibility(View.VISIBLE);
                tvYesterdayTab.setTextColor(ResourceUtils.getColor(R.color.color_1e1e1e));
                tvTodayTab.setTextColor(ResourceUtils.getColor(R.color.color_1e1e1e));
                tvWeekTab.setTextColor(ResourceUtils.getColor(R.color.color_FF5364));
                tvProfitTip.setVisibility(View.VISIBLE);
                break;
            case R.id.vToTop:
                // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully visible
                // and 0 when already at the top, so the > 0 test scrolls only when the list is
                // scrolled down.
                if (mAdapter.getItemCount() > 0 && mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                    rvPlayers.scrollToPosition(0);
                }
                break;
        }
    }

    @Override
    public void onGetProfitSuccess(QueryGameAnchorDataDetailRsp result) {
        // A response whose iType differs from curType, because the user switched tabs while it
        // loaded, is neither shown nor cached.
        if (result == null) return;
        if (result.iType != curType) return;
        setData(result);
        cacheData(result);
    }

    private void setData(QueryGameAnchorDataDetailRsp result) {
        // A one-day range prints a single date. Otherwise it prints "start-end"; for example, the
        // placeholder's "-" and "-" are equal and so print as "-".
        if (result != null && result.sStartDate.equals(result.sEndDate)) {
            tvDate.setText(result.sStartDate);
        } else {
            tvDate.setText(result.sStartDate + "-" + result.sEndDate);
        }
        NumberConvertUtil.setNumberTypeface(tvProfit);
        // A US integer format groups thousands with commas, for example 1234567 becomes
        // "1,234,567".
        tvProfit.setText(NumberFormat.getIntegerInstance(Locale.US).format(result.iProfit));
        tvTotalNum.setText(String.valueOf(result.iUserNum));
        tvNewNum.setText(String.valueOf(result.iNewUserNum));
        setPlayerData(result);
    }

    private void setPlayerData(QueryGameAnchorDataDetailRsp result) {
        // Only today's data has a player section. INVISIBLE hides it but keeps its layout space,
        // so the figures above do not shift between tabs.
        if (result.iType != ARG_TODAY) {
            vPlayerContainer.setVisibility(View.INVISIBLE);
            return;
        }
        vPlayerContainer.setVisibility(View.VISIBLE);
        // The online count shown is the size of the player list, with a null list counted as 0.
        // The response's iOnlineUserNum is not used.
        String content = String.format(ResourceUtils.getString(R.string.cur_online_num), result.vGamePlayerList == null ? 0 : result.vGamePlayerList.size());
        tvOnLineNum.setText(content);

        // A non-empty list clears the empty state and fills the adapter. An empty list shows the
        // no-one-online empty view and hides the back-to-top button.
        if (result.vGamePlayerList != null && result.vGamePlayerList.size() > 0) {
            hideEmpty();
            mAdapter.setPlayers(result.vGamePlayerList);
            vToTop.setVisibility(View.VISIBLE);
        } else {
            showNoData(ResourceUtils.getString(R.string.no_one_online));
            vToTop.setVisibility(View.GONE);
        }
    }

    /**
     * A refresh redraws only the player section, not the date or profit figures. It has no curType
     * check and caches the result under its own iType.
     */
    @Override
    public void onRefeshSuccess(QueryGameAnchorDataDetailRsp result) {
        rvPlayers.setRefreshing(false);
        setPlayerData(result);
        cacheData(result);
    }

    /**
     * A failure only stops the pull-to-refresh spinner. Whatever is on screen, placeholder or
     * cached data, stays as it is.
     */
    @Override
    public void onGetProfitFail(Throwable throwable, boolean isPullDown) {
        if (isPullDown) {
            rvPlayers.setRefreshing(false);
        }
    }

    /**
     * An iType other than the three period constants is not cached.
     */
    private void cacheData(QueryGameAnchorDataDetailRsp result) {
        if (result == null) return;
        if (result.iType == ARG_YESTERDAY) {
            mYesterdayCache = result;
        } else if (result.iType == ARG_TODAY) {
            mTodayCache = result;
        } else if (result.iType == ARG_WEEK) {
            mWeekCache = result;
        }
    }

    /**
     * The placeholder is drawn but never cached, so the tab still loads. With ARG_TODAY its empty
     * player list shows the no-one-online state; other periods hide the player section.
     */
    private void initZeroData(int iType) {
        QueryGameAnchorDataDetailRsp result = new QueryGameAnchorDataDetailRsp();
        result.iType = iType;
        result.iProfit = 0;
        result.iUserNum = 0;
        result.iNewUserNum = 0;
        result.iOnlineUserNum = 0;
        result.sStartDate = "-";
        result.sEndDate = "-";
        result.vGamePlayerList = new ArrayList<>();
        setData(result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request so presenter callbacks do not reach the views of a destroyed
        // activity.
        if (null != loadProfitDisposable && !loadProfitDisposable.isDisposed()) {
            loadProfitDisposable.dispose();
        }
    }

    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {
        // The retry button is hidden, and the empty state uses the no-profit layout.
        return new NikoStateViewHelper.Builder(this)
                .setContentObject(rvPlayers)
                .setIsShowRetryButton(false)
                .setErrorView(R.layout.common_loading_exception, R.id.tv_common_exception, R.id.try_btn)
                .setNetWorkErrorView(R.layout.common_loading_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.niko_gift_dialog_loading_layout, R.id.loading_text)
                .setEmptyView(R.layout.no_profit_layout, R.id.tv_common_no_data, R.id.try_btn)
                .build();
    }
}
