/*
 * Fetches the mic info and the waiting list for the current room, combines them into one
 * RoomMicInfo, and delivers it on the main thread. A failure of either request goes to the view's
 * onFailed.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer.presenter;

import android.annotation.SuppressLint;

import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomMcListRsp;
import com.dallevex.niko.broadcast.activity.audio.viewer.bean.RoomMicInfo;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.INikoAudioWaitingListView;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.api.AudioRoomApi;

import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

public class NikoAudioWaitingListPresenter extends AbsBasePresenter<INikoAudioWaitingListView>{

    @SuppressLint("CheckResult")
    public void getRoomMcWaitingList() {
        Observable<GetRoomMcListRsp> observable1 = AudioRoomApi.GetRoomMcList(LivingRoomManager.getInstance().getRoomId());
        // zip emits only once both sources have emitted, pairing their first results. An error
        // from either source ends the stream.
        Observable<RoomMicInfo> observable = Observable.zip(AudioRoomApi.getMcInfoObservable(), observable1, new BiFunction<GetRoomMcInfoRsp, GetRoomMcListRsp, RoomMicInfo>() {
            @Override
            public RoomMicInfo apply(GetRoomMcInfoRsp getRoomMcInfoRsp, GetRoomMcListRsp getRoomMcListRsp) throws Exception {
                return new RoomMicInfo(getRoomMcInfoRsp, getRoomMcListRsp);
            }
        });
        addDisposable(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(roomMicInfo -> {
                    // The waiting list is passed first and the mic info second, the same order
                    // that NikoAudioWaitingListAdapter.setData takes.
                    getView().onData(roomMicInfo.roomMicWaitingList, roomMicInfo.roomMicInfo, null);
                }, throwable -> {
                    getView().onFailed(throwable, null);
                }));
    }
}
