/*
 * Holds a round value, a CampSupportInfo struct and a camp number, and converts them to and from
 * JCE tagged binary form. writeTo writes tags 0, 1 and 2 in order, and readFrom reads them back in
 * the same order through the setters. The static CampSupportInfo template is built on the first
 * read and tells the decoder what struct to create for tag 1. display prints all three fields for
 * debugging.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetUserCampSupportInfoRsp extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and created lazily in readFrom. It is only a type template for
     * decoding tag 1.
     */
    static CampSupportInfo cache_tInfo;
    public int iHadRound = 0;
    public CampSupportInfo tInfo = null;
    public int iCamp = 0;

    /**
     * Re-applies the initial values through the setters: round 0, a null info and camp 0.
     */
    public GetUserCampSupportInfoRsp() {
        setIHadRound(this.iHadRound);
        setTInfo(this.tInfo);
        setICamp(this.iCamp);
    }

    public GetUserCampSupportInfoRsp(int iHadRound, CampSupportInfo tInfo, int iCamp) {
        setIHadRound(iHadRound);
        setTInfo(tInfo);
        setICamp(iCamp);
    }

    public int getIHadRound() {
        return this.iHadRound;
    }

    public void setIHadRound(int i) {
        this.iHadRound = i;
    }

    public CampSupportInfo getTInfo() {
        return this.tInfo;
    }

    public void setTInfo(CampSupportInfo campSupportInfo) {
        this.tInfo = campSupportInfo;
    }

    public int getICamp() {
        return this.iCamp;
    }

    public void setICamp(int i) {
        this.iCamp = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetUserCampSupportInfoRsp getUserCampSupportInfoRsp = (GetUserCampSupportInfoRsp) obj;
        // All three fields must match under JceUtil.equals, and the other object must have exactly
        // this class.
        return JceUtil.equals(this.iHadRound, getUserCampSupportInfoRsp.iHadRound) && JceUtil.equals(this.tInfo, getUserCampSupportInfoRsp.tInfo) && JceUtil.equals(this.iCamp, getUserCampSupportInfoRsp.iCamp);
    }

    public int hashCode() {
        try {
            // Prints a stack trace on each call and returns 0 for every instance.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // The two ints are always written, and only tInfo can be skipped. For example, with
        // iHadRound 1, tInfo null and iCamp 2, the stream holds tags 0 and 2 but not 1.
        jceOutputStream.write(this.iHadRound, 0);
        if (this.tInfo != null) {
            jceOutputStream.write(this.tInfo, 1);
        }
        jceOutputStream.write(this.iCamp, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        setIHadRound(jceInputStream.read(this.iHadRound, 0, false));
        // The template is built only once, before the first decode of tag 1.
        if (cache_tInfo == null) {
            cache_tInfo = new CampSupportInfo();
        }
        // Tag 1 is read between tags 0 and 2 to match the order in which writeTo emits them.
        setTInfo((CampSupportInfo) jceInputStream.read(cache_tInfo, 1, false));
        setICamp(jceInputStream.read(this.iCamp, 2, false));
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.iHadRound, "iHadRound");
        jceDisplayer.display(this.tInfo, "tInfo");
        jceDisplayer.display(this.iCamp, "iCamp");
    }

    public String className() {
        // Returns the name without the package prefix that fullClassName includes.
        return "GetUserCampSupportInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.GetUserCampSupportInfoRsp";
    }
}
