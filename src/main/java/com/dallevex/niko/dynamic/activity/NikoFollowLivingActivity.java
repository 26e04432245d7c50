/*
 * Lists the followed anchors who are live now. The presenter feeds the screen through three calls:
 * pages through setupData, the live count through setupLivingCount, and the paging state through
 * showListEnd. The scroll listener requests the next page when the list reaches its bottom while
 * mHasMore is set. The adapter reads the activity's mDataList directly, so every change to that
 * list must be followed by a notify call.
 */
package com.dallevex.niko.dynamic.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.dynamic.presenter.NikoFollowLivingPresenter;
import com.dallevex.niko.dynamic.view.NikoIFollowLivingView;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.view.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * All followed anchors who are live now; a row opens that anchor's room, and scrolling to the end
 * loads the next page while the presenter reports more.
 */
public class NikoFollowLivingActivity extends BaseActivity<NikoIFollowLivingView, NikoFollowLivingPresenter>
        implements NikoIFollowLivingView {

    private RecyclerView mRecyclerView;
    private final List<NikoAnchorFollowInfoBean> mDataList = new ArrayList<>();
    private final LivingAdapter mAdapter = new LivingAdapter();
    /**
     * Gate for paging. It is cleared when a page is requested and set again only by showListEnd,
     * so at most one loadMore is in flight.
     */
    private boolean mHasMore;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_follow_living;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        setToolBarTitle(R.string.follow_tittle_live);
        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) is false once
                // the last row is fully shown.
                if (mHasMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    // Cleared before the call so that further scroll events during the request
                    // cannot fire duplicate loads.
                    mHasMore = false;
                    presenter.loadMore();
                }
            }
        });
    }

    @Override
    public NikoFollowLivingPresenter createPresenter() {
        return new NikoFollowLivingPresenter();
    }

    @Override
    public void setupData(List<NikoAnchorFollowInfoBean> data, boolean isLoadMore) {
        hideLoading();
        // A first page or refresh replaces the list and a later page appends to it. A null page on
        // a refresh leaves the list empty.
        if (!isLoadMore) {
            mDataList.clear();
        }
        if (data != null) {
            mDataList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showListEnd(boolean hasMore, boolean isEnd) {
        // Only hasMore is used; isEnd is ignored here.
        mHasMore = hasMore;
    }

    @Override
    public void setupLivingCount(int count) {
        // For example, a count of 3 turns the title into the live-title string followed by "(3)".
        setToolBarTitle(getString(R.string.follow_tittle_live) + "(" + count + ")");
    }

    private void openRoom(NikoAnchorFollowInfoBean bean) {
        // When offline, a toast is shown instead of opening the room.
        if (!NetworkManager.isNetworkAvailable(this)) {
            ToastUtil.showShort(R.string.living_room_end_network_error_tips);
            return;
        }
        OpenLivingRoomUtil.gotoLivingRoom(this, bean.getRoomID(), bean.getAnchorID(), bean.getStreamUrl(),
                bean.getStream(), null, false, new NikoResourceEvent(), 0);
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    /**
     * The base class shows its loading state over the list, and setupData hides it again.
     */
    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    private class LivingAdapter extends RecyclerView.Adapter<LivingViewHolder> {

        @NonNull
        @Override
        public LivingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LivingViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.niko_item_dynamic_follow_living_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LivingViewHolder holder, int position) {
            NikoAnchorFollowInfoBean bean = mDataList.get(position);
            ImageLoadManager.getInstance().with(holder.itemView.getContext())
                    .url(bean.getAnchorImage(), RequestConfig.UrlSize.SMALL)
                    .asCircle().placeHolder(R.drawable.place_holder_avatar_circle)
                    .error(R.drawable.place_holder_avatar_circle)
                    .into(holder.mIvAvatar);
            holder.mTvName.setText(bean.getAnchorName());
            holder.mTvViewerCount.setText(String.valueOf(bean.getWatchCount()));
            // The lambda captures this position's bean, and rebinding the holder replaces it.
            holder.itemView.setOnClickListener(v -> openRoom(bean));
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }
    }

    private static class LivingViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvAvatar;
        TextView mTvName;
        TextView mTvViewerCount;

        LivingViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvViewerCount = itemView.findViewById(R.id.tv_viewer_count);
        }
    }
}
