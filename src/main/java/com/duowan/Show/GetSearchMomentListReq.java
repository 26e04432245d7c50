/*
 * Carries a moment-search request of user id, location, room id and seed as a JCE struct. writeTo
 * encodes the fields under tags 0 to 3 and readFrom decodes the same tags, so the two must stay in
 * step with each other and with the peer's schema. The two object fields are optional on both
 * sides, while the two longs are always written. Decoding shares static template objects across
 * all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetSearchMomentListReq extends JceStruct implements Cloneable {

    public UserId tId = null;
    public LocationPos tLocPos = null;
    public long lRoomId = 0;
    public long lSeed = 0;

    /**
     * Each setter receives the field's own initializer value, so a new instance has null object
     * fields and zero longs.
     */
    public GetSearchMomentListReq() {
        setTId(tId);
        setTLocPos(tLocPos);
        setLRoomId(lRoomId);
        setLSeed(lSeed);
    }

    public GetSearchMomentListReq(UserId tId, LocationPos tLocPos, long lRoomId, long lSeed) {
        setTId(tId);
        setTLocPos(tLocPos);
        setLRoomId(lRoomId);
        setLSeed(lSeed);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public LocationPos getTLocPos() {
        return tLocPos;
    }

    public void setTLocPos(LocationPos tLocPos) {
        this.tLocPos = tLocPos;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLSeed() {
        return lSeed;
    }

    public void setLSeed(long lSeed) {
        this.lSeed = lSeed;
    }

    /**
     * Compares all four fields; the getClass check means an object of any other class is unequal,
     * even with matching fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetSearchMomentListReq that = (GetSearchMomentListReq) o;

        return JceUtil.equals(tId, that.tId)
                && JceUtil.equals(tLocPos, that.tLocPos)
                && JceUtil.equals(lRoomId, that.lRoomId)
                && JceUtil.equals(lSeed, that.lSeed);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * A null tId or tLocPos is left out of the stream entirely, so a reader sees that tag as
     * absent; lRoomId and lSeed are written even when zero.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        if (null != this.tLocPos) {
            _os.write(this.tLocPos, 1);
        }
        _os.write(this.lRoomId, 2);
        _os.write(this.lSeed, 3);
    }

    /**
     * Static templates handed to the stream reader so it knows which struct type to decode; they
     * are created once and shared by every instance of this class.
     */
    static UserId cache_tId;
    static LocationPos cache_tLocPos;

    /**
     * Every tag is read with required set to false, so a missing tag does not stop decoding.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));

        if (null == cache_tLocPos) {
            cache_tLocPos = new LocationPos();
        }
        setTLocPos((LocationPos) _is.read(cache_tLocPos, 1, false));

        // The current field value is passed in as the fallback, so an absent tag leaves lRoomId as
        // it was; the same holds for lSeed below.
        setLRoomId(_is.read(this.lRoomId, 2, false));
        setLSeed(_is.read(this.lSeed, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.tLocPos, "tLocPos");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lSeed, "lSeed");
    }

    /**
     * Returns the short name with the JCE module prefix, while fullClassName adds the Java
     * package.
     */
    public String className() {
        return "Show.GetSearchMomentListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetSearchMomentListReq";
    }
}
