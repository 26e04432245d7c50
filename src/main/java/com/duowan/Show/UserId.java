/*
 * Holds one user identity record of 21 fields (one long, seventeen strings and three ints) and
 * converts it to and from the JCE tagged binary format. writeTo emits each field under a fixed tag
 * from 0 to 20, and readFrom reads the same tags back through the setters. Both must keep
 * identical tag numbers, or bytes written by one side are read into the wrong fields. equals and
 * hashCode cover the same 21 fields, so instances can act as keys in hash-based collections.
 * display renders every field by name for logging.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * The class is not final, yet equals requires identical runtime classes, so a subclass instance
 * never equals a plain UserId even when every field matches.
 */
public class UserId extends JceStruct implements Cloneable {
    /**
     * Tag 0 on the wire. As a primitive it is written on every call to writeTo, unlike the string
     * fields.
     */
    public long lUid = 0L;
    /**
     * String fields start as empty strings rather than null, so a freshly built instance writes
     * every tag. Only a string later set to null is left out of the output.
     */
    public String sGuid = "";
    public String sToken = "";
    public String sUA = "";
    public String sCookie = "";
    public String sLang = "";
    public String sUDBVer = "";
    /**
     * Tag 7 sits between the string groups. It is always written because an int cannot be null.
     */
    public int iRegOrigin = 0;
    public String sCountry = "";

    public String sRegion = "";
    public String sOpSeq = "";
    public String sImei = "";
    public String sImsi1 = "";

    public String sImsi2 = "";
    public String sMacAddr = "";
    public String sAndroidId = "";
    public String sUDID = "";

    public String sUDBDeviceId = "";
    public String sDID = "";
    /**
     * Tags 19 and 20 close the record, and both ints are written unconditionally.
     */
    public int iSex = 0;
    public int iSexSecrecy = 0;

    /**
     * Field initializers run before this body, so each setter receives the field's own default and
     * the net result is 0 for numbers and empty strings for text.
     */
    public UserId() {
        this.setLUid(this.lUid);
        this.setSGuid(this.sGuid);
        this.setSToken(this.sToken);
        this.setSUA(this.sUA);

        this.setSCookie(this.sCookie);
        this.setSLang(this.sLang);
        this.setSUDBVer(this.sUDBVer);
        this.setIRegOrigin(this.iRegOrigin);

        this.setSCountry(this.sCountry);
        this.setSRegion(this.sRegion);
        this.setSOpSeq(this.sOpSeq);
        this.setSImei(this.sImei);

        this.setSImsi1(this.sImsi1);
        this.setSImsi2(this.sImsi2);
        this.setSMacAddr(this.sMacAddr);
        this.setSAndroidId(this.sAndroidId);

        this.setSUDID(this.sUDID);
        this.setSUDBDeviceId(this.sUDBDeviceId);
        this.setSDID(this.sDID);
        this.setISex(this.iSex);

        this.setISexSecrecy(this.iSexSecrecy);
    }

    /**
     * Parameters follow tag order 0 through 20. No argument is checked, so a null string is stored
     * as is, and writeTo then omits that tag entirely.
     */
    public UserId(long lUid, String sGuid, String sToken, String sUA, String sCookie,
                  String sLang, String sUDBVer, int iRegOrigin, String sCountry, String sRegion,
                  String sOpSeq, String sImei, String sImsi1, String sImsi2, String sMacAddr,
                  String sAndroidId, String sUDID, String sUDBDeviceId, String sDID, int iSex,
                  int iSexSecrecy) {
        this.setLUid(lUid);
        this.setSGuid(sGuid);
        this.setSToken(sToken);
        this.setSUA(sUA);

        this.setSCookie(sCookie);
        this.setSLang(sLang);
        this.setSUDBVer(sUDBVer);
        this.setIRegOrigin(iRegOrigin);

        this.setSCountry(sCountry);
        this.setSRegion(sRegion);
        this.setSOpSeq(sOpSeq);
        this.setSImei(sImei);

        this.setSImsi1(sImsi1);
        this.setSImsi2(sImsi2);
        this.setSMacAddr(sMacAddr);
        this.setSAndroidId(sAndroidId);

        this.setSUDID(sUDID);
        this.setSUDBDeviceId(sUDBDeviceId);
        this.setSDID(sDID);
        this.setISex(iSex);

        this.setISexSecrecy(iSexSecrecy);
    }

    /**
     * The accessors below are plain reads and writes with no validation. Because the fields are
     * also public, assigning a field directly has the same effect as calling its setter.
     */
    public long getLUid() {
        return lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public String getSGuid() {
        return sGuid;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    public String getSToken() {
        return sToken;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public String getSUA() {
        return sUA;
    }

    public void setSUA(String sUA) {
        this.sUA = sUA;
    }

    public String getSCookie() {
        return sCookie;
    }

    public void setSCookie(String sCookie) {
        this.sCookie = sCookie;
    }

    public String getSLang() {
        return sLang;
    }

    public void setSLang(String sLang) {
        this.sLang = sLang;
    }

    public String getSUDBVer() {
        return sUDBVer;
    }

    public void setSUDBVer(String sUDBVer) {
        this.sUDBVer = sUDBVer;
    }

    public int getIRegOrigin() {
        return iRegOrigin;
    }

    public void setIRegOrigin(int iRegOrigin) {
        this.iRegOrigin = iRegOrigin;
    }

    public String getSCountry() {
        return sCountry;
    }

    public void setSCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public String getSRegion() {
        return sRegion;
    }

    public void setSRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public String getSOpSeq() {
        return sOpSeq;
    }

    public void setSOpSeq(String sOpSeq) {
        this.sOpSeq = sOpSeq;
    }

    public String getSImei() {
        return sImei;
    }

    public void setSImei(String sImei) {
        this.sImei = sImei;
    }

    public String getSImsi1() {
        return sImsi1;
    }

    public void setSImsi1(String sImsi1) {
        this.sImsi1 = sImsi1;
    }

    public String getSImsi2() {
        return sImsi2;
    }

    public void setSImsi2(String sImsi2) {
        this.sImsi2 = sImsi2;
    }

    public String getSMacAddr() {
        return sMacAddr;
    }

    public void setSMacAddr(String sMacAddr) {
        this.sMacAddr = sMacAddr;
    }

    public String getSAndroidId() {
        return sAndroidId;
    }

    public void setSAndroidId(String sAndroidId) {
        this.sAndroidId = sAndroidId;
    }

    public String getSUDID() {
        return sUDID;
    }

    public void setSUDID(String sUDID) {
        this.sUDID = sUDID;
    }

    public String getSUDBDeviceId() {
        return sUDBDeviceId;
    }

    public void setSUDBDeviceId(String sUDBDeviceId) {
        this.sUDBDeviceId = sUDBDeviceId;
    }

    public String getSDID() {
        return sDID;
    }

    public void setSDID(String sDID) {
        this.sDID = sDID;
    }

    public int getISex() {
        return iSex;
    }

    public void setISex(int iSex) {
        this.iSex = iSex;
    }

    public int getISexSecrecy() {
        return iSexSecrecy;
    }

    public void setISexSecrecy(int iSexSecrecy) {
        this.iSexSecrecy = iSexSecrecy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The getClass comparison, rather than instanceof, keeps equals symmetric between UserId
        // and any subclass: the two are never equal.
        if (o == null || (this.getClass() != o.getClass()))
            return false;
        UserId other = (UserId) o;

        // All 21 fields are compared through JceUtil.equals in tag order. The && chain stops at
        // the first mismatch, so the result is true only when every field matches.
        return (JceUtil.equals(this.lUid, other.lUid))
                && (JceUtil.equals(this.sGuid, other.sGuid))
                && (JceUtil.equals(this.sToken, other.sToken))
                && (JceUtil.equals(this.sUA, other.sUA))

                && (JceUtil.equals(this.sCookie, other.sCookie))
                && (JceUtil.equals(this.sLang, other.sLang))
                && (JceUtil.equals(this.sUDBVer, other.sUDBVer))
                && (JceUtil.equals(this.iRegOrigin, other.iRegOrigin))

                && (JceUtil.equals(this.sCountry, other.sCountry))
                && (JceUtil.equals(this.sRegion, other.sRegion))
                && (JceUtil.equals(this.sOpSeq, other.sOpSeq))
                && (JceUtil.equals(this.sImei, other.sImei))

                && (JceUtil.equals(this.sImsi1, other.sImsi1))
                && (JceUtil.equals(this.sImsi2, other.sImsi2))
                && (JceUtil.equals(this.sMacAddr, other.sMacAddr))
                && (JceUtil.equals(this.sAndroidId, other.sAndroidId))

                && (JceUtil.equals(this.sUDID, other.sUDID))
                && (JceUtil.equals(this.sUDBDeviceId, other.sUDBDeviceId))
                && (JceUtil.equals(this.sDID, other.sDID))
                && (JceUtil.equals(this.iSex, other.iSex))

                && (JceUtil.equals(this.iSexSecrecy, other.iSexSecrecy));
    }

    @Override
    public int hashCode() {
        // One hash per field, over the same 21 fields and in the same order as equals, so equal
        // records get equal hashes. A field added to equals must be added here as well.
        int[] hash = new int[]{
                JceUtil.hashCode(lUid),
                JceUtil.hashCode(sGuid),
                JceUtil.hashCode(sToken),
                JceUtil.hashCode(sUA),

                JceUtil.hashCode(sCookie),
                JceUtil.hashCode(sLang),
                JceUtil.hashCode(sUDBVer),
                JceUtil.hashCode(iRegOrigin),

                JceUtil.hashCode(sCountry),
                JceUtil.hashCode(sRegion),
                JceUtil.hashCode(sOpSeq),
                JceUtil.hashCode(sImei),

                JceUtil.hashCode(sImsi1),
                JceUtil.hashCode(sImsi2),
                JceUtil.hashCode(sMacAddr),
                JceUtil.hashCode(sAndroidId),

                JceUtil.hashCode(sUDID),
                JceUtil.hashCode(sUDBDeviceId),
                JceUtil.hashCode(sDID),
                JceUtil.hashCode(iSex),

                JceUtil.hashCode(iSexSecrecy)
        };
        // Arrays.hashCode folds the array as result = 31 * result + element, starting from 1. For
        // a two-element array {3, 5} that gives (31 * 1 + 3) * 31 + 5 = 1059.
        return Arrays.hashCode(hash);
    }

    @Override
    public Object clone() {
        // Returns null only if super.clone throws CloneNotSupportedException, since that exception
        // is caught and dropped.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return o;
    }

    /**
     * The tag numbers here are the wire contract and must match readFrom exactly. Primitives are
     * written every time, while each string is written only when non-null, so a null field
     * produces no bytes for its tag.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lUid, 0);
        if (null != this.sGuid) {
            _os.write(this.sGuid, 1);
        }
        if (null != this.sToken) {
            _os.write(this.sToken, 2);
        }
        if (null != this.sUA) {
            _os.write(this.sUA, 3);
        }

        if (null != this.sCookie) {
            _os.write(this.sCookie, 4);
        }
        if (null != this.sLang) {
            _os.write(this.sLang, 5);
        }
        if (null != this.sUDBVer) {
            _os.write(this.sUDBVer, 6);
        }
        _os.write(this.iRegOrigin, 7);

        if (null != this.sCountry) {
            _os.write(this.sCountry, 8);
        }
        if (null != this.sRegion) {
            _os.write(this.sRegion, 9);
        }
        if (null != this.sOpSeq) {
            _os.write(this.sOpSeq, 10);
        }
        // Tags 8 to 18 are all strings, each guarded the same way. Their order only has to follow
        // the tag numbers, which must stay unique within this record.
        if (null != this.sImei) {
            _os.write(this.sImei, 11);
        }

        if (null != this.sImsi1) {
            _os.write(this.sImsi1, 12);
        }
        if (null != this.sImsi2) {
            _os.write(this.sImsi2, 13);
        }
        if (null != this.sMacAddr) {
            _os.write(this.sMacAddr, 14);
        }
        if (null != this.sAndroidId) {
            _os.write(this.sAndroidId, 15);
        }
        if (null != this.sUDID) {
            _os.write(this.sUDID, 16);
        }
        if (null != this.sUDBDeviceId) {
            _os.write(this.sUDBDeviceId, 17);
        }
        if (null != this.sDID) {
            _os.write(this.sDID, 18);
        }
        _os.write(this.iSex, 19);
        _os.write(this.iSexSecrecy, 20);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every read passes false as the required flag, and each primitive read also passes the
        // current field value. Tags and order mirror writeTo, so a tag changed there must change
        // here too.
        this.setLUid(_is.read(this.lUid, 0, false));
        // readString receives no current value, so the stored string is replaced by whatever the
        // stream returns for tag 1, even when that tag is absent.
        this.setSGuid(_is.readString(1, false));
        this.setSToken(_is.readString(2, false));
        this.setSUA(_is.readString(3, false));

        this.setSCookie(_is.readString(4, false));
        this.setSLang(_is.readString(5, false));
        this.setSUDBVer(_is.readString(6, false));
        this.setIRegOrigin(_is.read(this.iRegOrigin, 7, false));

        this.setSCountry(_is.readString(8, false));
        this.setSRegion(_is.readString(9, false));
        this.setSOpSeq(_is.readString(10, false));
        this.setSImei(_is.readString(11, false));

        this.setSImsi1(_is.readString(12, false));
        this.setSImsi2(_is.readString(13, false));
        this.setSMacAddr(_is.readString(14, false));
        this.setSAndroidId(_is.readString(15, false));

        this.setSUDID(_is.readString(16, false));
        this.setSUDBDeviceId(_is.readString(17, false));
        this.setSDID(_is.readString(18, false));
        this.setISex(_is.read(this.iSex, 19, false));

        this.setISexSecrecy(_is.read(this.iSexSecrecy, 20, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Each field is appended under its own name at the given indent level, in tag order. A new
        // field needs its own line here to appear in the output.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUid, "lUid");
        _ds.display(this.sGuid, "sGuid");
        _ds.display(this.sToken, "sToken");
        _ds.display(this.sUA, "sUA");

        _ds.display(this.sCookie, "sCookie");
        _ds.display(this.sLang, "sLang");
        _ds.display(this.sUDBVer, "sUDBVer");
        _ds.display(this.iRegOrigin, "iRegOrigin");

        _ds.display(this.sCountry, "sCountry");
        _ds.display(this.sRegion, "sRegion");
        _ds.display(this.sOpSeq, "sOpSeq");
        _ds.display(this.sImei, "sImei");

        _ds.display(this.sImsi1, "sImsi1");
        _ds.display(this.sImsi2, "sImsi2");
        _ds.display(this.sMacAddr, "sMacAddr");
        _ds.display(this.sAndroidId, "sAndroidId");

        _ds.display(this.sUDID, "sUDID");
        _ds.display(this.sUDBDeviceId, "sUDBDeviceId");
        _ds.display(this.sDID, "sDID");
        _ds.display(this.iSex, "iSex");

        _ds.display(this.iSexSecrecy, "iSexSecrecy");
    }

    /**
     * Both names are string literals, so renaming or moving the class leaves them unchanged. The
     * short form drops the package prefix down to its last segment.
     */
    public String className() {
        return "Show.UserId";
    }

    public String fullClassName() {
        return "com.duowan.Show.UserId";
    }
}
