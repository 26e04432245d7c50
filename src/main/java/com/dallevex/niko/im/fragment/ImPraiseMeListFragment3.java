/*
 * Fills the shared community-list base fragment with the praise-me list: a
 * NikoImPraiseMeListPresenter bound to this fragment, and a CommunityPraiseMeAdapter3 for
 * CommunityItemCommentData rows.
 */
package com.dallevex.niko.im.fragment;

import com.dallevex.niko.im.adapter.CommunityPraiseMeAdapter3;
import com.dallevex.niko.im.adapter.IMBaseAdapter;
import com.dallevex.niko.im.entity.CommunityItemCommentData;
import com.dallevex.niko.im.presenter.impl.NikoImPraiseMeListPresenter;

public class ImPraiseMeListFragment3 extends ImCommunityListBaseFragment3<CommunityItemCommentData> {

    public static String TAG = ImPraiseMeListFragment3.class.getSimpleName();

    @Override
    public NikoImPraiseMeListPresenter createPresenter() {
        return new NikoImPraiseMeListPresenter(this);
    }

    @Override
    protected IMBaseAdapter<CommunityItemCommentData> initAdapter() {
        return new CommunityPraiseMeAdapter3();
    }
}
