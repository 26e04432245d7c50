/*
 * Hosts a user's album: a toolbar back button and one NikoUserAlbumFragment for the udb id from
 * the launch intent, placed in fl_content. No presenter is made and loadData does nothing, so the
 * activity itself loads nothing.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.fragment.NikoUserAlbumFragment;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

/**
 * A user's album.
 */
public class NikoUserAlbumActivity extends BaseActivity {

    /**
     * Read once, when the fragment is first added; a missing extra gives the fragment udb id 0.
     */
    private static final String KEY_UDB_ID = "udb_id";
    private static final String KEY_FROM = "from";

    ImageView mIvToolBarBack;

    public static void launch(Context context, long udbId, String from) {
        Intent intent = new Intent(context, NikoUserAlbumActivity.class);
        intent.putExtra(KEY_UDB_ID, udbId);
        intent.putExtra(KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public AbsBasePresenter createPresenter() {
        // No presenter for this screen.
        return null;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_user_album;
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
        // Also the container the album fragment is added to below, so the layout must hold a view
        // with this id.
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
        if (getSupportFragmentManager().findFragmentByTag(NikoUserAlbumFragment.class.getName()) == null) {
            // The tag is the fragment's class name, the same string the check above looks for. If
            // the two differ, each recreation adds another album fragment on top of the restored
            // one.
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainerId(), NikoUserAlbumFragment.newInstance(getIntent().getLongExtra(KEY_UDB_ID, 0)), NikoUserAlbumFragment.class.getName())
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
