/*
 * Response to a query holding twelve fields under tags 0 to 11: a status and message, a long id,
 * five more ints, a result string, a long lTs, a ZilchPlayer list and an extras string. writeTo
 * emits them in tag order and skips the three strings and the list when they are null; readFrom
 * reads the same tags back in the same order, each one optional, using a shared static list as the
 * element-type template for tag 8. equals, hashCode and display each walk all twelve fields, so a
 * new field has to be added to each of them, to writeTo and readFrom under a tag not yet used, and
 * to both constructors.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class QueryZilchRsp extends JceStruct implements Cloneable {

    public int iStatus = 0;

    public String sMsg = "";

    public long lZilchId = 0;

    public int iRound = 0;

    public int iSeconds = 0;

    public int iAmount = 0;

    public String sResult = "";

    public long lTs = 0;

    public ArrayList<ZilchPlayer> vZilchPlayerList = null;

    public int iPool = 0;

    public int iDiceNum = 0;

    public String sExtras = "";

    /**
     * Repeats the initializers: the numbers are 0, the three strings empty and the player list
     * null.
     */
    public QueryZilchRsp() {
        super();
        setIStatus(iStatus);
        setSMsg(sMsg);
        setLZilchId(lZilchId);
        setIRound(iRound);
        setISeconds(iSeconds);
        setIAmount(iAmount);
        setSResult(sResult);
        setLTs(lTs);
        setVZilchPlayerList(vZilchPlayerList);
        setIPool(iPool);
        setIDiceNum(iDiceNum);
        setSExtras(sExtras);
    }

    /**
     * The parameter order follows the tag order 0 to 11 used by writeTo and readFrom.
     */
    public QueryZilchRsp(int iStatus, String sMsg, long lZilchId, int iRound, int iSeconds,
            int iAmount, String sResult, long lTs, ArrayList<ZilchPlayer> vZilchPlayerList,
            int iPool, int iDiceNum, String sExtras) {
        super();
        setIStatus(iStatus);
        setSMsg(sMsg);
        setLZilchId(lZilchId);
        setIRound(iRound);
        setISeconds(iSeconds);
        setIAmount(iAmount);
        setSResult(sResult);
        setLTs(lTs);
        setVZilchPlayerList(vZilchPlayerList);
        setIPool(iPool);
        setIDiceNum(iDiceNum);
        setSExtras(sExtras);
    }

    public int getIStatus() {
        return iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getSMsg() {
        return sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public long getLZilchId() {
        return lZilchId;
    }

    public void setLZilchId(long lZilchId) {
        this.lZilchId = lZilchId;
    }

    public int getIRound() {
        return iRound;
    }

    public void setIRound(int iRound) {
        this.iRound = iRound;
    }

    public int getISeconds() {
        return iSeconds;
    }

    public void setISeconds(int iSeconds) {
        this.iSeconds = iSeconds;
    }

    public int getIAmount() {
        return iAmount;
    }

    public void setIAmount(int iAmount) {
        this.iAmount = iAmount;
    }

    public String getSResult() {
        return sResult;
    }

    public void setSResult(String sResult) {
        this.sResult = sResult;
    }

    public long getLTs() {
        return lTs;
    }

    public void setLTs(long lTs) {
        this.lTs = lTs;
    }

    public ArrayList<ZilchPlayer> getVZilchPlayerList() {
        return vZilchPlayerList;
    }

    public void setVZilchPlayerList(ArrayList<ZilchPlayer> vZilchPlayerList) {
        this.vZilchPlayerList = vZilchPlayerList;
    }

    public int getIPool() {
        return iPool;
    }

    public void setIPool(int iPool) {
        this.iPool = iPool;
    }

    public int getIDiceNum() {
        return iDiceNum;
    }

    public void setIDiceNum(int iDiceNum) {
        this.iDiceNum = iDiceNum;
    }

    public String getSExtras() {
        return sExtras;
    }

    public void setSExtras(String sExtras) {
        this.sExtras = sExtras;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryZilchRsp other = (QueryZilchRsp) o;

        // Twelve comparisons are joined by &&, so the first field that differs ends the check.
        return (JceUtil.equals(this.iStatus, other.iStatus)
                && JceUtil.equals(this.sMsg, other.sMsg)
                && JceUtil.equals(this.lZilchId, other.lZilchId)
                && JceUtil.equals(this.iRound, other.iRound)
                && JceUtil.equals(this.iSeconds, other.iSeconds)
                && JceUtil.equals(this.iAmount, other.iAmount)
                && JceUtil.equals(this.sResult, other.sResult) && JceUtil.equals(this.lTs, other.lTs)
                && JceUtil.equals(this.vZilchPlayerList, other.vZilchPlayerList)
                && JceUtil.equals(this.iPool, other.iPool)
                && JceUtil.equals(this.iDiceNum, other.iDiceNum) && JceUtil.equals(this.sExtras, other.sExtras));
    }

    @Override
    public int hashCode() {
        // Each field hash enters in tag order; Arrays.hashCode weights the first entry by 31^11
        // and the last by 1, so swapping two entries changes the result.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.sMsg),
                JceUtil.hashCode(this.lZilchId), JceUtil.hashCode(this.iRound), JceUtil.hashCode(this.iSeconds),
                JceUtil.hashCode(this.iAmount), JceUtil.hashCode(this.sResult), JceUtil.hashCode(this.lTs),
                JceUtil.hashCode(this.vZilchPlayerList), JceUtil.hashCode(this.iPool),
                JceUtil.hashCode(this.iDiceNum), JceUtil.hashCode(this.sExtras)});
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

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.iStatus, 0);
        // An empty sMsg is still written; only null is skipped.
        if (this.sMsg != null) {
            os.write(this.sMsg, 1);
        }
        // Tags 2 to 5 are written unconditionally because primitives cannot be null.
        os.write(this.lZilchId, 2);
        os.write(this.iRound, 3);
        os.write(this.iSeconds, 4);
        os.write(this.iAmount, 5);
        if (this.sResult != null) {
            os.write(this.sResult, 6);
        }
        os.write(this.lTs, 7);
        // A null player list leaves tag 8 out of the stream entirely.
        if (this.vZilchPlayerList != null) {
            os.write(this.vZilchPlayerList, 8);
        }
        os.write(this.iPool, 9);
        os.write(this.iDiceNum, 10);
        // Tag 11 is the highest tag in use; each field needs its own tag, matched in readFrom.
        if (this.sExtras != null) {
            os.write(this.sExtras, 11);
        }
    }

    /**
     * A shared template list whose single ZilchPlayer tells is.read the element type for tag 8,
     * since generics are erased at runtime.
     */
    static ArrayList<ZilchPlayer> cache_vZilchPlayerList = null;

    @Override
    public void readFrom(JceInputStream is) {
        // The numeric reads pass the current field as the fallback, so an absent tag keeps the
        // value the object already holds, which is 0 after the no-arg constructor.
        this.setIStatus(is.read(this.iStatus, 0, false));
        // Strings get no fallback argument; the field is replaced by readString's result for the
        // tag.
        this.setSMsg(is.readString(1, false));
        this.setLZilchId(is.read(this.lZilchId, 2, false));
        this.setIRound(is.read(this.iRound, 3, false));
        this.setISeconds(is.read(this.iSeconds, 4, false));
        this.setIAmount(is.read(this.iAmount, 5, false));
        this.setSResult(is.readString(6, false));
        this.setLTs(is.read(this.lTs, 7, false));
        // One-time lazy setup: the null check keeps later calls from rebuilding the template.
        if (cache_vZilchPlayerList == null) {
            cache_vZilchPlayerList = new ArrayList<ZilchPlayer>();
            cache_vZilchPlayerList.add(new ZilchPlayer());
        }
        this.setVZilchPlayerList(is
                .read(cache_vZilchPlayerList, 8, false));
        this.setIPool(is.read(this.iPool, 9, false));
        this.setIDiceNum(is.read(this.iDiceNum, 10, false));
        this.setSExtras(is.readString(11, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // The output order matches the tag order, so a dump lines up with the wire layout.
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(iStatus, "iStatus");
        _os.display(sMsg, "sMsg");
        _os.display(lZilchId, "lZilchId");
        _os.display(iRound, "iRound");
        _os.display(iSeconds, "iSeconds");
        _os.display(iAmount, "iAmount");
        _os.display(sResult, "sResult");
        _os.display(lTs, "lTs");
        _os.display(vZilchPlayerList, "vZilchPlayerList");
        _os.display(iPool, "iPool");
        _os.display(iDiceNum, "iDiceNum");
        _os.display(sExtras, "sExtras");
    }

    public String className() {
        return "Show.QueryZilchRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryZilchRsp";
    }
}
