/*
 * Holds an official push switch state reply. Its data field is typed as
 * ObtainPushSwitchResponse.data, so status and keyType are read through that class and not through
 * the nested data here.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

@Deprecated
public class OfficialPushSwitchStateResponse {

    /**
     * data : {"keyType":14,"status":true}
     * message : 
     * code : 0
     */

    public int code;
    public String message;
    public ObtainPushSwitchResponse.data data;

    public static class data {
        /**
         * keyType : 14
         * status : true
         */

        public int keyType;
        public Boolean status;
    }
}
