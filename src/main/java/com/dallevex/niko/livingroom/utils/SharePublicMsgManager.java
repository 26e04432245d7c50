package com.dallevex.niko.livingroom.utils;

import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds the share broadcasts of the current room until the public message view takes them, one
 * at a time. They are stored from the socket thread and taken on the main thread.
 */
public class SharePublicMsgManager {

    private static final SharePublicMsgManager sInstance = new SharePublicMsgManager();

    private final ConcurrentLinkedQueue<LivingRoomMessageEvent> mQueue = new ConcurrentLinkedQueue<>();

    private SharePublicMsgManager() {
    }

    public static SharePublicMsgManager getInstance() {
        return sInstance;
    }

    public void set(LivingRoomMessageEvent event) {
        if (event != null) {
            mQueue.offer(event);
        }
    }

    /**
     * Takes the oldest stored message, or null when there is none.
     */
    public LivingRoomMessageEvent get() {
        return mQueue.poll();
    }

    public void clear() {
        mQueue.clear();
    }
}
