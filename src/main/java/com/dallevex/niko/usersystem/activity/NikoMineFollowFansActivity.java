package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dallevex.niko.usersystem.fragment.NikoMineFollowOrFansListFragment;

import huya.com.libcommon.udb.UserMgr;

/**
 * The users the logged-in user follows (type 0) or the user's fans (type 1).
 */
public class NikoMineFollowFansActivity extends NikoFragmentHostActivity {

    private static final String KEY_TYPE = "type";

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, NikoMineFollowFansActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        return NikoMineFollowOrFansListFragment.newInstance(UserMgr.getInstance().getUserUdbId(),
                getIntent().getIntExtra(KEY_TYPE, 0));
    }
}
