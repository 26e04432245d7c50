package huya.com.libdatabase.bean;

/**
 * A local record of an appointment with an anchor: the notice id as key, the show time and the
 * anchor's id.
 */
public class AppointmentBean {
    public long id;
    public long time;
    public long anchorId;

    public AppointmentBean(long id, long time, long anchorId) {
        this.id = id;
        this.time = time;
        this.anchorId = anchorId;
    }

    public AppointmentBean() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getAnchorId() {
        return this.anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }
}
