/*
 * Shows the explore page as a 12-span grid of sections (column titles, spacers, top ranks, country
 * codes, hot live rooms and nested room lists), which NikoFirstExplorePresenter fills through
 * setupData. The base list fragment drives the setup: findViewById adds the decoration and the
 * search click, registerItemViewBinder maps each bean class to its binder, and getLayoutManager
 * supplies the grid. Clicks from the binders come back to onClick, which reads the clicked view's
 * tag, launches the matching activity and logs a tracker event. Live-room views attaching inside
 * nested lists report resource exposure. setFromWhat lets a caller request a one-time scroll to
 * the hot or global live section.
 */
package com.dallevex.niko.firstpage.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.explore.activity.NikoAllCountryListActivity;
import com.dallevex.niko.explore.activity.NikoAllHotLiveListActivity;
import com.dallevex.niko.explore.activity.NikoAllOutdoorListActivity;
import com.dallevex.niko.explore.activity.NikoAreaRoomListActivity;
import com.dallevex.niko.explore.activity.NikoWatchRecordDetailActivity;
import com.dallevex.niko.firstpage.base.fragment.NikoHomeBaseListFragment;
import com.dallevex.niko.firstpage.base.view.IHomeListView;
import com.dallevex.niko.firstpage.bean.NikoCountryCodeBinderBean;
import com.dallevex.niko.firstpage.bean.NikoExploreEmptyBinderBean;
import com.dallevex.niko.firstpage.bean.NikoExploreTopRankBinderBean;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRoomColumnTitleBean;
import com.dallevex.niko.firstpage.bean.NikoSpaceViewBinderBean;
import com.dallevex.niko.firstpage.binder.NikoLiveRoomSize1Binder;
import com.dallevex.niko.firstpage.binder.NikoRecyclerViewItemBinder;
import com.dallevex.niko.firstpage.binder.NikoRoomColumnBinder;
import com.dallevex.niko.firstpage.binder.explore.NikoCountryCodeBinder;
import com.dallevex.niko.firstpage.binder.explore.NikoExploreEmptyBinder;
import com.dallevex.niko.firstpage.binder.explore.NikoExploreHotLiveRoomBinder;
import com.dallevex.niko.firstpage.binder.explore.NikoExploreTopRankAutoSwitchLayout;
import com.dallevex.niko.firstpage.binder.explore.NikoExploreTopRankBinder;
import com.dallevex.niko.firstpage.binder.explore.NikoSpaceViewBinder;
import com.dallevex.niko.firstpage.presenter.NikoFirstExplorePresenter;
import com.dallevex.niko.homepage.util.NikoOnClickUtils;
import com.dallevex.niko.homepage.widget.LinearSpaceItemDecoration;
import com.dallevex.niko.search.niko.ui.NikoSearchActivity;
import com.dallevex.niko.usersystem.activity.NikoRankActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;

import java.util.List;
import java.util.Locale;

/**
 * 首页 Explore 页面
 */
public class NikoFirstExploreFragment extends NikoHomeBaseListFragment<IHomeListView, NikoFirstExplorePresenter>
        implements IHomeListView, View.OnClickListener {

    /**
     * Values for setFromWhat: FROM_OTHER means no pending scroll, and the other two pick which
     * presenter position scrollToPosition jumps to.
     */
    public static final int FROM_OTHER = 0;
    public static final int FROM_HOT_LIVE = 1;
    public static final int FROM_GLOBAL_LIVE = 2;

    private static String TAG = "NikoFirstExploreFragment";

    private GridLayoutManager mLayoutManager;


    /**
     * Starts at -1, which matches none of the FROM_ constants; scrollToPosition resets it to
     * FROM_OTHER after each use, so a requested jump happens only once.
     */
    private int mFromWhat = -1; // 是否跳转到那个位置

    @Override
    protected String getMonitorPageNme() {
        // Page name handed to the list-page monitor when data is used and when it is shown in
        // setupData.
        return "MainExplore";
    }

    @Override
    public NikoFirstExplorePresenter createPresenter() {
        return new NikoFirstExplorePresenter(getContext());
    }

    @Override
    protected void findViewById() {
        super.findViewById();
        // Added to the outer list here, so it spaces the top-level grid items; nested lists get
        // their own LinearSpaceItemDecoration in registerItemViewBinder.
        mRecyclerView.addItemDecoration(new MyItemDecoration());
        // Shares onClick with the binders; the search branch there runs before the network check,
        // so search opens even when offline.
        findViewById(R.id.layout_search).setOnClickListener(this::onClick);
    }


    /**
     * Passed to the nested list binder so that child views attaching inside nested lists also
     * reach onItemChildViewAttachedToWindow; detaching does nothing.
     */
    private RecyclerView.OnChildAttachStateChangeListener mOnChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            //曝光事件
            onItemChildViewAttachedToWindow(view);
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {

        }
    };

    @Override
    protected void registerItemViewBinder() {
        mAdapter.register(NikoRoomColumnTitleBean.class, new NikoRoomColumnBinder(this));
        mAdapter.register(NikoSpaceViewBinderBean.class, new NikoSpaceViewBinder());
        mAdapter.register(NikoExploreTopRankBinderBean.class, new NikoExploreTopRankBinder());
        // The country and hot-live binders get onClick as a method reference, and the column
        // binder gets the fragment itself; either way taps end in onClick, which dispatches on the
        // view tag.
        mAdapter.register(NikoCountryCodeBinderBean.class, new NikoCountryCodeBinder(this::onClick));
        mAdapter.register(NikoExploreEmptyBinderBean.class, new NikoExploreEmptyBinder());

//        hot peoples层级
        mAdapter.register(NikoLiveRoomBinderBean.class, new NikoExploreHotLiveRoomBinder(this::onClick,4));
//        hot peoples层级 end


//        peoples列表
        int space = CommonUtil.dp2px(8);
        // The same 8dp value is passed for every spacing argument and is applied inside each
        // nested list.
        LinearSpaceItemDecoration linearSpaceItemDecoration = (new LinearSpaceItemDecoration(space, space, space, space, space));
        // Width of each room card in a nested list, a third of the screen minus 20dp: a 1080px
        // screen at density 3 gives 360 − 60 = 300px.
        int temp2 = CommonUtil.getScreenWidth(NiMoApplication.getContext()) / 3 - CommonUtil.dp2px(20);
        mAdapter.register(NikoRecyclerViewItemBinderBean.class,
                new NikoRecyclerViewItemBinder(linearSpaceItemDecoration, mOnChildAttachStateChangeListener)
                        .register(NikoLiveRoomBinderBean.class, new NikoLiveRoomSize1Binder(this, temp2))
        );
//        peoples列表 end
    }



    /**
     * Called by the presenter. isLoadMore separates appending a page from replacing the list on
     * pull-to-refresh, and hasMore decides whether the refresh layout keeps offering load-more.
     */
    @Override
    public void setupData(List<Object> items, boolean isLoadMore, boolean hasMore) {
        if (isLoadMore) {
            //向下滑动加载更多数据
            if (items != null && items.size() > 0) {
                // An empty or null page appends nothing but still finishes the load-more state
                // below.
                mAdapter.addItemData(items);
            }
            if (hasMore) {
                if (mRefreshLayout != null)
                    mRefreshLayout.finishLoadMore();
            } else {
                if (mRefreshLayout != null)
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            //下拉刷新
            if (items == null || items.size() == 0) {
                // A refresh with null or empty items shows the empty view and leaves the adapter's
                // previous items untouched.
                showNoData();
            } else {
                showContent();
                // Data use is reported before setItemData, while data show is posted to run after
                // the RecyclerView's queued work, so the collector records both moments in that
                // order.
                NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataUse(getMonitorPageNme());
                mAdapter.setItemData(items);
                mRecyclerView.post(() -> NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataShow(getMonitorPageNme()));
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                // With no more data the footer is closed and load-more is switched off.
                if (!hasMore) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        }
    }


    /**
     * One click handler for the search bar and every binder. Apart from search, each view carries
     * its bean as the tag, and the bean's type plus its jump or column type choose the target
     * screen and tracker event.
     */
    @Override
    public void onClick(View v) {
        if (CommonViewUtil.isValidActivity(getActivity()))
            return;

        if (v.getId() == R.id.layout_search) {
            NikoSearchActivity.launch(getContext());
            NikoTrackerManager.getInstance().onEvent(EventEnum.EXPLORE_SEARCH_CLICK);
            return;
        }

        // Every target after search needs the network; offline taps show a toast and stop here.
        if (!NetworkManager.isNetworkAvailable(getContext())) {
            ToastUtil.showShort(R.string.living_room_end_network_error_tips);
            return;
        }

        Object obj = v.getTag();
        if (obj == null) {
            return;
        }

        if (obj instanceof NikoRoomColumnTitleBean) {
            NikoRoomColumnTitleBean bean = ((NikoRoomColumnTitleBean) obj);
            // Jump types are compared as strings; any value outside "1" to "5" falls through the
            // switch and does nothing.
            switch (bean.mJumpType) {
                case "1":// list of all countries

                    NikoAllCountryListActivity.launch(getActivity());

                    break;
                case "2":// Recently watched

                    NikoWatchRecordDetailActivity.launch(getActivity());
                    NikoTrackerManager.getInstance().onEvent(EventEnum.RECENT_WATCHED_MORE_CLICK);
                    break;
                case "3":
                    startActivity(new Intent(getActivity(), NikoAllHotLiveListActivity.class));
                    break;
                case "4":
                    // Only this jump passes the title, jump type and tab type on to the launched
                    // list.
                    NikoAllOutdoorListActivity.launch(getActivity(), bean.mTitle, bean.mJumpType, bean.mTabType);
                    break;
                case "5":// COUNTRY RANKING
                    NikoRankActivity.launch(getActivity());
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EXPLORE_COUNTRYRANK_CLICK);
                    break;
            }
        } else if (obj instanceof NikoCountryCodeBinderBean) {
            NikoCountryCodeBinderBean binderBean = ((NikoCountryCodeBinderBean) obj);
            NikoAreaRoomListActivity.launch(getActivity(), binderBean.countryCode, binderBean.countryName);
            NikoTrackerManager.getInstance().onEvent(EventEnum.EXPLORE_COUNTRY_CLICK, "type", binderBean.countryCode);

        }  else if (obj instanceof NikoLiveRoomBinderBean) {
            NikoLiveRoomBinderBean binderBean = ((NikoLiveRoomBinderBean) obj);
            // Column types "1" and "3" open the room with source home_recommend_lives and "2" with
            // history; any other value, null included because equals is called on the literal,
            // uses outdoor_lives. Each branch logs its own event.
            if ("1".equals(binderBean.getColumnType())) {
                NikoOnClickUtils.toLiveRoom(getContext(), binderBean, "home_recommend_lives");
                NikoTrackerManager.getInstance().onEvent(EventEnum.EXPLORE_GLOBAL_HOT_CLICK,"anchor_uid",String.valueOf(binderBean.getLAnchorId()));
            } else if("2".equals(binderBean.getColumnType())){
                NikoOnClickUtils.toLiveRoom(getContext(), binderBean, "history");
                NikoTrackerManager.getInstance().onEvent(EventEnum.RECENT_WATCHED_LIVEROOM_CLICK);
            }else if("3".equals(binderBean.getColumnType())){
                NikoOnClickUtils.toLiveRoom(getContext(), binderBean, "home_recommend_lives");
                NikoTrackerManager.getInstance().onEvent(EventEnum.RECENT_WATCHED_LIVEROOM_CLICK);
            }else{
                NikoOnClickUtils.toLiveRoom(getContext(), binderBean, "outdoor_lives");
                NikoTrackerManager.getInstance().onEvent(EventEnum.COLUMN_LIVE_CLICK, "type",binderBean.getColumnType());
            }

        }
    }

    /**
     * Exposure hook: only NikoLiveRoomBinderBean tags report, sending the bean's extra and
     * mCInfoBeanStr; every other tag is ignored.
     */
    @Override
    protected void onItemChildViewAttachedToWindow(View view) {
        Object obj = view.getTag();
        if (obj == null) {
            return;
        }
        if (obj instanceof NikoLiveRoomBinderBean) {
            NikoLiveRoomBinderBean binderBean = ((NikoLiveRoomBinderBean) obj);
            NikoTrackerManager.getInstance().onResourceExposureEvent(binderBean.getExtra(), binderBean.mCInfoBeanStr);

        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // 12 divides evenly by both 3 and 4, so rows of four country cells and rows of three
        // hot-live cells fit in one grid. Layout exceptions are caught and logged to LogUtils and
        // KLog instead of propagating.
        mLayoutManager = new GridLayoutManager(getContext(), 12) {

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                }catch (Exception e){
                    LogUtils.e(e);
                    KLog.error(TAG,e);
                }
            }
        };
        // An item takes the spans its binder sets (countries 3, hot lives 4); the others the whole row.
        mLayoutManager.setSpanSizeLookup(binderSpans(mLayoutManager));
        // Kept in mLayoutManager so that setFromWhat and scrollToPosition can scroll it later.
        return mLayoutManager;
    }

    @Override
    protected void onFragmentResume(boolean isFirstIn) {
        super.onFragmentResume(isFirstIn);
        // Posts the resume event class nested in NikoExploreTopRankAutoSwitchLayout over the event
        // bus; onFragmentPause posts the matching pause event.
        EventBusManager.post(new NikoExploreTopRankAutoSwitchLayout.OnFragmentResumeEvent());
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        EventBusManager.post(new NikoExploreTopRankAutoSwitchLayout.OnFragmentPauseEvent());
    }

    /**
     * Does nothing for FROM_OTHER. For hot or global live it asks the presenter for that section's
     * adapter position and scrolls it to the top with zero offset. Any other value, such as the
     * initial -1, scrolls nowhere but is still reset.
     */
    private void scrollToPosition() {
        if (mFromWhat == FROM_OTHER)
            return;

        if (mLayoutManager != null) {

            if (mFromWhat == FROM_HOT_LIVE) {
                int position = presenter.getCurrentHotLivePos();

                mLayoutManager.scrollToPositionWithOffset(position, 0);
            } else if (mFromWhat == FROM_GLOBAL_LIVE) {
                int position = presenter.getGlobalLivePos();
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
        mFromWhat = FROM_OTHER;
    }


    /**
     * Stores the request, and scrolls at once only if getLayoutManager has already run; otherwise
     * the value just stays in mFromWhat.
     */
    public void setFromWhat(int fromWhat) {
        mFromWhat = fromWhat;
        if (mLayoutManager != null)
            scrollToPosition();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_niko_first_explore;
    }

    /**
     * Spaces the three-per-row cells of the 12-span grid; every item whose span size is not 4 gets
     * zero offsets on all sides.
     */
    private class MyItemDecoration extends RecyclerView.ItemDecoration {

        final Rect mRect = new Rect();
        final int mSpace = CommonUtil.dp2px(8);
        final Paint mPaint = new Paint();
        boolean mIsRTL;

        MyItemDecoration() {
            mPaint.setColor(Color.WHITE);
            // Read from the default locale once at construction; the direction is not checked
            // again later.
            mIsRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == androidx.core.view.ViewCompat.LAYOUT_DIRECTION_RTL;
        }


        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.getSpanSize() != 4) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
                return;
            } else {
                outRect.top = 0;
                outRect.bottom = mSpace;
                // With span size 4 the span index is 0, 4 or 8, so dividing by 3 yields column 0,
                // 1 or 2.
                int remainder = params.getSpanIndex()/ 3;
                switch (remainder) {
                    case 0:
                        // Outer edges get mSpace and inner edges share the rest so every column
                        // loses the same width: with mSpace 24px the columns get 24+8, 16+16 and
                        // 8+24, 32px each. RTL swaps the outer sides.
                        outRect.left = mIsRTL ? mSpace / 3 : mSpace;
                        outRect.right = mIsRTL ? mSpace : mSpace / 3;
                        break;
                    case 1:
                        outRect.left = mSpace * 2 / 3;
                        outRect.right = mSpace * 2 / 3;
                        break;
                    case 2:
                        outRect.left = mIsRTL ? mSpace : mSpace / 3;
                        outRect.right = mIsRTL ? mSpace / 3 : mSpace ;
                        break;
                }
            }
        }


    }


}
