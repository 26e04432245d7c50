/*
 * Carries the outcome of an Mc request for one user in one room as a JCE struct of nine fields: a
 * nested UserId, room id, an ok flag, a numeric user id, name, image URL, sex, country and an
 * index. writeTo emits them under tags 0 to 8, and readFrom reads the same tags back, decoding the
 * nested UserId from a static template. equals and hashCode both draw on every field, so equal
 * instances hash alike.
 */
package com.duowan.Show;

import java.util.Arrays;

public class McReqResult extends com.duowan.taf.jce.JceStruct implements Cloneable {

    /**
     * Null by default, so a fresh instance writes no tag 0 until a UserId is set.
     */
    public UserId sUser = null;

    public long lRoomId = 0;

    /**
     * Starts true, and readFrom passes this value as the fallback for tag 2, so a missing tag on a
     * fresh object leaves it true.
     */
    public boolean isOk = true;

    public long lUId = 0;

    public String sName = "";

    public String sImageUrl = "";

    public int iSex = 0;

    public String sCountry = "";

    public int iIndex = 0;

    public McReqResult() {
        setSUser(this.sUser);
        setLRoomId(this.lRoomId);
        setIsOk(this.isOk);
        setLUId(this.lUId);
        setSName(this.sName);
        setSImageUrl(this.sImageUrl);
        setISex(this.iSex);
        setSCountry(this.sCountry);
        setIIndex(this.iIndex);
    }

    public McReqResult(UserId sUser, long lRoomId, boolean isOk, long lUId, String sName, String sImageUrl, int iSex, String sCountry, int iIndex) {
        setSUser(sUser);
        setLRoomId(lRoomId);
        setIsOk(isOk);
        setLUId(lUId);
        setSName(sName);
        setSImageUrl(sImageUrl);
        setISex(iSex);
        setSCountry(sCountry);
        setIIndex(iIndex);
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

    public boolean getIsOk() {
        return this.isOk;
    }

    public void setIsOk(boolean isOk) {
        this.isOk = isOk;
    }

    public long getLUId() {
        return this.lUId;
    }

    public void setLUId(long lUId) {
        this.lUId = lUId;
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSImageUrl() {
        return this.sImageUrl;
    }

    public void setSImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }

    public int getISex() {
        return this.iSex;
    }

    public void setISex(int iSex) {
        this.iSex = iSex;
    }

    public String getSCountry() {
        return this.sCountry;
    }

    public void setSCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public int getIIndex() {
        return this.iIndex;
    }

    public void setIIndex(int iIndex) {
        this.iIndex = iIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        if (getClass() != other.getClass())
            return false;
        McReqResult t = (McReqResult) other;
        return (com.duowan.taf.jce.JceUtil.equals(sUser, t.sUser) && com.duowan.taf.jce.JceUtil.equals(lRoomId, t.lRoomId)
                && com.duowan.taf.jce.JceUtil.equals(isOk, t.isOk) && com.duowan.taf.jce.JceUtil.equals(lUId, t.lUId)
                && com.duowan.taf.jce.JceUtil.equals(sName, t.sName) && com.duowan.taf.jce.JceUtil.equals(sImageUrl, t.sImageUrl)
                && com.duowan.taf.jce.JceUtil.equals(iSex, t.iSex) && com.duowan.taf.jce.JceUtil.equals(sCountry, t.sCountry) && com.duowan.taf.jce.JceUtil
                .equals(iIndex, t.iIndex));
    }

    @Override
    public int hashCode() {
        // Combines JceUtil.hashCode of the nine fields through Arrays.hashCode, in the same order
        // that equals compares them; adding or removing a field means changing both methods
        // together.
        return Arrays.hashCode(new int[]{com.duowan.taf.jce.JceUtil.hashCode(sUser), com.duowan.taf.jce.JceUtil.hashCode(lRoomId),
                com.duowan.taf.jce.JceUtil.hashCode(isOk), com.duowan.taf.jce.JceUtil.hashCode(lUId), com.duowan.taf.jce.JceUtil.hashCode(sName),
                com.duowan.taf.jce.JceUtil.hashCode(sImageUrl), com.duowan.taf.jce.JceUtil.hashCode(iSex),
                com.duowan.taf.jce.JceUtil.hashCode(sCountry), com.duowan.taf.jce.JceUtil.hashCode(iIndex)});
    }

    @Override
    public Object clone() {
        // Returned as null if super.clone throws CloneNotSupportedException.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(com.duowan.taf.jce.JceOutputStream _os) {
        // The nested UserId is written as a struct under tag 0 only when it is non-null; the
        // boolean and numeric fields are always written.
        if (null != this.sUser) {
            _os.write(this.sUser, 0);
        }
        _os.write(this.lRoomId, 1);
        _os.write(this.isOk, 2);
        _os.write(this.lUId, 3);
        if (null != this.sName) {
            _os.write(this.sName, 4);
        }
        if (null != this.sImageUrl) {
            _os.write(this.sImageUrl, 5);
        }
        _os.write(this.iSex, 6);
        if (null != this.sCountry) {
            _os.write(this.sCountry, 7);
        }
        _os.write(this.iIndex, 8);
    }

    /**
     * Created on the first readFrom and shared by all later reads as the template that tells the
     * stream to decode tag 0 as a UserId.
     */
    static UserId cache_sUser;

    @Override
    public void readFrom(com.duowan.taf.jce.JceInputStream _is) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }

        // The read result is cast back to UserId before it is stored.
        this.setSUser((UserId) _is.read(McReqResult.cache_sUser, 0, false));

        this.setLRoomId(_is.read(this.lRoomId, 1, false));

        this.setIsOk(_is.read(this.isOk, 2, false));

        this.setLUId(_is.read(this.lUId, 3, false));

        // String tags 4, 5 and 7 are read with no fallback, unlike the numeric and boolean tags,
        // which fall back to their current values.
        this.setSName(_is.readString(4, false));

        this.setSImageUrl(_is.readString(5, false));

        this.setISex(_is.read(this.iSex, 6, false));

        this.setSCountry(_is.readString(7, false));

        this.setIIndex(_is.read(this.iIndex, 8, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Prints the nested UserId through JceDisplayer first, then the other fields in tag order,
        // each labelled by name.
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.sUser, "sUser");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.isOk, "isOk");
        _ds.display(this.lUId, "lUId");
        _ds.display(this.sName, "sName");
        _ds.display(this.sImageUrl, "sImageUrl");
        _ds.display(this.iSex, "iSex");
        _ds.display(this.sCountry, "sCountry");
        _ds.display(this.iIndex, "iIndex");
    }

    public String className() {
        return "Show.McReqResult";
    }

    public String fullClassName() {
        return "com.duowan.Show.McReqResult";
    }

}
