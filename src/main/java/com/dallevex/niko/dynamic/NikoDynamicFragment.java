/*
 * Shows a feed of MomentInfoMore moments in a refreshable, pageable list, in one of three modes
 * chosen by an int argument. The mode decides how the presenter is configured, whether a
 * horizontal hot-keyword header is shown, which tracking strings are reported and which actions
 * are allowed. Pull-to-refresh and load-more call presenter.loadDynamicList with false or true,
 * and results come back through the IDynamicView callbacks such as showRefreshData and
 * showMoreData. Row taps arrive through BaseDynamicDelegate.OnItemClickListener and lead to login,
 * other activities or presenter actions. EventBus events and Rx subjects from NikoDynamicHelper
 * and NikoPostDynamicManager keep the adapter's rows in step with changes made elsewhere.
 */
package com.dallevex.niko.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ImageInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ApkChannelUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.comment.NikoHomeActivitiesGuideManager;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.common.widget.NikoBottomSelectDialog;
import com.dallevex.niko.common.widget.NikoHomeTopBgDrawable;
import com.dallevex.niko.dynamic.activity.NikoDynamicDetailActivity;
import com.dallevex.niko.dynamic.activity.NikoImageViewerActivity;
import com.dallevex.niko.dynamic.activity.NikoVideoPreviewActivity2;
import com.dallevex.niko.dynamic.adapter.HotTopAdapter;
import com.dallevex.niko.dynamic.bean.EventUpdateShareCount;
import com.dallevex.niko.dynamic.delegate.BaseDynamicDelegate;
import com.dallevex.niko.dynamic.delegate.EmptyDynamicDelegate;
import com.dallevex.niko.dynamic.delegate.MultiImageDynamicDelegate;
import com.dallevex.niko.dynamic.delegate.SingleImageDynamicDelegate;
import com.dallevex.niko.dynamic.manager.NikoDynamicHelper;
import com.dallevex.niko.dynamic.manager.NikoPostDynamicManager;
import com.dallevex.niko.dynamic.mvp.IDynamicView;
import com.dallevex.niko.dynamic.mvp.NikoDynamicPresenter;
import com.dallevex.niko.dynamic.view.imagewatcher.ImageHelper;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.widget.share.EventShareResult;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;
import com.dallevex.niko.usersystem.event.OnLanguageChangedEvent;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.util.QADebugMgr;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.EventInfo;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.udb.event.LoginStateEvent;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.OnLoadMoreListener;
import huya.com.libcommon.widget.OnRefreshListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoDynamicFragment extends BaseFragment<IDynamicView, NikoDynamicPresenter> implements IDynamicView, OnRefreshListener,
        OnLoadMoreListener, BaseDynamicDelegate.OnItemClickListener {
    /**
     * Argument keys read back in initArguments. newHotTopInstance never stores BUNDLE_KEY_REFRESH,
     * so those fragments fall back to the getBoolean default of true and get pull refresh.
     */
    public static final String BUNDLE_KEY_REFRESH = "refresh";
    public static final String BUNDLE_KEY_TYPE = "type";
    public static final String BUNDLE_KEY_ID = "id";
    /**
     * Holds the serializable topic keyword. Only newHotTopInstance sets it; fragments made by
     * newInstance read null.
     */
    public static final String MOMENTKEYWORD = "MomentKeyword";

    /**
     * Assigned in initViewsAndEvents and null before then, which is why several callbacks check it
     * first.
     */
    protected SnapPlayRecyclerView mRecyclerView;
    private CommonLoaderMoreView mLoadMoreView;
    @BindView(R.id.layout_container)
    public View mLayoutContainer;
    /**
     * Used only in mode 2, for the presenter, for the tracking path and as the gate in onRefresh.
     */
    private com.duowan.Show.MomentKeyword mMomentKeyword;
    private NikoDelegateAdapter mAdapter;
    // 0: square, 1: personal homepage, 2: topic
    private int mDynamicType = 0;
    /**
     * Stays false when the fragment has no arguments. It picks which path refresh() takes: the
     * list's own refreshing indicator when true, or the fragment loading overlay when false.
     */
    private boolean enablePullRefresh;
    private RecyclerView rvHotTops;
    private View hotTopContainerView;
    private HotTopAdapter mHotTopAdapter;
    /**
     * Inflated the first time a load-more page comes back empty, then only shown or hidden after
     * that.
     */
    private View mEndFooterView;
    /**
     * User id passed to the presenter in mode 1. onUserHeaderClick also compares against it so a
     * tap on the profile owner's own header does nothing.
     */
    private long mUdbId;

    /**
     * Created on the first onImageClick. It gets the first chance at back presses and is destroyed
     * in onDestroy.
     */
    private ImageHelper mImageHelper;

    /**
     * Starts at false. It becomes true while the list is dragging or settling and returns to false
     * when the list goes idle or onFirstPositionTop runs. getScrollSubject hands it out to
     * listeners.
     */
    private BehaviorSubject<Boolean> mScrollSubject = BehaviorSubject.createDefault(false);

    /**
     * Catches an IndexOutOfBoundsException thrown during a layout pass and prints it. That pass is
     * dropped instead of crashing the app.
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

    /**
     * Builds a fragment for a mode and an id. In mode 1 the id becomes the presenter's udb id.
     */
    public static NikoDynamicFragment newInstance(int type, long id, boolean enablePullRefresh) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_TYPE, type);
        args.putLong(BUNDLE_KEY_ID, id);
        args.putBoolean(BUNDLE_KEY_REFRESH, enablePullRefresh);
        NikoDynamicFragment fragment = new NikoDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a topic-style fragment. The id is fixed at 0 and pull refresh falls back to its
     * default, as noted on the keys.
     */
    public static NikoDynamicFragment newHotTopInstance(int type, com.duowan.Show.MomentKeyword momentKeyword ) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_TYPE, type);
        args.putLong(BUNDLE_KEY_ID, 0);
        args.putSerializable(MOMENTKEYWORD,momentKeyword);
        NikoDynamicFragment fragment = new NikoDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Must run before createPresenter, which reads mDynamicType. With no arguments, the field
     * defaults stay: mode 0, no keyword, id 0 and pull refresh off.
     */
    @Override
    protected void initArguments() {
        super.initArguments();
        Bundle args = getArguments();
        if (args != null) {
            mDynamicType = args.getInt(BUNDLE_KEY_TYPE, 0);
            mMomentKeyword = (com.duowan.Show.MomentKeyword) args.getSerializable(MOMENTKEYWORD);
            enablePullRefresh = args.getBoolean(BUNDLE_KEY_REFRESH, true);
            mUdbId = args.getLong(BUNDLE_KEY_ID, 0);
        }
    }

    /**
     * Only mode 2 gets the keyword and only mode 1 gets the user id. Mode 0 runs with the type
     * alone.
     */
    @Override
    public NikoDynamicPresenter createPresenter() {
        NikoDynamicPresenter presenter = new NikoDynamicPresenter(mDynamicType);
        if (mDynamicType == 2) {
            presenter.setMomentKeyword(mMomentKeyword);
        } else if (mDynamicType == 1) {
            presenter.setUdbId(mUdbId);
        }
        return presenter;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Every mode reports under the same "HomeDynamic" tag, so topic and profile lists count as
        // the home feed in these metrics.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreate("HomeDynamic");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateView("HomeDynamic");
        // The reports on either side of the base inflation let the collector time how long the
        // view takes to create.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateViewEnd("HomeDynamic");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnViewCreated("HomeDynamic");
    }

    @Override
    public void onStart() {
        super.onStart();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnStart("HomeDynamic");
    }

    @Override
    public void onResume() {
        super.onResume();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnResume("HomeDynamic");
    }

    /**
     * Sets up the list, its layout manager, listeners, the optional hot-topic header, the refresh
     * header, the adapter delegates and the Rx subscriptions.
     */
    @Override
    protected void initViewsAndEvents() {
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        // onLoadMore uses this footer's status as a re-entry guard, so the footer must be a
        // CommonLoaderMoreView.
        mLoadMoreView = (CommonLoaderMoreView) mRecyclerView.getLoadMoreFooterView();
        // On top of the layout catch, this instance also swallows IllegalArgumentException from
        // adjacent prefetch and logs it, so a failed prefetch is skipped.
        mRecyclerView.setLayoutManager(new TryCatchLinearLayoutManager(getContext()) {
            @Override
            public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state,
                    RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
                try {
                    super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
                } catch (IllegalArgumentException e) {
                    KLog.error("catch exception");
                }
            }
        });
        mRecyclerView.setItemAnimator(null);
        // setEnabled follows the argument while setRefreshEnabled is always true. The two together
        // decide whether the pull gesture is available.
        mRecyclerView.setEnabled(enablePullRefresh);
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // DRAGGING and SETTLING both map to true and IDLE maps to false. A drag followed
                // by a fling therefore emits true once, not twice.
                boolean scoll = (newState != RecyclerView.SCROLL_STATE_IDLE);
                // The Boolean from getValue is unboxed for the comparison. Repeated values are not
                // emitted, so subscribers see only real changes.
                if (mScrollSubject.getValue() != scoll) {
                    mScrollSubject.onNext(scoll);
                    KLog.info("on Scroll state changed ->" + scoll);
                }
            }
        });

        // Reports resource exposure as rows attach. It runs only in modes 0 and 2, only for rows
        // tagged with a MomentInfoMore, and not while the list status is 2.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (mRecyclerView.getStatus() == 2) {
                    return;
                }
                if (mDynamicType != 0 && mDynamicType != 2) {
                    return;
                }

                if (view.getTag() == null) {
                    return;
                }

                Object obj = view.getTag();

                if (obj instanceof MomentInfoMore) {
                    MomentInfoMore momentInfoMore = (MomentInfoMore) obj;

                    // A null result from convertFromJson means the moment has no server tracking
                    // info, and nothing is reported.
                    NikoResourceEvent.SinfoBean sinfoBean = NikoResourceEvent.convertFromJson(momentInfoMore.momentInfo.sServerInfo);

                    if (sinfoBean != null) {
                        NikoResourceEvent nikoResourceEvent = new NikoResourceEvent();
                        int statCount = momentInfoMore.statCount;
                        NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
                        // Mode 0 with statCount 5 gives "广场/动态/5". Mode 2 with keyword iId 12
                        // gives "广场/动态/12/5". Mode 2 with no keyword returns without reporting.
                        if (mDynamicType == 0) {
                            cinfoBean.setCref("广场/动态/" + statCount);
                        } else if (mDynamicType == 2) {
                            if (mMomentKeyword == null) {
                                return;
                            }
                            cinfoBean.setCref("广场/动态/" + mMomentKeyword.iId + "/" + statCount);
                        }
                        nikoResourceEvent.setSinfo(sinfoBean);
                        nikoResourceEvent.setCinfo(cinfoBean);
                        LogUtils.i(nikoResourceEvent);
                        NikoTrackerManager.getInstance().onResourceExposureEvent(nikoResourceEvent);
                    }

                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });

        // The hot-keyword header exists only in mode 0. In other modes hotTopContainerView and
        // mHotTopAdapter stay null.
        if (mDynamicType == 0) {
            hotTopContainerView = LayoutInflater.from(getActivity()).inflate(R.layout.niko_dynamic_hot_top_container, mRecyclerView, false);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.niko_dynamic_hot_top_height));
            // The header gets a fixed height from resources and a 3dp bottom gap before the first
            // moment.
            params.bottomMargin = CommonUtil.dp2px(3);
            hotTopContainerView.setLayoutParams(params);
            mRecyclerView.addHeaderView(hotTopContainerView);

            rvHotTops = hotTopContainerView.findViewById(R.id.rvHotTops);

            //去掉默认焦点
            rvHotTops.setFocusable(false);
            rvHotTops.setVerticalScrollBarEnabled(false);
            rvHotTops.setHorizontalScrollBarEnabled(false);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                }
            };
            rvHotTops.setLayoutManager(layoutManager);
            rvHotTops.setItemAnimator(null);
            mHotTopAdapter = new HotTopAdapter();
            rvHotTops.setAdapter(mHotTopAdapter);
            // The header stays hidden until onHotTopDataSucess gets a non-empty keyword list.
            hotTopContainerView.setVisibility(View.GONE);

            // Mode 0 uses its own refresh header with a painted background. The other modes share
            // the common refresh header layout.
            mRecyclerView.setRefreshHeaderView(R.layout.layout_dynamic_refresh_header);
            mRecyclerView.getRefreshHeaderContainer().setBackground(new NikoHomeTopBgDrawable(false, 0 ));

        } else {
            mRecyclerView.setRefreshHeaderView(R.layout.common_refresh_header_layout);
        }

        // Four delegates are registered in this order. The empty-state delegate also receives the
        // mode.
        mAdapter = new NikoDelegateAdapter();

        mAdapter.addDelegate(new MultiImageDynamicDelegate(this,false))
                .addDelegate(new SingleImageDynamicDelegate(this,false))
                .addDelegate(new BaseDynamicDelegate(this))
                .addDelegate(new EmptyDynamicDelegate(this,mDynamicType));

        mRecyclerView.setRecycleViewAdapter(mAdapter);

        // Each subscription is registered with addDisposable, so the base fragment's disposal
        // handling owns it.
        observeDynamicItemUpdate();

        observeDynamicItemRemove();

        observeDynamicStateUpdate();
    }


    /**
     * Animates back to the first position. scrollToTop jumps there at once.
     */
    @Override
    public void smoothScrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onScroll(int firstVisibleItem, int visibleItemCount, boolean isScrolling) {

    }


    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Passes every visibility change to the presenter. When the fragment becomes visible in mode 0
     * or 2 and checkLastLoadTimeExceed10Minutes is true, it reloads. Mode 1 never reloads here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter != null) {
            presenter.setVisibleToUser(isVisibleToUser);
        }
        if (isVisibleToUser && mDynamicType != 1) {
            if (presenter != null) {
                if (presenter.checkLastLoadTimeExceed10Minutes()) {
                    refresh();
                }
            }
        }

    }

    @Override
    protected void onNetworkConnected(int netWorkState) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    /**
     * With pull refresh, stops the list indicator. Otherwise hides the loading overlay that
     * refresh() showed. The base class then shows the error state.
     */
    @Override
    public void showNetError() {
        if (mRecyclerView != null && enablePullRefresh) {
            mRecyclerView.setRefreshing(false);
        } else {
            hideLoading();
        }
        super.showNetError();
    }

    /**
     * Retrying from the error view applies only to the NETWORK_ERROR state. Other states are
     * ignored.
     */
    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        if (state == INikoStateViewHelper.State.NETWORK_ERROR) {
            hideNetWorkError();
            refresh();
        }
    }

    /**
     * Returns true only when a load was started. It bails out before the view exists and on a fast
     * repeat click. With pull refresh it starts a load only when the list status is 0, scrolling
     * to the top and showing the indicator first. Without pull refresh it always loads behind the
     * overlay.
     */
    private boolean refresh() {
        if (mRecyclerView == null) {
            return false;
        }

        if (RxClickUtils.isFastClick(mRecyclerView)) {
            return false;
        }

        if (enablePullRefresh) {
            if (mRecyclerView.getStatus() == 0) {
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.setRefreshing(true);
                onRefresh();
                return true;
            }
        } else {
            //直接调用了 onRefresh 但是当前页面没有添加
            //  mRecyclerView.setRefreshing(true); 的样式
            showLoading(null);
            onRefresh();
            return true;
        }
        return false;
    }

    /**
     * Mode 0 reloads the feed and the hot keywords. Mode 2 reloads only when a keyword is present.
     * Mode 1 reloads the profile feed. Any other mode value loads nothing.
     */
    @Override
    public void onRefresh() {
        if (mDynamicType == 0) {
            presenter.loadDynamicList(false);
            presenter.getMomentAllKeyword();
        } else if (mDynamicType == 2) {
            if (mMomentKeyword != null) {
                presenter.loadDynamicList(false);
            } else {
                KLog.error(NikoDynamicFragment.class.getSimpleName(), "mMomentKeyword ==null");
            }
        } else if (mDynamicType == 1) {
            presenter.loadDynamicList(false);
        }

        // In a debug package with the QA switch on, every refresh shows a toast with the current
        // region code and channel.
        if (QADebugMgr.getInstance().isDebugPackage()) { //区分是不是主包
            if (QADebugMgr.getInstance().getIsOpen()) { //QA手动设置开关
                ToastUtil.showLong("当前为手动设置的国家码：" + UserRegionLanguageMgr.getRegionCode() + "  当前渠道为" + ApkChannelUtil.getAppChannel());
            }
        }
    }

    /**
     * A LOADING footer means a page request is still pending, so a second request is dropped.
     * showMoreData or showLoadMoreError resets the footer to GONE.
     */
    @Override
    public void onLoadMore() {
        if (mLoadMoreView.getStatus().equals(CommonLoaderMoreView.Status.LOADING)) {
            return;
        }
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.LOADING);
        presenter.loadDynamicList(true);
    }

    /**
     * Clears both the refresh indicator and the load-more footer, so a later scroll can ask for
     * the page again.
     */
    @Override
    public void showLoadMoreError() {
        mRecyclerView.setRefreshing(false);
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);
        ToastUtil.showShort(R.string.query_error_tips);
    }

    /**
     * Only mode 0 requests keywords, so hotTopContainerView is set when this runs. A null or empty
     * list hides the header. Otherwise the list scrolls to the top so the filled header is
     * visible.
     */
    @Override
    public void onHotTopDataSucess(List<com.duowan.Show.MomentKeyword> momentKeywords) {
        if (null != momentKeywords && momentKeywords.size() > 0) {
            hotTopContainerView.setVisibility(View.VISIBLE);
            mHotTopAdapter.setData(momentKeywords);
            mRecyclerView.scrollToPosition(0);
        } else {
            hotTopContainerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHotTopDataError(Throwable throwable) {

    }

    /**
     * Replaces the whole list. Data that is not empty enables paging, resets the scroll flag and
     * hides any end footer. Null or empty data shows one placeholder row with a null momentInfo
     * and turns paging off.
     */
    @Override
    public void showRefreshData(List<MomentInfoMore> dynamicList) {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.setRefreshing(false);
        hideLoading();

        if (dynamicList != null && !dynamicList.isEmpty()) {
            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataUse("HomeDynamic");
            mAdapter.updateData(dynamicList);
            // The report is posted to the view's queue, so it runs on a later main-loop turn,
            // after the adapter update has been handed to the list.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataShow("HomeDynamic");
                }
            });

            mRecyclerView.setLoadMoreEnabled(true);
            onFirstPositionTop(0);
            if (mEndFooterView != null) {
                mEndFooterView.setVisibility(View.GONE);
            }
        } else {
            List<MomentInfoMore> dataList = new ArrayList<>();
            MomentInfoMore momentInfoMore = new MomentInfoMore();
            momentInfoMore.momentInfo = null;
            dataList.add(momentInfoMore);
            mAdapter.updateData(dataList);
            mRecyclerView.setLoadMoreEnabled(false);
        }
    }

    /**
     * Appends a page. The footer returns to GONE first, so onLoadMore can fire again. An empty
     * page turns paging off and shows the end footer.
     */
    @Override
    public void showMoreData(List<MomentInfoMore> dynamicList) {
        if (getActivity() == null) {
            return;
        }
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);

        if (dynamicList != null && !dynamicList.isEmpty()) {
            mAdapter.appedData(dynamicList);
            mRecyclerView.setLoadMoreEnabled(true);
            if (mEndFooterView != null) {
                mEndFooterView.setVisibility(View.GONE);
            }
        } else {
            mRecyclerView.setLoadMoreEnabled(false);
            if (null == mEndFooterView) {
                try {
                    // The footer is inflated with no parent and then added to the list. If
                    // inflation fails, the method returns and no end footer is shown.
                    mEndFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footer_view, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null == mEndFooterView) {
                    return;
                }

                TextView tvTip = mEndFooterView.findViewById(R.id.tv_footer_tip);
                tvTip.setText(R.string.niko_no_more_dynamic_data);
                mEndFooterView.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
                mRecyclerView.addFooterView(mEndFooterView);
            } else {
                mEndFooterView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * ===================BaseDelegate点击事件回调=====================
     */
    @Override
    public void onUserHeaderClick(MomentInfoMore momentInfoMore) {
        // Throttled to one tap per 1000 ms. Logged-out users are sent to login with request code
        // 3366.
        if (RxClickUtils.isFastClick(1000)) {
            return;
        }
        if (!UserMgr.getInstance().isLogged()) {
            ToastUtil.showShort(R.string.login_first);
            Bundle bundle = new Bundle();
            bundle.putString("from", "dynamic");
            LoginActivity.launch(getActivity(), 3366, bundle);
            return;
        }
        // In mode 1, tapping the header of the profile already shown does nothing instead of
        // opening the same page again.
        if (mDynamicType == 1 && mUdbId == momentInfoMore.momentInfo.lUid){
            return;
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FIND_HOMEPAGE_CLICK);
        NikoPersonalHomepageActivity.launch(getActivity(), momentInfoMore.momentInfo.lUid, "home_square");
    }

    /**
     * 关注、私信、删除动态
     */
    @Override
    public void onActionClick(int actionType, MomentInfoMore momentInfoMore) {
        // Case 0 needs a login and launches it with request code 1122. Cases 1 and 2 need
        // momentInfo and userInfo to be present. Any other actionType does nothing.
        switch (actionType) {
            case 0:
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
                presenter.follow(momentInfoMore);

                break;
            case 1:
                if (momentInfoMore == null || momentInfoMore.momentInfo == null || momentInfoMore.momentInfo.userInfo == null) {
                    KLog.error("user info is none, please try agin! " + momentInfoMore);
                    return;
                }
                // Opens the message list with the author's uid, nickname, avatar and level.
                // getActivity() is cast to AppCompatActivity.
                RouterHelper.startIMMessageList(((AppCompatActivity) getActivity()), momentInfoMore.momentInfo.lUid,
                        momentInfoMore.momentInfo.userInfo.sNickName, momentInfoMore.momentInfo.userInfo.sAvatarUrl, momentInfoMore.momentInfo.userInfo.iLevel);
                break;
            case 2:
                if (momentInfoMore == null || momentInfoMore.momentInfo == null || momentInfoMore.momentInfo.userInfo == null) {
                    KLog.error("user info is none, please try agin! " + momentInfoMore);
                    return;
                }
                showOwnDynamicOption(momentInfoMore.momentInfo.lMomId);
                break;
        }
    }

    /**
     * Builds a one-row bottom dialog whose only row, position 0, is labelled delete. Tapping it
     * asks the presenter to delete momId, and any tap closes the dialog.
     */
    private void showOwnDynamicOption(long momId) {
        NikoBottomSelectDialog dialog = NikoBottomSelectDialog.newInstance();
        dialog.setItemCount(1);
        dialog.setItemLayoutId(R.layout.niko_item_gender_select);
        dialog.setDismissTitle(true);
        dialog.setOnBindItemViewListener(new NikoBottomSelectDialog.OnBindItemViewListener() {
            @Override
            public void OnBindItemView(View view, final int position) {
                TextView title = view.findViewById(R.id.tv_title);
                ImageView icon = view.findViewById(R.id.iv_icon);
                icon.setVisibility(View.GONE);
                if (position == 0) {
                    title.setText(R.string.message_center_delete);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == 0) {
                            presenter.deleteDynamic(momId);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });

        dialog.show(getFragmentManager(), null);
    }

    /**
     * Finds a matching row by lMomId, skipping placeholder rows with a null momentInfo, and
     * removes it. If several rows match, the last match's indexOf result is used. When the list
     * then reads empty, the placeholder row is shown through showRefreshData(null).
     */
    @Override
    public void onDynamicRemoveSucceed(long momId) {
        if (mAdapter == null) {
            return;
        }
        List<MomentInfoMore> dataList = mAdapter.getDataList();
        if (dataList == null) {
            return;
        }
        int indexNum = -1;
        for (MomentInfoMore momentInfoMore : dataList) {
            if (momentInfoMore.momentInfo != null && momentInfoMore.momentInfo.lMomId == momId) {
                indexNum = dataList.indexOf(momentInfoMore);
            }
        }
        if (indexNum != -1) {
            mAdapter.removeData(indexNum);
        }

        // The emptiness check uses the list reference fetched before removal. It reflects the
        // removal only when getDataList returns the adapter's own list.
        if (dataList.isEmpty()) {
            showRefreshData(null);
        }
    }

    @Override
    public void onDynamicRemoveFailed(String msg) {
        // Shows the server message when there is one, and the generic query-error text otherwise.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg, Toast.LENGTH_SHORT);
        } else {
            ToastUtil.show(R.string.query_error_tips, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void reloadImage() {
        if (mAdapter != null) {
            mAdapter.reloadImage();
        }
    }

    /**
     * The image viewer consumes the back press first, if one exists. Otherwise the base fragment
     * decides.
     */
    @Override
    public boolean onBackPress() {
        return (mImageHelper != null && mImageHelper.handleBackPressed()) || super.onBackPress();
    }

    /**
     * 内容区域（文字+图片+视频）点击事件
     *
     * @param momentInfoMore 动态信息
     */
    @Override
    public void onContentClick(MomentInfoMore momentInfoMore) {
        // Moments with an id of 0 or less open nothing. Mode 1 also logs a homepage click. Modes 0
        // and 2 report a resource click with the same path format as exposure.
        if (momentInfoMore.momentInfo.lMomId <= 0) {
            return;
        }
        if (mDynamicType == 1) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.HOMEPAGE_DYNAMIC_CLICK);
        }
        // 点击埋点
        NikoDynamicHelper.getInstance().reportDynamicUnfoldEvent(momentInfoMore, "clear_area");
        NikoDynamicDetailActivity.launch(getActivity(), momentInfoMore);

        if (mDynamicType == 0 || mDynamicType == 2) {
            NikoResourceEvent.SinfoBean sinfoBean = NikoResourceEvent.convertFromJson(momentInfoMore.momentInfo.sServerInfo);

            if (sinfoBean != null) {
                NikoResourceEvent nikoResourceEvent = new NikoResourceEvent();
                int statCount = momentInfoMore.statCount;
                NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
                if (mDynamicType == 0) {
                    cinfoBean.setCref("广场/动态/" + statCount);
                } else if (mDynamicType == 2) {
                    if (mMomentKeyword == null) {
                        return;
                    }
                    cinfoBean.setCref("广场/动态/" + mMomentKeyword.iId + "/" + statCount);
                }
                nikoResourceEvent.setSinfo(sinfoBean);
                nikoResourceEvent.setCinfo(cinfoBean);
                LogUtils.i(nikoResourceEvent);
                NikoTrackerManager.getInstance().onResourceClickEvent(nikoResourceEvent);
            }

        }

    }

    /**
     * 图片点击事件
     */
    @Override
    public void onImageClick(int pos, boolean disPlayone, ImageView imageView, MomentInfoMore momentInfoMore) {
        // When disPlayone is false, the viewer gets a callback that redraws row pos with payload
        // 4. The single-image flag passed to show is true when the moment has at most one image
        // URL.
        if (RxClickUtils.isFastClick()) {
            return;
        }
        if (mImageHelper == null) {
            mImageHelper = new ImageHelper(getActivity());
        }
        LogUtils.i("pos:" + pos);
        ImageHelper.OnRefreshImageListener refreshImageListener = null;
        if (!disPlayone) {
            refreshImageListener = () -> mRecyclerView.getAdapter().notifyItemChanged(pos,4);
        }
        mImageHelper.show(imageView, momentInfoMore.momentInfo.vImageUrl.size() <= 1, refreshImageListener);
        NikoHomeActivitiesGuideManager.getInstance().hidePopTip();
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FIND_PHOTO_CLICK);
    }

    @Override
    public void onImageClick2(int position, MomentInfoMore momentInfoMore) {
        // Collects the image URLs in list order, so position indexes the same image in the viewer.
        if (RxClickUtils.isFastClick()) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        for (ImageInfo imageInfo : momentInfoMore.momentInfo.vImageUrl) {
            urls.add(imageInfo.sImageUrl);
        }
        NikoImageViewerActivity.launch(getContext(), urls, position);
        NikoHomeActivitiesGuideManager.getInstance().hidePopTip();
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FIND_PHOTO_CLICK);
    }

    @Override
    public void onVideoClick(MomentInfoMore momentInfoMore) {
        // Opens the video preview with the moment's video info and the watch-video event id.
        NikoVideoPreviewActivity2.launch(getActivity(), momentInfoMore.momentInfo.tVideoInfo,EventEnum.EVENT_DYNAMIC_WATCH_VIDEO.eventId);
    }

    @Override
    public Subject<Boolean> getScrollSubject() {
        return mScrollSubject;
    }

    @Override
    public void onTopicClick(MomentInfoMore momentInfoMore) {

        // Moments without a keyword are ignored, and taps are throttled to one per 1000 ms.
        if (null == momentInfoMore || null == momentInfoMore.tMomentKeyword) {
            return;
        }
        if (RxClickUtils.isFastClick(1000)) {
            return;
        }

        //在话题详情页不能进入话题详情
        if (mDynamicType != 2) {
            NikoDynamicHotTopicActivity.launch(getActivity(), momentInfoMore.tMomentKeyword);
        }
    }

    /**
     * Forces the scroll flag back to false, and emits only if it was true. showRefreshData calls
     * this with position 0 after new data is set.
     */
    @Override
    public void onFirstPositionTop(int position) {
        if (mScrollSubject.getValue()) {
            mScrollSubject.onNext(false);
            KLog.info(position + " on Scroll state changed ->false");
        }
    }

    /**
     * 点赞按钮点击事件
     */
    @Override
    public void onPraiseClick(MomentInfoMore momentInfoMore) {

        // Throttled and login-gated like the other actions. Only mode 0 reports the like event
        // before the presenter handles the praise.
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

        if (mDynamicType == 0) {
            // 点赞点击事件
            NikoDynamicHelper.getInstance().reportClickLikeEvent(momentInfoMore, "square_find");
        }
        presenter.praise(momentInfoMore);

    }

    /**
     * Only turns the refresh indicator on. No load call is made in this method.
     */
    @Override
    protected void onFirstUserVisible() {
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshing(true);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the image viewer before the base fragment is destroyed.
        if (mImageHelper != null) {
            mImageHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading, error and network overlays are placed over this ButterKnife-bound container.
        return mLayoutContainer;
    }

    @Subscribe
    public void onEventMainThread(NikoLivingRoomFollowEvent event) {

        if (event == null) {
            return;
        }

        if (mAdapter == null) {
            return;
        }

        if (event.isSuccess) {
            mAdapter.onFollow(event.anchorId, event.isFollow);
        }

    }

    //语言变更时
    @Subscribe()
    public void onEventMainThread(OnLanguageChangedEvent event) {
        // Reloads after a language change only when the fragment is currently marked visible to
        // the user.
        if (event != null) {
            LogUtils.d("OnLanguageChangedEvent ");
            if (getUserVisibleHint()) {
                refresh();
            }
        }
    }

    //登录状态变更
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStateEvent loginStateEvent) {
        // Only event code 1 triggers a reload, and only while the fragment is marked visible.
        if (loginStateEvent != null) {
            if (loginStateEvent.getEventCode() == 1) {
                LogUtils.d("LoginStateEvent ");
                if (getUserVisibleHint()) {
                    refresh();
                }
            }
        }
    }

    /**
     * Runs on an EventBus background thread. It acts only on a "success" result whose activityName
     * equals the simple class name of this fragment's host activity, so shares started from other
     * screens are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventShareResult(EventShareResult eventShareResult) {
        if (eventShareResult.result.equals("success") && getActivity() != null
                && eventShareResult.activityName.equals(getActivity().getClass().getSimpleName())) {

            presenter.shareMoment(eventShareResult.lMomId, eventShareResult.channel);


        }
    }

    /**
     * Updates the share count shown for the row with momId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateShareCount(EventUpdateShareCount eventUpdateShareCount) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.updateData(eventUpdateShareCount.momId, eventUpdateShareCount.shareCount);
    }

    private static final int REQUEST_CODE_DYNAMIC_LOGIN = 200;
    private boolean isLivingClicked;

    public boolean isLivingClicked() {
        return isLivingClicked;
    }

    private BehaviorSubject<MomentInfoMore> mPraiseSubject = BehaviorSubject.create();

    /**
     * Applies single-item updates published by NikoDynamicHelper on the main thread. An error is
     * printed, and as with any Rx stream it ends this subscription.
     */
    private void observeDynamicItemUpdate() {
        addDisposable(NikoDynamicHelper.getInstance().getDynamicItemUpdateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(momentInfoMore -> {
                    if (momentInfoMore != null) {
                        if (mAdapter != null) {
                            mAdapter.updateData(momentInfoMore);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }

    /**
     * Two removal streams, one carrying a whole item and one carrying only an id, both lead to
     * onDynamicRemoveSucceed. Their errors are swallowed.
     */
    private void observeDynamicItemRemove() {
        addDisposable(NikoDynamicHelper.getInstance().getDynamicItemRemoveSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(momentInfoMore -> {
                    if (momentInfoMore != null && momentInfoMore.momentInfo != null && mAdapter != null) {
                        onDynamicRemoveSucceed(momentInfoMore.momentInfo.lMomId);
                    }
                }, throwable -> {
                }));

        addDisposable(NikoDynamicHelper.getInstance().getDynamicItemRemoveByMonIdSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(momId -> {
                    onDynamicRemoveSucceed(momId);
                }, throwable -> {
                }));
    }

    /**
     * Only mode 0 listens. Each POSTING state scrolls to the top and puts the pending moment
     * first, if the manager has one.
     */
    private void observeDynamicStateUpdate() {
        if (mDynamicType == 0) {
            addDisposable(NikoPostDynamicManager.getInstance().getStateProperty()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(changedState -> {
                        if (changedState == NikoPostDynamicManager.State.POSTING) {
                            scrollToTop();
                            MomentInfoMore momentInfoMore = NikoPostDynamicManager.getInstance().getMomentInfoMore();
                            LogUtils.i(momentInfoMore);
                            if (momentInfoMore != null) {
                                mAdapter.addFirstData(momentInfoMore);
                            }

                        }
                    }, throwable -> {
                        KLog.error(throwable.getMessage());
                    }));
        }
    }

    /**
     * 跳转动态详情，评论点击
     */
    @Override
    public void onCommentClick(MomentInfoMore momentInfoMore) {

        // Behaves like onContentClick, but reports "comment_button" as the unfold source and sends
        // no mode 1 event.
        if (momentInfoMore.momentInfo.lMomId <= 0) {
            return;
        }

        // 点击埋点
        NikoDynamicHelper.getInstance().reportDynamicUnfoldEvent(momentInfoMore, "comment_button");
        NikoDynamicDetailActivity.launch(getActivity(), momentInfoMore);
        if (mDynamicType == 0 || mDynamicType == 2) {
            NikoResourceEvent.SinfoBean sinfoBean = NikoResourceEvent.convertFromJson(momentInfoMore.momentInfo.sServerInfo);

            if (sinfoBean != null) {
                NikoResourceEvent nikoResourceEvent = new NikoResourceEvent();
                int statCount = momentInfoMore.statCount;
                NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
                if (mDynamicType == 0) {
                    cinfoBean.setCref("广场/动态/" + statCount);
                } else if (mDynamicType == 2) {
                    if (mMomentKeyword == null) {
                        return;
                    }
                    cinfoBean.setCref("广场/动态/" + mMomentKeyword.iId + "/" + statCount);
                }
                nikoResourceEvent.setSinfo(sinfoBean);
                nikoResourceEvent.setCinfo(cinfoBean);
                LogUtils.i(nikoResourceEvent);
                NikoTrackerManager.getInstance().onResourceClickEvent(nikoResourceEvent);
            }
        }

    }

    /**
     * 分享点击
     */
    @Override
    public void onSharedClick(MomentInfoMore momentInfoMore) {
        // Throttled and login-gated. The share event's "from" value follows the mode: square_find,
        // profile or topic. Any other mode value shares nothing.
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
        if (mDynamicType == 0) {
            ShareUtil.shareDynamic(getFragmentManager(), momentInfoMore, new EventInfo(EventEnum.DYNAMIC_SHARE_CLICK).addEventParams("from", "square_find"));
        } else if (mDynamicType == 1) {
            ShareUtil.shareDynamic(getFragmentManager(), momentInfoMore, new EventInfo(EventEnum.DYNAMIC_SHARE_CLICK).addEventParams("from", "profile"));
        } else if (mDynamicType == 2) {
            ShareUtil.shareDynamic(getFragmentManager(), momentInfoMore, new EventInfo(EventEnum.DYNAMIC_SHARE_CLICK).addEventParams("from", "topic"));
        }
    }
}
