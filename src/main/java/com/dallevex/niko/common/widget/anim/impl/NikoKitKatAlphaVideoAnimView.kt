/*
 * Plays an alpha video inside a transparent TextureView, where half of each decoded frame's width
 * forms one visible frame. Each new surface gets a HandlerThread that renders it. The view's
 * setters store the path, loop flag, scale type and video size, which live on the view. play,
 * cancel, resize and release only queue messages for that thread. Decoder callbacks come back
 * through OnDecodeListener and are posted to the UI thread as listener events. Every teardown path
 * (surface destroyed, detach, release, error) queues RELEASE, joins the thread and nulls it.
 */
package com.dallevex.niko.common.widget.anim.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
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

class NikoKitKatAlphaVideoAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener,Mp4VideoDecoder.OnDecodeListener, IAnimView {
    private companion object {
        private const val TAG = "NikoKitKatAlphaVideoAnimView"
    }

    /**
     * Set by play() even before any render thread exists, and cleared by pause, cancel, release
     * and decode errors.
     */
    internal var isCallPlay = false
    internal var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
    internal var videoWidth = 0
    internal var videoHeight = 0
    internal var isLoop = false
    /**
     * Released and nulled directly only when no render thread exists, or always in release() and
     * onVideoError().
     */
    internal var videoDecoder: Mp4VideoDecoder? = null
    internal var animListener: NikoAnimViewListener? = null
    internal var isAssets = false
    internal var path: String? = null
    internal var isSetTimeout = false
    internal var timeout: Long = 0
    internal var timeoutDownloadCompleteListener: TimeoutDownloadCompleteListener? = null

    init {
        // A non-opaque TextureView lets the video's transparent pixels show the views behind it.
        isOpaque = false
        surfaceTextureListener = this
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        KLog.info(TAG, "onSurfaceTextureSizeChanged ($width , $height)")
        // Null-safe: a resize before the surface exists is dropped, and the size is read again
        // whenever a later resize message is queued.
        renderThread?.resize()
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        KLog.info(TAG, "onSurfaceTextureDestroyed")
        timeoutDownloadCompleteListener?.release()
        timeoutDownloadCompleteListener = null
        // With a render thread, teardown is queued as MSG_RELEASE and this UI thread blocks in
        // join() until the thread ends; the decoder is released here only when no thread was
        // started.
        if (renderThread != null) {
            renderThread?.let {
                it.release()
                try {
                    renderThread?.join()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            renderThread = null
        } else {
            videoDecoder?.release()
            videoDecoder = null
        }
        // Returning true lets TextureView release the SurfaceTexture itself once this callback
        // returns.
        return true
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        KLog.info(TAG, "onSurfaceTextureAvailable ($width , $height)")
        // A fresh render thread is made per surface; its start() queues MSG_INIT.
        renderThread = RenderThread(surface!!)
        renderThread?.start()
    }


    override fun isRunning(): Boolean {
        // False when there is no decoder; otherwise true while the decoder is not interrupted.
        return videoDecoder?.isInterrupted?.not() ?: false
    }

    override fun setScaleType(scaleType: ImageView.ScaleType?) {
        // A null scale type falls back to FIT_XY, although the field starts as CENTER_CROP.
        this.scaleType = scaleType ?: ImageView.ScaleType.FIT_XY
        renderThread?.resize()
    }

    override fun setBackgroundDrawable(drawable: Drawable?) {
    }

    override fun setAlpha(progress: Float) {

    }

    override fun setProgress(progress: Float) {

    }

    override fun pause() {
        KLog.info(TAG, "pause")
        timeoutDownloadCompleteListener?.release()
        timeoutDownloadCompleteListener = null
        isCallPlay = false
        // Unlike cancel(), pause stops playback without notifying the listener.
        renderThread?.cancel()
    }

    override fun setUpdateBitmap(id: String?, bitmap: Bitmap?) {
    }

    override fun setLoop(isLoop: Boolean) {
        this.isLoop = isLoop
    }

    override fun setFilePath(filePath: String?) {
        path = filePath
        isAssets = false
    }

    override fun setAssetsPath(path: String?) {
        this.path = path
        isAssets = true
    }

    override fun setListener(animViewListener: NikoAnimViewListener?) {
        animListener = animViewListener
    }

    override fun setDownloadTimeout(isTimeout: Boolean, timeout: Long) {
        isSetTimeout = isTimeout
        this.timeout = timeout
    }

    override fun cancel() {
        KLog.info(TAG, "cancel")
        timeoutDownloadCompleteListener?.release()
        timeoutDownloadCompleteListener = null
        isCallPlay = false
        renderThread?.cancel()
        // The listener is told synchronously here, while decoder-driven events are posted.
        animListener?.onAnimCancel()
    }

    override fun release() {
        KLog.info(TAG, "release")
        timeoutDownloadCompleteListener?.release()
        timeoutDownloadCompleteListener = null
        isCallPlay = false
        isLoop = false
        // The listener is detached inside the posted runnable, so it gets onAnimCancel once and
        // any callback posted after this finds it null.
        post {
            val tempAnimListener = animListener
            animListener = null
            tempAnimListener?.onAnimCancel()
        }
        if (renderThread != null) {
            renderThread?.let {
                it.release()
                try {
                    renderThread?.join()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            renderThread = null
        }
        // Unlike the surface-destroyed path, the decoder is released here even when a render
        // thread existed.
        videoDecoder?.release()
        videoDecoder = null
    }

    override fun play() {
        KLog.info(TAG, "play")
        isCallPlay = true
        renderThread?.play()
    }

    override fun onVideoSize(width: Int, height: Int) {
        KLog.info(TAG, "onVideoSizeChanged ($width , $height)")
        // Half of the decoded width forms one visible frame
        videoWidth = (width.toFloat() / 2).toInt()
        videoHeight = height
        renderThread?.resize()
    }

    override fun onVideoStart() {
        KLog.info(TAG, "onVideoStart")
        // Posting moves listener calls onto the view's UI thread, whatever thread the decoder
        // reports from.
        post {
            animListener?.OnAnimStart()
        }
    }

    override fun onVideoDuration(millise: Long) {

    }

    override fun onVideoEnd() {
        KLog.info(TAG, "onVideoEnd")
        timeoutDownloadCompleteListener?.release()
        timeoutDownloadCompleteListener = null
        post {
            animListener?.onAnimEnd()
        }
    }

    /**
     * Tears everything down first. It then either falls back to the parent's default image
     * animation or detaches the listener and sends it a single onAnimEnd.
     */
    override fun onVideoError(e: Throwable) {
        KLog.error(TAG, e)
        timeoutDownloadCompleteListener?.release()
        timeoutDownloadCompleteListener = null
        isCallPlay = false
        isLoop = false
        renderThread?.let {
            it.release()
            try {
                renderThread?.join()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            renderThread = null
        }
        videoDecoder?.release()
        videoDecoder = null
        post {
            val parent = parent
            if (parent is NikoAnimView) {
                parent.playDefaultImageAnim()
            } else {
                val tempAnimListener = animListener
                this.animListener = null
                tempAnimListener?.onAnimEnd()
            }
        }
    }

    override fun onDetachedFromWindow() {
        KLog.info(TAG, "onDetachedFromWindow")
        timeoutDownloadCompleteListener?.release()
        timeoutDownloadCompleteListener = null
        if (renderThread != null) {
            renderThread?.let {
                it.release()
                try {
                    renderThread?.join()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            renderThread = null
        } else {
            videoDecoder?.release()
            videoDecoder = null
        }
        super.onDetachedFromWindow()
    }

    /**
     * Last-resort cleanup if the view is collected without release() having been called.
     */
    protected fun finalize() {
        release()
    }

    /**
     * Null before the first surface and after every teardown; all render calls on it are
     * null-safe.
     */
    private var renderThread: RenderThread? = null

    /**
     * A render thread bound to one SurfaceTexture; each frame it is told about becomes a queued
     * draw message.
     */
    internal inner class RenderThread(val surfaceTexture: SurfaceTexture) :HandlerThread("AlphaVideoRenderThread"), SurfaceTexture.OnFrameAvailableListener {
        internal var program: AlphaVideoProgram? = null
        internal var eglHelper: EglUtil? = null

        /**
         * Message codes only; what each one does is decided by the handler callback passed to the
         * Handler in start().
         */
        internal val MSG_INIT: Int = 1
        internal val MSG_RELEASE: Int = 2
        internal val MSG_DRAW: Int = 3
        internal val MSG_PLAY: Int = 4
        internal val MSG_STOP: Int = 5
        internal val MSG_RESIZE: Int = 6
        internal var selfHandler: Handler? = null
        internal val view get() = this@NikoKitKatAlphaVideoAnimView

        override fun start() {
            super.start()
            // The Handler is built after super.start() because the looper exists only once the
            // thread runs; getLooper() waits for it.
            selfHandler = Handler(looper, NikoKitKatAlphaVideoAnimViewRenderThreadStartClosure(this))
            sendMsg(MSG_INIT, 0)
        }

        internal fun clearCanvas() {
            program?.clearCanvas()
            eglHelper?.swapBuffers()
        }

        override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
            // Because sendMsg drops any pending MSG_DRAW first, a burst of frames collapses into
            // one pending draw.
            sendMsg(MSG_DRAW, 0)
        }

        internal fun sendMsg(what: Int, delay: Long) {
            // Using the same code as removeWhat means a new message replaces any pending one of
            // its kind.
            sendMsg(what, what, delay)
        }

        // A null removeWhat clears every pending message before sending
        private fun sendMsg(what: Int, removeWhat: Int?, delay: Long) {
            // If the thread has died or no handler exists, the message is dropped with only a
            // warning.
            if (isAlive) {
                selfHandler?.let {
                     if (removeWhat == null) {
                        it.removeCallbacksAndMessages(null)
                    } else {
                        it.removeMessages(removeWhat)
                    }
                    it.sendEmptyMessageDelayed(what, delay)
                    return
                }
            }
            KLog.warn("HandlerThread isn't alive!")
        }

        fun play() {
            // Play removes a pending STOP and cancel removes a pending PLAY, so the last of the
            // two calls wins.
            sendMsg(MSG_PLAY, MSG_STOP,0)
        }

        fun cancel() {
            sendMsg(MSG_STOP, MSG_PLAY,0)
        }

        fun resize() {
            sendMsg(MSG_RESIZE, 0)
        }

        fun release() {
            // Passing null clears every pending message, draws included, so nothing runs after the
            // release.
            sendMsg(MSG_RELEASE, null, 0)
        }
    }
}
