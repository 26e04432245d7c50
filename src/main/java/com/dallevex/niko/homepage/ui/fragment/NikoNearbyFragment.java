/*
 * Shows a two-column grid of nearby live rooms, but only while the fine location permission is
 * granted; without it a permission prompt replaces the list. Pull-to-refresh and load-more go to
 * the presenter, which answers through showRefreshData, showMoreData or showError. A reload starts
 * when the page is shown again, resumed, or called through callRefresh, if the presenter reports
 * the last load is over ten minutes old or a content language change came in while the page was
 * not in front. A ten-minute timer also calls onRefresh. Exposure and click events carry a
 * row-column position worked out from each item's stat count.
 */
package com.dallevex.niko.homepage.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.Show.LiveRoomRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.explore.adapter.delegate.LiveRoomViewHolder;
import com.dallevex.niko.explore.view.INikoFragmentView;
import com.dallevex.niko.homepage.ui.presenter.NikoNearbyPresenter;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;
import com.dallevex.niko.usersystem.event.ResourceLanguageChangeEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.permission.PermissionTool;
import huya.com.libcommon.permission.PermissionUtils;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.OnLoadMoreListener;
import huya.com.libcommon.widget.OnRefreshListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 附近页面
 */
public class NikoNearbyFragment extends BaseFragment<INikoFragmentView, NikoNearbyPresenter> implements INikoFragmentView<LiveRoomRsp>
        , OnRefreshListener, OnLoadMoreListener, BaseRcvAdapter.OnItemClickListener<LiveRoomRsp> {
    /**
     * Set by onContentLanguageChanged when the page is not resumed and visible. onHiddenChanged,
     * setUserVisibleHint and onResume clear it once they start a refresh; callRefresh reads it but
     * leaves it set.
     */
    private boolean isContentLanguageChanged = false;

    @BindView(R.id.home_page_list)
    public SnapPlayRecyclerView mRecyclerView;

    @BindView(R.id.layout_permission_disallow_view)
    public View mLineDisallowPermission;

    @BindView(R.id.btn_open_permission)
    public TextView mBtnOpenPermission;

    /**
     * Created in initViewsAndEvents, so it is null until the views have been set up.
     */
    public NearbyAdapter mAdapter;

    /**
     * Read once from the default locale in initViewsAndEvents; it decides which side of each
     * column gets the full gap in the item decoration.
     */
    private boolean isRTL;

    private CommonLoaderMoreView mLoadMoreView;

    /**
     * End-of-list footer, inflated the first time a load-more returns nothing; after that it is
     * only switched between VISIBLE and GONE.
     */
    private View mEndFooterView;
    /**
     * Interval subscription started in onFirstUserVisible and disposed in onDestroyView.
     */
    private Disposable mRefreshTimer;
    /**
     * 加载更多超时时间
     */
    private static final long LoadingTimeout = 15 * 1000;
    /**
     * Load-more timeout: if no page arrives in time, calling showMoreData(null) treats the request
     * as an empty page, which turns off load-more and shows the end footer.
     */
    private Runnable mMoreRunnable = () -> showMoreData(null);


    public static NikoNearbyFragment newInstance() {
        Bundle args = new Bundle();
        NikoNearbyFragment fragment = new NikoNearbyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreate("MainNearby");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateView("MainNearby");
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateViewEnd("MainNearby");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnViewCreated("MainNearby");
    }

    @Override
    public void onStart() {
        super.onStart();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnStart("MainNearby");
    }

    @Override
    public NikoNearbyPresenter createPresenter() {
        return new NikoNearbyPresenter();
    }

    @Override
    protected void onNetworkConnected(int type) {
        // Only reloads when the state view is showing the network error; other states are left
        // alone.
        if (getNikoStateViewHelper() != null && getNikoStateViewHelper().getState() == INikoStateViewHelper.State.NETWORK_ERROR) {
            hideNetWorkError();
            onRefresh();
        }
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the page is shown again and its data is stale or the language changed, it jumps
        // back to the top, shows refreshing and clears the language flag.
        if (!hidden && presenter != null && (presenter.checkLastLoadTimeExceed10Minutes() || isContentLanguageChanged)) {
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.setRefreshing(true);
            isContentLanguageChanged = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Unlike onHiddenChanged, this path also needs a bound list and the location permission,
        // because the visibility hint can arrive before the views exist.
        if (isVisibleToUser && presenter != null && mRecyclerView != null &&
                (presenter.checkLastLoadTimeExceed10Minutes() || isContentLanguageChanged) &&
                PermissionUtils.hasSelfPermissions(CommonApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.setRefreshing(true);
            isContentLanguageChanged = false;
        }
    }

    @Override
    public void showNetError() {
        // getLoadingTargetView returns mRecyclerView, so the error is shown only after the list
        // has been bound.
        if (getLoadingTargetView() != null) {
            super.showNetError();
        }
    }

    public void callRefresh() {
        if (presenter != null) {
            // A visible permission prompt also counts as a reason to reload, so coming back after
            // granting location refills the list. Without the permission nothing happens and the
            // prompt stays.
            if (presenter.checkLastLoadTimeExceed10Minutes() || isContentLanguageChanged ||
                    (mLineDisallowPermission != null && mLineDisallowPermission.getVisibility() == View.VISIBLE)) {
                if (PermissionUtils.hasSelfPermissions(CommonApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    mRecyclerView.scrollToPosition(0);
                    mRecyclerView.setRefreshing(true);
                }
            }
        }
    }

    @Override
    protected void onFirstUserVisible() {
        // Returns early if the views are not bound yet.
        if (mRecyclerView == null) return;
        mRecyclerView.setRefreshing(true);
        //每隔10分钟刷新一次
        mRefreshTimer = Observable.interval(10, TimeUnit.MINUTES, Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(aLong -> onRefresh(), throwable -> {
                    // If the timer fails, pull-to-refresh is turned off; the interval ends after
                    // an error, so no more periodic reloads follow.
                    mRecyclerView.setRefreshEnabled(false);
                });
        // The first tick of the interval comes ten minutes after subscription, so this first load
        // is started here by hand.
        NikoTrackerManager.getInstance().onEvent(EventEnum.YOME_NEARBY_CATCH);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected void initViewsAndEvents() {
        // Right-to-left layouts mirror the two grid columns, so the spacing below swaps sides.
        isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
        mLoadMoreView = (CommonLoaderMoreView) mRecyclerView.getLoadMoreFooterView();
        mRecyclerView.setLayoutManager(new TryCatchGridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
                // Items spanning both columns, such as full-width footers, get no spacing.
                if (params.getSpanSize() == gridLayoutManager.getSpanCount()) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                    return;
                }
                // With span size 1, span index 0 gives column 0 and index 1 gives column 1. The
                // outer edge gets the full gap and the inner edge half. With a 16px gap in
                // left-to-right order, the left cell gets 16 left and 8 right and the right cell
                // gets 8 left and 16 right, so both the outer margins and the space between cells
                // are 16px.
                int column = params.getSpanIndex() / params.getSpanSize();
                int gap = getContext().getResources().getDimensionPixelSize(R.dimen.dp8);
                switch (column) {
                    case 0://左侧
                        outRect.left = isRTL ? gap / 2 : gap;
                        outRect.right = isRTL ? gap : gap / 2;
                        break;
                    case 1://右侧
                        outRect.left = isRTL ? gap : gap / 2;
                        outRect.right = isRTL ? gap / 2 : gap;
                        break;
                }
            }
        });

        mRecyclerView.setRecycleViewAdapter(mAdapter = new NearbyAdapter());
        mAdapter.setItemClickListener(this);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // No exposure is reported while the list's status is 2.
                if (mRecyclerView.getStatus() == 2) return;
                if (view.getTag() != null) {
                    Object object = view.getTag();
                    if (object instanceof LiveRoomRsp) {
                        LiveRoomRsp item = (LiveRoomRsp) object;
                        int statCount = item.getStatCount();
                        boolean remainder = statCount % 2 > 0;
                        // stat count 5 is odd, so row (5+1)/2 = 3 and column 1; stat count 6 is
                        // even, so row 3 and column 2. Odd counts map to the first column and even
                        // counts to the second, and both are 1-based.
                        int row = (remainder ? statCount + 1 : statCount) / 2;
                        int column = remainder ? 1 : 2;
                        NikoResourceEvent.CinfoBean cinfo = new NikoResourceEvent.CinfoBean();
                        cinfo.setCref("nearby" + "/" + row + "-" + column);
                        NikoTrackerManager.getInstance().onResourceExposureEvent(item.sExtra, cinfo);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });

        mBtnOpenPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) return;
                NikoTrackerManager.getInstance().onEvent(EventEnum.LOCATION_PAGE_OPENCLICK, "type", "live");
                // When the presenter's permission value is 2, the rationale request is made again.
                // Otherwise the system permission settings are opened, and if that call returns
                // false the app details settings page is opened instead.
                if (presenter.getPermissionValues() == 2) {
                    presenter.requestRationale();
                } else {
                    if (!PermissionTool.gotoPermissionSetting(getActivity())) {
                        PermissionTool.gotoAppDetailSetting(getActivity(), getActivity().getPackageName());
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // callRefresh runs on every resume. The check below also skips the first resume, and it is
        // the one that clears the language flag.
        callRefresh();
        if (!isFirstResume && presenter != null && (presenter.checkLastLoadTimeExceed10Minutes() || isContentLanguageChanged)) {
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.setRefreshing(true);
            isContentLanguageChanged = false;
        }
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnResume("MainNearby");
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops the interval from calling onRefresh after the views are gone.
        if (mRefreshTimer != null && !mRefreshTimer.isDisposed()) {
            mRefreshTimer.dispose();
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onContentLanguageChanged(ResourceLanguageChangeEvent event) {
        // Acts only on event code 4000 with data true. If the page is in front it shows refreshing
        // now; otherwise it sets the flag for the next time the page is shown.
        if (event != null && event.getEventCode() == 4000 && event.getData()) {
            if (isResumed() && getUserVisibleHint()) {
                mRecyclerView.setRefreshing(true);
            } else {
                isContentLanguageChanged = true;
            }
        }
    }

    @Override
    public void onScroll(int firstVisibleChildPosition, int visibleChildCount, boolean isScrollToTop) {

    }

    @Override
    public void onFirstPositionTop(int visibleChildCount) {

    }

    @Override
    public void onRefresh() {
        //没有权限优先显示没权限的布局
        if (!PermissionUtils.hasSelfPermissions(CommonApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            showPermissionDisallowView();
            return;
        }
        // false asks for a first page rather than a further one; the result comes back through
        // showRefreshData or showError.
        presenter.loadNearbyLiveData(false);
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        // Each state hides its own view before retrying. Pull-to-refresh is switched back on
        // afterwards because showError turned it off.
        switch (state) {
            case EMPTY:
                //模拟刷新
                hideEmpty();
                onRefresh();
                break;
            case ERROR:
                hideException();
                onRefresh();
                break;
            case NETWORK_ERROR:
                hideNetWorkError();
                onRefresh();
                break;
            default:
                break;
        }
        mRecyclerView.setRefreshEnabled(true);
    }

    @Override
    public void onLoadMore() {
        // Ignores the call while a load is pending, so only one request and one timeout are in
        // flight. The timeout is posted on the footer view so showMoreData can cancel it on that
        // same view.
        if (mLoadMoreView.getStatus().equals(CommonLoaderMoreView.Status.LOADING)) return;
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.LOADING);
        presenter.loadNearbyLiveData(true);
        mLoadMoreView.postDelayed(mMoreRunnable, LoadingTimeout);
    }

    @Override
    public void showRefreshData(List<LiveRoomRsp> data) {
        // Any answer, even a null one, removes the permission prompt and shows the list again.
        hidePermissionDisallowView();
        if (data == null) {

            // A null result empties the grid and shows the empty state; an empty list goes to
            // setData like any other page.
            mAdapter.clear();
            showNoData("");

        } else {
            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataUse("MainNearby");
            mAdapter.setData(data);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataShow("MainNearby");
                }
            });
            mRecyclerView.setRefreshing(false);
            // A new first page may have more to load, so load-more is switched back on and an end
            // footer left from earlier is hidden.
            mRecyclerView.setLoadMoreEnabled(true);
            if (mEndFooterView != null) {
                mEndFooterView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showMoreData(List<LiveRoomRsp> data) {
        // Returns when detached. In that case the pending timeout is not removed and the footer
        // status is not reset.
        if (getContext() == null) return;
        mLoadMoreView.removeCallbacks(mMoreRunnable);
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);
        // A null or empty page ends paging: load-more is switched off and the end footer is shown.
        if (data == null || data.isEmpty()) {
            mRecyclerView.setLoadMoreEnabled(false);
            if (mEndFooterView == null) {
                // The footer is added to the list only once; later ends just make it visible
                // again.
                mEndFooterView = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_view, null);
                mEndFooterView.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
                mRecyclerView.addFooterView(mEndFooterView);
            } else {
                mEndFooterView.setVisibility(View.VISIBLE);
            }
        } else {
            mAdapter.append(data);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Pull-to-refresh is switched off and the grid emptied before the base error view is
        // shown; onRefreshClick switches refresh back on.
        mRecyclerView.setRefreshEnabled(false);
        mAdapter.setData(new ArrayList<>());
        super.showError(errorMsg);
    }


    @Override
    public void onItemClick(View view, LiveRoomRsp data, int position) {
        // When offline, no room is opened and no click is tracked; a short toast is shown instead.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.living_room_end_network_error_tips);
            return;
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.NEARBY_LIVE_CLICK);
        // Same stat-count-to-row-column mapping as the exposure report, so click and exposure
        // positions match.
        int statCount = data.getStatCount();
        boolean remainder = statCount % 2 > 0;
        int row = (remainder ? statCount + 1 : statCount) / 2;
        int column = remainder ? 1 : 2;

        NikoResourceEvent event = new NikoResourceEvent();
        // The item's sExtra JSON becomes the source info of the event, and the same event object
        // is passed both to the room opener and to the click tracker.
        NikoResourceEvent.SinfoBean sinfo = GsonUtil.fromJson(data.sExtra, NikoResourceEvent.SinfoBean.class);
        NikoResourceEvent.CinfoBean cinfo = new NikoResourceEvent.CinfoBean();
        cinfo.setCref("nearby" + "/" + row + "-" + column);

        event.setSinfo(sinfo);
        event.setCinfo(cinfo);

        OpenLivingRoomUtil.gotoLivingRoom(getActivity()
                , data.getLId(), data.getLAnchorId()
                , data.getSStreamUrl(), data.getSStream()
                , "home_nearby_lives", false, event, 0);
        NikoTrackerManager.getInstance().onResourceClickEvent(event);
    }

    /**
     * Hides every state view and the list itself, so the permission prompt is the only visible
     * content.
     */
    private void showPermissionDisallowView() {
        hideEmpty();
        hideException();
        hideLoading();
        hideNetWorkError();
        mRecyclerView.setRefreshing(false);
        mLineDisallowPermission.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void hidePermissionDisallowView() {
        mLineDisallowPermission.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_niko_nearby;
    }

    /**
     * Binds each LiveRoomRsp to a LiveRoomViewHolder. A click on a row is passed to the listener
     * with the holder's own data and position.
     */
    static class NearbyAdapter extends BaseRcvAdapter<LiveRoomRsp, LiveRoomViewHolder> {

        @NonNull
        @Override
        public LiveRoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LiveRoomViewHolder holder = new LiveRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_live_room_item2, parent, false));
            holder.itemView.setOnClickListener(v -> {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(holder.itemView, holder.getData(), holder.position());
            });
            return holder;
        }

        private LiveRoomRsp getItem(int position) {
            // Returns null for a position past the end of the data list instead of throwing.
            return position < mDataList.size() ? mDataList.get(position) : null;
        }

        @Override
        public void onBindViewHolder(@NonNull LiveRoomViewHolder holder, int position) {
            LiveRoomRsp item = getItem(position);
            holder.setData(item, position);
            // The item's distance is divided by 1000 before display, so a distance of 2500 is
            // passed as 2.5.
            holder.setNearbyDistance(item.getDistance() / 1000f);

        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }
    }

    /**
     * Grid layout manager that catches any exception thrown during a layout pass, so that pass is
     * dropped instead of ending the app.
     */
    private class TryCatchGridLayoutManager extends GridLayoutManager {


        public TryCatchGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception ignored) {
                ignored.fillInStackTrace();
            }
        }
    }

}
