package com.dallevex.niko.livingroom.utils;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.Nimo.GetPullInfoRsp;
import com.duowan.Nimo.GetPushInfoReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.common.widget.video.INikoPlayer;
import com.dallevex.niko.livingroom.bean.StreamInfoBean;
import com.dallevex.niko.livingroom.manager.LivingMediaSessionManager;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.model.impl.GetPullInfoModelImpl;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;

import huya.com.libcommon.http.udb.util.UdbUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * Gets what the room's player plays, starts pulling it and publishes it through LivingRoomManager's
 * stream state: GET_STREAM_SUCCESS with the play params, or GET_STREAM_FAILED.
 */
public class NikoLivingRoomPullStreamUtil {

    private static final String TAG = "NikoLivingRoomPullStreamUtil";

    private static final LivingRoomModelImpl sLivingRoomModel = new LivingRoomModelImpl();

    private static Disposable sPullDisposable;

    /**
     * With a stream URL the params are built from it and the pull starts at once, and null is
     * returned; otherwise the room's pull info is asked for and the request is returned.
     */
    public static Disposable getPullInfo(Context context, String streamUrl, String stream, long roomId, long anchorId) {
        cancel();
        LivingRoomManager.getInstance().setStartPullStreamTime(System.currentTimeMillis());
        if (!TextUtils.isEmpty(streamUrl)) {
            play(context, sLivingRoomModel.getPlayParams(roomId, streamUrl, stream, anchorId));
            return null;
        }
        GetPushInfoReq req = new GetPushInfoReq(UdbUtil.createRequestUserId(), roomId, false);
        sPullDisposable = new GetPullInfoModelImpl().getPullInfo(req)
                .map(new Function<GetPullInfoRsp, INikoPlayer.PlayParams>() {
                    @Override
                    public INikoPlayer.PlayParams apply(GetPullInfoRsp rsp) {
                        return sLivingRoomModel.getPlayParams(roomId, anchorId, rsp);
                    }
                })
                .subscribe(params -> play(context, params),
                        throwable -> {
                            KLog.error(TAG, throwable);
                            publish(StreamInfoBean.StreamState.GET_STREAM_FAILED, null);
                        });
        return sPullDisposable;
    }

    /**
     * Drops a request still running and puts the stream state back to NONE.
     */
    public static void resetStreamInfoState() {
        cancel();
        LivingRoomManager.getInstance().resetStreamStateProperty();
    }

    private static void cancel() {
        if (sPullDisposable != null && !sPullDisposable.isDisposed()) {
            sPullDisposable.dispose();
        }
        sPullDisposable = null;
    }

    private static void play(Context context, INikoPlayer.PlayParams params) {
        LivingMediaSessionManager.getInstance().pullStream(context, params, params.mRoomId, false);
        publish(StreamInfoBean.StreamState.GET_STREAM_SUCCESS, params);
    }

    private static void publish(StreamInfoBean.StreamState state, INikoPlayer.PlayParams params) {
        StreamInfoBean bean = new StreamInfoBean();
        bean.streamState = state;
        bean.playParams = params;
        LivingRoomManager.getInstance().getStreamStateProperty().setPropertiesValue(bean);
    }
}
