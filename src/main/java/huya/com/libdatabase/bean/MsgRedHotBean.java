/*
 * Entity pairing a nullable Long id with a udbId, an lId and two click ids, msgCenterClickId and
 * meTableClickId, each a primitive long with a plain getter and setter.
 */
package huya.com.libdatabase.bean;

public class MsgRedHotBean {
    /**
     * Boxed Long, so only this field can be null; the four primitive fields read 0 after the
     * no-argument constructor.
     */
    private Long id;
    private long udbId;
    private long lId;
    private long msgCenterClickId;
    private long meTableClickId;
    /**
     * Copies all five values as given, with no checks.
     */
    public MsgRedHotBean(Long id, long udbId, long lId, long msgCenterClickId,
            long meTableClickId) {
        this.id = id;
        this.udbId = udbId;
        this.lId = lId;
        this.msgCenterClickId = msgCenterClickId;
        this.meTableClickId = meTableClickId;
    }
    public MsgRedHotBean() {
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
    public long getMsgCenterClickId() {
        return this.msgCenterClickId;
    }
    public void setMsgCenterClickId(long msgCenterClickId) {
        this.msgCenterClickId = msgCenterClickId;
    }
    public long getMeTableClickId() {
        return this.meTableClickId;
    }
    public void setMeTableClickId(long meTableClickId) {
        this.meTableClickId = meTableClickId;
    }

}
