/*
 * Pages through a list of image URLs, one NikoImageViewerFragment per page, opening on a given
 * index. launch puts the list and index in the intent, handleIntent reads them back with safe
 * fallbacks, and initViewsAndEvents builds the pager from mUrls.
 */
package com.dallevex.niko.dynamic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.dynamic.fragment.NikoImageViewerFragment;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

import java.util.ArrayList;

/**
 * Pages through a post's pictures, one NikoImageViewerFragment each, starting at the tapped one.
 */
public class NikoImageViewerActivity extends BaseActivity {
    private static final String KEY_URLS = "urls";
    private static final String KEY_POSITION = "position";

    private ArrayList<String> mUrls;
    private int mPosition;

    public static void launch(Context context, ArrayList<String> urls, int position) {
        // A null context or a null or empty list opens nothing. A context that is not an Activity
        // gets NEW_TASK so the start is allowed.
        if (context == null || urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, NikoImageViewerActivity.class);
        intent.putStringArrayListExtra(KEY_URLS, urls);
        intent.putExtra(KEY_POSITION, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        mUrls = intent.getStringArrayListExtra(KEY_URLS);
        // A missing list becomes empty, so getCount returns 0 instead of failing on null.
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        mPosition = intent.getIntExtra(KEY_POSITION, 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_image_viewer;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and its
        // neighbours stay at most started. The state adapter discards pages that are far off and
        // keeps their saved state.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // A new fragment is built each time the adapter asks for a page that is not held.
                return NikoImageViewerFragment.newInstance(mUrls.get(position));
            }

            @Override
            public int getCount() {
                return mUrls.size();
            }
        });
        // An out-of-range index, for example 5 with three URLs, leaves the pager on the first
        // page. false jumps without the scroll animation.
        if (mPosition >= 0 && mPosition < mUrls.size()) {
            viewPager.setCurrentItem(mPosition, false);
        }
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected void loadData() {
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
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }
}
