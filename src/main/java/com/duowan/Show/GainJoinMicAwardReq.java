/*
 * Pairs a UserId with a long room id, encoded as Jce tags 0 and 1. readFrom decodes the UserId
 * through a cached template shared by the whole class. equals and hashCode both cover the same two
 * fields, so equal objects hash alike.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GainJoinMicAwardReq extends JceStruct implements Cloneable {

    /**
     * Created on the first readFrom and then reused by every instance as the UserId passed to the
     * stream for tag 0.
     */
    static UserId cachedTUserId = null;
    public UserId tUserId = null;

    public long lRoomId = 0;

    public GainJoinMicAwardReq() {
        setTUserId(tUserId);
        setLRoomId(lRoomId);
    }

    public GainJoinMicAwardReq(UserId tUserId, long lRoomId) {
        setTUserId(tUserId);
        setLRoomId(lRoomId);
    }

    public UserId getTUserId() {
        return tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        GainJoinMicAwardReq t = (GainJoinMicAwardReq) o;
        return (JceUtil.equals(this.tUserId, t.tUserId))
                && (JceUtil.equals(this.lRoomId, t.lRoomId));
    }

    public int hashCode() {
        // Arrays.hashCode over two elements gives 31*(31 + h0) + h1, which is 961 + 31*h0 + h1.
        // Here h0 and h1 are the JceUtil hashes of tUserId and lRoomId, and the order of the
        // elements changes the result.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tUserId), JceUtil.hashCode(lRoomId)});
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

    public void writeTo(JceOutputStream _os) {
        // A null tUserId leaves out tag 0 entirely; lRoomId is always written.
        if (null != this.tUserId) {
            _os.write(this.tUserId, 0);
        }
        _os.write(this.lRoomId, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (null == cachedTUserId) {
            cachedTUserId = new UserId();
        }
        this.setTUserId((UserId) _is.read(cachedTUserId, 0, false));
        this.setLRoomId(_is.read(this.lRoomId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.lRoomId, "lRoomId");
    }
    
	public String className() {
		return "Show.GainJoinMicAwardReq";
	}
	
	public String fullClassName() {
		return "com.duowan.Show.GainJoinMicAwardReq";
	}

}
