/*
 * Holds a page of fans: a total, a page-control object with a count, and the list of fan entries,
 * each reached through getData.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;

import java.util.List;

/**
 * A page of a user's fans; the page control counts the live ones.
 */
public class NikoFansListResponse {

    /**
     * These private fields have no setters, so only reflection, as a JSON mapper uses, can fill
     * them; a field that is not filled stays 0 or null.
     */
    private int code;
    private String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int totalCount;
        private PageControlView pageControlView;
        private List<NikoAnchorFollowInfoBean> content;

        public int getTotalCount() {
            return totalCount;
        }

        public PageControlView getPageControlView() {
            return pageControlView;
        }

        public List<NikoAnchorFollowInfoBean> getContent() {
            return content;
        }
    }

    public static class PageControlView {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
