/*
 * Abstract base fragment that shows one user's followed anchors or fans in a two-column grid, with
 * its list kind and presenter chosen from its arguments. createPresenter reads the values packed
 * by buildBuidle, and lazyLoad asks the presenter for the first page. The presenter then calls
 * back the view methods, which switch between the recycler, the two tip layouts and the base
 * class's loading, empty and error views. Pull-to-refresh, load-more and item clicks go through
 * two listener fields, either back to the presenter or on to navigation and tracking. Subclasses
 * supply the adapter through createAdapter.
 */
package com.dallevex.niko.usersystem.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;
import com.dallevex.niko.usersystem.adapter.followOrFans.NikoAbsFollowFansAdapter;
import com.dallevex.niko.usersystem.adapter.followOrFans.NikoIFollowOrFansAdapter;
import com.dallevex.niko.usersystem.adapter.followOrFans.OnItemClickListener;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.event.RefreshFollowListEvent;
import com.dallevex.niko.usersystem.presenter.NikoAbsFollowOrFansListPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoFansListPresenterImpl2;
import com.dallevex.niko.usersystem.presenter.impl.NikoFollowListPresenterImpl;
import com.dallevex.niko.usersystem.view.NikoIFollowOrFanListView;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseLazyFragment;
import huya.com.libcommon.widget.AbsRefreshAndLoadMoreListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.util.ArrayList;

/**
 * This is Fragment for Followed and Fans List Fragment ,
 */
public abstract class NikoBaseFollowFansListFragment extends BaseLazyFragment<NikoIFollowOrFanListView, NikoAbsFollowOrFansListPresenter>
        implements NikoIFollowOrFanListView {


    /**
     * These views are injected by the generated binding class and become null again after unbind,
     * which is why the refresh helpers null-check mRecycler.
     */
    @BindView(R.id.layout_root)
    View mLayoutRoot;


    @BindView(R.id.v_recycler)
    SnapPlayRecyclerView mRecycler;


    @BindView(R.id.layout_no_follow_tips)
    View mLayoutNoFollowTips;

    @BindView(R.id.layout_no_fans_tips)
    View mLayoutNoFansTips;

    private static final String EXTRA_KEY_TYPE = "type";
    /**
     * Set in createPresenter; any value other than 0 selects the fans presenter there.
     */
    @NikoIFollowOrFansAdapter.Type
    protected int mType;//0或1，0关注列表，1粉丝列表
    private static final String EXTRA_KEY_REFRESH_ENABLE = "refresh_enable";
    /**
     * True when arguments exist but lack the key; false, the field default, when there are no
     * arguments at all.
     */
    private boolean isRefreshEnable;
    private static final String EXTRA_KEY_UDB_ID = "udb_id";
    /**
     * The user whose list is shown. In OnAvatarClick it is compared with the logged-in user to
     * fill the tracking value.
     */
    private long mUdbId;
    /**
     * Taken from the recycler in init. Its LOADING status is the guard that stops onLoadMore from
     * starting a second request, so every load-more outcome resets it to GONE.
     */
    private CommonLoaderMoreView v_loadMoreFooter;
    /**
     * Inflated at most once, in setupListEnd, and reused after that.
     */
    private View v_endFooter;

    private NikoAbsFollowFansAdapter mAdapter;

    @Override
    public NikoAbsFollowOrFansListPresenter createPresenter() {
        // Besides choosing the presenter, this is where mType, mUdbId and isRefreshEnable get
        // their values. Without arguments they keep 0, 0 and false, and the follow presenter is
        // used.
        if (getArguments() != null) {
            mType = getArguments().getInt(EXTRA_KEY_TYPE,0);
            mUdbId = getArguments().getLong(EXTRA_KEY_UDB_ID);
            isRefreshEnable = getArguments().getBoolean(EXTRA_KEY_REFRESH_ENABLE,true);
            if (mType == 0) {
                return new NikoFollowListPresenterImpl(mUdbId);
            } else {
                return new NikoFansListPresenterImpl2(mUdbId);
            }
        }

        return new NikoFollowListPresenterImpl(mUdbId);
    }

    /**
     * Stores the three values under the same keys that createPresenter reads back.
     */
    protected Bundle buildBuidle(long udbId, @NikoIFollowOrFansAdapter.Type int type, boolean refreshEnable) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_TYPE, type);
        bundle.putBoolean(EXTRA_KEY_REFRESH_ENABLE, refreshEnable);
        bundle.putLong(EXTRA_KEY_UDB_ID, udbId);
        return bundle;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_niko_homepage_follow_or_list;
    }

    @Override
    protected View getLoadingContainer() {
        return mLayoutRoot;
    }


    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        v_loadMoreFooter = (CommonLoaderMoreView) mRecycler.getLoadMoreFooterView();
        // The arguments flag sets the widget's enabled state and its pull-to-refresh. The refresh
        // setting is switched again in setupList and in the error and empty views.
        mRecycler.setEnabled(isRefreshEnable);
        mRecycler.setRefreshEnabled(isRefreshEnable);
        // Two spans is what lets the exposure code below turn a position into a row and a column.
        mRecycler.setLayoutManager(new TryCatchGridLayoutManager(getContext(), 2));
        mAdapter = createAdapter();
        mRecycler.setRecycleViewAdapter(mAdapter);
        mRecycler.setOnRefreshListener(mRecyclerListener);
        mRecycler.setOnLoadMoreListener(mRecyclerListener);
        mAdapter.setOnItemClickListener(mItemClickListener);

        // Sends a resource-exposure event each time a live item's view is attached, for example
        // when it scrolls into view.
        mRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // No exposure is reported while the recycler's status is 2.
                if (mRecycler.getStatus() == 2) {
                    return;
                }
                // Only views tagged with a NikoAnchorFollowInfoBean that is currently live go on
                // to report.
                if (view.getTag() == null) {
                    return;
                }
                Object t = view.getTag();
                if (!(t instanceof NikoAnchorFollowInfoBean)) {
                    return;
                }
                NikoAnchorFollowInfoBean item = (NikoAnchorFollowInfoBean) t;
                if (!item.isOnLive()) {
                    return;
                }
                int statPosition = item.getStatPosition();
                NikoResourceEvent.SinfoBean extra = item.getExtra();
                NikoResourceEvent event = new NikoResourceEvent();

                // The label comes from the adapter's own type, not from mType.
                String suffix = mAdapter.getType() ==
                        0 ? "关注/我的关注" : "关注/我的粉丝";

                NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
                // The cref ends in row-column for the two-column grid. statPosition 5 is odd, so
                // (5+1)/2 gives row 3 and column 1, producing "/3-1". statPosition 4 gives 4/2,
                // row 2, column 2, producing "/2-2". Division binds tighter than the string
                // concatenation.
                boolean isOdd = statPosition % 2 > 0;
                cinfoBean.setCref(suffix + "/" + (isOdd ? statPosition + 1 : statPosition) / 2
                        + "-" + (isOdd ? 1 : 2));
                event.setSinfo(extra);
                event.setCinfo(cinfoBean);
                NikoTrackerManager.getInstance().onResourceExposureEvent(event);


            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });

    }

    @Override
    protected void lazyLoad() {
        // Runs when the base class lazily loads; this is the only place the first page is
        // requested.
        presenter.loadFirst();
    }

    /**
     * Any Exception thrown during a layout pass is caught here and neither rethrown nor logged, so
     * that pass simply ends.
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

    /**
     * Called once, in init. The returned adapter receives the data, removals and single-item
     * updates from the view callbacks.
     */
    protected abstract NikoAbsFollowFansAdapter createAdapter();

    /**
     * Hides every other state view before showing the data, and turns refresh back on, when this
     * fragment allows refresh, that the tip and error views may have turned off.
     */
    @Override
    public void setupList(ArrayList<DataWrapper> wrapperList, boolean hasMoreData) {
        hideEmpty();
        hideException();
        hideLoading();
        hideNetWorkError();

        mRecycler.setRefreshEnabled(isRefreshEnable);
        mRecycler.setVisibility(View.VISIBLE);
        mLayoutNoFollowTips.setVisibility(View.GONE);
        mLayoutNoFansTips.setVisibility(View.GONE);


        // The spinner and footer are reset only after the data is set, which also ends any pending
        // pull-to-refresh or load-more.
        mAdapter.setData(wrapperList, hasMoreData);
        mRecycler.setRefreshing(false);
        v_loadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
    }


    @Override
    public void setupListEnd(boolean loadMoreEnable, boolean loadEndReach) {
        // Resetting the footer here re-arms the LOADING guard in onLoadMore.
        v_loadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
        mRecycler.setLoadMoreEnabled(loadMoreEnable);
        if (loadEndReach) {
            // The null check keeps repeated end-reached calls from adding duplicate footers.
            if (v_endFooter == null) {
                v_endFooter = LayoutInflater.from(getContext())
                        .inflate(R.layout.homepage_layout_footer_view, null);
                mRecycler.addFooterView(v_endFooter);
            }
            // The footer is made visible on the next global layout, after the recycler has placed
            // it. The listener removes itself, so it runs only once per call.
            mRecycler.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            v_endFooter.setVisibility(View.VISIBLE);
                            if (mRecycler != null)
                                mRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });

        } else {
            if (v_endFooter != null)
                v_endFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadMoreNoData() {
        // Stops loading and turns load-more off. The footer is set back to GONE so the LOADING
        // guard does not stay stuck.
        mRecycler.setRefreshing(false);
        mRecycler.setLoadMoreEnabled(false);
        v_loadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
    }


    @Override
    public void showLoadMoreError() {
        mRecycler.setRefreshing(false);
        mRecycler.setLoadMoreEnabled(false);
        v_loadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
        ToastUtil.showShort(R.string.query_error_tips);
    }

    @Override
    public void removeFollow(Object item) {
        // The adapter removes the item from the shown list.
        mAdapter.removeItem(item);
    }

    @Override
    public void notifyFans(Object item) {
        // The toast appears only when the item is a bean whose follow flag is now set. The adapter
        // redraws the item in every case.
        if (item instanceof NikoAnchorFollowInfoBean
                && ((NikoAnchorFollowInfoBean) item).isFollow()) {
            ToastUtil.show(R.string.follow_success_full_live_toast, Toast.LENGTH_SHORT);
        }
        mAdapter.notifyItem(item);
    }


    @Override
    public void showNoFollowTips() {
        hideEmpty();
        hideException();
        hideLoading();
        hideNetWorkError();
        mRecycler.setRefreshEnabled(false);
        mRecycler.setLoadMoreEnabled(false);
        mRecycler.setRefreshing(false);
        v_loadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
        mRecycler.setVisibility(View.GONE);
        mLayoutNoFollowTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoFansTips() {
        hideEmpty();
        hideException();
        hideLoading();
        hideNetWorkError();
        mRecycler.setRefreshEnabled(false);
        mRecycler.setLoadMoreEnabled(false);
        mRecycler.setRefreshing(false);
        v_loadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
        mRecycler.setVisibility(View.GONE);
        mLayoutNoFansTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(String text) {
        showLoading(text, -1);
    }

    @Override
    public void showError(String text) {
        mRecycler.setRefreshEnabled(false);
        mRecycler.setVisibility(View.GONE);
        mLayoutNoFollowTips.setVisibility(View.GONE);
        mLayoutNoFansTips.setVisibility(View.GONE);
        toggleShowError(true, text, v -> {
            hideException();
            mRecycler.setRefreshEnabled(isRefreshEnable);
            presenter.refresh();
        });
    }


    @Override
    public void showNetError() {
        mRecycler.setRefreshEnabled(false);
        mRecycler.setVisibility(View.GONE);
        mLayoutNoFollowTips.setVisibility(View.GONE);
        mLayoutNoFansTips.setVisibility(View.GONE);
        toggleNetworkError(true, v -> {
            hideNetWorkError();
            mRecycler.setRefreshEnabled(isRefreshEnable);
            presenter.refresh();
        });

    }



    @Override
    public void showNoData(String text) {
        super.showNoData(text);
        mLayoutNoFollowTips.setVisibility(View.GONE);
        mLayoutNoFansTips.setVisibility(View.GONE);
        mRecycler.setVisibility(View.GONE);

    }


    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Shared by pull-to-refresh and load-more, and attached in init.
     */
    private final AbsRefreshAndLoadMoreListener mRecyclerListener = new AbsRefreshAndLoadMoreListener() {
        @Override
        public void onRefresh() {
            if (mRecycler != null)
                mRecycler.setRefreshing(true);
            // Only the follow list (mType 0) posts a RefreshFollowListEvent on the event bus
            // before reloading.
            if (mType == 0) {
                EventBusManager.post(new RefreshFollowListEvent());
            }
            if (presenter != null)
                presenter.refresh();

        }

        @Override
        public void onLoadMore() {
            // A scroll that fires load-more while a request is already LOADING is ignored until a
            // view callback resets the footer.
            if (v_loadMoreFooter != null
                    && !v_loadMoreFooter.getStatus().equals(CommonLoaderMoreView.Status.LOADING)) {
                v_loadMoreFooter.setStatus(CommonLoaderMoreView.Status.LOADING);
                if (presenter != null)
                    presenter.loadMore();
            }
        }
    };


    /**
     * Refreshes with the spinner shown, like onRefresh but without posting the event.
     */
    public void callRefresh() {
        if (mRecycler != null)
            mRecycler.setRefreshing(true);
        if (presenter != null)
            presenter.refresh();

    }

    /**
     * Reloads through the presenter without showing the spinner.
     */
    public void refreshSilent() {
        if (presenter != null) {
            presenter.refresh();
        }
    }


    /**
     * Handles clicks on live items, avatars and follow buttons, and records a tracking event that
     * matches the list kind.
     */
    private final OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void onLiveItemClick(long id, long sid, String roomLogo, String title, NikoResourceEvent nikoResourceEvent) {
            // Without a network connection only a toast is shown, with no navigation and no
            // tracking.
            if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
                ToastUtil.showShort(R.string.living_room_end_network_error_tips);
                return;
            }
            OpenLivingRoomUtil.gotoLivingRoom(getActivity(), id, sid, roomLogo, title,
                    "home_recommend_lives", false,nikoResourceEvent,0);
            if (mType == 0)
                NikoTrackerManager.getInstance().onEvent(EventEnum.MYFOLLOW_LIVEROOM_CLICK);
            else
                NikoTrackerManager.getInstance().onEvent(EventEnum.MYFANS_LIVEROOM_CLICK);


        }

        @Override
        public void OnAvatarClick(NikoAnchorFollowInfoBean model) {
            // Repeated fast taps and a detached fragment with no context both end here without any
            // effect.
            if (RxClickUtils.isFastClick()) return;
            if (getContext() == null) {
                return;
            }
            EventEnum id = mType == 0
                    ? EventEnum.ME_FOLLOW_HOMEPAGE_CLCIK
                    : EventEnum.ME_FANS_HOMEPAGE_CLCIK;

            String key = "from";
            // "me" when the list belongs to the logged-in user, otherwise "other_homepage".
            String value = mUdbId== UserMgr.getInstance().getUserUdbId() ? "me" : "other_homepage";
            NikoTrackerManager.getInstance().onEvent(id, key, value);
            if (mType == 0) {
                NikoPersonalHomepageActivity.launch(getContext(),
                        model.getAnchorID(), "homepage_follow");
            } else {
                NikoPersonalHomepageActivity.launch(getContext(),
                        model.getAnchorID(), "homepage_fans");
            }

            if (mType == 0)
                NikoTrackerManager.getInstance().onEvent(EventEnum.MYFOLLOW_NAME_CLICK);
            else
                NikoTrackerManager.getInstance().onEvent(EventEnum.MYFANS_NAME_CLICK);


        }

        @Override
        public void OnFollowClick(NikoAnchorFollowInfoBean model) {
            // Hands the tapped item to the presenter, then tracks the click for the current list
            // kind.
            presenter.notifyFollowItem(model);
            if (mType == 0)
                NikoTrackerManager.getInstance().onEvent(EventEnum.MYFOLLOW_FOLLOW_CLICK);
            else
                NikoTrackerManager.getInstance().onEvent(EventEnum.MYFANS_FOLLOW_CLICK);
        }
    };
}
