/*
 * Shows every live room of one column in a two-column grid, page by page. launch stores a title, a
 * jump type and a tab type in the intent, and handleIntent reads them back. The title goes to the
 * header and the two types go to the presenter. loadOutdoorList(false) loads the first page on
 * start, refresh and retry, and loadOutdoorList(true) loads the next page when the list reaches
 * its end. Server LiveRoomRsp items are converted to NikoLiveRoomBean before they reach the
 * adapter.
 */
package com.dallevex.niko.explore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.duowan.Show.LiveRoomRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.JsonTafConvertUtil;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.explore.adapter.NikoAreaRoomRecyclerViewAdapter;
import com.dallevex.niko.explore.presenter.NikoAllOutdoorLiveListPresenter;
import com.dallevex.niko.explore.view.INikoListView;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;

import java.util.ArrayList;
import java.util.List;

import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

/**
 * All live rooms of one home column (outdoor and the like), page by page, two a row.
 */
public class NikoAllOutdoorListActivity extends BaseActivity<INikoListView, NikoAllOutdoorLiveListPresenter>
        implements INikoListView<LiveRoomRsp> {
    /**
     * Extra keys shared by launch and handleIntent; changing only one side would make the values
     * read back null.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_JUMP_TYPE = "jump_type";
    private static final String KEY_TAB_TYPE = "tab_type";

    private String mTitle;
    private String mJumpType;
    private String mTabType;
    private SnapPlayRecyclerView mRecyclerView;
    private CommonLoaderMoreView mLoadMoreView;
    private NikoAreaRoomRecyclerViewAdapter mAdapter;

    public static void launch(Context context, String title, String jumpType, String tabType) {
        Intent intent = new Intent(context, NikoAllOutdoorListActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_JUMP_TYPE, jumpType);
        intent.putExtra(KEY_TAB_TYPE, tabType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_all_outdoor_list;
    }

    @Override
    public NikoAllOutdoorLiveListPresenter createPresenter() {
        // The presenter gets whatever mJumpType and mTabType hold when this is called, so
        // handleIntent must have run first or both are null.
        return new NikoAllOutdoorLiveListPresenter(mJumpType, mTabType);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        mTitle = intent.getStringExtra(KEY_TITLE);
        mJumpType = intent.getStringExtra(KEY_JUMP_TYPE);
        mTabType = intent.getStringExtra(KEY_TAB_TYPE);
    }

    @Override
    protected void initViewsAndEvents() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new NikoAreaRoomRecyclerViewAdapter(this);
        mAdapter.setItemClickListener((BaseRcvAdapter.OnItemClickListener<NikoLiveRoomBean>) (view, bean, position) ->
                OpenLivingRoomUtil.gotoLivingRoom(this, bean.getId(), bean.getAnchorId()));
        mRecyclerView.setRecycleViewAdapter(mAdapter);
        // Cast to CommonLoaderMoreView so its status can gate paging; it may be null, and every
        // use checks for that.
        mLoadMoreView = (CommonLoaderMoreView) mRecyclerView.getLoadMoreFooterView();
        mRecyclerView.setOnRefreshListener(() -> presenter.loadOutdoorList(false));
        mRecyclerView.setOnLoadMoreListener(() -> {
            if (mLoadMoreView != null) {
                // While the footer shows LOADING a page request is already out, so a second
                // end-of-list event is dropped. showMoreData sets the footer to GONE, which lets
                // the next request through. Without a footer there is no such guard.
                if (mLoadMoreView.getStatus() == CommonLoaderMoreView.Status.LOADING) {
                    return;
                }
                mLoadMoreView.setStatus(CommonLoaderMoreView.Status.LOADING);
            }
            presenter.loadOutdoorList(true);
        });
    }

    @Override
    protected void loadData() {
        presenter.loadOutdoorList(false);
    }

    /**
     * Converts each room in order; the list must not be null, or the loop throws.
     */
    private static List<NikoLiveRoomBean> toBeans(List<LiveRoomRsp> rooms) {
        List<NikoLiveRoomBean> beans = new ArrayList<>();
        for (LiveRoomRsp room : rooms) {
            beans.add(JsonTafConvertUtil.convertLiveRoomRspToBean(room));
        }
        return beans;
    }

    @Override
    public void showRefreshData(List<LiveRoomRsp> rooms) {
        mRecyclerView.setRefreshing(false);
        // A refresh starts paging over, so load-more is turned back on after showMoreData may have
        // turned it off at the end of an earlier list.
        mRecyclerView.setLoadMoreEnabled(true);
        mAdapter.setData(toBeans(rooms));
    }

    /**
     * A null page is the end of the list.
     */
    @Override
    public void showMoreData(List<LiveRoomRsp> rooms) {
        if (mLoadMoreView != null) {
            mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);
        }
        // An empty page ends paging just as a null one does. For example, a page of 0 rooms
        // disables load-more and appends nothing, while a page of 10 rooms is converted and
        // appended after the current ones.
        if (rooms == null || rooms.isEmpty()) {
            mRecyclerView.setLoadMoreEnabled(false);
            return;
        }
        mAdapter.append(toBeans(rooms));
    }

    @Override
    public void showNoData(String errorContent) {
        mRecyclerView.setRefreshing(false);
        super.showNoData(errorContent);
    }

    @Override
    public void showError(String errorContent) {
        mRecyclerView.setRefreshing(false);
        super.showError(errorContent);
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        // The retry button reloads the first page, as pull-to-refresh does.
        presenter.loadOutdoorList(false);
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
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
