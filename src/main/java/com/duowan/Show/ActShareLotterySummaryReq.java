/*
 * Carries a request that names a user, an activity id, a type and a room id, encoded in JCE tagged
 * form under tags 0 to 3. writeTo and readFrom use the same tag numbers. The user struct is read
 * through a static template object shared by every instance of the class.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ActShareLotterySummaryReq extends JceStruct implements Cloneable {
    public UserId tId = null;
    public int iActId = 0;
    public int iType = 0;
    public long iRoomId = 0L;

    /**
     * Leaves tId null and the numeric fields at 0.
     */
    public ActShareLotterySummaryReq() {
        this.setTId(this.tId);
        this.setIActId(this.iActId);
        this.setIType(this.iType);
        this.setIRoomId(this.iRoomId);
    }

    public ActShareLotterySummaryReq(UserId tId, int iActId, int iType, long iRoomId) {
        this.setTId(tId);
        this.setIActId(iActId);
        this.setIType(iType);
        this.setIRoomId(iRoomId);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public int getIActId() {
        return this.iActId;
    }

    public void setIActId(int iActId) {
        this.iActId = iActId;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public long getIRoomId() {
        return this.iRoomId;
    }

    public void setIRoomId(long iRoomId) {
        this.iRoomId = iRoomId;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            ActShareLotterySummaryReq other = (ActShareLotterySummaryReq)o;
            // Compares the four fields in tag order through JceUtil.equals and returns false at
            // the first one that differs; it only matches objects of exactly this class.
            return !JceUtil.equals(this.tId, other.tId)?false:(!JceUtil.equals(this.iActId, other.iActId)?false:(!JceUtil.equals(this.iType, other.iType)?false:(!JceUtil.equals(this.iRoomId, other.iRoomId)?false:true)));
        } else {
            return false;
        }
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the result of super.clone, or null if that call throws CloneNotSupportedException.
     */
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    public void writeTo(JceOutputStream stream) {
        // A null tId writes nothing for tag 0, so a reader sees that tag as absent; the numeric
        // fields are always written.
        if(this.tId != null) {
            stream.write(this.tId, 0);
        }

        stream.write(this.iActId, 1);
        stream.write(this.iType, 2);
        stream.write(this.iRoomId, 3);
    }

    /**
     * Created on the first readFrom and reused by every later call and every instance, it gives
     * stream.read the struct type to decode tag 0 into.
     */
    static UserId cache_tId = null;

    public void readFrom(JceInputStream stream) {
        if(cache_tId == null) {
            cache_tId = new UserId();
        }

        this.setTId((UserId)stream.read(cache_tId, 0, false));
        // Each read is optional and passes the current field value as the value to keep when the
        // tag is missing.
        this.setIActId(stream.read(this.iActId, 1, false));
        this.setIType(stream.read(this.iType, 2, false));
        this.setIRoomId(stream.read(this.iRoomId, 3, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.tId, "tId");
        displayer.display(this.iActId, "iActId");
        displayer.display(this.iType, "iType");
        displayer.display(this.iRoomId, "iRoomId");
    }

    public String className() {
        return "Show.ActShareLotterySummaryReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ActShareLotterySummaryReq";
    }
}
