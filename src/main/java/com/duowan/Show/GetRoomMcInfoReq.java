/*
 * Carries a room request as a final JCE struct holding a UserId object and a room id. writeTo
 * encodes them under tags 0 and 1, and readFrom reads the same tags back through the setters.
 * equals compares both fields, but hashCode ignores them and returns 0.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetRoomMcInfoReq extends JceStruct implements Cloneable {
    public UserId sUser;
    public long lRoomId;

    public GetRoomMcInfoReq() {
        this.sUser = null;
        this.lRoomId = 0L;
        setSUser(this.sUser);
        setLRoomId(this.lRoomId);
    }

    /**
     * The UserId argument is stored by reference, not copied.
     */
    public GetRoomMcInfoReq(UserId sUser2, long lRoomId2) {
        this.sUser = null;
        this.lRoomId = 0L;
        setSUser(sUser2);
        setLRoomId(lRoomId2);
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

    /**
     * Two requests are equal only when their exact classes match and both sUser and lRoomId match
     * under JceUtil.equals.
     */
    public boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetRoomMcInfoReq other = (GetRoomMcInfoReq) o;
        if (!JceUtil.equals(this.sUser, other.sUser) || !JceUtil.equals(this.lRoomId, other.lRoomId)) {
            z = false;
        }
        return z;
    }

    // No key fields are defined for this struct, so it reports the problem and hashes to 0
    public int hashCode() {
        // The exception is thrown and caught in the same method, so callers never see it; only the
        // stack trace is printed, once per call.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The copy is shallow: it shares the same UserId object with the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // A null sUser leaves tag 0 out of the output; lRoomId under tag 1 is always written.
        if (this.sUser != null) {
            _os.write(this.sUser, 0);
        }
        _os.write(this.lRoomId, 1);
    }

    /**
     * Created once on the first readFrom and shared by all instances as the template passed to the
     * reader.
     */
    static UserId cache_sUser;

    public void readFrom(JceInputStream _is) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        setSUser((UserId) _is.read(cache_sUser, 0, false));
        setLRoomId(_is.read(this.lRoomId, 1, false));
    }

    /**
     * Prints both fields by name at indent level _level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUser, "sUser");
        _ds.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "Show.GetRoomMcInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetRoomMcInfoReq";
    }
}
