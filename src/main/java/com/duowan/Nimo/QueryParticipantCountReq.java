/*
 * Request naming a user and a room for a participant count query, encoded as a JCE struct with the
 * user under tag 0 and the room id under tag 1. writeTo drops the user when it is null, and
 * readFrom decodes both tags as optional. equals, hashCode and display each cover the same two
 * fields.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryParticipantCountReq extends JceStruct implements Cloneable {
    /**
     * Shared template for decoding tag 0, created by the first readFrom call and reused
     * afterwards.
     */
    static UserId cache_user;
    public UserId user = null;
    public long lRoomId = 0L;

    /**
     * Setters receive the initializer values, so a new instance has a null user and room id 0.
     */
    public QueryParticipantCountReq() {
        this.setUser(this.user);
        this.setLRoomId(this.lRoomId);
    }

    public QueryParticipantCountReq(UserId user, long lRoomId) {
        this.setUser(user);
        this.setLRoomId(lRoomId);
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

    /**
     * Exact class match is required; user is compared first, and lRoomId is checked only when the
     * users are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o !=  null && this.getClass() == o.getClass()) {
            QueryParticipantCountReq t = (QueryParticipantCountReq)o;
            return !JceUtil.equals(this.user, t.user)?false:JceUtil.equals(this.lRoomId, t.lRoomId);
        } else {
            return false;
        }
    }

    /**
     * Combines the two field hashes with Arrays.hashCode, in the same order equals uses, so equal
     * requests hash alike.
     */
    @Override
    public int hashCode() {
        int[] hashCodes = new int[]{JceUtil.hashCode(this.user), JceUtil.hashCode(this.lRoomId)};
        return Arrays.hashCode(hashCodes);
    }

    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    /**
     * With a null user only tag 1 is written, and a reader then gets the user as absent.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.user !=  null) {
            _os.write(this.user, 0);
        }

        _os.write(this.lRoomId, 1);
    }

    /**
     * Both tags are optional. A missing tag 1 keeps the current lRoomId, which is 0 on a fresh
     * instance.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_user == null) {
            cache_user = new UserId();
        }

        this.setUser((UserId)_is.read(cache_user, 0, false));
        this.setLRoomId(_is.read(this.lRoomId, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.user, "user");
        _ds.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "Nimo.QueryParticipantCountReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.QueryParticipantCountReq";
    }
}
