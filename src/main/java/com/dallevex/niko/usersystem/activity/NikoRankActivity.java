/*
 * Hosts NikoRankFragment in a screen without a toolbar. launch starts the screen, optionally with
 * a tab number as an intent extra. initViewsAndEvents adds the fragment to fl_content, tagged with
 * its class name. The activity itself does no loading, network or event handling; those hooks are
 * empty.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.fragment.NikoRankFragment;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

/**
 * The rankings; the fragment reads the tab to open from this screen's intent.
 */
public class NikoRankActivity extends BaseActivity {

    public static void launch(Context context) {
        // No tab extra is put here, so the fragment sees an intent without BUNDLE_KEY_TAB.
        context.startActivity(new Intent(context, NikoRankActivity.class));
    }

    /**
     * @param type the rank tab to open, under NikoRankFragment.BUNDLE_KEY_TAB
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, NikoRankActivity.class);
        // Stored as an int extra. The key constant belongs to the fragment, so the writer and the
        // reader share the same name.
        intent.putExtra(NikoRankFragment.BUNDLE_KEY_TAB, type);
        context.startActivity(intent);
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_rank;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        // The same id is the add target below, so the fragment goes into fl_content of
        // niko_activity_rank.
        return R.id.fl_content;
    }

    @Override
    protected void initViewsAndEvents() {
        // Added on a fresh start; after a recreation the fragment manager has restored it.
        if (getSupportFragmentManager().findFragmentByTag(NikoRankFragment.class.getName()) == null) {
            // commit() is asynchronous, so the fragment cannot yet be found by tag when this
            // method returns. The tag matches the lookup above.
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainerId(), NikoRankFragment.newInstance(), NikoRankFragment.class.getName())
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
