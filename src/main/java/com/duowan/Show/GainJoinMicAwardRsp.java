/*
 * Carries an error code and message plus four integer figures, encoded as Jce tags 0 to 5 in
 * declaration order. The message is the only field that can be left out on the wire; writeTo skips
 * it when it is null. readFrom reads the tags back in the same order. equals and hashCode both
 * cover all six fields, so two responses that compare equal also hash alike.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GainJoinMicAwardRsp extends JceStruct implements Cloneable {

    public int iErrCode = 0;

    /**
     * Defaults to an empty string rather than null, so a new instance writes tag 1. Only a null
     * set through the setter or by readFrom leaves the tag out.
     */
    public String sErrMsg = "";

    public int iCurrAward = 0;

    public int iNextAward = 0;

    public int iPeopleGap = 0;

    public int iDurationGap = 0;

    /**
     * Pushes each initializer back through its setter, leaving zeros and an empty message.
     */
    public GainJoinMicAwardRsp() {
        setIErrCode(iErrCode);
        setSErrMsg(sErrMsg);
        setICurrAward(iCurrAward);
        setINextAward(iNextAward);
        setIPeopleGap(iPeopleGap);
        setIDurationGap(iDurationGap);
    }

    /**
     * Takes all six values in tag order and stores sErrMsg as given, null included.
     */
    public GainJoinMicAwardRsp(int iErrCode, String sErrMsg, int iCurrAward,
            int iNextAward, int iPeopleGap, int iDurationGap) {
        setIErrCode(iErrCode);
        setSErrMsg(sErrMsg);
        setICurrAward(iCurrAward);
        setINextAward(iNextAward);
        setIPeopleGap(iPeopleGap);
        setIDurationGap(iDurationGap);
    }

    public int getIErrCode() {
        return iErrCode;
    }

    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }

    public String getSErrMsg() {
        return sErrMsg;
    }

    public void setSErrMsg(String sErrMsg) {
        this.sErrMsg = sErrMsg;
    }

    public int getICurrAward() {
        return iCurrAward;
    }

    public void setICurrAward(int iCurrAward) {
        this.iCurrAward = iCurrAward;
    }

    public int getINextAward() {
        return iNextAward;
    }

    public void setINextAward(int iNextAward) {
        this.iNextAward = iNextAward;
    }

    public int getIPeopleGap() {
        return iPeopleGap;
    }

    public void setIPeopleGap(int iPeopleGap) {
        this.iPeopleGap = iPeopleGap;
    }

    public int getIDurationGap() {
        return iDurationGap;
    }

    public void setIDurationGap(int iDurationGap) {
        this.iDurationGap = iDurationGap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        GainJoinMicAwardRsp t = (GainJoinMicAwardRsp) o;
        return (JceUtil.equals(this.iErrCode, t.iErrCode))
                && (JceUtil.equals(this.sErrMsg, t.sErrMsg))
                && (JceUtil.equals(this.iCurrAward, t.iCurrAward))
                && (JceUtil.equals(this.iNextAward, t.iNextAward))
                && (JceUtil.equals(this.iPeopleGap, t.iPeopleGap))
                && (JceUtil.equals(this.iDurationGap, t.iDurationGap));
    }

    public int hashCode() {
        // Arrays.hashCode folds the six JceUtil hashes as result = 31*result + h, starting from 1.
        // Swapping two values between fields therefore generally changes the hash.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(iErrCode), JceUtil.hashCode(sErrMsg),
                JceUtil.hashCode(iCurrAward), JceUtil.hashCode(iNextAward), JceUtil.hashCode(iPeopleGap),
                JceUtil.hashCode(iDurationGap)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iErrCode, 0);
        if (null != this.sErrMsg) {
            _os.write(this.sErrMsg, 1);
        }
        _os.write(this.iCurrAward, 2);
        _os.write(this.iNextAward, 3);
        _os.write(this.iPeopleGap, 4);
        _os.write(this.iDurationGap, 5);
    }

    public void readFrom(JceInputStream _is) {
        this.setIErrCode(_is.read(this.iErrCode, 0, false));
        // Unlike the int fields, no current value is passed as a default. Whatever the stream
        // returns for a missing tag 1 replaces the empty-string default.
        this.setSErrMsg(_is.readString(1, false));
        this.setICurrAward(_is.read(this.iCurrAward, 2, false));
        this.setINextAward(_is.read(this.iNextAward, 3, false));
        this.setIPeopleGap(_is.read(this.iPeopleGap, 4, false));
        // As with tag 0, the remaining ints keep their current value when their optional tag is
        // absent.
        this.setIDurationGap(_is.read(this.iDurationGap, 5, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iErrCode, "iErrCode");
        _ds.display(this.sErrMsg, "sErrMsg");
        _ds.display(this.iCurrAward, "iCurrAward");
        _ds.display(this.iNextAward, "iNextAward");
        _ds.display(this.iPeopleGap, "iPeopleGap");
        _ds.display(this.iDurationGap, "iDurationGap");
    }

	/**
	 * Returns the short name, without the package prefix that fullClassName adds.
	 */
	public String className() {
		return "Show.GainJoinMicAwardRsp";
	}
	
    public String fullClassName() {
        return "com.duowan.Show.GainJoinMicAwardRsp";
    }

}
