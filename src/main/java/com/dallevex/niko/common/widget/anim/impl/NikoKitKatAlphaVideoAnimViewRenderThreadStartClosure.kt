/*
 * Runs the render thread's message loop for an alpha-channel video animation: it sets up EGL and
 * the alpha-video program, starts an MP4 decoder from an asset or a resource file, draws and swaps
 * frames, stops, resizes and tears down. It keeps no state of its own; everything it reads and
 * writes lives on the RenderThread and its view. The decoder writes frames into the program's
 * surface texture, and that texture's frame-available callbacks go to the render thread. Init must
 * run before play, so a play that arrives too early queues init and then a delayed play.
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

/**
 * Log tag used by every log line in this handler.
 */
private const val TAG = "NikoKitKatAlphaVideoAnimView"

internal class NikoKitKatAlphaVideoAnimViewRenderThreadStartClosure(private val renderThread: NikoKitKatAlphaVideoAnimView.RenderThread) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == renderThread.MSG_INIT) {
            KLog.info(TAG, "init")
            try {
                // Once the helper exists, a repeated MSG_INIT does nothing, so a second init never
                // rebuilds the EGL context or the program.
                if (renderThread.eglHelper == null) {
                    renderThread.eglHelper = EglUtil(object : EglListener {
                        override fun onEglError(info: String) {
                            KLog.info(TAG, info)
                            renderThread.release()
                        }
                    })
                    // This temporary Surface wraps the view's texture only for EGL setup and is
                    // released as soon as init returns.
                    val surface = Surface(renderThread.surfaceTexture)
                    // Sizes are read once here; later changes reach the program only through
                    // MSG_RESIZE.
                    renderThread.eglHelper?.init(surface, renderThread.view.width, renderThread.view.height, null)
                    surface.release()
                    renderThread.program = AlphaVideoProgram()
                    renderThread.program?.apply {
                        setViewSize(renderThread.view.width, renderThread.view.height)
                        setVideoSize(renderThread.view.videoWidth, renderThread.view.videoHeight)
                        setScaleType(renderThread.view.scaleType)
                        // This is the program's own texture, not the view's display texture;
                        // decoded frames arrive here and frame callbacks go to the render thread.
                        surfaceTexture?.setOnFrameAvailableListener(renderThread)
                    }

                    // A play requested before setup finished is sent again now with no delay,
                    // since the helper and program exist at this point.
                    if (renderThread.view.isCallPlay) {
                        renderThread.sendMsg(renderThread.MSG_PLAY, 0)
                    }
                }
            } catch (e: Exception) {
                KLog.warn(TAG, e)
                // Clearing the helper lets a later MSG_INIT retry from scratch instead of being
                // skipped by the null check. onAnimEnd tells listeners the animation ended rather
                // than leaving them waiting, and the play that waited for this init ends with it.
                renderThread.eglHelper = null
                renderThread.view.animListener?.onAnimEnd()
                renderThread.cancel()
            }

        } else if (msg.what == renderThread.MSG_RELEASE) {
            // Teardown order is decoder, then program, then EGL, so nothing is still writing into
            // the program's texture when it is freed.
            renderThread.quit()
            renderThread.selfHandler = null
            KLog.info(TAG, "call release!")
            renderThread.view.videoDecoder?.release()
            renderThread.view.videoDecoder = null
            // The try covers only the program, so a failing program release still lets the EGL
            // helper be destroyed below.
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
            // Draws the latest decoded frame through the program, then swaps to present it.
            renderThread.program?.draw()
            renderThread.eglHelper?.swapBuffers()
        } else if (msg.what == renderThread.MSG_PLAY) {
            if (renderThread.eglHelper != null && renderThread.program != null) {
                KLog.info(TAG, "play")
                // Clearing and releasing first means a replay starts from an empty canvas and
                // drops any decoder that was already running.
                renderThread.clearCanvas()
                renderThread.view.videoDecoder?.release()
                if (renderThread.view.isAssets) {
                    try {
                        // Any exception in this block, including a null path, is only logged;
                        // listeners are not told the animation ended.
                        val afd = renderThread.view.context
                                .assets
                                .openFd(renderThread.view.path!!)

                        renderThread.view.videoDecoder = Mp4VideoDecoder(afd)
                        renderThread.view.videoDecoder?.setOutputSurface(renderThread.program?.surfaceTexture)

                        renderThread.view.videoDecoder?.setDecodeListener(renderThread.view)
                        renderThread.view.videoDecoder?.setLoop(renderThread.view.isLoop)
                        renderThread.view.videoDecoder?.start()
                    } catch (e: Exception) {
                        KLog.error(TAG, e)
                        KLog.error(TAG, "open ${renderThread.view.path} error!")
                    }

                } else {
                    val filePath: String = GiftResourceUtil.getResourcePath(renderThread.view.path!!)
                    KLog.info(TAG, "FilePath:$filePath")
                    val file = File(filePath)

                    // If the file is missing, playback waits for a download instead of failing
                    // now.
                    if (!file.exists()) {
                        KLog.info(TAG, "${renderThread.view.path} isn't exist! start download!")
                        renderThread.view.timeoutDownloadCompleteListener = object: TimeoutDownloadCompleteListener(renderThread.view.path, renderThread.view.isSetTimeout, renderThread.view.timeout) {
                            // Once the download finishes, playback starts over through
                            // renderThread.play().
                            override fun onComplete() {
                                renderThread.play()
                            }

                            // Failure and timeout are handled the same way: inside a NikoAnimView
                            // the parent's default image animation plays, otherwise listeners get
                            // onAnimEnd.
                            override fun onFail() {
                                KLog.error(TAG, "download fail!")
                                val parent = renderThread.view.parent
                                if (parent is NikoAnimView) {
                                    parent.playDefaultImageAnim()
                                } else {
                                    renderThread.view.animListener?.onAnimEnd()
                                }
                            }

                            override fun onTimeout() {
                                val parent = renderThread.view.parent

                                if (parent is NikoAnimView) {
                                    parent.playDefaultImageAnim()
                                } else {
                                    renderThread.view.animListener?.onAnimEnd()
                                }
                            }
                        }

                        // The listener is kept on the view, so it stays reachable until its
                        // callbacks fire.
                        renderThread.view.timeoutDownloadCompleteListener?.addListener()

                    } else {
                        try {
                            // Same decoder setup as the asset branch, but opened from the file
                            // path; here an opening error also reports onAnimEnd.
                            renderThread.view.videoDecoder = Mp4VideoDecoder(filePath)
                            renderThread.view.videoDecoder?.setOutputSurface(renderThread.program?.surfaceTexture)
                            renderThread.view.videoDecoder?.setDecodeListener(renderThread.view)
                            renderThread.view.videoDecoder?.setLoop(renderThread.view.isLoop)
                            renderThread.view.videoDecoder?.start()
                        } catch (e:Exception) {
                            e.printStackTrace()
                            KLog.error(TAG, e)
                            KLog.error(TAG, "open ${renderThread.view.path} error!")
                            renderThread.view.animListener?.onAnimEnd()
                        }
                    }
                }
            } else {
                //防止没初始化就开始播放的情况，尝试重新播放
                renderThread.sendMsg(renderThread.MSG_INIT, 0)
                // The play message is delayed 200 ms so the init queued just before it runs first.
                // If init fails again, it drops this play message.
                renderThread.sendMsg(renderThread.MSG_PLAY, 200)
            }

        } else if (msg.what == renderThread.MSG_STOP) {
            // Stop does nothing unless the view is running, so an idle view keeps its canvas as it
            // is.
            if (renderThread.view.isRunning) {
                renderThread.view.videoDecoder?.release()
                renderThread.view.videoDecoder = null
                renderThread.clearCanvas()
            }
        } else if (msg.what == renderThread.MSG_RESIZE) {
            // Before init the program is null, so a resize has no effect until the next init reads
            // the sizes.
            renderThread.program?.apply {
                setScaleType(renderThread.view.scaleType)
                setViewSize(renderThread.view.width, renderThread.view.height)
                setVideoSize(renderThread.view.videoWidth, renderThread.view.videoHeight)
            }
        }
        // Returning true for every what value, unknown ones included, means the Handler never
        // passes a message on to its own handleMessage.
        return true
    }
}
