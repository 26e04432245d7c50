/*
 * Holds the answer to a lottery event list query: an error code, a total count and a list of
 * LotteryEventData, sent as JCE tags 0, 1 and 2. writeTo and readFrom share that tag layout, and a
 * null list is left off the wire. equals, hashCode and display cover the three fields in tag
 * order.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class QueryLotteryEventListRsp extends JceStruct implements Cloneable {
    /**
     * Sample list holding one LotteryEventData, built once by readFrom and shared by all
     * instances. Generic types are erased at run time, so this element is what tells the stream
     * what each list item decodes to.
     */
    static ArrayList<LotteryEventData> cache_vData;
    public int iErrCode = 0;
    public int iTotalCount = 0;
    /**
     * Null until set or decoded. writeTo skips tag 2 only when the list is null; an empty list is
     * still written.
     */
    public ArrayList<LotteryEventData> vData = null;

    public QueryLotteryEventListRsp() {
        this.setIErrCode(this.iErrCode);
        this.setITotalCount(this.iTotalCount);
        this.setVData(this.vData);
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through this
     * object.
     */
    public QueryLotteryEventListRsp(int iErrCode, int iTotalCount, ArrayList<LotteryEventData> vData) {
        this.setIErrCode(iErrCode);
        this.setITotalCount(iTotalCount);
        this.setVData(vData);
    }

    public int getIErrCode() {
        return this.iErrCode;
    }

    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }

    public int getITotalCount() {
        return this.iTotalCount;
    }

    public void setITotalCount(int iTotalCount) {
        this.iTotalCount = iTotalCount;
    }

    public ArrayList<LotteryEventData> getVData() {
        return this.vData;
    }

    public void setVData(ArrayList<LotteryEventData> vData) {
        this.vData = vData;
    }

    /**
     * Matches only the exact same class, and compares iErrCode, iTotalCount, then vData, stopping
     * at the first mismatch. The list comparison is delegated to JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o !=  null && this.getClass() == o.getClass()) {
            QueryLotteryEventListRsp t = (QueryLotteryEventListRsp)o;
            return !JceUtil.equals(this.iErrCode, t.iErrCode)?false:(!JceUtil.equals(this.iTotalCount, t.iTotalCount)?false:JceUtil.equals(this.vData, t.vData));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int[] hashCodes = new int[]{JceUtil.hashCode(this.iErrCode), JceUtil.hashCode(this.iTotalCount), JceUtil.hashCode(this.vData)};
        return Arrays.hashCode(hashCodes);
    }

    /**
     * Any CloneNotSupportedException from super.clone is dropped, and null is returned.
     */
    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iErrCode, 0);
        _os.write(this.iTotalCount, 1);
        if (this.vData !=  null) {
            _os.write(this.vData, 2);
        }

    }

    /**
     * Both ints use their current values as defaults, so a missing tag 0 or 1 leaves them as they
     * were. The list template is built once, before its first use on tag 2.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.setIErrCode(_is.read(this.iErrCode, 0, false));
        this.setITotalCount(_is.read(this.iTotalCount, 1, false));
        if (cache_vData == null) {
            cache_vData = new ArrayList<>();
            LotteryEventData tmp_vData0 = new LotteryEventData();
            cache_vData.add(tmp_vData0);
        }

        this.setVData((ArrayList)_is.read(cache_vData, 2, false));
    }

    /**
     * Writes the three fields with their labels at indent level _level, in tag order.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iErrCode, "iErrCode");
        _ds.display(this.iTotalCount, "iTotalCount");
        _ds.display(this.vData, "vData");
    }

    public String className() {
        return "Nimo.QueryLotteryEventListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.QueryLotteryEventListRsp";
    }
}
