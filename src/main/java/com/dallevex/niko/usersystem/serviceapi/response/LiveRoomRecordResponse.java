/*
 * Holds a live room record reply: code, message and a DataBean with a long anchorId and an int id.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

public class LiveRoomRecordResponse {

    /**
     * code : 200
     * data : {"anchorId":757581,"id":2438977}
     * message :
     */

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {
        /**
         * anchorId : 757581
         * id : 2438977
         */

        public long anchorId;
        public int id;
    }
}
