/*
 * Hosts one gift dialog tab as a horizontal pager of grid pages, one
 * NikoGiftDialogDivisionFragment per page, with a row of dots marking the selected page. On setup,
 * the presenter is asked for the page count of this fragment's type. Its answer arrives in
 * onPageCount, which builds the dots, swaps in a fresh page-change callback, and then either
 * creates the pager adapter or resizes the existing one. The adapter passes the type and each page
 * position on to the page fragments. Loading, empty, error and no-network states are shown over
 * the root view through the state view helper.
 */
package com.dallevex.niko.livingroom.activity.fragment.gift;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.livingroom.presenter.impl.NikoGiftDialogPresenter;
import com.dallevex.niko.livingroom.view.INikoGiftDialogFragmentView;

import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.view.ui.BaseFragment;

public class NikoGiftDialogFragment extends BaseFragment<INikoGiftDialogFragmentView, NikoGiftDialogPresenter> implements INikoGiftDialogFragmentView {

    /**
     * Tab types, passed to each page and compared in NikoGiftDialogDivisionFragment to choose its
     * adapter and presenter.
     */
    public static final int TYPE_GIFT = 0;
    public static final int TYPE_BAGGAGE = 1;
    public static final int TYPE_TOOL = 2;

    private static final String KEY_TYPE = "key_type";

    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.ll_dot_container)
    LinearLayout mDotContainer;
    @BindView(R.id.gift_dialog_fragment_root_view)
    ViewGroup mRlRootView;

    /**
     * Starts at -1 so that the first onPageCount never counts as unchanged.
     */
    private int mPageCount = -1;
    private int mType = 0;

    public static NikoGiftDialogFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        NikoGiftDialogFragment fragment = new NikoGiftDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_gift_dialog_tools;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkConnected(int netWorkState) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(KEY_TYPE);
        }
    }

    @Override
    public NikoGiftDialogPresenter createPresenter() {
        return new NikoGiftDialogPresenter();
    }

    @Override
    protected View getLoadingTargetView() {
        return mRlRootView;
    }

    /**
     * An unchanged count only moves to the given page. Otherwise the dots are rebuilt, and the old
     * callback is unregistered before the new one is added, so only one callback updates the dots.
     */
    @Override
    public void onPageCount(int count, int mCurrentPagerIndex) {
        if (count == mPageCount) {
            mViewPager.setCurrentItem(mCurrentPagerIndex);
            return;
        }
        initDotViews(count);
        if (mPageChangedListener != null) {
            mViewPager.unregisterOnPageChangeCallback(mPageChangedListener);
        }
        mPageChangedListener = new PageChangedListener(mDotContainer);
        mViewPager.registerOnPageChangeCallback(mPageChangedListener);
        if (mAdapter != null) {
            // When shrinking, for example from 3 pages to 2 while on page 2, the check 2 >= 1
            // holds, so the pager moves to mCurrentPagerIndex before the count drops; it moves
            // only when the current item is at or past the new last index.
            if(mViewPager.getCurrentItem() >= count - 1){
                mViewPager.setCurrentItem(mCurrentPagerIndex);
            }
            mAdapter.setPageCount(count);
            mAdapter.notifyDataSetChanged();
            mPageCount = count;
            return;
        }
        mPageCount = count;
        // The offscreen limit is the start index when that is above 1, else 1: index 3 keeps three
        // pages on each side, index 0 keeps one.
        mViewPager.setOffscreenPageLimit(mCurrentPagerIndex > 1 ? mCurrentPagerIndex : 1);
        mAdapter = new ViewPagerAdapter(this, mType, count);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentPagerIndex);
    }

    /**
     * Rebuilds the dots from scratch; all dots share one 4dp-square LayoutParams with an 8dp left
     * margin, and only the first starts enabled. A single page makes the row invisible, which
     * keeps its space in the layout.
     */
    private void initDotViews(int pageCount) {
        mDotContainer.removeAllViews();
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(DensityUtil.dip2px(4.0f),DensityUtil.dip2px(4.0f));
        p.leftMargin = DensityUtil.dip2px(8.0f);
        if (pageCount > 1) {
            for (int i = 0; i < pageCount; i++) {
                TextView view = new TextView(getContext());
                view.setBackgroundResource(R.drawable.bg_gift_dialog_dot);
                view.setEnabled(i == 0);
                view.setLayoutParams(p);
                mDotContainer.addView(view);
            }
            mDotContainer.setVisibility(View.VISIBLE);
        } else {
            mDotContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        presenter.fetchPagCount(mType);
    }

    private PageChangedListener mPageChangedListener;
    private ViewPagerAdapter mAdapter;

    /**
     * Changes to pageCount are not observed by the pager, so callers must call
     * notifyDataSetChanged after setPageCount, as onPageCount does.
     */
    private static class ViewPagerAdapter extends FragmentStateAdapter {
        private int type;
        private int pageCount;

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // position becomes the page fragment's KEY_POS, and so the index that page fetches.
            return NikoGiftDialogDivisionFragment.newInstance(type, position);
        }

        @Override
        public int getItemCount() {
            return pageCount;
        }

        ViewPagerAdapter(Fragment fragment, int type, int pageCount) {
            super(fragment);
            this.type = type;
            this.pageCount = pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }
    }

    private static class PageChangedListener extends ViewPager2.OnPageChangeCallback {

        private LinearLayout dotContainer;

        PageChangedListener(LinearLayout dotContainer) {
            this.dotContainer = dotContainer;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateDotUI(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * Enables only the dot at position; it does nothing while the row is not visible, which
         * initDotViews sets for counts below 2.
         */
        private void updateDotUI(int position) {
            if (dotContainer.getVisibility() != View.VISIBLE) {
                return;
            }
            int childCount = dotContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                TextView mPageIcon = (TextView) dotContainer.getChildAt(i);
                mPageIcon.setEnabled(i == position);
            }
        }
    }

    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {
        // The content is the root view from getLoadingTargetView; each retry click casts the
        // clicked view's tag to a State and hands it to onRefreshClick, which assumes the helper
        // tags its retry views with their state.
        return new NikoStateViewHelper.Builder(getContext())
                .setContentObject(getLoadingTargetView())
                .setEmptyView(R.layout.niko_gift_dialog_no_data_layout, R.id.niko_gift_dialog_tv_common_no_data, 0)
                .setErrorView(R.layout.common_loading_exception, R.id.tv_common_exception, R.id.try_btn)
                .setNetWorkErrorView(R.layout.common_loading_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.niko_gift_dialog_loading_layout, R.id.loading_text)
                .setIsShowRetryButton(isShowRetryButton())
                .setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefreshClick((INikoStateViewHelper.State) v.getTag());
                    }
                })
                .build();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }
}
