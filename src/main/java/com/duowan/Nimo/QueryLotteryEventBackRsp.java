/*
 * Carries the reply to the lottery-event query as a JCE struct: an error code under tag 0, a total
 * count under tag 1 and a list of LotteryEventData under tag 2. writeTo and readFrom must keep
 * these tags matched, and readFrom relies on a shared template list to decode the elements.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class QueryLotteryEventBackRsp extends JceStruct implements Cloneable {
    /**
     * Static template list, created on the first readFrom and then shared by every instance; it
     * holds one empty LotteryEventData only to describe the element type.
     */
    static ArrayList<LotteryEventData> cache_vData = null;
    public int iErrCode = 0;
    /**
     * iTotalCount is stored independently of vData; nothing here ties it to vData.size().
     */
    public int iTotalCount = 0;
    public ArrayList<LotteryEventData> vData = null;

    public QueryLotteryEventBackRsp() {
        setIErrCode(this.iErrCode);
        setITotalCount(this.iTotalCount);
        setVData(this.vData);
    }

    public QueryLotteryEventBackRsp(int iErrCode, int iTotalCount, ArrayList<LotteryEventData> vData) {
        setIErrCode(iErrCode);
        setITotalCount(iTotalCount);
        setVData(vData);
    }

    public String className() {
        return "Nimo.QueryLotteryEventBackRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.QueryLotteryEventBackRsp";
    }

    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }

    public int getIErrCode() {
        return this.iErrCode;
    }

    public void setITotalCount(int iTotalCount) {
        this.iTotalCount = iTotalCount;
    }

    public int getITotalCount() {
        return this.iTotalCount;
    }

    public void setVData(ArrayList<LotteryEventData> vData) {
        this.vData = vData;
    }

    public ArrayList<LotteryEventData> getVData() {
        return this.vData;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryLotteryEventBackRsp _QueryLotteryEventBackRsp = (QueryLotteryEventBackRsp) o;
        if (!JceUtil.equals(this.iErrCode, _QueryLotteryEventBackRsp.iErrCode) || !JceUtil.equals(this.iTotalCount, _QueryLotteryEventBackRsp.iTotalCount) || !JceUtil.equals(this.vData, _QueryLotteryEventBackRsp.vData)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iErrCode), JceUtil.hashCode(this.iTotalCount), JceUtil.hashCode(this.vData)});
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
        _os.write(this.iTotalCount, 1);
        // A null list is skipped, leaving tag 2 absent; an empty list is still passed to the
        // stream.
        if (this.vData != null) {
            _os.write(this.vData, 2);
        }
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iErrCode, "iErrCode");
        _ds.display(this.iTotalCount, "iTotalCount");
        _ds.display(this.vData, "vData");
    }

    public void readFrom(JceInputStream _is) {
        // Both ints pass their current values as fallbacks, so absent tags leave them unchanged.
        setIErrCode(_is.read(this.iErrCode, 0, false));
        setITotalCount(_is.read(this.iTotalCount, 1, false));
        // The stream needs a sample element to know the list's element type
        if (cache_vData == null) {
            cache_vData = new ArrayList<>();
            cache_vData.add(new LotteryEventData());
        }
        // The decoded list replaces vData outright rather than being merged into any list already
        // held.
        setVData((ArrayList) _is.read(cache_vData, 2, false));
    }
}
