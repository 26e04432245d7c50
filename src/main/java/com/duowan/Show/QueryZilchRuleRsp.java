/*
 * Response carrying a status, a message and a list of Integer values, encoded under tags 0, 1 and
 * 2. writeTo skips the message and the list when they are null; readFrom reads all three tags as
 * optional and uses a shared one-element list to tell the decoder the element type.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class QueryZilchRuleRsp extends JceStruct implements Cloneable {

    public int iStatus = 0;

    public String sMsg = "";

    public ArrayList<Integer> vBaseAmountList = null;

    /**
     * Starts with status 0, an empty message and a null list, since each setter stores the
     * initializer's value back.
     */
    public QueryZilchRuleRsp() {
        super();
        setIStatus(iStatus);
        setSMsg(sMsg);
        setVBaseAmountList(vBaseAmountList);
    }

    /**
     * The list reference is stored as passed, so the caller and the struct share it.
     */
    public QueryZilchRuleRsp(int iStatus, String sMsg, ArrayList<Integer> vBaseAmountList) {
        super();
        setIStatus(iStatus);
        setSMsg(sMsg);
        setVBaseAmountList(vBaseAmountList);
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

    public ArrayList<Integer> getVBaseAmountList() {
        return vBaseAmountList;
    }

    public void setVBaseAmountList(ArrayList<Integer> vBaseAmountList) {
        this.vBaseAmountList = vBaseAmountList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryZilchRuleRsp other = (QueryZilchRuleRsp) o;

        return (JceUtil.equals(this.iStatus, other.iStatus)
                && JceUtil.equals(this.sMsg, other.sMsg)
                && JceUtil.equals(this.vBaseAmountList, other.vBaseAmountList));
    }

    @Override
    public int hashCode() {
        // For field hashes h0, h1 and h2 the result is 29791 + 961·h0 + 31·h1 + h2.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.sMsg),
                JceUtil.hashCode(this.vBaseAmountList)});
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
        if (this.sMsg != null) {
            os.write(this.sMsg, 1);
        }
        // Only a null list is skipped; an empty list is still handed to os.write under tag 2.
        if (this.vBaseAmountList != null) {
            os.write(this.vBaseAmountList, 2);
        }
    }

    /**
     * A template list shared by all instances; its one Integer gives is.read the element type,
     * which the erased ArrayList<Integer> type cannot provide.
     */
    static ArrayList<Integer> cache_vBaseAmountList = null;

    @Override
    public void readFrom(JceInputStream is) {
        // The status passes its current value as the fallback for a missing tag; the message does
        // not, and takes readString's result directly.
        this.setIStatus(is.read(this.iStatus, 0, false));
        this.setSMsg(is.readString(1, false));
        // Created once, on the first readFrom of any instance.
        if (cache_vBaseAmountList == null) {
            cache_vBaseAmountList = new ArrayList<Integer>();
            cache_vBaseAmountList.add(0);
        }
        this.setVBaseAmountList(is.read(cache_vBaseAmountList, 2, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Prints the three fields with their names at the given indent level, in tag order.
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(iStatus, "iStatus");
        _os.display(sMsg, "sMsg");
        _os.display(vBaseAmountList, "vBaseAmountList");
    }

    public String className() {
        // Short name without the leading package part; fullClassName returns the Java class name.
        return "Show.QueryZilchRuleRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryZilchRuleRsp";
    }
}
