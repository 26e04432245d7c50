/*
 * Holds a live history reply. The data field is private behind getData and setData. Its DataBean
 * carries an anchor id, a room id and a list of per-session entries, each with a date, a viewer
 * count, a duration and an id. Unlike the public-field responses alongside it, every level here is
 * read and written through accessors.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

import java.util.List;

public class LiveRecordDetailResponse {

    /**
     * code : 200
     * data : {"anchorId":57341,"liveHistoryViewList":[{"liveDate":1557206400000,"viewerNum":9,"liveTime":8.0,"id":41869}],"roomId":null}
     * message :
     */

    public int code;
    public String message;
    /**
     * Private, unlike code and message, so callers go through getData and setData.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean as is; it stays null until setData is called or the field is
     * filled.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * anchorId : 57341
         * liveHistoryViewList : [{"liveDate":1557206400000,"viewerNum":9,"liveTime":8,"id":41869}]
         * roomId : null
         */

        private long anchorId;
        /**
         * Typed as Object because the sample sends null for it. Callers must check for null and
         * cast to whatever type actually arrives.
         */
        private Object roomId;
        private List<LiveHistoryViewListBean> liveHistoryViewList;

        public long getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(long anchorId) {
            this.anchorId = anchorId;
        }

        public Object getRoomId() {
            return roomId;
        }

        public void setRoomId(Object roomId) {
            this.roomId = roomId;
        }

        public List<LiveHistoryViewListBean> getLiveHistoryViewList() {
            return liveHistoryViewList;
        }

        public void setLiveHistoryViewList(List<LiveHistoryViewListBean> liveHistoryViewList) {
            this.liveHistoryViewList = liveHistoryViewList;
        }

        /**
         * One live session entry. liveDate is a long, so a sample value such as 1557206400000, far
         * above the int maximum of 2147483647, still fits.
         */
        public static class LiveHistoryViewListBean {
            /**
             * liveDate : 1557206400000
             * viewerNum : 9
             * liveTime : 8.0
             * id : 41869
             */

            private long liveDate;
            private long viewerNum;
            /**
             * A double, so a value such as 8.0 or one with a fractional part keeps its decimals.
             * Its unit is not stated here.
             */
            private double liveTime;
            private long id;

            public long getLiveDate() {
                return liveDate;
            }

            public void setLiveDate(long liveDate) {
                this.liveDate = liveDate;
            }

            public long getViewerNum() {
                return viewerNum;
            }

            public void setViewerNum(long viewerNum) {
                this.viewerNum = viewerNum;
            }

            public double getLiveTime() {
                return liveTime;
            }

            public void setLiveTime(double liveTime) {
                this.liveTime = liveTime;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }
        }
    }
}
