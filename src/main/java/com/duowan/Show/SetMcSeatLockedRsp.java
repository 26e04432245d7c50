/*
 * Holds a reply made of a return code, a room id, an index and an isLocked int, and converts it to
 * and from the JCE tagged binary format. Here the return code takes tag 0. Every field is a
 * primitive, so writeTo always emits all four tags 0 to 3 and readFrom needs no cached template.
 * equals, hashCode and display cover the same four fields in the same order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class SetMcSeatLockedRsp extends JceStruct implements Cloneable {
    public int iRet = 0;
    public long lRoomId = 0;
    public int iIndex = 0;
    public int isLocked = 0;

    /**
     * Leaves all four fields at 0 by passing each initializer through its setter.
     */
    public SetMcSeatLockedRsp() {
        setIRet(this.iRet);
        setLRoomId(this.lRoomId);
        setIIndex(this.iIndex);
        setIsLocked(this.isLocked);
    }

    public SetMcSeatLockedRsp(int iRet2, long lRoomId2, int iIndex2, int isLocked2) {
        setIRet(iRet2);
        setLRoomId(lRoomId2);
        setIIndex(iIndex2);
        setIsLocked(isLocked2);
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet2) {
        this.iRet = iRet2;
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
        SetMcSeatLockedRsp t = (SetMcSeatLockedRsp) o;
        // True only when the return code, room id, index and lock value all match; an object of
        // any other class, including a subclass, is never equal.
        if (JceUtil.equals(this.iRet, t.iRet) && JceUtil.equals(this.lRoomId, t.lRoomId) && JceUtil.equals(this.iIndex, t.iIndex) && JceUtil.equals(this.isLocked, t.isLocked)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Combines the four field hashes in tag order through Arrays.hashCode, matching the fields
        // equals compares.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iRet), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.iIndex), JceUtil.hashCode(this.isLocked)});
    }

    public Object clone() {
        try {
            // All fields are primitives, so the shallow copy from Object.clone shares nothing with
            // the source.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // These tags must stay aligned with readFrom below; changing a tag on one side only would
        // make the reader look for a tag that is not there or pick up another field's value.
        _os.write(this.iRet, 0);
        _os.write(this.lRoomId, 1);
        _os.write(this.iIndex, 2);
        _os.write(this.isLocked, 3);
    }

    public void readFrom(JceInputStream _is) {
        // Tags are read as optional with the current value as the default, so on a fresh object
        // any missing tag yields 0.
        setIRet(_is.read(this.iRet, 0, false));
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setIIndex(_is.read(this.iIndex, 2, false));
        setIsLocked(_is.read(this.isLocked, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Labels each value with its field name at the given indent level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.iIndex, "iIndex");
        _ds.display(this.isLocked, "isLocked");
    }

    public String className() {
        return "Show.SetMcSeatLockedRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.SetMcSeatLockedRsp";
    }
}
