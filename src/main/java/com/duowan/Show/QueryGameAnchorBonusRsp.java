/*
 * Holds a six-field reply: a status code and message, a game name, and three integer counts.
 * writeTo emits them under tags 0 to 5, and readFrom reads the same tags back in that order, all
 * as optional tags, so both sides must keep the numbering in step. With no nested structs or
 * lists, readFrom needs no static templates. equals and hashCode cover the same six fields, so
 * equal objects get equal hash codes.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryGameAnchorBonusRsp extends JceStruct implements Cloneable {
    public int iStatus;
    public String sMsg;
    public String sGameName;
    public int iUserNum;
    public int iDiamond;
    public int iProfit;

    /**
     * Sets each field to zero or empty, then passes each value back through its setter, which
     * leaves it unchanged.
     */
    public QueryGameAnchorBonusRsp() {
        this.iStatus = 0;
        this.sMsg = "";
        this.sGameName = "";
        this.iUserNum = 0;
        this.iDiamond = 0;
        this.iProfit = 0;
        this.setIStatus(this.iStatus);
        this.setSMsg(this.sMsg);
        this.setSGameName(this.sGameName);
        this.setIUserNum(this.iUserNum);
        this.setIDiamond(this.iDiamond);
        this.setIProfit(this.iProfit);
    }

    /**
     * Defaults are assigned first and then replaced by the arguments. A null string argument is
     * stored as null and later skipped by writeTo.
     */
    public QueryGameAnchorBonusRsp(final int iStatus, final String sMsg, final String sGameName, final int iUserNum, final int iDiamond, final int iProfit) {
        this.iStatus = 0;
        this.sMsg = "";
        this.sGameName = "";
        this.iUserNum = 0;
        this.iDiamond = 0;
        this.iProfit = 0;
        this.setIStatus(iStatus);
        this.setSMsg(sMsg);
        this.setSGameName(sGameName);
        this.setIUserNum(iUserNum);
        this.setIDiamond(iDiamond);
        this.setIProfit(iProfit);
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(final int iStatus) {
        this.iStatus = iStatus;
    }

    public String getSMsg() {
        return this.sMsg;
    }

    public void setSMsg(final String sMsg) {
        this.sMsg = sMsg;
    }

    public String getSGameName() {
        return this.sGameName;
    }

    public void setSGameName(final String sGameName) {
        this.sGameName = sGameName;
    }

    public int getIUserNum() {
        return this.iUserNum;
    }

    public void setIUserNum(final int iUserNum) {
        this.iUserNum = iUserNum;
    }

    public int getIDiamond() {
        return this.iDiamond;
    }

    public void setIDiamond(final int iDiamond) {
        this.iDiamond = iDiamond;
    }

    public int getIProfit() {
        return this.iProfit;
    }

    public void setIProfit(final int iProfit) {
        this.iProfit = iProfit;
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (this.getClass() != o.getClass()) {
            return false;
        }
        final QueryGameAnchorBonusRsp queryGameAnchorBonusRsp = (QueryGameAnchorBonusRsp)o;
        return JceUtil.equals(this.iStatus, queryGameAnchorBonusRsp.iStatus) && JceUtil.equals(this.sMsg, queryGameAnchorBonusRsp.sMsg) && JceUtil.equals(this.sGameName, queryGameAnchorBonusRsp.sGameName) && JceUtil.equals(this.iUserNum, queryGameAnchorBonusRsp.iUserNum) && JceUtil.equals(this.iDiamond, queryGameAnchorBonusRsp.iDiamond) && JceUtil.equals(this.iProfit, queryGameAnchorBonusRsp.iProfit);
    }

    /**
     * Packs the JceUtil hash of each field into an int array and hashes that with Arrays.hashCode,
     * so field order affects the result.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.sMsg), JceUtil.hashCode(this.sGameName), JceUtil.hashCode(this.iUserNum), JceUtil.hashCode(this.iDiamond), JceUtil.hashCode(this.iProfit) });
    }

    /**
     * Shallow copy through Object.clone; with only ints and Strings, the copy shares nothing
     * mutable with the original. A CloneNotSupportedException is swallowed and yields null.
     */
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        }
        catch (CloneNotSupportedException ex) {}
        return clone;
    }

    /**
     * Integers are written on every call; sMsg and sGameName are written only when non-null. For
     * example, a null sMsg leaves tag 1 absent while tags 0 and 2 to 5 are still sent.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iStatus, 0);
        if (this.sMsg != null) {
            jceOutputStream.write(this.sMsg, 1);
        }
        if (this.sGameName != null) {
            jceOutputStream.write(this.sGameName, 2);
        }
        jceOutputStream.write(this.iUserNum, 3);
        jceOutputStream.write(this.iDiamond, 4);
        jceOutputStream.write(this.iProfit, 5);
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Each integer read gets the current field value as its fallback, so an absent tag keeps
        // whatever the object already held.
        this.setIStatus(jceInputStream.read(this.iStatus, 0, false));
        // Strings are read by tag alone, with no fallback argument, and the result is stored as
        // returned.
        this.setSMsg(jceInputStream.readString(1, false));
        this.setSGameName(jceInputStream.readString(2, false));
        this.setIUserNum(jceInputStream.read(this.iUserNum, 3, false));
        this.setIDiamond(jceInputStream.read(this.iDiamond, 4, false));
        this.setIProfit(jceInputStream.read(this.iProfit, 5, false));
    }

    /**
     * Writes each field under its own name to sb at indent level n, in tag order.
     */
    @Override
    public void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.iStatus, "iStatus");
        jceDisplayer.display(this.sMsg, "sMsg");
        jceDisplayer.display(this.sGameName, "sGameName");
        jceDisplayer.display(this.iUserNum, "iUserNum");
        jceDisplayer.display(this.iDiamond, "iDiamond");
        jceDisplayer.display(this.iProfit, "iProfit");
    }

    public String className() {
        return "Show.QueryGameAnchorBonusRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryGameAnchorBonusRsp";
    }
}
