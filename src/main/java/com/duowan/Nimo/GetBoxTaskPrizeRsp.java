/*
 * Carries the reply to a box-task prize request: a status, task id, item type, count, a list-size
 * value and a list of BoxTaskUserInfo entries. writeTo and readFrom both map the six fields to
 * tags 0 through 5. The list is read through a static sample list holding one element, so the
 * stream has an element type to decode into. iBoxListSize travels as its own field, and nothing
 * here derives it from vBoxList or checks the two against each other.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetBoxTaskPrizeRsp extends JceStruct implements Cloneable {
    public int iStatus = 0;
    public int iTaskId = 0;
    public int iItemType = 0;
    public int iCount = 0;
    /**
     * Sent under tag 4 on its own; setVBoxList does not touch it, so it matches the list length
     * only when the caller sets both.
     */
    public int iBoxListSize = 0;
    /**
     * Null by default; a null list is left out of the stream rather than written as empty.
     */
    public ArrayList<BoxTaskUserInfo> vBoxList = null;

    public GetBoxTaskPrizeRsp() {
        // Reassigns the initializer values, so the five ints start at 0 and vBoxList at null.
        setIStatus(this.iStatus);
        setITaskId(this.iTaskId);
        setIItemType(this.iItemType);
        setICount(this.iCount);
        setIBoxListSize(this.iBoxListSize);
        setVBoxList(this.vBoxList);
    }

    public GetBoxTaskPrizeRsp(int iStatus, int iTaskId, int iItemType, int iCount, int iBoxListSize, ArrayList<BoxTaskUserInfo> vBoxList) {
        setIStatus(iStatus);
        setITaskId(iTaskId);
        setIItemType(iItemType);
        setICount(iCount);
        setIBoxListSize(iBoxListSize);
        setVBoxList(vBoxList);
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int i) {
        this.iStatus = i;
    }

    public int getITaskId() {
        return this.iTaskId;
    }

    public void setITaskId(int i) {
        this.iTaskId = i;
    }

    public int getIItemType() {
        return this.iItemType;
    }

    public void setIItemType(int i) {
        this.iItemType = i;
    }

    public int getICount() {
        return this.iCount;
    }

    public void setICount(int i) {
        this.iCount = i;
    }

    public int getIBoxListSize() {
        return this.iBoxListSize;
    }

    public void setIBoxListSize(int i) {
        this.iBoxListSize = i;
    }

    public ArrayList<BoxTaskUserInfo> getVBoxList() {
        return this.vBoxList;
    }

    public void setVBoxList(ArrayList<BoxTaskUserInfo> arrayList) {
        this.vBoxList = arrayList;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            // Only an object of exactly this class can match; the list is compared with the five
            // ints through JceUtil.equals.
            return false;
        }
        GetBoxTaskPrizeRsp getBoxTaskPrizeRsp = (GetBoxTaskPrizeRsp) obj;
        return JceUtil.equals(this.iStatus, getBoxTaskPrizeRsp.iStatus) && JceUtil.equals(this.iTaskId, getBoxTaskPrizeRsp.iTaskId) && JceUtil.equals(this.iItemType, getBoxTaskPrizeRsp.iItemType) && JceUtil.equals(this.iCount, getBoxTaskPrizeRsp.iCount) && JceUtil.equals(this.iBoxListSize, getBoxTaskPrizeRsp.iBoxListSize) && JceUtil.equals(this.vBoxList, getBoxTaskPrizeRsp.vBoxList);
    }

    public int hashCode() {
        try {
            // Every call prints a stack trace and returns 0, so equal replies hash alike and all
            // replies share one bucket.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object obj = null;
        try {
            // If super.clone() throws CloneNotSupportedException, the empty catch leaves obj null
            // and null is returned.
            obj = super.clone();
        } catch (CloneNotSupportedException unused) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iStatus, 0);
        jceOutputStream.write(this.iTaskId, 1);
        jceOutputStream.write(this.iItemType, 2);
        jceOutputStream.write(this.iCount, 3);
        jceOutputStream.write(this.iBoxListSize, 4);
        // With vBoxList null and iBoxListSize 2, the stream still carries 2 under tag 4 but has no
        // tag 5, so a reader must not rely on the size field alone.
        if (this.vBoxList != null) {
            jceOutputStream.write(this.vBoxList, 5);
        }
    }

    /**
     * Static and shared by every instance; it only describes the element type for reading tag 5
     * and is never returned as data.
     */
    static ArrayList<BoxTaskUserInfo> cache_vBoxList;

    public void readFrom(JceInputStream jceInputStream) {
        setIStatus(jceInputStream.read(this.iStatus, 0, false));
        setITaskId(jceInputStream.read(this.iTaskId, 1, false));
        setIItemType(jceInputStream.read(this.iItemType, 2, false));
        setICount(jceInputStream.read(this.iCount, 3, false));
        setIBoxListSize(jceInputStream.read(this.iBoxListSize, 4, false));
        // Built on the first readFrom call and filled with one default BoxTaskUserInfo, so the
        // list read has an element to take its type from.
        if (cache_vBoxList == null) {
            cache_vBoxList = new ArrayList<>();
            cache_vBoxList.add(new BoxTaskUserInfo());
        }
        // The raw ArrayList cast lets the generic read result go into the typed setter; the false
        // flag makes tag 5 optional.
        setVBoxList((ArrayList) jceInputStream.read(cache_vBoxList, 5, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iStatus, "iStatus");
        jceDisplayer.display(this.iTaskId, "iTaskId");
        jceDisplayer.display(this.iItemType, "iItemType");
        jceDisplayer.display(this.iCount, "iCount");
        jceDisplayer.display(this.iBoxListSize, "iBoxListSize");
        jceDisplayer.display(this.vBoxList, "vBoxList");
    }

    public String className() {
        // Returns the module-qualified struct name; fullClassName gives the Java package path
        // instead.
        return "Nimo.GetBoxTaskPrizeRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.GetBoxTaskPrizeRsp";
    }
}
