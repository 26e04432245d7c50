/*
 * Holds a URL reply: code, message and data with keyType, an int status and a url string, which
 * the sample shows empty.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

public class WhatsAppUrlResponse {

    /**
     * message :
     * data : {"keyType":28,"status":2,"url":""}
     * code : 0
     */

    public String message;
    public data data;
    public int code;

    public static class data {
        /**
         * keyType : 28
         * status : 2
         * url :
         */

        public int keyType;
        public int status;
        public String url;
    }
}
