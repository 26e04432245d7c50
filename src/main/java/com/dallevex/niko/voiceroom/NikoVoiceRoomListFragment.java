/*
 * Shows voice rooms in a two-column grid with pull-to-refresh and load-more, and hands all
 * fetching to NikoVoiceRoomPageListPresenter. The presenter answers through setupData, showListEnd
 * and showNoData, which reset the refresh spinner and the load-more footer that the listener set.
 * Clicking a card logs a resource click and opens its room, and attaching a card to the window
 * logs a resource exposure. initViewsAndEvents must run before any presenter callback, because it
 * creates mAdapter and the footer reference that those callbacks use without null checks.
 */
package com.dallevex.niko.voiceroom;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomTarsBean;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.voiceroom.adapter.NikoVoiceRoomPageListRcvViewAdapter;
import com.dallevex.niko.voiceroom.presenter.NikoVoiceRoomPageListPresenter;
import com.dallevex.niko.voiceroom.view.NikoVoiceRoomListView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.utils.StatusBarUtil;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.AbsRefreshAndLoadMoreListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.util.List;
import java.util.Locale;

public class NikoVoiceRoomListFragment extends BaseFragment<NikoVoiceRoomListView, NikoVoiceRoomPageListPresenter>
        implements NikoVoiceRoomListView {

    private boolean mHasAutoLoadMore;
    private NikoVoiceRoomPageListRcvViewAdapter mAdapter;
    private GridLayoutManager mLayoutManager;

    @BindView(R.id.layout_container)
    public FrameLayout mLayoutContainer;
    @BindView(R.id.v_recycler)
    public SnapPlayRecyclerView mRv;
    private CommonLoaderMoreView mVLoadMoreFooter;
    private View mVEndFooter;
    private boolean isLivingClicked;


    public static NikoVoiceRoomListFragment newInstance() {
        Bundle bundle = new Bundle();
        NikoVoiceRoomListFragment fragment = new NikoVoiceRoomListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public NikoVoiceRoomPageListPresenter createPresenter() {
        return new NikoVoiceRoomPageListPresenter();
    }

    @Override
    protected void initViewsAndEvents() {
        if (getActivity() != null) {
            StatusBarUtil.setHeightAndPadding(getActivity(), findViewById(R.id.root_view));
        }
        // Two spans per row: each room card takes one span, so it fills one column. An item
        // spanning both columns fills the whole row.
        mLayoutManager = new GridLayoutManager(mRv.getContext(), 2) {

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

                super.onLayoutChildren(recycler, state);
            }
        };
        mRv.setLayoutManager(mLayoutManager);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            // The locale's direction is read once, when the decoration is created, so a later
            // locale change does not mirror the spacing until the views are rebuilt.
            private boolean isRTL = TextUtilsCompat
                    .getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                GridLayoutManager.LayoutParams layoutParams =
                        (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // Full-width items, such as headers or footers, get no inset so they line up with
                // the list edges.
                if (layoutParams.getSpanSize() ==
                        NikoVoiceRoomListFragment.this.mLayoutManager.getSpanCount()) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                    return;
                }
                // For single-span cards, spanIndex 0 gives column 0 and spanIndex 1 gives column
                // 1. With an interval S of 16 px in left-to-right layout, column 0 gets 16 left
                // and 8 right, and column 1 gets 8 left and 16 right. The middle gap is then 16
                // px, the same as each outer margin.
                int type = layoutParams.getSpanIndex() / layoutParams.getSpanSize();
                int spanInterval = getContext().getResources().getDimensionPixelSize(R.dimen.dp8);
                switch (type) {
                    case 0:
                        // 竖向 第一列：设置左、右
                        outRect.left = isRTL ? spanInterval / 2 : spanInterval;
                        outRect.right = isRTL ? spanInterval : spanInterval / 2;
                        break;
                    case 1:
                        // 竖向 第二列：设置左、右
                        outRect.left = isRTL ? spanInterval : spanInterval / 2;
                        outRect.right = isRTL ? spanInterval / 2 : spanInterval;
                        break;
                }
            }
        });
        mRv.setRecycleViewAdapter(mAdapter = new NikoVoiceRoomPageListRcvViewAdapter(getContext(),
                mVoiceRoomItemClickListener));
        mRv.setRefreshEnabled(true);
        mRv.setOnRefreshListener(mRecyclerListener);
        mRv.setOnLoadMoreListener(mRecyclerListener);
        mVLoadMoreFooter = (CommonLoaderMoreView) mRv.getLoadMoreFooterView();

        // Exposure is logged when a card's view is attached. A card that scrolls out and back in
        // is therefore reported again.
        mRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // No exposure is reported while the list's status equals 2.
                if (mRv.getStatus() != 2) {
                    Object tag = view.getTag();
                    if (tag instanceof NikoLiveRoomTarsBean) {
                        NikoLiveRoomTarsBean bean = (NikoLiveRoomTarsBean) tag;
                        reportStatisticsOnExposure(bean);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
    }

    /**
     * Nothing is reported for a room without extra data, even though the event object is built
     * first.
     */
    private void reportStatisticsOnExposure(NikoLiveRoomTarsBean bean) {
        NikoResourceEvent resourceEvent = new NikoResourceEvent();
        int viewPosition = bean.getViewPosition();
        NikoResourceEvent.SinfoBean extra = bean.getExtra();
        if (extra != null) {
            NikoResourceEvent.CinfoBean cinfo = new NikoResourceEvent.CinfoBean();
            // Two-column grid: row-column, both 1-based
            cinfo.setCref("\u8bed\u97f3\u76f4\u64ad\u9875/" + (viewPosition / 2 + 1) + "-" + (viewPosition % 2 + 1));
            resourceEvent.setSinfo(extra);
            resourceEvent.setCinfo(cinfo);
            LogUtils.i(resourceEvent);
            NikoTrackerManager.getInstance().onResourceExposureEvent(resourceEvent);
        }
    }

    /**
     * One listener serves both gestures. Refresh turns load-more off, and only showListEnd turns
     * it back on.
     */
    private final AbsRefreshAndLoadMoreListener mRecyclerListener = new AbsRefreshAndLoadMoreListener() {
        @Override
        public void onRefresh() {
            if (mRv != null) {
                mRv.setRefreshing(true);
                mRv.setLoadMoreEnabled(false);
            }
            if (presenter != null) {
                presenter.refresh();
            }
        }

        @Override
        public void onLoadMore() {
            // The LOADING status guards against duplicate loadMore calls while a page is pending.
            // setupData and showListEnd clear it by setting GONE.
            if (mVLoadMoreFooter != null
                    && !mVLoadMoreFooter.getStatus().equals(CommonLoaderMoreView.Status.LOADING)) {
                mVLoadMoreFooter.setStatus(CommonLoaderMoreView.Status.LOADING);
                if (presenter != null) {
                    presenter.loadMore();
                }
            }
        }

    };


    private View.OnClickListener mVoiceRoomItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof NikoLiveRoomTarsBean) {
                NikoLiveRoomTarsBean bean = (NikoLiveRoomTarsBean) tag;
                // Cards without room data are ignored, so neither the flag nor any tracking is
                // touched.
                if (bean.mLiveRoomRsp == null) {
                    return;
                }
                // Set before navigating and read through isLivingClicked(). Nothing in this class
                // resets it.
                isLivingClicked = true;
                // Returns null when the room has no extra data, and the room is still opened with
                // a null tracking event.
                NikoResourceEvent trackerEvent = reportStatisticsOnClick(bean);
                jumpLivingRoom(
                        bean.mLiveRoomRsp.lId,
                        bean.mLiveRoomRsp.lAnchorId,
                        trackerEvent,
                        bean.mLiveRoomRsp.sStreamUrl,
                        bean.mLiveRoomRsp.sStream);
                NikoTrackerManager.getInstance().onEvent(EventEnum.CHATROOM_LIVEROOM_CLICK, "id", String.valueOf(bean.mLiveRoomRsp.lAnchorId));
            }
        }
    };

    /**
     * Builds the same position reference as the exposure event, sends it as a click, and returns
     * it so the room can carry the source.
     */
    private NikoResourceEvent reportStatisticsOnClick(NikoLiveRoomTarsBean bean) {
        NikoResourceEvent trackEvent = new NikoResourceEvent();
        NikoResourceEvent.SinfoBean extra = bean.getExtra();
        if (extra == null) {
            return null;
        }
        NikoResourceEvent.CinfoBean cinfo = new NikoResourceEvent.CinfoBean();
        int viewPosition = bean.getViewPosition();
        cinfo.setCref("\u8bed\u97f3\u76f4\u64ad\u9875/" + (viewPosition / 2 + 1) + "-" + (viewPosition % 2 + 1));
        trackEvent.setSinfo(extra);
        trackEvent.setCinfo(cinfo);
        LogUtils.i(trackEvent);
        NikoTrackerManager.getInstance().onResourceClickEvent(trackEvent);
        return trackEvent;
    }

    private void jumpLivingRoom(long roomId, long anchorId, NikoResourceEvent resourceEvent, String streamUrl, String stream) {
        // Skips navigation when the fragment is no longer attached.
        if(getContext() == null) return;
        OpenLivingRoomUtil.gotoLivingRoom(getActivity(), roomId, anchorId, streamUrl, stream, null, false, resourceEvent, 0);
    }

    @Override
    public void setupData(List<DataWrapper> data, boolean isLoadMore) {
        hideEmpty();
        hideException();
        hideLoading();
        hideNetWorkError();
        // A first page replaces the data, clears the auto-load flag and scrolls to the top. A
        // later page is appended where the user already is.
        if (!isLoadMore) {
            mAdapter.setData(data);
            mHasAutoLoadMore = false;
            mRv.scrollToPosition(0);
        } else {
            mAdapter.append(data);
        }
        mRv.setVisibility(View.VISIBLE);
        mRv.setRefreshEnabled(true);
        mRv.setRefreshing(false);
        // Ends any pending load-more, so the next scroll to the bottom can request another page.
        mVLoadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Lazy loading delays this until the page is first shown to the user, and then it only
     * switches on the refresh indicator.
     */
    @Override
    protected void onFirstUserVisible() {
        if (mRv != null) {
            mRv.setRefreshing(true);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mLayoutContainer;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_voice_room;
    }

    @Override
    protected boolean isShowRetryButton() {
        return true;
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        // The retry button on the loading, error or empty state re-requests the first page.
        presenter.refresh();
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void showListEnd(boolean loadMoreEnabled, boolean showEndFooter) {
        mRv.setRefreshEnabled(true);
        mRv.setRefreshing(false);
        mVLoadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
        mRv.setLoadMoreEnabled(loadMoreEnabled);
        if (showEndFooter) {
            // The end footer is inflated and added to the list only once. Later calls just toggle
            // its visibility, so repeated list ends do not stack footers.
            if (mVEndFooter == null) {
                mVEndFooter = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_view, null);
                TextView view = mVEndFooter.findViewById(R.id.tv_footer_tip);
                view.setText(R.string.niko_no_more);
                mRv.addFooterView(mVEndFooter);
            }
            mVEndFooter.setVisibility(View.VISIBLE);
        } else if(mVEndFooter != null){
            mVEndFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoData(String msg) {
        // The adapter is emptied and the grid hidden before the base class draws its empty state,
        // so old cards do not show through.
        mAdapter.clear();
        mRv.setVisibility(View.GONE);
        super.showNoData(msg);
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }


    @Override
    public int getItemCount() {
        // Can be asked before the views are set up, when no adapter exists yet.
        if(mAdapter == null )return 0;
        return mAdapter.getItemCount();
    }

    public boolean isLivingClicked() {
        return isLivingClicked;
    }
}
