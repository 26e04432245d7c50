/*
 * Callback contract for the posting screen, receiving the text-audit outcome and a resolved nearby
 * location.
 */
package com.dallevex.niko.dynamic.view;

import com.duowan.Show.SearchNearbyInfo;

import huya.com.libcommon.view.base.IBaseView;

public interface IPostDynamicView extends IBaseView {
    void onAuditTextSuccess();

    void onAuditTextFailed(boolean isNetError);

    void onGetLocationSuccess(SearchNearbyInfo location);
}
