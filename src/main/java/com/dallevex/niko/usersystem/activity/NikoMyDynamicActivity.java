package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dallevex.niko.usersystem.fragment.NikoMineDynamicFragment;

import huya.com.libcommon.udb.UserMgr;

/**
 * The posts of the logged-in user.
 */
public class NikoMyDynamicActivity extends NikoFragmentHostActivity {

    /**
     * The page type of the user's own posts.
     */
    private static final int PAGE_TYPE_MINE = 1;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NikoMyDynamicActivity.class));
    }

    @Override
    protected Fragment createFragment() {
        return NikoMineDynamicFragment.newInstance(PAGE_TYPE_MINE, UserMgr.getInstance().getUserUdbId(), true);
    }
}
