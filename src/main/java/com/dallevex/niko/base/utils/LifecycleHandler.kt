/*
 * Wraps a Handler so that its work is bound to a LifecycleOwner. Each constructor stores the owner
 * and registers this handler as a lifecycle observer. When the owner reaches ON_DESTROY, any
 * queued work is dropped and the observer unregisters itself.
 */
package com.dallevex.niko.base.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class LifecycleHandler : Handler, LifecycleObserver {
    private var mLifecycleOwner: LifecycleOwner? = null

    constructor(lifecycleOwner: LifecycleOwner) : super() {
        mLifecycleOwner = lifecycleOwner
        addObserver()
    }

    constructor(callback: Callback, lifecycleOwner: LifecycleOwner) : super(callback) {
        mLifecycleOwner = lifecycleOwner
        addObserver()
    }

    constructor(looper: Looper, lifecycleOwner: LifecycleOwner) : super(looper) {
        mLifecycleOwner = lifecycleOwner
        addObserver()
    }

    constructor(looper: Looper, callback: Callback, lifecycleOwner: LifecycleOwner) : super(looper, callback) {
        mLifecycleOwner = lifecycleOwner
        addObserver()
    }

    private fun addObserver() {
        mLifecycleOwner!!.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Passing null removes every pending callback and message, whatever its token, so nothing
        // posted here runs after the owner is destroyed.
        removeCallbacksAndMessages(null) //释放消息队列
        mLifecycleOwner!!.lifecycle.removeObserver(this)
    }
}
