/*
 * Loads the audience list and the mic info for the audio room views. getRoomAudienceList builds a
 * paged request and runs it on the IO scheduler. Users who already hold a mic seat are stripped
 * from the result on the main thread. The trimmed response then goes to onLoadMore or onRefresh,
 * depending on isLoadMore. Both calls are registered with addDisposable.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer.presenter;

import com.duowan.Show.GetRoomAudienceListReq;
import com.duowan.Show.GetRoomAudienceListRsp;
import com.duowan.Show.RoomListUserInfo;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.INikoAudioViewerListView;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.api.AudioRoomApi;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomService;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public class NikoAudioViewerListPresenter extends AbsBasePresenter<INikoAudioViewerListView> {

    public void getRoomAudienceList(long roomId, int pageSize, int page,
                                    boolean isLoadMore) {
        GetRoomAudienceListReq req = new GetRoomAudienceListReq();
        req.setLRoomId(roomId);
        req.setIPageSize(pageSize);
        req.setIPage(page);
        Observable<GetRoomAudienceListRsp> observable = RetrofitManager.getInstance()
                .get(LivingRoomService.class).getRoomAudienceList(req);
        // Work runs on the IO scheduler and results are delivered on the main thread, where the
        // view callbacks below are called.
        addDisposable(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(roomAudienceListRsp -> {
                    KLog.info("GetRoomAudienceListRsp befor getRoomAudienceListRsp=" + roomAudienceListRsp);
                    // drop users already sitting on a mic seat
                    List<Long> notEmptySeatListIds = AnchorAudioRoomMgr.getInstance().getNotEmptySeatListIds();
                    // The user list is edited in place, so the response handed to the view no
                    // longer holds any user whose lUserId appears in the seat id list.
                    Iterator<RoomListUserInfo> iterator =  roomAudienceListRsp.getVUserList().iterator();
                    while (iterator.hasNext()) {
                        RoomListUserInfo item = iterator.next();
                        if (notEmptySeatListIds.contains(item.lUserId)) {
                            iterator.remove();
                        }
                    }
                    KLog.info("GetRoomAudienceListRsp after getRoomAudienceListRsp=" + roomAudienceListRsp);
                    // The same flag that chose the page also picks the callback. Load-more results
                    // are appended and refresh results replace the list.
                    if (isLoadMore) {
                        getView().onLoadMore(roomAudienceListRsp, null);
                    } else {
                        getView().onRefresh(roomAudienceListRsp, null);
                    }
                }, throwable -> {
            // Load-more failures are dropped without telling the view. Only a refresh failure
            // shows the error state and calls onFailed.
            if (!isLoadMore) {
                getView().showError(null);
                getView().onFailed(throwable, null);
            }
        }));
    }

    public void getMicInfo() {
        addDisposable(AudioRoomApi.getMcInfoObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(roomMicInfo -> {
                    getView().onMicInfo(roomMicInfo, null);
                }, throwable -> {
                    // Unlike a failed refresh, a failure here reports onFailed without calling
                    // showError.
                    getView().onFailed(throwable, null);
                }));
    }
}
