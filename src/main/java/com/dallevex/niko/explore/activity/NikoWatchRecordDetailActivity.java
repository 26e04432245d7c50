/*
 * Shows the watch history. presenter.loadWatchRecord loads it on start, on pull-to-refresh and on
 * retry, and loadWatchRecordOffLiveByPage fetches further pages when the list reaches its end.
 * Rows are DataWrapper items that are set on the adapter or appended to it. A tap comes back as a
 * view whose tag holds a NikoWatchRecordBean, and that record's live room supplies the ids for the
 * personal page or the living room. The refresh spinner stops in showComplete or showError.
 */
package com.dallevex.niko.explore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.NikoWatchRecordDetailAdapter;
import com.dallevex.niko.explore.bean.NikoWatchRecordBean;
import com.dallevex.niko.explore.presenter.NikoWatchRecordPresenter;
import com.dallevex.niko.explore.view.NikoWatchRecordView;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

import java.util.List;

import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

/**
 * The rooms the user watched: those live now first, then the others page by page. A live room
 * opens on a tap, an avatar opens its anchor's page.
 */
public class NikoWatchRecordDetailActivity extends BaseActivity<NikoWatchRecordView, NikoWatchRecordPresenter>
        implements NikoWatchRecordView {

    SnapPlayRecyclerView mWatchRecordRv;
    View mContentView;

    private CommonLoaderMoreView mLoadMoreView;
    private NikoWatchRecordDetailAdapter mAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, NikoWatchRecordDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_watch_record_detail;
    }

    @Override
    public NikoWatchRecordPresenter createPresenter() {
        return new NikoWatchRecordPresenter();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mAdapter = new NikoWatchRecordDetailAdapter(this);
        mAdapter.setOnItemClickListener(new NikoWatchRecordDetailAdapter.OnItemClickListener() {
            @Override
            public void onAvatarClick(View view) {
                // A view without a NikoWatchRecordBean tag, or a record whose live room is null,
                // gives null, and the tap is ignored.
                NikoLiveRoomBean room = roomOf(view);
                if (room != null) {
                    NikoPersonalHomepageActivity.launch(NikoWatchRecordDetailActivity.this, room.getAnchorId(), "watch_record");
                }
            }

            @Override
            public void onLiveItemClick(View view) {
                NikoLiveRoomBean room = roomOf(view);
                if (room != null) {
                    OpenLivingRoomUtil.gotoLivingRoom(NikoWatchRecordDetailActivity.this, room.getId(), room.getAnchorId());
                }
            }
        });
        mWatchRecordRv.setRecycleViewAdapter(mAdapter);
        // Cast to CommonLoaderMoreView so its status can gate paging; a null footer means there is
        // no gating.
        mLoadMoreView = (CommonLoaderMoreView) mWatchRecordRv.getLoadMoreFooterView();
        mWatchRecordRv.setOnRefreshListener(() -> presenter.loadWatchRecord());
        mWatchRecordRv.setOnLoadMoreListener(() -> {
            if (mLoadMoreView != null) {
                // A LOADING footer means a page request is pending, so another end-of-list event
                // is dropped until loadMoreData sets the footer back to GONE.
                if (mLoadMoreView.getStatus() == CommonLoaderMoreView.Status.LOADING) {
                    return;
                }
                mLoadMoreView.setStatus(CommonLoaderMoreView.Status.LOADING);
            }
            presenter.loadWatchRecordOffLiveByPage();
        });
    }

    /** The rows carry their record as tag. */
    private static NikoLiveRoomBean roomOf(View view) {
        // instanceof is false for a null tag, so an untagged view also gives null.
        Object tag = view.getTag();
        return tag instanceof NikoWatchRecordBean ? ((NikoWatchRecordBean) tag).getLiveRoom() : null;
    }

    @Override
    protected void loadData() {
        presenter.loadWatchRecord();
    }

    @Override
    public void refreshData(List<DataWrapper> dataList) {
        // A full reload re-enables paging that an earlier empty page turned off. Unlike the other
        // lists, the spinner is stopped here only through showComplete.
        mWatchRecordRv.setLoadMoreEnabled(true);
        mAdapter.setExploreData(dataList);
    }

    /**
     * A null page is the end of the list.
     */
    @Override
    public void loadMoreData(List<DataWrapper> dataList) {
        if (mLoadMoreView != null) {
            mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);
        }
        // For example, an empty page disables load-more and adds nothing, while a non-empty page
        // is appended after the rows already shown.
        if (dataList == null || dataList.isEmpty()) {
            mWatchRecordRv.setLoadMoreEnabled(false);
            return;
        }
        mAdapter.appendExploreData(dataList);
    }

    @Override
    public void showComplete() {
        mWatchRecordRv.setRefreshing(false);
    }

    @Override
    public void showError(String errorContent) {
        mWatchRecordRv.setRefreshing(false);
        super.showError(errorContent);
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        presenter.loadWatchRecord();
    }

    @Override
    protected View getLoadingTargetView() {
        // Unlike the other list screens, the view handed to the base for loading states is
        // mContentView, not the list.
        return mContentView;
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected String getCurrentPage() {
        return null;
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
}
