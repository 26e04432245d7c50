/*
 * Runs OMXDecoderThread.decodeVideoByIdle each time the Android message queue it is registered on
 * goes idle; returning true keeps it registered.
 */
package com.dallevex.sdk.live.video.deprecate.OMXRealDecoder;

import android.os.MessageQueue;

public class OMXDecoderIdle implements MessageQueue.IdleHandler{
    private OMXDecoderThread mWorker = null;

    public OMXDecoderIdle(OMXDecoderThread worker){
        mWorker = worker;
    }

    @Override
    public boolean queueIdle() {
        mWorker.decodeVideoByIdle();
        // false代表只接收一次,true代表每有空隙就处理
        return true;
    }
}
