package com.dallevex.niko.broadcast.view;

import com.duowan.Show.StartLiveTagRsp;

import java.util.List;

/**
 * Callback by which a view receives the start-live tag list after a successful fetch.
 */
public interface INikoStartLiveTagView {

    void onGetLiveTagListSuc(List<StartLiveTagRsp> startLiveTagRsps);
}
