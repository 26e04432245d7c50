/*
 * Holds an event topic reply. Its data carries keyType and an event object listing topic names to
 * subscribe to and to unsubscribe from.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

import java.util.List;

public class EventTopicResponse {

    /**
     * message : 
     * data : {"keyType":24,"event":{"subscribeList":["user-148"],"unsubscribeList":["user-147"]}}
     * code : 0
     */

    public String message;
    public data data;
    public int code;

    public static class data {
        /**
         * keyType : 24
         * event : {"subscribeList":["user-148"],"unsubscribeList":["user-147"]}
         */

        public int keyType;
        public event event;
    }

    /**
     * Both lists hold plain topic strings in the form shown in the sample above.
     */
    public static class event {
        public List<String> subscribeList;
        public List<String> unsubscribeList;
    }
}
