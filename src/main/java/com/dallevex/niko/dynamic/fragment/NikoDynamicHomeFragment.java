/*
 * Shows a two-column staggered home feed of mixed cards (hot-live pictures, followed users, voice
 * rooms, popular lives, content and dynamic cards) and passes pull-to-refresh, load-more and retry
 * requests to a NikoDynamicHomePresenter. The presenter answers through the view callbacks
 * setupData, showListEnd, refreshHotLive and refreshHotLiveFailed. Every card listener opens a
 * living room, profile, detail or list screen, records tracker events and then restarts the
 * presenter's silent refresh. Silent refresh also starts on visibility, resume and scroll idle,
 * and stops when the page becomes invisible or paused. A child-attach listener reports resource
 * exposures, and a scroll listener triggers one automatic loadMore and decides whether the
 * scroll-to-top button should show. The static NikoHomeTabUtil.mTabNearbyDynamicHome holds the
 * last refresh time and the scroll-to-top flag that callRefresh reads back.
 */
package com.dallevex.niko.dynamic.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ContentRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.common.widget.NikoHomeTopBgDrawable;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.activity.NikoDynamicDetailActivity;
import com.dallevex.niko.dynamic.adapter.NikoDynamicHomeRcvViewAdapter;
import com.dallevex.niko.dynamic.event.NikoScrollEvent;
import com.dallevex.niko.dynamic.event.NikoScrollToTopEvent;
import com.dallevex.niko.dynamic.event.NikoShowVoiceRoomEvent;
import com.dallevex.niko.dynamic.presenter.NikoDynamicHomePresenter;
import com.dallevex.niko.dynamic.presenter.abs.NikoAbsDynamicHomePresenter;
import com.dallevex.niko.dynamic.view.NikoIDynamicHomeView;
import com.dallevex.niko.dynamic.view.custom_ui.NikoDynamicCardWidget;
import com.dallevex.niko.dynamic.view.custom_ui.NikoFollowListWidget;
import com.dallevex.niko.dynamic.view.custom_ui.NikoLiveCardWidget;
import com.dallevex.niko.dynamic.view.custom_ui.NikoPopularLiveListWidget;
import com.dallevex.niko.dynamic.view.custom_ui.NikoThreeCardListWidget;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoDynamicCardBean;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoFollowUserBean;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoItemTitleBean;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoRoomCardBean;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoThreeCardBean;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomTarsBean;
import com.dallevex.niko.homepage.util.NikoHomeTabUtil;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.usersystem.activity.NikoFollowActivity;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.utils.StatusBarUtil;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.AbsRefreshAndLoadMoreListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态界面
 *
 */

public class NikoDynamicHomeFragment extends BaseFragment<NikoIDynamicHomeView, NikoAbsDynamicHomePresenter> implements NikoIDynamicHomeView {

    /**
     * Pull-to-refresh list with a load-more footer and header/footer support; the null checks in
     * the refresh listener and onFirstUserVisible cover calls made before view binding has filled
     * this field.
     */
    @BindView(R.id.v_recycler)
    public SnapPlayRecyclerView mRv;
    /**
     * Created in initViewsAndEvents with two vertical spans; MyOnScrollListener also reads it to
     * find the first visible positions.
     */
    private StaggeredGridLayoutManager mLayoutManager;
    /**
     * Receives every card listener in its constructor; setupData either replaces its data with
     * setData or adds to it with append.
     */
    private NikoDynamicHomeRcvViewAdapter mAdapter;
    /**
     * Returned by getLoadingTargetView, so the loading, empty and error states are drawn over this
     * container.
     */
    @BindView(R.id.layout_container)
    public FrameLayout mLayoutContainer;
    /**
     * Its status works as the in-flight flag for load-more: LOADING blocks a second request, and
     * setupData and showListEnd put it back to GONE.
     */
    private CommonLoaderMoreView mVLoadMoreFooter;
    /**
     * Inflated and added to the list at most once, by showListEnd; after that only its visibility
     * changes.
     */
    private View mVEndFooter;
    //是否自动上拉刷新过
    private boolean mHasAutoLoadMore;
    private boolean isLivingClicked;

    /**
     * 刷新和加载更多的Listener
     */
    private final AbsRefreshAndLoadMoreListener mRecyclerListener = new AbsRefreshAndLoadMoreListener() {

        // Load-more is turned off while a pull-to-refresh runs so the two requests cannot overlap;
        // showListEnd turns it back on when the presenter reports that more pages exist.
        @Override
        public void onRefresh() {
            if (mRv != null) {
                mRv.setLoadMoreEnabled(false);
            }
            if (presenter != null) {
                presenter.refresh();//下拉刷新
                presenter.silentRefresh();
            }
        }

        @Override
        public void onLoadMore() {
            // Does nothing while the footer already shows LOADING, so repeated scroll-to-end
            // callbacks send one request; the status is set before the request and reset when the
            // presenter answers through setupData or showListEnd.
            if (mVLoadMoreFooter != null && !mVLoadMoreFooter.getStatus().equals(CommonLoaderMoreView.Status.LOADING)) {
                mVLoadMoreFooter.setStatus(CommonLoaderMoreView.Status.LOADING);
                if (presenter != null) {
                    presenter.loadMore();
                    presenter.silentRefresh();
                }
            }
        }
    };

    /**
     * Given to the adapter for the horizontal hot-live card row; when that inner row stops
     * scrolling, silent refresh is restarted, unless the activity is gone or finishing.
     */
    private RecyclerView.OnScrollListener mThreeCardItemScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                presenter.silentRefresh();
            }
        }
    };

    /**
     * Same idle handling as the hot-live row, attached to the horizontal followed-user row.
     */
    private RecyclerView.OnScrollListener mFollowUserItemScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                presenter.silentRefresh();
            }
        }
    };

    /**
     * Voice-room row listener: idle restarts silent refresh, and each time a drag begins a
     * "chatroom_slide" click event is tracked.
     */
    private RecyclerView.OnScrollListener mVoiceRoomItemScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                presenter.silentRefresh();
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//拖动就上报
                NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK, "type", "chatroom_slide");

            }
        }
    };

    /**
     * Hot-live card tap: builds the resource event under the "新首页/热门大图/" path, opens the room with
     * mUId and mUdbId as the first two jump arguments, then tracks "hotlives" with mUdbId.
     */
    private NikoThreeCardListWidget.OnItemClickListener mThreeCardItemClickListener = new NikoThreeCardListWidget.OnItemClickListener() {
        @Override
        public void onItemClick(View view, NikoRoomCardBean cardBean) {
            KLog.info("NikoRoomCardBean mRoomName" + cardBean.mRoomName + " , mPkState=" + cardBean.mPkState);

            NikoResourceEvent resourceEvent = NikoThreeCardBean.ResourceStatistic("新首页/热门大图/", cardBean, true);
            jumpLivingRoom(cardBean.mUId, cardBean.mUdbId, resourceEvent, cardBean.mStreamUrl, cardBean.mStream);

            NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK, "type", "hotlives", "id", String.valueOf(cardBean.mUdbId));
            presenter.silentRefresh();
        }
    };

    private View.OnClickListener mVoiceRoomItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped view's tag must hold a NikoLiveRoomTarsBean with a non-null mLiveRoomRsp;
            // if not, the tap is ignored and nothing is tracked or opened.
            Object o = v.getTag();
            if (!(o instanceof NikoLiveRoomTarsBean)) {
                LogUtils.e(" 转型失败");
                return;
            }
            NikoLiveRoomTarsBean bean = ((NikoLiveRoomTarsBean) o);
            if (bean.mLiveRoomRsp == null) {
                return;
            }

            NikoResourceEvent resourceEvent = new NikoResourceEvent();
            NikoResourceEvent.SinfoBean sinfoBean = bean.getExtra();

            // A resource click is reported only when the bean has extra info; the position in the
            // cref is 1-based, so view position 0 gives "新首页/多人语音房/1_1". Without extra info an
            // empty event is still passed to jumpLivingRoom.
            if (sinfoBean != null) {
                NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
                cinfoBean.setCref("新首页/多人语音房/1_" + (bean.getViewPosition() + 1));
                resourceEvent.setSinfo(sinfoBean);
                resourceEvent.setCinfo(cinfoBean);
                LogUtils.i(resourceEvent);
                NikoTrackerManager.getInstance().onResourceClickEvent(resourceEvent);
            }
            jumpLivingRoom(bean.mLiveRoomRsp.lId, bean.mLiveRoomRsp.lAnchorId, resourceEvent, bean.mLiveRoomRsp.sStreamUrl, bean.mLiveRoomRsp.sStreamUrl);

            NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK, "type", "chatroom", "id", String.valueOf(bean.mLiveRoomRsp.lAnchorId));

            presenter.silentRefresh();
        }
    };

    private NikoFollowListWidget.OnItemClickListener mFollowUserItemClickListener = new NikoFollowListWidget.OnItemClickListener() {
        @Override
        public void onItemClick(View view, NikoFollowUserBean followUserBean) {
            // The resource statistic is recorded before the branch, so it is sent whether the tap
            // opens a room or a profile.
            NikoResourceEvent resourceEvent = followUserBean.resourceStatistic("新首页/你关注的人/", true);
            // A status of 1 opens the living room and tracks "yourfollow_liveroom"; any other
            // status opens the user's personal homepage with the source "home_main".
            if (followUserBean.iLiveStreamStatus == 1) {
                jumpLivingRoom(followUserBean.lId, followUserBean.lAnchorId, resourceEvent, followUserBean.sStreamUrl, followUserBean.sStream);

                NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK, "type", "yourfollow_liveroom", "id", String.valueOf(followUserBean.lAnchorId));

            } else {
                NikoPersonalHomepageActivity.launch(getContext(), followUserBean.lAnchorId, "home_main");
            }
            presenter.silentRefresh();
        }
    };

    private NikoPopularLiveListWidget.OnItemClickListener mPopularListItemClickListener = new NikoPopularLiveListWidget.OnItemClickListener() {
        @Override
        public void onItemClick(View view, NikoRoomCardBean roomCardBean) {
            // Cards whose mUdbId is 0 are ignored: no tracking, navigation or silent refresh.
            if (roomCardBean.mUdbId == 0) {
                return;
            }
            KLog.info("NikoRoomCardBean mRoomName" + roomCardBean.mRoomName + " , mPkState=" + roomCardBean.mPkState);

            NikoResourceEvent.SinfoBean sinfoBean = NikoResourceEvent.convertFromJson(roomCardBean.mExtra);
            NikoResourceEvent resourceEvent = new NikoResourceEvent();
            if (sinfoBean != null) {
                NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
                // Builds the cref "row-column" from mStatCount. For example, mStatCount 1 gives v
                // = 0/2 + 1 = 1 and the suffix "1-1"; mStatCount 2 gives v = 1/2 + 1 = 1 (integer
                // division) and "1-2".
                int v = (roomCardBean.mStatCount - 1) / 2 + 1;
                cinfoBean.setCref("新首页/热门直播/" + v + "-" + (roomCardBean.mStatCount - (v - 1) * 3));
                resourceEvent.setSinfo(sinfoBean);
                resourceEvent.setCinfo(cinfoBean);
                LogUtils.i("wocao :" + resourceEvent);
                NikoTrackerManager.getInstance().onResourceClickEvent(resourceEvent);
            }

            jumpLivingRoom(roomCardBean.mUId, roomCardBean.mUdbId, resourceEvent, roomCardBean.mStreamUrl, roomCardBean.mStream);

            NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK, "type", "featuredLives", "id", String.valueOf(roomCardBean.mUdbId));

            presenter.silentRefresh();
        }

        // The "change" button only requests a new hot-live page; the result comes back through
        // refreshHotLive, or refreshHotLiveFailed when it fails.
        @Override
        public void onBtnRefreshClick(View view) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK, "type", "featuredLives_change");

            presenter.refreshHotLivePage();
            presenter.silentRefresh();
        }
    };

    private NikoLiveCardWidget.OnItemClickListener mLiveCardItemClickListener = new NikoLiveCardWidget.OnItemClickListener() {
        @Override
        public void onItemClick(View view, NikoRoomCardBean cardBean) {
            KLog.info("NikoRoomCardBean mRoomName" + cardBean.mRoomName + " , mPkState=" + cardBean.mPkState);
            // Live and chat-room content cards share the "新首页/内容卡片/" resource path and differ only
            // in the click label chosen below.
            NikoResourceEvent resourceEvent = NikoThreeCardBean.ResourceStatistic("新首页/内容卡片/", cardBean, true);
            jumpLivingRoom(cardBean.mUId, cardBean.mUdbId, resourceEvent, cardBean.mStreamUrl, cardBean.mStream);
            // A card whose mPkState equals 10004 is tracked as "card_chatroom"; every other value
            // is tracked as "card_liveroom".
            if (cardBean.mPkState == 10004) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK, "type", "card_chatroom", "id", String.valueOf(cardBean.mUdbId));

            } else {
                NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK, "type", "card_liveroom", "id", String.valueOf(cardBean.mUdbId));

            }
            presenter.silentRefresh();
        }


        // Avatar tap on a content card opens the anchor's homepage by mUdbId and tracks
        // "avatar_homepage".
        @Override
        public void onItemUserClick(View view, NikoRoomCardBean cardBean) {
            NikoPersonalHomepageActivity.launch(getContext(), cardBean.mUdbId, "home_main");

            NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK, "type", "avatar_homepage", "id", String.valueOf(cardBean.mUdbId));
            presenter.silentRefresh();
        }
    };

    /**
     * Uses the same widget interface as the live card listener, but every room tap is tracked as
     * "yourfollow_more" with no mPkState branching.
     */
    private NikoLiveCardWidget.OnItemClickListener mFollowCardItemClickListener = new NikoLiveCardWidget.OnItemClickListener() {
        @Override
        public void onItemClick(View view, NikoRoomCardBean cardBean) {
            NikoResourceEvent resourceEvent = NikoThreeCardBean.ResourceStatistic("新首页/内容卡片/", cardBean, true);
            jumpLivingRoom(cardBean.mUId, cardBean.mUdbId, resourceEvent, cardBean.mStreamUrl, cardBean.mStream);

            NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK, "type", "yourfollow_more", "id", String.valueOf(cardBean.mUdbId));

            presenter.silentRefresh();
        }

        @Override
        public void onItemUserClick(View view, NikoRoomCardBean cardBean) {
            NikoPersonalHomepageActivity.launch(getContext(), cardBean.mUdbId, "home_main");

            NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK, "type", "avatar_homepage", "id", String.valueOf(cardBean.mUdbId));

            presenter.silentRefresh();

        }
    };

    /**
     * Dynamic post tap opens the post detail by its dynamic id, tracks "card_dynamic", and then
     * records the resource statistic.
     */
    private NikoDynamicCardWidget.OnItemClickListener mDynamicCardItemClickListener = new NikoDynamicCardWidget.OnItemClickListener() {
        @Override
        public void onItemClick(View view, NikoDynamicCardBean dynamicCardBean) {
            NikoDynamicDetailActivity.launch(getContext(), dynamicCardBean.getDynamicId());
            NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK, "type", "card_dynamic", "id", String.valueOf(dynamicCardBean.getDynamicId()));

            dynamicCardBean.resourceStatistic("新首页/内容卡片/", true);
            presenter.silentRefresh();
        }

        @Override
        public void onItemUserClick(View view, NikoDynamicCardBean dynamicCardBean) {
            NikoPersonalHomepageActivity.launch(getContext(), dynamicCardBean.getUserUdbId(), "home_main");
            NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK, "type", "avatar_homepage", "id", String.valueOf(dynamicCardBean.getUserUdbId()));

            presenter.silentRefresh();
        }
    };

    /**
     * Nearby-user cards open the user's homepage on both the card tap and the avatar tap; only the
     * card tap also records the resource statistic and uses the "card_Nearby_User" label.
     */
    private NikoDynamicCardWidget.OnItemClickListener mNearbyUserCardItemClickListener = new NikoDynamicCardWidget.OnItemClickListener() {
        @Override
        public void onItemClick(View view, NikoDynamicCardBean dynamicCardBean) {
            NikoPersonalHomepageActivity.launch(getContext(), dynamicCardBean.getUserUdbId(), "home_main");

            NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK, "type", "card_Nearby_User", "id", String.valueOf(dynamicCardBean.getUserUdbId()));

            dynamicCardBean.resourceStatistic("新首页/内容卡片/", true);
            presenter.silentRefresh();
        }

        @Override
        public void onItemUserClick(View view, NikoDynamicCardBean dynamicCardBean) {
            NikoPersonalHomepageActivity.launch(getContext(), dynamicCardBean.getUserUdbId(), "home_main");
            NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK, "type", "avatar_homepage", "id", String.valueOf(dynamicCardBean.getUserUdbId()));
            presenter.silentRefresh();
        }
    };

    private View.OnClickListener mItemTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is cast without a check, so every view given this listener must carry a
            // NikoItemTitleBean tag.
            NikoItemTitleBean itemTitleBean = ((NikoItemTitleBean) v.getTag());
            // Type 2 opens the follow list and restarts silent refresh; type 6 posts
            // NikoShowVoiceRoomEvent without restarting it; any other type does nothing.
            if (itemTitleBean.getType() == 2) {//关注用户列表
                if (getContext() == null) {
                    return;
                }
                startActivity(new Intent(getContext(), NikoFollowActivity.class));
                NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK,"type","yourfollow_more");
                presenter.silentRefresh();
            } else if (itemTitleBean.getType() == 6) {//语音直播房间列表
                EventBusManager.post(new NikoShowVoiceRoomEvent());
                NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_RECOMMEND_CLICK,"type","chatroom_more");
            }
        }
    };

    /**
     * Sets an empty argument Bundle, so nothing needs to be passed in.
     */
    public static NikoDynamicHomeFragment newInstance() {
        Bundle args = new Bundle();
        NikoDynamicHomeFragment fragment = new NikoDynamicHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_main_home;
    }

    @Override
    public NikoAbsDynamicHomePresenter createPresenter() {
        NikoAbsDynamicHomePresenter presenter = new NikoDynamicHomePresenter();
        return presenter;
    }

    @Override
    protected boolean isShowRetryButton() {
        return true;
    }

    /**
     * Because loading is lazy, the first request waits until the page is first shown; here it is
     * started by putting the list into its refreshing state.
     */
    @Override
    protected void onFirstUserVisible() {
        if (mRv != null) {
            mRv.setRefreshing(true);
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return mLayoutContainer;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The "HomeMain" monitor reports mark each lifecycle step so the page's start-up time can
        // be measured step by step.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreate("HomeMain");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The reports before and after super bracket the content-view inflation, so their gap is
        // the inflate time.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateView("HomeMain");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateViewEnd("HomeMain");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnViewCreated("HomeMain");
    }

    @Override
    public void onStart() {
        super.onStart();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnStart("HomeMain");

    }

    /**
     * The order matters: the layout manager and decoration are set before the adapter, and the
     * load-more footer is fetched only after the list is fully set up.
     */
    @Override
    protected void initViewsAndEvents() {

        if (getActivity() != null) {
            StatusBarUtil.setHeightAndPadding(getActivity(), findViewById(R.id.root_view));
        }

        // Two vertical spans; the subclass catches exceptions thrown during child layout.
        mLayoutManager = new TryCatchStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRv.setLayoutManager(mLayoutManager);

        // Created once and captured by the decoration, so onDraw does not allocate a Paint on
        // every frame.
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#f5f5f5"));
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                StaggeredGridLayoutManager.LayoutParams params =
                        (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Full-width items get no offsets and no gray background, so they sit edge to
                // edge.
                if (params.isFullSpan()) {     //占满一行时，不设置偏移量
                    return;
                }

                // With two spans, index 0 is the left column and index 1 the right one. The 8dp
                // outer and 4dp inner insets give an 8dp gap between the columns (4 + 4), the same
                // as each screen edge.
                if (params.getSpanIndex() % 2 == 0) {
                    //第一列
                    outRect.set(CommonUtil.dp2px(8), 0, CommonUtil.dp2px(4), CommonUtil.dp2px(8)); //left=8dp,top=0dp ; right=4dp ,bottom=8dp
                } else {
                    //第二列
                    outRect.set(CommonUtil.dp2px(4), 0, CommonUtil.dp2px(8), CommonUtil.dp2px(8)); //left=4dp,top=0dp ; right=8dp ,bottom=8dp
                }
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // For each non-full-span child, paints a gray band the width of the display from
                // the child's top to 8dp below its bottom, so the column gaps and bottom spacing
                // show #f5f5f5 behind the cards.
                int count = parent.getChildCount();

                //非整行item的背景及间隔画灰色
                for (int i = 0; i < count; i++) {
                    View child = parent.getChildAt(i);
                    StaggeredGridLayoutManager.LayoutParams params =
                            (StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams();
                    if (!params.isFullSpan()) {
                        Rect r = new Rect();
                        r.left = 0;
                        r.right = SystemUI.getDisplayWidth();
                        r.top = child.getTop();
                        r.bottom = child.getBottom() + CommonUtil.dp2px(8);
                        c.drawRect(r, paint);
                    }
                }
            }
        });

        // The adapter takes the listeners positionally, so their order here must match its
        // constructor.
        mAdapter = new NikoDynamicHomeRcvViewAdapter(getContext(), mThreeCardItemClickListener, mThreeCardItemScrollListener, mFollowUserItemClickListener, mFollowUserItemScrollListener, mVoiceRoomItemClickListener, mVoiceRoomItemScrollListener,
                mPopularListItemClickListener
                , mLiveCardItemClickListener, mFollowCardItemClickListener, mDynamicCardItemClickListener, mNearbyUserCardItemClickListener, mItemTitleClickListener);

        // One listener object serves both refresh and load-more.
        mRv.setRecycleViewAdapter(mAdapter);
        mRv.setRefreshEnabled(true);
        mRv.setOnRefreshListener(mRecyclerListener);
        mRv.setOnLoadMoreListener(mRecyclerListener);


        //上拉加载更多底部View
        mVLoadMoreFooter = (CommonLoaderMoreView) mRv.getLoadMoreFooterView();

        // The context gives the listener the screen height used as the scroll-to-top threshold.
        mRv.addOnScrollListener(new MyOnScrollListener(mRv.getContext()));

        // Exposure is reported each time a card view is attached to the window, so a card scrolled
        // away and back is reported again.
        mRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // While the list's status is 2, attached views are not reported.
                if (mRv.getStatus() == 2) {
                    return;
                }
                // Hot-live and content cards are recognised by their tag's type, followed users by
                // the view's class, and the popular list by its view id with a List of LiveRoomRsp
                // as its tag.
                if (view.getTag() instanceof NikoThreeCardBean) {//热门大图的数据
                    NikoThreeCardBean.ResourceStatistic("新首页/热门大图/", (NikoThreeCardBean) view.getTag(), false);
                } else if (view instanceof NikoFollowListWidget) {//关注用户列表
                    for (NikoFollowUserBean bean : ((NikoFollowListWidget) view).getStatList()) {
                        bean.resourceStatistic("新首页/你关注的人/", false);
                    }
                } else if (view.getId() == R.id.layout_item_popular_live_list) {//热门房间列表

                    List<LiveRoomRsp> rspList = (List<LiveRoomRsp>) view.getTag();

                    // A missing or empty room list ends the handler without reporting.
                    if (FP.empty(rspList)) {
                        return;
                    }

                    for (LiveRoomRsp rspItem : rspList) {
                        NikoResourceEvent.SinfoBean sinfoBean = NikoResourceEvent.convertFromJson(rspItem.sExtra);
                        NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
                        // Same row-column formula as the popular-list click, so exposure and click
                        // crefs match for the same mStatCount.
                        int v = (rspItem.mStatCount - 1) / 2 + 1;
                        cinfoBean.setCref("新首页/热门直播/" + v + "-" + (rspItem.mStatCount - (v - 1) * 3));
                        NikoResourceEvent resourceEvent = new NikoResourceEvent();
                        resourceEvent.setSinfo(sinfoBean);
                        resourceEvent.setCinfo(cinfoBean);
                        NikoTrackerManager.getInstance().onResourceExposureEvent(resourceEvent);
                    }
                } else if (view.getTag() instanceof ContentRsp) {//动态卡片的数据
                    ContentRsp rsp = ((ContentRsp) view.getTag());
                    NikoResourceEvent.SinfoBean sinfoBean = NikoResourceEvent.convertFromJson(rsp.sExtra);
                    NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
                    // The cref is the path plus mStatCount, e.g. 4 gives "新首页/内容卡片/4".
                    cinfoBean.setCref("新首页/内容卡片/" + rsp.mStatCount);
                    NikoResourceEvent resourceEvent = new NikoResourceEvent();
                    resourceEvent.setSinfo(sinfoBean);
                    resourceEvent.setCinfo(cinfoBean);
                    LogUtils.i("wocao " + resourceEvent);
                    NikoTrackerManager.getInstance().onResourceExposureEvent(resourceEvent);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        // Gives the pull-to-refresh header the same top background drawable as the home page.
        mRv.getRefreshHeaderContainer().setBackground(new NikoHomeTopBgDrawable(false, 0));

    }


    private void jumpLivingRoom(long presenterUid, long lLiveId, NikoResourceEvent resourceEvent, String sStreamUrl, String sStream) {
        // Returns when the fragment has no context, so no room is opened after it is detached; the
        // remaining gotoLivingRoom arguments are fixed at null, false and 0.
        if (getContext() == null) {
            return;
        }
        OpenLivingRoomUtil.gotoLivingRoom(getActivity(),presenterUid,lLiveId,sStreamUrl,sStream,null,false,resourceEvent,0);

    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void setupData(List<DataWrapper> list, boolean isLoadMore) {
        // Clears every state overlay first, so any successful page replaces a loading, empty,
        // error or network screen.
        hideEmpty();
        hideException();
        hideLoading();
        hideNetWorkError();

        if (!isLoadMore) {
            // A first page replaces the adapter data. The "data use" report comes before setData,
            // and the "data show" report is queued on the list's message queue so it runs after
            // the current work.
            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataUse("HomeMain");
            mAdapter.setData(list);
            mRv.post(new Runnable() {
                @Override
                public void run() {
                    NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataShow("HomeMain");
                }
            });
            // Clearing the flag lets the first scroll of the new list trigger one automatic
            // loadMore again in MyOnScrollListener.
            mHasAutoLoadMore = false;
            mRv.scrollToPosition(0);
            // Stores when the first page was loaded; callRefresh compares against it to apply its
            // one-minute rule.
            NikoHomeTabUtil.mTabNearbyDynamicHome.mTimeRefresh = System.currentTimeMillis();
        } else {
            mAdapter.append(list);
        }

        // Both paths end the refreshing state and hide the load-more footer, which unblocks the
        // next onLoadMore.
        mRv.setRefreshEnabled(true);
        mRv.setRefreshing(false);
        mVLoadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
    }

    @Override
    public void showListEnd(boolean hasMore, boolean showEndFooter) {
        mRv.setRefreshEnabled(true);
        mRv.setRefreshing(false);
        mVLoadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
        mRv.setLoadMoreEnabled(hasMore);

        if (showEndFooter) {
            if (mVEndFooter == null) {
                // Inflated without a parent because addFooterView places it; it is created once
                // and then only shown or hidden.
                mVEndFooter = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_view, null);
                TextView tvTip = mVEndFooter.findViewById(R.id.tv_footer_tip);
                tvTip.setText(R.string.niko_no_more);
                mRv.addFooterView(mVEndFooter);
            }
            mVEndFooter.setVisibility(View.VISIBLE);
        } else if (mVEndFooter != null) {
            mVEndFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshHotLive(DataWrapper dataWrapper) {
        mAdapter.refreshHotLive(dataWrapper);
    }

    @Override
    public void refreshHotLiveFailed() {
        mAdapter.refreshHotLiveFailed();
    }


    @Override
    public void scrollToTop() {
        mRv.scrollToPosition(0);
    }

    /**
     * The retry button on a state screen starts a full refresh, not a silent one.
     */
    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        presenter.refresh();
    }

    /**
     * Visible: tracks NEW_HOME_CATCH and starts silent refresh. Hidden: stops it. The presenter
     * check covers calls made before the presenter exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.NEW_HOME_CATCH);
            if (presenter != null) {
                presenter.silentRefresh();
            }
        } else {
            if (presenter != null) {
                presenter.stopSilentRefresh();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Silent refresh restarts on resume only while the page is user-visible; onPause always
        // stops it.
        if (getUserVisibleHint()) {
            presenter.silentRefresh();
        }
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnResume("HomeMain");
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopSilentRefresh();
    }

    public boolean isLivingClicked() {
        return isLivingClicked;
    }

    /**
     * A scroll-to-top event makes the presenter refresh the list; it is handled on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEvent(NikoScrollToTopEvent event) {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, callRefresh decides whether the data is stale.
        if (!hidden) {
            callRefresh();
        }
    }

    /**
     * Refreshes only when a first page has been loaded (time not 0) and more than 60000 ms have
     * passed since then. For example, shown again 61 s after the load it refreshes; after 30 s it
     * does not. It always re-posts the stored scroll-to-top flag.
     */
    public void callRefresh() {
        if (presenter != null) {
            //用户离开context超过1分钟,刷新context
            if (NikoHomeTabUtil.mTabNearbyDynamicHome.mTimeRefresh != 0 && System.currentTimeMillis() - NikoHomeTabUtil.mTabNearbyDynamicHome.mTimeRefresh > 60 * 1000) {
                LogUtils.i("wocao refresh");
                presenter.refresh();
            }
        }
        //发送事件，通知列表决定主页上滚上球显示或隐藏
        EventBusManager.post(new NikoScrollEvent(NikoHomeTabUtil.mTabNearbyDynamicHome.mIsNeedScrollToTop));
    }


    /**
     * Estimates how far the list has scrolled by adding up cached item heights, and posts whether
     * the scroll-to-top button should show.
     */
    private class MyOnScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Height of each adapter position, stored the first time it is the top visible item;
         * positions never seen read as 0.
         */
        private SparseIntArray mSparseArray = new SparseIntArray();
        private int mScreenHeight;

        MyOnScrollListener(Context context) {
            mScreenHeight = CommonUtil.getScreenHeight(context);
        }


        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //首次滚动时自动加载更多
            if (!mHasAutoLoadMore && mAdapter.getItemCount() > 0) {
                mHasAutoLoadMore = true;
                presenter.loadMore();
            }

            // If the layout manager has no children, there is nothing to measure.
            View childAt = mLayoutManager.getChildAt(mLayoutManager.getChildCount() - 1);
            if (childAt == null) {
                return;
            }

            //获取可视的第一个view
            int[] firstVisibleItems = new int[mLayoutManager.getSpanCount()];
            mLayoutManager.findFirstVisibleItemPositions(firstVisibleItems);
            if (firstVisibleItems[0] < 0) {
                return;
            }
            View topView = mLayoutManager.findViewByPosition(firstVisibleItems[0]);

            if (topView == null) {
                return;
            }

            int itemHeight = topView.getHeight();

            // A position's height is stored only the first time it is seen; later scrolls keep the
            // first value.
            if (mSparseArray.size() == 0) {
                mSparseArray.put(firstVisibleItems[0], itemHeight);
            } else if (mSparseArray.indexOfKey(firstVisibleItems[0]) < 0) {
                mSparseArray.put(firstVisibleItems[0], itemHeight);
            }

            int top = topView.getTop();

            int totalItemHeight = 0;

            // Adds the cached heights of positions 1 up to one before the first visible position.
            // For example, heights 400, 500 and 600 for positions 1 to 3, with first visible 4 at
            // top -100, give 1500 - (-100) = 1600, which is under a 1920 screen height, so the
            // flag is false.
            for (int i = 1; i < firstVisibleItems[0]; i++) {
                totalItemHeight += mSparseArray.get(i);
            }

            // Posts an event on every scroll callback and stores the flag so callRefresh can
            // restore the button state later.
            if (totalItemHeight - top > mScreenHeight) {
                EventBusManager.post(new NikoScrollEvent(true));
                NikoHomeTabUtil.mTabNearbyDynamicHome.mIsNeedScrollToTop = true;
            } else {
                EventBusManager.post(new NikoScrollEvent(false));
                NikoHomeTabUtil.mTabNearbyDynamicHome.mIsNeedScrollToTop = false;
            }


        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // When the main list stops scrolling, silent refresh is restarted.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                presenter.silentRefresh();
            }
        }
    }


    /**
     * Layout manager whose onLayoutChildren catches any exception, so a failed layout pass does
     * not crash the page; the exception is neither rethrown nor logged.
     */
    private class TryCatchStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

        public TryCatchStaggeredGridLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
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
