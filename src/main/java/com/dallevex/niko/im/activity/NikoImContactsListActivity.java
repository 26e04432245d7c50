/*
 * Opens the contacts page, whose fragment is created with newInstance(false).
 */
package com.dallevex.niko.im.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dallevex.niko.im.base.IMSingleFragmentActivity;
import com.dallevex.niko.im.fragment.NikoImContactsListFragment;

/**
 * 联系人列表（关注与粉丝）
 */
public class NikoImContactsListActivity extends IMSingleFragmentActivity {

    public static void launch(Activity activity) {
        // The caller is an Activity, so the intent needs no new-task flag.
        activity.startActivity(new Intent(activity, NikoImContactsListActivity.class));
    }

    @Nullable
    @Override
    protected Fragment createFragment() {
        return NikoImContactsListFragment.newInstance(false);
    }
}
