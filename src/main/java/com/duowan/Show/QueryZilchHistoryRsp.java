/*
 * Holds an eleven-field response, including a list of ZilchPlayerHistory entries and a double, and
 * maps it to JCE tags 0 through 10. writeTo emits the fields in declaration order, readFrom reads
 * them back through the setters, and display prints each by name. equals and hashCode both cover
 * all eleven fields, so instances that compare equal hash alike. The static list cache is shared
 * by every instance and is filled on the first readFrom.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class QueryZilchHistoryRsp extends JceStruct implements Cloneable {
    public int iStatus = 0;

    public String sMsg = "";

    public int iSeconds = 0;

    public int iAmount = 0;

    public long lTs = 0L;

    /**
     * Null until set; while it is null, writeTo skips tag 5.
     */
    public ArrayList<ZilchPlayerHistory> vZilchPlayerHistoryList = null;

    public long lZilchId = 0L;

    public int iRound = 0;

    public int iNextRound = 0;

    public String sExtras = "";

    public double dProbability = 0.0D;

    /**
     * Runs each field's initializer back through its setter, leaving the numbers at 0, sMsg and
     * sExtras empty, and the history list null.
     */
    public QueryZilchHistoryRsp() {
        setIStatus(this.iStatus);
        setSMsg(this.sMsg);
        setISeconds(this.iSeconds);
        setIAmount(this.iAmount);
        setLTs(this.lTs);
        setVZilchPlayerHistoryList(this.vZilchPlayerHistoryList);
        setLZilchId(this.lZilchId);
        setIRound(this.iRound);
        setINextRound(this.iNextRound);
        setSExtras(this.sExtras);
        setDProbability(this.dProbability);
    }

    /**
     * Keeps the passed list by reference, so changes made through either reference are seen by
     * both.
     */
    public QueryZilchHistoryRsp(int iStatus, String sMsg, int iSeconds, int iAmount, long lTs, ArrayList<ZilchPlayerHistory> vZilchPlayerHistoryList, long lZilchId, int iRound, int iNextRound, String sExtras, double dProbability) {
        setIStatus(iStatus);
        setSMsg(sMsg);
        setISeconds(iSeconds);
        setIAmount(iAmount);
        setLTs(lTs);
        setVZilchPlayerHistoryList(vZilchPlayerHistoryList);
        setLZilchId(lZilchId);
        setIRound(iRound);
        setINextRound(iNextRound);
        setSExtras(sExtras);
        setDProbability(dProbability);
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getSMsg() {
        return this.sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public int getISeconds() {
        return this.iSeconds;
    }

    public void setISeconds(int iSeconds) {
        this.iSeconds = iSeconds;
    }

    public int getIAmount() {
        return this.iAmount;
    }

    public void setIAmount(int iAmount) {
        this.iAmount = iAmount;
    }

    public long getLTs() {
        return this.lTs;
    }

    public void setLTs(long lTs) {
        this.lTs = lTs;
    }

    public ArrayList<ZilchPlayerHistory> getVZilchPlayerHistoryList() {
        return this.vZilchPlayerHistoryList;
    }

    public void setVZilchPlayerHistoryList(ArrayList<ZilchPlayerHistory> vZilchPlayerHistoryList) {
        this.vZilchPlayerHistoryList = vZilchPlayerHistoryList;
    }

    public long getLZilchId() {
        return this.lZilchId;
    }

    public void setLZilchId(long lZilchId) {
        this.lZilchId = lZilchId;
    }

    public int getIRound() {
        return this.iRound;
    }

    public void setIRound(int iRound) {
        this.iRound = iRound;
    }

    public int getINextRound() {
        return this.iNextRound;
    }

    public void setINextRound(int iNextRound) {
        this.iNextRound = iNextRound;
    }

    public String getSExtras() {
        return this.sExtras;
    }

    public void setSExtras(String sExtras) {
        this.sExtras = sExtras;
    }

    public double getDProbability() {
        return this.dProbability;
    }

    public void setDProbability(double dProbability) {
        this.dProbability = dProbability;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        // The getClass test above means a subclass instance never equals a QueryZilchHistoryRsp,
        // even when its field values are the same.
        QueryZilchHistoryRsp t = (QueryZilchHistoryRsp)o;
        return (JceUtil.equals(this.iStatus, t.iStatus) && JceUtil.equals(this.sMsg, t.sMsg) && JceUtil.equals(this.iSeconds, t.iSeconds) && JceUtil.equals(this.iAmount, t.iAmount) && JceUtil.equals(this.lTs, t.lTs) && JceUtil.equals(this.vZilchPlayerHistoryList, t.vZilchPlayerHistoryList) && JceUtil.equals(this.lZilchId, t.lZilchId) && JceUtil.equals(this.iRound, t.iRound) && JceUtil.equals(this.iNextRound, t.iNextRound) && JceUtil.equals(this.sExtras, t.sExtras) && JceUtil.equals(this.dProbability, t.dProbability));
    }

    public int hashCode() {
        // Each field is hashed through JceUtil and the eleven ints are folded by Arrays.hashCode,
        // so changing any field changes the hash of an object already stored in a hash-based
        // collection.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.sMsg), JceUtil.hashCode(this.iSeconds), JceUtil.hashCode(this.iAmount), JceUtil.hashCode(this.lTs), JceUtil.hashCode(this.vZilchPlayerHistoryList), JceUtil.hashCode(this.lZilchId), JceUtil.hashCode(this.iRound), JceUtil.hashCode(this.iNextRound), JceUtil.hashCode(this.sExtras), JceUtil.hashCode(this.dProbability) });
    }

    /**
     * Yields null if super.clone throws CloneNotSupportedException, since that exception is
     * swallowed.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {}
        return o;
    }

    /**
     * Tags 0 to 10 follow declaration order and must match readFrom. sMsg, the history list and
     * sExtras are written only when non-null, so setting sMsg to null drops tag 1 from the output
     * while tags 2 onward are still written.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iStatus, 0);
        if (this.sMsg != null)
            _os.write(this.sMsg, 1);
        _os.write(this.iSeconds, 2);
        _os.write(this.iAmount, 3);
        _os.write(this.lTs, 4);
        if (this.vZilchPlayerHistoryList != null)
            _os.write(this.vZilchPlayerHistoryList, 5);
        _os.write(this.lZilchId, 6);
        _os.write(this.iRound, 7);
        _os.write(this.iNextRound, 8);
        if (this.sExtras != null)
            _os.write(this.sExtras, 9);
        _os.write(this.dProbability, 10);
    }

    /**
     * Prototype list holding one ZilchPlayerHistory, which tells the stream what element type to
     * decode for tag 5; it is static and shared by all instances.
     */
    static ArrayList<ZilchPlayerHistory> cache_vZilchPlayerHistoryList;

    /**
     * Numeric reads fall back to the current field value when a tag is missing, since each passes
     * required=false; the two string reads pass no such fallback.
     */
    public void readFrom(JceInputStream _is) {
        setIStatus(_is.read(this.iStatus, 0, false));
        setSMsg(_is.readString(1, false));
        setISeconds(_is.read(this.iSeconds, 2, false));
        setIAmount(_is.read(this.iAmount, 3, false));
        setLTs(_is.read(this.lTs, 4, false));
        // Created only once, on the first call, and then reused.
        if (cache_vZilchPlayerHistoryList == null) {
            cache_vZilchPlayerHistoryList = new ArrayList<>();
            ZilchPlayerHistory element = new ZilchPlayerHistory();
            cache_vZilchPlayerHistoryList.add(element);
        }
        setVZilchPlayerHistoryList(_is.read(cache_vZilchPlayerHistoryList, 5, false));
        setLZilchId(_is.read(this.lZilchId, 6, false));
        setIRound(_is.read(this.iRound, 7, false));
        setINextRound(_is.read(this.iNextRound, 8, false));
        setSExtras(_is.readString(9, false));
        setDProbability(_is.read(this.dProbability, 10, false));
    }

    /**
     * Writes every field with its name, in tag order, at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iStatus, "iStatus");
        _ds.display(this.sMsg, "sMsg");
        _ds.display(this.iSeconds, "iSeconds");
        _ds.display(this.iAmount, "iAmount");
        _ds.display(this.lTs, "lTs");
        _ds.display(this.vZilchPlayerHistoryList, "vZilchPlayerHistoryList");
        _ds.display(this.lZilchId, "lZilchId");
        _ds.display(this.iRound, "iRound");
        _ds.display(this.iNextRound, "iNextRound");
        _ds.display(this.sExtras, "sExtras");
        _ds.display(this.dProbability, "dProbability");
    }

    public String className() {
        return "Show.QueryZilchHistoryRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryZilchHistoryRsp";
    }
}
