/*
 * This fragment only shows the fragment_dyanmic_profile_lock layout. It returns stubs for each
 * BaseFragment hook. It has no presenter, no event bus subscription and no loading view.
 * Visibility, event and network callbacks do nothing, so the fragment never reacts to events or
 * connectivity changes.
 */
package com.dallevex.niko.dynamic;

import android.view.View;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

public class NikoProfileDynamicLockFragment extends BaseFragment {
    public static NikoProfileDynamicLockFragment newInstance() {
        return new NikoProfileDynamicLockFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_dyanmic_profile_lock;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning false tells the base class not to register this fragment on the event bus, so
        // onEventComing has nothing to handle.
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        // No view is given as a loading target.
        return null;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkConnected(int networkType) {

    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    public AbsBasePresenter createPresenter() {
        // No presenter is created, so the fragment has no presenter-driven logic.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
    }
}
