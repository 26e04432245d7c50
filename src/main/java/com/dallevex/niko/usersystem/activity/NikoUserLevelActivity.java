package com.dallevex.niko.usersystem.activity;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.duowan.Show.UserActivityPrivilege;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.usersystem.presenter.NikoAbsUserLevelPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoUserLevelPresenter;
import com.dallevex.niko.usersystem.view.NikoIUserLevelView;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

import java.util.List;

/**
 * The user's level: the avatar and name, the level, and the experience towards the next one.
 */
public class NikoUserLevelActivity extends NikoSimpleScreenActivity<NikoIUserLevelView, NikoAbsUserLevelPresenter>
        implements NikoIUserLevelView {

    @Override
    protected NikoAbsUserLevelPresenter createPresenter() {
        return new NikoUserLevelPresenter();
    }

    @Override
    protected void initViews() {
        setScreenTitle(R.string.user_level_intro_title);
    }

    @Override
    public void setupData(String iconUrl, String title, int levelNum, int totalLevelNum, long experience,
                          long requiredExperience, List<UserActivityPrivilege> privileges) {
        NikoAvatarView avatar = new NikoAvatarView(this);
        int size = CommonUtil.dp2px(64);
        mContent.addView(avatar, new LinearLayout.LayoutParams(size, size));
        avatar.setAvatarUrl(iconUrl);
        addText(title);
        addText(levelNum + " / " + totalLevelNum);
        ProgressBar progress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax((int) Math.min(requiredExperience, Integer.MAX_VALUE));
        progress.setProgress((int) Math.min(experience, Integer.MAX_VALUE));
        mContent.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addText(experience + " / " + requiredExperience);
    }
}
