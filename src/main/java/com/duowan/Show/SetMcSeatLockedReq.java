/*
 * Holds a request made of a user, a room id, an index and an isLocked int, and converts it to and
 * from the JCE tagged binary format. writeTo emits the fields under tags 0 to 3, and readFrom
 * reads the same tags back in the same order, so the two must change together. equals, hashCode
 * and display all walk the same four fields. The static cache_sUser is shared by every instance
 * and is touched only by readFrom.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class SetMcSeatLockedReq extends JceStruct implements Cloneable {
    /**
     * Template passed to the stream when reading tag 0; it is allocated on the first readFrom and
     * then reused by every instance of this class.
     */
    static UserId cache_sUser;
    public UserId sUser = null;
    public long lRoomId = 0;
    public int iIndex = 0;
    public int isLocked = 0;

    /**
     * Runs each field initializer through its setter, leaving sUser null and the three numbers at
     * 0.
     */
    public SetMcSeatLockedReq() {
        setSUser(this.sUser);
        setLRoomId(this.lRoomId);
        setIIndex(this.iIndex);
        setIsLocked(this.isLocked);
    }

    public SetMcSeatLockedReq(UserId sUser2, long lRoomId2, int iIndex2, int isLocked2) {
        setSUser(sUser2);
        setLRoomId(lRoomId2);
        setIIndex(iIndex2);
        setIsLocked(isLocked2);
    }

    public UserId getSUser() {
        return this.sUser;
    }

    public void setSUser(UserId sUser2) {
        this.sUser = sUser2;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId2) {
        this.lRoomId = lRoomId2;
    }

    public int getIIndex() {
        return this.iIndex;
    }

    public void setIIndex(int iIndex2) {
        this.iIndex = iIndex2;
    }

    public int getIsLocked() {
        return this.isLocked;
    }

    public void setIsLocked(int isLocked2) {
        this.isLocked = isLocked2;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SetMcSeatLockedReq t = (SetMcSeatLockedReq) o;
        // Equal only when all four fields match through JceUtil.equals; the getClass check above
        // means an instance of any other class, including a subclass, never equals this one.
        if (JceUtil.equals(this.sUser, t.sUser) && JceUtil.equals(this.lRoomId, t.lRoomId) && JceUtil.equals(this.iIndex, t.iIndex) && JceUtil.equals(this.isLocked, t.isLocked)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Feeds the per-field hashes to Arrays.hashCode in the same order equals compares the
        // fields.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sUser), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.iIndex), JceUtil.hashCode(this.isLocked)});
    }

    public Object clone() {
        try {
            // Object.clone copies fields shallowly, so the clone shares the same UserId object as
            // the source; the class implements Cloneable, so this call does not reach the catch.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // A null user is not written, so tag 0 is then absent from the output while tags 1 to 3
        // are always present.
        if (this.sUser != null) {
            _os.write((JceStruct) this.sUser, 0);
        }
        _os.write(this.lRoomId, 1);
        _os.write(this.iIndex, 2);
        _os.write(this.isLocked, 3);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        // Each read is optional, and primitives pass their current value as the default, so a
        // missing tag leaves that field unchanged; for example, a stream with only tags 0 and 1
        // keeps iIndex and isLocked at whatever they held before.
        setSUser((UserId) _is.read((JceStruct) cache_sUser, 0, false));
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setIIndex(_is.read(this.iIndex, 2, false));
        setIsLocked(_is.read(this.isLocked, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Writes each field with its label at the given indent level, in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display((JceStruct) this.sUser, "sUser");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.iIndex, "iIndex");
        _ds.display(this.isLocked, "isLocked");
    }

    public String className() {
        return "Show.SetMcSeatLockedReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.SetMcSeatLockedReq";
    }
}
