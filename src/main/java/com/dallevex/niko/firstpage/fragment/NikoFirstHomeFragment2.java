/*
 * Shows the home feed, with banners, column titles, live rooms, clips and nested horizontal
 * strips, in a two-column grid whose data comes from the presenter returned by
 * NikoFirstHomePresenter2.getInstance. Scroll position, a ten-minute timer and setupData decide
 * when a floating refresh button appears. Tapping that button, or coming back after a long absence
 * or a content-language change, scrolls to the top and starts an auto refresh. These paths tag the
 * refresh layout with "1" or "2" so that onRefresh can report the source. Clicks and exposure
 * reports are both dispatched by the bean stored as each item view's tag, and the player binders
 * follow the fragment's pause and resume through the item player manager.
 */
package com.dallevex.niko.firstpage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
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
import com.dallevex.niko.firstpage.bean.NikoEmptyDataBinderBean;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecommendBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRoomColumnTitleBean;
import com.dallevex.niko.firstpage.bean.NikoVoiceRoomBinderBean;
import com.dallevex.niko.firstpage.binder.NikoBannerSingleBinder;
import com.dallevex.niko.firstpage.binder.NikoDynamicPlayerBinder;
import com.dallevex.niko.firstpage.binder.NikoEmptyDataBinder;
import com.dallevex.niko.firstpage.binder.NikoLiveRoomPlayerBinder;
import com.dallevex.niko.firstpage.binder.NikoLiveRoomSizeBinder;
import com.dallevex.niko.firstpage.binder.NikoRecyclerViewItemBinder;
import com.dallevex.niko.firstpage.binder.NikoRoomColumnBinder;
import com.dallevex.niko.firstpage.binder.NikoVoiceRoomBinder;
import com.dallevex.niko.firstpage.event.NikoHomePageLeaveEvent;
import com.dallevex.niko.firstpage.manager.NikoItemPlayerManager;
import com.dallevex.niko.firstpage.presenter.NikoFirstHomePresenter2;
import com.dallevex.niko.homepage.data.bean.NikoCampaignBean;
import com.dallevex.niko.homepage.data.event.NikoSceneGuideTipsEvent;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.homepage.util.NikoOnClickUtils;
import com.dallevex.niko.homepage.util.NikoResourceEventUtils;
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
import org.greenrobot.eventbus.ThreadMode;

public class NikoFirstHomeFragment2 extends NikoHomeBaseListFragment<IHomeListView, NikoFirstHomePresenter2> implements IHomeListView, View.OnClickListener {
    private static final String TAG = "NikoFirstHomeFragment";

    /**
     * Created in getLayoutManager and read by the idle-scroll listener and MyItemDecoration, so
     * both depend on that method having run first.
     */
    private GridLayoutManager mLayoutManager;
    /**
     * Time of the first leave event since the last onFragmentResume. A value of 0 means the page
     * has not been left; onFragmentResume resets it after each check.
     */
    private long mLeaveTime;
    /**
     * Set once a live room is opened. From then on the scroll listener never posts the scene guide
     * tips, and nothing in this class clears it.
     */
    private boolean isLivingClicked = false;
    /**
     * Static, so it is shared by every instance: only the first setupData in the process reports
     * the startup display time.
     */
    private static boolean mIsFirstRefresh = true;
    private NikoLiveRoomPlayerBinder mLiveRoomPlayerBinder;
    private NikoDynamicPlayerBinder mDynamicPlayerBinder;
    /**
     * Assigned in createAdapter; null-checked before use because the pause and resume hooks may
     * run without it.
     */
    private NikoItemPlayerManager mItemPlayerManager;
    private LinearLayout mRefreshLayoutView;
    /**
     * Pending one-shot ten-minute subscription, or null once it has fired or been cancelled.
     */
    private Disposable mRefreshTimer;
    /**
     * Records a language change that arrived while the page was hidden; it is consumed by the next
     * auto refresh in onFragmentResume.
     */
    private boolean isContentLanguageChanged;
    private boolean isSceneGuideTipsShown = false;

    @Override
    protected void findViewById() {
        super.findViewById();
        // The cast fixes the view type, and RefreshViewListener reads its layout params as
        // FrameLayout params, so the layout must nest it directly in a FrameLayout.
        mRefreshLayoutView = (LinearLayout) findViewById(R.id.layout_refresh_view);
        // The method reference routes to the same onClick as every item, which recognises this
        // button by equality before looking at view tags.
        mRefreshLayoutView.setOnClickListener(this::onClick);
        mRecyclerView.addItemDecoration(new MyItemDecoration());
        mRefreshLayout.setOnMultiPurposeListener(new RefreshViewListener(getContext()));
        mRecyclerView.addOnScrollListener(new CalcRecyclerViewScrollDistanceListener((v, scrollY) -> {
            // Post the scene guide tips once, when scrollY exceeds three times v
            if (isSceneGuideTipsShown || isLivingClicked) {
                return;
            }
            // With v of 500, the event fires once scrollY reaches 1501 or more; setting the flag
            // first means later scrolls never post it again.
            if (scrollY > v * 3) {
                isSceneGuideTipsShown = true;
                EventBusManager.post(new NikoSceneGuideTipsEvent(1));
            }
        }));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only settled scrolls are checked. When the last visible position passes the
                // presenter's dynamic scroll count, the refresh button is shown and the pending
                // timer is cancelled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int findLastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    if (presenter != null && findLastVisibleItemPosition > presenter.getDynamicScrollCount()) {
                        showRefreshBtn();
                    }
                }
            }

        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_list_fragment_first_home_layout;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void registerItemViewBinder() {
        // Top-level item types get their own binders. A NikoRecyclerViewItemBinderBean is a nested
        // horizontal list with its own registry, so a live room in the grid uses the player
        // binder, while one inside a strip uses the size binder.
        mAdapter.register(NikoBannerTarsBean.class, new NikoBannerSingleBinder(this));
        mAdapter.register(NikoRoomColumnTitleBean.class, new NikoRoomColumnBinder(this));
        // The player binder references are kept so onFragmentPause and onFragmentResume can hand
        // them to the item player manager.
        mAdapter.register(NikoLiveRoomBinderBean.class, mLiveRoomPlayerBinder = new NikoLiveRoomPlayerBinder(this));
        mAdapter.register(NikoDynamicBinderBean.class, mDynamicPlayerBinder = new NikoDynamicPlayerBinder(this));
        mAdapter.register(NikoEmptyDataBinderBean.class, new NikoEmptyDataBinder());

        // Nested strips get 8dp spacing and share mOnChildAttachStateChangeListener, so their
        // children report exposure as they attach.
        mAdapter.register(NikoRecyclerViewItemBinderBean.class, new NikoRecyclerViewItemBinder(new LinearSpaceItemDecoration(CommonUtil.dp2px(8), CommonUtil.dp2px(8), CommonUtil.dp2px(8)), mOnChildAttachStateChangeListener)
                .register(NikoLiveRoomBinderBean.class, new NikoLiveRoomSizeBinder(this))
                .register(NikoVoiceRoomBinderBean.class, new NikoVoiceRoomBinder(this)));
    }

    @Override
    protected MyAdapter createAdapter() {
        // The manager is kept in a field for the pause and resume calls as well as being passed to
        // the adapter.
        return new MyAdapter(mItemPlayerManager = new NikoItemPlayerManager());
    }

    @Override
    public NikoFirstHomePresenter2 createPresenter() {
        return NikoFirstHomePresenter2.getInstance(getContext());
    }

    /**
     * Exposure reporting for children of nested strips: voice and live room tags are reported, and
     * any other tag is only logged. Unlike onResourceExposure, it does not add anchors to the
     * presenter's exposure data.
     */
    private RecyclerView.OnChildAttachStateChangeListener mOnChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            Object object = view.getTag();
            if (object == null) {
                LogUtils.e("tag is null ");
                return;
            }
            if (object instanceof NikoVoiceRoomBinderBean) {
                NikoVoiceRoomBinderBean bindObj = (NikoVoiceRoomBinderBean) object;
                NikoTrackerManager.getInstance().onResourceExposureEvent(bindObj.getExtra(), bindObj.mCInfoBeanStr);
            } else if (object instanceof NikoLiveRoomBinderBean) {
                NikoLiveRoomBinderBean bindObj = (NikoLiveRoomBinderBean) object;
                NikoTrackerManager.getInstance().onResourceExposureEvent(bindObj.getExtra(), bindObj.mCInfoBeanStr);
            } else {
                LogUtils.e("没有上报资源位展示");
                LogUtils.e(object);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
        }
    };

    @Override
    protected void onItemChildViewAttachedToWindow(View view) {
        // Top-level children are reported through onResourceExposure, which covers banners, live
        // rooms and clips.
        onResourceExposure(view);
    }

    @Override
    protected OnRefreshLoadMoreListener getRefreshLoadMoreListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loading more is reported as refresh_type 3.
                presenter.loadMore();
                NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_REFRESH, "refresh_type", "3");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The overridden refresh also hides the floating button before delegating.
                refresh(getItemCount());
                // The tag records the refresh source: "1" means the floating button and "2" means
                // an automatic refresh; no tag means a manual pull, which is reported as "1". The
                // tag is cleared so a later manual pull is not misattributed.
                Object refreshTag = mRefreshLayout.getTag();
                if (refreshTag != null) {
                    mRefreshLayout.setTag(null);
                    if ("1".equals(refreshTag)) {
                        NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_REFRESH, "refresh_type", "1");
                    } else if ("2".equals(refreshTag)) {
                        NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_REFRESH, "refresh_type", "2");
                    }
                } else {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_REFRESH, "refresh_type", "1");
                }
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two spans per row; the span lookup set below decides which items fill both.
        mLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Exceptions from the default layout pass are caught here and not propagated.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        };
        // Rooms and clips take a span each, the banners, titles and strips the whole row.
        mLayoutManager.setSpanSizeLookup(binderSpans(mLayoutManager));
        return mLayoutManager;
    }

    /**
     * Grid spacing: full-span items get no offsets. Half-span items get a full gap on the outer
     * edge and half a gap on the inner edge, so two neighbours add up to one full gap. With mSpace
     * of 24px, the left item gets 24 left and 12 right, the right item gets 12 left and 24 right,
     * and both get 24 below; the sides swap for RTL.
     */
    private class MyItemDecoration extends RecyclerView.ItemDecoration {
        final int mSpace;
        boolean mIsRTL;

        MyItemDecoration() {
            mSpace = CommonUtil.dp2px(8.f);
            // Direction is read once from the default locale when the decoration is built.
            mIsRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == androidx.core.view.ViewCompat.LAYOUT_DIRECTION_RTL;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.getSpanSize() == mLayoutManager.getSpanCount()) {
                // full span item view
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            } else if (params.getSpanIndex() / params.getSpanSize() == 0) {
                outRect.left = mIsRTL ? mSpace / 2 : mSpace;
                outRect.right = mIsRTL ? mSpace : mSpace / 2;
                outRect.bottom = mSpace;
            } else if (params.getSpanIndex() / params.getSpanSize() == 1) {
                outRect.left = mIsRTL ? mSpace : mSpace / 2;
                outRect.right = mIsRTL ? mSpace / 2 : mSpace;
                outRect.bottom = mSpace;
            }
        }
    }

    /**
     * A true flag starts a location request and the refresh timer. A false flag resumes the
     * players and may auto-refresh. Both paths reset mLeaveTime at the end.
     */
    @Override
    protected void onFragmentResume(boolean resume) {
        if (resume) {
            GoogleLocationMgr.instance().locate(CommonApplication.getContext());
            initRefreshTimer();
        } else {
            if (mItemPlayerManager != null) {
                mItemPlayerManager.onFragmentResume(mLiveRoomPlayerBinder);
                mItemPlayerManager.onFragmentResume(mDynamicPlayerBinder);
            }
            // The refresh happens when the presenter's last load is over ten minutes old, the page
            // was left five or more minutes ago, or the language changed while hidden. Because
            // mLeaveTime is reset only after this check, the five-minute test uses the leave time
            // from before this call.
            if (presenter != null && (presenter.checkLastLoadTimeExceed10Minutes() || checkLeaveTimeExceed5Minutes() || isContentLanguageChanged)) {
                mRecyclerView.scrollToPosition(0);
                // Tag "2" makes onRefresh report this as an automatic refresh.
                mRefreshLayout.setTag("2");
                mRefreshLayout.autoRefresh();
                // The deferred language flag is cleared only when this refresh actually runs.
                isContentLanguageChanged = false;
            }
        }
        this.mLeaveTime = 0L;
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Both player binders are paused through the manager, mirroring the resume path.
        if (mItemPlayerManager != null) {
            mItemPlayerManager.onFragmentPause(mLiveRoomPlayerBinder);
            mItemPlayerManager.onFragmentPause(mDynamicPlayerBinder);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void refresh(int position) {
        // Hidden before every refresh so the button never stays up over fresh data.
        mRefreshLayoutView.setVisibility(View.GONE);
        super.refresh(position);
    }

    @Override
    public void setupData(List<Object> datas, boolean isPullRefresh, boolean isInitFromCache) {
        super.setupData(datas, isPullRefresh, isInitFromCache);

        // The first data shown in the process is timed from NikoHomeActivity.mOnCreateTime.
        if (mIsFirstRefresh) {
            mIsFirstRefresh = false;
            long refreshTime = System.currentTimeMillis() - NikoHomeActivity.mOnCreateTime;
            KLog.info(TAG, "HomeFragment first use time:" + refreshTime);
            NikoTrackerManager.getInstance().onEvent(EventEnum.HOME_AGE_SHOW_TIME, "show_home_data_use_time", String.valueOf(refreshTime));
        }

        // Non-pull loads report the time since the presenter's refresh time. Pull refreshes that
        // did not come from the cache show the refresh button at once and cancel the timer.
        if (!isPullRefresh) {
            long refreshTime = System.currentTimeMillis() - presenter.getRefreshTime();
            NikoTrackerManager.getInstance().onEvent(EventEnum.HOME_AGE_SHOW_TIME, "load_home_data_use_time", String.valueOf(refreshTime));
        } else {
            if (!isInitFromCache) {
                showRefreshBtn();
            }
        }
    }

    /**
     * Keeps the floating refresh button moving with the pull header by re-laying it out at its
     * margin plus the header offset.
     */
    private class RefreshViewListener extends SimpleMultiPurposeListener {
        private int screenWidth;
        private FrameLayout.LayoutParams lp;

        private RefreshViewListener(Context context) {
            screenWidth = CommonUtil.getScreenWidth(context);
        }

        /**
         * The params are fetched once and cached, so later changes to the view's layout params are
         * not picked up here.
         */
        private FrameLayout.LayoutParams getLp() {
            if (lp == null && mRefreshLayoutView != null) {
                lp = (FrameLayout.LayoutParams) mRefreshLayoutView.getLayoutParams();
            }
            return lp;
        }

        /**
         * Only reached after onHeaderMoving has checked mRefreshLayoutView for null.
         */
        private int getTop() {
            return getLp().topMargin;
        }

        private int getBottom() {
            return getLp().topMargin + (mRefreshLayoutView != null ? mRefreshLayoutView.getMeasuredHeight() : 0);
        }

        @Override
        public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
            if (mRefreshLayoutView == null) {
                return;
            }
            // With topMargin 100, measured height 80 and offset 40, the button is laid out from
            // 140 to 220 across the full screen width.
            mRefreshLayoutView.layout(0, getTop() + offset, screenWidth, getBottom() + offset);
        }
    }

    /**
     * The sticky event is removed at once so it is handled only once; only positive ids are passed
     * to the presenter.
     */
    @Subscribe(sticky = true)
    public void onCampaignEnter(NikoCampaignBean bean) {
        EventBusManager.removeStickyEventByClass(NikoCampaignBean.class);
        if (bean.getId() > 0)
            presenter.setCampaignId(bean.getId());
    }

    @Subscribe
    public void onContentLanguageChanged(ResourceLanguageChangeEvent event) {
        // Only event code 4000 carrying true triggers a refresh. The refresh runs at once if the
        // page is visible; otherwise it waits for onFragmentResume.
        if (event != null && event.getEventCode() == 4000) {
            if (event.getData()) {
                if (isSupportVisible()) {
                    mRefreshLayout.setTag("2");
                    mRefreshLayout.autoRefresh();
                } else {
                    isContentLanguageChanged = true;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (CommonViewUtil.isValidActivity(getActivity()) || getContext() == null) {
            return;
        }

        //Network error useless return
        if (!NetworkManager.isNetworkAvailable(getContext())) {
            ToastUtil.showShort(R.string.living_room_end_network_error_tips);
            return;
        }

        // The floating button scrolls to the top and refreshes with tag "1", then hides itself.
        if (v.equals(mRefreshLayoutView)) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.setTag("1");
            mRefreshLayout.autoRefresh();
            mRefreshLayoutView.setVisibility(View.GONE);
            return;
        }

        // Every other click is dispatched by the bean stored as the view's tag; views without a
        // tag are ignored.
        Object object = v.getTag();
        if (object == null) {
            return;
        }

        if (object instanceof NikoBannerTarsBean) {
            doOnClickBanner((NikoBannerTarsBean) v.getTag());
        } else if (object instanceof NikoRoomColumnTitleBean) {
            doOnClickColumnTitle((NikoRoomColumnTitleBean) v.getTag());
        } else if (object instanceof NikoBottomBinderBean) {
            doOnClickBottomBtn((NikoBottomBinderBean) v.getTag());
        } else if (object instanceof NikoLiveRoomBinderBean) {
            doOnClickLiveRoomItem(v, (NikoLiveRoomBinderBean) object);
            // Opening a live room or a clip marks the scene guide tips as done so the scroll
            // listener stops posting them.
            isSceneGuideTipsShown = true;
        } else if (object instanceof MomentInfo) {
            NikoDynamicDetailActivity.launch(getContext(), ((MomentInfo) object).lMomId);
            NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_HOTPOST_CLICK);
        } else if (object instanceof NikoRecommendBinderBean) {
            NikoRecommendBinderBean bindBean = (NikoRecommendBinderBean) object;
            final String module = "home_recommend_lives";
            NikoOnClickUtils.toLiveRoom(getContext(), bindBean, module);
            isLivingClicked = true;
        } else if (object instanceof NikoDynamicBinderBean) {
            NikoDynamicBinderBean bean = ((NikoDynamicBinderBean) object);
            // Opens the video list at this tab and moment, passing the extras as JSON without HTML
            // escaping.
            NikoMaterialVideoListActivity.startActivityHomepage(v.getContext(), bean.mContentMomentRsp.iTabId, bean.mContentMomentRsp.lMomId,
                    GsonUtil.toJsonByDisableHtmlEscaping(bean.getExtra()), bean.mCInfoBeanStr);
            NikoResourceEventUtils.reportStatisticsOnClick(bean.getExtra(), bean.mCInfoBeanStr);
            Map<String, String> params = new HashMap<>();
            params.put("type", bean.getColumnType());
            params.put("type1", "video_moment");
            NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_LIVEROOM_CLICK, params);
            isSceneGuideTipsShown = true;
        } else {
            LogUtils.e(object);
        }
    }

    /**
     * Navigates only when the bean has extras. The tracked module comes from the column type: "-2"
     * maps to globallives, "4" to chatroom, and anything else to featuredLives. Beans without
     * extras report featuredLives and do not navigate. The report also records whether a stream
     * URL was present, as 1 or 0.
     */
    private void doOnClickLiveRoomItem(View view, NikoLiveRoomBinderBean bean) {

        String module;
        if (bean.getExtra() != null) {
            String columnType = bean.getColumnType();
            module = "home_recommend_lives";
            NikoOnClickUtils.toLiveRoom(getContext(), bean, module);
            if ("-2".equals(columnType)) {
                columnType = "globallives";
            } else if ("4".equals(columnType)) {
                columnType = "chatroom";
            } else {
                columnType = "featuredLives";
            }
            module = columnType;
        } else {
            module = "featuredLives";
        }

        Map<String, String> params = new HashMap<>();
        params.put("type", module);
        params.put("type1", "liveroom");
        NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_LIVEROOM_CLICK, params);

        HashMap<String, String> map = new HashMap<>();
        map.put("has_stream_url", TextUtils.isEmpty(bean.getSStreamUrl()) ? String.valueOf(0) : String.valueOf(1));
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_PULL_STREAM_URL_STATE, map);
        isLivingClicked = true;
    }

    private void doOnClickBottomBtn(NikoBottomBinderBean bean) {
        // Posts an EventCenter with codes 19 and 2 for other subscribers; no page is opened from
        // here.
        EventBusManager.post(new EventCenter<>(19, 2));
        Map<String, String> params = new HashMap<>();
        params.put("type", "morelives");
        params.put("type1", "other");
        NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_LIVEROOM_CLICK, params);
    }

    private void doOnClickBanner(NikoBannerTarsBean bean) {

        NikoOnClickUtils.toBannerDestinationPage(getContext(), bean);

        // Tracking runs only for a non-null bean; the type joins "banner" with the view position,
        // so position 3 gives banner3.
        if (bean != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "banner" + bean.getViewPosition());
            map.put("type1", "banner");
            map.put("BannerID", "" + bean.getIId());
            NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_LIVEROOM_CLICK, map);
        }
    }

    private void doOnClickColumnTitle(NikoRoomColumnTitleBean bean) {
        if (bean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Jump types outside these four cases open nothing but are still reported with type1 only.
        switch (bean.getJumpType()) {
            case "-1":
                EventBusManager.post(new EventCenter<>(19, 1));
                map.put("type", "hotlives");
                break;
            case "-2":
                startActivity(new Intent(getActivity(), NikoAllHotLiveListActivity.class));
                map.put("type", "globallives");
                break;
            case "2":
                NikoAllOutdoorListActivity.launch(getActivity(), bean.mTitle, bean.getJumpType(), bean.getTabType());
                map.put("type", "morelives");
                break;
            case "4":
                EventBusManager.post(new NikoShowVoiceRoomEvent());
                map.put("type", "chatroom_more");
                break;
        }
        map.put("type1", "other");
        NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_LIVEROOM_CLICK, map);
    }

    /**
     * Live rooms also add their anchor id to the presenter's exposure data, which the other types
     * do not.
     */
    private void onResourceExposure(View view) {
        Object object = view.getTag();
        if (object == null) {
            return;
        }
        if (object instanceof NikoBannerTarsBean) {
            NikoBannerTarsBean bindObj = (NikoBannerTarsBean) object;
            NikoTrackerManager.getInstance().onResourceExposureEvent(bindObj.getExtra(), bindObj.mCInfoBeanStr);
        } else if (object instanceof NikoRoomColumnTitleBean) {
            // column titles are not reported
        } else if (object instanceof NikoLiveRoomBinderBean) {
            NikoLiveRoomBinderBean bindObj = (NikoLiveRoomBinderBean) object;
            NikoTrackerManager.getInstance().onResourceExposureEvent(bindObj.getExtra(), bindObj.mCInfoBeanStr);
            presenter.addExposureData(bindObj.getLAnchorId());
        } else if (object instanceof NikoDynamicBinderBean) {
            NikoDynamicBinderBean bindObj = (NikoDynamicBinderBean) object;
            NikoTrackerManager.getInstance().onResourceExposureEvent(bindObj.getExtra(), bindObj.mCInfoBeanStr);
        } else {
            LogUtils.e("没有上报资源位展示");
            LogUtils.e(object);
        }
    }

    private void initRefreshTimer() {
        // Counts ten minutes on the io scheduler. The first tick shows the refresh button only
        // while the page is visible and in the content state, then disposes the subscription, so
        // the timer fires once.
        mRefreshTimer = Observable.interval(10, TimeUnit.MINUTES, Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (getNikoStateViewHelper() != null && isSupportVisible() && mRefreshLayoutView != null &&
                                getNikoStateViewHelper().getState() == INikoStateViewHelper.State.CONTENT) {
                            mRefreshLayoutView.setVisibility(View.VISIBLE);
                        }
                        closeRefreshTimer();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the button is hidden rather than left in an unknown state.
                        if (mRefreshLayoutView != null) {
                            mRefreshLayoutView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Also called from showRefreshBtn, so showing the button by other means cancels the pending
     * tick.
     */
    private void closeRefreshTimer() {
        if (mRefreshTimer != null && !mRefreshTimer.isDisposed()) {
            mRefreshTimer.dispose();
            mRefreshTimer = null;
        }
    }

    @Override
    protected boolean needMonitorNetWork() {
        return true;
    }

    @Override
    protected void onNetworkConnected(int type) {
        super.onNetworkConnected(type);
        // Only a page stuck in the network-error state reloads when the connection returns, and it
        // reports refresh_type 2 directly without tagging the layout.
        if (getNikoStateViewHelper() != null && getNikoStateViewHelper().getState() == INikoStateViewHelper.State.NETWORK_ERROR) {
            showLoading();
            refresh(getItemCount());
            NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_REFRESH, "refresh_type", "2");
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is disposed before the view is torn down so its tick cannot touch a destroyed
        // view.
        closeRefreshTimer();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageLeaveEvent(NikoHomePageLeaveEvent event) {
        // Only the first leave since the last resume is kept, so repeated leave events do not push
        // the five-minute window forward.
        if (mLeaveTime == 0L) {
            mLeaveTime = System.currentTimeMillis();
        }
    }

    private boolean checkLeaveTimeExceed5Minutes() {
        // A leave at time t checked at t plus 300000 ms gives true; with mLeaveTime at 0, it is
        // always false.
        return mLeaveTime > 0L && System.currentTimeMillis() - mLeaveTime >= 5 * 60 * 1000L;
    }

    private void showRefreshBtn() {
        if (mRefreshLayoutView != null) {
            mRefreshLayoutView.setVisibility(View.VISIBLE);
        }
        closeRefreshTimer();
    }

    @Override
    protected String getMonitorPageNme() {
        return "MainHome";
    }
}
