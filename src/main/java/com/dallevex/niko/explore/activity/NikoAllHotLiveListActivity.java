/*
 * Lists hot live rooms grouped by country, from DataWrapper rows built by the presenter. A room
 * row opens the living room with its room id and anchor id. A country title opens
 * NikoAreaRoomListActivity with that country's code and name. Pull-to-refresh and the retry button
 * both call presenter.refresh. Results come back through showContent, showNoData or showError, and
 * each of these stops the refresh spinner first.
 */
package com.dallevex.niko.explore.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.bean.NikoValueLangBean;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.NikoAllHotLiveListAdapter;
import com.dallevex.niko.explore.bean.NikoCountryCodeBean;
import com.dallevex.niko.explore.presenter.NikoAllHotLiveListPresenter;
import com.dallevex.niko.explore.view.NikoAllHotLiveListView;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import java.util.List;

import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

/**
 * The hot live rooms of every country, country by country; a country's title opens its rooms.
 */
public class NikoAllHotLiveListActivity extends BaseActivity<NikoAllHotLiveListView, NikoAllHotLiveListPresenter>
        implements NikoAllHotLiveListView {

    /**
     * Assigned in initViewsAndEvents; the show callbacks use it, so they must not arrive before
     * the views are set up.
     */
    private SnapPlayRecyclerView mRecyclerView;
    private NikoAllHotLiveListAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_all_hot_live_list;
    }

    @Override
    public NikoAllHotLiveListPresenter createPresenter() {
        return new NikoAllHotLiveListPresenter();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mRecyclerView = findViewById(R.id.rv_list);
        mAdapter = new NikoAllHotLiveListAdapter(this);
        // The adapter reports two kinds of tap through one listener: a room item and a country
        // section title.
        mAdapter.setOnItemClickListener(new NikoAllHotLiveListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NikoLiveRoomBean liveInfo) {
                OpenLivingRoomUtil.gotoLivingRoom(NikoAllHotLiveListActivity.this, liveInfo.getId(), liveInfo.getAnchorId());
            }

            @Override
            public void onTitleClick(NikoCountryCodeBean bean) {
                // getCountryName can return null; the area screen then fetches the name from the
                // code itself.
                NikoAreaRoomListActivity.launch(NikoAllHotLiveListActivity.this, bean.getCode(), getCountryName(bean));
            }
        });
        mRecyclerView.setRecycleViewAdapter(mAdapter);
        // Goes through presenter.refresh, the same call as the retry button, so both reload the
        // whole grouped list.
        mRecyclerView.setOnRefreshListener(() -> presenter.refresh());
    }

    /**
     * Picks the value whose lang id, as a string, equals the app language id; for example, lang id
     * 5 matches only "5". A null list or no match returns null rather than a name in another
     * language.
     */
    private static String getCountryName(NikoCountryCodeBean bean) {
        if (bean.getValueLangList() != null) {
            for (NikoValueLangBean lang : bean.getValueLangList()) {
                if (String.valueOf(lang.getLangId()).equals(UserRegionLanguageMgr.getAppLanguageId())) {
                    return lang.getValue();
                }
            }
        }
        return null;
    }

    /**
     * The presenter's subscribe, which the base calls, already loads the list.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void showContent(List<DataWrapper> dataWrapperList) {
        // Stops the spinner before replacing the data, so a pull-to-refresh ends whether or not
        // the list changed.
        mRecyclerView.setRefreshing(false);
        mAdapter.setData(dataWrapperList);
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
        presenter.refresh();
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
