/*
 * Holds a push registration reply: code and message plus a data object with an int keyType and a
 * result string, as in the sample.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

public class FireBasePushResponse {

    /**
     * message : 
     * data : {"keyType":21,"result":"success"}
     * code : 0
     */

    public String message;
    public data data;
    public int code;

    public static class data {
        /**
         * keyType : 21
         * result : success
         */

        public int keyType;
        public String result;
    }
}
