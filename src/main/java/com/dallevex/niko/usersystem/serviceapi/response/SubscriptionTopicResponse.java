/*
 * Holds a topic subscription reply: code, message and a Data object carrying keyType and a list of
 * topic name strings.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

import java.util.List;

public class SubscriptionTopicResponse {

    /**message : 
     * code : 0
     * data : {"keyType":32,"topics":["user-148"]}
     */

    public String message;
    public int code;
    public Data data;

    public static class Data {
        /**keyType : 32*/

        public int keyType;
        public List<String> topics;
    }
}
