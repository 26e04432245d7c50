/*
 * Holds a request with a user identity, a numeric uid and a level, and converts it to and from
 * tagged JCE form under tags 0, 1 and 2. It carries the first three fields of
 * DailyActivityGetLevelRewardReq under the same tags but has no reward gold field. readFrom fills
 * tId through a static template created on first use, and equals compares all three fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DailyActivityLevelRewardReq extends JceStruct implements Cloneable {

    static UserId cache_tId;
    public UserId tId = null;

    public long lUid = 0;

    public int iLevel = 0;

    /**
     * Calls each setter with the value its field already holds, so a new request has null tId, uid
     * 0 and level 0.
     */
    public DailyActivityLevelRewardReq() {
        setTId(tId);
        setLUid(lUid);
        setILevel(iLevel);
    }

    public DailyActivityLevelRewardReq(UserId tId, long lUid, int iLevel) {
        setTId(tId);
        setLUid(lUid);
        setILevel(iLevel);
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

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }
        DailyActivityLevelRewardReq t = (DailyActivityLevelRewardReq) o;
        return (JceUtil.equals(tId, t.tId)) && (JceUtil.equals(lUid, t.lUid)) && (JceUtil.equals(iLevel, t.iLevel));
    }

    /**
     * Returns the constant 0 for every instance after printing a stack trace, so equal requests
     * always share a hash.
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
        // Skipping a null tId means the encoded request then begins at tag 1.
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lUid, 1);
        _os.write(iLevel, 2);
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        // The uid and level use their current values as defaults, so an absent tag 1 or 2 leaves
        // them unchanged.
        this.setLUid(_is.read(lUid, 1, false));
        this.setILevel(_is.read(iLevel, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lUid, "lUid");
        _ds.display(iLevel, "iLevel");
    }

    public String className() {
        return "Show.DailyActivityLevelRewardReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.DailyActivityLevelRewardReq";
    }
}
