/*
 * Callback contract for a waiting list that receives the mic list and seat info together, or a
 * failure with a tag.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer.view;

import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomMcListRsp;

import huya.com.libcommon.view.base.IBaseView;

public interface INikoAudioWaitingListView extends IBaseView {

    void onFailed(Throwable e, Object object);

    void onData(GetRoomMcListRsp getMcListRsp, GetRoomMcInfoRsp getMicInfoRsp, Object object);

}
