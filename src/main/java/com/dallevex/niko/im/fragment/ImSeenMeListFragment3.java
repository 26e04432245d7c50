/*
 * Fills the shared community-list base fragment with the seen-me list: a NikoImSeenMeListPresenter
 * bound to this fragment, and a CommunitySeenMeAdapter3 for CommunityItemData rows.
 */
package com.dallevex.niko.im.fragment;

import com.dallevex.niko.im.adapter.CommunitySeenMeAdapter3;
import com.dallevex.niko.im.adapter.IMBaseAdapter;
import com.dallevex.niko.im.entity.CommunityItemData;
import com.dallevex.niko.im.presenter.impl.NikoImSeenMeListPresenter;

public class ImSeenMeListFragment3 extends ImCommunityListBaseFragment3<CommunityItemData> {

    public static String TAG = ImSeenMeListFragment3.class.getSimpleName();

    @Override
    public NikoImSeenMeListPresenter createPresenter() {
        return new NikoImSeenMeListPresenter(this);
    }

    @Override
    protected IMBaseAdapter<CommunityItemData> initAdapter() {
        return new CommunitySeenMeAdapter3();
    }

}
