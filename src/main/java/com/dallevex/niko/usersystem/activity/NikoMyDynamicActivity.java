/*
 * Shows the logged-in user's own posts in a single fragment in fl_content. The fragment is built
 * with the page type for own posts, the current user's id from UserMgr and a true flag. The back
 * icon in the custom toolbar closes the screen. The fragment is added only when none with its
 * class-name tag exists, so a recreated activity does not stack a second one.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.fragment.NikoMineDynamicFragment;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseActivity;

/**
 * The posts of the logged-in user.
 */
public class NikoMyDynamicActivity extends BaseActivity {

    /**
     * The page type of the user's own posts.
     */
    private static final int PAGE_TYPE_MINE = 1;

    /**
     * The only toolbar view used; the toolbar title is not set here.
     */
    ImageView mIvToolBarBack;

    /**
     * Needs no extras, because whose posts to show is decided from UserMgr when the fragment is
     * made.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, NikoMyDynamicActivity.class));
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
        return R.layout.niko_activity_my_dynamic;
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
        if (getSupportFragmentManager().findFragmentByTag(NikoMineDynamicFragment.class.getName()) == null) {
            // The tag given here must match the lookup just above, or each recreation would add
            // another list.
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainerId(), NikoMineDynamicFragment.newInstance(PAGE_TYPE_MINE, UserMgr.getInstance().getUserUdbId(), true), NikoMineDynamicFragment.class.getName())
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
