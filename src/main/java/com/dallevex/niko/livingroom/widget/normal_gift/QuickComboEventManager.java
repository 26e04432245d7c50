/*
 * Spreads a quick-combo send out over time. set expands one packet into separate gift events for
 * combos 2 through iQuickComboCount and appends them to a shared queue, and the timer from
 * startTimer takes one event every 300 ms and posts it on the event bus. Example: a count of 4
 * queues combos 2, 3 and 4, which are posted over about 900 ms. Events from a room other than the
 * current one are still taken from the queue but dropped. destroy empties the queue and stops the
 * timer so that startTimer can start it again.
 */
package com.dallevex.niko.livingroom.widget.normal_gift;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.GiftEffectInfo;
import com.duowan.Show.SendItemSubBroadcastPacket;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.websocket.bean.NikoPublicGiftEffectEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class QuickComboEventManager {

    private static QuickComboEventManager instance;
    private LinkedList<NikoPublicGiftEffectEvent> mEvents;
    private boolean isStartTimer = false;
    private Disposable timer;
    public static final int SEND_MSG_PERIOD = 300;

    private QuickComboEventManager() {
    }

    /**
     * Creates the single instance lazily under the class lock together with its queue, so mEvents
     * exists on any instance returned here.
     */
    public static QuickComboEventManager getInstance() {
        synchronized (QuickComboEventManager.class) {
            if (instance == null) {
                instance = new QuickComboEventManager();
                instance.mEvents = new LinkedList<>();
            }
            return instance;
        }
    }

    public synchronized void startTimer() {
        // A second call while the timer is running does nothing, so only one timer polls the
        // queue.
        if (isStartTimer) return;
        // Ticks on an io thread but handles each tick on the main thread, taking at most one event
        // per tick.
        timer = Observable.interval(SEND_MSG_PERIOD, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    NikoPublicGiftEffectEvent event = get();
                    if (event != null && event.roomId == LivingRoomManager.getInstance().getRoomId()) {
                        LogUtils.d("QuickComboEventManager get:" + event.giftName + " " + event.comboCount);
                        // time records the moment of posting, while sendTimestamp keeps the moment
                        // set queued the event.
                        event.time = System.currentTimeMillis();
                        EventBusManager.post(event);
                    }
                }, throwable -> LogUtils.d("QuickComboEventManager throwable:" + throwable));
        isStartTimer = true;
    }

    public synchronized void set(SendItemSubBroadcastPacket packet, float goldCost, String giftName, GiftEffectInfo giftEffectInfo) {
        // Combo 1 is not generated here, and a null packet or a count of 1 or less queues nothing.
        // Each event copies sender, gift, income and luck fields from the packet and gets its own
        // comboCount and current timestamp.
        if (packet != null && packet.iQuickComboCount > 1) {
            for (int combo = 2; combo <= packet.iQuickComboCount; combo++) {
                NikoPublicGiftEffectEvent giftBroadcast = new NikoPublicGiftEffectEvent();
                giftBroadcast.senderAvatar = packet.sSendUserHeadIcon;
                giftBroadcast.giftCost = (goldCost);
                giftBroadcast.senderName = packet.sSenderNick;
                giftBroadcast.count = packet.iItemCount;
                giftBroadcast.senderUid = (packet.lSenderUid);
                giftBroadcast.giftIcon = giftEffectInfo.sResource;
                giftBroadcast.senderPrivilege = packet.tSenderInfo.vUserActivityPrivilegeList;
                giftBroadcast.giftName = (giftName);
                giftBroadcast.goldCoinCount = packet.lRoomShowIncome;
                giftBroadcast.goldCoinCountTotal = (packet.lTotalInCome);
                giftBroadcast.comboCount = combo;
                giftBroadcast.giftTypeId = (packet.iItemType);
                giftBroadcast.sendTimestamp = System.currentTimeMillis();

                giftBroadcast.luckPayBack = packet.lLuckPayBack;
                giftBroadcast.luckMP = packet.iLuckLevel;
                giftBroadcast.roomId = packet.lRoomId;

                LogUtils.d("QuickComboEventManager set:" + giftBroadcast.giftName + " " + giftBroadcast.comboCount);
                set(giftBroadcast);
            }
        }
    }

    public synchronized void set(NikoPublicGiftEffectEvent event) {
        if (event != null) {
            mEvents.addLast(event);
        }
    }

    public synchronized NikoPublicGiftEffectEvent get() {
        // Returns null when the queue is empty, which the timer treats as nothing to post.
        return mEvents.poll();
    }

    public synchronized void clear() {
        if (mEvents != null) {
            mEvents.clear();
        }
    }

    public synchronized void destroy() {
        clear();
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        isStartTimer = false;
    }
}
