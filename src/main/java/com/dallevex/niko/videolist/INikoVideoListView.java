/*
 * Callback interface for a video-list screen. It receives moment details, follow and praise
 * results (success and failure), anchor appointment lists, share-count updates and the current
 * follow state.
 */
package com.dallevex.niko.videolist;

import com.duowan.Show.AnchorNoticeOrder;
import com.duowan.Show.MomentInfoMore;

import java.util.List;

public interface INikoVideoListView {
    void onData(MomentInfoMore momentInfo);

    void onFollowSuccess(long coverUid, boolean follow);

    void onFollowFailed(boolean follow);

    void onPraiseSuccess(long id, boolean isPraise, int praiseCount);

    void onPraiseFailed(long id, boolean isPraise);

    void onAnchorAppointmentList(List<AnchorNoticeOrder> data);

    void onShareCountUpdate(long id, long shareCount);

    void onFollowState(boolean isFollow);
}
