/*
 * Runs the anchor's side of an audio-room broadcast through the MediaSDKWrapper singleton.
 * startLive registers an event handler, sets the publish config and joins the channel, and a
 * successful join starts publishing. The handler's callbacks then rebuild the mixed stream as
 * users join, report join and push timings to the begin-live quality collector, and tell the
 * caller's Listener of success or failure. A frame listener, registered at construction, feeds
 * frames with the SEI JSON until stopLive removes it along with the handler and leaves the
 * channel.
 */
package com.dallevex.niko.livingroom.manager.audio_room;

import android.app.Activity;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.broadcast.activity.AnchorLiveStateReporter;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.broadcast.agora.sei.SeiUtil;
import com.dallevex.niko.broadcast.beautysdk.IFrameListener;
import com.dallevex.niko.broadcast.util.NikoCameraOffscreenRenderHelper;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.monitor.NikoQualityBeginLiveCollector;
import huya.com.libcommon.udb.UserMgr;

import java.util.List;
import java.util.Vector;

import javax.microedition.khronos.egl.EGLContext;

public class AnchorAudioRoomLiveUtil {
    /**
     * Both start times stay 0 until set, and reportLivePush uses that 0 to tell how far startup
     * got; mStartLivePushTime is set only once the join succeeds.
     */
    private long mStartJoinChannelTime;
    private long mStartLivePushTime;
    private long mRoomId;
    /**
     * Set on the first successful join and not cleared here; after that, onError no longer calls
     * onFailed.
     */
    private boolean mIsJoinSuccess;
    private Listener mListener;

    /**
     * Ignores the incoming size and timestamp: each frame goes to the SDK with a fixed 16 by 16
     * size, the current System.nanoTime() and the shared SEI JSON.
     */
    private IFrameListener mFrameListener = new IFrameListener() {
        @Override
        public void onFrameUpdate(int texId, int texWidth, int texHeight, long timeStamp) {
            MediaSDKWrapper.getInstance().onFrameUpdate(texId, 16, 16, System.nanoTime(), mSeiJson);
        }

        @Override
        public void onBeautyEGLInitialed(EGLContext eglContext) {

        }
    };
    private String mSeiJson = SeiUtil.createSeiJson(3);

    /**
     * Frame forwarding starts as soon as the object exists, before startLive is called.
     */
    public AnchorAudioRoomLiveUtil() {
        NikoCameraOffscreenRenderHelper.getInstance().addFrameListener(mFrameListener);
    }

    public interface Listener {
        void onSuccess();
        void onFailed(int error);
    }

    /**
     * Reports the furthest stage reached with the given code. Example: join started at 1000 ms, no
     * push yet, called at 3500 ms gives setJoinInfo(2500, code). The collector's report() runs
     * even when neither timer was started.
     */
    public void reportLivePush(int errorCode) {
        NikoQualityBeginLiveCollector qualityBeginLiveCollector = NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector();
        if (mStartLivePushTime > 0) {
            qualityBeginLiveCollector.setPushInfo(System.currentTimeMillis() - mStartLivePushTime, errorCode + "");
        } else if (mStartJoinChannelTime > 0) {
            qualityBeginLiveCollector.setJoinInfo(System.currentTimeMillis() - mStartJoinChannelTime, errorCode + "");
        }
        qualityBeginLiveCollector.report();
    }

    /**
     * The handler is removed before leaving, so events raised while leaving do not reach it.
     */
    public void stopLive() {
        NikoCameraOffscreenRenderHelper.getInstance().removeFrameListener(mFrameListener);
        MediaSDKWrapper.getInstance().removeHandler(mSimpleEventHandler);
        MediaSDKWrapper.getInstance().leave();

    }

    /**
     * The join timer, room id and listener are set before the handler is added and the join
     * begins, so the callbacks that follow measure from this call and reach this listener.
     */
    public void startLive(Activity activity, long roomId, String roomTokenStr, String channelName, int uId, String publishUrl, String antiToken, Listener listener) {
        mRoomId = roomId;
        mStartJoinChannelTime = System.currentTimeMillis();
        mListener = listener;
        MediaSDKWrapper.getInstance().addHandler(mSimpleEventHandler);
        //设置推流
        MediaSDKWrapper.getInstance().setPublishConfig(publishUrl, antiToken, 15, 48000, 48000, 24000, 16, 16, false);
        //加入房间
        joinChannel(activity, roomId, roomTokenStr, channelName, uId);

    }

    /**
     * The roomId arrives here as yyuid. Publishing starts only inside the join's success callback;
     * if by then the activity is null, destroyed or finishing, or the wrapper disallows
     * publishing, the publish that just succeeded is stopped.
     */
    private void joinChannel(Activity activity, long yyuid, String roomTokenStr, String channelName, int uId) {
        MediaSDKWrapper.getInstance().join(yyuid, 1, roomTokenStr, channelName, "",uId, new MediaSDKWrapper.IMediaSDKCallback() {
            @Override
            public void onSuccess() {
                MediaSDKWrapper.getInstance().startPublish(new MediaSDKWrapper.IMediaSDKCallback() {
                    @Override
                    public void onSuccess() {
                        if(activity == null || activity.isDestroyed() || activity.isFinishing() || !MediaSDKWrapper.getInstance().isCanPublish()){
                            MediaSDKWrapper.getInstance().stopPublish();
                        }
                    }
                }, true);
            }

        }, 3);
    }

    private MediaSDKWrapper.SimpleEventHandler mSimpleEventHandler = new MediaSDKWrapper.SimpleEventHandler() {
        @Override
        public void onRejoinChannelSuccess() {
            super.onRejoinChannelSuccess();
            KLog.info("AudioRoomMgr : ", "onRejoinChannelSuccess");
        }

        @Override
        public void onUserJoined(HYInteractiveLiveProxy.UserId userId) {
            super.onUserJoined(userId);
            List<SeatInfo> seatInfoList = AnchorAudioRoomMgr.getInstance().getSeatList();
            // Only the first seat whose stream key matches the joined uid is reported; the mix is
            // rebuilt whether or not a seat matched.
            for (SeatInfo seatInfo : seatInfoList) {
                if (seatInfo.mcUser.sStreamKey == userId.getAgoraUid()) {
                    AudioRoomReportUtil.notifyUserStreamStart(UserMgr.getInstance().getUserId(), seatInfo.mcUser.lUid, seatInfo.mcUser.sName, seatInfo.mcUser.sImageUrl, seatInfo.mcUser.sCountry);
                    break;
                }
            }
            updateMixStream();
        }

        @Override
        public void onJoinChannelSuccess(String channel, HYInteractiveLiveProxy.UserId userId) {
            super.onJoinChannelSuccess(channel, userId);
            updateMixStream();
            AnchorLiveStateReporter.reportChannelCreateAndStreamStart(mRoomId);

            NikoQualityBeginLiveCollector qualityBeginLiveCollector = NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector();
            qualityBeginLiveCollector.setSdkType(MediaSDKWrapper.getInstance().isUseHysdk());
            // The join is recorded with code "0" and its elapsed time, and the push timer starts
            // here for onStreamPublished and reportLivePush.
            qualityBeginLiveCollector.setJoinInfo(System.currentTimeMillis() - mStartJoinChannelTime, "0");
            mStartLivePushTime = System.currentTimeMillis();
            mIsJoinSuccess = true;
            if (mListener != null) {
                mListener.onSuccess();
            }
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            KLog.info("AudioRoomMgr : ", "onError,err:" + err);
            // Zero errors, and any error after a successful join, are only logged.
            if (mListener != null && err != 0) {
                if (!mIsJoinSuccess) {
                    mListener.onFailed(err);
                }
            }

        }

        @Override
        public void onStreamPublished(String url, int err) {
            super.onStreamPublished(url, err);
            // 19 is handled like 0, both here and in the push info below, which records "0" for
            // either; any other code reports the forward end and fails the listener.
            if (err == 0 || err == 19) {
                AnchorLiveStateReporter.reportForwardStart(mRoomId, url);
            } else {
                AnchorLiveStateReporter.reportForwardEnd(mRoomId, url, err);
                mListener.onFailed(err);
            }

            NikoQualityBeginLiveCollector qualityBeginLiveCollector = NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector();
            qualityBeginLiveCollector.setPushInfo(System.currentTimeMillis() - mStartLivePushTime, err == 0 || err == 19 ? 0 + "" : err + "");
            qualityBeginLiveCollector.report();
            KLog.info("AudioRoomMgr : ", "onStreamPublished,error:" + err);
        }
    };

    /**
     * Rebuilds the whole layout each call: the local uid first, then each non-empty seat's lUid in
     * list order, all at 16 by 16, with no resource inputs. Two occupied seats give three inputs.
     */
    private void updateMixStream() {
        Vector<HYInteractiveLiveProxy.MixMediaInput> input = new Vector<>();
        HYInteractiveLiveProxy.MixMediaInput local = new HYInteractiveLiveProxy.MixMediaInput();
        local.width = 16;
        local.height = 16;
        local.uid = MediaSDKWrapper.getInstance().getUid();
        input.add(local);
        List<SeatInfo> seatList = AnchorAudioRoomMgr.getInstance().getNotEmptySeatList();
        KLog.info("AudioRoomMgr : ", "updateMixStream,list size:" + seatList.size());
        for (SeatInfo seat : seatList) {
            HYInteractiveLiveProxy.MixMediaInput input1 = new HYInteractiveLiveProxy.MixMediaInput();
            input1.width = 16;
            input1.height = 16;
            input1.uid = seat.mcUser.lUid;
            input.add(input1);
        }
        Vector<HYInteractiveLiveProxy.MixResInput> mixResInputs = new Vector<>();

        MediaSDKWrapper.getInstance().updateMixstream(input, mixResInputs, mSeiJson);

    }

}
