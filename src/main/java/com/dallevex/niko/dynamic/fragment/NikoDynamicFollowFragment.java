/*
 * Shows the followed-users feed in a SnapPlayRecyclerView and connects it to
 * NikoDynamicFollowPresenter. The presenter starts loading from lazyLoad, pull-to-refresh and
 * load-more, and answers through the view methods: setupData, showListEnd, setupLivingList,
 * showNoData, showError and showNetError. Those methods drive the adapter, the footers and the
 * loading, empty and error overlays. Taps on feed rows reach mItemClickListener, which gates some
 * actions on login, opens the detail, profile, image, video and live-room screens, and sends
 * tracking events. Lifecycle steps report "HomeFollow" to the fragment monitor, and scroll
 * idle/busy changes are pushed to the adapter through mScrollSubject.
 */
package com.dallevex.niko.dynamic.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ImageInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.comment.NikoHomeActivitiesGuideManager;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.common.widget.NikoHomeTopBgDrawable;
import com.dallevex.niko.dynamic.activity.NikoDynamicDetailActivity;
import com.dallevex.niko.dynamic.activity.NikoFollowLivingActivity;
import com.dallevex.niko.dynamic.activity.NikoImageViewerActivity;
import com.dallevex.niko.dynamic.activity.NikoVideoPreviewActivity2;
import com.dallevex.niko.dynamic.adapter.NikoDynamicFollowAdapter;
import com.dallevex.niko.dynamic.manager.NikoDynamicHelper;
import com.dallevex.niko.dynamic.presenter.NikoDynamicFollowPresenter;
import com.dallevex.niko.dynamic.view.NikoIDynamicFollowView;
import com.dallevex.niko.dynamic.view.imagewatcher.ImageHelper;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.serviceapi.response.NikoFollowListResponse;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.EventInfo;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.LoadingViewHelperController;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseLazyFragment;
import huya.com.libcommon.widget.AbsRefreshAndLoadMoreListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class NikoDynamicFollowFragment extends BaseLazyFragment<NikoIDynamicFollowView, NikoDynamicFollowPresenter>
        implements NikoIDynamicFollowView {

    /**
     * Set by NikoDynamicFollowFragment_ViewBinding from the view with id v_recycler, and nulled
     * again by its unbind.
     */
    @BindView(R.id.v_recycler)
    public SnapPlayRecyclerView mRecyclerView;

    private View mVEndFooter;
    private CommonLoaderMoreView mVLoadMoreFooter;

    private NikoDynamicFollowAdapter mAdapter;
    private ImageHelper mImageHelper;

    /**
     * Starts as false so getValue() is never null. Holds the latest scrolling flag, and the
     * adapter reads it through getScrollSubject().
     */
    private final BehaviorSubject<Boolean> mScrollSubject = BehaviorSubject.createDefault(false);
    private boolean isLivingClicked;

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // The layout manager swallows index errors thrown during layout; see
        // TryCatchLinearLayoutManager.
        mRecyclerView.setLayoutManager(new TryCatchLinearLayoutManager(getContext()));
        // mAdapter is assigned here, before lazyLoad runs, so the presenter callbacks always find
        // an adapter.
        mRecyclerView.setRecycleViewAdapter(mAdapter = new NikoDynamicFollowAdapter(mItemClickListener));
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(mRecyclerListener);
        mRecyclerView.setOnLoadMoreListener(mRecyclerListener);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Both DRAGGING and SETTLING count as scrolling; only IDLE counts as stopped.
                boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                // Emits only when the flag flips, so listeners see one event per start or stop,
                // not one per state change.
                if (mScrollSubject.getValue() != scrolling) {
                    mScrollSubject.onNext(scrolling);
                    KLog.info("on Scroll state changed ->" + scrolling);
                }
            }
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // no exposure reports while the list is in touch status 2
                if (mRecyclerView.getStatus() == 2) return;
                // Only rows tagged with a MomentInfoMore report exposure; rows with other tags or
                // no tag are skipped.
                if (view.getTag() != null) {
                    Object tag = view.getTag();
                    if (tag instanceof MomentInfoMore) {
                        MomentInfoMore dynamic = (MomentInfoMore) tag;
                        NikoResourceEvent.SinfoBean infoBean = NikoResourceEvent.convertFromJson(dynamic.momentInfo.sServerInfo);
                        // If the server info JSON cannot be turned into a SinfoBean, no exposure
                        // event is sent.
                        if (infoBean == null) {
                            return;
                        }
                        NikoResourceEvent event = new NikoResourceEvent();
                        // The row's statCount is added to the cref path; for example, statCount 5
                        // gives the prefix followed by "5".
                        int pos = dynamic.statCount;
                        NikoResourceEvent.CinfoBean cinfo = new NikoResourceEvent.CinfoBean();
                        cinfo.setCref("广场/关注/动态/" + pos);
                        event.setSinfo(infoBean);
                        event.setCinfo(cinfo);
                        LogUtils.i(event);
                        NikoTrackerManager.getInstance().onResourceExposureEvent(event);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
        // The footer is stored once here; onLoadMore, setupData, showListEnd and showError all
        // change its status later.
        mVLoadMoreFooter = (CommonLoaderMoreView) mRecyclerView.getLoadMoreFooterView();
        mRecyclerView.getRefreshHeaderContainer().setBackground(new NikoHomeTopBgDrawable(false, 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.niko_fragment_dynamic_follow;
    }

    @Override
    protected void lazyLoad() {
        LogUtils.i("lazyLoad");
        // Shows the overlay first; it stays up until setupData, showNoData, showError or
        // showNetError hides it or replaces it.
        showLoading(null);
        presenter.loadFirst();
    }


    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reported before super.onCreate so the monitor's timing starts ahead of the base
        // fragment's setup.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreate("HomeFollow");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateView("HomeFollow");
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateViewEnd("HomeFollow");
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnViewCreated("HomeFollow");
    }

    @Override
    public void onStart() {
        super.onStart();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnStart("HomeFollow");
    }

    @Override
    public void onResume() {
        super.onResume();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnResume("HomeFollow");
    }

    @Override
    protected View getLoadingContainer() {
        return mRecyclerView;
    }

    @Override
    public NikoDynamicFollowPresenter createPresenter() {
        return new NikoDynamicFollowPresenter();
    }

    @Override
    public boolean onBackPress() {
        // The image helper handles back first, so an open image viewer closes before the base
        // fragment gets the press.
        if ((mImageHelper != null && mImageHelper.handleBackPressed()) ||
                super.onBackPress()) {
            return true;
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // No tracking event is sent while presenter is still null.
        if (isVisibleToUser && presenter != null) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FOLLOW_CATCH);
        }
    }

    private final AbsRefreshAndLoadMoreListener mRecyclerListener = new AbsRefreshAndLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (mVLoadMoreFooter == null) return;
            // The LOADING status blocks a second loadMore until a result callback sets the footer
            // back to GONE.
            if (!mVLoadMoreFooter.getStatus().equals(CommonLoaderMoreView.Status.LOADING)) {
                mVLoadMoreFooter.setStatus(CommonLoaderMoreView.Status.LOADING);
                if (presenter != null) {
                    presenter.loadMore();
                }
            }
        }

        @Override
        public void onRefresh() {
            if (mRecyclerView != null) {
                // Load-more stays off during a refresh; showListEnd, showError or showNetError
                // turn it back on.
                mRecyclerView.setLoadMoreEnabled(false);
            }

            if (presenter != null) {
                presenter.refresh();
            }
        }
    };

    private final NikoDynamicFollowAdapter.OnItemClickListener mItemClickListener = new NikoDynamicFollowAdapter.OnItemClickListener() {

        @Override
        public Subject<Boolean> getScrollSubject() {
            return mScrollSubject;
        }

        @Override
        public void onUserHeaderClick(MomentInfoMore viewInfo) {
            // A tap that RxClickUtils.isFastClick(1000) flags is dropped, so repeated taps open
            // only one screen.
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            // A logged-out user gets a toast and the login screen with from=dynamic instead of the
            // profile.
            if (!UserMgr.getInstance().isLogged()) {
                ToastUtil.showShort(R.string.login_first);
                Bundle bundle = new Bundle();
                bundle.putString("from", "dynamic");
                LoginActivity.launch(getActivity(), 3366, bundle);
                return;
            }

            NikoPersonalHomepageActivity.launch(getActivity(), viewInfo.momentInfo.lUid, "home_follow");

            NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FOLLOW_HOMEPAGE_CLICK);
        }

        @Override
        public void onContentClick(MomentInfoMore viewInfo) {

            // A moment with lMomId of zero or less opens nothing and sends no tracking.
            if (viewInfo.momentInfo.lMomId <= 0) {
                return;
            }
            NikoDynamicDetailActivity.launch(getActivity(), viewInfo);

            NikoResourceEvent.SinfoBean infoBean = NikoResourceEvent.convertFromJson(viewInfo.momentInfo.sServerInfo);
            if (infoBean != null) {
                NikoResourceEvent event = new NikoResourceEvent();
                int pos = viewInfo.statCount;
                NikoResourceEvent.CinfoBean cinfo = new NikoResourceEvent.CinfoBean();
                cinfo.setCref("广场/关注/动态/" + pos);

                event.setSinfo(infoBean);
                event.setCinfo(cinfo);
                LogUtils.i(event);
                NikoTrackerManager.getInstance().onResourceClickEvent(event);
            }
            NikoDynamicHelper.getInstance().reportDynamicUnfoldEvent(viewInfo, EventEnum.SQUARE_FOLLOW_DYNAMIC_UNFOLD, "clear_area");
        }


        @Override
        public void onImageClick(int pos, boolean showBigImg, ImageView ivImage, MomentInfoMore data) {
            if (RxClickUtils.isFastClick()) {
                return;
            }
            if (mImageHelper == null) {
                mImageHelper = new ImageHelper(NikoDynamicFollowFragment.this.getActivity());
            }
            LogUtils.i("pos:" + pos);

            // For the small image, the listener rebinds only row pos with payload 4 once the image
            // is refreshed. For the big image, no listener is passed.
            ImageHelper.OnRefreshImageListener refreshImageListener = showBigImg ? null :
                    () -> mRecyclerView.getAdapter().notifyItemChanged(pos, 4);

            // The second argument is true when the moment has at most one image URL.
            mImageHelper.show(ivImage, data.momentInfo.vImageUrl.size() <= 1, refreshImageListener);
            NikoHomeActivitiesGuideManager.getInstance().hidePopTip();

            NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FOLLOW_PHOTO_CLICK);
        }

        @Override
        public void onImageClick2(int pos, MomentInfoMore data) {
            if (RxClickUtils.isFastClick()) {
                return;
            }
            // The URLs keep the list's order, so pos is the index of the tapped image in the
            // viewer.
            ArrayList<String> urls = new ArrayList<>();
            for (ImageInfo imageInfo : data.momentInfo.vImageUrl) {
                urls.add(imageInfo.sImageUrl);
            }
            NikoImageViewerActivity.launch(getContext(), urls, pos);
            NikoHomeActivitiesGuideManager.getInstance().hidePopTip();
        }

        @Override
        public void onVideoClick(MomentInfoMore viewInfo) {
            NikoVideoPreviewActivity2.launch(getActivity(), viewInfo.momentInfo.tVideoInfo,
                    EventEnum.SQUARE_FOLLOW_WATCH_VIDEO.eventId);
        }

        @Override
        public void onPraiseClick(MomentInfoMore viewInfo) {
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            if (!UserMgr.getInstance().isLogged()) {
                ToastUtil.showShort(R.string.login_first);
                Bundle bundle = new Bundle();
                bundle.putString("from", "dynamic");
                LoginActivity.launch(getActivity(), 1122, bundle);
                return;
            }
            // Runs only after the fast-click and login checks, and the like is reported right
            // after.
            presenter.praise(viewInfo);

            NikoDynamicHelper.getInstance().reportClickLikeEvent(viewInfo, "square_follow");
        }

        @Override
        public void onCommentClick(MomentInfoMore viewInfo) {

            if (viewInfo.momentInfo.lMomId <= 0) {
                return;
            }
            NikoDynamicDetailActivity.launch(getActivity(), viewInfo);
            NikoResourceEvent.SinfoBean infoBean = NikoResourceEvent.convertFromJson(viewInfo.momentInfo.sServerInfo);
            if (infoBean != null) {
                NikoResourceEvent event = new NikoResourceEvent();
                int pos = viewInfo.statCount;
                NikoResourceEvent.CinfoBean cinfo = new NikoResourceEvent.CinfoBean();
                cinfo.setCref("广场/关注/动态/" + pos);

                event.setSinfo(infoBean);
                event.setCinfo(cinfo);
                LogUtils.i(event);
                NikoTrackerManager.getInstance().onResourceClickEvent(event);
            }

            NikoDynamicHelper.getInstance().reportDynamicUnfoldEvent(viewInfo, EventEnum.SQUARE_FOLLOW_DYNAMIC_UNFOLD, "comment_button");
        }

        @Override
        public void onSharedClick(MomentInfoMore info) {

            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            if (!UserMgr.getInstance().isLogged()) {
                ToastUtil.showShort(R.string.login_first);
                Bundle bundle = new Bundle();
                bundle.putString("from", "dynamic");
                LoginActivity.launch(getActivity(), 1122, bundle);
                return;
            }

            ShareUtil.shareDynamic(getFragmentManager(), info, new EventInfo(EventEnum
                    .DYNAMIC_SHARE_CLICK).addEventParams("from", "square_follow"));
        }


        @Override
        public void OnFollowLivingClick(NikoAnchorFollowInfoBean bean) {

            // When offline, the tap stops here, before any tracking event.
            if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
                ToastUtil.showShort(R.string.living_room_end_network_error_tips);
                return;
            }
            NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FOLLOW_LIVENOW_EVENT, "type", "enter_liveroom");

            // The event is always passed to gotoLivingRoom, but it carries sinfo and cinfo only
            // when the bean has extra info.
            NikoResourceEvent event = new NikoResourceEvent();

            int pos = bean.getStatPosition();
            NikoResourceEvent.SinfoBean infoBean = bean.getExtra();
            if (infoBean != null) {
                NikoResourceEvent.CinfoBean cinfo = new NikoResourceEvent.CinfoBean();
                // The cref uses the live-section path with the bean's stat position, not the
                // moment path.
                cinfo.setCref("广场/关注/正在直播/" + pos);
                event.setSinfo(infoBean);
                event.setCinfo(cinfo);
                NikoTrackerManager.getInstance().onResourceClickEvent(event);
            }


            OpenLivingRoomUtil.gotoLivingRoom(getActivity(), bean.getRoomID(), bean.getAnchorID(), bean.getStreamUrl(), bean.getStream(), null, false, event, 0);
        }

        @Override
        public void onFollowLivingTitleClick() {
            startActivity(new Intent(getContext(), NikoFollowLivingActivity.class));
            NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FOLLOW_LIVENOW_EVENT, "type", "all_clcik");
        }

        @Override
        public void onActionClick(int pos, MomentInfoMore topicLabel) {

        }

        @Override
        public void onTopicClick(MomentInfoMore label) {

        }
    };

    /**
     * Each successful page hides every overlay. The first page replaces the adapter data and jumps
     * to the top; later pages are appended.
     */
    @Override
    public void setupData(List<Object> list, boolean isLoadMore) {
        hideEmpty();
        hideException();
        hideLoading();
        hideNetWorkError();

        if (!isLoadMore) {
            mRecyclerView.scrollToPosition(0);
            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataUse("HomeFollow");
            mAdapter.setData(list);
            // Posted so the data-shown report runs after the main thread has handled the adapter
            // update.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataShow("HomeFollow");
                }
            });

        } else {
            mAdapter.append(list);
        }
        // Stops the refresh spinner and clears the loading footer, which lets onLoadMore ask for
        // the next page.
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setRefreshing(false);
        mVLoadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
    }

    @Override
    public void showListEnd(boolean canLoadMore, boolean isListEnd) {
        // The spinner is stopped only when one of the flags is true; when both are false it stays
        // as it is.
        if (canLoadMore || isListEnd) {
            mRecyclerView.setRefreshing(false);
        }
        mVLoadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
        // This is the switch that turns load-more back on after onRefresh disabled it.
        mRecyclerView.setLoadMoreEnabled(canLoadMore);
        if (isListEnd) {
            // The "no more" footer is inflated and added once; later calls only show or hide it.
            if (mVEndFooter == null) {
                // Inflated without a parent, so the root layout params of layout_footer_view are
                // not applied here.
                mVEndFooter = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_view, null);
                TextView textView = mVEndFooter.findViewById(R.id.tv_footer_tip);
                textView.setText(R.string.niko_no_more);
                mRecyclerView.addFooterView(mVEndFooter);
            }
            mVEndFooter.setVisibility(View.VISIBLE);
        } else {
            if (mVEndFooter != null) {
                mVEndFooter.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setupLivingList(NikoFollowListResponse livingList) {
        mAdapter.setLivingData(livingList);
    }

    @Override
    public void updateData(NikoDynamicHelper.DynamicItemUpdateModel updateModel) {
        mAdapter.updateData(updateModel);
    }

    @Override
    public void updateData(long id, long momentId) {
        mAdapter.updateData(id, momentId);
    }

    @Override
    public void callRefresh() {
        if (presenter != null) {
            // When an error overlay is showing, the list is hidden, so the refresh goes through
            // the loading overlay and the presenter. Otherwise the list scrolls to the top and
            // shows its own refresh indicator.
            LoadingViewHelperController.State state = getVaryViewHelperController().getState();
            if (state == LoadingViewHelperController.State.NETWORK_ERROR || state == LoadingViewHelperController.State.ERROR) {
                showLoading(null);
                presenter.refresh();
            } else {
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.setRefreshing(true);
            }
        }
    }

    @Override
    public void showNoData(String errorMsg) {
        hideEmpty();
        hideException();
        hideLoading();
        hideNetWorkError();
        // The adapter shows its own empty state while the empty overlay is also toggled below.
        mAdapter.showEmpty();
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setRefreshing(false);

        // Load-more stays off, so an empty feed cannot request a second page.
        mRecyclerView.setLoadMoreEnabled(false);

        // Tapping the empty view only sets the list's refreshing state and does not call the
        // presenter directly.
        toggleShowEmpty(true, errorMsg, v -> mRecyclerView.setRefreshing(true));
    }

    @Override
    public void showError(String msg) {
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setRefreshing(false);

        // Load-more is turned back on so a later scroll can retry the page that failed.
        mRecyclerView.setLoadMoreEnabled(true);
        mVLoadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);

        // The retry button puts up the loading overlay again and reloads through
        // presenter.refresh().
        toggleShowError(true, msg, v -> {
            showLoading(null);
            presenter.refresh();
        });
    }

    @Override
    public void showNetError() {
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setRefreshing(false);

        mRecyclerView.setLoadMoreEnabled(true);

        // Same retry path as showError, but this method does not reset the load-more footer
        // status.
        toggleNetworkError(true, v -> {
            showLoading(null);
            presenter.refresh();
        });
    }

    public boolean isLivingClicked() {
        return isLivingClicked;
    }

    /**
     * The linear layout catches IndexOutOfBoundsException in onLayoutChildren. It prints the stack
     * trace, and that layout pass ends early instead of crashing.
     */
    public class TryCatchLinearLayoutManager extends LinearLayoutManager {

        public TryCatchLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
