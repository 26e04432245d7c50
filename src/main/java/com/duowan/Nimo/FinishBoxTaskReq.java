/*
 * Request carried as a Jce struct, holding a user id, a room id, a task id and a from-type.
 * writeTo serializes the fields under tags 0 to 3, and readFrom reads them back by the same tags,
 * so both methods must keep identical tag numbers. Every field is read as optional. The static
 * cache_user is a shared prototype that tells the input stream which struct type to decode for tag
 * 0.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class FinishBoxTaskReq extends JceStruct implements Cloneable {
    /**
     * Created lazily on the first readFrom and then reused by every instance afterwards.
     */
    static UserId cache_user;
    public UserId user = null;
    public long lRoomId = 0;
    public int iTaskId = 0;
    public int iFromType = 0;

    /**
     * Routes the field defaults through the setters, so user starts null and the numeric fields
     * start at 0.
     */
    public FinishBoxTaskReq() {
        setUser(this.user);
        setLRoomId(this.lRoomId);
        setITaskId(this.iTaskId);
        setIFromType(this.iFromType);
    }

    public FinishBoxTaskReq(UserId user, long lRoomId, int iTaskId, int iFromType) {
        setUser(user);
        setLRoomId(lRoomId);
        setITaskId(iTaskId);
        setIFromType(iFromType);
    }

    public UserId getUser() {
        return this.user;
    }

    public void setUser(UserId user) {
        this.user = user;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getITaskId() {
        return this.iTaskId;
    }

    public void setITaskId(int iTaskId) {
        this.iTaskId = iTaskId;
    }

    public int getIFromType() {
        return this.iFromType;
    }

    public void setIFromType(int iFromType) {
        this.iFromType = iFromType;
    }

    /**
     * Compares all four fields through JceUtil.equals, so two requests with null users and
     * matching numbers count as equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FinishBoxTaskReq t = (FinishBoxTaskReq) o;
        if (!JceUtil.equals(this.user, t.user) || !JceUtil.equals(this.lRoomId, t.lRoomId) || !JceUtil.equals(this.iTaskId, t.iTaskId) || !JceUtil.equals(this.iFromType, t.iFromType)) {
            return false;
        }
        return true;
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances share the same hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to the superclass clone and returns null if that throws
     * CloneNotSupportedException.
     */
    public Object clone() {
        try {
            return (FinishBoxTaskReq) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // A null user is left out of the stream entirely rather than written, so a reader finds no
        // tag 0.
        if (this.user != null) {
            _os.write(this.user, 0);
        }
        _os.write(this.lRoomId, 1);
        _os.write(this.iTaskId, 2);
        _os.write(this.iFromType, 3);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_user == null) {
            cache_user = new UserId();
        }
        // Passing false marks each tag as optional. For the numeric fields, the current field
        // value is passed as the default to use when the tag is missing.
        setUser((UserId) _is.read(cache_user, 0, false));
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setITaskId(_is.read(this.iTaskId, 2, false));
        setIFromType(_is.read(this.iFromType, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.user, "user");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.iTaskId, "iTaskId");
        _ds.display(this.iFromType, "iFromType");
    }

    public String className() {
        return "Nimo.FinishBoxTaskReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.FinishBoxTaskReq";
    }
}
