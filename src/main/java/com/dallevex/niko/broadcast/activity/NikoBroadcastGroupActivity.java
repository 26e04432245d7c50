/*
 * Sets up the pages in initViewsAndEvents and jumps to mStartIndex, which handleIntent has clamped
 * to a valid page. The pager adapter records each fragment as it is instantiated, and it gives
 * each live show page this activity as its AnchorLiveListener. getAnchorLiveBaseFragment looks up
 * the current page in that record, and back presses and activity results go to it first. The
 * pager's page listener keeps the background image in step with the page shown.
 */
package com.dallevex.niko.broadcast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.broadcast.activity.base.NikoAnchorLiveRoomFragmentBase;
import com.dallevex.niko.broadcast.bean.LivingOptions;
import com.dallevex.niko.broadcast.bean.LivingParams;
import com.dallevex.niko.broadcast.util.NikoCameraOffscreenRenderHelper;
import com.dallevex.niko.broadcast.widget.CameraPushViewForOffScreenRender;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.widget.ScrollableViewPager;

/**
 * The anchor's screen for going live, as three pages under tabs: posting a photo, a video live
 * show and an audio live show. The page opened first is the extra
 * {@link #KEY_BROADCAST_FRAGMENT_INDEX} (the video live show when it is missing). The camera
 * preview is shared by the pages; once a live show counts down, the tabs are hidden.
 */
public class NikoBroadcastGroupActivity extends BaseActivity implements NikoAnchorLiveRoomFragmentBase.AnchorLiveListener {

    /**
     * Expected to be one of the INDEX_ values; anything outside INDEX_POST to INDEX_AUDIO_LIVE
     * opens the video page.
     */
    public static final String KEY_BROADCAST_FRAGMENT_INDEX = "key_broadcast_fragment_index";

    /**
     * These are both the pages' positions in the pager and their slots in the adapter's page
     * array.
     */
    public static final int INDEX_POST = 0;
    public static final int INDEX_VIDEO_LIVE = 1;
    public static final int INDEX_AUDIO_LIVE = 2;

    @BindView(R.id.camera_push_view)
    public CameraPushViewForOffScreenRender mCameraPushView;
    @BindView(R.id.layout_tab)
    TabLayout mLayoutTab;
    @BindView(R.id.viewpager)
    ScrollableViewPager mViewPager;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.layout_fast_linkmic_guide)
    ViewStub mVSLinkmicGuide;

    private int mStartIndex = INDEX_VIDEO_LIVE;
    private PagerAdapter mPagerAdapter;

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        mStartIndex = intent.getIntExtra(KEY_BROADCAST_FRAGMENT_INDEX, INDEX_VIDEO_LIVE);
        // For example, an extra of 5 or -1 opens page 1, the video live show, rather than a page
        // that does not exist.
        if (mStartIndex < INDEX_POST || mStartIndex > INDEX_AUDIO_LIVE) {
            mStartIndex = INDEX_VIDEO_LIVE;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // The offscreen camera renderer that the pages and the preview share, at the preview size
        // of the chosen definition; only the first call sets it up.
        LivingParams preview = LivingOptions.getLivingParamsByDef();
        NikoCameraOffscreenRenderHelper.getInstance().init(this, preview.getVideoWidth(), preview.getVideoHeight());
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // The limit equals the page count (3), so every page stays attached while another is
        // shown. The adapter's stored fragments are those pages.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        mLayoutTab.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateBackground(position);
            }
        });
        // No smooth scroll, so the start page appears at once. The next line sets its background
        // directly instead of relying on the page listener for the first page.
        mViewPager.setCurrentItem(mStartIndex, false);
        updateBackground(mStartIndex);
    }

    /**
     * The audio live show has no camera picture, so it shows the background image instead.
     */
    private void updateBackground(int position) {
        mIvBg.setVisibility(position == INDEX_AUDIO_LIVE ? View.VISIBLE : View.GONE);
    }

    /**
     * The live show page that is shown, or null on the photo page.
     */
    @Nullable
    public NikoAnchorLiveRoomFragmentBase getAnchorLiveBaseFragment() {
        // Null until initViewsAndEvents has made the adapter.
        if (mPagerAdapter == null) {
            return null;
        }
        // This can be null when the current page has not been instantiated yet.
        Fragment fragment = mPagerAdapter.getPage(mViewPager.getCurrentItem());
        return fragment instanceof NikoAnchorLiveRoomFragmentBase ? (NikoAnchorLiveRoomFragmentBase) fragment : null;
    }

    @Override
    public void onLiveCountdownStart(int liveType) {
        // Only the tabs are hidden here; the pager itself is left as it is.
        mLayoutTab.setVisibility(View.GONE);
    }

    @Override
    public void onRealStartLive() {
        // The tabs are hidden on both calls, so either call alone is enough.
        mLayoutTab.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        NikoAnchorLiveRoomFragmentBase fragment = getAnchorLiveBaseFragment();
        // The live page is asked first. If it returns true, it has handled back itself and the
        // activity stays open.
        if (fragment != null && fragment.onBackPress()) {
            return;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NikoAnchorLiveRoomFragmentBase fragment = getAnchorLiveBaseFragment();
        if (fragment != null) {
            // Only the live show page shown now gets the result. The photo page, or a page not yet
            // instantiated, gets nothing from here.
            fragment.callActivityResult(requestCode, resultCode, data);
        }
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
        return R.layout.niko_activity_broadcast_group;
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Filled by instantiateItem and indexed by position. A slot stays null until its page is
         * first instantiated.
         */
        private final Fragment[] mPages = new Fragment[3];

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case INDEX_POST:
                    return NikoPostCameraFragment.newInstance();
                case INDEX_AUDIO_LIVE:
                    return NikoAnchorLiveRoomFragmentAudio.newInstance();
                default:
                    // Covers INDEX_VIDEO_LIVE and any other position.
                    return NIkoAnchorLiveRoomFragmentVideo.newInstance();
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull android.view.ViewGroup container, int position) {
            // super returns the fragment the FragmentManager already holds when there is one, as
            // after the activity is recreated, and then getItem is not called. That is why pages
            // are recorded here rather than in getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mPages[position] = fragment;
            // Set again on every instantiation, so a fragment restored by the FragmentManager also
            // reports to this activity.
            if (fragment instanceof NikoAnchorLiveRoomFragmentBase) {
                ((NikoAnchorLiveRoomFragmentBase) fragment).setAnchorLiveListener(NikoBroadcastGroupActivity.this);
            }
            return fragment;
        }

        Fragment getPage(int position) {
            // An out-of-range position gives null, the same as a page not yet instantiated.
            return position >= 0 && position < mPages.length ? mPages[position] : null;
        }

        @Override
        public int getCount() {
            // Three, from the array's length. Adding a page means growing the array and extending
            // getItem and getPageTitle together.
            return mPages.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case INDEX_POST:
                    return getString(R.string.niko_posting);
                case INDEX_AUDIO_LIVE:
                    return getString(R.string.niko_voice_room);
                default:
                    return getString(R.string.live);
            }
        }
    }
}
