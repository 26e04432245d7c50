/*
 * Shows the logged-in user's follow list or fan list in one fragment. launch stores the type, and
 * initViewsAndEvents passes it, together with the current user's id from UserMgr, to the fragment
 * placed in fl_content. The toolbar's back icon finishes the activity, and the screen loads
 * nothing itself.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.fragment.NikoMineFollowOrFansListFragment;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseActivity;

/**
 * The users the logged-in user follows (type 0) or the user's fans (type 1).
 */
public class NikoMineFollowFansActivity extends BaseActivity {

    /**
     * Written by launch and read in initViewsAndEvents; a missing extra reads as 0, the follow
     * list.
     */
    private static final String KEY_TYPE = "type";

    /**
     * Only the back icon is taken from the toolbar; the title view keeps whatever the toolbar
     * layout gives it.
     */
    ImageView mIvToolBarBack;

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, NikoMineFollowFansActivity.class);
        intent.putExtra(KEY_TYPE, type);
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
        return R.layout.niko_activity_mine_follow_fans;
    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_toolbar;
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
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Added on a fresh start; after a recreation the fragment manager has restored it.
        if (getSupportFragmentManager().findFragmentByTag(NikoMineFollowOrFansListFragment.class.getName()) == null) {
            // The fragment is added only when none with its class-name tag exists, so a recreated
            // activity does not get a second list.
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainerId(), NikoMineFollowOrFansListFragment.newInstance(UserMgr.getInstance().getUserUdbId(),
                            getIntent().getIntExtra(KEY_TYPE, 0)), NikoMineFollowOrFansListFragment.class.getName())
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
