/*
 * Hosts the followed-anchors list. The screen shows no toolbar of its own and only places one
 * fragment into fl_content, tagged with the fragment's class name so that it is added once even
 * when the activity is recreated. No presenter is made, and the network and event callbacks are
 * empty.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.fragment.NikoFollowFragment;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

/**
 * The anchors the user follows.
 */
public class NikoFollowActivity extends BaseActivity {

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_follow;
    }

    @Override
    protected boolean isShowToolBar() {
        // The base toolbar is turned off, so any header has to come from the layout or the
        // fragment.
        return false;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_content;
    }

    @Override
    protected void initViewsAndEvents() {
        // Added on a fresh start; after a recreation the fragment manager has restored it.
        if (getSupportFragmentManager().findFragmentByTag(NikoFollowFragment.class.getName()) == null) {
            // The tag given in this transaction is the one findFragmentByTag looks up just above;
            // the two must stay the same, or each recreation would add another list.
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainerId(), NikoFollowFragment.newInstance(), NikoFollowFragment.class.getName())
                    .commit();
        }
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
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }
}
