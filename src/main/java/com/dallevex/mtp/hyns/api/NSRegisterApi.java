/*
 * Subscribes to push groups and leaves a room's groups. Each group's outcome reaches a
 * RegisterPushMsgListener as a RegistResultInfo, which holds only that group's id and reports
 * either success or failure.
 */
package com.dallevex.mtp.hyns.api;

import java.util.List;

/**
 * Subscribes the link to push groups.
 */
public interface NSRegisterApi {

    void registerGroup(List<String> groups, RegisterPushMsgListener listener);

    /**
     * Leaves the groups of the room pid.
     */
    void unRegisterLiveGroup(long pid, RegisterPushMsgListener listener);

    interface RegisterPushMsgListener {
        void onRegisterSucceed(RegistResultInfo info);

        void onRegisterFailed(RegistResultInfo info);
    }

    class RegistResultInfo {
        private final String mGroupId;

        public RegistResultInfo(String groupId) {
            mGroupId = groupId;
        }

        public String getGroupId() {
            return mGroupId;
        }
    }
}
