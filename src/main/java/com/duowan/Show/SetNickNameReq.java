/*
 * Carries a user and a nickname string in the JCE tagged binary format, with the user under tag 0
 * and the nickname under tag 1. writeTo skips either field when it is null. readFrom reads both
 * tags back and uses the shared static cache_tId as the template for the user. equals, hashCode
 * and display all cover the same two fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class SetNickNameReq extends JceStruct implements Cloneable {
    /**
     * Shared across all instances and created only on the first readFrom call.
     */
    static UserId cache_tId;
    public UserId tId = null;
    public String sNickName = "";

    /**
     * Starts with no user and the nickname as an empty string.
     */
    public SetNickNameReq() {
        setTId(this.tId);
        setSNickName(this.sNickName);
    }

    public SetNickNameReq(UserId tId2, String sNickName2) {
        setTId(tId2);
        setSNickName(sNickName2);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId2) {
        this.tId = tId2;
    }

    public String getSNickName() {
        return this.sNickName;
    }

    public void setSNickName(String sNickName2) {
        this.sNickName = sNickName2;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SetNickNameReq t = (SetNickNameReq) o;
        // Compares the user and the nickname field by field through JceUtil.equals.
        if (JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.sNickName, t.sNickName)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.sNickName)});
    }

    public Object clone() {
        try {
            // This is a shallow copy, so the clone refers to the same UserId object as the source.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // Null fields are left out of the output rather than written, so a request with only a
        // nickname set carries tag 1 alone.
        if (this.tId != null) {
            _os.write((JceStruct) this.tId, 0);
        }
        if (this.sNickName != null) {
            _os.write(this.sNickName, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // Both reads are optional, so a stream missing either tag does not fail the read.
        setTId((UserId) _is.read((JceStruct) cache_tId, 0, false));
        setSNickName(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display((JceStruct) this.tId, "tId");
        _ds.display(this.sNickName, "sNickName");
    }

    public String className() {
        return "Show.SetNickNameReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.SetNickNameReq";
    }
}
