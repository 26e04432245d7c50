/*
 * Holds a request carrying a user identity, a numeric uid, a level and a reward gold amount, and
 * converts it to and from the tagged JCE binary form. writeTo and readFrom use the same tag
 * numbers 0 to 3 in the same order, so a value written by one is read back by the other. equals
 * compares all four fields, while hashCode returns 0 for every instance.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DailyActivityGetLevelRewardReq extends JceStruct implements Cloneable {

    /**
     * Type template for decoding tag 0; it is created once on the first readFrom and then shared
     * by every instance of this class.
     */
    static UserId cache_tId;
    public UserId tId = null;

    public long lUid = 0;

    public int iLevel = 0;

    public int iRewardGold = 0;

    /**
     * The fields already hold their defaults, so these calls only reassign them through the
     * setters.
     */
    public DailyActivityGetLevelRewardReq() {
        setTId(tId);
        setLUid(lUid);
        setILevel(iLevel);
        setIRewardGold(iRewardGold);
    }

    public DailyActivityGetLevelRewardReq(UserId tId, long lUid, int iLevel, int iRewardGold) {
        setTId(tId);
        setLUid(lUid);
        setILevel(iLevel);
        setIRewardGold(iRewardGold);
    }

    public UserId getTId() {

        return tId;
    }

    public void setTId(UserId tId) {

        this.tId = tId;
    }

    public long getLUid() {

        return lUid;
    }

    public void setLUid(long lUid) {

        this.lUid = lUid;
    }

    public int getILevel() {

        return iLevel;
    }

    public void setILevel(int iLevel) {

        this.iLevel = iLevel;
    }

    public int getIRewardGold() {

        return iRewardGold;
    }

    public void setIRewardGold(int iRewardGold) {

        this.iRewardGold = iRewardGold;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }
        DailyActivityGetLevelRewardReq t = (DailyActivityGetLevelRewardReq) o;
        return (JceUtil.equals(tId, t.tId)) && (JceUtil.equals(lUid, t.lUid)) && (JceUtil.equals(iLevel, t.iLevel)) && (JceUtil.equals(iRewardGold, t.iRewardGold));
    }

    /**
     * Always returns 0 after printing a stack trace, which stays consistent with equals since
     * equal objects share the hash.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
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
        // A null tId is left out of the stream entirely, while tags 1 to 3 are always written; for
        // example iLevel 3 and iRewardGold 50 go out under tags 2 and 3.
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lUid, 1);
        _os.write(iLevel, 2);
        _os.write(iRewardGold, 3);
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        // Each read passes the current field value as its default and false as not required, so a
        // tag missing from the stream leaves that value in place.
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        this.setLUid(_is.read(lUid, 1, false));
        this.setILevel(_is.read(iLevel, 2, false));
        this.setIRewardGold(_is.read(iRewardGold, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lUid, "lUid");
        _ds.display(iLevel, "iLevel");
        _ds.display(iRewardGold, "iRewardGold");
    }

    public String className() {
        return "Show.DailyActivityGetLevelRewardReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.DailyActivityGetLevelRewardReq";
    }
}
