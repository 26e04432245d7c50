/*
 * Holds a detailed reply: a status and message, a type, a profit value and three user counts, a
 * list of GamePlayer entries, and start and end date strings. writeTo sends these ten fields under
 * tags 0 to 9, and readFrom reads them back in the same order, all as optional tags, so the
 * numbering is what ties sender and receiver together. The list is decoded through a static
 * one-element template list that is built on first use and shared by every instance. equals,
 * hashCode and display all walk the same ten fields in tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class QueryGameAnchorDataDetailRsp extends JceStruct implements Cloneable {
    public int iStatus;
    public String sMsg;
    public int iType;
    public int iProfit;
    public int iUserNum;
    public int iNewUserNum;
    public int iOnlineUserNum;
    public ArrayList<GamePlayer> vGamePlayerList;
    public String sStartDate;
    public String sEndDate;

    /**
     * Zeroes the integers, empties the strings and leaves the list null; the setter calls
     * afterwards store those same values again.
     */
    public QueryGameAnchorDataDetailRsp() {
        this.iStatus = 0;
        this.sMsg = "";
        this.iType = 0;
        this.iProfit = 0;
        this.iUserNum = 0;
        this.iNewUserNum = 0;
        this.iOnlineUserNum = 0;
        this.vGamePlayerList = null;
        this.sStartDate = "";
        this.sEndDate = "";
        this.setIStatus(this.iStatus);
        this.setSMsg(this.sMsg);
        this.setIType(this.iType);
        this.setIProfit(this.iProfit);
        this.setIUserNum(this.iUserNum);
        this.setINewUserNum(this.iNewUserNum);
        this.setIOnlineUserNum(this.iOnlineUserNum);
        this.setVGamePlayerList(this.vGamePlayerList);
        this.setSStartDate(this.sStartDate);
        this.setSEndDate(this.sEndDate);
    }

    /**
     * After the defaults are set, each argument goes through its setter. The player list is kept
     * by reference, so later changes to the caller's list show up here.
     */
    public QueryGameAnchorDataDetailRsp(final int iStatus, final String sMsg, final int iType, final int iProfit, final int iUserNum, final int iNewUserNum, final int iOnlineUserNum, final ArrayList<GamePlayer> vGamePlayerList, final String sStartDate, final String sEndDate) {
        this.iStatus = 0;
        this.sMsg = "";
        this.iType = 0;
        this.iProfit = 0;
        this.iUserNum = 0;
        this.iNewUserNum = 0;
        this.iOnlineUserNum = 0;
        this.vGamePlayerList = null;
        this.sStartDate = "";
        this.sEndDate = "";
        this.setIStatus(iStatus);
        this.setSMsg(sMsg);
        this.setIType(iType);
        this.setIProfit(iProfit);
        this.setIUserNum(iUserNum);
        this.setINewUserNum(iNewUserNum);
        this.setIOnlineUserNum(iOnlineUserNum);
        this.setVGamePlayerList(vGamePlayerList);
        this.setSStartDate(sStartDate);
        this.setSEndDate(sEndDate);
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

    public int getIType() {
        return this.iType;
    }

    public void setIType(final int iType) {
        this.iType = iType;
    }

    public int getIProfit() {
        return this.iProfit;
    }

    public void setIProfit(final int iProfit) {
        this.iProfit = iProfit;
    }

    public int getIUserNum() {
        return this.iUserNum;
    }

    public void setIUserNum(final int iUserNum) {
        this.iUserNum = iUserNum;
    }

    public int getINewUserNum() {
        return this.iNewUserNum;
    }

    public void setINewUserNum(final int iNewUserNum) {
        this.iNewUserNum = iNewUserNum;
    }

    public int getIOnlineUserNum() {
        return this.iOnlineUserNum;
    }

    public void setIOnlineUserNum(final int iOnlineUserNum) {
        this.iOnlineUserNum = iOnlineUserNum;
    }

    public ArrayList<GamePlayer> getVGamePlayerList() {
        return this.vGamePlayerList;
    }

    public void setVGamePlayerList(final ArrayList<GamePlayer> vGamePlayerList) {
        this.vGamePlayerList = vGamePlayerList;
    }

    public String getSStartDate() {
        return this.sStartDate;
    }

    public void setSStartDate(final String sStartDate) {
        this.sStartDate = sStartDate;
    }

    public String getSEndDate() {
        return this.sEndDate;
    }

    public void setSEndDate(final String sEndDate) {
        this.sEndDate = sEndDate;
    }

    /**
     * Equal only for objects of exactly this class whose ten fields all match under
     * JceUtil.equals, the player list included.
     */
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
        final QueryGameAnchorDataDetailRsp queryGameAnchorDataDetailRsp = (QueryGameAnchorDataDetailRsp)o;
        return JceUtil.equals(this.iStatus, queryGameAnchorDataDetailRsp.iStatus) && JceUtil.equals(this.sMsg, queryGameAnchorDataDetailRsp.sMsg) && JceUtil.equals(this.iType, queryGameAnchorDataDetailRsp.iType) && JceUtil.equals(this.iProfit, queryGameAnchorDataDetailRsp.iProfit) && JceUtil.equals(this.iUserNum, queryGameAnchorDataDetailRsp.iUserNum) && JceUtil.equals(this.iNewUserNum, queryGameAnchorDataDetailRsp.iNewUserNum) && JceUtil.equals(this.iOnlineUserNum, queryGameAnchorDataDetailRsp.iOnlineUserNum) && JceUtil.equals(this.vGamePlayerList, queryGameAnchorDataDetailRsp.vGamePlayerList) && JceUtil.equals(this.sStartDate, queryGameAnchorDataDetailRsp.sStartDate) && JceUtil.equals(this.sEndDate, queryGameAnchorDataDetailRsp.sEndDate);
    }

    /**
     * Hashes the same ten fields that equals compares, in tag order, by running Arrays.hashCode
     * over their JceUtil hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.sMsg), JceUtil.hashCode(this.iType), JceUtil.hashCode(this.iProfit), JceUtil.hashCode(this.iUserNum), JceUtil.hashCode(this.iNewUserNum), JceUtil.hashCode(this.iOnlineUserNum), JceUtil.hashCode(this.vGamePlayerList), JceUtil.hashCode(this.sStartDate), JceUtil.hashCode(this.sEndDate) });
    }

    /**
     * Object.clone makes a shallow copy, so the original and the copy share one vGamePlayerList; a
     * swallowed CloneNotSupportedException yields null.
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
     * Integer tags 0 and 2 to 6 are written on every call; the message, list and dates are written
     * only when non-null. For example, with only vGamePlayerList null, the stream carries tags 0
     * to 6, 8 and 9 and no tag 7.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iStatus, 0);
        if (this.sMsg != null) {
            jceOutputStream.write(this.sMsg, 1);
        }
        jceOutputStream.write(this.iType, 2);
        jceOutputStream.write(this.iProfit, 3);
        jceOutputStream.write(this.iUserNum, 4);
        jceOutputStream.write(this.iNewUserNum, 5);
        jceOutputStream.write(this.iOnlineUserNum, 6);
        if (this.vGamePlayerList != null) {
            jceOutputStream.write(this.vGamePlayerList, 7);
        }
        if (this.sStartDate != null) {
            jceOutputStream.write(this.sStartDate, 8);
        }
        if (this.sEndDate != null) {
            jceOutputStream.write(this.sEndDate, 9);
        }
    }

    /**
     * One-element list whose GamePlayer tells the input stream what element type tag 7 holds;
     * built on the first readFrom.
     */
    static ArrayList<GamePlayer> cache_vGamePlayerList;

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Integer reads pass the current field value as the fallback for an absent tag.
        this.setIStatus(jceInputStream.read(this.iStatus, 0, false));
        this.setSMsg(jceInputStream.readString(1, false));
        this.setIType(jceInputStream.read(this.iType, 2, false));
        this.setIProfit(jceInputStream.read(this.iProfit, 3, false));
        this.setIUserNum(jceInputStream.read(this.iUserNum, 4, false));
        this.setINewUserNum(jceInputStream.read(this.iNewUserNum, 5, false));
        this.setIOnlineUserNum(jceInputStream.read(this.iOnlineUserNum, 6, false));
        // The template is filled only the first time it is found null, so later reads reuse the
        // same list and element.
        if (QueryGameAnchorDataDetailRsp.cache_vGamePlayerList == null) {
            QueryGameAnchorDataDetailRsp.cache_vGamePlayerList = new ArrayList<GamePlayer>();
            final GamePlayer gamePlayer = new GamePlayer();
            QueryGameAnchorDataDetailRsp.cache_vGamePlayerList.add(gamePlayer);
        }
        // The raw ArrayList cast matches the untyped result of read; whatever the stream returns
        // for tag 7 becomes the player list.
        this.setVGamePlayerList((ArrayList)jceInputStream.read(QueryGameAnchorDataDetailRsp.cache_vGamePlayerList, 7, false));
        // The two date strings come last, at tags 8 and 9, matching their position in writeTo.
        this.setSStartDate(jceInputStream.readString(8, false));
        this.setSEndDate(jceInputStream.readString(9, false));
    }

    /**
     * Appends every field with its name to sb at indent level n, in tag order.
     */
    @Override
    public void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.iStatus, "iStatus");
        jceDisplayer.display(this.sMsg, "sMsg");
        jceDisplayer.display(this.iType, "iType");
        jceDisplayer.display(this.iProfit, "iProfit");
        jceDisplayer.display(this.iUserNum, "iUserNum");
        jceDisplayer.display(this.iNewUserNum, "iNewUserNum");
        jceDisplayer.display(this.iOnlineUserNum, "iOnlineUserNum");
        jceDisplayer.display(this.vGamePlayerList, "vGamePlayerList");
        jceDisplayer.display(this.sStartDate, "sStartDate");
        jceDisplayer.display(this.sEndDate, "sEndDate");
    }

    /**
     * Fixed type names: the short form keeps only the last package segment before the class name.
     */
    public String className() {
        return "Show.QueryGameAnchorDataDetailRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryGameAnchorDataDetailRsp";
    }
}
