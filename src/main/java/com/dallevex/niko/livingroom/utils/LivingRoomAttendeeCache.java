/*
 * Keeps one lazily created, process-wide copy of the current room's online users, indexed by user
 * id. After subscribeEventBus, each online-users notice delivered on the main thread replaces the
 * whole list, which getUserInfo reads.
 */
package com.dallevex.niko.livingroom.utils;

import android.util.LongSparseArray;

import com.duowan.Show.RoomListUserInfo;
import com.duowan.Show.RoomOnlineUsersChgNotice;
import com.dallevex.niko.base.utils.EventBusManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivingRoomAttendeeCache {
    private long mRoomId;
    private LongSparseArray<RoomListUserInfo> mRoomAttendeeList;
    private static LivingRoomAttendeeCache sInstance;

    private LivingRoomAttendeeCache() {
        mRoomAttendeeList = new LongSparseArray<>();
    }

    /**
     * The second null check under the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static LivingRoomAttendeeCache getInstance() {
        if (sInstance == null) {
            synchronized (LivingRoomAttendeeCache.class) {
                if (sInstance == null) {
                    sInstance = new LivingRoomAttendeeCache();
                }

            }
        }
        return sInstance;
    }

    public void subscribeEventBus() {
        EventBusManager.register(this);
    }

    public void unsubscribeEventBus() {
        EventBusManager.unregister(this);
        // Runs after unregistering, so no further notices reach the discarded instance.
        release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomOnlineUserChanged(RoomOnlineUsersChgNotice event) {
        // A room id of 0 or below leaves the old list in place. Otherwise the list is cleared
        // first, so users missing from the notice drop out, and a duplicated id keeps its last
        // entry.
        if (event.lRoomId > 0) {
            synchronized (this) {
                mRoomId = event.lRoomId;
                mRoomAttendeeList.clear();
                if (event.getVUserList() != null && event.getVUserList().size() > 0) {
                    for (RoomListUserInfo userInfo : event.getVUserList()) {
                        mRoomAttendeeList.put(userInfo.lUserId, userInfo);
                    }
                }
            }
        }
    }

    public RoomListUserInfo getUserInfo(long uid) {
        synchronized (this) {
            // Returns null for an unknown id.
            return mRoomAttendeeList.get(uid);
        }
    }

    public void release() {
        synchronized (LivingRoomAttendeeCache.class) {
            mRoomAttendeeList.clear();
            sInstance = null;
        }
    }
}
