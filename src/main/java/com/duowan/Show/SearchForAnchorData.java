/*
 * Holds one anchor found by a search (ids, nickname, avatar, gender, country, follower count, live
 * status, country JSON and two PK flags) and converts it to and from the JCE tagged binary format.
 * writeTo and readFrom give the fields fixed tags 0 to 10 in declaration order, so the reading
 * side must use the same tag numbers. display prints every field by name into a StringBuilder, and
 * getLiveState folds the two PK flags into a single state code.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * Every field is public and also has a getter and setter; the setters only assign, so writing a
 * field directly has the same effect as calling its setter.
 */
public final class SearchForAnchorData extends JceStruct implements Cloneable {
    public  long    lUid            =   0; // 主播UID
    public  long    lId             =   0; // 主播ID
    public  String  sNickName       =   ""; // 昵称
    public  String  sAvatarUrl      =   ""; // 头像图片地址
    public  int     iGenders        =   0; // 性别：0-未知;1-男;2-女
    public  String  sCountry        =   ""; // 国家
    public  int     iFollowCount    =   0; // 粉丝数
    public  int     iStatus         =   0; // 主播状态：0-没直播，1-直播中
    public  String  sCountryJson    =   ""; // 国家信息
    public  int     iCorss          =   0;  // 跨房PK标记
    public  int     iPk             =   0; // 主播PK标记

    /**
     * Passes each field's initializer back through its setter, so a new record has zeros and empty
     * strings rather than null strings.
     */
    public SearchForAnchorData () {
        setLUid(lUid);
        setLId(lId);
        setSNickName(sNickName);
        setSAvatarUrl(sAvatarUrl);
        setIGenders(iGenders);
        setSCountry(sCountry);
        setIFollowCount(iFollowCount);
        setIStatus(iStatus);
        setSCountryJson(sCountryJson);
        setICorss(iCorss);
        setIPk(iPk);
    }

    /**
     * Stores the arguments exactly as given; a null string stays null and is then left out of
     * writeTo.
     */
    public SearchForAnchorData (
        long lUid,
        long lId,
        String sNickName,
        String sAvatarUrl,
        int iGenders,
        String sCountry,
        int iFollowCount,
        int iStatus,
        String sCountryJson,
        int iCorss,
        int iPk
    ) {
        setLUid(lUid);
        setLId(lId);
        setSNickName(sNickName);
        setSAvatarUrl(sAvatarUrl);
        setIGenders(iGenders);
        setSCountry(sCountry);
        setIFollowCount(iFollowCount);
        setIStatus(iStatus);
        setSCountryJson(sCountryJson);
        setICorss(iCorss);
        setIPk(iPk);
    }

    /**
     * 主播UID
     */
    public long getLUid() {
        return this.lUid;
    }
    public void setLUid(long lUid) {
        this.lUid = lUid;
    }
    /**
     * 主播ID
     */
    public long getLId() {
        return this.lId;
    }
    public void setLId(long lId) {
        this.lId = lId;
    }
    /**
     * 昵称
     */
    public String getSNickName() {
        return this.sNickName;
    }
    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }
    /**
     * 头像图片地址
     */
    public String getSAvatarUrl() {
        return this.sAvatarUrl;
    }
    public void setSAvatarUrl(String sAvatarUrl) {
        this.sAvatarUrl = sAvatarUrl;
    }
    /**
     * 性别：0-未知;1-男;2-女
     */
    public int getIGenders() {
        return this.iGenders;
    }
    public void setIGenders(int iGenders) {
        this.iGenders = iGenders;
    }
    /**
     * 国家
     */
    public String getSCountry() {
        return this.sCountry;
    }
    public void setSCountry(String sCountry) {
        this.sCountry = sCountry;
    }
    /**
     * 粉丝数
     */
    public int getIFollowCount() {
        return this.iFollowCount;
    }
    public void setIFollowCount(int iFollowCount) {
        this.iFollowCount = iFollowCount;
    }
    /**
     * 主播状态：0-没直播，1-直播中
     */
    public int getIStatus() {
        return this.iStatus;
    }
    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }
    /**
     * 国家信息
     */
    public String getSCountryJson() {
        return this.sCountryJson;
    }
    public void setSCountryJson(String sCountryJson) {
        this.sCountryJson = sCountryJson;
    }
    /**
     * 跨房PK标记
     */
    public int getICorss() {
        return this.iCorss;
    }
    public void setICorss(int iCorss) {
        this.iCorss = iCorss;
    }
    /**
     * 主播PK标记
     */
    public int getIPk() {
        return this.iPk;
    }
    public void setIPk(int iPk) {
        this.iPk = iPk;
    }


    /**
     * Returns 4 when iPk is 1, otherwise 3 when iCorss is 1, otherwise 1. Because iPk is checked
     * first, iPk=1 with iCorss=1 gives 4. Any flag value other than 1, such as 2, counts as unset.
     * iStatus is not read, so a record with iStatus 0 and both flags 0 still gives 1.
     */
    public int getLiveState() {
        int liveState = 1;
        if (iPk == 1) {
            liveState = 4;//主播pk
        }else if (iCorss == 1) {
            liveState = 3;//跨频道pk
        }
        return liveState;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (null == obj)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SearchForAnchorData other = (SearchForAnchorData) obj;
        // Two records are equal only when the exact class matches and all eleven fields match,
        // compared one by one in tag order.
        return (JceUtil.equals(lUid, other.lUid)) 
                && (JceUtil.equals(lId, other.lId)) 
                && (JceUtil.equals(sNickName, other.sNickName)) 
                && (JceUtil.equals(sAvatarUrl, other.sAvatarUrl)) 
                && (JceUtil.equals(iGenders, other.iGenders)) 
                && (JceUtil.equals(sCountry, other.sCountry)) 
                && (JceUtil.equals(iFollowCount, other.iFollowCount)) 
                && (JceUtil.equals(iStatus, other.iStatus)) 
                && (JceUtil.equals(sCountryJson, other.sCountryJson)) 
                && (JceUtil.equals(iCorss, other.iCorss)) 
                && (JceUtil.equals(iPk, other.iPk))
            ;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public Object clone() {
        // The class implements Cloneable, so super.clone is not expected to throw; o would stay
        // null only if the catch branch ran.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(lUid, 0);
        _os.write(lId, 1);
        if (null != sNickName) {
            _os.write(sNickName, 2);
        }
        if (null != sAvatarUrl) {
            _os.write(sAvatarUrl, 3);
        }
        _os.write(iGenders, 4);
        if (null != sCountry) {
            _os.write(sCountry, 5);
        }
        _os.write(iFollowCount, 6);
        _os.write(iStatus, 7);
        if (null != sCountryJson) {
            _os.write(sCountryJson, 8);
        }
        _os.write(iCorss, 9);
        _os.write(iPk, 10);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        setLUid(_is.read(this.lUid, 0, false));
        setLId(_is.read(this.lId, 1, false));
        setSNickName(_is.readString(2, false));
        setSAvatarUrl(_is.readString(3, false));
        setIGenders(_is.read(this.iGenders, 4, false));
        setSCountry(_is.readString(5, false));
        setIFollowCount(_is.read(this.iFollowCount, 6, false));
        setIStatus(_is.read(this.iStatus, 7, false));
        setSCountryJson(_is.readString(8, false));
        setICorss(_is.read(this.iCorss, 9, false));
        setIPk(_is.read(this.iPk, 10, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(lId, "lId");
        _ds.display(sNickName, "sNickName");
        _ds.display(sAvatarUrl, "sAvatarUrl");
        _ds.display(iGenders, "iGenders");
        _ds.display(sCountry, "sCountry");
        _ds.display(iFollowCount, "iFollowCount");
        _ds.display(iStatus, "iStatus");
        _ds.display(sCountryJson, "sCountryJson");
        _ds.display(iCorss, "iCorss");
        _ds.display(iPk, "iPk");
    }
}
