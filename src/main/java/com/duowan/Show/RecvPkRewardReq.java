/*
 * A final request class carrying a UserId and three long values, the room, cross-room and pk ids,
 * over the Jce tag stream under tags 0 to 3. writeTo leaves out sUser when it is null but always
 * writes the three longs. readFrom reads the same tags back, decoding sUser against a static
 * sample shared by all instances. equals compares all four fields, and clone gives a shallow copy.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RecvPkRewardReq extends JceStruct implements Cloneable {

    /**
     * Created lazily by readFrom and passed to the stream as the sample for decoding tag 0.
     */
    static UserId cache_sUser;
    public UserId sUser = null;

    public long lRoomId = 0L;
    // 跨房房间号
    public long lCrossRoomId = 0L;
    // pk场次ID
    public long lPkId = 0L;

    /**
     * Runs the declared defaults through the setters: a null sUser and three zero longs.
     */
    public RecvPkRewardReq() {
        setSUser(this.sUser);
        setLRoomId(this.lRoomId);
        setLCrossRoomId(this.lCrossRoomId);
        setLPkId(this.lPkId);
    }

    public RecvPkRewardReq(UserId sUser, long lRoomId, long lCrossRoomId, long lPkId) {
        setSUser(sUser);
        setLRoomId(lRoomId);
        setLCrossRoomId(lCrossRoomId);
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

    public long getLCrossRoomId() {
        return this.lCrossRoomId;
    }

    public void setLCrossRoomId(long lCrossRoomId) {
        this.lCrossRoomId = lCrossRoomId;
    }

    public long getLPkId() {
        return this.lPkId;
    }

    public void setLPkId(long lPkId) {
        this.lPkId = lPkId;
    }

    /**
     * Performs an exact class check, then compares sUser, lRoomId, lCrossRoomId and lPkId via
     * JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        RecvPkRewardReq other = (RecvPkRewardReq) obj;

        return (JceUtil.equals(this.sUser, other.sUser) && JceUtil.equals(this.lRoomId, other.lRoomId)
                && JceUtil.equals(this.lCrossRoomId, other.lCrossRoomId) && JceUtil
                    .equals(this.lPkId, other.lPkId));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone copies the fields shallowly, so the copy shares the same UserId object.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * A null sUser leaves tag 0 out of the stream, while the longs at tags 1 to 3 are written even
     * when they are 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.sUser) {
            _os.write(this.sUser, 0);
        }
        _os.write(this.lRoomId, 1);
        _os.write(this.lCrossRoomId, 2);
        _os.write(this.lPkId, 3);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        // The decoded struct returned by read becomes sUser after a cast back to UserId.
        setSUser((UserId) _is.read(cache_sUser, 0, false));

        // The current field value is the fallback for a missing tag. For example, a fresh object
        // reading a stream without tag 2 keeps lCrossRoomId at 0L.
        setLRoomId(_is.read(this.lRoomId, 1, false));

        setLCrossRoomId(_is.read(this.lCrossRoomId, 2, false));

        setLPkId(_is.read(this.lPkId, 3, false));
    }

    /**
     * Appends the four fields by name at indent _level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUser, "sUser");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lCrossRoomId, "lCrossRoomId");
        _ds.display(this.lPkId, "lPkId");
    }

    public String className() {
        return "Show.RecvPkRewardReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.RecvPkRewardReq";
    }
}
