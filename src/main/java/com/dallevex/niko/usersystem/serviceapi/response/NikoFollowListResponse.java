/*
 * Holds a page of followed anchors along with the reply's code and message, a total, separate
 * on-live and off-live counts, a more-data flag and the entries.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;

import java.util.List;

/**
 * The anchors a user follows; the list holds the live anchors first, then the others.
 */
public class NikoFollowListResponse {

    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int totalCount;
        private int onLiveCount;
        private int offLiveCount;
        /**
         * Tells the caller whether another page can be asked for; it is false when not filled in.
         */
        private boolean hasMoreData;
        /**
         * Stays null unless filled in, so check it before iterating.
         */
        private List<NikoAnchorFollowInfoBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public int getOnLiveCount() {
            return onLiveCount;
        }

        public int getOffLiveCount() {
            return offLiveCount;
        }

        public boolean isHasMoreData() {
            return hasMoreData;
        }

        public List<NikoAnchorFollowInfoBean> getList() {
            return list;
        }
    }
}
