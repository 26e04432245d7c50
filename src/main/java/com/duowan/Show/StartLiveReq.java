/*
 * Holds the fifteen fields of a start-live request and converts them to and from the JCE binary
 * format under fixed tags 0 to 14. writeTo and readFrom go through the fields in the same tag
 * order. display prints them in that order with their names, and equals and hashCode cover the
 * same fifteen fields, so adding or removing a field means changing all of these together.
 * Construction starts every string at empty and every number at zero, and readFrom overwrites the
 * fields in place through the setters.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 开直播
 */
public class StartLiveReq extends JceStruct implements Cloneable {
    /**
     * 房间号
     */
    public long lRoomId;

    /**
     * 房间主题
     */
    public String sRoomTheme;

    /**
     * 主播uid
     */
    public long lAnchorId;

    /**
     * 主播名
     */
    public String lAnchorName;

    /**
     * app语言
     */
    public int iLcid;

    /**
     * 国家码
     */
    public String iCountryCode;

    /**
     * 主播公告
     */
    public String sAnchorAnnouncement;

    /**
     * Sent under tag 7 and left out of the output when null.
     */
    public String sUrl;

    /**
     * Sent under tag 8; as a primitive it is always written.
     */
    public int iLx;

    /**
     * Sent under tag 9; as a primitive it is always written.
     */
    public int iLy;

    /**
     * ip
     */
    public String sIp;

    /**
     * Sent under tag 11 and left out of the output when null.
     */
    public String sRequestSource;

    /**
     * 主播版本号
     */
    public int iVersionCode;

    /**
     * 国家码
     */
    public String sGpsCountryCode;

    /**
     * 标签ID
     */
    public int iTagId;

    /**
     * Strings start as "" rather than null, so a freshly built request writes every string tag,
     * because writeTo skips only null strings.
     */
    public StartLiveReq() {
        setLRoomId(0L);
        setSRoomTheme("");
        setLAnchorId(0L);
        setLAnchorName("");
        setILcid(0);
        setICountryCode("");
        setSAnchorAnnouncement("");
        setSUrl("");
        setILx(0);
        setILy(0);
        setSIp("");
        setSRequestSource("");
        setIVersionCode(0);
        setSGpsCountryCode("");
        setITagId(0);
    }

    /**
     * Every field is first reset to its default and then overwritten by the matching argument
     * through its setter. Any string argument may be null, and writeTo then leaves that string's
     * tag out.
     */
    public StartLiveReq(long lRoomId, String sRoomTheme, long lAnchorId, String lAnchorName, int iLcid, String iCountryCode, String sAnchorAnnouncement, String sUrl, int iLx, int iLy, String sIp, String sRequestSource, int iVersionCode, String sGpsCountryCode, int iTagId) {
        this.lRoomId = 0L;
        this.sRoomTheme = "";
        this.lAnchorId = 0L;
        this.lAnchorName = "";
        this.iLcid = 0;
        this.iCountryCode = "";
        this.sAnchorAnnouncement = "";
        this.sUrl = "";
        this.iLx = 0;
        this.iLy = 0;
        this.sIp = "";
        this.sRequestSource = "";
        this.iVersionCode = 0;
        this.sGpsCountryCode = "";
        this.iTagId = 0;
        setLRoomId(lRoomId);
        setSRoomTheme(sRoomTheme);
        setLAnchorId(lAnchorId);
        setLAnchorName(lAnchorName);
        setILcid(iLcid);
        setICountryCode(iCountryCode);
        setSAnchorAnnouncement(sAnchorAnnouncement);
        setSUrl(sUrl);
        setILx(iLx);
        setILy(iLy);
        setSIp(sIp);
        setSRequestSource(sRequestSource);
        setIVersionCode(iVersionCode);
        setSGpsCountryCode(sGpsCountryCode);
        setITagId(iTagId);
    }

    /**
     * Gives the struct name without the Java package prefix, while fullClassName gives it with the
     * prefix.
     */
    public String className() {
        return "Show.StartLiveReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.StartLiveReq";
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public String getSRoomTheme() {
        return this.sRoomTheme;
    }

    public void setSRoomTheme(String sRoomTheme) {
        this.sRoomTheme = sRoomTheme;
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    public String getLAnchorName() {
        return this.lAnchorName;
    }

    public void setLAnchorName(String lAnchorName) {
        this.lAnchorName = lAnchorName;
    }

    public int getILcid() {
        return this.iLcid;
    }

    public void setILcid(int iLcid) {
        this.iLcid = iLcid;
    }

    public String getICountryCode() {
        return this.iCountryCode;
    }

    public void setICountryCode(String iCountryCode) {
        this.iCountryCode = iCountryCode;
    }

    public String getSAnchorAnnouncement() {
        return this.sAnchorAnnouncement;
    }

    public void setSAnchorAnnouncement(String sAnchorAnnouncement) {
        this.sAnchorAnnouncement = sAnchorAnnouncement;
    }

    public String getSUrl() {
        return this.sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public int getILx() {
        return this.iLx;
    }

    public void setILx(int iLx) {
        this.iLx = iLx;
    }

    public int getILy() {
        return this.iLy;
    }

    public void setILy(int iLy) {
        this.iLy = iLy;
    }

    public String getSIp() {
        return this.sIp;
    }

    public void setSIp(String sIp) {
        this.sIp = sIp;
    }

    public String getSRequestSource() {
        return this.sRequestSource;
    }

    public void setSRequestSource(String sRequestSource) {
        this.sRequestSource = sRequestSource;
    }

    public int getIVersionCode() {
        return this.iVersionCode;
    }

    public void setIVersionCode(int iVersionCode) {
        this.iVersionCode = iVersionCode;
    }

    public String getSGpsCountryCode() {
        return this.sGpsCountryCode;
    }

    public void setSGpsCountryCode(String sGpsCountryCode) {
        this.sGpsCountryCode = sGpsCountryCode;
    }

    public int getITagId() {
        return this.iTagId;
    }

    public void setITagId(int iTagId) {
        this.iTagId = iTagId;
    }

    /**
     * Equality needs the exact same runtime class, so a subclass instance never equals a
     * StartLiveReq.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            StartLiveReq p = (StartLiveReq) o;
            // The chained test yields false as soon as any of the fifteen fields differs under
            // JceUtil.equals, and true only when all match.
            return !JceUtil.equals(this.lRoomId, p.lRoomId) || !JceUtil.equals(this.sRoomTheme, p.sRoomTheme) || !JceUtil.equals(this.lAnchorId, p.lAnchorId) || !JceUtil.equals(this.lAnchorName, p.lAnchorName) || !JceUtil.equals(this.iLcid, p.iLcid) || !JceUtil.equals(this.iCountryCode, p.iCountryCode) || !JceUtil.equals(this.sAnchorAnnouncement, p.sAnchorAnnouncement) || !JceUtil.equals(this.sUrl, p.sUrl) || !JceUtil.equals(this.iLx, p.iLx) || !JceUtil.equals(this.iLy, p.iLy) || !JceUtil.equals(this.sIp, p.sIp) || !JceUtil.equals(this.sRequestSource, p.sRequestSource) || !JceUtil.equals(this.iVersionCode, p.iVersionCode) || !JceUtil.equals(this.sGpsCountryCode, p.sGpsCountryCode) || !JceUtil.equals(this.iTagId, p.iTagId) ? false : true;
        }
        return false;
    }

    /**
     * Hashes the same fifteen fields that equals compares, in tag order, so equal requests get
     * equal hashes. Changing the field set in one method but not the other would break hash-based
     * collections.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.sRoomTheme), JceUtil.hashCode(this.lAnchorId), JceUtil.hashCode(this.lAnchorName), JceUtil.hashCode(this.iLcid), JceUtil.hashCode(this.iCountryCode), JceUtil.hashCode(this.sAnchorAnnouncement), JceUtil.hashCode(this.sUrl), JceUtil.hashCode(this.iLx), JceUtil.hashCode(this.iLy), JceUtil.hashCode(this.sIp), JceUtil.hashCode(this.sRequestSource), JceUtil.hashCode(this.iVersionCode), JceUtil.hashCode(this.sGpsCountryCode), JceUtil.hashCode(this.iTagId)});
    }

    /**
     * Delegates to the inherited clone and returns null if CloneNotSupportedException is raised,
     * so a caller may receive null.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Primitives are always written, while each string is written only when non-null. For example,
     * a request whose sUrl is null produces tags 0 to 6 and 8 to 14 but no tag 7. The tag numbers
     * must stay in step with readFrom and with whatever decodes this message.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lRoomId, 0);
        if (this.sRoomTheme != null) {
            _os.write(this.sRoomTheme, 1);
        }
        _os.write(this.lAnchorId, 2);
        if (this.lAnchorName != null) {
            _os.write(this.lAnchorName, 3);
        }
        _os.write(this.iLcid, 4);
        if (this.iCountryCode != null) {
            _os.write(this.iCountryCode, 5);
        }
        if (this.sAnchorAnnouncement != null) {
            _os.write(this.sAnchorAnnouncement, 6);
        }
        if (this.sUrl != null) {
            _os.write(this.sUrl, 7);
        }
        _os.write(this.iLx, 8);
        _os.write(this.iLy, 9);
        if (this.sIp != null) {
            _os.write(this.sIp, 10);
        }
        if (this.sRequestSource != null) {
            _os.write(this.sRequestSource, 11);
        }
        _os.write(this.iVersionCode, 12);
        if (this.sGpsCountryCode != null) {
            _os.write(this.sGpsCountryCode, 13);
        }
        _os.write(this.iTagId, 14);
    }

    public void readFrom(JceInputStream _is) {
        // Every read is marked not required (false). Each numeric read also passes the field's
        // current value alongside its tag.
        setLRoomId(_is.read(this.lRoomId, 0, false));
        setSRoomTheme(_is.readString(1, false));
        setLAnchorId(_is.read(this.lAnchorId, 2, false));
        setLAnchorName(_is.readString(3, false));
        setILcid(_is.read(this.iLcid, 4, false));
        setICountryCode(_is.readString(5, false));
        setSAnchorAnnouncement(_is.readString(6, false));
        setSUrl(_is.readString(7, false));
        setILx(_is.read(this.iLx, 8, false));
        setILy(_is.read(this.iLy, 9, false));
        setSIp(_is.readString(10, false));
        setSRequestSource(_is.readString(11, false));
        setIVersionCode(_is.read(this.iVersionCode, 12, false));
        setSGpsCountryCode(_is.readString(13, false));
        setITagId(_is.read(this.iTagId, 14, false));
    }

    /**
     * Appends each field with its name at the given nesting level, in tag order, to the supplied
     * builder.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.sRoomTheme, "sRoomTheme");
        _ds.display(this.lAnchorId, "lAnchorId");
        _ds.display(this.lAnchorName, "lAnchorName");
        _ds.display(this.iLcid, "iLcid");
        _ds.display(this.iCountryCode, "iCountryCode");
        _ds.display(this.sAnchorAnnouncement, "sAnchorAnnouncement");
        _ds.display(this.sUrl, "sUrl");
        _ds.display(this.iLx, "iLx");
        _ds.display(this.iLy, "iLy");
        _ds.display(this.sIp, "sIp");
        _ds.display(this.sRequestSource, "sRequestSource");
        _ds.display(this.iVersionCode, "iVersionCode");
        _ds.display(this.sGpsCountryCode, "sGpsCountryCode");
        _ds.display(this.iTagId, "iTagId");
    }
}
