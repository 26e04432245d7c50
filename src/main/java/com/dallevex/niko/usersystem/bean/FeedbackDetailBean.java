/*
 * Wraps one feedback's message thread: a status and message beside a nested Data object whose
 * communicationVOs list holds the messages, with only data readable.
 */
package com.dallevex.niko.usersystem.bean;

import java.util.List;

/**
 * The messages exchanged on one feedback.
 */
public class FeedbackDetailBean {

    private int status;
    private String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<FeedbackDetailDataBean> communicationVOs;

        public List<FeedbackDetailDataBean> getCommunicationVOs() {
            return communicationVOs;
        }
    }
}
