/*
 * Opens a screen for one tag's audio rooms. launch packs the tag id and a title into the intent;
 * the title is shown in the toolbar and the tag id is handed to a single list fragment placed in
 * fl_content. The fragment is tagged with its class name, so it is added only once across
 * recreations, and the activity itself loads nothing.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.fragment.NikoAudioRoomListFragment;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

/**
 * The audio rooms of one tag, paged: a page is loaded when the list is scrolled to its end.
 */
public class NikoAudioRoomListActivity extends BaseActivity {

    /**
     * Extra keys written by launch and read back in initViewsAndEvents; both sides must use the
     * same strings.
     */
    private static final String KEY_TAG_ID = "tag_id";
    private static final String KEY_TITLE = "title";

    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    public static void launch(Context context, int tagId, String title) {
        Intent intent = new Intent(context, NikoAudioRoomListActivity.class);
        intent.putExtra(KEY_TAG_ID, tagId);
        intent.putExtra(KEY_TITLE, title);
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
        return R.layout.niko_activity_audio_room_list;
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
        // The container that the list fragment is added to in initViewsAndEvents.
        return R.id.fl_content;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        // A missing title extra gives null, which leaves the toolbar title blank.
        mTvToolBarTitle.setText(getIntent().getStringExtra(KEY_TITLE));
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Added on a fresh start; after a recreation the fragment manager has restored it.
        if (getSupportFragmentManager().findFragmentByTag(NikoAudioRoomListFragment.class.getName()) == null) {
            // The tag id defaults to 0 when the extra is missing, for example when the activity is
            // started without launch.
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainerId(), NikoAudioRoomListFragment.newInstance(getIntent().getIntExtra(KEY_TAG_ID, 0)),
                            NikoAudioRoomListFragment.class.getName())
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
