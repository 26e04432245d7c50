/*
 * Holds one feedback thread entry: the posted detail and its time, and the reply with its replier
 * and reply time.
 */
package com.dallevex.niko.usersystem.bean;

public class FeedbackDetailDataBean {

    private String detail;
    /**
     * Each time is stored twice, as a long and as a display string; nothing here keeps the two in
     * step, so setting one leaves the other unchanged.
     */
    private long postTime;
    private String postTimeStr;
    private String reply;
    private String replyGm;
    private long replyTime;
    private String replyTimeStr;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public String getPostTimeStr() {
        return postTimeStr;
    }

    public void setPostTimeStr(String postTimeStr) {
        this.postTimeStr = postTimeStr;
    }

    /**
     * reply, replyGm and replyTime are separate fields, so a null reply does not clear the other
     * two.
     */
    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyGm() {
        return replyGm;
    }

    public void setReplyGm(String replyGm) {
        this.replyGm = replyGm;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public String getReplyTimeStr() {
        return replyTimeStr;
    }

    public void setReplyTimeStr(String replyTimeStr) {
        this.replyTimeStr = replyTimeStr;
    }
}
