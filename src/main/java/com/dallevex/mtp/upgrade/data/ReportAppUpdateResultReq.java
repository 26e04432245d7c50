/*
 * Carries one report request as nine fields and converts it in the same ways as the response type:
 * tagged JCE binary through writeTo and readFrom, an Android Parcel that stores that binary as one
 * byte array, and a text dump through display. Numbers are always written, but strings only when
 * non-null, so a reader may find tags 0, 2, 3, 4 or 6 missing. For that reason no tag is read as
 * required. Tags run contiguously from 0 to 8, and readFrom consumes them in the same order that
 * writeTo emits them.
 */
package com.dallevex.mtp.upgrade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Uses the same JceStruct and Parcelable pairing as the response type, so both the stream classes
 * and Android Parcels can carry it.
 */
public class ReportAppUpdateResultReq extends JceStruct implements Cloneable, Parcelable {
    public String sAppId = "";

    /**
     * This field is a long, so it goes through the long overloads of the stream write and read. On
     * read, the value passed as the fallback is the field's current value.
     */
    public long lUid = 0;

    public String sUA = "";

    public String sGuid = "";

    public String sToken = "";

    public int iTokenType = 0;

    public String sSystemInfo = "";

    public int iRuleId = 0;

    public int iType = 0;

    /**
     * Reapplies each field's initializer through its setter, which leaves empty strings and zero
     * numbers; CREATOR starts from this state.
     */
    public ReportAppUpdateResultReq() {
        setSAppId(this.sAppId);
        setLUid(this.lUid);
        setSUA(this.sUA);
        setSGuid(this.sGuid);
        setSToken(this.sToken);
        setITokenType(this.iTokenType);
        setSSystemInfo(this.sSystemInfo);
        setIRuleId(this.iRuleId);
        setIType(this.iType);
    }

    /**
     * Stores the arguments through plain setters, so null strings are accepted and are then left
     * out by writeTo.
     */
    public ReportAppUpdateResultReq(String sAppId, long lUid, String sUA, String sGuid, String sToken, int iTokenType,
            String sSystemInfo, int iRuleId, int iType) {
        setSAppId(sAppId);
        setLUid(lUid);
        setSUA(sUA);
        setSGuid(sGuid);
        setSToken(sToken);
        setITokenType(iTokenType);
        setSSystemInfo(sSystemInfo);
        setIRuleId(iRuleId);
        setIType(iType);
    }

    public String getSAppId() {
        return this.sAppId;
    }

    public void setSAppId(String sAppId) {
        this.sAppId = sAppId;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public String getSUA() {
        return this.sUA;
    }

    public void setSUA(String sUA) {
        this.sUA = sUA;
    }

    public String getSGuid() {
        return this.sGuid;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    public String getSToken() {
        return this.sToken;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public int getITokenType() {
        return this.iTokenType;
    }

    public void setITokenType(int iTokenType) {
        this.iTokenType = iTokenType;
    }

    public String getSSystemInfo() {
        return this.sSystemInfo;
    }

    public void setSSystemInfo(String sSystemInfo) {
        this.sSystemInfo = sSystemInfo;
    }

    public int getIRuleId() {
        return this.iRuleId;
    }

    public void setIRuleId(int iRuleId) {
        this.iRuleId = iRuleId;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        ReportAppUpdateResultReq that = (ReportAppUpdateResultReq) obj;
        // Returns false as soon as any of the nine fields differs under JceUtil.equals, and true
        // only when all of them match.
        return (!JceUtil.equals(this.sAppId, that.sAppId) || !JceUtil.equals(this.lUid, that.lUid)
                || !JceUtil.equals(this.sUA, that.sUA) || !JceUtil.equals(this.sGuid, that.sGuid)
                || !JceUtil.equals(this.sToken, that.sToken) || !JceUtil.equals(this.iTokenType, that.iTokenType)
                || !JceUtil.equals(this.sSystemInfo, that.sSystemInfo)
                || !JceUtil.equals(this.iRuleId, that.iRuleId) || !JceUtil.equals(this.iType, that.iType)) ? false
                        : true;
    }

    /**
     * Combines per-field JceUtil hashes over the same nine fields that equals compares, which
     * keeps the two methods consistent.
     */
    public int hashCode() {
        return Arrays.hashCode(
                new int[] { JceUtil.hashCode(this.sAppId), JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.sUA),
                        JceUtil.hashCode(this.sGuid), JceUtil.hashCode(this.sToken), JceUtil.hashCode(this.iTokenType),
                        JceUtil.hashCode(this.sSystemInfo), JceUtil.hashCode(this.iRuleId),
                        JceUtil.hashCode(this.iType) });
    }

    /**
     * Yields the result of super.clone, or null if cloning is refused.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    /**
     * Writes tags 0 to 8 in order and skips strings that are null, so a request whose sToken is
     * null carries no tag 4 at all.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.sAppId != null)
            _os.write(this.sAppId, 0);
        _os.write(this.lUid, 1);
        if (this.sUA != null)
            _os.write(this.sUA, 2);
        if (this.sGuid != null)
            _os.write(this.sGuid, 3);
        if (this.sToken != null)
            _os.write(this.sToken, 4);
        _os.write(this.iTokenType, 5);
        if (this.sSystemInfo != null)
            _os.write(this.sSystemInfo, 6);
        _os.write(this.iRuleId, 7);
        _os.write(this.iType, 8);
    }

    /**
     * Mirrors writeTo tag for tag with nothing required, so an encoding that lacks the optional
     * strings still parses. Numeric reads fall back to the field's current value.
     */
    public void readFrom(JceInputStream _is) {
        setSAppId(_is.readString(0, false));
        setLUid(_is.read(this.lUid, 1, false));
        setSUA(_is.readString(2, false));
        setSGuid(_is.readString(3, false));
        setSToken(_is.readString(4, false));
        setITokenType(_is.read(this.iTokenType, 5, false));
        setSSystemInfo(_is.readString(6, false));
        setIRuleId(_is.read(this.iRuleId, 7, false));
        setIType(_is.read(this.iType, 8, false));
    }

    /**
     * Writes each field name and value into the builder in tag order through JceDisplayer.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sAppId, "sAppId");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.sUA, "sUA");
        _ds.display(this.sGuid, "sGuid");
        _ds.display(this.sToken, "sToken");
        _ds.display(this.iTokenType, "iTokenType");
        _ds.display(this.sSystemInfo, "sSystemInfo");
        _ds.display(this.iRuleId, "iRuleId");
        _ds.display(this.iType, "iType");
    }

    /**
     * Puts the full JCE encoding into the Parcel as one byte array, and the flags argument is not
     * used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reverses writeToParcel by taking the byte array, handing it to a JceInputStream through
     * warp, and filling a new default instance with readFrom.
     */
    public static final Creator<ReportAppUpdateResultReq> CREATOR = new Creator<ReportAppUpdateResultReq>() {
        @Override
        public ReportAppUpdateResultReq createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(data);
            ReportAppUpdateResultReq _key = new ReportAppUpdateResultReq();
            _key.readFrom(_is);
            return _key;
        }

        @Override
        public ReportAppUpdateResultReq[] newArray(int size) {
            return new ReportAppUpdateResultReq[size];
        }
    };

    /**
     * Gives the JCE type name for this struct, kept separate from the Java class path that
     * fullClassName returns.
     */
    public String className() {
        return "HYCOMM.ReportAppUpdateResultReq";
    }

    public String fullClassName() {
        return "com.dallevex.mtp.upgrade.data.ReportAppUpdateResultReq";
    }
}
