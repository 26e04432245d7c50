/*
 * Drives the first home tab: a two-column grid list whose rows come from NikoFirsHomePresenter and
 * are drawn by one binder per bean class. Pull-to-refresh and load-more call the presenter, and
 * its results arrive in setupData, which also reports load timings. Clicks from the binders come
 * back to onClick, which picks an action from the clicked view's tag, and item attach events send
 * resource exposure reports in the same tag-based way. A one-minute timer shows a "refresh" tip
 * view that RefreshViewListener moves along with the pull-down header. Player binders and the hot
 * post binder are kept in fields so that resume and pause can be forwarded to them. A resume
 * auto-refreshes when the presenter reports data older than ten minutes or the content language
 * changed while the tab was hidden.
 */
package com.dallevex.niko.firstpage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.MomentInfo;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.location.GoogleLocationMgr;
import com.dallevex.niko.dynamic.activity.NikoDynamicDetailActivity;
import com.dallevex.niko.dynamic.event.NikoShowVoiceRoomEvent;
import com.dallevex.niko.explore.activity.NikoAllHotLiveListActivity;
import com.dallevex.niko.explore.activity.NikoAllOutdoorListActivity;
import com.dallevex.niko.firstpage.base.fragment.NikoHomeBaseListFragment;
import com.dallevex.niko.firstpage.base.view.IHomeListView;
import com.dallevex.niko.firstpage.bean.NikoBannerTarsBean;
import com.dallevex.niko.firstpage.bean.NikoBottomBinderBean;
import com.dallevex.niko.firstpage.bean.NikoDynamicBinderBean;
import com.dallevex.niko.firstpage.bean.NikoDynamicPlayerBinderBean;
import com.dallevex.niko.firstpage.bean.NikoEmptyDataBinderBean;
import com.dallevex.niko.firstpage.bean.NikoHotPostBinderBean;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomPlayerBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecommendBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemVoiceRoomBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRoomColumnTitleBean;
import com.dallevex.niko.firstpage.bean.NikoVoiceRoomBinderBean;
import com.dallevex.niko.firstpage.binder.NikoBannerSingleBinder;
import com.dallevex.niko.firstpage.binder.NikoBottomBinder;
import com.dallevex.niko.firstpage.binder.NikoDynamicBinder;
import com.dallevex.niko.firstpage.binder.NikoDynamicPlayerBinder;
import com.dallevex.niko.firstpage.binder.NikoEmptyDataBinder;
import com.dallevex.niko.firstpage.binder.NikoHotPostBinder;
import com.dallevex.niko.firstpage.binder.NikoLiveRoomBinder;
import com.dallevex.niko.firstpage.binder.NikoLiveRoomPlayerBinder;
import com.dallevex.niko.firstpage.binder.NikoLiveRoomSizeBinder;
import com.dallevex.niko.firstpage.binder.NikoRecommendBinder;
import com.dallevex.niko.firstpage.binder.NikoRecyclerViewItemBinder;
import com.dallevex.niko.firstpage.binder.NikoRecyclerViewVoiceRoomItemBinder;
import com.dallevex.niko.firstpage.binder.NikoRoomColumnBinder;
import com.dallevex.niko.firstpage.binder.NikoVoiceRoomBinder;
import com.dallevex.niko.firstpage.manager.NikoItemPlayerManager;
import com.dallevex.niko.firstpage.presenter.NikoFirsHomePresenter;
import com.dallevex.niko.homepage.DeepLinkDispatcher;
import com.dallevex.niko.homepage.data.bean.NikoCampaignBean;
import com.dallevex.niko.homepage.data.event.NikoSceneGuideTipsEvent;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.homepage.util.NikoOnClickUtils;
import com.dallevex.niko.homepage.util.NikoResourceEventUtils;
import com.dallevex.niko.homepage.util.ScoreUtils;
import com.dallevex.niko.homepage.widget.LinearSpaceItemDecoration;
import com.dallevex.niko.usersystem.event.ResourceLanguageChangeEvent;
import com.dallevex.niko.videolist.NikoMaterialVideoListActivity;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.widget.CalcRecyclerViewScrollDistanceListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class NikoFirstHomeFragment extends NikoHomeBaseListFragment<IHomeListView, NikoFirsHomePresenter> implements IHomeListView, View.OnClickListener {

    private static final String TAG = "NikoFirstHomeFragment";
    /**
     * Static, so it is shared by every instance: the first-display time is reported once per class
     * load, not once per fragment.
     */
    private static boolean mIsFirstRefresh = true;
    /**
     * Start time of the latest refresh(), read by setupData to compute load duration; loadMore
     * does not reset it.
     */
    private long mRefreshTime;
    /**
     * Tip view that the refresh timer shows and that refresh() and its own click hide again.
     */
    public LinearLayout mRefreshLayoutView;

    private Disposable mRefreshTimer;
    private GridLayoutManager mLayoutManager;

    private NikoItemPlayerManager mItemPlayerManager;
    private NikoLiveRoomPlayerBinder mLiveRoomPlayerBinder;
    private NikoDynamicPlayerBinder mDynamicPlayerBinder;

    private NikoHotPostBinder mHotPostBinder;

    /**
     * Once a live room has been opened, the scroll listener no longer posts the scene guide tip.
     */
    private boolean isLivingClicked = false;//直播是否被点击
    private boolean isSceneGuideTipsShown = false;//场景引导标语是否展示过
    private boolean isContentLanguageChanged;//语言改变
    /**
     * Passed into the two nested horizontal-list binders so that exposure is reported for their
     * inner children, which the outer list's attach callback does not see.
     */
    private RecyclerView.OnChildAttachStateChangeListener mOnChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            Object itemTag = view.getTag();
            if(itemTag == null){
                LogUtils.e("tag is null ");
                return;
            }
            // Only voice-room and live-room children are reported here; any other inner tag is
            // just logged.
            if(itemTag instanceof NikoVoiceRoomBinderBean){
                NikoVoiceRoomBinderBean bean = (NikoVoiceRoomBinderBean) itemTag;
                NikoTrackerManager.getInstance().onResourceExposureEvent(bean.getExtra(),bean.mCInfoBeanStr);
            } else if (itemTag instanceof NikoLiveRoomBinderBean) {
                NikoLiveRoomBinderBean bean = (NikoLiveRoomBinderBean) itemTag;
                NikoTrackerManager.getInstance().onResourceExposureEvent(bean.getExtra(),bean.mCInfoBeanStr);
            }else{
                LogUtils.e("没有上报资源位展示");
                LogUtils.e(itemTag);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {

        }
    };

    @Override
    protected void findViewById() {
        super.findViewById();
        mRefreshLayoutView = findViewById(R.id.layout_refresh_view);
        mRefreshLayoutView.setOnClickListener(this);

        // Adds the column spacing defined by MyItemDecoration, which reads mLayoutManager for the
        // span count.
        mRecyclerView.addItemDecoration(new MyItemDecoration());
        // Moves the refresh tip together with the pull-down header as it is dragged.
        mRefreshLayout.setOnMultiPurposeListener(new RefreshViewListener(getContext()));

        // Posts the scene guide tip at most once per fragment, and only for a mainly vertical
        // scroll. For example deltaX 10 and deltaY 40 passes (40 > 30), while deltaX 10 and deltaY
        // 25 does not.
        mRecyclerView.addOnScrollListener(new CalcRecyclerViewScrollDistanceListener((deltaX, deltaY) -> {
            if (!isSceneGuideTipsShown && !isLivingClicked && deltaY > deltaX * 3) {
                isSceneGuideTipsShown = true;
                EventBusManager.post(new NikoSceneGuideTipsEvent(1));
            }
        }));
    }

    @Override
    protected void registerItemViewBinder() {
        // Each bean class added to the adapter is drawn by the binder registered for it.
        mAdapter.register(NikoBannerTarsBean.class, new NikoBannerSingleBinder(this));
        mAdapter.register(NikoRoomColumnTitleBean.class, new NikoRoomColumnBinder(this));
        mAdapter.register(NikoBottomBinderBean.class, new NikoBottomBinder(this));
        mAdapter.register(NikoLiveRoomBinderBean.class, new NikoLiveRoomBinder(this));
        // Player binders are kept in fields because onFragmentResume and onFragmentPause hand them
        // to mItemPlayerManager.
        mLiveRoomPlayerBinder = new NikoLiveRoomPlayerBinder(this);
        mAdapter.register(NikoLiveRoomPlayerBinderBean.class, mLiveRoomPlayerBinder);

        mAdapter.register(NikoDynamicBinderBean.class, new NikoDynamicBinder(this));
        mDynamicPlayerBinder = new NikoDynamicPlayerBinder(this);
        mAdapter.register(NikoDynamicPlayerBinderBean.class, mDynamicPlayerBinder);

        mAdapter.register(NikoEmptyDataBinderBean.class, new NikoEmptyDataBinder());
        // Inside this nested list, NikoLiveRoomBinderBean is drawn by NikoLiveRoomSizeBinder,
        // while in the outer list the same bean class uses NikoLiveRoomBinder, so its look depends
        // on which adapter holds it.
        mAdapter.register(NikoRecyclerViewItemBinderBean.class,
                new NikoRecyclerViewItemBinder(new LinearSpaceItemDecoration(CommonUtil.dp2px(8), CommonUtil.dp2px(8), CommonUtil.dp2px(8)), mOnChildAttachStateChangeListener)
                        .register(NikoLiveRoomBinderBean.class, new NikoLiveRoomSizeBinder(this)));

        mAdapter.register(NikoRecyclerViewItemVoiceRoomBinderBean.class,
                new NikoRecyclerViewVoiceRoomItemBinder(new LinearSpaceItemDecoration(CommonUtil.dp2px(8), CommonUtil.dp2px(8), CommonUtil.dp2px(8)), mOnChildAttachStateChangeListener)
                        .register(NikoVoiceRoomBinderBean.class, new NikoVoiceRoomBinder(this)));

        // Hot post and recommend views route their clicks into this fragment's onClick, where the
        // tag decides the action.
        mHotPostBinder = new NikoHotPostBinder(this::onClick);
        mAdapter.register(NikoHotPostBinderBean.class, mHotPostBinder);
        mAdapter.register(NikoRecommendBinderBean.class, new NikoRecommendBinder(this::onClick));
    }

    @Override
    protected MyAdapter createAdapter() {
        // The player manager is created together with the adapter and shared with it; the null
        // checks in resume and pause cover calls made before this runs.
        mItemPlayerManager = new NikoItemPlayerManager();
        return new MyAdapter(mItemPlayerManager);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two spans: full-width rows take both spans and grid cards take one, which
        // MyItemDecoration relies on.
        mLayoutManager = new TryCatchGridLayoutManager(getContext(), 2);
        return mLayoutManager;
    }

    @Override
    protected OnRefreshLoadMoreListener getRefreshLoadMoreListener() {
        OnRefreshLoadMoreListener listener = new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The current item count is handed to refresh so the base class can tell an empty
                // list from a filled one.
                NikoFirstHomeFragment.this.refresh(getItemCount());
                NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_REFRESH);
            }
        };
        return listener;
    }

    @Override
    protected void onNetworkConnected(int networkType) {
        super.onNetworkConnected(networkType);
        // Reloads only when the page is showing the network error state; content that is already
        // on screen is left as it is.
        if (getNikoStateViewHelper() != null && getNikoStateViewHelper().getState() == INikoStateViewHelper.State.NETWORK_ERROR) {
            showLoading();
            this.refresh(getItemCount());
        }
    }

    @Override
    protected void onItemChildViewAttachedToWindow(View itemView) {
        onResourceExposure(itemView);
    }

    @Override
    public NikoFirsHomePresenter createPresenter() {
        return new NikoFirsHomePresenter();
    }

    @Override
    protected void onFragmentResume(boolean isFirstResume) {
        super.onFragmentResume(isFirstResume);
        // The first resume starts a location request and the refresh tip timer, so only one timer
        // is created.
        if (isFirstResume) {
            GoogleLocationMgr.instance().locate(CommonApplication.getContext());
            initRefreshTimer();
        } else {
            if (mItemPlayerManager != null) {
                mItemPlayerManager.onFragmentResume(mLiveRoomPlayerBinder);
                mItemPlayerManager.onFragmentResume(mDynamicPlayerBinder);
            }

            if (mHotPostBinder != null) {
                mHotPostBinder.onResume();
            }
            // Scrolling to the top first keeps the auto-refresh header in view. The language flag
            // is cleared here because it was set while the tab was hidden.
            if (presenter != null && (presenter.checkLastLoadTimeExceed10Minutes() || isContentLanguageChanged)) {
                mRecyclerView.scrollToPosition(0);
                mRefreshLayout.autoRefresh();
                isContentLanguageChanged = false;
            }
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        if (mItemPlayerManager != null) {
            mItemPlayerManager.onFragmentPause(mLiveRoomPlayerBinder);
            mItemPlayerManager.onFragmentPause(mDynamicPlayerBinder);
        }
    }

    /**
     * The hot post binder is paused in onPause but resumed in the non-first branch of
     * onFragmentResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mHotPostBinder != null){
            mHotPostBinder.onPause();
        }
    }

    /**
     * 列表刷新
     *
     * @param dataCount Adapter中数据数量
     */
    @Override
    protected void refresh(int dataCount) {
        // The tip is hidden because a new load is starting, and the start time is saved for the
        // duration report in setupData.
        mRefreshLayoutView.setVisibility(View.GONE);
        mRefreshTime = System.currentTimeMillis();
        super.refresh(dataCount);
    }

    // 数据加载完成 统计首次展示耗时及每次加载耗时
    @Override
    public void setupData(List<Object> data, boolean isFirstLoad, boolean hasMore){
        super.setupData(data, isFirstLoad, hasMore);
        // Time to first display is measured from NikoHomeActivity.mOnCreateTime; every later load
        // is measured from mRefreshTime only.
        if (mIsFirstRefresh) {
            mIsFirstRefresh = false;
            long time = System.currentTimeMillis() - NikoHomeActivity.mOnCreateTime;
            KLog.info(TAG, "HomeFragment first use time:" + time);
            NikoTrackerManager.getInstance().onEvent(EventEnum.HOME_AGE_SHOW_TIME, "show_home_data_use_time", String.valueOf(time));
        }
        long dataTime = System.currentTimeMillis() - mRefreshTime;
        NikoTrackerManager.getInstance().onEvent(EventEnum.HOME_AGE_SHOW_TIME, "load_home_data_use_time", String.valueOf(dataTime));
    }

    /**
     * 活动入口
     */
    @Subscribe(sticky = true)
    public void onCampaignEnter(NikoCampaignBean campaignBean) {
        // The sticky event is removed at once so that later registrations do not receive the same
        // campaign again.
        EventBusManager.removeStickyEventByClass(NikoCampaignBean.class);
        // The campaign id reaches the presenter only when it is positive and the user is new or
        // the deep link test first-in flag is set.
        if (campaignBean.getId() > 0 && (ScoreUtils.isNewUser() || DeepLinkDispatcher.getInstance().isTestFirstIn())) {
            presenter.setCampaignId(campaignBean.getId());
        }

    }

    @Subscribe
    public void onContentLanguageChanged(ResourceLanguageChangeEvent event) {
        // Only event code 4000 carrying true data counts as a language change.
        if (event == null || event.getEventCode() != 4000 || !event.getData())
            return;
        // When the tab is hidden the refresh is deferred through isContentLanguageChanged, which
        // onFragmentResume reads.
        if (isSupportVisible()) {
            mRefreshLayout.autoRefresh();
        } else {
            isContentLanguageChanged = true;
        }
    }

    @Override
    public void onClick(View view) {

        if (CommonViewUtil.isValidActivity(getActivity()))
            return;

        if (getContext() == null)
            return;

        // The network check comes before all tag handling, so every click made while offline only
        // shows the toast.
        if (!NetworkManager.isNetworkAvailable(getContext())) {
            ToastUtil.showShort(R.string.living_room_end_network_error_tips);
            return;
        }

        // Clicking the tip scrolls to the top and pulls a refresh, the same path the resume
        // auto-refresh uses.
        if (view.equals(mRefreshLayoutView)) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
            mRefreshLayoutView.setVisibility(View.GONE);
        } else {
            Object tag = view.getTag();

            if (tag == null) {
                return;
            }

            // Each branch matches one bean type that a registered binder sets as the view tag;
            // unknown tags are only logged.
            if (tag instanceof NikoBannerTarsBean) {
                doOnClickBanner((NikoBannerTarsBean) view.getTag());
            } else if (tag instanceof NikoRoomColumnTitleBean) {
                doOnClickColumnTitle((NikoRoomColumnTitleBean) view.getTag());
            } else if (tag instanceof NikoBottomBinderBean) {
                doOnClickBottomBtn((NikoBottomBinderBean) view.getTag());
            } else if (tag instanceof NikoLiveRoomBinderBean) {
                doOnClickLiveRoomItem(view, (NikoLiveRoomBinderBean) tag);
            } else if (tag instanceof MomentInfo) {
                NikoDynamicDetailActivity.launch(getContext(), ((MomentInfo) tag).lMomId);
                NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_HOTPOST_CLICK);
            } else if (tag instanceof NikoRecommendBinderBean) {
                NikoRecommendBinderBean binderBean = (NikoRecommendBinderBean) tag;
                NikoOnClickUtils.toLiveRoom(getContext(), binderBean, "home_recommend_lives");
                // A live room click also stops the scene guide tip from being posted by the scroll
                // listener.
                isLivingClicked = true;
            } else if (tag instanceof NikoDynamicBinderBean) {
                NikoDynamicBinderBean binderBean = (NikoDynamicBinderBean) tag;
                // The moment's extra data is serialized with HTML escaping disabled before it is
                // passed to the video list, and the click is reported with the same extra.
                NikoMaterialVideoListActivity.startActivityHomepage(view.getContext(), binderBean.mContentMomentRsp.iTabId, binderBean.mContentMomentRsp.lMomId, GsonUtil.toJsonByDisableHtmlEscaping(binderBean.getExtra()),binderBean.mCInfoBeanStr);
                NikoResourceEventUtils.reportStatisticsOnClick(binderBean.getExtra(),binderBean.mCInfoBeanStr);
            } else {
                //未兼容的tag
                LogUtils.e(tag);
            }
        }
    }


    private void doOnClickLiveRoomItem(View view, NikoLiveRoomBinderBean binderBean) {
        // Navigation happens only when the bean has extra data. Without it the click is still
        // tracked as "featuredLives" but no room opens.
        String columnType = "featuredLives";
        if (binderBean.getExtra() != null) {
            columnType = binderBean.getColumnType();
            NikoOnClickUtils.toLiveRoom(getContext(), binderBean, "home_recommend_lives");
            // Column type "-2" maps to "globallives", "4" to "chatroom" and anything else to
            // "featuredLives".
            if ("-2".equals(columnType)) {
                columnType = "globallives";
            } else if ("4".equals(columnType)) {
                columnType = "chatroom";
            } else {
                columnType = "featuredLives";
            }
        }
        Map<String, String> aMap = new HashMap<>();
        aMap.put("type", columnType);
        NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_LIVEROOM_CLICK, aMap);

        HashMap<String, String> streamUrlMap = new HashMap<>();
        // Records whether the bean already carries a stream URL: 1 when it is non-empty and 0
        // otherwise.
        streamUrlMap.put("has_stream_url", TextUtils.isEmpty(binderBean.getSStreamUrl()) ? String.valueOf(0) : String.valueOf(1));
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_PULL_STREAM_URL_STATE, streamUrlMap);
        isLivingClicked = true;
    }

    private void doOnClickBottomBtn(NikoBottomBinderBean binderBean) {
        // Posts an EventCenter with code 19 and payload 2; the column title "-1" case sends the
        // same code with payload 1.
        EventBusManager.post(new EventCenter<>(19, Integer.valueOf(2)));
        Map<String, String> aMap = new HashMap<>();
        aMap.put("type", "morelives");
        NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_LIVEROOM_CLICK, aMap);
    }

    private void doOnClickBanner(NikoBannerTarsBean tarsBean) {
        // Navigation is attempted before the null check; only the tracking below needs a non-null
        // bean.
        NikoOnClickUtils.toBannerDestinationPage(getContext(), tarsBean);
        if (tarsBean != null) {
            Map<String, String> aMap = new HashMap<>();
            // The view position is appended to the type, so a banner at position 3 is tracked as
            // "banner3".
            aMap.put("type", "banner" + tarsBean.getViewPosition());
            aMap.put("BannerID", tarsBean.getIId() + "");
            NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_LIVEROOM_CLICK, aMap);
        }
    }

    private void doOnClickColumnTitle(NikoRoomColumnTitleBean binderBean) {
        if (binderBean == null) {
            return;
        }
        Map<String, String> aMap = new HashMap<>();
        // A jump type not listed here opens nothing, and the click event is still sent with an
        // empty map.
        switch (binderBean.getJumpType()) {
            case "-1"://FeaturedLives
                EventBusManager.post(new EventCenter<>(19, Integer.valueOf(1)));
                aMap.put("type", "morelives");
                break;
            case "-2"://HotLiveList
                startActivity(new Intent(getActivity(), NikoAllHotLiveListActivity.class));
                aMap.put("type", "morelives");
                break;
            case "2"://户外直播列表
                NikoAllOutdoorListActivity.launch(getActivity(), binderBean.mTitle, binderBean.getJumpType(), binderBean.getTabType());
                aMap.put("type", "morelives");
                break;
            case "4":
                //全球语音房列表
                EventBusManager.post(new NikoShowVoiceRoomEvent());
                aMap.put("type", "chatroom_more");
                break;

        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_LIVEROOM_CLICK, aMap);
    }

    //资源位展示上报
    private void onResourceExposure(View itemView) {
        // Called for each outer-list item view on attach. Column titles and the bottom button are
        // skipped on purpose, and unknown tags are logged.
        Object tag = itemView.getTag();
        if(tag==null){
            return;
        }
        if(tag instanceof NikoBannerTarsBean){
            NikoBannerTarsBean tarsBean = (NikoBannerTarsBean) tag;
            NikoTrackerManager.getInstance().onResourceExposureEvent(tarsBean.getExtra(),tarsBean.mCInfoBeanStr);
        }else if(tag instanceof NikoRecommendBinderBean){
            NikoRecommendBinderBean recommendBinderBean = (NikoRecommendBinderBean) tag;
            NikoTrackerManager.getInstance().onResourceExposureEvent(recommendBinderBean.getExtra(),recommendBinderBean.mCInfoBeanStr);
        }else if(tag instanceof NikoRoomColumnTitleBean){
            //暂无不需要上报
        }else if(tag instanceof NikoLiveRoomBinderBean){
            NikoLiveRoomBinderBean liveRoomBinderBean = (NikoLiveRoomBinderBean) tag;
            NikoTrackerManager.getInstance().onResourceExposureEvent(liveRoomBinderBean.getExtra(),liveRoomBinderBean.mCInfoBeanStr);
        }else if(tag instanceof NikoBottomBinderBean){
            //暂无不需要上报
        }else if(tag instanceof NikoDynamicBinderBean){
            NikoDynamicBinderBean dynamicBinderBean = (NikoDynamicBinderBean) tag;
            NikoTrackerManager.getInstance().onResourceExposureEvent(dynamicBinderBean.getExtra(),dynamicBinderBean.mCInfoBeanStr);
        }else{
            LogUtils.e("没有上报资源位展示");
            LogUtils.e(tag);
        }
    }

    private void initRefreshTimer() {
        // Ticks every minute on the io scheduler and then applies the shared scheduler transform
        // before the view is touched.
        mRefreshTimer = Observable
                .interval(1, TimeUnit.MINUTES, Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The tip appears only while the tab is visible and showing content. Once
                        // shown it stays until refresh() or a tip click hides it.
                        if (getNikoStateViewHelper() != null && isSupportVisible() && mRefreshLayoutView != null && getNikoStateViewHelper().getState() == INikoStateViewHelper.State.CONTENT) {
                            mRefreshLayoutView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error ends the interval, so the tip is hidden and no further ticks
                        // come.
                        if(mRefreshLayoutView != null){
                            mRefreshLayoutView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // The timer is disposed before the view is torn down so later ticks cannot touch
        // mRefreshLayoutView.
        if (mRefreshTimer != null && !mRefreshTimer.isDisposed()) {
            mRefreshTimer.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Grid layout manager that catches exceptions thrown during child layout and does not rethrow
     * them, so that layout pass is dropped instead of ending the app.
     */
    private class TryCatchGridLayoutManager extends GridLayoutManager {

        public TryCatchGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public TryCatchGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public TryCatchGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }

    private class MyItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Base gap in pixels; outer edges get the full gap and inner edges half of it.
         */
        final int mSpace = CommonUtil.dp2px(8);

        boolean mIsRTL;

        MyItemDecoration() {
            // Read once when the decoration is built, so a locale change afterwards does not flip
            // the offsets.
            mIsRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // Items that span the full width, such as banners and titles, get no spacing.
            if (layoutParams.getSpanSize() == mLayoutManager.getSpanCount()) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
                return;
            }

            // With two spans and span size 1, span index 0 gives column 0 and index 1 gives column
            // 1; larger indexes cannot occur in this grid.
            int column = layoutParams.getSpanIndex() / layoutParams.getSpanSize();
            switch (column) {
                case 0:
                    // In left-to-right layouts column 0 gets the full gap on its outer left edge
                    // and half on the inner right edge. With a gap of 16px that is left 16, right
                    // 8, and with column 1's inner 8 the middle gap is 16, the same as each outer
                    // edge. RTL mirrors this because column 0 sits on the right.
                    outRect.left = mIsRTL ? mSpace / 2 : mSpace;
                    outRect.right = mIsRTL ? mSpace : mSpace / 2;
                    outRect.bottom = mSpace;
                    break;
                case 1:
                    outRect.left = mIsRTL ? mSpace : mSpace / 2;
                    outRect.right = mIsRTL ? mSpace / 2 : mSpace;
                    outRect.bottom = mSpace;
                    break;
            }
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_list_fragment_first_home_layout;
    }

    @Override
    protected String getMonitorPageNme() {
        return "MainHome";
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected boolean needMonitorNetWork() {
        return true;
    }

    private class RefreshViewListener extends SimpleMultiPurposeListener {

        /**
         * Layout params of the tip, read on first use and cached.
         */
        private FrameLayout.LayoutParams lp;
        private int screenWidth;

        private RefreshViewListener(Context context) {
            this.screenWidth = CommonUtil.getScreenWidth(context);
        }

        private FrameLayout.LayoutParams getLp() {
            if (lp == null && mRefreshLayoutView != null)
                lp = (FrameLayout.LayoutParams) mRefreshLayoutView.getLayoutParams();
            return lp;
        }

        private int getTop() {
            return getLp().topMargin;
        }

        private int getBottom() {
            // A tip that has not been measured yet counts as zero height.
            return getLp().topMargin + (mRefreshLayoutView != null ? mRefreshLayoutView.getMeasuredHeight() : 0);
        }

        @Override
        public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
            if (mRefreshLayoutView == null)
                return;

            //跟随下拉头更新刷新提示的位置
            mRefreshLayoutView.layout(
                    0,
                    getTop() + offset,
                    screenWidth,
                    getBottom() + offset
            );
        }
    }
}
