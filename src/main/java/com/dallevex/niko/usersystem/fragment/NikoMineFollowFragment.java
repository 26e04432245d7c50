/*
 * Hosts the user's homepage as two swipeable tabs, dynamics at index 0 and follows at index 1, in
 * a ViewPager2 joined to a TabLayout. createPresenter reads user id, refresh and black-list flags
 * from the arguments. init then builds the pager, tabs and page tracking from those flags, and
 * lazyLoad asks the presenter for the first data. The follow and fan count callbacks are left
 * empty, so the loaded counts are not shown here.
 */
package com.dallevex.niko.usersystem.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.NikoProfileDynamicLockFragment;
import com.dallevex.niko.usersystem.presenter.NikoAbsFollowPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoHomepageFollowPresenterImpl;
import com.dallevex.niko.usersystem.view.NikoIFollowView;
import com.dallevex.niko.usersystem.widget.CustomTabIndicatorDrawable;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.view.ui.BaseLazyFragment;

public class NikoMineFollowFragment extends BaseLazyFragment<NikoIFollowView, NikoAbsFollowPresenter> implements NikoIFollowView {

    private static final String KEY_UDBID = "key_udbid";
    private static final String KEY_REFRESH = "key_refresh";
    private static final String KEY_BLACK_LIST = "key_black_list";

    @BindView(R.id.homepage_follow_viewpager)
    ViewPager2 mViewPager;
    @BindView(R.id.layout_tab)
    public TabLayout mLayoutTab;

    private ViewPagerAdapter mAdapter;

    private long mUdbId;
    private boolean isRefresh;
    private boolean isBlackList;

    /**
     * Tab positions shared by the page callback, the tab title mapper and the adapter; all three
     * must agree.
     */
    private static final int INDEX_DYNAMIC = 0;
    private static final int INDEX_FOLLOW = 1;

    /**
     * Stores the user id and both flags in the arguments so they survive re-creation of the
     * fragment.
     */
    public static NikoMineFollowFragment newInstance(long udbid, boolean isRefresh, boolean isBlackList) {
        NikoMineFollowFragment fragment = new NikoMineFollowFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_UDBID, udbid);
        args.putBoolean(KEY_REFRESH, isRefresh);
        args.putBoolean(KEY_BLACK_LIST, isBlackList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 请求完数据，展示FollowCount
     *
     * @param followCount
     */
    @Override
    public void showFollowCount(int followCount) {}

    /**
     * 请求完数据，展示FansCount
     *
     * @param fanCount
     */
    @Override
    public void showFansCount(int fanCount) {}

    @Override
    public NikoAbsFollowPresenter createPresenter() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUdbId = bundle.getLong(KEY_UDBID, 0);
            isRefresh = bundle.getBoolean(KEY_REFRESH, false);
            isBlackList = bundle.getBoolean(KEY_BLACK_LIST, false);
        }
        return new NikoHomepageFollowPresenterImpl(mUdbId);
    }

    @Override
    protected void init(@Nullable Bundle save) {
        // The first child of the TabLayout is given a custom indicator drawable as its background.
        View tabLayout = mLayoutTab.getChildAt(0);
        tabLayout.setBackground(new CustomTabIndicatorDrawable(tabLayout));
        mViewPager.setAdapter(mAdapter = new ViewPagerAdapter(this, isBlackList));
        // The limit equals the page count, 2, so neither tab's fragment is dropped when the user
        // swipes away.
        mViewPager.setOffscreenPageLimit(mAdapter.getItemCount());
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case INDEX_DYNAMIC:
                        break;
                    case INDEX_FOLLOW:
                        // Only landing on the follow tab is tracked; selecting the dynamics tab
                        // records nothing.
                        NikoTrackerManager.getInstance().onEvent(EventEnum.ME_FOLLOW_CLICK);
                        break;
                    default:
                        break;
                }
            }
        });
        new TabLayoutMediator(mLayoutTab, mViewPager, (tab, position) -> {
            // Each tab inflates a custom layout; if no custom view results, the tab is left
            // without a title.
            tab.setCustomView(R.layout.niko_layout_user_homepage_tab);
            View customView = tab.getCustomView();
            if (customView == null) {
                return;
            }
            TextView tv_tab = customView.findViewById(R.id.tv_tab);
            switch (position) {
                case INDEX_DYNAMIC:
                    tv_tab.setText(getString(R.string.niko_dynamic_title));
                    break;
                case INDEX_FOLLOW:
                    tv_tab.setText(getString(R.string.follow));
                    break;
                default:
                    break;
            }
        }).attach();
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void lazyLoad() {
        try {
            // Any exception from the first load is caught and only printed, so a failure leaves
            // the tabs empty rather than crashing.
            presenter.loadFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_niko_homepage_follow;
    }

    @Override
    protected View getLoadingContainer() {
        // Returning null means no loading view is given for this fragment.
        return null;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    /**
     * Supplies the two tab fragments. It uses the outer fragment's user id and refresh flag, with
     * its own copy of the black-list flag.
     */
    private class ViewPagerAdapter extends FragmentStateAdapter {
        boolean isBlackList;

        ViewPagerAdapter(@NonNull Fragment fragment, boolean isBlackList) {
            super(fragment);
            this.isBlackList = isBlackList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case INDEX_FOLLOW:
                    // Type 0 is passed to the follow or fans list fragment for the follow tab.
                    return NikoHomepageFollowOrFansListFragment.newInstance(mUdbId, 0, isRefresh);
                case INDEX_DYNAMIC:
                default:
                    // For a black-listed user the dynamics tab is replaced by a lock page. Any
                    // position other than the follow index also lands in this branch.
                    if (isBlackList) {
                        return NikoProfileDynamicLockFragment.newInstance();
                    }
                    // Page type is INDEX_DYNAMIC + 1, which is 1.
                    return NikoMineDynamicFragment.newInstance(INDEX_DYNAMIC + 1, mUdbId, isRefresh);
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at two pages; the offscreen limit in init is taken from this count.
            return 2;
        }
    }

}
