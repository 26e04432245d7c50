/*
 * Plays one video preview with its cover image and reports first-frame time and playback errors.
 * The arguments come from a VideoInfo or a prepared Bundle and are read in onCreate.
 * initViewsAndEvents wires the controller and state listener, then posts initPlayer. Network URLs
 * play through a local caching proxy and are restarted when the network comes back. Each state
 * change goes to two reporters that measure time from mStartTime, which initPlayer resets. onPause
 * and onResume keep track of whether the video was playing.
 */
package com.dallevex.niko.dynamic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.duowan.Show.VideoInfo;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.dynamic.vod.DynamicVideoController;
import com.dallevex.niko.videolist.cache.ProxyVideoCacheManager;
import com.dallevex.niko.videolist.videoplayer.player.VideoView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.glide.RotateTransformation;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class NikoVideoPreviewFragment extends BaseFragment {

    /**
     * Keys for newInstance(Bundle); a caller building its own Bundle must use these same keys.
     */
    public static final String PARAM_VIDEO_PATH = "video_path";
    public static final String PARAM_VIDEO_ROTATION = "video_rotation";
    public static final String PARAM_VIDEO_COVER_URL = "video_cover_url";
    public static final String PARAM_VIDEO_WIDTH = "video_height";
    public static final String PARAM_VIDEO_HEIGHT = "video_width";

    /**
     * Chooses which tracking event report sends; any id other than the three it checks turns that
     * report off.
     */
    public static final String PARAM_EVENT_ID = "event_id";

    /**
     * Delay in milliseconds before the controller hides itself.
     */
    private static final int TIME_OUT_DISMISS = 1000;

    @BindView(R.id.player)
    VideoView mVideoView;


    private String mEventId;

    private String mVideoPath;
    /**
     * Used as the rotation for both the cover transform and the video view.
     */
    private int mVideoRotation;
    private String mVideoCoverUrl;
    private int mVideoWidth;
    private int mVideoHeight;


    private DynamicVideoController mDynamicVideoController;
    /**
     * Set each time initPlayer starts playback; both reporters measure elapsed time from here.
     */
    private long mStartTime;
    /**
     * True from each initPlayer until the first STATE_PLAYING, so only that first play counts as a
     * first-frame success; replays after completion don't set it again.
     */
    private boolean mIsFirstRender;
    private HttpProxyCacheServer mHttpProxyCacheServer;
    /**
     * Captured in onPause so onResume resumes only a video that was playing.
     */
    private boolean mIsPlaying = false;

    /**
     * videoInfo must not be null; its fields are copied into the Bundle read by onCreate.
     */
    public static NikoVideoPreviewFragment newInstance(VideoInfo videoInfo, String eventId) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_VIDEO_PATH, videoInfo.sVideoUrl);
        bundle.putInt(PARAM_VIDEO_ROTATION, videoInfo.iVideoDirection);
        bundle.putString(PARAM_VIDEO_COVER_URL, videoInfo.sImageUrl);
        bundle.putInt(PARAM_VIDEO_WIDTH, videoInfo.iVideoWidth);
        bundle.putInt(PARAM_VIDEO_HEIGHT, videoInfo.iVideoHeight);
        bundle.putString(PARAM_EVENT_ID, eventId);
        return newInstance(bundle);
    }

    public static NikoVideoPreviewFragment newInstance(Bundle bundle) {
        NikoVideoPreviewFragment fragment = new NikoVideoPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A video path is required, because isNetUrl calls startsWith on mVideoPath.
        if (getArguments() != null) {
            mVideoPath = getArguments().getString(PARAM_VIDEO_PATH);
            mVideoRotation = getArguments().getInt(PARAM_VIDEO_ROTATION, 0);
            mVideoCoverUrl = getArguments().getString(PARAM_VIDEO_COVER_URL);
            mVideoWidth = getArguments().getInt(PARAM_VIDEO_WIDTH, 0);
            mVideoHeight = getArguments().getInt(PARAM_VIDEO_HEIGHT, 0);
            mEventId = getArguments().getString(PARAM_EVENT_ID);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_niko_video_preview;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        mDynamicVideoController = new DynamicVideoController(context);
        mDynamicVideoController.setDismissTimeout(TIME_OUT_DISMISS);
        mVideoView.setVideoController(mDynamicVideoController);
        // Looping is off because the state listener replays the video itself on completion.
        mVideoView.setLooping(false);
        mVideoView.addOnStateChangeListener(onVideoViewStateChangeListener);
        // The posted runnable runs after this method returns, so mHttpProxyCacheServer, assigned
        // just below, is already set when initPlayer reads it.
        mRootView.post(() -> {
            initPlayer();
        });
        mHttpProxyCacheServer = ProxyVideoCacheManager.getProxy(context);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * initPlayer releases the player and starts again from the beginning; local files are not
     * restarted.
     */
    @Override
    protected void onNetworkConnected(int pNetType) {
        if (!isNetUrl()) {
            return;
        }
        initPlayer();
    }

    private boolean isNetUrl() {
        return mVideoPath.startsWith("http://") || mVideoPath.startsWith("rtmp://") || mVideoPath.startsWith("rtsp://");
    }

    @Override
    protected void onNetworkDisConnected() {
        if (!isNetUrl()) {
            return;
        }
        // Only the controller is hidden; playback itself is not stopped.
        mDynamicVideoController.hide();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    private void initPlayer() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // A network URL with no connection gives a toast and returns before the player is touched.
        if (isNetUrl()) {
            if (!NetworkManager.isNetworkAvailable(getActivity())) {
                ToastUtil.showShort(R.string.living_room_end_network_error_tips);
                return;
            }
        }

        String finalUrl = mVideoPath;
        if (isNetUrl()) {
            // The proxy gives back a local URL that streams through its cache, so a later play can
            // be served from the cache.
            finalUrl = mHttpProxyCacheServer.getProxyUrl(finalUrl);
        }


        // The cover is rotated by the same angle as the video so the thumbnail matches the
        // picture.
        Glide.with(context)
                .load(mVideoCoverUrl)
                .transform(new RotateTransformation(context, mVideoRotation))
                .placeholder(R.color.transparent)
                .into(mDynamicVideoController.getThumb());

        // Any earlier playback is released first, because initPlayer runs again after a reconnect.
        mVideoView.release();
        // Timing and the first-render flag are reset before start, so the coming STATE_PLAYING is
        // timed from this moment.
        mStartTime = System.currentTimeMillis();
        mIsFirstRender = true;
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mVideoView.setUrl(finalUrl);
        mVideoView.start();
        mVideoView.setRotation(mVideoRotation);
    }

    private VideoView.OnStateChangeListener onVideoViewStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            // Both reporters run before the flag is cleared below, so they see the first
            // STATE_PLAYING with isFirstRender still true.
            report(playState, mIsFirstRender);
            reportHuya(playState, mIsFirstRender);
            if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                // On completion the video starts again instead of stopping, and the rotation is
                // set again.
                mVideoView.replay(true);
                mVideoView.setRotation(mVideoRotation);
            } else if (playState == VideoView.STATE_PLAYING) {
                if (mIsFirstRender) {
                    mIsFirstRender = false;
                }
            }
        }
    };
    @Override
    public void onPause() {
        super.onPause();
        // isPlaying is read before pause, because after pause it would report false.
        mIsPlaying = mVideoView.isPlaying();
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsPlaying) {
            mVideoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released when the fragment is destroyed.
        mVideoView.release();
    }

    /**
     * Sends a tracking event only for the three watch-video ids, using the matching enum. The
     * result is "success" on the first STATE_PLAYING and "fail【0】" on STATE_ERROR; any other state
     * sends nothing. Example: with the detail id and an error 800 ms after start, the detail event
     * is sent with result "fail【0】" and time "800".
     */
    private void report(int playState, boolean isFirstRender) {
        if (!EventEnum.EVENT_DYNAMIC_WATCH_VIDEO.eventId.equals(mEventId) &&
                !EventEnum.EVENT_DYNAMIC_DETAIL_WATCH_VIDEO.eventId.equals(mEventId) &&
                !EventEnum.SQUARE_FOLLOW_WATCH_VIDEO.eventId.equals(mEventId)) {
            return;
        }
        EventEnum eventEnum = EventEnum.EVENT_DYNAMIC_WATCH_VIDEO;

        if (EventEnum.EVENT_DYNAMIC_DETAIL_WATCH_VIDEO.eventId.equals(mEventId)) {
            eventEnum = EventEnum.EVENT_DYNAMIC_DETAIL_WATCH_VIDEO;
        } else if (EventEnum.SQUARE_FOLLOW_WATCH_VIDEO.eventId.equals(mEventId)) {
            eventEnum = EventEnum.SQUARE_FOLLOW_WATCH_VIDEO;
        }


        String result = "";
        if (playState == VideoView.STATE_PLAYING && isFirstRender) {
            result = "success";
        } else if (playState == VideoView.STATE_ERROR) {
            result = "fail【0】";
        }

        if (!TextUtils.isEmpty(result)) {
            Map<String, String> params = new HashMap<>();
            params.put("result", result);
            params.put("time", String.valueOf(System.currentTimeMillis() - mStartTime));
            NikoTrackerManager.getInstance().onEvent(eventEnum, params);
        }
    }

    /**
     * Unlike report, this runs for every event id. It sends the elapsed time, the code "0" for the
     * first play or "3" for an error, and the video path to the video monitor collector.
     */
    private void reportHuya(int playState, boolean isFirstRender) {
        if (playState == VideoView.STATE_PLAYING && isFirstRender) {
            long time = System.currentTimeMillis() - mStartTime;
            NikoMonitorManager.getInstance().getNikoVideoVodCollector().report(time, "0", mVideoPath);
        } else if (playState == VideoView.STATE_ERROR) {
            long time = System.currentTimeMillis() - mStartTime;
            NikoMonitorManager.getInstance().getNikoVideoVodCollector().report(time, "3", mVideoPath);
        }
    }
}
