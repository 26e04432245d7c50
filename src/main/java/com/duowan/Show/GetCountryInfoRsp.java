/*
 * Response carrying a result code, an error message, a country id, a country code and a nested
 * CountrySimpleInfo, under JCE tags 0 to 4 in that order. writeTo always writes the int under tag
 * 0 and writes each reference field only when it is non-null. readFrom reads the same five tags
 * back in the same order. The nested struct is decoded through a static prototype created on the
 * first read. equals and hashCode both cover all five fields, so they stay consistent.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetCountryInfoRsp extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and used only to tell the input stream which struct type to build
     * for tag 4.
     */
    static CountrySimpleInfo cache_tCountryCodeSimpleInfo;
    public int iRet = 0;
    public String sErrMsg = "";
    public String sCountryId = "";
    public String sCountryCode = "";
    public CountrySimpleInfo tCountryCodeSimpleInfo = null;

    /**
     * The setters receive the declared defaults (0, empty strings and a null struct), so a new
     * response starts in that state.
     */
    public GetCountryInfoRsp() {
        setIRet(this.iRet);
        setSErrMsg(this.sErrMsg);
        setSCountryId(this.sCountryId);
        setSCountryCode(this.sCountryCode);
        setTCountryCodeSimpleInfo(this.tCountryCodeSimpleInfo);
    }

    /**
     * Values are stored as given. A null string is accepted here and later skipped by writeTo.
     */
    public GetCountryInfoRsp(int iRet, String sErrMsg, String sCountryId, String sCountryCode, CountrySimpleInfo tCountryCodeSimpleInfo) {
        setIRet(iRet);
        setSErrMsg(sErrMsg);
        setSCountryId(sCountryId);
        setSCountryCode(sCountryCode);
        setTCountryCodeSimpleInfo(tCountryCodeSimpleInfo);
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int i) {
        this.iRet = i;
    }

    public String getSErrMsg() {
        return this.sErrMsg;
    }

    public void setSErrMsg(String str) {
        this.sErrMsg = str;
    }

    public String getSCountryId() {
        return this.sCountryId;
    }

    public void setSCountryId(String str) {
        this.sCountryId = str;
    }

    public String getSCountryCode() {
        return this.sCountryCode;
    }

    public void setSCountryCode(String str) {
        this.sCountryCode = str;
    }

    public CountrySimpleInfo getTCountryCodeSimpleInfo() {
        return this.tCountryCodeSimpleInfo;
    }

    public void setTCountryCodeSimpleInfo(CountrySimpleInfo countrySimpleInfo) {
        this.tCountryCodeSimpleInfo = countrySimpleInfo;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetCountryInfoRsp getCountryInfoRsp = (GetCountryInfoRsp) obj;
        // All five fields must match, and the runtime classes must be identical, for two responses
        // to be equal.
        return JceUtil.equals(this.iRet, getCountryInfoRsp.iRet) && JceUtil.equals(this.sErrMsg, getCountryInfoRsp.sErrMsg) && JceUtil.equals(this.sCountryId, getCountryInfoRsp.sCountryId) && JceUtil.equals(this.sCountryCode, getCountryInfoRsp.sCountryCode) && JceUtil.equals(this.tCountryCodeSimpleInfo, getCountryInfoRsp.tCountryCodeSimpleInfo);
    }

    public int hashCode() {
        // The five field hashes are combined in tag order, matching the fields that equals
        // compares.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iRet), JceUtil.hashCode(this.sErrMsg), JceUtil.hashCode(this.sCountryId), JceUtil.hashCode(this.sCountryCode), JceUtil.hashCode(this.tCountryCodeSimpleInfo)});
    }

    /**
     * Object.clone copies references, so a clone shares its strings and its CountrySimpleInfo with
     * the source.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Example: with iRet 0, sErrMsg null, both country strings empty and no nested info, the
     * output holds tags 0, 2 and 3 only. The empty strings are written because only null is
     * skipped.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        // iRet is a primitive, so it has no null check and tag 0 appears in every encoding.
        jceOutputStream.write(this.iRet, 0);
        if (this.sErrMsg != null) {
            jceOutputStream.write(this.sErrMsg, 1);
        }
        if (this.sCountryId != null) {
            jceOutputStream.write(this.sCountryId, 2);
        }
        if (this.sCountryCode != null) {
            jceOutputStream.write(this.sCountryCode, 3);
        }
        if (this.tCountryCodeSimpleInfo != null) {
            jceOutputStream.write((JceStruct) this.tCountryCodeSimpleInfo, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The current iRet is passed as the value argument of read, and the three strings are read
        // by tag with readString.
        setIRet(jceInputStream.read(this.iRet, 0, false));
        setSErrMsg(jceInputStream.readString(1, false));
        setSCountryId(jceInputStream.readString(2, false));
        setSCountryCode(jceInputStream.readString(3, false));
        // The prototype is created on the first read by any instance and reused afterwards.
        if (cache_tCountryCodeSimpleInfo == null) {
            cache_tCountryCodeSimpleInfo = new CountrySimpleInfo();
        }
        setTCountryCodeSimpleInfo((CountrySimpleInfo) jceInputStream.read((JceStruct) cache_tCountryCodeSimpleInfo, 4, false));
    }

    /**
     * Fields are printed in tag order, labelled with their names, at indent level i.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iRet, "iRet");
        jceDisplayer.display(this.sErrMsg, "sErrMsg");
        jceDisplayer.display(this.sCountryId, "sCountryId");
        jceDisplayer.display(this.sCountryCode, "sCountryCode");
        jceDisplayer.display((JceStruct) this.tCountryCodeSimpleInfo, "tCountryCodeSimpleInfo");
    }

    /**
     * className returns the name with only the "Show." prefix, and fullClassName returns the
     * package-qualified form.
     */
    public String className() {
        return "Show.GetCountryInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetCountryInfoRsp";
    }
}
