/*
 * Starts pulling the live room's video through the media SDK wrapper and records timing metrics
 * for it. A request arrives either as a direct stream URL, whose query string supplies CDN, rate,
 * duration and live type, or as a pull-info response whose code lines are searched for the
 * requested code. Both paths end in doPullStream. doPullStream rewrites the host through the DNS
 * resolver, stores the pull start time on LivingRoomManager, and tries stream-key playback. If
 * that fails it falls back to URL playback, or to on-demand playback for live type 5. The
 * registered SDK handler and reportFirstFrameRender then use the entry, pull-start and
 * stream-arrival times to report latency.
 */
package com.dallevex.niko.livingroom.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.duowan.Nimo.CodeLine;
import com.duowan.Nimo.CodeLineInfo;
import com.duowan.Nimo.GetPullInfoRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSDnsApi;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.common.widget.video.INikoPlayer;
import com.dallevex.niko.livingroom.utils.LivingUtils;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.videolist.videoplayer.widget.TextureRenderView;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.monitor.NikoVideoQualityCollector;
import huya.com.libcommon.udb.UserMgr;

import java.util.List;
import java.util.Map;

public class LivingMediaSessionManager {

    private static final String TAG = "LivingMediaSessionManager";
    /**
     * CDN code of the most recent doPullStream; null before the first pull.
     */
    private String mCdnFlg;

    /**
     * Rate code of the most recent pull (recommendCode from a URL, or the matched name code); null
     * before any pull.
     */
    private String mRateFlg;

    private static volatile LivingMediaSessionManager mInstance;

    /**
     * Added to the SDK in doPullStream; fills the quality collector as playback events arrive.
     */
    private MediaSDKWrapper.SimpleEventHandler mMediaSDKHandler = new MediaSDKWrapper.SimpleEventHandler() {
        @Override
        public void onVideoStreamArrived() {
            long startPullStreamTime = LivingRoomManager.getInstance().getStartPullStreamTime();
            // Arrival is measured only after a pull start was recorded. The arrival time stored
            // here lets reportFirstFrameRender split out decode/render time. E.g. start 1,000 and
            // arrival 1,450 gives 450 ms.
            if (startPullStreamTime > 0) {
                long videoStreamArrivedTime = System.currentTimeMillis();
                LivingRoomManager.getInstance().setVideoStreamArrivedTime(videoStreamArrivedTime);
                long pullStreamUseTime = videoStreamArrivedTime - startPullStreamTime;
                NikoMonitorManager.getInstance().getNikoVideoQualityCollector().setPullStreamUseTime(pullStreamUseTime);
            }
        }

        @Override
        public void onVideoLineId(int lineId) {
            NikoMonitorManager.getInstance().getNikoVideoQualityCollector().setLineId(lineId);
        }

        @Override
        public void onUserFirstVideoFrame(HYInteractiveLiveProxy.UserId userId) {
            long roomId = LivingRoomManager.getInstance().getRoomId();
            // A first frame from any user triggers the report for the current room id.
            reportFirstFrameRender(roomId);
        }

    };

    private LivingMediaSessionManager() {
    }

    public static LivingMediaSessionManager getInstance() {
        if (mInstance == null) {
            synchronized (LivingMediaSessionManager.class) {
                if (mInstance == null) {
                    mInstance = new LivingMediaSessionManager();
                }
            }
        }
        return mInstance;
    }

    public void pullStream(Context context, INikoPlayer.PlayParams params, long roomId, boolean playVideoOnly) {
        // An empty URL selects the pull-info path; otherwise the URL path is taken, and it
        // receives roomId in its userId slot.
        if (TextUtils.isEmpty(params.streamUrl)) {
            pullStream(context, params.mPullInfoRsp, params.mMultiCode, params.mRoomId, params.mCodeLineInfo, playVideoOnly, params.anchorId);
        } else {
            pullStream(context, params.streamUrl, params.stream, roomId, playVideoOnly, params.anchorId);
        }
    }

    public void pullStream(Context context, String streamUrl, String streamPullKey, long userId, boolean playVideoOnly, long anchorId) {
        KLog.info(TAG, "LivingRoom--> pullStream streamUrl:" + streamUrl + "  stream:" + streamPullKey);
        // Query parameters drive the rest: e.g.
        // "…/a.flv?cdn=3&recommendCode=7&durtime=60&livetype=5" gives cdnCode "3", rateCode "7",
        // duration 60,000 and live type 5. A non-numeric durtime or livetype throws
        // NumberFormatException out of this method.
        Map<String, String> params = CommonUtil.geUrlParams(streamUrl);
        long durationSecond = 0;
        int livetype = -1;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if ("durtime".equals(entry.getKey())) {
                // durtime is multiplied by 1000, so the value passed on is in milliseconds:
                // durtime 60 becomes 60,000.
                durationSecond = Long.parseLong(entry.getValue()) * 1000;
            } else if ("livetype".equals(entry.getKey())) {
                livetype = Integer.parseInt(entry.getValue());
            }
        }

        // Defaults when the URL lacks these keys: CDN "0" and an empty rate.
        String cdnCode = "0";
        String rateCode = "";

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if ("cdn".equals(key)) {
                cdnCode = value;
            } else if ("recommendCode".equals(key)) {
                rateCode = value;
            }
        }
        try {
            // Drops the query so only the base URL is played; any exception here leaves the URL
            // unchanged.
            streamUrl = streamUrl.split("\\?")[0];
        } catch (Exception ignored) {

        }

        doPullStream(context, streamUrl, streamPullKey, userId, cdnCode, rateCode, playVideoOnly, anchorId, durationSecond, livetype);
    }


    public void pullStream(Context context, GetPullInfoRsp getPullInfoRsp, int multiCode, long roomId, CodeLineInfo codeLineInfo, boolean playVideoOnly, long anchorId) {
        // Picks the first code line whose name code equals multiCode; if none matches, or the list
        // is null or empty, nothing is played.
        List<CodeLine> codeLineList = LivingUtils.getCodeLines(getPullInfoRsp);

        if (codeLineList != null && codeLineList.size() > 0) {
            for (int i = 0; i < codeLineList.size(); i++) {
                int iNameCode = codeLineList.get(i).getINameCode();
                if (iNameCode == multiCode) {
                    // The first CDN of that line is used only when the caller passed no
                    // codeLineInfo; an explicit one overrides the CDN type and FLV URL.
                    CodeLineInfo codeLineInfo1 = codeLineList.get(i).getVCdns().get(0);
                    int iCdnType = codeLineInfo == null ? codeLineInfo1.getICdnType() : codeLineInfo.getICdnType();
                    String sFlvUrl = codeLineInfo == null ? codeLineInfo1.getSFlvUrl() : codeLineInfo.getSFlvUrl();
                    // The name code becomes the rate code and the CDN type becomes the CDN code;
                    // duration 0 and live type -1 mean no on-demand handling.
                    doPullStream(context, sFlvUrl, getPullInfoRsp.sStreamInfo, roomId, String.valueOf(iCdnType), String.valueOf(iNameCode), playVideoOnly, anchorId, 0, -1);
                    return;
                }
            }
        }
    }

    private void doPullStream(Context context, String streamUrl, String streamPullKey, long userId, String cdnCode, String rateCode, boolean playVideoOnly, long anchorId,
                              long durationSecond, int liveType) {
        String mainHost = NikoEnv.ws_host();
        String[] nsHost = NS.get(NSDnsApi.class).getHostByName(mainHost, 0L, true);
        if (null != nsHost && nsHost.length > 0) {
            streamUrl = streamUrl.replace(mainHost, nsHost[0] + "/" + mainHost);
        }

        // Stored before any playback starts so that onVideoStreamArrived and
        // reportFirstFrameRender can measure from it.
        long startPullStreamTime = System.currentTimeMillis();
        LivingRoomManager.getInstance().setStartPullStreamTime(startPullStreamTime);

        long enterLivingRoomTime = LivingRoomManager.getInstance().getEnterLivingRoomTime();

        NikoAudienceLinkerMgr.getInstance().setVideoLine(streamUrl);

        NikoVideoQualityCollector videoQualityCollector = NikoMonitorManager.getInstance().getNikoVideoQualityCollector();
        // Start-pull latency is reported only when an entry time was recorded, as pull start minus
        // room entry; the reported user id is 0 when logged out.
        if (enterLivingRoomTime > 0) {
            long pullStreamUseTime = startPullStreamTime - enterLivingRoomTime;
            videoQualityCollector.setStartPullStreamTime(pullStreamUseTime);
            videoQualityCollector.reportStartPullStream(pullStreamUseTime, userId,
                    UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserUdbId() : 0,
                    cdnCode,
                    CommonUtil.getAndroidId(CommonApplication.getContext()),
                    UserRegionLanguageMgr.getRegionCode(), playVideoOnly);
        }

        // The UI begin time is passed only for a fresh room entry that is not on-demand playback.
        if (!LivingRoomManager.getInstance().isSwitchLivingRoom() && liveType != 5) {
            MediaSDKWrapper.getInstance().setUIBeginTime(enterLivingRoomTime);
        }

        MediaSDKWrapper.getInstance().addHandler(mMediaSDKHandler);

        // Stream-key playback is tried first; an empty key or a false return falls through to URL
        // playback.
        if (!TextUtils.isEmpty(streamPullKey) && MediaSDKWrapper.getInstance().startPlayInfo(userId, anchorId, streamPullKey)) {
            videoQualityCollector.setHasStream(1);
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_ROOM_PLAY_TYPE, "type", "stream");
        } else {
            KLog.info(TAG, "playInfo failed switch to playUrl");
            videoQualityCollector.setHasStream(0);
            // A non-numeric CDN code is logged and sent on as -1.
            int nCdnCode = -1;
            try {
                nCdnCode = Integer.parseInt(cdnCode);
            } catch (Exception e) {
                KLog.warn(TAG, "cdnCode not Integer! : " + cdnCode);
            }
            videoQualityCollector.setLineId(nCdnCode);

            // Live type 5 plays on demand; with an Activity context, a 1x1 render view is attached
            // to the window's decor view and set as the render target.
            if (liveType == 5) {
                TextureRenderView textureRenderView = null;
                if (context instanceof Activity) {
                    textureRenderView = new TextureRenderView(context);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1, 1);
                    Activity activity = (Activity) context;
                    ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                    rootView.addView(textureRenderView, params);
                }
                long seekTime;
                // The seek point is the clock modulo the duration, and it restarts at 0 within the
                // last 300,000 ms. E.g. duration 3,600,000 with remainder 3,400,000 gives 0, while
                // remainder 1,000,000 seeks to 1,000,000. A zero duration also gives 0, which
                // avoids a modulo by zero.
                if (durationSecond == 0) {
                    seekTime = 0;
                } else {
                    seekTime = System.currentTimeMillis() % durationSecond;
                }

                if (seekTime >= (durationSecond - 300 * 1000))
                    seekTime = 0;
                MediaSDKWrapper.getInstance().startPlayVod(streamUrl, seekTime);
                if (textureRenderView != null) {
                    MediaSDKWrapper.getInstance().setVodStreamRenderView(textureRenderView);
                }
                // Marks the room type as 5 for the audience.
                LivingRoomManager.getInstance().setLivingRoomTypeForAudience(5, false);
            } else {
                MediaSDKWrapper.getInstance().startPlayUrl(anchorId, streamUrl, nCdnCode);
            }
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_ROOM_PLAY_TYPE, "type", "url");
        }

        // Cleared after every pull, so a switch flag affects only the pull right after it was set.
        LivingRoomManager.getInstance().setIsSwitchLivingRoom(false);

        // Stored last so getCdnFlg and getRateFlg describe this pull.
        this.mCdnFlg = cdnCode;
        this.mRateFlg = rateCode;
    }

    public String getCdnFlg() {
        return mCdnFlg;
    }

    public String getRateFlg() {
        return mRateFlg;
    }

    public void reportFirstFrameRender(long roomId) {
        // Nothing is reported when no entry time was recorded.
        long enterLivingRoomTime = LivingRoomManager.getInstance().getEnterLivingRoomTime();
        if (enterLivingRoomTime != 0) {
            long endTime = System.currentTimeMillis();
            long firstFrameTime = endTime - enterLivingRoomTime;
            // Capped at 10,000 ms: entry at 5,000 and a frame at 17,000 reports 10,000.
            if (firstFrameTime >= 10000) {
                firstFrameTime = 10000;
            }
            NikoVideoQualityCollector videoQualityCollector = NikoMonitorManager.getInstance().getNikoVideoQualityCollector();

            //解码渲染首帧时间
            long videoStreamArrivedTime = LivingRoomManager.getInstance().getVideoStreamArrivedTime();
            // Set only if onVideoStreamArrived ran after a pull start; e.g. arrival 8,000 and now
            // 8,300 gives 300.
            if (videoStreamArrivedTime > 0) {
                long decodeAndRenderTime = endTime - videoStreamArrivedTime;
                videoQualityCollector.setDecodeAndRenderTime(decodeAndRenderTime);
            }

            //拉流时间
            long startPullStreamTime = LivingRoomManager.getInstance().getStartPullStreamTime();
            // Measured from pull start rather than room entry, so it excludes time spent before
            // the pull began.
            if (startPullStreamTime > 0) {
                long pullStreamTime = endTime - startPullStreamTime;
                videoQualityCollector.reportPullStreamUseTime(pullStreamTime, roomId);
            }

            videoQualityCollector.setLiveType(LivingRoomManager.getInstance().getLivingRoomType());

            videoQualityCollector.reportFirstFrameRender(firstFrameTime, roomId);
        }
    }

}
