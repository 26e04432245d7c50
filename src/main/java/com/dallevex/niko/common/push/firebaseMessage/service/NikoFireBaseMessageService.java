/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message is logged and tracked. A data
 * payload is then checked against the manager's shared message-id set, so the first delivery of an
 * id is dispatched and any repeat goes to the dispatcher's duplicate path. A new token is saved to
 * preferences and then rebound to the server through the manager.
 */
package com.dallevex.niko.common.push.firebaseMessage.service;

import com.duowan.ark.util.KLog;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.common.push.firebaseMessage.PushMessageDispatcher;
import com.dallevex.niko.common.push.manager.NikoMessagePushManager;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.log.LogManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NikoFireBaseMessageService extends FirebaseMessagingService {
    private static final String TAG = "NikoFireBaseMessageService";
    private String pushId;
    private String serviceType;
    private String googleMessageId;
    private HashSet<String> mMessageIdHashSet;
    private Map<String, String> mRemoteMessageData;

    public NikoFireBaseMessageService() {
    }

    /**
     * Only a non-empty data map reaches the dispatcher. A notification-only message is just logged
     * below.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        KLog.info(TAG, "remoteMessage =%s", LogManager.objectToString(remoteMessage));
        // The Firebase message id is both the tracking value and the deduplication key for the set
        // below.
        googleMessageId = remoteMessage.getMessageId();
        NikoTrackerManager.getInstance().onEvent(EventEnum.PUSH_START_UP, "id", googleMessageId);
        LogManager.d(TAG, "googleMessageId=%s", googleMessageId);
        if (!(remoteMessage.getData().isEmpty()) && remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            Set<String> keySet = data.keySet();
            for (String key : keySet) {
                LogManager.d(TAG, "key=%s,value=%s", key, data.get(key));
            }

            mRemoteMessageData = remoteMessage.getData();
            // The set belongs to the manager singleton, so ids are remembered across service
            // instances for the life of the process. Nothing shown removes them.
            mMessageIdHashSet = NikoMessagePushManager.getInstance().getMessageIdHashSet();
            // For example, if id "m1" arrives twice, the first delivery is added and dispatched,
            // and the second takes the else branch and calls duplicate() instead.
            if (!mMessageIdHashSet.contains(googleMessageId)) {
                mMessageIdHashSet.add(googleMessageId);
                new PushMessageDispatcher.Builder().setMessage(remoteMessage).build().dispatcher();
            } else {
                LogManager.d(TAG, "messageIdHashSet contain googleMessageId=%s", googleMessageId);
                new PushMessageDispatcher.Builder().setMessage(remoteMessage).build().duplicate();
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            KLog.info(TAG, "notification:" + remoteMessage.getNotification().getBody());
        }

    }


    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        KLog.info(TAG, "onNewToken token: " + s);
        // Written to the same preference file and key that initRegisterId uses. The manager's bind
        // only sends the token when a user is logged in with a valid udb id.
        SharedPreferenceManager.WriteStringPreferences("fireBaseToken", "fireBaseToken", s);
        NikoMessagePushManager.getInstance().pushMessageBind();
    }
}
