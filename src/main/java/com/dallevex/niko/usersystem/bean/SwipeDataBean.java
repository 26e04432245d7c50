/*
 * Holds one row of the message session list: message and session IDs, the sender and session
 * kinds, a time, title, content and picture, an unread count, and two flags for showing that count
 * or a red dot.
 */
package com.dallevex.niko.usersystem.bean;

public class SwipeDataBean {

    /**
     * 消息ID
     */
    private long  lLatestMsgId;

    /**
     * 会话ID
     */
    private long  msgSessionlId;

    /**
     * 0:小助手 1:用户
     */
    private long  tag;

    /**
     * 0:小助手 1:单聊 2:群聊
     */
    private int  sessionType;

    /**
     * 时间
     */
    private long time;
    /**
     * 标题
     */
    private String title;

    /**
     * 内容
     */
    private String content;

    /**
     * 图片url
     */
    private String sPic;

    /**
     * 未读消息数量
     */
    private int messageNum;

    /**
     * 是否显示未读消息数量
     */
    private boolean showNumPoint;
    /**
     * 是否显示消息红点
     */
    private boolean showRedPoint;

    public long getlLatestMsgId() {
        return lLatestMsgId;
    }

    public void setlLatestMsgId(long lLatestMsgId) {
        this.lLatestMsgId = lLatestMsgId;
    }

    public long getMsgSessionlId() {
        return msgSessionlId;
    }

    public void setMsgSessionlId(long msgSessionlId) {
        this.msgSessionlId = msgSessionlId;
    }

    /**
     * tag is a long although its documented values are 0 and 1, whereas sessionType is an int with
     * values 0 to 2; the two are set separately and nothing here checks that they agree.
     */
    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The accessor names keep the lowercase prefix, as in getsPic and getlLatestMsgId.
     */
    public String getsPic() {
        return sPic;
    }

    public void setsPic(String sPic) {
        this.sPic = sPic;
    }

    /**
     * The unread count and the two display flags are independent: a row can hold messageNum 0 with
     * showNumPoint true, since nothing here derives one from the other.
     */
    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public boolean isShowNumPoint() {
        return showNumPoint;
    }

    public void setShowNumPoint(boolean showNumPoint) {
        this.showNumPoint = showNumPoint;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }
}
