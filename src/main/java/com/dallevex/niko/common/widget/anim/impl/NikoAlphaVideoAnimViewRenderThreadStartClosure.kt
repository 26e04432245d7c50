/*
 * Runs the render thread's message loop: each message type drives the EGL context, the
 * AlphaVideoProgram and the anim view's player, all kept as shared fields on renderThread.
 * MSG_INIT builds the EGL context on the thread's SurfaceTexture, then creates a program whose own
 * surface texture becomes the player's output, so decoded frames reach the program. MSG_PLAY needs
 * both eglHelper and program; if either is missing it queues MSG_INIT and then MSG_PLAY again.
 * MSG_DRAW draws and swaps, MSG_STOP and MSG_RESIZE act on the live player and program, and
 * MSG_RELEASE tears everything down. The view's isPlayerRelease flag guards every step that
 * touches the player.
 */
package com.dallevex.niko.common.widget.anim.impl

import android.os.Handler
import android.os.Message
import android.view.Surface

import com.duowan.ark.util.KLog
import com.dallevex.niko.common.widget.anim.NikoAnimView
import com.dallevex.niko.common.widget.anim.TimeoutDownloadCompleteListener
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil

import huya.com.libcommon.opengl.EglListener
import huya.com.libcommon.opengl.program.AlphaVideoProgram
import huya.com.libcommon.opengl.util.EglUtil

import java.io.File

private const val TAG = "NikoAlphaVideoAnimView"

class NikoAlphaVideoAnimViewRenderThreadStartClosure(private val renderThread: NikoAlphaVideoAnimView.RenderThread) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == renderThread.MSG_INIT) {
            KLog.info(TAG, "init")
            try {
                // A non-null eglHelper makes a repeated MSG_INIT do nothing, and no context is
                // built once the player has been released.
                if (renderThread.eglHelper == null && !renderThread.animView.isPlayerRelease.get()) {
                    renderThread.eglHelper = EglUtil(object : EglListener {
                        override fun onEglError(msg: String) {
                            KLog.info(TAG, msg)
                            // Any EGL error tears down the whole render thread, not just the
                            // context.
                            renderThread.release()
                        }
                    })
                    // The Surface only wraps the SurfaceTexture so it can be passed to EGL, and it
                    // is released once init returns.
                    val surface = Surface(renderThread.getSurfaceTexture())
                    renderThread.eglHelper?.init(surface, renderThread.animView.width, renderThread.animView.height, null)
                    surface.release()
                    //init program
                    renderThread.program = AlphaVideoProgram()
                    renderThread.program?.apply {
                        setViewSize(renderThread.animView.width, renderThread.animView.height)
                        setVideoSize(renderThread.animView.videoWidth, renderThread.animView.videoHeight)
                        setScaleType(renderThread.animView.scaleType)

                        // The render thread is notified each time the player writes a new frame
                        // into the program's texture.
                        surfaceTexture?.setOnFrameAvailableListener(renderThread)
                        val surface = Surface(surfaceTexture)
                        renderThread.animView.player.setSurface(surface)
                        surface.release()
                    }
                    // A play requested before the context existed runs now that init has finished.
                    if (renderThread.animView.isCallPlay) {
                        renderThread.sendMsg(renderThread.MSG_PLAY, 0)
                    }
                }
            } catch (e: Exception) {
                KLog.warn(TAG, e)
                // Clearing eglHelper lets a later MSG_INIT try again; listeners get onAnimEnd so
                // callers are not left waiting, and the play that waited for this init ends with it.
                renderThread.eglHelper = null
                renderThread.animView.animListener?.onAnimEnd()
                renderThread.cancel()
            }

        } else if (msg.what == renderThread.MSG_RELEASE) {
            // The thread is told to quit first; the rest of the cleanup still runs inside this
            // call.
            renderThread.quit()
            renderThread.selfHandler = null
            KLog.info(TAG, "call release!")
            // A player that has already been released is not touched again.
            if (!renderThread.animView.isPlayerRelease.get()) {
                try {
                    if (renderThread.animView.player.isPlaying) {
                        renderThread.animView.player.stop()
                    }
                    renderThread.animView.player.reset()
                    // The player is detached from the program's surface before the program is
                    // released below.
                    renderThread.animView.player.setSurface(null)

                } catch (e: Exception) {
                    KLog.warn(TAG, e)
                }
            }
            try {
                renderThread.program?.release()
                renderThread.program = null
            } catch (e: Exception) {

                KLog.warn(TAG, e)
            }
            renderThread.eglHelper?.destroy()

            renderThread.eglHelper = null
            KLog.info(TAG, "call release end!")
        } else if (msg.what == renderThread.MSG_DRAW) {
            // The program draws the latest frame, and the swap shows it on screen.
            renderThread.program?.draw()
            renderThread.eglHelper?.swapBuffers()
        } else if (msg.what == renderThread.MSG_PLAY) {
            if (renderThread.eglHelper != null && renderThread.program != null) {
                KLog.info(TAG, "play")
                // The canvas is cleared before a new source loads so the last frame of the
                // previous clip does not stay visible.
                renderThread.clearCanvas()
                if (renderThread.animView.isPlayerRelease.get()) {
                    return true
                }

                if (renderThread.animView.isRunning()) {
                    renderThread.animView.player.stop()
                }

                // Reset runs whether or not the player was playing, so each play starts with no
                // data source set.
                renderThread.animView.player.reset()

                renderThread.animView.player.isLooping = renderThread.animView.isLoop

                if (renderThread.animView.isAssets) {
                    try {
                        // A null path throws here, and the catch below only logs it.
                        val afd = renderThread.animView.context.assets.openFd(renderThread.animView.path!!)
                        renderThread.animView.player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                        renderThread.animView.player.prepareAsync()
                    } catch (e: Exception) {
                        KLog.error(TAG, e)
                        KLog.error(TAG, "open ${renderThread.animView.path} error!")
                    }
                } else {
                    val filePath = GiftResourceUtil.getResourcePath(renderThread.animView.path!!)
                    KLog.info(TAG, "FilePath:$filePath")
                    // A missing resource file starts a download instead of failing; playback
                    // resumes through the listener.
                    if (!File(filePath).exists()) {
                        KLog.info(TAG, "${renderThread.animView.path} isn't exist! start download!")

                        renderThread.animView.timeoutDownloadCompleteListener = object : TimeoutDownloadCompleteListener(renderThread.animView.path, renderThread.animView.isSetTimeout, renderThread.animView.timeout) {
                            override fun onTimeout() {
                                val parent = renderThread.animView.parent
                                if (parent is NikoAnimView) {
                                    // On timeout, a NikoAnimView parent switches to its default
                                    // image animation; any other parent only gets onAnimEnd.
                                    parent.playDefaultImageAnim()
                                } else {
                                    renderThread.animView.animListener?.onAnimEnd()
                                }
                            }

                            override fun onComplete() {
                                // play() starts another play request, which now finds the
                                // downloaded file.
                                renderThread.play()
                            }

                            override fun onFail() {
                                KLog.error(TAG, "download fail!")
                                val parent = renderThread.animView.parent
                                if (parent is NikoAnimView) {
                                    parent.playDefaultImageAnim()
                                } else {
                                    renderThread.animView.animListener?.onAnimEnd()
                                }
                            }
                        }

                        renderThread.animView.timeoutDownloadCompleteListener?.addListener()
                    } else {
                        try {
                            renderThread.animView.player.setDataSource(filePath)
                            renderThread.animView.player.prepareAsync()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            KLog.error(TAG, e)
                            KLog.error(TAG, "open ${renderThread.animView.path} error!")
                            // A bad local file ends the animation for listeners; the asset branch
                            // above only logs the error.
                            renderThread.animView.animListener?.onAnimEnd()
                        }
                    }
                }
            } else {
                // Without a context or program, init is queued and then play is queued again, with
                // 200 as sendMsg's second argument. The retry repeats for as long as init leaves
                // either field null.
                renderThread.sendMsg(renderThread.MSG_INIT, 0)
                renderThread.sendMsg(renderThread.MSG_PLAY, 200)
            }
        } else if (msg.what == renderThread.MSG_STOP) {
            // Stopping only happens when something is running and the player is still live;
            // otherwise MSG_STOP does nothing.
            if (renderThread.animView.isRunning() && !renderThread.animView.isPlayerRelease.get()) {
                renderThread.animView.player.stop()
                renderThread.animView.player.reset()
                renderThread.clearCanvas()
            }
        } else if (msg.what == renderThread.MSG_RESIZE) {
            renderThread.program?.apply {
                // The program's scale type and sizes are set again from the view's current values.
                setScaleType(renderThread.animView.scaleType)
                setViewSize(renderThread.animView.width, renderThread.animView.height)
                setVideoSize(renderThread.animView.videoWidth, renderThread.animView.videoHeight)
            }
        }
        // Every message, including unknown ones, is reported as handled.
        return true
    }
}
