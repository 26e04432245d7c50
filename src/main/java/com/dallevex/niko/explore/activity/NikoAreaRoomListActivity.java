/*
 * Shows the live rooms of one country in a two-column grid, page by page. The country code and an
 * optional name arrive through the intent. The code drives every page request to
 * presenter.loadAreaListByCountry, with false for the first page and true for the next. The title
 * comes from the given name or, when that is empty, from presenter.queryNameByCode, which answers
 * through setCountryName. Pages come back through refreshData and loadMoreData, and showNoMoreData
 * stops paging.
 */
package com.dallevex.niko.explore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.explore.adapter.NikoAreaRoomRecyclerViewAdapter;
import com.dallevex.niko.explore.presenter.NikoAreaRoomPresenter;
import com.dallevex.niko.explore.view.NikoAreaRoomListView;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;

import java.util.List;

import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

/**
 * The live rooms of one country, page by page, two a row; without a name given, the country's
 * name is looked up by its code.
 */
public class NikoAreaRoomListActivity extends BaseActivity<NikoAreaRoomListView, NikoAreaRoomPresenter>
        implements NikoAreaRoomListView {
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_COUNTRY_NAME = "country_name";

    private String mCountryCode;
    private String mCountryName;
    private TextView mTvTitle;
    private SnapPlayRecyclerView mRecyclerView;
    private CommonLoaderMoreView mLoadMoreView;
    private NikoAreaRoomRecyclerViewAdapter mAdapter;

    /**
     * countryName may be null or empty; the screen then fetches the name from countryCode.
     */
    public static void launch(Context context, String countryCode, String countryName) {
        Intent intent = new Intent(context, NikoAreaRoomListActivity.class);
        intent.putExtra(KEY_COUNTRY_CODE, countryCode);
        intent.putExtra(KEY_COUNTRY_NAME, countryName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_area_room_list;
    }

    @Override
    public NikoAreaRoomPresenter createPresenter() {
        return new NikoAreaRoomPresenter();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        mCountryCode = intent.getStringExtra(KEY_COUNTRY_CODE);
        mCountryName = intent.getStringExtra(KEY_COUNTRY_NAME);
    }

    @Override
    protected void initViewsAndEvents() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mTvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new NikoAreaRoomRecyclerViewAdapter(this);
        mAdapter.setItemClickListener((BaseRcvAdapter.OnItemClickListener<NikoLiveRoomBean>) (view, bean, position) ->
                OpenLivingRoomUtil.gotoLivingRoom(this, bean.getId(), bean.getAnchorId()));
        mRecyclerView.setRecycleViewAdapter(mAdapter);
        mLoadMoreView = (CommonLoaderMoreView) mRecyclerView.getLoadMoreFooterView();
        // The same code is reused for refresh, retry and paging, so a null code is passed
        // unchanged to every request.
        mRecyclerView.setOnRefreshListener(() -> presenter.loadAreaListByCountry(mCountryCode, false));
        mRecyclerView.setOnLoadMoreListener(() -> {
            if (mLoadMoreView != null) {
                // A LOADING footer means a page request is pending, so repeat end-of-list events
                // are ignored until loadMoreData sets the footer back to GONE.
                if (mLoadMoreView.getStatus() == CommonLoaderMoreView.Status.LOADING) {
                    return;
                }
                mLoadMoreView.setStatus(CommonLoaderMoreView.Status.LOADING);
            }
            presenter.loadAreaListByCountry(mCountryCode, true);
        });
        // A given name, such as one picked in the app language by the country list, is shown at
        // once. A null or empty name with a code triggers a name query. With neither, the title
        // text is left unchanged.
        if (!TextUtils.isEmpty(mCountryName)) {
            setCountryName(mCountryName);
        } else if (!TextUtils.isEmpty(mCountryCode)) {
            presenter.queryNameByCode(mCountryCode);
        }
    }

    @Override
    protected void loadData() {
        presenter.loadAreaListByCountry(mCountryCode, false);
    }

    @Override
    public void refreshData(List<NikoLiveRoomBean> liveRoomBean) {
        mRecyclerView.setRefreshing(false);
        // A refresh re-enables paging that showNoMoreData may have turned off for the previous
        // list.
        mRecyclerView.setLoadMoreEnabled(true);
        mAdapter.setData(liveRoomBean);
    }

    @Override
    public void loadMoreData(List<NikoLiveRoomBean> liveRoomBean) {
        // The footer goes back to GONE first, even for a null page, so the next load-more is not
        // blocked.
        if (mLoadMoreView != null) {
            mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);
        }
        // A null page appends nothing and leaves paging on; only showNoMoreData ends it.
        if (liveRoomBean != null) {
            mAdapter.append(liveRoomBean);
        }
    }

    @Override
    public void showNoMoreData() {
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    public void setCountryName(String name) {
        // mTvTitle is assigned before queryNameByCode is called in initViewsAndEvents, so a reply
        // to that query finds the view already set.
        mTvTitle.setText(name);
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
        presenter.loadAreaListByCountry(mCountryCode, false);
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
