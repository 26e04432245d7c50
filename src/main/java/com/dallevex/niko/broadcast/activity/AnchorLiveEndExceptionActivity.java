/*
 * A bare screen built on BaseActivity: of the hooks it overrides, only the layout and
 * initViewsAndEvents do anything, wiring its two buttons to finish. Every other hook is empty or
 * returns null or false, so the screen loads no data, reads no intent extras, keeps no presenter
 * and does nothing on events or network changes.
 */
package com.dallevex.niko.broadcast.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

/**
 * Shown after the anchor's live show was ended by a fault (a lost connection, a failed forward and
 * the like); both of its buttons only close it.
 */
public class AnchorLiveEndExceptionActivity extends BaseActivity {

    @Override
    protected void initViewsAndEvents() {
        // Back and OK behave the same: each finishes the screen without setting a result for the
        // screen that opened it.
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_ok).setOnClickListener(v -> finish());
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
    protected void handleIntent(@NonNull Intent intent) {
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
        return R.layout.niko_activity_anchor_live_end_exception;
    }
}
