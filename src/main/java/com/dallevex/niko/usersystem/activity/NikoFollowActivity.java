package com.dallevex.niko.usersystem.activity;

import androidx.fragment.app.Fragment;

import com.dallevex.niko.usersystem.fragment.NikoFollowFragment;

/**
 * The anchors the user follows.
 */
public class NikoFollowActivity extends NikoFragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return NikoFollowFragment.newInstance();
    }
}
