/*
 * Shows the signed-in user's follow list or fans list in a two-column grid, and picks the
 * presenter from the type argument: 0 gives the follow presenter and any other value gives the
 * fans presenter. The presenter loads pages and calls back the view methods here (setupList,
 * setupListEnd, the tips, the errors and the load-more results). These switch the screen between
 * the grid, the two empty-state tips and the base class's loading, error and network views.
 * Pull-to-refresh and load-more both go through mRecyclerListener, and item clicks go through
 * mItemClickListener, which opens live rooms, data cards or the unfollow confirmation and passes
 * follow changes back to the presenter through notifyFollowItem. isRefreshEnable is read from the
 * arguments and applied again each time the grid returns.
 */
package com.dallevex.niko.usersystem.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.common.widget.NikoDataCardDialog;
import com.dallevex.niko.common.widget.NikoEnsureUnfollowDialog;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.usersystem.adapter.followOrFans.NikoFollowOrFansAdapter;
import com.dallevex.niko.usersystem.adapter.followOrFans.NikoIFollowOrFansAdapter;
import com.dallevex.niko.usersystem.adapter.followOrFans.OnItemClickListener;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.event.FollowListPageClickEvent;
import com.dallevex.niko.usersystem.event.RefreshFollowListEvent;
import com.dallevex.niko.usersystem.presenter.NikoAbsFollowOrFansListPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoFansListPresenterImpl;
import com.dallevex.niko.usersystem.presenter.impl.NikoFollowListPresenterImpl;
import com.dallevex.niko.usersystem.view.NikoIFollowOrFanListView;
import com.dallevex.niko.utils.GotoNimoUtil;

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
 * 关注列表/粉丝列表
 */
public class NikoFollowOrFansListFragment
        extends BaseLazyFragment<NikoIFollowOrFanListView, NikoAbsFollowOrFansListPresenter>
        implements NikoIFollowOrFanListView {

    /**
     * Argument keys written by newInstance and read back in createPresenter.
     */
    private static final String EXTRA_KEY_TYPE = "type";
    private static final String EXTRA_KEY_REFRESH_ENABLE = "refresh_enable";

    /**
     * Builds the fragment with pull-to-refresh allowed; the type later selects follow (0) or fans
     * (any other value) in createPresenter.
     */
    public static NikoFollowOrFansListFragment newInstance(@NikoIFollowOrFansAdapter.Type int type) {
        return newInstance(type, true);
    }

    /**
     * The type and the refresh flag reach the fragment only through these arguments, so instances
     * must come from here: createPresenter reads getArguments() with no null check.
     */
    public static NikoFollowOrFansListFragment newInstance(@NikoIFollowOrFansAdapter.Type int type, boolean isRefreshEnable) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_TYPE, type);
        bundle.putBoolean(EXTRA_KEY_REFRESH_ENABLE, isRefreshEnable);

        NikoFollowOrFansListFragment fragment = new NikoFollowOrFansListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.layout_root)
    View mLayoutRoot;

    @BindView(R.id.v_recycler)
    SnapPlayRecyclerView mRecycler;
    /**
     * Assigned only in createPresenter; throughout this class 0 means the follow list and every
     * other value means the fans list.
     */
    @NikoIFollowOrFansAdapter.Type
    private int mType;

    /**
     * Taken from the recycler in init. Its status also works as the in-flight guard for load-more,
     * so every result path sets it back to GONE.
     */
    private CommonLoaderMoreView v_loadMoreFooter;
    /**
     * Inflated the first time setupListEnd asks for the end marker; after that it is only shown or
     * hidden.
     */
    private View v_endFooter;

    @BindView(R.id.layout_no_follow_tips)
    View mLayoutNoFollowTips;

    @BindView(R.id.layout_no_fans_tips)
    View mLayoutNoFansTips;
    private NikoFollowOrFansAdapter mAdapter;
    /**
     * Read from the arguments, defaulting to true. The error and tips screens turn refresh off,
     * and the success and retry paths restore this value.
     */
    private boolean isRefreshEnable;

    @Override
    public NikoAbsFollowOrFansListPresenter createPresenter() {
        // mType and isRefreshEnable are assigned only here, and init and both listeners read them.
        // The presenter receives the current user's id when it is created.
        mType = getArguments().getInt(EXTRA_KEY_TYPE);
        isRefreshEnable = getArguments().getBoolean(EXTRA_KEY_REFRESH_ENABLE, true);
        if (mType == 0) {
            return new NikoFollowListPresenterImpl(UserMgr.getInstance().getUserUdbId());
        }
        return new NikoFansListPresenterImpl(UserMgr.getInstance().getUserUdbId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_niko_follow_or_list;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // The cast requires the recycler's load-more footer to be a CommonLoaderMoreView.
        v_loadMoreFooter = (CommonLoaderMoreView) mRecycler.getLoadMoreFooterView();
        // The refresh flag sets both the view's enabled flag and its pull-to-refresh; setupList
        // and the retry clicks apply the same flag again.
        mRecycler.setEnabled(isRefreshEnable);
        mRecycler.setRefreshEnabled(isRefreshEnable);

        // Two spans; the exposure label built below turns statPosition into a pair that matches
        // two items per row.
        mRecycler.setLayoutManager(new TryCatchGridLayoutManager(getContext(), 2));
        // The adapter receives the same type, and the exposure listener reads it back through
        // mAdapter.getType() to pick the label prefix.
        mRecycler.setRecycleViewAdapter(mAdapter = new NikoFollowOrFansAdapter(getContext(), mType));
        // One listener object serves both refresh and load-more.
        mRecycler.setOnRefreshListener(mRecyclerListener);
        mRecycler.setOnLoadMoreListener(mRecyclerListener);
        mAdapter.setOnItemClickListener(mItemClickListener);
        // 直播中的item曝光上报
        mRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Nothing is reported while the recycler status is 2 or when the view has no tag;
                // the tag is expected to carry the item bean.
                if (mRecycler.getStatus() == 2) return;
                if (view.getTag() == null) return;

                Object dataObj = view.getTag();
                if (dataObj instanceof NikoAnchorFollowInfoBean) {
                    NikoAnchorFollowInfoBean streamerInfo = (NikoAnchorFollowInfoBean) dataObj;
                    // Only streamers who are live are reported.
                    if (streamerInfo.isOnLive()) {
                        int statPosition = streamerInfo.getStatPosition();
                        NikoResourceEvent.SinfoBean extra = streamerInfo.getExtra();
                        NikoResourceEvent event = new NikoResourceEvent();
                        String cref = mAdapter.getType() == 0 ? "关注/我的关注" : "关注/我的粉丝";
                        NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
                        // Example: statPosition 3 is odd, so (3 + 1) / 2 = 2 with suffix 1, giving
                        // "/2-1". statPosition 4 is even, so 4 / 2 = 2 with suffix 2, giving
                        // "/2-2".
                        boolean isOdd = statPosition % 2 > 0;
                        cinfoBean.setCref(cref + "/" + (isOdd ? statPosition + 1 : statPosition) / 2 + "-" + (isOdd ? 1 : 2));
                        event.setSinfo(extra);
                        event.setCinfo(cinfoBean);
                        NikoTrackerManager.getInstance().onResourceExposureEvent(event);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first load is left to the presenter, and its result arrives through setupList or one
        // of the show methods.
        presenter.loadFirst();
    }

    @Override
    protected View getLoadingContainer() {
        // The base class's loading, error and empty views cover the whole root layout.
        return mLayoutRoot;
    }

    @Override
    public void setupList(ArrayList<DataWrapper> datas, boolean hasMoreData) {
        // Every other state is cleared first, so a successful load after an error or an empty tip
        // shows only the grid. Refresh is restored because those screens turn it off.
        hideEmpty();
        hideException();
        hideLoading();
        hideNetWorkError();
        mRecycler.setRefreshEnabled(isRefreshEnable);
        mRecycler.setVisibility(View.VISIBLE);
        mLayoutNoFollowTips.setVisibility(View.GONE);
        mLayoutNoFansTips.setVisibility(View.GONE);
        mAdapter.setData(datas, hasMoreData);

        // Stops the pull spinner and resets the footer so the next load-more can start.
        mRecycler.setRefreshing(false);
        v_loadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
    }

    @Override
    public void setupListEnd(boolean hasMoreData, boolean showEnd) {
        // hasMoreData alone decides whether load-more can fire again; this is the only place that
        // turns it back on.
        v_loadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
        mRecycler.setLoadMoreEnabled(hasMoreData);

        if (showEnd) {
            // The footer is inflated and added only once, so repeated calls don't stack footers.
            if (v_endFooter == null) {
                v_endFooter = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_view, null);
                mRecycler.addFooterView(v_endFooter);
            }
            // Visibility is set on the next layout pass instead of right away, and the listener
            // removes itself after running once. The null check covers the recycler field being
            // cleared by unbind before that pass arrives.
            mRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    v_endFooter.setVisibility(View.VISIBLE);
                    if (mRecycler != null) {
                        mRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        } else {
            // If no end footer was ever created, there is nothing to hide.
            if (v_endFooter != null) {
                v_endFooter.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoadMoreNoData() {
        mRecycler.setRefreshing(false);
        // Load-more is disabled so reaching the bottom stops sending requests, until setupListEnd
        // enables it again.
        mRecycler.setLoadMoreEnabled(false);
        v_loadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
    }

    @Override
    public void showLoadMoreError() {
        // Same reset as the no-data case, plus a toast; load-more stays off until setupListEnd
        // enables it again.
        mRecycler.setRefreshing(false);
        mRecycler.setLoadMoreEnabled(false);
        v_loadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
        ToastUtil.showShort(R.string.query_error_tips);
    }

    @Override
    public void removeFollow(Object bean) {
        mAdapter.removeItem(bean);
    }

    @Override
    public void notifyFans(Object bean) {
        mAdapter.notifyItem(bean);
    }

    @Override
    public void showNoFollowTips() {
        // Replaces the grid with the follow tip and turns off refresh and load-more, so an empty
        // list can't be pulled; setupList undoes all of this.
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
        // Same steps as showNoFollowTips, but it ends by showing the fans tip.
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
    public void showError(String errMsg) {
        // Refresh is turned off while the error view is shown. The retry click turns it back on,
        // when this fragment allows refresh, before refreshing.
        mRecycler.setRefreshEnabled(false);
        mRecycler.setVisibility(View.GONE);
        mLayoutNoFollowTips.setVisibility(View.GONE);
        mLayoutNoFansTips.setVisibility(View.GONE);

        // Retry hides the error view and refreshes; pull-to-refresh comes back only if the
        // arguments allowed it.
        toggleShowError(true, errMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideException();
                mRecycler.setRefreshEnabled(isRefreshEnable);
                presenter.refresh();
            }
        });
    }

    @Override
    public void showNetError() {
        // Same pattern as showError, but it uses the base class's network-error view and its
        // retry.
        mRecycler.setRefreshEnabled(false);
        mRecycler.setVisibility(View.GONE);
        mLayoutNoFollowTips.setVisibility(View.GONE);
        mLayoutNoFansTips.setVisibility(View.GONE);

        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideNetWorkError();
                mRecycler.setRefreshEnabled(isRefreshEnable);
                presenter.refresh();
            }
        });
    }

    @Override
    public void showNoData(String tips) {
        // The base empty view is shown, and both tips and the grid are hidden so that only the
        // empty view remains.
        super.showNoData(tips);
        mLayoutNoFollowTips.setVisibility(View.GONE);
        mLayoutNoFansTips.setVisibility(View.GONE);
        mRecycler.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(String msg) {
        // Passes -1 as the second argument to the base overload.
        showLoading(msg, -1);
    }

    /**
     * 刷新列表
     */
    public void callRefresh() {
        // Shows the spinner before the request, in the same order as onRefresh; unlike onRefresh,
        // it never posts RefreshFollowListEvent.
        mRecycler.setRefreshing(true);
        presenter.refresh();
    }

    @OnClick(R.id.tv_no_fans_go_live)
    public void clickGoLive() {
        // Posts the event with 1 on the event bus, then records the go-live click.
        EventBusManager.post(new FollowListPageClickEvent(1));
        NikoTrackerManager.getInstance().onEvent(EventEnum.MYFANS_GOLIVE_CLICK);
    }

    @OnClick(R.id.tv_no_follow_go_find_page)
    public void clickGoFindPage() {
        // 前往发现页
        EventBusManager.post(new FollowListPageClickEvent(0));
        // getActivity() returns null once the fragment is detached, so the host is finished only
        // while it is attached.
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * 捕获onLayoutChildren抛出的异常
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

        /**
         * Any Exception from the layout pass is caught and not rethrown. fillInStackTrace only
         * refreshes the exception's trace, so the failed pass is dropped without a crash.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    private final AbsRefreshAndLoadMoreListener mRecyclerListener = new AbsRefreshAndLoadMoreListener() {
        @Override
        public void onRefresh() {
            // The null checks cover callbacks that arrive after unbind or before the presenter
            // exists.
            if (mRecycler != null) {
                mRecycler.setRefreshing(true);
            }
            // Only the follow list announces its refresh on the event bus.
            if (mType == 0) {
                EventBusManager.post(new RefreshFollowListEvent());
            }
            if (presenter != null) {
                presenter.refresh();
            }
        }

        @Override
        public void onLoadMore() {
            // A status of LOADING blocks a second request while one is pending. The footer leaves
            // LOADING only when a result method sets it back to GONE.
            if (v_loadMoreFooter != null && !v_loadMoreFooter.getStatus().equals(CommonLoaderMoreView.Status.LOADING)) {
                v_loadMoreFooter.setStatus(CommonLoaderMoreView.Status.LOADING);
                if (presenter != null) {
                    presenter.loadMore();
                }
            }
        }
    };

    private final OnItemClickListener mItemClickListener = new OnItemClickListener() {

        @Override
        public void onLiveItemClick(long uId, long liveId, String gameName, String mediaUrl, NikoResourceEvent event) {
            // Connectivity is checked first, and the click is tracked only when the room actually
            // opens.
            if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())){
                ToastUtil.showShort(R.string.living_room_end_network_error_tips);
                return;
            }
            OpenLivingRoomUtil.gotoLivingRoom(getActivity(), uId, liveId, gameName, mediaUrl, null, false, event, 0);
            if (mType == 0) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.MYFOLLOW_LIVEROOM_CLICK);
            } else {
                NikoTrackerManager.getInstance().onEvent(EventEnum.MYFANS_LIVEROOM_CLICK);
            }
        }

        @Override
        public void OnAvatarClick(NikoAnchorFollowInfoBean streamerInfo) {
            // If showGotoNimoDialog returns true, no data card opens; the name-click event below
            // is tracked in both cases.
            if (!GotoNimoUtil.showGotoNimoDialog(getActivity(), streamerInfo.getAnchorID(), "userdetails")) {
                NikoDataCardDialog dialog = NikoDataCardDialog.newInstance(streamerInfo.getAnchorID(), "follow_myfans", false);
                dialog.setOnFollowClickListener(new NikoDataCardDialog.OnFollowClickListener() {
                    @Override
                    public void onFollowClick(boolean isFollow) {
                        // The presenter is told about the item's follow change, and the tracked
                        // event depends on the list type and on whether the dialog followed or
                        // unfollowed.
                        presenter.notifyFollowItem(streamerInfo);
                        if (mType == 0) {
                            if (isFollow)
                                NikoTrackerManager.getInstance().onEvent(EventEnum.MYFOLLOW_FOLLOW_CLICK);
                            else
                                NikoTrackerManager.getInstance().onEvent(EventEnum.MYFOLLOW_UNFOLLOW_CLICK);
                        } else {
                            if (isFollow)
                                NikoTrackerManager.getInstance().onEvent(EventEnum.MYFANS_FOLLOW_CLICK);
                            else
                                NikoTrackerManager.getInstance().onEvent(EventEnum.MYFANS_UNFOLLOW_CLICK);
                        }

                        dialog.dismiss();
                    }
                });
                dialog.show(getChildFragmentManager(), "NikoDataCardDialog");
            }
            if (mType == 0) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.MYFOLLOW_NAME_CLICK);
            } else {
                NikoTrackerManager.getInstance().onEvent(EventEnum.MYFANS_NAME_CLICK);
            }
        }

        @Override
        public void OnFollowClick(NikoAnchorFollowInfoBean streamerInfo) {
            // Unfollowing asks for confirmation in a dialog that shows both users' avatars;
            // following goes straight to the presenter.
            if (streamerInfo.isFollow()) {
                NikoEnsureUnfollowDialog.UnfollowData data = new NikoEnsureUnfollowDialog.UnfollowData();
                data.mUserId = UserMgr.getInstance().getUserUdbId();
                data.mUserAvatar = UserMgr.getInstance().getUserInfo().avatarUrl;
                data.mUnfollowUserId = streamerInfo.getAnchorID();
                data.mUnfollowUserAvatar = streamerInfo.getAnchorImage();
                data.mUnfollowUserName = streamerInfo.getAnchorName();
                NikoEnsureUnfollowDialog dialog = NikoEnsureUnfollowDialog.newInstance(data);
                dialog.setOnAllowClickListener(new NikoEnsureUnfollowDialog.OnAllowClickListener() {
                    @Override
                    public boolean onAllow() {
                        // After confirmation, the presenter receives the item and the unfollow
                        // click is tracked by list type.
                        presenter.notifyFollowItem(streamerInfo);
                        if (mType == 0) {
                            NikoTrackerManager.getInstance().onEvent(EventEnum.MYFOLLOW_UNFOLLOW_CLICK);
                        } else {
                            NikoTrackerManager.getInstance().onEvent(EventEnum.MYFANS_UNFOLLOW_CLICK);
                        }
                        return false;
                    }

                    @Override
                    public void doUnFollow() {
                    }
                });
                dialog.show(getChildFragmentManager(), "NikoEnsureUnfollowDialog");
            } else {
                // Following needs no confirmation.
                presenter.notifyFollowItem(streamerInfo);
                if (mType == 0) {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.MYFOLLOW_FOLLOW_CLICK);
                } else {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.MYFANS_FOLLOW_CLICK);
                }
            }
        }
    };
}
