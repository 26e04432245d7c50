/*
 * Carries a user event in a room: a room id, a user id, an event type and a message string. These
 * map to JCE tags 0 to 3, and writeTo and readFrom handle them in the same order. Only the message
 * can be left out of the output, when it is null. Both constructors reset every field to zero or
 * the empty string before applying values through the setters.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NoticeUserEvent extends JceStruct implements Cloneable {
    public int iType;
    public long lRoomId;
    public long lUid;
    public String sMessage;

    /**
     * Defaults are zero ids, type 0 and an empty message, each passed back through its setter.
     */
    public NoticeUserEvent() {
        this.lRoomId = 0L;
        this.lUid = 0L;
        this.iType = 0;
        this.sMessage = "";
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setIType(this.iType);
        setSMessage(this.sMessage);
    }

    /**
     * Parameter order matches tag order: room id 0, user id 1, type 2, message 3.
     */
    public NoticeUserEvent(long lRoomId, long lUid, int iType, String sMessage) {
        this.lRoomId = 0L;
        this.lUid = 0L;
        this.iType = 0;
        this.sMessage = "";
        setLRoomId(lRoomId);
        setLUid(lUid);
        setIType(iType);
        setSMessage(sMessage);
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public String getSMessage() {
        return this.sMessage;
    }

    public void setSMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NoticeUserEvent t = (NoticeUserEvent) o;
        // Room id, user id, type and message must all match for two events to be equal.
        return JceUtil.equals(this.lRoomId, t.lRoomId) && JceUtil.equals(this.lUid, t.lUid) && JceUtil.equals(this.iType, t.iType) && JceUtil.equals(this.sMessage, t.sMessage);
    }

    public int hashCode() {
        int i = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return i;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    /**
     * The three numbers are written under tags 0 to 2 with no null checks.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lRoomId, 0);
        _os.write(this.lUid, 1);
        _os.write(this.iType, 2);
        // A null message is skipped, so the output then ends at tag 2.
        if (this.sMessage != null) {
            _os.write(this.sMessage, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Each numeric read passes the current field value as its fallback, so a missing tag keeps
        // that value, 0 on a fresh event.
        setLRoomId(_is.read(this.lRoomId, 0, false));
        setLUid(_is.read(this.lUid, 1, false));
        setIType(_is.read(this.iType, 2, false));
        // The message is read by tag alone, with no current value passed in.
        setSMessage(_is.readString(3, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Prints each field with its name, in tag order, at the given indent level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.iType, "iType");
        _ds.display(this.sMessage, "sMessage");
    }

    public String className() {
        // Short name with the Show prefix; fullClassName below gives the Java package path.
        return "Show.NoticeUserEvent";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticeUserEvent";
    }
}
