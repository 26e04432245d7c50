/*
 * Hosts one video display view inside a black RelativeLayout that keeps the screen on, and
 * forwards the IVideoView calls to it. requestUpdateVideoView compares the current view's
 * registered feature bits with the PlayerConfig given to setPlayerConfig. If they fit, only the
 * decoding mode is switched; otherwise the old view is removed and the first registered view class
 * that fits is built by reflection, configured and added. While a view is being removed, a watcher
 * on its own HandlerThread keeps queueing events on that view's GLSurfaceView. release tears the
 * view down, either at once or 200 ms later on the main thread, and quits that HandlerThread.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.OMXConfig;
import com.dallevex.sdk.live.video.deprecate.api.IPlayListener;
import com.dallevex.sdk.live.video.deprecate.api.IVideoPlayer;
import com.dallevex.sdk.live.video.deprecate.api.MediaState;
import com.dallevex.sdk.live.video.deprecate.media.proxy.RenderAgent;

import java.util.Map;

public class PlayerContainer
        extends RelativeLayout implements IVideoView {

    /**
     * Static so the static feature check can log under the same tag as the instance methods.
     */
    private static String TAG = "[KWMediaModule]Render";

    /**
     * Holds a GL view that release has already released but whose removal from the layout is
     * postponed by 200 ms; removeVideoViewDelay clears it.
     */
    private IVideoView mDelayVideoView;

    //视频显示容器
    private IVideoView mVideoView;

    /**
     * Last size seen in onSizeChanged, 0 before the first layout; initVideoView passes it to each
     * newly created view.
     */
    private int width, height;
    //播放配置
    private VideoPlayer.PlayerConfig mPlayerConfig;

    //remove view goes to deadloop,use bakupview to remove the viewcontainer
    private IVideoView mBakupVideoView;

    /**
     * False only between startWatchDeadLock and removeWatchDeadLock; the watcher runnable stops
     * reposting once it reads true.
     */
    private boolean mHasRemoveAllView = true;

    private boolean mIsPortrait = false;
    /**
     * Set by setPortrait and read through isPortraitChanged.
     */
    private boolean mIsPortraitChanged = false;


    /**
     * Started in init and quit by release, so a released container has no live watcher thread.
     */
    private HandlerThread mHandleThread;

    /**
     * Runs the watcher runnable on the DeadLockThread, off the thread that calls removeAllViews.
     */
    private Handler mDeadLockHandler;

    /**
     * Used by release to postpone the removal of a released GL view.
     */
    private Handler mMainHandler;

    /**
     * Runnable to check dead lock
     */
    private Runnable mWatchDeadLockRunnable = new Runnable() {
        @Override
        public void run() {
            // Any exception ends the loop silently, because the repost below is then skipped.
            try {
                // Also drops the view reference when it stops, so the removed view is not kept
                // alive by the watcher.
                if (mHasRemoveAllView || mBakupVideoView == null || mBakupVideoView.getRealView() == null
                        || !(mBakupVideoView.getRealView() instanceof GLSurfaceView)) {
                    mBakupVideoView = null;
                    return;
                }
                YCLog.info(TAG, "mWatchDeadLockRunnable");
                ((GLSurfaceView)mBakupVideoView.getRealView()).queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        YCLog.info(TAG, "!!!!Just for anr!!!!!");
                    }
                });
                // Repeats every 200 ms for as long as the removal sequence has not called
                // removeWatchDeadLock.
                mDeadLockHandler.postDelayed(mWatchDeadLockRunnable, 200);
            }catch (Exception e){
            }
        }
    };

    public PlayerContainer(Context context) {
        super(context);
        init();
    }

    public PlayerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlayerContainer(Context context, boolean isPortrait) {
        super(context);
        mIsPortrait = isPortrait;
        init();
    }

    /**
     * Every constructor ends here, so mVideoView holds a plain VideoView and the watcher thread is
     * running before any other method is called.
     */
    private void init() {
        setKeepScreenOn(true);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView();
        mMainHandler = new Handler(Looper.getMainLooper());
        // Each container starts its own HandlerThread here; release quits it once its views are
        // removed.
        initWatcherDeadLock();
    }

    /**
     * Must be set before requestUpdateVideoView, which reads the config without a null check;
     * release and removeOldContainer set it back to null.
     */
    public void setPlayerConfig(VideoPlayer.PlayerConfig playerConfig) {
        mPlayerConfig = playerConfig;
    }

    /**
     * The null checks in these forwarders never trigger in the code shown, because each assignment
     * to mVideoView stores a new or non-null object.
     */
    @Override
    public void onViewLifeCreate() {
        if (mVideoView != null) {
            mVideoView.onViewLifeCreate();
        }
    }

    @Override
    public void onViewLifeStop() {
        if (mVideoView != null) {
            mVideoView.onViewLifeStop();
        }
    }

    @Override
    public void onViewLifePause() {
        if (mVideoView != null) {
            mVideoView.onViewLifePause();
        }
    }

    @Override
    public void onViewLifeResume() {
        if (mVideoView != null) {
            mVideoView.onViewLifeResume();
        }
    }

    @Override
    public void onViewLifeRelease() {
        if (mVideoView != null) {
            mVideoView.onViewLifeRelease();
        }
    }

    @Override
    public int getVideoWidth() {
        return (mVideoView != null) ? mVideoView.getVideoWidth() : 0;
    }

    @Override
    public int getViedoHeight() {
        return (mVideoView != null) ? mVideoView.getViedoHeight() : 0;
    }

    /**
     * The size is stored before forwarding, so a view created later still gets it through
     * initVideoView.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        YCLog.info(this, "onSizeChanged(%d, %d, %d, %d)", w, h, oldw, oldh);
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        if (mVideoView != null) {
            mVideoView.setParentSize(width, height);
        }
    }


    /**
     * The decision uses the feature bits of the current view's class. A view that already meets
     * the config keeps running and only switches decoding, while any other view is rebuilt.
     */
    public void requestUpdateVideoView(boolean useOMX){
        //判断当前容器推荐的渲染方式是否支持
        if (isSupportPlayerConfig(getSupportFeature())) {
            changeVideoRender(useOMX);
        } else {
            changeVideoView();
        }
    }

    //改变容器内部视频显示容器
    private void changeVideoView() {
        YCLog.info(TAG, "changeVideoView");
        removeVideoView();
        createVideoView();
    }

    /**
     * Called right after removeVideoView, so the children removed there are replaced by at most
     * one new view.
     */
    private void createVideoView() {
        YCLog.info(TAG, "createVideoView  childCount:%d", getChildCount());
        IVideoView videoView = null;
        //显示容器有过滤功能 只实例化当前需要的容器
        for (Map.Entry<Class, Integer> entry : VideoViewRegister.getRegisterView().entrySet()) {
            Class view = entry.getKey();
            int feature = entry.getValue();
            YCLog.info(TAG, "feature %s: %d", view.getSimpleName(), feature);
            // Only the first matching entry is tried, in the map's iteration order; if its Context
            // constructor throws, the loop still breaks and no other class is attempted.
            if (isSupportPlayerConfig(feature)) {
                try {
                    videoView = (IVideoView) view.getConstructor(Context.class).newInstance(getContext());
                } catch (Exception e) {
                    YCLog.error(e, "videoView not match");
                }
                YCLog.info(TAG, "choose videoView %s", view.getSimpleName());
                break;
            }
        }
        // On failure mVideoView stays the plain VideoView set by removeVideoView, so
        // hasValidVideoView reports false and the listener setters are skipped.
        if (videoView != null) {
            mVideoView = videoView;
            initVideoView();
            //添加视图
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mVideoView.getView(), params);
        } else {
            YCLog.error(TAG, "mVideoView == null");
        }
    }

    private boolean isSupportPlayerConfig(int feature) {
        return isFeatureSupportPlayerConfig(feature, mPlayerConfig);
    }

    public boolean supportPlayerConfig(VideoPlayer.PlayerConfig config) {
        return isFeatureSupportPlayerConfig(getSupportFeature(), config);
    }

    /**
     * All five checks must pass; each is evaluated twice, once for the log line and once for the
     * result. config must be non-null.
     */
    public static boolean isFeatureSupportPlayerConfig(int feature, VideoPlayer.PlayerConfig config) {
        YCLog.info(TAG, "supportRenderType:%b supportDecoderType:%b supportHardDecode:%b supportOMXRenderIfNeed:%b supportCaptureFrame:%b",
                FeatureHelper.supportRenderType(feature, config.getRenderType()),
                FeatureHelper.supportDecoderType(feature, config.getDecoderType()),
                FeatureHelper.supportHardDecode(feature, config.isEnableHardDecode()),
                FeatureHelper.supportOMXRenderIfNeed(feature, config.supportSysRender(), config.isEnableHardDecode(), config.isNeedCaptureFrame()),
                FeatureHelper.supportCaptureFrame(feature, config.isNeedCaptureFrame()));
        return FeatureHelper.supportRenderType(feature, config.getRenderType()) &&
                FeatureHelper.supportDecoderType(feature, config.getDecoderType()) &&
                FeatureHelper.supportHardDecode(feature, config.isEnableHardDecode()) &&
                FeatureHelper.supportOMXRenderIfNeed(feature, config.supportSysRender(), config.isEnableHardDecode(), config.isNeedCaptureFrame()) &&
                FeatureHelper.supportCaptureFrame(feature, config.isNeedCaptureFrame());
    }

    /**
     * All requested bits must be present: with registered features 0b0110, asking for 0b0010 gives
     * true, while 0b1010 gives false because bit 0b1000 is missing.
     */
    public boolean isSupportFeature(int feature) {
        return (getSupportFeature() & feature) == feature;
    }

    /**
     * Matches the exact runtime class, not subclasses; returns 0 when the class is not registered.
     */
    private int getSupportFeature() {
        int feature = 0;
        if (mVideoView != null) {
            for (Map.Entry<Class, Integer> entry : VideoViewRegister.getRegisterView().entrySet()) {
                if (mVideoView.getClass() == entry.getKey()) {
                    feature = entry.getValue();
                    break;
                }
            }
        }
        return feature;
    }

    //仅仅改变视频显示容器的渲染方式 不修改视频显示容器
    private void changeVideoRender(boolean useOMX) {
        YCLog.info(TAG, "changeVideoRender");
        // Takes the hard-decode flag from the stored config and keeps the current view and its
        // feature set.
        switchHardwareDecode( mPlayerConfig.isEnableHardDecode(), useOMX);
    }

    public void relayoutVideoView() {
        if (mVideoView != null && mVideoView.getView() != null) {
            mVideoView.getView().requestLayout();
        }
    }

    /**
     * Skips release because release already called it before postponing; the same watcher guards
     * removeAllViews.
     */
    private void removeVideoViewDelay() {
        YCLog.info(TAG, "removeVideoViewDelay");
        try {
            // A plain VideoView is never paused or detached here, yet the reference is still
            // cleared below.
            if (mDelayVideoView != null && !(mDelayVideoView instanceof VideoView)) {
                startWatchDeadLock(mDelayVideoView);
                mDelayVideoView.pause();
                removeAllViews();
                removeWatchDeadLock();
            }
        }catch (Exception e){
        }
        mDelayVideoView = null;
    }

    //移除容器内部所有视图
    private void removeVideoView() {
        YCLog.info(TAG, "removeVideoView");
        try {
            // The watcher starts before pause and release, so GL events keep being queued during
            // the whole teardown, not just during removeAllViews.
            if (mVideoView != null && !(mVideoView instanceof VideoView)) {
                startWatchDeadLock(mVideoView);
                mVideoView.pause();
                mVideoView.release();
                removeAllViews();
                removeWatchDeadLock();
            }
        }catch (Exception e){

        }
        // Runs even when teardown threw, so the container never keeps a reference to the old view.
        mVideoView = new VideoView();
    }


    private void initWatcherDeadLock(){
        mHandleThread = new HandlerThread("DeadLockThread");
        mHandleThread.start();
        mDeadLockHandler=new Handler(mHandleThread.getLooper());
    }

    /**
     * removeCallbacks first keeps a single watcher loop pending even when removals overlap.
     */
    private void startWatchDeadLock(IVideoView videoView){
        mHasRemoveAllView = false;
        mBakupVideoView = videoView;
        mDeadLockHandler.removeCallbacks(mWatchDeadLockRunnable);
        mDeadLockHandler.postDelayed(mWatchDeadLockRunnable, 200);
    }

    private void removeWatchDeadLock(){
        mHasRemoveAllView = true;
    }

    //初始化显示容器
    private void initVideoView() {
        YCLog.info(TAG, "initVideoView");
        mVideoView.setRenderType(mPlayerConfig.getRenderType());
        mVideoView.setVideoStyle(mPlayerConfig.getVideoStyle());
        mVideoView.init(mPlayerConfig.isEnableHardDecode());
        mVideoView.setVideoScaleType(mPlayerConfig.getVideoScaleType());
        mVideoView.setParentSize(width, height);
        mVideoView.setPortrait(mIsPortrait);
    }


    @Override
    public void start() {
        if (mVideoView != null){
            mVideoView.start();
        }
    }

    @Override
    public void stop() {
        if (mVideoView != null){
            mVideoView.stop();
        }
    }

    @Override
    public boolean needConsumeFrame() {
        if (mVideoView != null){
            return mVideoView.needConsumeFrame();
        }
        return false;
    }

    @Override
    public void consumeFrame() {
        if (mVideoView != null){
            mVideoView.consumeFrame();
        }
    }

    @Override
    public void resume() {
        if (mVideoView != null){
            mVideoView.resume();
        }
    }

    @Override
    public void pause() {
        if (mVideoView != null){
            mVideoView.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        if (mVideoView != null){
            return mVideoView.isPlaying();
        }
        return false;
    }

    /**
     * These forwarders have no null check, relying on mVideoView never being null once init has
     * run.
     */
    @Override
    public MediaState.PlayState getMediaPlayState() {
        return mVideoView.getMediaPlayState();
    }

    @Override
    public void setPortrait(boolean portrait) {
        // Example: with mIsPortrait false, setPortrait(true) sets the flag to true, and a second
        // setPortrait(true) sets it back to false.
        mIsPortraitChanged = mIsPortrait == portrait ? false : true;
        mIsPortrait = portrait;
        if (mVideoView != null) {
            mVideoView.setPortrait(portrait);
        }
    }

    @Override
    public long getVideoRenderPts(long pts) {
        return mVideoView.getVideoRenderPts(pts);
    }

    public boolean isPortraitChanged(){
        return mIsPortraitChanged;
    }

    /**
     * Not reversible: the watcher thread is quit and the config cleared, so the container needs a
     * new config before requestUpdateVideoView.
     */
    @Override
    public void release() {
        YCLog.info(TAG, "release");
        // With off-screen decoding and a GL view, the view is hidden and released now, but it is
        // detached from the layout only after the 200 ms delay.
        if (OMXConfig.useOffScreenDecoder() &&
                mVideoView != null && mVideoView instanceof GLSurfaceVideoView) {
            setVisibility(View.INVISIBLE);
            if (mVideoView != null) {
                mVideoView.release();
            }
            mDelayVideoView = mVideoView;
            // Lets calls made during the delay go to a fresh VideoView instead of the released GL
            // view.
            mVideoView = new VideoView();
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeVideoViewDelay();
                    // The thread is quit only after the delayed removal, since that removal still
                    // posts the watcher to it.
                    mHandleThread.quit();
                }
            }, 200);
        } else {
            removeVideoView();
            mHandleThread.quit();
        }
        mPlayerConfig = null;
    }

    /**
     * The container itself needs no init; its child view is initialised in initVideoView.
     */
    @Override
    public void init(boolean enableHWECodec) {

    }

    //彻底移除容器
    public void removeOldContainer() {
        // Unlike release, this leaves the watcher thread running, so the container can get a new
        // config through setPlayerConfig and build a view again.
        removeVideoView();
        mPlayerConfig = null;
    }

    @Override
    public void switchHardwareDecode(boolean enable, boolean useOmx) {
        mVideoView.switchHardwareDecode(enable, useOmx);
    }

    @Override
    public void switchRenderType(int type) {
        mVideoView.switchRenderType(type);
    }

    @Override
    public void enableHardwareDecode(boolean enable) {
        mVideoView.enableHardwareDecode(enable);
    }
    @Override
    public void setOnPlayStateChangedListener(IPlayListener listener) {
        // Listeners are passed only to a view created by createVideoView; before that, or after a
        // removal, they are dropped.
        if (hasValidVideoView()) {
            mVideoView.setOnPlayStateChangedListener(listener);
        }
    }

    @Override
    public View getView() {
        return mVideoView.getView();
    }

    @Override
    public View getRealView() {
        return mVideoView.getRealView();
    }

    @Override
    public RenderAgent getRenderAgent() {
        return mVideoView.getRenderAgent();
    }

    @Override
    public void setLifeCycleCallback(RenderAgent.LifeCycleCallback callback) {
        if (hasValidVideoView()) {
            mVideoView.setLifeCycleCallback(callback);
        } else {
            YCLog.warn(TAG, "! hasValidVideoView()");
        }
    }

    @Override
    public void setRenderListener(IRenderListener listener) {
        if (hasValidVideoView()) {
            mVideoView.setRenderListener(listener);
        } else {
            YCLog.warn(TAG, "! hasValidVideoView()");
        }
    }

    /**
     * Ignored here; the child view gets its size from onSizeChanged and initVideoView.
     */
    @Override
    public void setParentSize(int width, int height) {

    }

    @Override
    public void setVideoScaleType(IVideoPlayer.ScaleType type) {
        mVideoView.setVideoScaleType(type);
    }

    @Override
    public void setVideoOffset(int x, int y, int width, int height) {
        mVideoView.setVideoOffset(x, y, width, height);
    }

    @Override
    public void captureFrame(int width, int height, IVideoPlayer.CaptureFrameCallback listener) {
        mVideoView.captureFrame(width, height, listener);
    }

    @Override
    public void setUseDoubleScreen(boolean enable) {
        mVideoView.setUseDoubleScreen(enable);
    }

    @Override
    public void setUseAsteroid(boolean use) {
        mVideoView.setUseAsteroid(use);
    }

    @Override
    public void setRotate(float x, float y, float z) {
        mVideoView.setRotate(x, y, z);
    }

    @Override
    public void setVideoRotate(float rotate) {
        mVideoView.setVideoRotate(rotate);
    }

    @Override
    public void setScale(float scale) {
        mVideoView.setScale(scale);
    }

    @Override
    public void setVideoStyle(long styleType) {
        mVideoView.setVideoStyle(styleType);
    }

    @Override
    public void setRenderType(int renderType) {
        mVideoView.setRenderType(renderType);
    }

    /**
     * A plain VideoView, the value set in init and after each removal, does not count as a valid
     * view.
     */
    private boolean hasValidVideoView() {
        return mVideoView != null && !(mVideoView instanceof VideoView);
    }
}
