/*
 * Holds the answer to a camp support request: the room, match and round ids, the chosen camp and a
 * nested CampStat, encoded in the JCE tagged format. Unlike the request, the ids take tags 0 to 3
 * here and the nested object comes last at tag 4, so the two structs use different tag layouts.
 * writeTo and readFrom walk the fields in the same tag order. The static CampStat_tCampStat
 * instance is built lazily on the first decode and then shared by all objects of the class.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SetUserCampSupportRsp
        extends JceStruct
        implements Cloneable {

    /**
     * Template passed to the stream for tag 4; it is created once on the first readFrom and reused
     * after that by every instance.
     */
    static CampStat CampStat_tCampStat;

    public SetUserCampSupportRsp() {
        this.lRoomId = 0l;
        this.lMatchId = 0l;
        this.lRoundId = 0l;
        this.iCamp = 0;
        this.tCampStat = null;
    }

    /**
     * The CampStat argument is stored by reference, not copied.
     */
    public SetUserCampSupportRsp(long lRoomId, long lMatchId, long lRoundId, int iCamp, CampStat tCampStat) {
        this.lRoomId = 0l;
        this.lMatchId = 0l;
        this.lRoundId = 0l;
        this.iCamp = 0;
        this.tCampStat = null;
        this.lRoomId = lRoomId;
        this.lMatchId = lMatchId;
        this.lRoundId = lRoundId;
        this.iCamp = iCamp;
        this.tCampStat = tCampStat;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLMatchId() {
        return this.lMatchId;
    }

    public void setLMatchId(long lMatchId) {
        this.lMatchId = lMatchId;
    }

    public long getLRoundId() {
        return this.lRoundId;
    }

    public void setLRoundId(long lRoundId) {
        this.lRoundId = lRoundId;
    }

    public int getICamp() {
        return this.iCamp;
    }

    public void setICamp(int iCamp) {
        this.iCamp = iCamp;
    }

    public CampStat getTCampStat() {
        return this.tCampStat;
    }

    public void setTCampStat(CampStat tCampStat) {
        this.tCampStat = tCampStat;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        SetUserCampSupportRsp t = (SetUserCampSupportRsp) o;
        // Requires the exact same class and matching values in all five fields, with tCampStat
        // compared through JceUtil.equals.
        return (JceUtil.equals(this.lRoomId, t.lRoomId)) && (JceUtil.equals(this.lMatchId, t.lMatchId)) && (JceUtil.equals(this.lRoundId, t.lRoundId)) && (JceUtil.equals(this.iCamp, t.iCamp)) && (JceUtil.equals(this.tCampStat, t.tCampStat));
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

    public void writeTo(JceOutputStream _os) {
        _os.write(this.lRoomId, 0);
        _os.write(this.lMatchId, 1);
        _os.write(this.lRoundId, 2);
        _os.write(this.iCamp, 3);
        // When tCampStat is null, tag 4 is left out of the output entirely rather than written
        // empty.
        if (null != this.tCampStat) {
            _os.write(this.tCampStat, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The false flag on every read marks the tag optional; the current field value is handed
        // in alongside it.
        setLRoomId(_is.read(this.lRoomId, 0, false));

        setLMatchId(_is.read(this.lMatchId, 1, false));

        setLRoundId(_is.read(this.lRoundId, 2, false));

        setICamp(_is.read(this.iCamp, 3, false));
        // The template check happens just before tag 4 is read, so the earlier primitive reads
        // never depend on it.
        if (CampStat_tCampStat == null) {
            CampStat_tCampStat = new CampStat();
        }
        setTCampStat((CampStat) _is.read(CampStat_tCampStat, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lMatchId, "lMatchId");
        _ds.display(this.lRoundId, "lRoundId");
        _ds.display(this.iCamp, "iCamp");

        _ds.display(this.tCampStat, "tCampStat");
    }

    public String className() {
        return "SetUserCampSupportRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.SetUserCampSupportRsp";
    }

    public long lRoomId = 0l;
    public long lMatchId = 0l;
    public long lRoundId = 0l;
    public int iCamp = 0;

    public CampStat tCampStat = null;
}
