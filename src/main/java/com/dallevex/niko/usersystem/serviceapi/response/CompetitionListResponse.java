/*
 * Holds a paged schedule list reply: code and message wrap a Data object. Its two flags tell
 * whether more entries can be loaded below or above. Its scheduleList holds one Content per match,
 * with event, timing, status, room and team details, in the shape of the sample JSON.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

import com.dallevex.niko.usersystem.bean.TeamBean;

import java.util.List;

public class CompetitionListResponse {


    /**
     * message :
     * data : {"canScrollDown":false,"canScrollUp":false,"scheduleList":[{"lcid":"abcd","eventLogo":"","eventTitle":"title","scheduleName":"schedule","scheduleId":0,"startDate":0,"teamList":[{"teamName":"teamName","teamLogo":""}],"scheduleStatus":0,"anchorId":0,"roomId":0}]}
     * code : 0
     */

    public String message;
    public Data data;
    public int code;

    public static class Data {
        /**
         * canScrollDown : false
         * canScrollUp : false
         * scheduleList : [{"lcid":"abcd","eventLogo":"","eventTitle":"title","scheduleName":"schedule","scheduleId":0,"startDate":0,"teamList":[{"teamName":"teamName","teamLogo":""}],"scheduleStatus":0,"anchorId":0,"roomId":0}]
         */

        public boolean canScrollDown;
        /**
         * The two flags are read independently, so a page can allow scrolling both ways, one way
         * or neither.
         */
        public boolean canScrollUp;
        public List<Content> scheduleList;
    }

    /**
     * One schedule entry. scheduleId, startDate, anchorId and roomId are long, so values past the
     * int range fit. scheduleStatus is an int whose codes are not defined here.
     */
    public static class Content {
        /**
         * lcid : abcd
         * eventLogo :
         * eventTitle : title
         * scheduleName : schedule
         * scheduleId : 0
         * startDate : 0
         * teamList : [{"teamName":"teamName","teamLogo":""}]
         * scheduleStatus : 0
         * anchorId : 0
         * roomId : 0
         */

        public String lcid;
        public String eventLogo;
        public String eventTitle;
        public String scheduleName;
        public long scheduleId;
        public long startDate;
        public int scheduleStatus;
        public long anchorId;
        public long roomId;
        /**
         * Team names and logos for the match, one TeamBean per element of the teamList array.
         */
        public List<TeamBean> teamList;
    }


}
