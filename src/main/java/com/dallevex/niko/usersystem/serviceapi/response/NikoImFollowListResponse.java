/*
 * Holds one page of followed anchors for the IM contacts, in the same shape as the fans reply:
 * code, message, a more-data flag and the entries.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;

import java.util.List;

/**
 * A page of the anchors the user follows, for the IM contacts.
 */
public class NikoImFollowListResponse {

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
        private boolean hasMoreData;
        /**
         * Null unless filled in; check it before iterating.
         */
        private List<NikoAnchorFollowInfoBean> list;

        public boolean isHasMoreData() {
            return hasMoreData;
        }

        public List<NikoAnchorFollowInfoBean> getList() {
            return list;
        }
    }
}
