/*
 * Holds a push unbind reply: code and message plus a data object carrying an int keyType and a
 * result string such as success.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

public class PushUnBindResponse {

    /**
     * message : 
     * data : {"keyType":2,"result":"success"}
     * code : 0
     */

    public String message;
    public data data;
    public int code;

    public static class data {
        /**
         * keyType : 2
         * result : success
         */

        public int keyType;
        public String result;
    }
}
