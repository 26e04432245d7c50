/*
 * Holds a status, a message and a data part with a list of FeedbackDataBean; only data and its
 * list have getters.
 */
package com.dallevex.niko.usersystem.bean;

import java.util.List;

/**
 * The feedback the user sent.
 */
public class FeedbackBean {

    private int status;
    private String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<FeedbackDataBean> issueList;

        public List<FeedbackDataBean> getIssueList() {
            return issueList;
        }
    }
}
