/*
 * Holds a request made of a user identity struct and two long values, and converts it to and from
 * JCE binary form under tags 0, 1 and 2. writeTo and readFrom must give each field the same tag so
 * that an object written on one side is rebuilt on the other. display renders the same three
 * fields as indented text. The static cache_sUser is one prototype shared by every instance and is
 * created lazily on the first read.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class RefuseRecommerReq extends JceStruct implements Cloneable {
    public UserId sUser = null;
    public long lRecommerRoomId = 0;
    public long lRecommerUid = 0;

    public RefuseRecommerReq() {
        // Passing each field's own initial value through its setter leaves the defaults unchanged:
        // a null user and two zeros.
        this.setSUser(this.sUser);
        this.setLRecommerRoomId(this.lRecommerRoomId);
        this.setLRecommerUid(this.lRecommerUid);
    }

    public RefuseRecommerReq(UserId sUser, long lRecommerRoomId, long lRecommerUid) {
        this.setSUser(sUser);
        this.setLRecommerRoomId(lRecommerRoomId);
        this.setLRecommerUid(lRecommerUid);
    }

    public UserId getSUser() { 
        return this.sUser;
    }
    public void setSUser(UserId sUser) { 
        this.sUser = sUser;
    }

    public long getLRecommerRoomId() { 
        return this.lRecommerRoomId;
    }
    public void setLRecommerRoomId(long lRecommerRoomId) { 
        this.lRecommerRoomId = lRecommerRoomId;
    }

    public long getLRecommerUid() { 
        return this.lRecommerUid;
    }
    public void setLRecommerUid(long lRecommerUid) { 
        this.lRecommerUid = lRecommerUid;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        
        RefuseRecommerReq _o = (RefuseRecommerReq) o;
        return (JceUtil.equals(this.sUser, _o.sUser))
                && (JceUtil.equals(this.lRecommerRoomId, _o.lRecommerRoomId))
                && (JceUtil.equals(this.lRecommerUid, _o.lRecommerUid));
    }

    public int hashCode() {
        // Combines the three per-field hashes in field order, the same fields that equals
        // compares.
        return Arrays.hashCode(new int[] {
                (JceUtil.hashCode(this.sUser)),
                (JceUtil.hashCode(this.lRecommerRoomId)),
                (JceUtil.hashCode(this.lRecommerUid))});
    }

    public Object clone() {
        Object o = null;
        try {
            // super.clone copies fields shallowly, so the clone shares the same UserId object with
            // this request.
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null user is left out of the stream entirely, so the reader finds no tag 0; the two
        // longs are written unconditionally.
        if(this.sUser != null) {
            _os.write((JceStruct)this.sUser, 0);
        }
        _os.write(this.lRecommerRoomId, 1);
        _os.write(this.lRecommerUid, 2);
    }

    static UserId cache_sUser;

    public void readFrom(JceInputStream _is) {
        if(cache_sUser == null) {
            cache_sUser = new UserId();
        }
        // The shared cache_sUser only tells the stream which struct type to decode for tag 0;
        // false marks the tag as optional.
        this.setSUser((UserId) _is.read(cache_sUser, 0, false));
        // The current value is passed as the fallback the stream hands back when tag 1 is absent,
        // and the same holds for tag 2 below.
        this.setLRecommerRoomId(_is.read(this.lRecommerRoomId, 1, false));
        this.setLRecommerUid(_is.read(this.lRecommerUid, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUser, "sUser");
        _ds.display(this.lRecommerRoomId, "lRecommerRoomId");
        _ds.display(this.lRecommerUid, "lRecommerUid");
    }

    public String className() {
        return "Show.RefuseRecommerReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.RefuseRecommerReq";
    }
}
