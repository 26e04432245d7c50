/*
 * Identifies the caller that a topic request belongs to, packing twelve int, long and string
 * fields into Jce tags 0 through 11. writeTo and readFrom walk those tags in ascending order, so
 * each field keeps a fixed slot that both sides must agree on. String fields start as empty
 * strings rather than null, so a newly built instance writes every tag. equals compares all twelve
 * fields, and display prints them in tag order for debugging.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class TubeId extends JceStruct implements Cloneable
{
    static int cache_iIdType;

    /**
     * Tag 0; written on every call to writeTo, like the other int and long fields.
     */
    public int iIdType = 0;

    public long lUserid = 0L;

    /**
     * Starts as an empty string, so writeTo includes tag 2 unless it is later set to null.
     */
    public String sToken = "";

    public String sGuid = "";

    public long lRequestId = 0L;

    public String sUDBVer = "";

    public int iRegOrigin = 0;

    public String sUA = "";

    public String sCountry = "";

    public String sRegion = "";

    public String sOpSeq = "";

    public String sLang = "";

    /**
     * Passes each initializer value through its setter, so the no-arg instance has zeros in every
     * number field and empty strings in all seven string fields.
     */
    public TubeId()
    {
        setIIdType(this.iIdType);
        setLUserid(this.lUserid);
        setSToken(this.sToken);
        setSGuid(this.sGuid);
        setLRequestId(this.lRequestId);
        setSUDBVer(this.sUDBVer);
        setIRegOrigin(this.iRegOrigin);
        setSUA(this.sUA);
        setSCountry(this.sCountry);
        setSRegion(this.sRegion);
        setSOpSeq(this.sOpSeq);
        setSLang(this.sLang);
    }

    /**
     * Parameters follow tag order 0 to 11, matching the order writeTo emits them.
     */
    public TubeId(int iIdType, long lUserid, String sToken, String sGuid, long lRequestId, String sUDBVer, int iRegOrigin, String sUA, String sCountry, String sRegion, String sOpSeq, String sLang)
    {
        setIIdType(iIdType);
        setLUserid(lUserid);
        setSToken(sToken);
        setSGuid(sGuid);
        setLRequestId(lRequestId);
        setSUDBVer(sUDBVer);
        setIRegOrigin(iRegOrigin);
        setSUA(sUA);
        setSCountry(sCountry);
        setSRegion(sRegion);
        setSOpSeq(sOpSeq);
        setSLang(sLang);
    }

    public int getIIdType()
    {
        return this.iIdType;
    }

    public void setIIdType(int iIdType)
    {
        this.iIdType = iIdType;
    }

    public long getLUserid() {
        return this.lUserid;
    }

    public void setLUserid(long lUserid) {
        this.lUserid = lUserid;
    }

    public String getSToken() {
        return this.sToken;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public String getSGuid() {
        return this.sGuid;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    public long getLRequestId() {
        return this.lRequestId;
    }

    public void setLRequestId(long lRequestId) {
        this.lRequestId = lRequestId;
    }

    public String getSUDBVer() {
        return this.sUDBVer;
    }

    public void setSUDBVer(String sUDBVer) {
        this.sUDBVer = sUDBVer;
    }

    public int getIRegOrigin() {
        return this.iRegOrigin;
    }

    public void setIRegOrigin(int iRegOrigin) {
        this.iRegOrigin = iRegOrigin;
    }

    public String getSUA() {
        return this.sUA;
    }

    public void setSUA(String sUA) {
        this.sUA = sUA;
    }

    public String getSCountry() {
        return this.sCountry;
    }

    public void setSCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public String getSRegion() {
        return this.sRegion;
    }

    public void setSRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public String getSOpSeq() {
        return this.sOpSeq;
    }

    public void setSOpSeq(String sOpSeq) {
        this.sOpSeq = sOpSeq;
    }

    public String getSLang() {
        return this.sLang;
    }

    public void setSLang(String sLang) {
        this.sLang = sLang;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        TubeId id = (TubeId)o;
        // Checks all twelve fields through JceUtil.equals and stops at the first mismatch, so for
        // example two ids differing only in sLang are unequal.
        return (JceUtil.equals(this.iIdType, id.iIdType)) && (JceUtil.equals(this.lUserid, id.lUserid)) && (JceUtil.equals(this.sToken, id.sToken)) && (JceUtil.equals(this.sGuid, id.sGuid)) && (JceUtil.equals(this.lRequestId, id.lRequestId)) && (JceUtil.equals(this.sUDBVer, id.sUDBVer)) && (JceUtil.equals(this.iRegOrigin, id.iRegOrigin)) && (JceUtil.equals(this.sUA, id.sUA)) && (JceUtil.equals(this.sCountry, id.sCountry)) && (JceUtil.equals(this.sRegion, id.sRegion)) && (JceUtil.equals(this.sOpSeq, id.sOpSeq)) && (JceUtil.equals(this.sLang, id.sLang));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }return 0;
    }

    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }
        return o;
    }
    /**
     * Returns the short Jce name, which is the full class name without its leading package
     * segments.
     */
    public String className() {
        return "Nimo.TubeId";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.TubeId";
    }

    /**
     * Numbers are always written, while a string is written only when non-null; with sToken null,
     * for example, the stream holds tags 0, 1 and 3 through 11.
     */
    public void writeTo(JceOutputStream stream)
    {
        stream.write(this.iIdType, 0);
        stream.write(this.lUserid, 1);
        if (this.sToken != null)
        {
            stream.write(this.sToken, 2);
        }
        if (this.sGuid != null)
        {
            stream.write(this.sGuid, 3);
        }
        // Tag 4 falls between the guid and sUDBVer, so the long is written at that point in the
        // tag sequence.
        stream.write(this.lRequestId, 4);
        if (this.sUDBVer != null)
        {
            stream.write(this.sUDBVer, 5);
        }
        stream.write(this.iRegOrigin, 6);
        if (this.sUA != null)
        {
            stream.write(this.sUA, 7);
        }
        if (this.sCountry != null)
        {
            stream.write(this.sCountry, 8);
        }
        if (this.sRegion != null)
        {
            stream.write(this.sRegion, 9);
        }
        if (this.sOpSeq != null)
        {
            stream.write(this.sOpSeq, 10);
        }
        if (this.sLang != null)
        {
            stream.write(this.sLang, 11);
        }
    }

    /**
     * Reads tags 0 through 11 in the same order writeTo wrote them, with every tag marked optional
     * so partial input does not fail.
     */
    public void readFrom(JceInputStream stream) {
        // Numeric reads pass the current field value as the default, which stays in place when the
        // tag is absent.
        setIIdType(stream.read(this.iIdType, 0, false));
        setLUserid(stream.read(this.lUserid, 1, false));
        // Whatever readString returns for tag 2 goes straight into sToken through the setter.
        setSToken(stream.readString(2, false));
        setSGuid(stream.readString(3, false));
        setLRequestId(stream.read(this.lRequestId, 4, false));
        setSUDBVer(stream.readString(5, false));
        setIRegOrigin(stream.read(this.iRegOrigin, 6, false));
        setSUA(stream.readString(7, false));
        setSCountry(stream.readString(8, false));
        setSRegion(stream.readString(9, false));
        setSOpSeq(stream.readString(10, false));
        setSLang(stream.readString(11, false));
    }

    /**
     * Writes each field under its own name in tag order, using level to set JceDisplayer's
     * indentation.
     */
    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iIdType, "iIdType");
        displayer.display(this.lUserid, "lUserid");
        displayer.display(this.sToken, "sToken");
        displayer.display(this.sGuid, "sGuid");
        displayer.display(this.lRequestId, "lRequestId");
        displayer.display(this.sUDBVer, "sUDBVer");
        displayer.display(this.iRegOrigin, "iRegOrigin");
        displayer.display(this.sUA, "sUA");
        displayer.display(this.sCountry, "sCountry");
        displayer.display(this.sRegion, "sRegion");
        displayer.display(this.sOpSeq, "sOpSeq");
        displayer.display(this.sLang, "sLang");
    }
}
