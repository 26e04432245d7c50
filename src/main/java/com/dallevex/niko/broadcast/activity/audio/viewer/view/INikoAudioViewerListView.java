/*
 * Callback contract for an audience list: refresh and load-more deliver audience responses,
 * onMicInfo delivers seat info, and onFailed reports errors, each with a caller-supplied tag.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer.view;

import com.duowan.Show.GetRoomAudienceListRsp;
import com.duowan.Show.GetRoomMcInfoRsp;

import huya.com.libcommon.view.base.IBaseView;

public interface INikoAudioViewerListView extends IBaseView {
    void onFailed(Throwable e, Object object);

    void onRefresh(GetRoomAudienceListRsp getRoomAudienceListRsp, Object object);

    void onLoadMore(GetRoomAudienceListRsp getRoomAudienceListRsp, Object object);

    void onMicInfo(GetRoomMcInfoRsp getMicInfoRsp, Object object);
}
