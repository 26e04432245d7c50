/*
 * Asks for the lottery event of one room on behalf of one user, encoded as a JCE struct with the
 * UserId under tag 0 and the room id under tag 1. readFrom decodes the nested UserId through a
 * lazily created static template, and writeTo omits tag 0 when user is null.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryLotteryEventFrontReq extends JceStruct implements Cloneable {
    /**
     * Static UserId sample handed to the stream so it knows which struct type to decode for tag 0;
     * it is shared by all instances.
     */
    static UserId cache_user;
    public long lRoomId = 0;
    public UserId user = null;

    public QueryLotteryEventFrontReq() {
        setUser(this.user);
        setLRoomId(this.lRoomId);
    }

    /**
     * The parameter order is user then lRoomId, matching tags 0 and 1 instead of the field
     * declaration order.
     */
    public QueryLotteryEventFrontReq(UserId user, long lRoomId) {
        setUser(user);
        setLRoomId(lRoomId);
    }

    public String className() {
        return "Nimo.QueryLotteryEventFrontReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.QueryLotteryEventFrontReq";
    }

    public void setUser(UserId user) {
        this.user = user;
    }

    public UserId getUser() {
        return this.user;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryLotteryEventFrontReq _QueryLotteryEventFrontReq = (QueryLotteryEventFrontReq) o;
        if (!JceUtil.equals(this.user, _QueryLotteryEventFrontReq.user) || !JceUtil.equals(this.lRoomId, _QueryLotteryEventFrontReq.lRoomId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.user), JceUtil.hashCode(this.lRoomId)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        if (this.user != null) {
            _os.write(this.user, 0);
        }
        _os.write(this.lRoomId, 1);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.user, "user");
        _ds.display(this.lRoomId, "lRoomId");
    }

    public void readFrom(JceInputStream _is) {
        if (cache_user == null) {
            cache_user = new UserId();
        }
        // The decoded UserId replaces the user field, while lRoomId falls back to its current
        // value if tag 1 is absent.
        setUser((UserId) _is.read(cache_user, 0, false));
        setLRoomId(_is.read(this.lRoomId, 1, false));
    }
}
