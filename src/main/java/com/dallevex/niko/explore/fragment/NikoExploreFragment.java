/*
 * Shows an explore screen as a 12-span grid list fed by NikoExplorePresenter, with
 * pull-to-refresh, paged loading of hot live rooms, and click handlers that open live rooms,
 * country lists, rankings or "more" lists while sending tracking events. The presenter answers
 * through the NikoExploreView callbacks: refreshExploreData replaces the list, loadMoreData
 * appends a page or ends paging with a footer, showHotLiveData toggles load-more, showComplete
 * stops the spinner and showError empties the list. Resource events pair the room's own extras
 * with a location string built from a section label and the item's stat position. mFromWhat asks
 * for a one-time scroll to the presenter's hot-live or global-live position once data arrives or
 * the fragment is shown again.
 */
package com.dallevex.niko.explore.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.NrDataObj;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.bean.NikoCommonColumnBean;
import com.dallevex.niko.common.bean.NikoValueLangBean;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.activity.NikoAllCountryListActivity;
import com.dallevex.niko.explore.activity.NikoAllHotLiveListActivity;
import com.dallevex.niko.explore.activity.NikoAllOutdoorListActivity;
import com.dallevex.niko.explore.activity.NikoAreaRoomListActivity;
import com.dallevex.niko.explore.activity.NikoWatchRecordDetailActivity;
import com.dallevex.niko.explore.adapter.NikoExploreRecyclerViewAdapter;
import com.dallevex.niko.explore.bean.NikoCountryCodeBean;
import com.dallevex.niko.explore.presenter.NikoExplorePresenter;
import com.dallevex.niko.explore.view.NikoExploreView;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.search.niko.ui.NikoSearchActivity;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.activity.NikoRankActivity;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.OnLoadMoreListener;
import huya.com.libcommon.widget.OnRefreshListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Deprecated
public class NikoExploreFragment extends BaseFragment<NikoExploreView, NikoExplorePresenter> implements
        NikoExploreView, OnRefreshListener, OnLoadMoreListener, NikoExploreRecyclerViewAdapter.OnItemClickListener {

    private static final String TAG = "NikoExploreFragment";

    /**
     * Values for mFromWhat: FROM_OTHER means no scroll is pending, FROM_HOT_LIVE scrolls to the
     * presenter's current hot-live position and FROM_GLOBAL_LIVE to its global-live position; any
     * other nonzero value scrolls to position 0.
     */
    public static final int FROM_OTHER = 0;
    public static final int FROM_HOT_LIVE = 1;
    public static final int FROM_GLOBAL_LIVE = 2;

    @BindView(R.id.search)
    LinearLayout mSearchLayout;

    @BindView(R.id.tv_search_hint)
    TextView mSearchHint;

    @BindView(R.id.rcv_explore_list)
    SnapPlayRecyclerView mExploreRV;

    @BindView(R.id.content)
    View mContentView;

    /**
     * Footer view supplied by mExploreRV and cast in initViewsAndEvents; its LOADING status is the
     * guard that stops onLoadMore from requesting a second page while one is in flight.
     */
    private CommonLoaderMoreView mLoadMoreView;
    private NikoExploreRecyclerViewAdapter mExploreRecyclerViewAdapter;

    /**
     * 区别于首页跳转到当前页面
     */
    private int mFromWhat;

    /**
     * Set when a login-state emission starts the refresh indicator and cleared in onRefresh, so
     * further emissions do not restart the indicator while that refresh is still pending.
     */
    private boolean mIsRefreshing = false;

    private GridLayoutManager mGridLayoutManager;

    /**
     * Lazily inflated "no more data" footer, reused across pages; loadMoreData attaches it on the
     * last page and onRefresh detaches it again.
     */
    private View mEndFooterView;
    /**
     * Computed once from the default locale in initViewsAndEvents; the item decoration reads it to
     * mirror the outer grid margins for right-to-left layouts.
     */
    private boolean isRTL;


    /**
     * Stores fromWhat under the "from_what" argument key that onCreate reads back into mFromWhat.
     */
    public static NikoExploreFragment newInstance(int fromWhat) {
        NikoExploreFragment exploreFragment = new NikoExploreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from_what", fromWhat);
        exploreFragment.setArguments(bundle);
        return exploreFragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_niko_explore;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public NikoExplorePresenter createPresenter() {
        return new NikoExplorePresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle callback reports to the fragment collector under the same "MainExplore"
        // key; here the report is made before super.onCreate so it marks the start of creation.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreate("MainExplore");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0, which equals FROM_OTHER, when the key is absent.
            mFromWhat = getArguments().getInt("from_what");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two reports bracket super.onCreateView, so the time spent creating the view lies
        // between them.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateView("MainExplore");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateViewEnd("MainExplore");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnViewCreated("MainExplore");
    }

    @Override
    public void onStart() {
        super.onStart();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnStart("MainExplore");
    }

    @Override
    public void onResume() {
        super.onResume();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnResume("MainExplore");
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onNetworkConnected(int type) {
        // Reloads only when the state helper is currently showing the network-error state;
        // regaining connectivity after other errors or with normal content does nothing here.
        if (getNikoStateViewHelper() != null && getNikoStateViewHelper().getState() ==
                INikoStateViewHelper.State.NETWORK_ERROR) {
            hideNetWorkError();
            // Pull-to-refresh may have been turned off by showError, so it is turned back on
            // before reloading.
            mExploreRV.setRefreshEnabled(true);
            presenter.loadExploreData();
        }
    }

    @Override
    protected void onFirstUserVisible() {
        // The subscription is registered with addDisposable and observed on the main thread
        // because it touches the RecyclerView; each login-state emission shows the refresh
        // indicator unless one started here is still pending, and the view is null-checked in case
        // it is not bound.
        addDisposable(UserMgr.getInstance().getLoginStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isLogin -> {
                    if (!mIsRefreshing && mExploreRV != null) {
                        mExploreRV.setRefreshing(true);
                        mIsRefreshing = true;
                    }
                }, throwable -> KLog.error(throwable.getMessage())));

    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Presenter data is cleared before the base class tears down the view.
            presenter.clearData();
        }
        super.onDestroyView();
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns the content container as the view the base class uses as target for its loading
        // and state displays.
        return mContentView;
    }

    @Override
    protected void initViewsAndEvents() {
        isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        mSearchHint.setSelected(true);
        // The load-more footer is created by SnapPlayRecyclerView itself; the cast assumes it is a
        // CommonLoaderMoreView.
        mLoadMoreView = (CommonLoaderMoreView) mExploreRV.getLoadMoreFooterView();
        mExploreRecyclerViewAdapter = new NikoExploreRecyclerViewAdapter(getContext());
        mExploreRecyclerViewAdapter.setItemClickListener(this);
        // All listeners point at this fragment, which implements the adapter's click interface as
        // well as the refresh and load-more callbacks.
        mExploreRV.setRecycleViewAdapter(mExploreRecyclerViewAdapter);
        mExploreRV.setOnRefreshListener(this);
        mExploreRV.setOnLoadMoreListener(this);
        // The decoration dereferences mGridLayoutManager only when layout runs; the field is
        // assigned later in this method, before the manager is installed, so it is set by the
        // first layout pass.
        mExploreRV.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // Items spanning the full 12 columns get no inset at all, so banners and headers
                // run edge to edge.
                if (params.getSpanSize() == mGridLayoutManager.getSpanCount()) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                } else {
                    // Three-per-row cards have span size 4 and span indexes 0, 4 and 8, which
                    // divide to columns 0, 1 and 2; full-width rows never reach this branch.
                    int column = params.getSpanIndex() / params.getSpanSize();
                    int spaceSize = getContext().getResources().getDimensionPixelSize(R.dimen.dp8);
                    // With the dp8 gap, column 0 gets it on its leading outer edge only (left in
                    // LTR, right in RTL), column 1 on both sides, and column 2 on the trailing
                    // outer edge; any other column leaves outRect unchanged.
                    switch (column) {
                        case 0:
                            outRect.left = isRTL ? 0 : spaceSize;
                            outRect.right = isRTL ? spaceSize : 0;
                            break;
                        case 1:
                            outRect.left = spaceSize;
                            outRect.right = spaceSize;
                            break;
                        case 2:
                            outRect.left = isRTL ? spaceSize : 0;
                            outRect.right = isRTL ? 0 : spaceSize;
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // The listener only observes: on ACTION_UP it re-enables swiping of the host
        // NikoHomeActivity's pager, and returning false leaves the event for the RecyclerView to
        // handle.
        mExploreRV.setOnInterceptTouchEventListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        Context context = v.getContext();
                        if (context instanceof NikoHomeActivity) {
                            ((NikoHomeActivity) context).banViewPagerScroll(false);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // 布局时抛出的异常会被忽略
        mGridLayoutManager = new TryCatchGridLayoutManager(getContext(), 12) {
            // This override only delegates to TryCatchGridLayoutManager, whose own
            // onLayoutChildren does the catching.
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        // View type 2 takes 4 of the 12 spans, so three such cards fit in a row; every other type
        // takes all 12 and fills a row. The lookup asks whatever adapter mExploreRV currently
        // holds, so it depends on setRecycleViewAdapter having run above.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mExploreRV.getAdapter().getItemViewType(position);
                int spanWeight = 12;
                switch (viewType) {
                    case 2:
                        spanWeight = 4;
                        break;
                    default:
                        break;
                }
                return spanWeight;
            }
        });
        // The manager is installed only after the decoration and span lookup it relies on have
        // been set up.
        mExploreRV.setLayoutManager(mGridLayoutManager);

        // Attach events drive exposure tracking: whenever a hot-live card (column type "3") with
        // extras is attached, an exposure event is sent, so a card scrolled away and back is
        // reported again.
        mExploreRV.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // No exposure is reported while the list's status is 2.
                if (mExploreRV.getStatus() == 2) {
                    return;
                }
                if (view.getTag() != null) {
                    Object tag = view.getTag();
                    if (tag instanceof NikoLiveRoomBean) {
                        NikoLiveRoomBean room = (NikoLiveRoomBean) tag;
                        if (room.getExtra() == null) {
                            return;
                        }
                        if (room.getColumnType().equalsIgnoreCase("3")) {
                            NikoResourceEvent resourceEvent = new NikoResourceEvent();
                            int statPosition = room.getStatPosition();

                            // statPosition becomes a row-column label for three columns: 7 gives m
                            // 1, row 3, n 1, so "3-1"; 6 gives m 0, row 2, n 3, so "2-3"; 0 gives
                            // "0-3". onHotLiveItemClick repeats the same arithmetic so exposures
                            // and clicks share labels.
                            int m = statPosition % 3;
                            int row = m > 0 ? statPosition / 3 + 1 : statPosition / 3;

                            int n = m <= 0 ? 3 : m;

                            // The exposure reuses the room's own extras object as sinfo; only the
                            // cinfo location is built here.
                            NikoResourceEvent.SinfoBean sinfoBean = room.getExtra();
                            NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
                            cinfoBean.setCref("explore/" + "热门直播" + "/" + row + "-" + n);

                            resourceEvent.setSinfo(sinfoBean);
                            resourceEvent.setCinfo(cinfoBean);
                            NikoTrackerManager.getInstance().onResourceExposureEvent(resourceEvent);
                        }
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    @OnClick(R.id.search)
    public void launchSearch() {
        NikoSearchActivity.launch(getContext());
        NikoTrackerManager.getInstance().onEvent(EventEnum.EXPLORE_SEARCH_CLICK);
    }

    @Override
    public void onRefresh() {
        // Clearing the flag lets the next login-state emission start the indicator again.
        // Load-more is re-enabled and any attached end footer removed because the whole list is
        // being reloaded.
        mIsRefreshing = false;
        presenter.loadExploreData();
        mExploreRV.setLoadMoreEnabled(true);
        // The parent check keeps removeFootView from being called for a footer that was never
        // added.
        if (mEndFooterView != null && (ViewGroup) mEndFooterView.getParent() != null) {
            mExploreRV.removeFootView(mEndFooterView);
        }
    }

    @Override
    public void onLoadMore() {
        // A second load-more trigger while a page is in flight is ignored; loadMoreData sets the
        // status back to GONE when the page arrives.
        if (mLoadMoreView.getStatus().equals(CommonLoaderMoreView.Status.LOADING)) {
            return;
        }
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.LOADING);
        presenter.loadMoreHotLiveByPage();
    }


    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        // Hides whichever state display was clicked, re-enables the pull-to-refresh that showError
        // turns off, and reloads.
        switch (state) {
            case EMPTY:
                hideEmpty();
                break;
            case ERROR:
            case NETWORK_ERROR:
                hideException();
                break;
            default:
                break;
        }
        mExploreRV.setRefreshEnabled(true);
        presenter.loadExploreData();
    }

    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {
        return super.getNikoStateViewHelper();
    }

    @Override
    public void showNetError() {
        super.showNetError();
    }

    @Override
    public void showError(String errMsg) {
        // On error, pull-to-refresh is disabled and the list is emptied by passing null, leaving
        // only the error display; onRefreshClick and onNetworkConnected turn refreshing back on.
        mExploreRV.setRefreshEnabled(false);
        mExploreRecyclerViewAdapter.setExploreData(null);
        super.showError(errMsg);
    }

    @Override
    public void refreshExploreData(List<DataWrapper> exploreData) {
        // DataUse is reported as the data reaches the adapter, while DataShow is posted to the
        // RecyclerView's queue so it runs on a later main-thread turn, after this method returns.
        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataUse("MainExplore");
        mExploreRecyclerViewAdapter.setExploreData(exploreData);
        mExploreRV.post(new Runnable() {
            @Override
            public void run() {
                NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataShow("MainExplore");
            }
        });
        // Data is now present, so any scroll request pending in mFromWhat can be applied.
        scrollToPosition();
    }

    @Override
    public void loadMoreData(List<DataWrapper> exploreData) {
        // The footer status is reset before appending, which reopens onLoadMore's guard even for a
        // null final page.
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);
        mExploreRecyclerViewAdapter.appendExploreData(exploreData);
        // A null page is the end signal: load-more is switched off and the end footer is shown
        // beneath the list.
        if (exploreData == null) {
            //数据为空，没有更多数据
            mExploreRV.setLoadMoreEnabled(false);
            // Inflated once with no parent and then reused for later end signals.
            if (mEndFooterView == null) {
                mEndFooterView = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_view, null);
                mEndFooterView.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
            }
            // Detaching first keeps the same footer view from being added twice if the end signal
            // arrives again.
            if ((ViewGroup) mEndFooterView.getParent() != null) {
                mExploreRV.removeFootView(mEndFooterView);
            }
            mExploreRV.addFooterView(mEndFooterView);
        }
    }

    @Override
    public void showHotLiveData(boolean hasMore) {
        // The presenter reports whether further hot-live pages exist, and this toggles the
        // load-more trigger directly.
        mExploreRV.setLoadMoreEnabled(hasMore);
    }

    @Override
    public void showComplete() {
        // Null-checked in case the list view is not bound when the presenter finishes.
        if (mExploreRV != null) {
            mExploreRV.setRefreshing(false);
        }
    }


    @Override
    public void onScroll(int scrollY, int oldScrollY, boolean isTouch) {

    }

    @Override
    public void onFirstPositionTop(int scrollY) {

    }

    @Override
    public <E> void onTopRankClick(int position, int rankType, E roomInfo) {
        // Only an NrDataObj carries user and room ids; any other item just records the click and
        // opens the ranking screen.
        if (roomInfo instanceof NrDataObj) {
            NrDataObj topRankInfo = (NrDataObj) roomInfo;
            // The result value is "enter_liveroom" when iOnAir is 1 and "countryrank" otherwise,
            // matching which screen opens below.
            NikoTrackerManager.getInstance().onEvent(EventEnum.EXPLORE_COUNTRYRANK_CLICK, "result", topRankInfo
                    .iOnAir == 1 ? "enter_liveroom" : "countryrank");

            NikoResourceEvent.SinfoBean sinfoBean = new NikoResourceEvent.SinfoBean();
            sinfoBean.setAyyuid(String.valueOf(topRankInfo.lUserUid));
            sinfoBean.setRoomid(String.valueOf(topRankInfo.lYomeId));
            // gameid is a fixed value here, not taken from the ranking entry.
            sinfoBean.setGameid(String.valueOf(100002));

            NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
            // Positions arrive zero-based, so the first entry is labelled "/1".
            cinfoBean.setCref("explore/" + "国家榜" + "/" + (position + 1));

            NikoResourceEvent resourceEvent = new NikoResourceEvent();
            resourceEvent.setSinfo(sinfoBean);
            resourceEvent.setCinfo(cinfoBean);

            LogUtils.i(resourceEvent);
            NikoTrackerManager.getInstance().onResourceClickEvent(resourceEvent);

            // An entry with iOnAir 1 opens its room and returns early, so the ranking screen opens
            // only for other entries or non-NrDataObj items.
            if (topRankInfo.iOnAir == 1) {
                OpenLivingRoomUtil.gotoLivingRoom(getActivity(), topRankInfo.getLYomeId(), topRankInfo.getLUserUid(),
                        null, null, "home_recommend_lives", false, resourceEvent, 0);
                NikoTrackerManager.getInstance().onEvent(EventEnum.RECENT_WATCHED_LIVEROOM_CLICK);
                return;
            }
        } else {
            NikoTrackerManager.getInstance().onEvent(EventEnum.EXPLORE_COUNTRYRANK_CLICK, "result", "countryrank");
        }
        // rankType 2 launches the ranking screen with 1, and any other rankType launches it with
        // 2.
        NikoRankActivity.launch(getActivity(), rankType == 2 ? 1 : 2);
    }

    @Override
    public void onCountryViewClick(View view) {
        // The tag must be a NikoCountryCodeBean; the country name is the value whose language id,
        // compared as a string, equals the app language id, and it stays empty when no language
        // matches.
        if (view.getTag() != null && view.getTag() instanceof NikoCountryCodeBean) {
            NikoCountryCodeBean countryCodeBean = (NikoCountryCodeBean) view.getTag();
            String countryName = "";
            for (NikoValueLangBean valueLang : countryCodeBean.getValueLangList()) {
                if (String.valueOf(valueLang.getLangId()).equals(UserRegionLanguageMgr.getAppLanguageId())) {
                    countryName = valueLang.getValue();
                    break;
                }
            }
            NikoAreaRoomListActivity.launch(getActivity(), countryCodeBean.getCode(), countryName);
            Map<String, String> map = new HashMap<>();
            // Concatenating with an empty string turns the code into the String value the map
            // needs.
            map.put("type", countryCodeBean.getCode() + "");
            NikoTrackerManager.getInstance().onEvent(EventEnum.EXPLORE_COUNTRY_CLICK, map);
        }
    }

    @Override
    public void onHotLiveItemClick(View view) {
        // Each room-opening click checks connectivity first and only shows a toast when offline;
        // the clicked view's tag is expected to be a NikoLiveRoomBean.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.living_room_end_network_error_tips);
            return;
        }
        NikoLiveRoomBean room = (NikoLiveRoomBean) view.getTag();

        KLog.info("ExploerRoomInfo:" + room);

        // The resource event is passed to gotoLivingRoom even when the room has no extras; it then
        // carries no sinfo or cinfo and no click event is tracked.
        NikoResourceEvent resourceEvent = new NikoResourceEvent();
        NikoResourceEvent.SinfoBean sinfoBean = room.getExtra();
        if (sinfoBean != null) {
            int statPosition = room.getStatPosition();
            // Same row-column label as the exposure path; stat position 4 gives m 1, row 2, n 1,
            // so "2-1".
            int m = statPosition % 3;
            int row = m > 0 ? statPosition / 3 + 1 : statPosition / 3;
            int n = m <= 0 ? 3 : m;

            NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
            cinfoBean.setCref("explore/" + "热门直播" + "/" + row + "-" + n);

            resourceEvent.setSinfo(sinfoBean);
            resourceEvent.setCinfo(cinfoBean);
            NikoTrackerManager.getInstance().onResourceClickEvent(resourceEvent);
        }
        OpenLivingRoomUtil.gotoLivingRoom(getActivity(), room.getId(), room.getAnchorId(), room.getStreamUrl(),
                room.getStream(), "home_recommend_lives", false, resourceEvent, 0);
        NikoTrackerManager.getInstance().onEvent(EventEnum.RECENT_WATCHED_LIVEROOM_CLICK);
    }

    @Override
    public void onHistoryItemViewClick(View view) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.living_room_end_network_error_tips);
            return;
        }
        NikoLiveRoomBean room = (NikoLiveRoomBean) view.getTag();

        NikoResourceEvent resourceEvent = new NikoResourceEvent();
        NikoResourceEvent.SinfoBean sinfoBean = room.getExtra();
        if (sinfoBean != null) {
            int statPosition = room.getStatPosition();

            NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
            // History entries are labelled with the raw stat position rather than the row-column
            // form.
            cinfoBean.setCref("explore/" + "历史记录" + "/" + statPosition);

            resourceEvent.setSinfo(sinfoBean);
            resourceEvent.setCinfo(cinfoBean);
            NikoTrackerManager.getInstance().onResourceClickEvent(resourceEvent);
        }
        OpenLivingRoomUtil.gotoLivingRoom(getActivity(), room.getId(), room.getAnchorId(), room.getStreamUrl(),
                room.getStream(), "home_recommend_lives", false, resourceEvent, 0);
        NikoTrackerManager.getInstance().onEvent(EventEnum.RECENT_WATCHED_LIVEROOM_CLICK);
    }

    @Override
    public void onMoreClick(View view) {
        // Dispatches on the column bean's type: 1 opens the country list, 2 the watch-record
        // detail, 3 all hot lives, 4 the outdoor list with the column's title, type and tab type,
        // 5 the ranking; other types do nothing.
        if (view.getTag() != null && view.getTag() instanceof NikoCommonColumnBean) {
            NikoCommonColumnBean commonColumnBean = (NikoCommonColumnBean) view.getTag();
            switch (commonColumnBean.getType()) {
                case 1:
                    NikoAllCountryListActivity.launch(getActivity());
                    break;
                case 2:
                    NikoWatchRecordDetailActivity.launch(getActivity());
                    NikoTrackerManager.getInstance().onEvent(EventEnum.RECENT_WATCHED_MORE_CLICK);
                    break;
                case 3:
                    startActivity(new Intent(getActivity(), NikoAllHotLiveListActivity.class));
                    break;
                case 4:
                    NikoAllOutdoorListActivity.launch(getActivity(), commonColumnBean.getTitle(), commonColumnBean
                            .getType() + "", commonColumnBean.getsTabType());
                    break;
                case 5:
                    NikoRankActivity.launch(getActivity());
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EXPLORE_COUNTRYRANK_CLICK);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAllHotLiveItemClick(View view) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.living_room_end_network_error_tips);
            return;
        }
        NikoLiveRoomBean room = (NikoLiveRoomBean) view.getTag();
        NikoResourceEvent resourceEvent = new NikoResourceEvent();
        NikoResourceEvent.SinfoBean sinfoBean = room.getExtra();
        if (sinfoBean != null) {
            int statPosition = room.getStatPosition();

            NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
            // Global-hot entries are labelled with the raw stat position.
            cinfoBean.setCref("explore/" + "全球热门" + "/" + statPosition);

            resourceEvent.setSinfo(sinfoBean);
            resourceEvent.setCinfo(cinfoBean);
            NikoTrackerManager.getInstance().onResourceClickEvent(resourceEvent);
        }
        OpenLivingRoomUtil.gotoLivingRoom(getActivity(), room.getId(), room.getAnchorId(), room.getStreamUrl(),
                room.getStream(), "home_recommend_lives", false, resourceEvent, 0);

        // Besides the resource event, the anchor uid is tracked as a string parameter.
        NikoTrackerManager.getInstance().onEvent(EventEnum.EXPLORE_GLOBAL_HOT_CLICK, "anchor_uid", String.valueOf(room
                .getAnchorId()));
    }

    @Override
    public void onColumnItemClick(View view, String columnType) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.living_room_end_network_error_tips);
            return;
        }
        NikoLiveRoomBean room = (NikoLiveRoomBean) view.getTag();
        // Unlike the other room clicks, the room opens first with a null resource event and
        // "outdoor_lives" as source; the click and resource events are sent afterwards, labelled
        // with the columnType passed in.
        OpenLivingRoomUtil.gotoLivingRoom(getActivity(), room.getId(), room.getAnchorId(), room.getStreamUrl(),
                room.getStream(), "outdoor_lives", false, null, 0);
        NikoTrackerManager.getInstance().onEvent(EventEnum.COLUMN_LIVE_CLICK, "type", columnType);
        NikoResourceEvent resourceEvent = new NikoResourceEvent();
        NikoResourceEvent.SinfoBean sinfoBean = room.getExtra();
        if (sinfoBean != null) {
            int statPosition = room.getStatPosition();

            NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
            cinfoBean.setCref("explore/" + columnType + "/" + statPosition);

            resourceEvent.setSinfo(sinfoBean);
            resourceEvent.setCinfo(cinfoBean);
            NikoTrackerManager.getInstance().onResourceClickEvent(resourceEvent);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again applies any scroll request still pending in mFromWhat.
        if (!hidden) {
            scrollToPosition();
        }
    }

    /**
     * Applies the request once: mFromWhat is reset to FROM_OTHER even when the layout manager does
     * not exist yet, so a later refresh or visibility change does not jump again. The target item
     * is placed at the top with zero offset.
     */
    private void scrollToPosition() {
        if (mFromWhat != FROM_OTHER) {
            if (mGridLayoutManager != null) {
                mGridLayoutManager.scrollToPositionWithOffset(mFromWhat == FROM_HOT_LIVE ? presenter
                        .getCurrentHotLivePos() : mFromWhat == FROM_GLOBAL_LIVE ? presenter.getGlobalLivePos() : 0, 0);
            }
            mFromWhat = FROM_OTHER;
        }
    }

    /**
     * Before initViewsAndEvents creates the layout manager the value is only stored, and it is
     * applied when refreshExploreData or onHiddenChanged next calls scrollToPosition.
     */
    public void setFromWhat(int fromWhat) {
        this.mFromWhat = fromWhat;
        if (mGridLayoutManager != null) {
            scrollToPosition();
        }
    }

    /**
     * Grid manager whose layout pass runs inside a try/catch; fillInStackTrace only refreshes the
     * caught exception's stack trace and nothing is rethrown, so the layout pass simply returns.
     */
    private class TryCatchGridLayoutManager extends GridLayoutManager {

        public TryCatchGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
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
}
