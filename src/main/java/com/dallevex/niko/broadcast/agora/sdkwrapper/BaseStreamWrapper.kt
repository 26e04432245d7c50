/*
 * Declares the player contract that subclasses implement over a shared event dispatcher and
 * context.
 */
package com.dallevex.niko.broadcast.agora.sdkwrapper

import android.content.Context
import com.dallevex.niko.videolist.videoplayer.widget.IRenderView

/**
 * 流包装器基类（接入不同声网sdk，接口统一）
 */
abstract class BaseStreamWrapper(
        protected val mEventDispatcher: EventDispatcher,
        protected val mContext: Context) {
    abstract fun initPlayer()
    abstract fun setRenderView(context: Context, renderView: IRenderView)
    abstract fun release()

    /**
     * initPlayer runs here, before any subclass property initializers, so overrides cannot rely on
     * subclass fields.
     */
    init {
        initPlayer()//丢给子类的实现方法去做
    }

    companion object {
        const val TAG = "BaseStreamWrapper"
    }
}
