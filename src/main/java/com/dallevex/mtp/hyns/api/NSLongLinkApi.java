package com.dallevex.mtp.hyns.api;

/**
 * The link requests and pushes travel on.
 */
public interface NSLongLinkApi {

    Call newCall(Request request);

    void addPushListener(PushListener listener);

    /**
     * 4 when the long link is connected, 0 when it is not.
     */
    int getLinkStatus();

    interface PushListener {
        void onLinkStateChange(int status);

        void onPush(LorvaVelMessage message);
    }

    /**
     * A pushed message: its uri, body and the group it was sent to.
     */
    class LorvaVelMessage {
        private final int iUri;
        private final byte[] sMsg;
        private final String sGroupId;

        public LorvaVelMessage(int uri, byte[] msg, String groupId) {
            iUri = uri;
            sMsg = msg;
            sGroupId = groupId;
        }

        public int getIUri() {
            return iUri;
        }

        public byte[] getSMsg() {
            return sMsg;
        }

        public String getSGroupId() {
            return sGroupId;
        }
    }
}
