/*
 * Gives concrete playback engines a shared state machine. Public calls such as start, pause, seek,
 * setVolume and setDataSource check or record state, then hand off to the abstract do* hooks that
 * a subclass implements against a real engine. Subclasses report engine events back through
 * notifyState and the other notify methods, which update the stored state and forward it to the
 * single registered listener. The constructor runs initPlayer and initPlayerListener before any
 * subclass field initializers, so subclass setup must not rely on its own initialized fields.
 * restart repeats the same init order and re-applies the saved source and headers.
 */
package com.dallevex.niko.common.player.base;

import android.view.Surface;
import android.widget.FrameLayout;

import com.dallevex.niko.common.player.bean.NikoPlayerMode;
import com.dallevex.niko.common.player.bean.NikoPlayerState;

import java.util.Map;

public abstract class NikoBasePlayer implements NikoIPlayer {
    protected abstract void initPlayer();//初始化播放器
    protected abstract void initPlayerListener();//初始化监听器
    protected abstract void doSetVolume(int volume);//实际的音量设置
    protected abstract void doSetDataSource(String dataSource, Map<String, String> headers);//实际的数据源设置
    protected abstract void doStart();//执行播放
    protected abstract void doPause();//执行暂停
    protected abstract void doSeek(long position);//执行跳转


    /**
     * setVolume accepts 0 to 200 inclusive. Values outside that range are ignored, not clamped.
     */
    private static final int MAX_VOLUME = 200;//最大音量
    /**
     * This is the last position passed to start(long). restart reuses it for the deferred seek
     * once the new engine reports PREPARED.
     */
    private long mStartPosition;//跳转位置
    /**
     * notifyState clears this flag the first time PREPARED arrives, so the deferred seek happens
     * once per restart.
     */
    private boolean mIsSeekOnPrepared;//restart后准备好时跳转
    private OnPlayerListener mOnPlayerListener;//状态回调监听
    private NikoPlayerMode mNikoPlayerMode = NikoPlayerMode.ALIGN_CENTER;
    /**
     * Subclasses read this, for example in doStart. It changes only through notifyState, which
     * skips null and repeated values.
     */
    protected NikoPlayerState mNikoPlayerState = NikoPlayerState.IDLE;

    public NikoPlayerState getState() {
        return mNikoPlayerState;
    }

    protected Surface mSurface;
    protected String mDataSource;
    protected Map<String, String> mHeaders;

    protected boolean mIsUseHardCode;//是否开启硬解

    /**
     * The constructor applies this default through setVolume, so doSetVolume runs once with 100
     * right after the engine is created.
     */
    private int mVolume = 100;


    /**
     * mIsUseHardCode is assigned first because initPlayer may read it. initPlayerListener needs
     * the engine that initPlayer just created.
     */
    public NikoBasePlayer(boolean isUseHardCode) {
        mIsUseHardCode = isUseHardCode;

        //初始化播放器
        initPlayer();

        //初始化监听器
        initPlayerListener();

        //默认音量
        setVolume(mVolume);
    }

    public final void setDataSource(String dataSource) {
        setDataSource(dataSource, null);
    }

    /**
     * The source and headers are stored before delegating so that restart can replay them. A null
     * headers map is passed on as is.
     */
    public final void setDataSource(String dataSource, Map<String, String> headers) {
        mDataSource = dataSource;

        mHeaders = headers;

        doSetDataSource(mDataSource, mHeaders);
    }

    @Override
    public final void release() {
        releaseSurface();
        releasePlayer();
    }

    public int getVolume() {
        return mVolume;
    }

    public int getMaxVolume() {
        return MAX_VOLUME;
    }

    /**
     * Acts only from PAUSE or PREPARED and silently drops the call in any other state. From PAUSE
     * it reports PLAYING at once; from PREPARED it leaves the PLAYING report to the engine's own
     * callbacks.
     */
    public final void start() {
        if (mNikoPlayerState != NikoPlayerState.PAUSE && mNikoPlayerState != NikoPlayerState.PREPARED) {
            return;
        }
        //执行播放
        doStart();

        if (mNikoPlayerState == NikoPlayerState.PAUSE) {
            notifyState(NikoPlayerState.PLAYING);
        }
    }

    /**
     * Example: setVolume(150) stores 150 and calls doSetVolume(150). setVolume(201) or
     * setVolume(-1) changes nothing and calls nothing.
     */
    public final void setVolume(int volume) {
        if(volume >= 0 && volume <= MAX_VOLUME) {
            mVolume = volume;
            doSetVolume(mVolume);
        }
    }

    @Override
    public final void restart() {
        //释放之前的播放器
        releasePlayer();

        //初始化播放器
        initPlayer();

        //初始化监听器
        initPlayerListener();

        //重新设置数据源
        setDataSource(mDataSource, mHeaders);
        //重新开始播放: the new engine is still preparing, so the saved position is sought on PREPARED
        mIsSeekOnPrepared = true;
    }

    @Override
    public boolean isCompleted() {
        return false;
    }

    /**
     * Uses the same state gate as start(). It seeks before doStart and records the position for a
     * later restart, but unlike start() it never reports PLAYING itself.
     */
    public final void start(long position) {
        if (mNikoPlayerState != NikoPlayerState.PAUSE && mNikoPlayerState != NikoPlayerState.PREPARED) {
            return;
        }
        mStartPosition = position;
        //跳转到指定位置播放
        seek(mStartPosition);

        //执行播放
        doStart();
    }

    /**
     * Works only from PLAYING, and reports PAUSE only after doPause has run.
     */
    public final void pause() {
        if (mNikoPlayerState != NikoPlayerState.PLAYING) {
            return;
        }

        //执行暂停
        doPause();

        //回调
        notifyState(NikoPlayerState.PAUSE);
    }

    /**
     * There is no state check here; the position goes straight to the engine hook.
     */
    public final void seek(long position) {
        doSeek(position);
    }

    /**
     * Only one listener is kept. Setting a new one replaces the old, and null turns callbacks off.
     */
    public void setOnPlayerStateListener(OnPlayerListener onPlayerListener) {
        mOnPlayerListener = onPlayerListener;
    }

    /**
     * A null mode is ignored and the previous mode is kept; the initial mode is ALIGN_CENTER.
     */
    public void setPlayerMode(NikoPlayerMode mode) {
        if(mode != null){
            mNikoPlayerMode = mode;
        }
    }

    public boolean isFullScreen() {
        return mNikoPlayerMode == NikoPlayerMode.FULL_SCREEN;
    }

    public boolean isIdle(){
        return mNikoPlayerState == NikoPlayerState.IDLE;
    }

    public boolean isError(){
        return mNikoPlayerState == NikoPlayerState.ERROR;
    }

    public boolean isPreparing(){
        return mNikoPlayerState == NikoPlayerState.PLAYING;
    }

    public boolean isPrepared(){
        return mNikoPlayerState == NikoPlayerState.PREPARED;
    }

    /**
     * The state is recorded before the deferred seek and the listener call, so a listener reading
     * getState() sees the new value. Repeats are dropped: PLAYING reported twice produces one
     * onStateChanged.
     */
    protected void notifyState(NikoPlayerState playerState) {
        if(playerState == null){
            return;
        }
        if(playerState == mNikoPlayerState){
            return;
        }
        //记录状态
        mNikoPlayerState = playerState;
        if (playerState == NikoPlayerState.PREPARED && mIsSeekOnPrepared) {
            mIsSeekOnPrepared = false;
            seek(mStartPosition);
        }
        if(mOnPlayerListener != null){
            mOnPlayerListener.onStateChanged(mNikoPlayerState);
        }
    }

    /**
     * Only forwards the stall duration; no state change is recorded.
     */
    protected void notifyCarton(int duration) {
        if (mOnPlayerListener != null) {
            mOnPlayerListener.onCarton(duration);
        }
    }

    protected void notifyVideoSizeChanged(int width, int height) {
        if (mOnPlayerListener != null) {
            mOnPlayerListener.onVideoSizeChanged(width, height);
        }
    }

    protected void notifyVideoRotationChanged(int rotation) {
        if (mOnPlayerListener != null) {
            mOnPlayerListener.onVideoRotationChanged(rotation);
        }
    }


    /**
     * The field is nulled after release, so a second release() call skips the surface.
     */
    private void releaseSurface() {
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    @Override
    public void addVideoLayout(FrameLayout layout) {

    }
}
