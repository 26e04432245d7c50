/*
 * Follow or fans list for the current user, using the shared list base class and plugging in its
 * own adapter. The short factory defaults refresh to true, and the adapter is built from the type
 * stored in the base class.
 */
package com.dallevex.niko.usersystem.fragment;

import com.dallevex.niko.usersystem.adapter.followOrFans.NikoAbsFollowFansAdapter;
import com.dallevex.niko.usersystem.adapter.followOrFans.NikoIFollowOrFansAdapter;
import com.dallevex.niko.usersystem.adapter.followOrFans.NikoMineFollowOrFansAdapter;

public class NikoMineFollowOrFansListFragment extends NikoBaseFollowFansListFragment {

    public static NikoMineFollowOrFansListFragment newInstance(long udbid, @NikoIFollowOrFansAdapter.Type int type) {
        return newInstance(udbid, type, true);
    }

    public static NikoMineFollowOrFansListFragment newInstance(long udbid, @NikoIFollowOrFansAdapter.Type int type, boolean isRefresh) {
        NikoMineFollowOrFansListFragment fragment = new NikoMineFollowOrFansListFragment();
        // The arguments bundle comes from the base class helper, so its keys stay whatever that
        // helper uses.
        fragment.setArguments(fragment.buildBuidle(udbid, type, isRefresh));
        return fragment;
    }

    @Override
    protected NikoAbsFollowFansAdapter createAdapter() {
        return new NikoMineFollowOrFansAdapter(getContext(), mType);
    }
}
