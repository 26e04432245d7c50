/*
 * Contract for an anchor list view that takes loaded rows with a count and a more-pages flag,
 * hears invite outcomes, and supplies its Context.
 */
package com.dallevex.niko.crossroom.view;

import android.content.Context;

import huya.com.libcommon.view.base.IBaseView;

import java.util.List;

public interface INikoLinkAnchorListView extends IBaseView {
    void onLoadDataSuccess(List rankDatas, int listCount, boolean hasMore);
    void onInviteAnchorSuccess();
    void onInviteAnchorFailed();
    Context getContext();
}
