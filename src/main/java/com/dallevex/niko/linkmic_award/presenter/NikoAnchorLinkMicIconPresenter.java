/*
 * Asks for the room's link-mic info once the presenter subscribes, and tells the view whether the
 * award is on. The request runs on the io scheduler, and its result is delivered on the main
 * thread. The subscription is registered through addDisposable.
 */
package com.dallevex.niko.linkmic_award.presenter;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.linkmic_award.view.INikoAnchorLinkMicIconView;
import com.dallevex.niko.livingroom.manager.audio_room.api.AudioRoomApi;

import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NikoAnchorLinkMicIconPresenter extends AbsBasePresenter<INikoAnchorLinkMicIconView> {
    private static final String TAG = "NikoAnchorLinkMicIconPresenter";

    @Override
    public void subscribe() {
        super.subscribe();

        addDisposable(AudioRoomApi.getMcInfoObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        rsp -> {
                            KLog.info("LinkMicAwardMgr : ", "GetRoomMcInfoRsp=" + rsp.toString());
                            // Only an iMcReward of exactly 1 counts as an award. Any other value,
                            // and any error in the handler below, reports false to the view.
                            getView().onLinkMicAward(rsp.iMcReward == 1);
                        },
                        e -> getView().onLinkMicAward(false)
                )

        );

    }


    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }


}
