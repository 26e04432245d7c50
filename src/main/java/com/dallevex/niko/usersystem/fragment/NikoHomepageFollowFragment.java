/*
 * Hosts a user homepage made of four pages (profile, appointments, dynamic, follow list) in a
 * ViewPager2 linked to a TabLayout. newInstance writes the arguments, and createPresenter reads
 * them back into mUdbId, isRefresh, isBlackList and mPageIndex. init and the page adapter then use
 * those fields, so they hold their field defaults unless createPresenter has already run. init
 * builds the adapter, tab labels, bold-on-select styling and a page callback that sends a tracking
 * event for the follow page, and then moves to mPageIndex. lazyLoad asks the presenter for its
 * first load.
 */
package com.dallevex.niko.usersystem.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.dynamic.NikoProfileDynamicLockFragment;
import com.dallevex.niko.usersystem.presenter.NikoAbsFollowPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoHomepageFollowPresenterImpl;
import com.dallevex.niko.usersystem.view.NikoIFollowView;
import com.dallevex.niko.usersystem.widget.CustomTabIndicatorDrawable;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.view.ui.BaseLazyFragment;

public class NikoHomepageFollowFragment extends BaseLazyFragment<NikoIFollowView, NikoAbsFollowPresenter> implements NikoIFollowView {
    /**
     * Page positions shared by the adapter, the tab labels and the page callback; they must stay
     * in step with the item count of 4 in ViewPagerAdapter.
     */
    public static final int  INDEX_PERSONAL = 0;
    public static final int  INDEX_APPOINTMENT = 1;
    public static final int  INDEX_DYNAMIC = 2;
    public static final int  INDEX_FOLLOW = 3;

    @BindView(R.id.homepage_follow_viewpager)
    ViewPager2 mViewPager;
    @BindView(R.id.layout_tab)
    public TabLayout mLayoutTab;

    /**
     * Argument keys written by newInstance and read back in createPresenter.
     */
    private static final String KEY_UDBID = "key_udbid";
    private static final String KEY_REFRESH = "key_refresh";
    private static final String KEY_BLACK_LIST = "key_black_list";
    private static final String KEY_PAGE_INDEX = "key_page_index";

    private ViewPagerAdapter mAdapter;

    private long mUdbId;
    private boolean isRefresh;
    private boolean isBlackList;
    private int mPageIndex;

    /**
     * The values travel in the arguments Bundle rather than in fields, so the fragment manager can
     * restore them when it recreates the fragment; pageIndex should be one of the INDEX_
     * constants.
     */
    public static NikoHomepageFollowFragment newInstance(long udbId, boolean isRefresh, boolean isBlackList, int pageIndex) {
        NikoHomepageFollowFragment fragment = new NikoHomepageFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_UDBID, udbId);
        bundle.putBoolean(KEY_REFRESH, isRefresh);
        bundle.putBoolean(KEY_BLACK_LIST, isBlackList);
        bundle.putInt(KEY_PAGE_INDEX, pageIndex);
        fragment.setArguments(bundle);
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_niko_homepage_follow;
    }

    /**
     * If a bundle exists but has no page index, INDEX_DYNAMIC (2) is used. With no bundle at all,
     * mPageIndex keeps its field default 0, which is the profile page, and mUdbId stays 0.
     */
    @Override
    public NikoAbsFollowPresenter createPresenter() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUdbId = bundle.getLong(KEY_UDBID, 0);
            isRefresh = bundle.getBoolean(KEY_REFRESH, false);
            isBlackList = bundle.getBoolean(KEY_BLACK_LIST, false);
            mPageIndex = bundle.getInt(KEY_PAGE_INDEX, INDEX_DYNAMIC);
        }
        return new NikoHomepageFollowPresenterImpl(mUdbId);
    }

    @Nullable
    @Override
    protected View getLoadingContainer() {
        return null;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // The TabLayout's first child is treated as the tab strip, and its background is replaced
        // by CustomTabIndicatorDrawable, sized from the dp2, dp16 and dp4 dimension resources.
        View strip = mLayoutTab.getChildAt(0);
        strip.setBackground(new CustomTabIndicatorDrawable(strip, 0xFFFF5364, getResources().getDimensionPixelSize(R.dimen.dp2), getResources().getDimensionPixelSize(R.dimen.dp16), getResources().getDimensionPixelSize(R.dimen.dp4)));
        // The adapter copies isBlackList when it is built, so changing the field afterwards does
        // not change which fragment the dynamic page uses.
        mAdapter = new ViewPagerAdapter(this, isBlackList);
        mViewPager.setAdapter(mAdapter);
        // With a limit equal to the page count (4), ViewPager2 keeps every page alive on either
        // side of the current one, so swiping between tabs does not recreate child fragments.
        mViewPager.setOffscreenPageLimit(mAdapter.getItemCount());
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Only the follow page sends a tracking event; the other positions do nothing.
                switch (position) {
                    case INDEX_PERSONAL:
                        break;
                    case INDEX_APPOINTMENT:

                        break;
                    case INDEX_DYNAMIC:

                        break;
                    case INDEX_FOLLOW:
                        NikoTrackerManager.getInstance().onEvent(EventEnum.ME_FOLLOW_CLICK);

                        break;
                }
            }
        });
        // The mediator makes one tab per adapter item and calls this for each position to set the
        // custom tab view and its label. attach() needs the adapter already set on the ViewPager2,
        // which is why this comes after setAdapter.
        new TabLayoutMediator(mLayoutTab, mViewPager, (tab, position) -> {
            tab.setCustomView(R.layout.niko_layout_user_homepage_tab);
            View customView = tab.getCustomView();
            if (customView == null) {
                return;
            }
            TextView tvTab = customView.findViewById(R.id.tv_tab);
            switch (position) {
                case INDEX_PERSONAL:
                    tvTab.setText(getString(R.string.niko_profile));
                    break;
                case INDEX_APPOINTMENT:
                    tvTab.setText(getString(R.string.appointment_title));
                    break;
                case INDEX_DYNAMIC:
                    tvTab.setText(getString(R.string.niko_dynamic_title));
                    break;
                case INDEX_FOLLOW:
                    tvTab.setText(getString(R.string.niko_follow2));
                    break;
            }
        }).attach();
        // Selected tabs get bold text and deselected tabs get normal text. Tabs without a custom
        // view are left alone.
        mLayoutTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                customView.<TextView>findViewById(R.id.tv_tab).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                customView.<TextView>findViewById(R.id.tv_tab).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Done after the callbacks above are registered, so a move away from page 0 reaches the
        // page callback and the tab listeners.
        mViewPager.setCurrentItem(mPageIndex);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    public void refreshFans() {

    }

    /**
     * Any exception from the first load is printed and swallowed, so a failing presenter does not
     * bring down the fragment.
     */
    @Override
    protected void lazyLoad() {
        try {
            presenter.loadFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFollowCount(int count) {

    }

    @Override
    public void showFansCount(int count) {

    }

    private boolean isShowNewFollowPage() {
        IDynamicConfigModule dynamicConfigModule = ServiceCenter.getService(IDynamicConfigModule.class);
        String newFunctionVerification = "";
        if (dynamicConfigModule != null && dynamicConfigModule.getConfig() != null) {
            newFunctionVerification = dynamicConfigModule.getConfig().get("NIKO_NEW_FUNCTION_VERIFICATION", "");
        }
        KLog.info("NikoHomepageFollowFragment", newFunctionVerification);
        return newFunctionVerification.contains("(1)");
    }

    /**
     * Creates the child fragment for each position and passes each one the viewed user's mUdbId.
     * When the blacklist flag is set, the dynamic page gets a lock fragment instead of the dynamic
     * list.
     */
    private class ViewPagerAdapter extends FragmentStateAdapter {
        boolean isBlackList;

        ViewPagerAdapter(Fragment fragment, boolean isBlackList) {
            super(fragment);
            this.isBlackList = isBlackList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case INDEX_PERSONAL:
                    return NikoHomepagePersonalFragment.newInstance(mUdbId);
                case INDEX_APPOINTMENT:
                    return NikoAppointmentListFragment.newInstance(mUdbId, "homepage");
                case INDEX_DYNAMIC:
                    // isRefresh is read from the outer fragment when the page is created, while
                    // isBlackList comes from the adapter's own copy.
                    return isBlackList ? NikoProfileDynamicLockFragment.newInstance() : NikoHomepageDynamicFragment2.newInstance(mUdbId, isRefresh);

                case INDEX_FOLLOW:
                    return NikoHomepageFollowListFragment.newInstance(mUdbId);
            }

            return null;
        }

        /**
         * The fixed count must match the positions that createFragment handles.
         */
        @Override
        public int getItemCount() {
            return 4;
        }
    }
}
