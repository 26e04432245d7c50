/*
 * Shows the user's level page: the avatar, the title, the level out of the total, and an
 * experience bar with its count. Nothing is fetched in loadData, so the screen stays on its layout
 * defaults until setupData is called through NikoIUserLevelView.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.duowan.Show.UserActivityPrivilege;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.presenter.NikoAbsUserLevelPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoUserLevelPresenter;
import com.dallevex.niko.usersystem.view.NikoIUserLevelView;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

import huya.com.libcommon.view.ui.BaseActivity;

import java.util.List;

/**
 * The user's level: the avatar and name, the level, and the experience towards the next one.
 */
public class NikoUserLevelActivity extends BaseActivity<NikoIUserLevelView, NikoAbsUserLevelPresenter>
        implements NikoIUserLevelView {

    @BindView(R.id.root_layout)
    View mRootLayout;
    @BindView(R.id.avatar_view)
    NikoAvatarView mAvatarView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.progress_experience)
    ProgressBar mProgressExperience;
    @BindView(R.id.tv_experience)
    TextView mTvExperience;
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    @Override
    public NikoAbsUserLevelPresenter createPresenter() {
        // The presenter is made without arguments, and this screen reads no launch extras.
        return new NikoUserLevelPresenter();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_user_level;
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
    protected void initViewsAndEvents() {
        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        mTvToolBarTitle.setText(R.string.user_level_intro_title);
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
        return mRootLayout;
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

    @Override
    public void setupData(String iconUrl, String title, int levelNum, int totalLevelNum, long experience,
                          long requiredExperience, List<UserActivityPrivilege> privileges) {
        mAvatarView.setAvatarUrl(iconUrl);
        mTvTitle.setText(title);
        // Shows the level as a fraction; for example, level 3 of 10 reads "3 / 10".
        mTvLevel.setText(levelNum + " / " + totalLevelNum);
        // ProgressBar takes an int, so both longs are capped at Integer.MAX_VALUE before the cast
        // instead of wrapping; for example, a required 3,000,000,000 becomes a max of
        // 2,147,483,647. The max is set first because setProgress clamps to the current max, which
        // would cut a large progress down to the old max.
        mProgressExperience.setMax((int) Math.min(requiredExperience, Integer.MAX_VALUE));
        mProgressExperience.setProgress((int) Math.min(experience, Integer.MAX_VALUE));
        // The text keeps the full long values even when the bar is capped; for example, 5 of 20
        // shows "5 / 20" with a bar one quarter full.
        mTvExperience.setText(experience + " / " + requiredExperience);
    }
}
