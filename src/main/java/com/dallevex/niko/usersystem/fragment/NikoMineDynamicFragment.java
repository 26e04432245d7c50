/*
 * Shows the current user's own dynamic list, inheriting list behavior from the homepage dynamic
 * fragment and adding a post button. Tapping post opens the composer when the user is logged in.
 * Otherwise it opens login for a result, and the composer is opened once login succeeds.
 */
package com.dallevex.niko.usersystem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.dynamic.activity.NikoPostDynamicActivity;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

public class NikoMineDynamicFragment extends NikoHomepageDynamicFragment {

    @BindView(R.id.vPostContainer)
    public View vPostContainer;

    /**
     * Request code for the login screen; onActivityResult matches on it to resume posting.
     */
    private final int REQUEST_CODE_MINE_DYNAMIC_LOGIN = 201;

    public NikoMineDynamicFragment() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_dynamic_mine;
    }

    /**
     * Stores page type, user id and refresh flag under the keys "type", "id" and "refresh"; the
     * parent class presumably reads them, so the names must stay in step.
     */
    public static NikoMineDynamicFragment newInstance(int pageType, long userUdbId, boolean isRefresh) {
        Bundle args = new Bundle();
        args.putInt("type", pageType);
        args.putLong("id", userUdbId);
        args.putBoolean("refresh", isRefresh);
        NikoMineDynamicFragment fragment = new NikoMineDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.vPostContainer)
    public void onClickPost(View view) {
        // Fast repeat taps are dropped before the login check, so a double tap cannot open two
        // screens.
        if (RxClickUtils.isFastClick()) {
            return;
        }
        if (!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(this, REQUEST_CODE_MINE_DYNAMIC_LOGIN, null);
        } else {
            NikoTrackerManager.getInstance().onEvent(EventEnum.DYNAMIC_POST_CLICK, "from", "me_dynamic");
            NikoPostDynamicActivity.launch(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result code is not checked; login state alone decides, so the composer opens only if
        // the user is now logged in.
        if (requestCode == REQUEST_CODE_MINE_DYNAMIC_LOGIN && UserMgr.getInstance().isLogged()) {
            NikoPostDynamicActivity.launch(getActivity());
        }
    }
}
