/*
 * Entity holding one read marker: a nullable Long row id, a udbId, an lId, and the latest and
 * source message ids, each a primitive long with a plain getter and setter.
 */
package huya.com.libdatabase.bean;

public class MsgMarkRead {
    /**
     * Boxed Long, so only this field can be null; the primitive fields read 0 after the
     * no-argument constructor.
     */
    private Long id;
    private long udbId;
    private long lId;
    private long lLatestMsgId;
    private long lSrcMsgId;
    public MsgMarkRead(Long id, long udbId, long lId, long lLatestMsgId,
            long lSrcMsgId) {
        this.id = id;
        this.udbId = udbId;
        this.lId = lId;
        this.lLatestMsgId = lLatestMsgId;
        this.lSrcMsgId = lSrcMsgId;
    }
    public MsgMarkRead() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public long getUdbId() {
        return this.udbId;
    }
    public void setUdbId(long udbId) {
        this.udbId = udbId;
    }
    public long getLId() {
        return this.lId;
    }
    public void setLId(long lId) {
        this.lId = lId;
    }
    public long getLLatestMsgId() {
        return this.lLatestMsgId;
    }
    public void setLLatestMsgId(long lLatestMsgId) {
        this.lLatestMsgId = lLatestMsgId;
    }
    public long getLSrcMsgId() {
        return this.lSrcMsgId;
    }
    public void setLSrcMsgId(long lSrcMsgId) {
        this.lSrcMsgId = lSrcMsgId;
    }

}
