/*
 * Holds a match reservation reply: code, message and a Data object pairing a long scheduleId with
 * an int scheduleStatus.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

public class ReserveCompetitionResponse {

    /**message : 
     * code : 200
     * data : {"scheduleStatus":0,"scheduleId":0}
     */

    public String message;
    public int code;
    public Data data;

    public static class Data {
        /**scheduleStatus : 0*/

        public int scheduleStatus;
        public long scheduleId;
    }
}
