/*
 * Carries a room id, a user id, an integer score and two lists as a JCE struct. The lists hold
 * PkFanScore entries and UserActivityPrivilege entries, and either may be null. writeTo encodes
 * the fields under tags 0 to 4, and readFrom decodes them from the same tags in the same ascending
 * order, so adding or renumbering a field means changing both. equals and hashCode cover all five
 * fields, and display prints them through JceDisplayer in tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class PkRoomScore extends JceStruct implements Cloneable {

    public long lRoomId = 0L;

    public long lUid = 0L;

    public int lScore = 0;

    public ArrayList<PkFanScore> vTops = null;

    public ArrayList<UserActivityPrivilege> vPrivilegeList = null;

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long value) {
        this.lRoomId = value;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long value) {
        this.lUid = value;
    }

    public int getLScore() {
        return this.lScore;
    }

    public void setLScore(int value) {
        this.lScore = value;
    }

    public ArrayList<PkFanScore> getVTops() {
        return this.vTops;
    }

    public void setVTops(ArrayList<PkFanScore> value) {
        this.vTops = value;
    }

    public ArrayList<UserActivityPrivilege> getVPrivilegeList() {
        return this.vPrivilegeList;
    }

    public void setVPrivilegeList(ArrayList<UserActivityPrivilege> value) {
        this.vPrivilegeList = value;
    }

    public PkRoomScore() {
        this.setLRoomId(lRoomId);
        this.setLUid(lUid);
        this.setLScore(lScore);
        this.setVTops(vTops);
        this.setVPrivilegeList(vPrivilegeList);
    }

    public PkRoomScore(long lRoomId, long lUid, int lScore, ArrayList<PkFanScore> vTops,
                       ArrayList<UserActivityPrivilege> vPrivilegeList) {
        this.setLRoomId(lRoomId);
        this.setLUid(lUid);
        this.setLScore(lScore);
        this.setVTops(vTops);
        this.setVPrivilegeList(vPrivilegeList);
    }

    public String className() {
        return "Show.PkRoomScore";
    }

    public String fullClassName() {
        return "com.duowan.Show.PkRoomScore";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to a plain PkRoomScore, even with identical field values.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        PkRoomScore t = (PkRoomScore) o;

        return (JceUtil.equals(lRoomId, t.lRoomId) && JceUtil.equals(lUid, t.lUid)
                && JceUtil.equals(lScore, t.lScore) && JceUtil.equals(vTops, t.vTops) && JceUtil
                .equals(vPrivilegeList, t.vPrivilegeList));
    }

    public int hashCode() {
        int[] __h = new int[5];
        __h[0] = JceUtil.hashCode(lRoomId);
        __h[1] = JceUtil.hashCode(lUid);
        __h[2] = JceUtil.hashCode(lScore);
        __h[3] = JceUtil.hashCode(vTops);
        __h[4] = JceUtil.hashCode(vPrivilegeList);
        // Arrays.hashCode starts at 1 and folds each entry in as 31*h + x. For per-field hashes a
        // to e that gives ((((31+a)*31+b)*31+c)*31+d)*31+e, so the order of __h must stay fixed
        // and cover the same fields that equals compares.
        return Arrays.hashCode(__h);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Scalar fields are written unconditionally, so a zero score still occupies tag 2 on the
        // wire.
        _os.write(lRoomId, 0);
        _os.write(lUid, 1);
        _os.write(lScore, 2);

        // A null list is left out entirely rather than written as an empty list, so the encoded
        // record then has no tag 3 or tag 4.
        if (null != vTops) {
            _os.write(vTops, 3);
        }
        if (null != vPrivilegeList) {
            _os.write(vPrivilegeList, 4);
        }
    }

    /**
     * Static, so every instance shares it. It is built once, on the first readFrom call, and its
     * single element only tells the reader which element type the list holds.
     */
    static ArrayList<PkFanScore> cache_vTops;

    static ArrayList<UserActivityPrivilege> cache_vPrivilegeList;

    public void readFrom(JceInputStream _is) {
        // Each scalar read passes the field's current value as the type and default, with false as
        // the required flag, so the field stays optional on the wire.
        this.setLRoomId(_is.read(lRoomId, 0, false));
        this.setLUid(_is.read(lUid, 1, false));
        this.setLScore(_is.read(lScore, 2, false));

        // Lazy set-up of the one-element prototype list; later calls skip this block and reuse the
        // same list.
        if (null == cache_vTops) {
            cache_vTops = new ArrayList<PkFanScore>();
            PkFanScore fanScore = new PkFanScore();
            cache_vTops.add(fanScore);
        }
        this.setVTops(_is.read(cache_vTops, 3, false));

        if (null == cache_vPrivilegeList) {
            cache_vPrivilegeList = new ArrayList<UserActivityPrivilege>();
            UserActivityPrivilege privilege = new UserActivityPrivilege();
            cache_vPrivilegeList.add(privilege);
        }
        this.setVPrivilegeList(_is.read(
                cache_vPrivilegeList, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lUid, "lUid");
        _ds.display(lScore, "lScore");
        _ds.display(vTops, "vTops");
        _ds.display(vPrivilegeList, "vPrivilegeList");
    }

}
