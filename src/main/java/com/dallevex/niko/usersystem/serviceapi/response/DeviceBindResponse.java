/*
 * Holds a device bind reply: code and message plus a data object carrying the result string and an
 * int keyType, as in the sample.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

public class DeviceBindResponse {

    /**
     * message : 
     * code : 200
     * data : {"keyType":16,"result":"success"}
     */

    public String message;
    public int code;
    public data data;

    public static class data {
        /**
         * keyType : 16
         * result : success
         */

        public int keyType;
        public String result;
    }
}
