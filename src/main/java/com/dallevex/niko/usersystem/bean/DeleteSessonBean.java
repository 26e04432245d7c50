/*
 * Groups four long values, lsrcmsgId, udbId, lId and lLatestMsgId, behind plain getters and
 * setters; any value never set reads as 0.
 */
package com.dallevex.niko.usersystem.bean;

public class DeleteSessonBean {

    private long lsrcmsgId;
    private long udbId;
    private long lId;
    private long lLatestMsgId;

    public long getLsrcmsgId() {
        return lsrcmsgId;
    }

    public void setLsrcmsgId(long lsrcmsgId) {
        this.lsrcmsgId = lsrcmsgId;
    }

    public long getUdbId() {
        return udbId;
    }

    public void setUdbId(long udbId) {
        this.udbId = udbId;
    }

    /**
     * The accessors for lId and lLatestMsgId keep the l prefix in lowercase, as in getlId and
     * setlId.
     */
    public long getlId() {
        return lId;
    }

    public void setlId(long lId) {
        this.lId = lId;
    }

    public long getlLatestMsgId() {
        return lLatestMsgId;
    }

    public void setlLatestMsgId(long lLatestMsgId) {
        this.lLatestMsgId = lLatestMsgId;
    }
}
