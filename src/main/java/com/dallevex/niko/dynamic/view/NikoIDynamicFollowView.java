/*
 * Fragment callback contract for the followed feed. It receives mixed-type items with a refresh
 * flag, end-of-list state, the list of followed anchors who are live, and requests to refresh the
 * feed or update a single item by ids or by an update model.
 */
package com.dallevex.niko.dynamic.view;

import com.dallevex.niko.dynamic.manager.NikoDynamicHelper;
import com.dallevex.niko.usersystem.serviceapi.response.NikoFollowListResponse;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface NikoIDynamicFollowView extends IBaseFragmentView {
    void setupData(List<Object> data, boolean isRefresh);

    void showListEnd(boolean isEnd, boolean isRefresh);

    void setupLivingList(NikoFollowListResponse response);

    void callRefresh();

    void updateData(long uid, long momentId);
    void updateData(NikoDynamicHelper.DynamicItemUpdateModel model);

}
