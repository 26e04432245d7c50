/*
 * Holds five values (iErrCode, lRoomId, iQueryType, iCurrencyType and sRankJson) and moves them to
 * and from a JCE stream under tags 0 to 4. writeTo emits the fields in tag order and leaves out
 * sRankJson when it is null. readFrom reads the same tags back through the setters, each with the
 * flag false. equals compares every field, and display prints each one by name into a
 * StringBuilder.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * The stream library drives writeTo and readFrom, so the tag numbers and field types in those two
 * methods must stay in step.
 */
public final class QueryRankingRsp extends JceStruct
        implements Cloneable {

    public int iErrCode = 0;

    public long lRoomId = 0;

    public int iQueryType = 0;

    public int iCurrencyType = 0;

    public String sRankJson = "";

    /**
     * Each field's initial value is passed through its setter, so a fresh object holds 0 for the
     * numbers and an empty string for sRankJson.
     */
    public QueryRankingRsp() {
        this.setIErrCode(this.iErrCode);
        this.setLRoomId(this.lRoomId);
        this.setIQueryType(this.iQueryType);
        this.setICurrencyType(this.iCurrencyType);
        this.setSRankJson(this.sRankJson);
    }

    public QueryRankingRsp(int iErrCode, long lRoomId, int iQueryType, int iCurrencyType, String sRankJson) {
        this.setIErrCode(iErrCode);
        this.setLRoomId(lRoomId);
        this.setIQueryType(iQueryType);
        this.setICurrencyType(iCurrencyType);
        this.setSRankJson(sRankJson);
    }

    public int getIErrCode() {
        return this.iErrCode;
    }

    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIQueryType() {
        return this.iQueryType;
    }

    public void setIQueryType(int iQueryType) {
        this.iQueryType = iQueryType;
    }

    public int getICurrencyType() {
        return this.iCurrencyType;
    }

    public void setICurrencyType(int iCurrencyType) {
        this.iCurrencyType = iCurrencyType;
    }

    public String getSRankJson() {
        return this.sRankJson;
    }

    public void setSRankJson(String sRankJson) {
        this.sRankJson = sRankJson;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        QueryRankingRsp that = (QueryRankingRsp) o;
        // After the identity and exact-class checks, all five fields must match under
        // JceUtil.equals.
        return JceUtil.equals(this.iErrCode, that.iErrCode) && JceUtil.equals(this.lRoomId, that.lRoomId) && JceUtil.equals(this.iQueryType, that.iQueryType) && JceUtil.equals(this.iCurrencyType, that.iCurrencyType) && JceUtil.equals(this.sRankJson, that.sRankJson);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {

        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iErrCode, 0);
        _os.write(this.lRoomId, 1);
        _os.write(this.iQueryType, 2);
        _os.write(this.iCurrencyType, 3);
        // A null sRankJson is skipped, so the output then carries only tags 0 to 3.
        if (this.sRankJson != null) {
            _os.write(this.sRankJson, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each numeric read passes the field's current value along with its tag. Tags 0 to 4 must
        // keep the numbers and types used in writeTo for a round trip to restore the same values.
        this.setIErrCode(_is.read(this.iErrCode, 0, false));
        this.setLRoomId(_is.read(this.lRoomId, 1, false));
        this.setIQueryType(_is.read(this.iQueryType, 2, false));
        this.setICurrencyType(_is.read(this.iCurrencyType, 3, false));
        this.setSRankJson(_is.readString(4, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iErrCode, "iErrCode");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.iQueryType, "iQueryType");
        _ds.display(this.iCurrencyType, "iCurrencyType");
        _ds.display(this.sRankJson, "sRankJson");
    }

    /**
     * Returns the struct name without the Java package prefix, whereas fullClassName includes it.
     */
    public String className() {
        return "Show.QueryRankingRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryRankingRsp";
    }
}
