/*
 * Plays a muted video with transparency inside a TextureView. A MediaPlayer decodes the video, and
 * a dedicated HandlerThread renders each frame through the alpha-video GL program onto the view's
 * SurfaceTexture. The render thread is created when the surface becomes available. It is joined
 * and discarded when the surface is destroyed, the view is detached, the player errors or the view
 * is released. UI-thread calls such as play, pause, resize and release are passed to that thread
 * as messages. The atomic isPlayerRelease flag guards every later use of the player once it has
 * been released.
 */
package com.dallevex.niko.common.widget.anim.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.TextureView
import android.widget.ImageView

import com.duowan.ark.util.KLog
import com.dallevex.niko.common.widget.anim.IAnimView
import com.dallevex.niko.common.widget.anim.NikoAnimView
import com.dallevex.niko.common.widget.anim.NikoAnimViewListener
import com.dallevex.niko.common.widget.anim.TimeoutDownloadCompleteListener

import huya.com.libcommon.opengl.program.AlphaVideoProgram
import huya.com.libcommon.opengl.util.EglUtil

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Serves as its own surface and player callback. All listeners are wired in init, so no caller
 * setup is needed before setting a path and calling play.
 */
class NikoAlphaVideoAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        TextureView(context, attrs, defStyleAttr),
        TextureView.SurfaceTextureListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener,
        IAnimView, MediaPlayer.OnErrorListener{
    companion object {
        private const val TAG = "NikoAlphaVideoAnimView"
    }
    /**
     * One player for the view's whole life. Nothing here resets isPlayerRelease, so once the
     * player is released this view cannot play again.
     */
    internal val player: MediaPlayer = MediaPlayer()

    /**
     * Display size of one frame, set in onVideoSizeChanged. The width is half the decoded width.
     */
    internal var videoWidth = 0
    internal var videoHeight = 0

    /**
     * Non-null only between onSurfaceTextureAvailable and one of the teardown paths, which each
     * join it and set it back to null.
     */
    private var renderThread: RenderThread? = null
    /**
     * getAndSet in release and onError makes player.release run at most once, even when both paths
     * run.
     */
    internal val isPlayerRelease = AtomicBoolean(false)
    internal var isLoop = false
    internal var scaleType = ImageView.ScaleType.CENTER_CROP

    internal var animListener: NikoAnimViewListener? = null
    /**
     * 资源路径
     * 若isAssets为true，则path为asset的相对路径；
     * 反之则是绝对路径
     */
    internal var path: String? = null

    /**
     * 资源是否在assets目录中
     */
    internal var isAssets = false

    /**
     * Stored by setDownloadTimeout only. Nothing in this class reads it.
     */
    internal var isSetTimeout = false
    internal var timeout: Long = 0
    internal var timeoutDownloadCompleteListener: TimeoutDownloadCompleteListener? = null

    /**
     * 是否调用过play
     */
    internal var isCallPlay = false

    init {
        // Non-opaque so transparent pixels of the rendered frame show what lies behind the view.
        // Zero volume keeps playback silent.
        isOpaque = false
        surfaceTextureListener = this
        player.setOnCompletionListener(this)
        player.setVolume(0f, 0f)
        player.setOnPreparedListener(this)
        player.setOnCompletionListener(this)
        player.setOnVideoSizeChangedListener(this)
        player.setOnErrorListener(this)
    }

    /**
     * Owns the GL state for one SurfaceTexture. Every message is handled on this thread's looper.
     */
    inner class RenderThread constructor(private val surfaceTexture: SurfaceTexture) : HandlerThread("AlphaVideoRenderThread"), SurfaceTexture.OnFrameAvailableListener {

        internal var eglHelper: EglUtil? = null
        internal var program: AlphaVideoProgram? = null
        internal var selfHandler: Handler? = null
        internal val animView get() = this@NikoAlphaVideoAnimView
        val MSG_INIT = 1
        val MSG_RELEASE = 2
        val MSG_DRAW = 3
        val MSG_PLAY = 4
        val MSG_STOP = 5
        val MSG_RESIZE = 6

        fun getSurfaceTexture(): SurfaceTexture {
            return surfaceTexture
        }

        override fun start() {
            super.start()
            // The handler is built after super.start() because the looper exists only once the
            // thread runs. MSG_INIT is then the first queued message.
            selfHandler = Handler(looper, NikoAlphaVideoAnimViewRenderThreadStartClosure(this))
            sendMsg(MSG_INIT, 0)
        }

        internal fun clearCanvas() {
            program?.clearCanvas()
            eglHelper?.swapBuffers()
        }

        /**
         * Called per decoded frame. Because sendMsg first removes pending MSG_DRAW, two frames
         * arriving before a draw is handled give one draw, not two.
         */
        override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
            sendMsg(MSG_DRAW, 0)
        }

        internal fun sendMsg(what: Int, delay: Long) {
            sendMsg(what, what, delay)
        }

        /**
         * Removes pending messages of removeWhat before sending, or removes all messages when
         * removeWhat is null. Messages sent before start or after the thread ends are dropped with
         * a warning.
         */
        private fun sendMsg(what: Int, removeWhat: Int?, delay: Long) {
            if (!isAlive || selfHandler == null) {
                KLog.warn("HandlerThread isn't alive!")
                return
            }

            if (removeWhat == null) {
                selfHandler?.removeCallbacksAndMessages(null)
            } else {
                selfHandler?.removeMessages(removeWhat)
            }
            selfHandler?.sendEmptyMessageDelayed(what, delay)
        }

        fun play() {
            // Removing a pending MSG_STOP means a play right after a pause is not undone by the
            // older stop. cancel() does the reverse.
            sendMsg(MSG_PLAY, MSG_STOP, 0)
        }

        fun cancel() {
            sendMsg(MSG_STOP, MSG_PLAY, 0)
        }

        fun resize() {
            sendMsg(MSG_RESIZE, 0)
        }

        fun release() {
            // A null removeWhat clears every queued draw, play or resize, so release is the only
            // pending message.
            sendMsg(MSG_RELEASE, null, 0)
        }

    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        KLog.info(TAG, "onSurfaceTextureSizeChanged ($width , $height)")
        renderThread?.resize()
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Returning true lets TextureView release the SurfaceTexture itself. join blocks the UI thread
     * until the render thread has finished.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        KLog.info(TAG, "onSurfaceTextureDestroyed")

        timeoutDownloadCompleteListener?.release()
        timeoutDownloadCompleteListener = null

        if (renderThread != null) {
            renderThread?.release()
            renderThread?.join()
            renderThread = null
        } else {
            // With no render thread, only the output surface is detached. The player itself stays
            // alive for reuse.
            if (!isPlayerRelease.get()) {
                try {
                    player.setSurface(null)
                } catch (e: Exception) {
                    KLog.warn(TAG, e)
                }
            }
        }

        return true
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        KLog.info(TAG, "onSurfaceTextureAvailable ($width , $height)")
        if (surface == null) throw NullPointerException()
        renderThread = RenderThread(surface)
        renderThread?.start()
    }

    override fun onPrepared(mp: MediaPlayer?) {
        KLog.info(TAG, "onPrepared")
        // The player starts only if it was not released meanwhile. OnAnimStart is still reported
        // either way.
        if (!isPlayerRelease.get()) {
            try {
                player.start()
            } catch (e: Exception) {
                KLog.warn(TAG, e)
            }
        }
        animListener?.OnAnimStart()
    }

    override fun onCompletion(mp: MediaPlayer?) {
        KLog.info(TAG, "onCompletion")
        timeoutDownloadCompleteListener?.release()
        timeoutDownloadCompleteListener = null

        animListener?.onAnimEnd()
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        KLog.error("onError what:$what , extra:$extra")

        timeoutDownloadCompleteListener?.release()
        timeoutDownloadCompleteListener = null

        isCallPlay = false
        isLoop = false

        if (renderThread != null) {
            renderThread?.release()
            renderThread?.join()
            renderThread = null
        }

        // The same release steps as release(), guarded by getAndSet so they run at most once.
        if (!isPlayerRelease.getAndSet(true)) {
            try {
                player.setSurface(null)
                player.release()
            } catch (e: Exception) {
                KLog.warn(TAG, e)
            }
        }

        // Inside a NikoAnimView the parent falls back to its default image animation. Otherwise
        // the listener is cleared before onAnimEnd, so it cannot fire twice.
        val parent = parent
        if (parent is NikoAnimView) {
            parent.playDefaultImageAnim()
        } else {
            val tempListener = animListener
            animListener = null
            tempListener?.onAnimEnd()
        }
        return true
    }

    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
        KLog.info(TAG, "onVideoSizeChanged ($width , $height)")
        // For example, a 1080x960 video gives videoWidth 540 and videoHeight 960.
        videoWidth = (width.toFloat() / 2).toInt()
        videoHeight = height
        renderThread?.resize()
    }

    override fun onDetachedFromWindow() {
        KLog.info(TAG, "onDetachedFromWindow")

        timeoutDownloadCompleteListener?.release()
        timeoutDownloadCompleteListener = null

        // Same teardown as onSurfaceTextureDestroyed, since detaching may occur without that
        // callback.
        if (renderThread != null) {
            renderThread?.release()
            renderThread?.join()
            renderThread = null
        } else {
            if (!isPlayerRelease.get()) {
                try {
                    player.setSurface(null)
                } catch (e: Exception) {
                    KLog.warn(TAG, e)
                }
            }
        }
        super.onDetachedFromWindow()
    }

    protected fun finalize() {
        release()
    }

    override fun setFilePath(path: String) {
        this.path = path
        isAssets = false
    }

    override fun setAssetsPath(path: String) {
        this.path = path
        isAssets = true
    }

    /**
     * Without a render thread only isCallPlay is set and no message is sent.
     */
    override fun play() {
        KLog.info(TAG, "play")
        isCallPlay = true
        renderThread?.play()
    }

    override fun setUpdateBitmap(id: String?, bitmap: Bitmap?) {
        KLog.warn(TAG, "Unsupported setUpdateBitmap!")
    }

    override fun setProgress(progress: Float) {
        if (isRunning() && !isPlayerRelease.get()) {
            try {
                // Seeks to a fraction of the duration. For example, a duration of 4000 ms and
                // progress 0.25 seek to 1000 ms.
                player.seekTo((player.duration * progress).toInt())
            } catch (e: Exception) {
                e.printStackTrace()
                KLog.error(TAG, e)
            }
        }
    }

    override fun setListener(listener: NikoAnimViewListener?) {
        this.animListener = listener
    }

    /**
     * Any exception from player.isPlaying, such as on a player in a bad state, is logged and
     * reported as not running.
     */
    override fun isRunning(): Boolean {
        try {
            return (!isPlayerRelease.get() && player.isPlaying)
        } catch (e: Exception) {
            KLog.error(TAG, e)
        }
        return false
    }

    override fun setScaleType(scaleType: ImageView.ScaleType?) {
        // null falls back to FIT_XY, not to the CENTER_CROP default. The render thread is asked to
        // recompute its layout.
        this.scaleType = scaleType ?: ImageView.ScaleType.FIT_XY
        renderThread?.resize()
    }

    /**
     * Same as cancel() but without the onAnimCancel callback.
     */
    override fun pause() {
        KLog.info(TAG, "pause")
        timeoutDownloadCompleteListener?.release()
        timeoutDownloadCompleteListener = null
        isCallPlay = false
        renderThread?.cancel()
    }

    /**
     * The flag is kept even after release, but only a live player receives it.
     */
    override fun setLoop(isLoop: Boolean) {
        this.isLoop = isLoop
        if (!isPlayerRelease.get()) {
            player.isLooping = isLoop
        }
    }

    override fun cancel() {
        KLog.info(TAG, "cancel")
        timeoutDownloadCompleteListener?.release()
        timeoutDownloadCompleteListener = null
        isCallPlay = false
        renderThread?.cancel()
        animListener?.onAnimCancel()
    }

    /**
     * The listener is cleared before onAnimCancel is called, so a listener that calls back into
     * release gets no second callback.
     */
    override fun release() {
        KLog.info(TAG, "release")

        timeoutDownloadCompleteListener?.release()
        timeoutDownloadCompleteListener = null

        isCallPlay = false
        isLoop = false

        val tempListener = animListener
        animListener = null
        tempListener?.onAnimCancel()

        if (renderThread != null) {
            renderThread?.release()
            renderThread?.join()
            renderThread = null
        }
        if (!isPlayerRelease.getAndSet(true)) {
            try {
                player.setSurface(null)
                player.release()
            } catch (e: Exception) {
                KLog.warn(TAG, e)
            }

        }
    }

    /**
     * Only stores the values.
     */
    override fun setDownloadTimeout(isTimeout: Boolean, timeout: Long) {
        isSetTimeout = isTimeout
        this.timeout = timeout
    }

    /**
     * Overridden with an empty body, so a background set on this view has no effect.
     */
    override fun setBackgroundDrawable(background: Drawable?) {
    }

    /**
     * Overridden with an empty body, so view alpha changes have no effect.
     */
    override fun setAlpha(alpha: Float) {
    }
}
