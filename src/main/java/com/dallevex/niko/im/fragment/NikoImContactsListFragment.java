/*
 * Two-tab contacts screen, with a follow list and a fans list, shown either in an activity or in a
 * dialog. Both factories store isShownInDialog in the arguments, and onCreate refuses to run
 * without arguments. The pager adapter builds a NikoImFollowOrFansListFragment per page, with
 * "type" 0 for the follow list and 1 for the fans list. In RTL layouts the page order is mirrored.
 * Page changes and header clicks translate between page positions and tab identities through
 * LanguageUtil.isRTL. updateTabView highlights the tab.
 */
package com.dallevex.niko.im.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.im_base.events.CloseImDialogEvent;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

public class NikoImContactsListFragment extends BaseFragment {
    /**
     * INDEX_FOLLOW and INDEX_FANS serve both as tab identities for updateTabView and as pager
     * positions. In RTL the two meanings are swapped.
     */
    private static final int INDEX_FOLLOW = 0;
    private static final int INDEX_FANS = 1;
    public static String TAG = NikoImContactsListFragment.class.getSimpleName();
    private ViewPagerAdapter mAdapter;
    private boolean isShownInDialog = false;
    /**
     * Set only between onAttach and onDetach; clickBack checks it for null.
     */
    private Activity mActivity;

    @BindView(R.id.layout_title_bar)
    View mLayoutTitleBar;
    @BindView(R.id.iv_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_title_bar_follow)
    TextView mTvTitleBarFollow;
    @BindView(R.id.tv_title_bar_follow_slider)
    TextView mTvTitleBarFollowSlider;
    @BindView(R.id.tv_title_bar_fans)
    TextView mTvTitleBarFans;
    @BindView(R.id.tv_title_bar_fans_slider)
    TextView mTvTitleBarFansSlider;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    public NikoImContactsListFragment() {
    }

    public static NikoImContactsListFragment newInstance(boolean isShownInDialog) {

        NikoImContactsListFragment fragment = new NikoImContactsListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isShownInDialog", isShownInDialog);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The caller's bundle becomes the arguments as-is, with the flag added to it. A null bundle is
     * replaced by an empty one.
     */
    public static NikoImContactsListFragment newInstance(boolean isShownInDialog, Bundle bundle) {
        NikoImContactsListFragment fragment = new NikoImContactsListFragment();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("isShownInDialog", isShownInDialog);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            // Both factories always set arguments, so this fires only when the public constructor
            // is used without setArguments.
            throw new IllegalArgumentException("The arguments must be not null !");
        }
        isShownInDialog = bundle.getBoolean("isShownInDialog", false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
    }

    @Override
    protected void initViewsAndEvents() {

        mViewPager.setAdapter(mAdapter = new ViewPagerAdapter(getChildFragmentManager()));
        // With only two pages, a limit of 2 keeps both list fragments alive.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is mapped to the tab shown there. In RTL, page 0 holds the fans
                // list (type 1), so selecting it highlights INDEX_FANS.
                switch (position) {
                    case INDEX_FOLLOW:
                        if (LanguageUtil.isRTL()) {
                            updateTabView(INDEX_FANS);
                        } else {
                            updateTabView(INDEX_FOLLOW);
                        }
                        break;
                    case INDEX_FANS:
                        if (LanguageUtil.isRTL()) {
                            updateTabView(INDEX_FOLLOW);
                        } else {
                            updateTabView(INDEX_FANS);
                        }
                        break;
                }
            }
        });
        // Both orientations open on the follow list: page 0 in LTR, page 1 in RTL.
        if (LanguageUtil.isRTL()) {
            mViewPager.setCurrentItem(INDEX_FANS);
        } else {
            mViewPager.setCurrentItem(INDEX_FOLLOW);
        }
        // This is called explicitly because in LTR the pager is already on page 0, so
        // onPageSelected does not fire.
        updateTabView(INDEX_FOLLOW);

        // 根据是否显示在Dialog中来调整标题栏高度、字号和返回图标
        ViewGroup.LayoutParams layoutParams = mLayoutTitleBar.getLayoutParams();
        // In a dialog the labels are 16sp and the bar 42dp; otherwise they are 18sp and 48dp.
        // setTextSize(float) uses sp units.
        if (isShownInDialog) {
            mTvTitleBarFollow.setTextSize(16);
            mTvTitleBarFans.setTextSize(16);
            layoutParams.height = CommonUtil.dp2px(42f);
            mBtnBack.setImageResource(R.drawable.niko_im_back);
        } else {
            mTvTitleBarFollow.setTextSize(18);
            mTvTitleBarFans.setTextSize(18);
            layoutParams.height = CommonUtil.dp2px(48f);
            mBtnBack.setImageResource(R.drawable.common_back_icon);
        }
        // Re-setting the params makes the changed height take effect.
        mLayoutTitleBar.setLayoutParams(layoutParams);
    }

    private void updateTabView(int index) {

        // Any index other than INDEX_FANS highlights the follow tab. The inactive label turns
        // #ff969696, and its slider becomes INVISIBLE, so it keeps its layout space.
        if (index == INDEX_FANS) {
            mTvTitleBarFollow.setTextColor(Color.parseColor("#ff969696"));
            mTvTitleBarFans.setTextColor(Color.parseColor("#ff000000"));
            mTvTitleBarFollowSlider.setVisibility(View.INVISIBLE);
            mTvTitleBarFansSlider.setVisibility(View.VISIBLE);

        } else {

            mTvTitleBarFollow.setTextColor(Color.parseColor("#ff000000"));
            mTvTitleBarFans.setTextColor(Color.parseColor("#ff969696"));
            mTvTitleBarFollowSlider.setVisibility(View.VISIBLE);
            mTvTitleBarFansSlider.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick(R.id.layout_title_bar_follow)
    public void clickFollowBar() {
        // The follow header targets whichever page holds type 0.
        if (LanguageUtil.isRTL()) {
            mViewPager.setCurrentItem(INDEX_FANS);
        } else {
            mViewPager.setCurrentItem(INDEX_FOLLOW);
        }
    }

    @OnClick(R.id.layout_title_bar_fans)
    public void clickFansBar() {
        if (LanguageUtil.isRTL()) {
            mViewPager.setCurrentItem(INDEX_FOLLOW);
        } else {
            mViewPager.setCurrentItem(INDEX_FANS);
        }
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        if (isShownInDialog) {
            // In dialog mode the host is asked to close through an event carrying this fragment's
            // tag, instead of going back in the activity.
            EventBusManager.post(new CloseImDialogEvent(getTag()));
        } else if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(int currentNetworkType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_contacts_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Each page gets its own arguments: a copy of this fragment's arguments, plus the dialog flag
     * and a "type" that depends on position and layout direction.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        NikoImFollowOrFansListFragment mCurrentFragment;

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Any extras passed to the second newInstance reach both child lists this way.
            if (getArguments() != null) {
                bundle.putAll(getArguments());
            }
            bundle.putBoolean("isShownInDialog", isShownInDialog);
            // For example, in RTL position 0 gets type 1 and position 1 gets type 0. In LTR
            // position 0 gets type 0.
            if (LanguageUtil.isRTL()) {
                if (position == 0) {
                    bundle.putInt("type", 1);
                } else {
                    bundle.putInt("type", 0);
                }
            } else {
                if (position == 0) {
                    bundle.putInt("type", 0);
                } else {
                    bundle.putInt("type", 1);
                }
            }

            NikoImFollowOrFansListFragment fragment = NikoImFollowOrFansListFragment
                    .newInstance(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Records the fragment of the page now in front. The cast relies on getItem returning
            // only NikoImFollowOrFansListFragment.
            mCurrentFragment = (NikoImFollowOrFansListFragment) object;

        }
    }
}
