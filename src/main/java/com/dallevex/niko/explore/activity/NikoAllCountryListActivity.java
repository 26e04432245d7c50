/*
 * Shows countries in a three-column grid and opens NikoAreaRoomListActivity for the tapped
 * country. The presenter's loadAreaList runs on first load, on pull-to-refresh and on the retry
 * button. Its answer comes back through showAllCountry, showNoData or showError, and each of these
 * stops the refresh spinner first. The adapter flattens the areas into one country list, and the
 * click handler passes on the country code and its name in the app language.
 */
package com.dallevex.niko.explore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.duowan.Show.CountryAreaListRsp;
import com.duowan.Show.CountryCodeRsp;
import com.duowan.Show.Lang;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.explore.adapter.NikoAllCountryAdapter;
import com.dallevex.niko.explore.presenter.NikoAllCountryPresenter;
import com.dallevex.niko.explore.view.NikoAllCountryView;
import com.dallevex.niko.homepage.widget.GridSpacingItemDecoration;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import java.util.List;

import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

/**
 * Every country with live rooms, three a row; a country opens its rooms.
 */
public class NikoAllCountryListActivity extends BaseActivity<NikoAllCountryView, NikoAllCountryPresenter>
        implements NikoAllCountryView {

    private SnapPlayRecyclerView mRecyclerView;
    private NikoAllCountryAdapter mAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, NikoAllCountryListActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK or Android throws. An Activity context keeps the new
        // screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_all_country_list;
    }

    @Override
    public NikoAllCountryPresenter createPresenter() {
        return new NikoAllCountryPresenter();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Uses the same column count, 3, as the layout manager above, with a 4dp gap converted to
        // pixels for the screen density.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(4)));
        mAdapter = new NikoAllCountryAdapter(this);
        // getName may return null when no name matches the app language; the area screen then
        // looks the name up from the country code.
        mAdapter.setItemClickListener((view, country) ->
                NikoAreaRoomListActivity.launch(this, country.sCode, getName(country)));
        mRecyclerView.setRecycleViewAdapter(mAdapter);
        mRecyclerView.setOnRefreshListener(() -> presenter.loadAreaList());
    }

    /**
     * Returns the sValue of the first Lang whose iLangId, as a string, equals the app language id;
     * for example, iLangId 5 matches only "5". Unlike the adapter's lookup there is no fallback,
     * so a null list or no match gives null.
     */
    private static String getName(CountryCodeRsp country) {
        if (country.vValueLang != null) {
            for (Lang lang : country.vValueLang) {
                if (String.valueOf(lang.iLangId).equals(UserRegionLanguageMgr.getAppLanguageId())) {
                    return lang.sValue;
                }
            }
        }
        return null;
    }

    @Override
    protected void loadData() {
        presenter.loadAreaList();
    }

    @Override
    public void showAllCountry(List<CountryAreaListRsp> countryAreaListRspList) {
        mRecyclerView.setRefreshing(false);
        mAdapter.setCountryData(countryAreaListRspList);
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
        // The retry button reloads the whole list, the same call as pull-to-refresh and first
        // load.
        presenter.loadAreaList();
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
