/*
 * Lazily created singleton that, after init registers it on the event bus, keeps a bounded history
 * of living-room message events of type 2, dropping the oldest as new ones arrive. destroy clears
 * that history and unregisters, and init also resets a separately stored previous-barrage string.
 */
package com.dallevex.niko.livingroom.utils;

import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BarrageDataMgr {
    private static final int MAX_COUNT = 50;
    private static volatile BarrageDataMgr mInstance;

    private BarrageDataMgr() {}

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static BarrageDataMgr getInstance() {
        if (mInstance == null) {
            synchronized (BarrageDataMgr.class) {
                if (mInstance == null) {
                    mInstance = new BarrageDataMgr();
                }
            }
        }
        return mInstance;
    }

    private LinkedList<LivingRoomMessageEvent> mLivingRoomMessageEventList = new LinkedList<>();
    private String preBarrage="";

    public void init() {
        EventBusManager.register(this);
        preBarrage = "";
    }

    public void destroy() {
        mLivingRoomMessageEventList.clear();
        EventBusManager.unregister(this);
    }

    /**
     * Returns the live backing list, so callers see later additions and removals.
     */
    public List<LivingRoomMessageEvent> getBarrageList() {
        return mLivingRoomMessageEventList;
    }

    @Subscribe
    public void onEventMainThread(LivingRoomMessageEvent event) {
        // only text barrage messages (type 2) are kept
        if (event.messageType != 2) {
            return;
        }

        // The size check runs before the add: with 50 stored the event is just added, giving 51,
        // and from then on each add first drops the oldest, so the list stays at 51.
        if (mLivingRoomMessageEventList.size() > MAX_COUNT) {
            mLivingRoomMessageEventList.removeFirst();
        }

        mLivingRoomMessageEventList.add(event);
    }

    public String getPreBarrage() {
        return preBarrage;
    }

    public void setPreBarrage(String preBarrage) {
        this.preBarrage = preBarrage;
    }
}
