/*
 * Returns one lottery event and an error code as a JCE struct, with iErrCode under tag 0 and a
 * single LotteryEventData under tag 1. writeTo drops tag 1 when tData is null, and readFrom
 * decodes it through a static template object that is created on first use.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryLotteryEventFrontRsp extends JceStruct implements Cloneable {
    /**
     * Shared template that tells the stream which struct type to build for tag 1; it is created
     * once and reused by every later readFrom.
     */
    static LotteryEventData cache_tData;
    public int iErrCode = 0;
    public LotteryEventData tData = null;

    public QueryLotteryEventFrontRsp() {
        setIErrCode(this.iErrCode);
        setTData(this.tData);
    }

    public QueryLotteryEventFrontRsp(int iErrCode, LotteryEventData tData) {
        setIErrCode(iErrCode);
        setTData(tData);
    }

    public String className() {
        return "Nimo.QueryLotteryEventFrontRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.QueryLotteryEventFrontRsp";
    }

    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }

    public int getIErrCode() {
        return this.iErrCode;
    }

    public void setTData(LotteryEventData tData) {
        this.tData = tData;
    }

    public LotteryEventData getTData() {
        return this.tData;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryLotteryEventFrontRsp _QueryLotteryEventFrontRsp = (QueryLotteryEventFrontRsp) o;
        // equals and hashCode both use iErrCode and tData, so changing tData while the object is a
        // key in a hash-based collection changes its hash and makes it hard to find.
        if (!JceUtil.equals(this.iErrCode, _QueryLotteryEventFrontRsp.iErrCode) || !JceUtil.equals(this.tData, _QueryLotteryEventFrontRsp.tData)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iErrCode), JceUtil.hashCode(this.tData)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iErrCode, 0);
        // With a null tData only tag 0 is written, so the peer sees the error code alone.
        if (this.tData != null) {
            _os.write(this.tData, 1);
        }
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iErrCode, "iErrCode");
        _ds.display(this.tData, "tData");
    }

    public void readFrom(JceInputStream _is) {
        setIErrCode(_is.read(this.iErrCode, 0, false));
        if (cache_tData == null) {
            cache_tData = new LotteryEventData();
        }
        setTData((LotteryEventData) _is.read(cache_tData, 1, false));
    }
}
