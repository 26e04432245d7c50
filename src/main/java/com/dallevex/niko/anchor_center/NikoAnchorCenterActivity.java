/*
 * Opens the anchor centre as two swipeable tabs, income and Airwallex, under a back button and a
 * title. launch puts the wanted tab index in the intent. handleIntent reads it and falls back to
 * the income tab for anything but the two known values. initViewsAndEvents builds the pager and
 * turns to that tab. The remaining base-class hooks are left empty or return null or false.
 */
package com.dallevex.niko.anchor_center;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

/**
 * The anchor centre: the anchor's income and withdrawal, as one tab for each payout channel
 * (income through Payoneer, and Airwallex). {@link #launch(Context, int)} opens a given tab; an
 * index it does not have opens the first.
 */
public class NikoAnchorCenterActivity extends BaseActivity {

    private static final String KEY_TAB_INDEX = "key_tab_index";

    /**
     * These values are also the pager positions: the adapter maps each position to a fragment and
     * a title through them.
     */
    public static final int TAB_INCOME = 0;
    public static final int TAB_AIRWALLEX = 1;

    /**
     * Defaults to income; handleIntent overwrites it from the intent.
     */
    private int mTabIndex = TAB_INCOME;

    public static void launch(Context context) {
        launch(context, TAB_INCOME);
    }

    public static void launch(Context context, int tabIndex) {
        Intent intent = new Intent(context, NikoAnchorCenterActivity.class);
        intent.putExtra(KEY_TAB_INDEX, tabIndex);
        // Needed when the context is not an activity, such as the application context, since that
        // start needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        mTabIndex = intent.getIntExtra(KEY_TAB_INDEX, TAB_INCOME);
        // Any other index, for example 5 or -1, becomes TAB_INCOME, so setCurrentItem never gets a
        // page that doesn't exist.
        if (mTabIndex != TAB_INCOME && mTabIndex != TAB_AIRWALLEX) {
            mTabIndex = TAB_INCOME;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_center_streamer_center);
        ViewPager viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.layout_tab);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // The tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // false turns to the tab without the slide animation, so the screen opens on it directly.
        viewPager.setCurrentItem(mTabIndex, false);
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

    @Override
    protected void loadData() {
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_anchor_center;
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Every position other than TAB_AIRWALLEX gets the income fragment.
            return position == TAB_AIRWALLEX ? NikoTabAirwallexFragment.newInstance() : NikoTabIncomeFragment.newInstance();
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of tab constants above; handleIntent accepts only
            // those two.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == TAB_AIRWALLEX ? R.string.niko_anchor_center_tab_airwallex
                    : R.string.niko_anchor_center_tab_income);
        }
    }
}
