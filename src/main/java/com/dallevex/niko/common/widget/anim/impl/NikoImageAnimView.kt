/*
 * Shows a still image as a timed animation. play() loads the path through Glide into this view at
 * a fixed square size and, once the image is ready, starts a 3000 ms dismiss timer. When the timer
 * fires, dismissRunnable clears the image and reports onAnimEnd, unless loop is set; in that case
 * the image stays until cancel or release. The running flag links these steps: it stops a late
 * Glide result from showing after a cancel, and it makes sure end or cancel is reported only once.
 */
package com.dallevex.niko.common.widget.anim.impl

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.duowan.ark.util.KLog
import com.dallevex.niko.base.utils.CommonUtil
import com.dallevex.niko.common.widget.anim.IAnimView
import com.dallevex.niko.common.widget.anim.NikoAnimView
import com.dallevex.niko.common.widget.anim.NikoAnimViewListener

class NikoImageAnimView : AppCompatImageView, IAnimView {

    private var path: String? = null

    private var animListener: NikoAnimViewListener? = null

    private var loop = false
    /**
     * Set by play() and cleared by dismiss, cancel or release.
     */
    private var running = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun isRunning(): Boolean {
        return running
    }

    override fun pause() {
        // Pausing does not freeze anything: it triggers the dismiss at once, which ends the
        // animation unless loop is set.
        removeCallbacks(dismissRunnable)
        dismissRunnable.run()
    }
    override fun setLoop(isLoop: Boolean) {
        loop = isLoop
    }

    override fun setFilePath(filePath: String?) {
        KLog.info(TAG, filePath)
        path = filePath
    }

    override fun setAssetsPath(filePath: String?) {
        // Gives Glide a URI into the app's assets.
        this.path = "file:///android_asset/$filePath"
        KLog.info(TAG, path)
    }

    override fun cancel() {
        removeCallbacks(dismissRunnable)
        running = false
        // Clears the image: on API 19 and below it sets a transparent colour resource, and on
        // later versions it sets resource id 0. Unlike release, this always calls onAnimCancel.
        setImageResource(if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) android.R.color.transparent else 0)
        animListener?.onAnimCancel()
    }

    override fun play() {
        running = true
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        Glide.with(context).load(path).dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .override(SIZE, SIZE).centerCrop()
            .listener(object : RequestListener<String, GlideDrawable> {
                override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                    if (e != null) {
                        KLog.error(TAG, e)
                    }
                    // Returning true from this callback tells Glide the failure is handled. A
                    // NikoAnimView parent falls back to its default animation; otherwise, with
                    // loop set, the load is requested again.
                    removeCallbacks(dismissRunnable)

                    val parent = parent
                    if (parent is NikoAnimView) {
                        parent.playDefaultAnim()
                    } else {
                        if (loop) {
                            play()
                        } else {
                            dismissRunnable.run()
                        }
                    }
                    return true
                }
                override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                    KLog.info(TAG, "onResourceReady")
                    // A result that arrives after cancel or release is swallowed, so the view
                    // stays empty and no start event fires.
                    if (!running) {
                        return true
                    }
                    removeCallbacks(dismissRunnable)
                    // Restarts the timer, so the image ends DURATION (3000 ms) after it becomes
                    // ready.
                    postDelayed(dismissRunnable, DURATION)
                    animListener?.OnAnimStart()
                    // Returning false lets Glide put the drawable into the view.
                    return false
                }
            }).into(this)
    }

    override fun setProgress(progress: Float) {
        KLog.warn("Unsupported setProgress!")
    }

    override fun setUpdateBitmap(id: String?, bitmap: Bitmap?) {
        KLog.warn("Unsupported setUpdateBitmap!")
    }

    override fun setListener(listener: NikoAnimViewListener?) {
        animListener = listener
    }

    override fun release() {
        // Loop is cleared first, and the listener is dropped last, so onAnimCancel fires at most
        // once and only if the image was still showing.
        loop = false
        removeCallbacks(dismissRunnable)
        if (running) {
            running = false
            setImageResource(if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) android.R.color.transparent else 0)
            animListener?.onAnimCancel()
        }
        animListener = null
    }

    override fun setDownloadTimeout(isTimeout: Boolean, timeout: Long) {
        KLog.warn("Unsupported setDownloadTimeout!")
    }

    private val dismissRunnable: Runnable = object : Runnable {
        override fun run() {
            // While looping, the timer never ends the animation; only cancel or release clears it.
            if (loop) {
                return
            }
            if (running) {
                running = false
                setImageResource(if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) android.R.color.transparent else 0)
                animListener?.onAnimEnd()
            }
        }
    }

    private companion object {
        /**
         * 240 dp converted to pixels, used as both width and height of the load.
         */
        private val SIZE = CommonUtil.dp2px(240f)
        private const val TAG = "NikoImageAnimView"

        private const val DURATION = 3000L
    }
}
