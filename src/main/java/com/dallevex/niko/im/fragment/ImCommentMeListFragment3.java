/*
 * Fills the generic community list with comment interactions by supplying the comment adapter and
 * a comment presenter bound to this view. Loading, paging and state display come from
 * ImCommunityListBaseFragment3.
 */
package com.dallevex.niko.im.fragment;

import com.dallevex.niko.im.adapter.CommunityCommentMeAdapter3;
import com.dallevex.niko.im.adapter.IMBaseAdapter;
import com.dallevex.niko.im.entity.CommunityItemCommentData;
import com.dallevex.niko.im.presenter.impl.NikoImCommentMeListPresenter;

public class ImCommentMeListFragment3 extends ImCommunityListBaseFragment3<CommunityItemCommentData>{
    public static String TAG = "ImCommentMeListFragment3";

    @Override
    protected IMBaseAdapter<CommunityItemCommentData> initAdapter() {
        return new CommunityCommentMeAdapter3();
    }

    @Override
    public NikoImCommentMeListPresenter createPresenter() {
        return new NikoImCommentMeListPresenter(this);
    }
}
