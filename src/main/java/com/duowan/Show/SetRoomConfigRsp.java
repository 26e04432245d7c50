/*
 * Carries a room id and a boolean result in the JCE tagged binary format, with the room id under
 * tag 0 and the boolean under tag 1. writeTo always emits both tags and readFrom reads them in the
 * same order. equals, hashCode and display cover the same two fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class SetRoomConfigRsp extends JceStruct implements Cloneable {
    public long lRoomId = 0;
    /**
     * Starts as true, so a freshly built reply reads as true unless tag 1 supplies another value.
     */
    public boolean iRet = true;

    public SetRoomConfigRsp() {
        setLRoomId(this.lRoomId);
        setIRet(this.iRet);
    }

    public SetRoomConfigRsp(long lRoomId2, boolean iRet2) {
        setLRoomId(lRoomId2);
        setIRet(iRet2);
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId2) {
        this.lRoomId = lRoomId2;
    }

    public boolean getIRet() {
        return this.iRet;
    }

    public void setIRet(boolean iRet2) {
        this.iRet = iRet2;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SetRoomConfigRsp t = (SetRoomConfigRsp) o;
        // Equal when the room id and the boolean both match.
        if (JceUtil.equals(this.lRoomId, t.lRoomId) && JceUtil.equals(this.iRet, t.iRet)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Feeds the long and boolean hashes to Arrays.hashCode in the same order equals checks
        // them.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.iRet)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.lRoomId, 0);
        _os.write(this.iRet, 1);
    }

    public void readFrom(JceInputStream _is) {
        setLRoomId(_is.read(this.lRoomId, 0, false));
        // The current value is the default for a missing tag, so on a fresh object a stream
        // without tag 1 leaves iRet true, not false.
        setIRet(_is.read(this.iRet, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.iRet, "iRet");
    }

    public String className() {
        return "Show.SetRoomConfigRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.SetRoomConfigRsp";
    }
}
