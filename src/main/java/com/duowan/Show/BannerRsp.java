/*
 * Holds one banner record as 28 public fields and moves it through the JCE tagged binary format.
 * writeTo emits each field under a fixed tag from 0 to 27, and readFrom reads the same tags back
 * through the setters, so these two methods and any peer decoding this struct must agree on every
 * tag number. equals compares all 28 fields, display renders them as named text, and clone gives a
 * shallow copy. Integer and long fields start at 0 and String fields at the empty string.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * Final, so the getClass comparison in equals never has to deal with a subclass instance.
 */
public final class BannerRsp extends JceStruct implements Cloneable {
    /**
     * Written under tag 0; each field's tag equals its position in writeTo and readFrom, running
     * from 0 here to 27 for sExtra.
     */
    public int iId = 0;

    public int iType = 0;

    public String sTitle = "";

    public String sLink = "";

    public String sDeeplink = "";

    public String sCountryCode = "";

    public int iLcid = 0;

    public int iPos = 0;

    public int iStatus = 0;

    public int iWeight = 0;

    public String sAppLogo = "";

    public String sPcLogo = "";

    public String sUrl = "";

    public String sArticle = "";

    /**
     * One of the three long fields, with lAnchorId and lUpdateTime at tags 14, 15 and 21; these go
     * through the long overloads of write and read, and every other numeric field goes through the
     * int overloads.
     */
    public long lRoomId = 0;

    public long lAnchorId = 0;

    public String sName = "";

    public String sAnchorName = "";

    public int iAndroid = 0;

    public int iIos = 0;

    public int iBooking = 0;

    public long lUpdateTime = 0;

    public int iContentAreaId = 0;

    public String sEffectiveStartDate = "";

    public String sEffectiveEndDate = "";

    public String sEffectiveStartTime = "";

    public String sEffectiveEndTime = "";

    public String sExtra = "";

    /**
     * Passes each field's initializer value back through its setter, and the setters only assign,
     * so a new instance holds 0 in every number and the empty string in every String, the same as
     * plain field initialization.
     */
    public BannerRsp() {
        setIId(this.iId);
        setIType(this.iType);
        setSTitle(this.sTitle);
        setSLink(this.sLink);
        setSDeeplink(this.sDeeplink);
        setSCountryCode(this.sCountryCode);
        setILcid(this.iLcid);
        setIPos(this.iPos);
        setIStatus(this.iStatus);
        setIWeight(this.iWeight);
        setSAppLogo(this.sAppLogo);
        setSPcLogo(this.sPcLogo);
        setSUrl(this.sUrl);
        setSArticle(this.sArticle);
        setLRoomId(this.lRoomId);
        setLAnchorId(this.lAnchorId);
        setSName(this.sName);
        setSAnchorName(this.sAnchorName);
        setIAndroid(this.iAndroid);
        setIIos(this.iIos);
        setIBooking(this.iBooking);
        setLUpdateTime(this.lUpdateTime);
        setIContentAreaId(this.iContentAreaId);
        setSEffectiveStartDate(this.sEffectiveStartDate);
        setSEffectiveEndDate(this.sEffectiveEndDate);
        setSEffectiveStartTime(this.sEffectiveStartTime);
        setSEffectiveEndTime(this.sEffectiveEndTime);
        setSExtra(this.sExtra);
    }

    /**
     * Assigns all 28 fields in tag order through the setters; String arguments are stored exactly
     * as given, including null, which writeTo then leaves out.
     */
    public BannerRsp(int iId, int iType, String sTitle, String sLink, String sDeeplink, String sCountryCode, int iLcid, int iPos, int iStatus, int iWeight, String sAppLogo, String sPcLogo, String sUrl, String sArticle, long lRoomId, long lAnchorId, String sName, String sAnchorName, int iAndroid, int iIos, int iBooking, long lUpdateTime, int iContentAreaId, String sEffectiveStartDate, String sEffectiveEndDate, String sEffectiveStartTime, String sEffectiveEndTime, String sExtra) {
        setIId(iId);
        setIType(iType);
        setSTitle(sTitle);
        setSLink(sLink);
        setSDeeplink(sDeeplink);
        setSCountryCode(sCountryCode);
        setILcid(iLcid);
        setIPos(iPos);
        setIStatus(iStatus);
        setIWeight(iWeight);
        setSAppLogo(sAppLogo);
        setSPcLogo(sPcLogo);
        setSUrl(sUrl);
        setSArticle(sArticle);
        setLRoomId(lRoomId);
        setLAnchorId(lAnchorId);
        setSName(sName);
        setSAnchorName(sAnchorName);
        setIAndroid(iAndroid);
        setIIos(iIos);
        setIBooking(iBooking);
        setLUpdateTime(lUpdateTime);
        setIContentAreaId(iContentAreaId);
        setSEffectiveStartDate(sEffectiveStartDate);
        setSEffectiveEndDate(sEffectiveEndDate);
        setSEffectiveStartTime(sEffectiveStartTime);
        setSEffectiveEndTime(sEffectiveEndTime);
        setSExtra(sExtra);
    }

    public int getIId() {
        return this.iId;
    }

    public void setIId(int iId) {
        this.iId = iId;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public String getSTitle() {
        return this.sTitle;
    }

    /**
     * Like every String setter here, stores the reference without a check; a null title means
     * writeTo emits nothing under tag 2.
     */
    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getSLink() {
        return this.sLink;
    }

    public void setSLink(String sLink) {
        this.sLink = sLink;
    }

    public String getSDeeplink() {
        return this.sDeeplink;
    }

    public void setSDeeplink(String sDeeplink) {
        this.sDeeplink = sDeeplink;
    }

    public String getSCountryCode() {
        return this.sCountryCode;
    }

    public void setSCountryCode(String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    public int getILcid() {
        return this.iLcid;
    }

    public void setILcid(int iLcid) {
        this.iLcid = iLcid;
    }

    public int getIPos() {
        return this.iPos;
    }

    public void setIPos(int iPos) {
        this.iPos = iPos;
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public int getIWeight() {
        return this.iWeight;
    }

    public void setIWeight(int iWeight) {
        this.iWeight = iWeight;
    }

    public String getSAppLogo() {
        return this.sAppLogo;
    }

    public void setSAppLogo(String sAppLogo) {
        this.sAppLogo = sAppLogo;
    }

    public String getSPcLogo() {
        return this.sPcLogo;
    }

    public void setSPcLogo(String sPcLogo) {
        this.sPcLogo = sPcLogo;
    }

    public String getSUrl() {
        return this.sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getSArticle() {
        return this.sArticle;
    }

    public void setSArticle(String sArticle) {
        this.sArticle = sArticle;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSAnchorName() {
        return this.sAnchorName;
    }

    public void setSAnchorName(String sAnchorName) {
        this.sAnchorName = sAnchorName;
    }

    public int getIAndroid() {
        return this.iAndroid;
    }

    public void setIAndroid(int iAndroid) {
        this.iAndroid = iAndroid;
    }

    public int getIIos() {
        return this.iIos;
    }

    public void setIIos(int iIos) {
        this.iIos = iIos;
    }

    public int getIBooking() {
        return this.iBooking;
    }

    public void setIBooking(int iBooking) {
        this.iBooking = iBooking;
    }

    public long getLUpdateTime() {
        return this.lUpdateTime;
    }

    public void setLUpdateTime(long lUpdateTime) {
        this.lUpdateTime = lUpdateTime;
    }

    public int getIContentAreaId() {
        return this.iContentAreaId;
    }

    public void setIContentAreaId(int iContentAreaId) {
        this.iContentAreaId = iContentAreaId;
    }

    public String getSEffectiveStartDate() {
        return this.sEffectiveStartDate;
    }

    public void setSEffectiveStartDate(String sEffectiveStartDate) {
        this.sEffectiveStartDate = sEffectiveStartDate;
    }

    public String getSEffectiveEndDate() {
        return this.sEffectiveEndDate;
    }

    public void setSEffectiveEndDate(String sEffectiveEndDate) {
        this.sEffectiveEndDate = sEffectiveEndDate;
    }

    public String getSEffectiveStartTime() {
        return this.sEffectiveStartTime;
    }

    public void setSEffectiveStartTime(String sEffectiveStartTime) {
        this.sEffectiveStartTime = sEffectiveStartTime;
    }

    public String getSEffectiveEndTime() {
        return this.sEffectiveEndTime;
    }

    public void setSEffectiveEndTime(String sEffectiveEndTime) {
        this.sEffectiveEndTime = sEffectiveEndTime;
    }

    public String getSExtra() {
        return this.sExtra;
    }

    public void setSExtra(String sExtra) {
        this.sExtra = sExtra;
    }

    /**
     * Returns true for the same reference and false for null or another class; otherwise it is
     * true only when all 28 fields match pairwise through JceUtil.equals in tag order, and the &&
     * chain stops at the first field that differs.
     */
    public boolean equals(Object other) {
        // by is never reassigned, so every return of by yields false.
        boolean by = false;
        if (this == other) {
            return true;
        }
        if (other != null) {
            if (getClass() == other.getClass()) {
                BannerRsp bannerRsp = (BannerRsp) other;
                if (!(JceUtil.equals(this.iId, bannerRsp.iId) && JceUtil.equals(this.iType, bannerRsp.iType) && JceUtil.equals(this.sTitle, bannerRsp.sTitle) && JceUtil.equals(this.sLink, bannerRsp.sLink) && JceUtil.equals(this.sDeeplink, bannerRsp.sDeeplink) && JceUtil.equals(this.sCountryCode, bannerRsp.sCountryCode) && JceUtil.equals(this.iLcid, bannerRsp.iLcid) && JceUtil.equals(this.iPos, bannerRsp.iPos) && JceUtil.equals(this.iStatus, bannerRsp.iStatus) && JceUtil.equals(this.iWeight, bannerRsp.iWeight) && JceUtil.equals(this.sAppLogo, bannerRsp.sAppLogo) && JceUtil.equals(this.sPcLogo, bannerRsp.sPcLogo) && JceUtil.equals(this.sUrl, bannerRsp.sUrl) && JceUtil.equals(this.sArticle, bannerRsp.sArticle) && JceUtil.equals(this.lRoomId, bannerRsp.lRoomId) && JceUtil.equals(this.lAnchorId, bannerRsp.lAnchorId) && JceUtil.equals(this.sName, bannerRsp.sName) && JceUtil.equals(this.sAnchorName, bannerRsp.sAnchorName) && JceUtil.equals(this.iAndroid, bannerRsp.iAndroid) && JceUtil.equals(this.iIos, bannerRsp.iIos) && JceUtil.equals(this.iBooking, bannerRsp.iBooking) && JceUtil.equals(this.lUpdateTime, bannerRsp.lUpdateTime) && JceUtil.equals(this.iContentAreaId, bannerRsp.iContentAreaId) && JceUtil.equals(this.sEffectiveStartDate, bannerRsp.sEffectiveStartDate) && JceUtil.equals(this.sEffectiveEndDate, bannerRsp.sEffectiveEndDate) && JceUtil.equals(this.sEffectiveStartTime, bannerRsp.sEffectiveStartTime) && JceUtil.equals(this.sEffectiveEndTime, bannerRsp.sEffectiveEndTime) && JceUtil.equals(this.sExtra, bannerRsp.sExtra))) {
                    return by;
                }
                return true;
            }
        }
        return by;
    }

    /**
     * On each call, throws an exception, catches it at once, prints its stack trace and returns 0.
     * Every instance therefore has the same hash code, which still keeps equal objects at equal
     * codes.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy through Object.clone: numbers are copied and String fields share references,
     * which cannot be changed through either copy because String is immutable. Returns null in
     * place of a CloneNotSupportedException.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Writes in ascending tag order from 0 to 27. Numeric fields are always written; each String
     * field is written only when non-null, so a null String leaves its tag absent from the output.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iId, 0);
        _os.write(this.iType, 1);
        // Reads sTitle into a local before the null check; the other String fields are checked and
        // written straight from the field, with the same result.
        String title = this.sTitle;
        if (title != null) {
            _os.write(title, 2);
        }
        if (this.sLink != null) {
            _os.write(this.sLink, 3);
        }
        if (this.sDeeplink != null) {
            _os.write(this.sDeeplink, 4);
        }
        if (this.sCountryCode != null) {
            _os.write(this.sCountryCode, 5);
        }
        _os.write(this.iLcid, 6);
        _os.write(this.iPos, 7);
        _os.write(this.iStatus, 8);
        _os.write(this.iWeight, 9);
        if (this.sAppLogo != null) {
            _os.write(this.sAppLogo, 10);
        }
        if (this.sPcLogo != null) {
            _os.write(this.sPcLogo, 11);
        }
        if (this.sUrl != null) {
            _os.write(this.sUrl, 12);
        }
        if (this.sArticle != null) {
            _os.write(this.sArticle, 13);
        }
        // The long values here and at tag 21 select the long overload of write.
        _os.write(this.lRoomId, 14);
        _os.write(this.lAnchorId, 15);
        if (this.sName != null) {
            _os.write(this.sName, 16);
        }
        if (this.sAnchorName != null) {
            _os.write(this.sAnchorName, 17);
        }
        _os.write(this.iAndroid, 18);
        _os.write(this.iIos, 19);
        _os.write(this.iBooking, 20);
        _os.write(this.lUpdateTime, 21);
        _os.write(this.iContentAreaId, 22);
        if (this.sEffectiveStartDate != null) {
            _os.write(this.sEffectiveStartDate, 23);
        }
        if (this.sEffectiveEndDate != null) {
            _os.write(this.sEffectiveEndDate, 24);
        }
        if (this.sEffectiveStartTime != null) {
            _os.write(this.sEffectiveStartTime, 25);
        }
        if (this.sEffectiveEndTime != null) {
            _os.write(this.sEffectiveEndTime, 26);
        }
        if (this.sExtra != null) {
            _os.write(this.sExtra, 27);
        }
    }

    /**
     * Every tag is read with required set to false. For numeric fields the current field value is
     * passed as the fallback, so a tag missing from the stream leaves that field as it was; for
     * example, an iPos of 3 stays 3 when tag 7 is absent.
     */
    public void readFrom(JceInputStream _is) {
        setIId(_is.read(this.iId, 0, false));
        setIType(_is.read(this.iType, 1, false));
        // readString takes no fallback value, so for each String field whatever it returns,
        // whether or not the tag is present, replaces the current value.
        setSTitle(_is.readString(2, false));
        setSLink(_is.readString(3, false));
        setSDeeplink(_is.readString(4, false));
        setSCountryCode(_is.readString(5, false));
        setILcid(_is.read(this.iLcid, 6, false));
        setIPos(_is.read(this.iPos, 7, false));
        setIStatus(_is.read(this.iStatus, 8, false));
        setIWeight(_is.read(this.iWeight, 9, false));
        setSAppLogo(_is.readString(10, false));
        setSPcLogo(_is.readString(11, false));
        setSUrl(_is.readString(12, false));
        setSArticle(_is.readString(13, false));
        // Passing a long current value selects the long overload of read for tags 14, 15 and 21.
        setLRoomId(_is.read(this.lRoomId, 14, false));
        setLAnchorId(_is.read(this.lAnchorId, 15, false));
        setSName(_is.readString(16, false));
        setSAnchorName(_is.readString(17, false));
        setIAndroid(_is.read(this.iAndroid, 18, false));
        setIIos(_is.read(this.iIos, 19, false));
        setIBooking(_is.read(this.iBooking, 20, false));
        setLUpdateTime(_is.read(this.lUpdateTime, 21, false));
        setIContentAreaId(_is.read(this.iContentAreaId, 22, false));
        setSEffectiveStartDate(_is.readString(23, false));
        setSEffectiveEndDate(_is.readString(24, false));
        setSEffectiveStartTime(_is.readString(25, false));
        setSEffectiveEndTime(_is.readString(26, false));
        setSExtra(_is.readString(27, false));
    }

    /**
     * Appends each field and its name to _os through a JceDisplayer set to indentation _level, in
     * the same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iId, "iId");
        _ds.display(this.iType, "iType");
        _ds.display(this.sTitle, "sTitle");
        _ds.display(this.sLink, "sLink");
        _ds.display(this.sDeeplink, "sDeeplink");
        _ds.display(this.sCountryCode, "sCountryCode");
        _ds.display(this.iLcid, "iLcid");
        _ds.display(this.iPos, "iPos");
        _ds.display(this.iStatus, "iStatus");
        _ds.display(this.iWeight, "iWeight");
        _ds.display(this.sAppLogo, "sAppLogo");
        _ds.display(this.sPcLogo, "sPcLogo");
        _ds.display(this.sUrl, "sUrl");
        _ds.display(this.sArticle, "sArticle");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lAnchorId, "lAnchorId");
        _ds.display(this.sName, "sName");
        _ds.display(this.sAnchorName, "sAnchorName");
        _ds.display(this.iAndroid, "iAndroid");
        _ds.display(this.iIos, "iIos");
        _ds.display(this.iBooking, "iBooking");
        _ds.display(this.lUpdateTime, "lUpdateTime");
        _ds.display(this.iContentAreaId, "iContentAreaId");
        _ds.display(this.sEffectiveStartDate, "sEffectiveStartDate");
        _ds.display(this.sEffectiveEndDate, "sEffectiveEndDate");
        _ds.display(this.sEffectiveStartTime, "sEffectiveStartTime");
        _ds.display(this.sEffectiveEndTime, "sEffectiveEndTime");
        _ds.display(this.sExtra, "sExtra");
    }

    /**
     * Fixed names: the short form leaves out the com.duowan prefix that fullClassName includes.
     */
    public String className() {
        return "Show.BannerRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.BannerRsp";
    }
}
