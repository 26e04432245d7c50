/*
 * Hosts a two-page pager in which page 0 lists follows and page 1 lists fans, with two title-bar
 * tabs that switch pages and a back button that forwards to the host activity. The pager listener
 * restyles the tabs and their slider bars and logs a tracking event on every page change. init
 * writes zero placeholder counts into both tab labels, and showFollowCount and showFansCount are
 * the view callbacks that overwrite them. The host activity is held only between onAttach and
 * onDetach, and lazyLoad is where the presenter's first load is started.
 */
package com.dallevex.niko.usersystem.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.presenter.NikoAbsFollowPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoFollowPresenterImpl;
import com.dallevex.niko.usersystem.view.NikoIFollowView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.utils.StatusBarUtil;
import huya.com.libcommon.view.ui.BaseLazyFragment;

/**
 * Acts as both the view (NikoIFollowView) and the owner of a NikoAbsFollowPresenter, which
 * createPresenter supplies.
 */
public class NikoFollowFragment extends BaseLazyFragment<NikoIFollowView, NikoAbsFollowPresenter> implements NikoIFollowView {
    /**
     * These indices must match the adapter's page positions and the cases in the page-change
     * listener.
     */
    private static final int INDEX_FOLLOW = 0;
    private static final int INDEX_FANS = 1;

    @BindView(R.id.tv_title_bar_follow)
    TextView mTvTitleBarFollow;

    @BindView(R.id.tv_title_bar_fans)
    TextView mTvTitleBarFans;

    @BindView(R.id.tv_title_bar_follow_slider)
    TextView mTvTitleBarFollowSlider;

    @BindView(R.id.tv_title_bar_fans_slider)
    TextView mTvTitleBarFansSlider;

    @BindView(R.id.layout_title_bar)
    View mLayoutTitleBar;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private ViewPagerAdapter mAdapter;

    /**
     * Host activity, set in onAttach and cleared in onDetach, so it may be null outside that
     * window.
     */
    private Activity mActivity;

    /**
     * Attaches an empty argument bundle; no parameters are passed to this fragment.
     */
    public static NikoFollowFragment newInstance() {
        NikoFollowFragment followFragment = new NikoFollowFragment();
        followFragment.setArguments(new Bundle());
        return followFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the context this fragment is attached to is not an
        // Activity.
        mActivity = (Activity)context;
    }

    @Override
    protected View getLoadingContainer() {
        return null;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @OnClick(R.id.tv_title_bar_follow)
    public void clickFollowBar() {
        // Only changes the page; the tab colors and sliders are updated by the page-change
        // listener set in init.
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_title_bar_fans)
    public void clickFansBar() {
        mViewPager.setCurrentItem(1);
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        // Guards against clicks that arrive after onDetach has cleared the reference.
        if (null != mActivity){
            mActivity.onBackPressed();
        }
    }

    @Override
    public void showFollowCount(int count) {
        // The count is turned into a string and passed as the format argument, e.g. 12 becomes
        // "12" in the follow tab label.
        mTvTitleBarFollow.setText(String.format(getString(R.string.follow_list_tap), String.valueOf(count)));
    }

    @Override
    public void showFansCount(int count) {
        mTvTitleBarFans.setText(String.format(getString(R.string.fan_list_tap), String.valueOf(count)));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_niko_follow;
    }

    @Override
    public NikoAbsFollowPresenter createPresenter() {
        return new NikoFollowPresenterImpl();
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Makes the status bar immersive, then pads the title bar by the status bar height so the
        // tabs are not drawn under it.
        StatusBarUtil.immersiveStatusBar(getActivity());
        StatusBarUtil.setHeightAndPadding(getActivity(), mLayoutTitleBar);
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 2 keeps both list fragments alive once created, so
        // switching tabs does not recreate either list.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case INDEX_FOLLOW:
                        // The selected tab gets the first color and its slider is shown; the other
                        // tab gets the second color and its slider is hidden.
                        mTvTitleBarFollow.setTextColor(Color.parseColor("#ff000000"));
                        mTvTitleBarFans.setTextColor(Color.parseColor("#ff969696"));
                        mTvTitleBarFollowSlider.setVisibility(View.VISIBLE);
                        mTvTitleBarFansSlider.setVisibility(View.INVISIBLE);
                        // Fires on every page selection, whether it came from a swipe or a tab
                        // click.
                        NikoTrackerManager.getInstance().onEvent(EventEnum.MYFOLLOW_CLICK);
                        break;
                    case INDEX_FANS:
                        mTvTitleBarFollow.setTextColor(Color.parseColor("#ff969696"));
                        mTvTitleBarFans.setTextColor(Color.parseColor("#ff000000"));
                        mTvTitleBarFollowSlider.setVisibility(View.INVISIBLE);
                        mTvTitleBarFansSlider.setVisibility(View.VISIBLE);
                        NikoTrackerManager.getInstance().onEvent(EventEnum.MYFANS_CLICK);
                        break;
                }
            }
        });
        // Starts on the follow page; the labels below show 0 until the count callbacks run.
        mViewPager.setCurrentItem(0);
        //刚展示时默认为0
        mTvTitleBarFollow.setText(String.format(getString(R.string.follow_list_tap), "0"));
        mTvTitleBarFans.setText(String.format(getString(R.string.fan_list_tap), "0"));
        // Only the follow tab is marked selected here; the fans tab's selected state is never
        // changed in this code.
        mTvTitleBarFollow.setSelected(true);
    }

    @Override
    protected void lazyLoad() {
        // Exceptions from the first load are printed and swallowed, so a failed load leaves the
        // zero placeholder counts in place.
        try {
            presenter.loadFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the two list pages; FragmentPagerAdapter calls getItem only when no fragment exists
     * yet for a position.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than INDEX_FOLLOW produces the fans list (argument 1).
            if (position == INDEX_FOLLOW) {
                return NikoFollowOrFansListFragment.newInstance(0);
            } else {
                return NikoFollowOrFansListFragment.newInstance(1);
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Only delegates to the superclass and adds no behavior.
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of indices handled in getItem and in the page-change
            // listener.
            return 2;
        }
    }
}
