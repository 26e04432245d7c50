/*
 * Carries a request that names a user, a room and a PK id, encoded as a JCE struct at tags 0 to 2.
 * The user record is optional on the wire: writeTo leaves it out when it is null. readFrom keeps
 * the current value for any tag that is absent, and both methods must use the same tag for each
 * field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class AudioPkStartReq extends JceStruct implements Cloneable {
    public UserId sUser = null;
    public long lRoomId = 0L;
    public long lPkId = 0L;

    /**
     * Passing each field's initializer to its setter leaves sUser null and both ids at 0.
     */
    public AudioPkStartReq() {
        setSUser(this.sUser);
        setLRoomId(this.lRoomId);
        setLPkId(this.lPkId);
    }

    public AudioPkStartReq(UserId sUser, long lRoomId, long lPkId) {
        setSUser(sUser);
        setLRoomId(lRoomId);
        setLPkId(lPkId);
    }

    public UserId getSUser() {
        return this.sUser;
    }

    public void setSUser(UserId sUser) {
        this.sUser = sUser;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLPkId() {
        return this.lPkId;
    }

    public void setLPkId(long lPkId) {
        this.lPkId = lPkId;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AudioPkStartReq o = (AudioPkStartReq) obj;
        // The nested UserId is compared through JceUtil along with both ids, so two requests are
        // equal only when all three fields match.
        if (!JceUtil.equals(this.sUser, o.sUser) || !JceUtil.equals(this.lRoomId, o.lRoomId) || !JceUtil.equals(this.lPkId, o.lPkId)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Uses the same three fields as equals, so equal requests hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sUser), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPkId)});
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // The copy is shallow, so the clone and the original share one UserId.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // A null user is skipped and tag 0 stays absent; the two ids are still written even when
        // they are 0.
        if (this.sUser != null) {
            _os.write(this.sUser, 0);
        }
        _os.write(this.lRoomId, 1);
        _os.write(this.lPkId, 2);
    }

    /**
     * Shared by every instance; it is built on the first decode and then passed to the stream as
     * the template for the UserId at tag 0.
     */
    static UserId cache_sUser = null;

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        setSUser((UserId) _is.read(cache_sUser, 0, false));
        // With required set to false and the current value passed as the default, a missing tag
        // leaves the id unchanged.
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setLPkId(_is.read(this.lPkId, 2, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        // Appends sUser, lRoomId and lPkId with their names as labels, indented to the given
        // level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUser, "sUser");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lPkId, "lPkId");
    }

    public String className() {
        // Module-qualified name; fullClassName returns the Java package form.
        return "Show.AudioPkStartReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.AudioPkStartReq";
    }
}
