/*
 * Wraps a live-stream player proxy so that a stream can be started from a URL or from hex-encoded
 * stream info, and turns the proxy's callbacks into calls on the shared event dispatcher.
 * initPlayer must run before any other method, because it builds the lateinit proxy and registers
 * the listener. The start methods then store the anchor uid, pass it to the dispatcher and move
 * the player state to LOADING or ERROR. Hard decoding is read from a stored preference when
 * initPlayer runs, and a hard-decode error writes false to that preference instead of reporting an
 * error. Audio volumes arrive either straight from the proxy or inside SEI data, and both paths
 * end in onVolumeIndication.
 */
package com.dallevex.niko.broadcast.agora.sdkwrapper

import android.content.Context
import android.text.TextUtils
import com.duowan.ark.util.KLog
import com.duowan.taf.jce.HexUtil
import com.dallevex.niko.base.utils.SharedPreferenceManager
import com.dallevex.niko.broadcast.LivingRoomPlayerStateMgr
import com.dallevex.niko.broadcast.agora.sei.SeiUtil
import com.dallevex.niko.livingroom.manager.LivingRoomManager
import com.dallevex.niko.videolist.videoplayer.widget.IRenderView
import com.dallevex.sdk.api.HYConstant
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer
import com.dallevex.wrapper.HYInteractiveLiveProxy
import com.dallevex.wrapper.HYLivePlayerProxy
import huya.com.libcommon.datastats.EventEnum
import huya.com.libcommon.datastats.NikoTrackerManager

/**
 * The key is read with a default of true, so hard decode stays on until a hard-decode error stores
 * false under it.
 */
private const val SHARED_CONFIG_NAME = "media_wrapper"
private const val KEY_USE_HARD_DECODE = "use_head_decode"

class LiveStreamWrapper(eventDispatcher: EventDispatcher, context: Context) : BaseStreamWrapper(eventDispatcher, context) {

    private lateinit var mLivePlayerProxy: HYLivePlayerProxy

    private var mAnchorUid: Long = 0
    /**
     * The error handler can clear this flag, but setHardDecodeEnable is called only in initPlayer,
     * so a new value reaches a proxy only when initPlayer runs again.
     */
    private var mIsUseHardDecode = false


    override fun initPlayer() {
        mIsUseHardDecode = SharedPreferenceManager.ReadBooleanPreferences(
                SHARED_CONFIG_NAME,
                KEY_USE_HARD_DECODE,
                true
        )

        mLivePlayerProxy = HYLivePlayerProxy().apply {
            setHardDecodeEnable(mIsUseHardDecode)
        }
        KLog.info(TAG, "initPlayer isUseHardDecode:$mIsUseHardDecode")

        mLivePlayerProxy.setLivePlayerProxyListener(object :
                HYLivePlayerProxy.LivePlayerProxyListener() {
            override fun onSeiDataAndType(bytes: ByteArray) {}

            override fun onDecodedVideoData(hyDecodedVideoData: HYConstant.HYDecodedVideoData) {
            }

            override fun onPlayEvent(playEvent: HYLivePlayerProxy.LivePlayerProxyEvent) {
                KLog.info(TAG, "onPlayEvent:$playEvent")
                // PLAYING is reported as the first render start and STREAM_ARRIVED as stream
                // arrival; every other event is only logged.
                if (playEvent == HYLivePlayerProxy.LivePlayerProxyEvent.PLAYER_PROXY_EVENT_PLAYING) {
                    KLog.info(TAG, "onPlayEvent  1")
                    mEventDispatcher?.run {
                        notifyFirstRenderStart()
                    }
                } else if (playEvent == HYLivePlayerProxy.LivePlayerProxyEvent.PLAYER_PROXY_EVENT_STREAM_ARRIVED) {
                    KLog.info(TAG, "onPlayEvent  3")
                    mEventDispatcher?.onVideoStreamArrived()
                }
            }

            override fun onError(error: HYLivePlayerProxy.LivePlayerProxyError) {
                // Both hard-decode errors stop here and only switch off the stored preference;
                // every other error reaches the dispatcher as its numeric value.
                if (error == HYLivePlayerProxy.LivePlayerProxyError.PLAYER_PROXY_ERROR_HARDDECODE
                        || error == HYLivePlayerProxy.LivePlayerProxyError.PLAYER_PROXY_ERROR_HEVC_HARDDECODE) {
                    KLog.info(TAG, "The player hard decode failed")
                    SharedPreferenceManager.WriteBooleanPreferences(
                            SHARED_CONFIG_NAME,
                            KEY_USE_HARD_DECODE,
                            false
                    )
                    mIsUseHardDecode = false
                } else {
                    mEventDispatcher?.onError(error.value)
                }
            }

            override fun onPlayLineId(lineId: Int) {
                KLog.info(TAG, "HYLivePlayerProxy onPlayLineId: $lineId")
                mEventDispatcher?.onVideoLineId(lineId)
            }

            override fun onUpdateLineBitrates(lineAndBitrate: Map<Int, Set<Int>>) {


            }

            override fun onMixAudioVolume(volumes: MutableMap<Long, Int>?) {
                // Fills an array sized to the map with one AudioVolumeInfo per entry, the uid
                // wrapped in UserId, in the map's iteration order; for example, {7→40, 9→0} sends
                // two entries with count 2, and an empty map sends nothing.
                volumes!!.let { map ->
                    if (map.isNotEmpty()) {
                        val infoArray = arrayOfNulls<HYInteractiveLiveProxy.AudioVolumeInfo>(map.size)
                        var i = 0
                        for ((k, v) in map) {
                            val uid = k
                            val vol = v
                            val info = HYInteractiveLiveProxy.AudioVolumeInfo()
                            info.volume = vol
                            info.uid = HYInteractiveLiveProxy.UserId(uid)
                            infoArray[i++] = info
                        }
                        mEventDispatcher.onVolumeIndication(infoArray, infoArray.size)
                    }
                }
            }

            override fun onCdnFlow(type: Int, dataRate: Int) {
                KLog.info(TAG, "onCdnFlow,type:%d   dataRate:%d", type, dataRate)
                NikoTrackerManager.getInstance().onEvent(EventEnum.EEVENT_PULL_STREAM_BAND_WIDTH
                        , "type", type.toString()
                        , "dataRate", dataRate.toString())
            }

            override fun onSeiDataEx(bytes: ByteArray) {
                // Beans are checked in order, and those with empty content or that parseDatas
                // cannot decode are skipped; only the first usable bean is acted on before the
                // loop breaks.
                val t: MutableList<SeiUtil.SeiBean>? = SeiUtil.parseSei(bytes)
                t?.let {
                    for (bean in t) {
                        if (TextUtils.isEmpty(bean.content)) {
                            continue
                        }
                        val pair = SeiUtil.parseDatas(bean) ?: continue
                        KLog.debug(TAG, "@@@@ onSeiDataEx type:${bean.type}  content:${bean.content}")
                        // The pair's first value, converted to Int, sets the living room type; its
                        // second value, when not null, is forwarded as volume info.
                        LivingRoomManager.getInstance().setLivingRoomTypeForAudience(pair.first.toInt(), true)
                        mEventDispatcher.notifyFirstRenderStart()
                        (pair.second as Array<HYInteractiveLiveProxy.AudioVolumeInfo>?)?.let {
                            mEventDispatcher.onVolumeIndication(it, it.size)
                        }
                        break
                    }
                }

            }


        })
    }

    private fun getPlayerProxy(): HYLivePlayerProxy {
        return mLivePlayerProxy
    }


    override fun setRenderView(context: Context, renderView: IRenderView) {
        KLog.info(TAG, "setRenderView context:$context layout:$renderView")
        // Only an HYMVideoLayout can be handed to the proxy; any other IRenderView throws a
        // RuntimeException.
        if (renderView is HYMVideoLayout) {
            getPlayerProxy().setVideoLayout(context, renderView)
        } else {
            throw RuntimeException("The renderView must be instance of HYMVideoLayout !")
        }
    }

    fun setUIBeginTime(isBegin: Boolean, timeStamp: Long) {
        getPlayerProxy().setUIBeginTime(isBegin, timeStamp)
    }

    fun startPlayUrl(anchorUid: Long, url: String, lineId: Int) {
        KLog.info(TAG, "startPlayUrl anchorUid:$anchorUid url:$url lineId:$lineId")
        // The uid is stored and given to the dispatcher before playback is requested, and the
        // state becomes LOADING right after the request.
        mAnchorUid = anchorUid
        mEventDispatcher.setAgoraId(anchorUid)
        getPlayerProxy().startPlayWithUrl(anchorUid, url)
        mEventDispatcher.changeState(LivingRoomPlayerStateMgr.State.LOADING)
    }

    fun startPlayInfo(roomId: Long, anchorId: Long, stream: String): Boolean {
        // An empty stream returns false without touching the stored uid or the state.
        if (stream.isEmpty()) {
            return false
        }
        mAnchorUid = anchorId
        mEventDispatcher.setAgoraId(anchorId)
        // The hex text is turned into raw bytes, for example "0A1B" into the two bytes 0x0A and
        // 0x1B; the proxy's result then picks ERROR or LOADING and is returned to the caller.
        val result = getPlayerProxy().startPlayWithStreamInfo(roomId, mAnchorUid, HexUtil.hexStr2Bytes(stream))
        if (!result) {
            mEventDispatcher.changeState(LivingRoomPlayerStateMgr.State.ERROR)
        } else {
            mEventDispatcher.changeState(LivingRoomPlayerStateMgr.State.LOADING)
        }
        return result

    }

    fun getScreenShot(listener: HYMediaPlayer.OnScreenshotListener) {
        getPlayerProxy().getScreenShot(listener)
    }


    override fun release() {
        // Needs initPlayer to have run first, since the proxy is lateinit.
        mLivePlayerProxy.leave()
    }


}
