/*
 * Plays on-demand video through an AndroidMediaPlayer created in initPlayer, set to loop, and
 * reports its errors and first rendered frame to the event dispatcher. startPlayVod seeks, sets
 * the source and prepares asynchronously. The onPrepared callback then starts playback, so playing
 * begins only after preparation finishes. initPlayer must come before any other call because the
 * player is lateinit.
 */
package com.dallevex.niko.broadcast.agora.sdkwrapper

import android.content.Context
import android.view.ViewGroup
import com.duowan.ark.util.KLog
import com.dallevex.niko.videolist.videoplayer.player.AbstractPlayer
import com.dallevex.niko.videolist.videoplayer.player.AndroidMediaPlayer
import com.dallevex.niko.videolist.videoplayer.player.HYVodPlayer
import com.dallevex.niko.videolist.videoplayer.widget.IRenderView

class VodStreamWrapper(eventDispatcher: EventDispatcher, context: Context) : BaseStreamWrapper(eventDispatcher, context) {

    private lateinit var mVodPlayer: AbstractPlayer
    private var mRenderView: IRenderView? = null

    override fun initPlayer() {
        mVodPlayer = AndroidMediaPlayer(mContext)
        mVodPlayer.run {
            initPlayer()
            setLooping(true)
            setPlayerEventListener(object : AbstractPlayer.PlayerEventListener {
                override fun onError(e: Exception) {
                    KLog.info(TAG, "startPlayVod onError:%s", e.message)
                    // A plain exception carries no code, so it is reported as 0; media-player
                    // errors pass their what code instead.
                    mEventDispatcher.onError(0)
                }

                override fun onMediaPlayerError(what: Int, extra: Int) {
                    KLog.info(TAG, "startPlayVod onMediaPlayerError,what:%d extra:%d", what, extra)
                    mEventDispatcher.onError(what)
                }

                override fun onCompletion() {
                    KLog.info(TAG, "startPlayVod onCompletion")


                }

                override fun onInfo(what: Int, extra: Int) {
                    KLog.info(TAG, "startPlayVod onInfo,what:%d extra:%d", what, extra)
                    // 3: video rendering start
                    if (what == 3) {
                        mEventDispatcher.notifyFirstRenderStart()
                    }
                }

                override fun onPrepared() {
                    KLog.info(TAG, "startPlayVod onPrepared")
                    // Starting here ties playback to the end of the prepareAsync that startPlayVod
                    // began.
                    mVodPlayer.start()
                }

                override fun onVideoSizeChanged(width: Int, height: Int) {
                    KLog.info(TAG, "startPlayVod onVideoSizeChanged,width:%d  height:%d", width, height)
                }

            })
        }
    }

    fun startPlayVod(url: String, seek: Long) {
        KLog.info(TAG, "startPlayVod url：$url  seek:$seek")
        // The seek is issued before the data source is set and preparation begins.
        mVodPlayer.seekTo(seek)
        mVodPlayer.setDataSource(url, null)
        mVodPlayer.prepareAsync()
    }

    override fun release() {
        KLog.info(TAG, " startPlayVod release vod player")
        mVodPlayer.release()
    }

    override fun setRenderView(context: Context, renderView: IRenderView) {
        // With an HYVodPlayer, the previous render view is first removed from its parent, then the
        // new view is handed to the player and remembered for the next swap; any other player has
        // the render view attach itself.
        if (mVodPlayer is HYVodPlayer) {
            (mRenderView?.view?.parent as? ViewGroup)?.removeView(mRenderView?.getView())
            mVodPlayer.setView(renderView)
            mRenderView = renderView
        } else {
            renderView.attachToPlayer(mVodPlayer)
        }
    }


}
