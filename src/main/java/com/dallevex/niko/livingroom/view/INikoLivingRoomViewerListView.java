/*
 * Callbacks for the audience list: a refreshed page, a further loaded page, and a refresh failure.
 */
package com.dallevex.niko.livingroom.view;

import com.duowan.Show.GetRoomAudienceListRsp;

import huya.com.libcommon.view.base.IBaseView;

public interface INikoLivingRoomViewerListView extends IBaseView {
    void onRefreshAudienceListSuccess(GetRoomAudienceListRsp data);

    void onLoadMoreAudienceListSuccess(GetRoomAudienceListRsp data);

    void onRefreshAudienceListFailed();
}
