/*
 * Fire-and-forget reports to the live service that a user's stream started or stopped in a room.
 * Both methods build a request, subscribe on the io scheduler and log the outcome. One case goes
 * further: an up-mic report rejected with TafException code 2 posts an AudioRoomDownMicEvent for
 * that uid on the event bus. Nothing is returned to the caller, and the subscriptions are not
 * kept, so the calls cannot be cancelled.
 */
package com.dallevex.niko.livingroom.manager.audio_room;

import android.annotation.SuppressLint;

import com.duowan.Show.ReportUserDownMcReq;
import com.duowan.Show.ReportUserUpMcReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.broadcast.api.LiveInterService;

import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AudioRoomReportUtil {
    /**
     * 向服务器汇报自己下麦了
     */
    @SuppressLint({"CheckResult", "RxLeakedSubscription"})
    public static void notifyUserStreamEnd(long roomId) {
        // The user id comes from UserMgr at call time, not from a parameter, and the last request
        // field is sent empty.
        RetrofitManager.getInstance()
                .get(LiveInterService.class)
                .ReportUserDownMc(new ReportUserDownMcReq(UserMgr.getInstance().getUserId(), roomId, ""))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<TafNoReturnRsp>() {
                    @Override
                    public void accept(TafNoReturnRsp voiceRoomResp) throws Exception {
                        KLog.info("AudioRoomMgr : ", "ReportUserDownMc success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.info("AudioRoomMgr : ", "ReportUserDownMc failed:" + throwable.getMessage());
                    }
                });
    }

    /**
     * 向服务器汇报自己上麦了
     */
    @SuppressLint({"CheckResult", "RxLeakedSubscription"})
    public static void notifyUserStreamStart(final long roomId,
                                             final long uid, final String name, final String imageUrl, final String country) {
        // The request carries a fixed 0 between imageUrl and country.
        RetrofitManager.getInstance().get(LiveInterService.class)
                .ReportUserUpMc(new ReportUserUpMcReq(roomId, uid, name, imageUrl, 0, country))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<TafNoReturnRsp>() {
                    @Override
                    public void accept(TafNoReturnRsp voiceRoomResp) throws Exception {
                        KLog.info("AudioRoomMgr : ", "ReportUserUpMcReq success,uid:" + uid + "  name:" + name + " code:" + voiceRoomResp.code);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.info("AudioRoomMgr : ", "ReportUserUpMcReq failed:" + throwable.getMessage());
                        // Only a TafException carries a code; any other failure is just logged.
                        TafException exception = throwable instanceof TafException ? (TafException) throwable : null;
                        // Code 2 is the only failure this code reacts to: it posts the down-mic
                        // event for uid. Other codes are only logged.
                        if (exception != null && exception.code == 2) {
                            KLog.info("AudioRoomMgr : ", "ReportUserUpMcReq failed tafException:" + exception.code);
                            EventBusManager.post(new AudioRoomDownMicEvent(uid));
                        }
                    }
                });
    }
}
