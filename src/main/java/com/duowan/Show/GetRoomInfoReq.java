/*
 * Carries a request for room information as a JCE struct: a UserId object, a numeric user id and a
 * room id. writeTo encodes them under tags 0, 1 and 2, and readFrom reads the same tags back
 * through the setters. equals, hashCode and display all cover the same three fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetRoomInfoReq extends JceStruct implements Cloneable {
    public UserId sUser;
    public long lUId;
    public long lRoomId;

    public GetRoomInfoReq() {
        this.sUser = null;
        this.lUId = 0L;
        this.lRoomId = 0L;
        setSUser(this.sUser);
        setLUId(this.lUId);
        setLRoomId(this.lRoomId);
    }

    /**
     * The caller's UserId is stored by reference through setSUser, not copied.
     */
    public GetRoomInfoReq(UserId sUser2, long lUId2, long lRoomId2) {
        this.sUser = null;
        this.lUId = 0L;
        this.lRoomId = 0L;
        setSUser(sUser2);
        setLUId(lUId2);
        setLRoomId(lRoomId2);
    }

    public UserId getSUser() {
        return this.sUser;
    }

    public void setSUser(UserId sUser2) {
        this.sUser = sUser2;
    }

    public long getLUId() {
        return this.lUId;
    }

    public void setLUId(long lUId2) {
        this.lUId = lUId2;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId2) {
        this.lRoomId = lRoomId2;
    }

    public boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetRoomInfoReq other = (GetRoomInfoReq) o;
        // Equality needs the same exact class plus equal sUser, lUId and lRoomId under
        // JceUtil.equals.
        if (!JceUtil.equals(this.sUser, other.sUser) || !JceUtil.equals(this.lUId, other.lUId) || !JceUtil.equals(this.lRoomId, other.lRoomId)) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        // With field hashes h0, h1 and h2, Arrays.hashCode gives 29791 + 961*h0 + 31*h1 + h2, so
        // the order of the fields changes the result.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sUser), JceUtil.hashCode(this.lUId), JceUtil.hashCode(this.lRoomId)});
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
        // A null sUser is skipped, so tag 0 is missing from the output while tags 1 and 2 are
        // always written.
        if (this.sUser != null) {
            _os.write(this.sUser, 0);
        }
        _os.write(this.lUId, 1);
        _os.write(this.lRoomId, 2);
    }

    /**
     * Built once on the first readFrom and shared by every instance; it serves as the template
     * object passed to the reader.
     */
    static UserId cache_sUser;

    public void readFrom(JceInputStream _is) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        setSUser((UserId) _is.read(cache_sUser, 0, false));
        setLUId(_is.read(this.lUId, 1, false));
        setLRoomId(_is.read(this.lRoomId, 2, false));
    }

    /**
     * Prints the three fields with their names at indent level _level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUser, "sUser");
        _ds.display(this.lUId, "lUId");
        _ds.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "Show.GetRoomInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetRoomInfoReq";
    }
}
