/*
 * Holds one banner record of eight fields and converts it to and from JCE bytes. There are three
 * ints, three strings and two longs, tagged 0 to 7 in the constructor's parameter order. writeTo
 * skips null strings but writes every number, and readFrom reads each tag as optional through
 * typed read calls. None of the fields is a struct or a list, so unlike the other structs here it
 * keeps no static templates. It is also not Parcelable.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class RecommendBannerRsp extends JceStruct implements Cloneable {
    public int iId = 0;
    public int iPos = 0;
    public int iType = 0;
    public long lAnchorId = 0;
    public long lRoomId = 0;
    /**
     * The strings start as empty strings rather than null, so a new instance still writes tags 3,
     * 4 and 7; writeTo skips them only after a caller sets one to null.
     */
    public String sArticle = "";
    public String sExtra = "";
    public String sUrl = "";

    /**
     * Passes each field's own initial value to its setter, leaving zeros and empty strings.
     */
    public RecommendBannerRsp() {
        setIId(this.iId);
        setIType(this.iType);
        setIPos(this.iPos);
        setSUrl(this.sUrl);
        setSArticle(this.sArticle);
        setLRoomId(this.lRoomId);
        setLAnchorId(this.lAnchorId);
        setSExtra(this.sExtra);
    }

    /**
     * The setters run in tag order, 0 to 7, which matches the parameter order.
     */
    public RecommendBannerRsp(int iId, int iType, int iPos, String sUrl, String sArticle, long lRoomId, long lAnchorId, String sExtra) {
        setIId(iId);
        setIType(iType);
        setIPos(iPos);
        setSUrl(sUrl);
        setSArticle(sArticle);
        setLRoomId(lRoomId);
        setLAnchorId(lAnchorId);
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

    public int getIPos() {
        return this.iPos;
    }

    public void setIPos(int iPos) {
        this.iPos = iPos;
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

    public String getSExtra() {
        return this.sExtra;
    }

    public void setSExtra(String sExtra) {
        this.sExtra = sExtra;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecommendBannerRsp other = (RecommendBannerRsp) o;
        // All eight fields are compared through JceUtil, the same set that hashCode combines.
        if (JceUtil.equals(this.iId, other.iId) && JceUtil.equals(this.iType, other.iType) && JceUtil.equals(this.iPos, other.iPos) && JceUtil.equals(this.sUrl, other.sUrl) && JceUtil.equals(this.sArticle, other.sArticle) && JceUtil.equals(this.lRoomId, other.lRoomId) && JceUtil.equals(this.lAnchorId, other.lAnchorId) && JceUtil.equals(this.sExtra, other.sExtra)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Combines the eight JceUtil hashes in a fixed order with Arrays.hashCode, so equal
        // records hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iId), JceUtil.hashCode(this.iType), JceUtil.hashCode(this.iPos), JceUtil.hashCode(this.sUrl), JceUtil.hashCode(this.sArticle), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lAnchorId), JceUtil.hashCode(this.sExtra)});
    }

    public Object clone() {
        try {
            // If CloneNotSupportedException is thrown, the caller gets null instead of an
            // exception.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // The numeric tags 0, 1, 2, 5 and 6 are written on every call.
        _os.write(this.iId, 0);
        _os.write(this.iType, 1);
        _os.write(this.iPos, 2);
        // A null string leaves its tag out; the same check guards sArticle at 4 and sExtra at 7.
        if (this.sUrl != null) {
            _os.write(this.sUrl, 3);
        }
        if (this.sArticle != null) {
            _os.write(this.sArticle, 4);
        }
        _os.write(this.lRoomId, 5);
        _os.write(this.lAnchorId, 6);
        if (this.sExtra != null) {
            _os.write(this.sExtra, 7);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Each number read passes the current field value and false, so the tag is not required.
        setIId(_is.read(this.iId, 0, false));
        setIType(_is.read(this.iType, 1, false));
        setIPos(_is.read(this.iPos, 2, false));
        // readString gets only a tag and the required flag; unlike the number reads, it receives
        // no current value to fall back on.
        setSUrl(_is.readString(3, false));
        setSArticle(_is.readString(4, false));
        setLRoomId(_is.read(this.lRoomId, 5, false));
        setLAnchorId(_is.read(this.lAnchorId, 6, false));
        setSExtra(_is.readString(7, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Prints each field under its own name, in the same order as the tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iId, "iId");
        _ds.display(this.iType, "iType");
        _ds.display(this.iPos, "iPos");
        _ds.display(this.sUrl, "sUrl");
        _ds.display(this.sArticle, "sArticle");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lAnchorId, "lAnchorId");
        _ds.display(this.sExtra, "sExtra");
    }

    public String className() {
        // Returns the short name with the Show prefix, while fullClassName gives the Java package
        // path.
        return "Show.RecommendBannerRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.RecommendBannerRsp";
    }
}
