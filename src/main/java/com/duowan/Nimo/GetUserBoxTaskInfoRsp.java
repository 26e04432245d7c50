/*
 * Holds a user id, a box count and a list of BoxTaskUserInfo entries, and converts them to and
 * from JCE tagged binary form. writeTo writes tags 0, 1 and 2 in order, and readFrom reads the
 * same tags back through the setters. The count and the list are stored separately, and nothing
 * here checks that iBoxListSize matches the list's size. The static list template is shared by all
 * instances and tells the decoder the element type. display prints each field for debugging.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUserBoxTaskInfoRsp extends JceStruct implements Cloneable {
    /**
     * Built on the first readFrom and reused afterwards. It holds one BoxTaskUserInfo only so the
     * stream knows what element type to create.
     */
    static ArrayList<BoxTaskUserInfo> cache_vBoxList;
    public long lUid = 0;
    public int iBoxListSize = 0;
    public ArrayList<BoxTaskUserInfo> vBoxList = null;

    /**
     * Re-applies the initial values through the setters: uid 0, size 0 and a null list.
     */
    public GetUserBoxTaskInfoRsp() {
        setLUid(this.lUid);
        setIBoxListSize(this.iBoxListSize);
        setVBoxList(this.vBoxList);
    }

    public GetUserBoxTaskInfoRsp(long lUid, int iBoxListSize, ArrayList<BoxTaskUserInfo> vBoxList) {
        setLUid(lUid);
        setIBoxListSize(iBoxListSize);
        setVBoxList(vBoxList);
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long j) {
        this.lUid = j;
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
            return false;
        }
        GetUserBoxTaskInfoRsp getUserBoxTaskInfoRsp = (GetUserBoxTaskInfoRsp) obj;
        // Compares all three fields with JceUtil.equals, and only against an object of exactly
        // this class.
        return JceUtil.equals(this.lUid, getUserBoxTaskInfoRsp.lUid) && JceUtil.equals(this.iBoxListSize, getUserBoxTaskInfoRsp.iBoxListSize) && JceUtil.equals(this.vBoxList, getUserBoxTaskInfoRsp.vBoxList);
    }

    public int hashCode() {
        try {
            // Prints a stack trace on each call and always returns 0, so all instances hash alike.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // The two primitive fields are always written. For example, with lUid 5, iBoxListSize 2
        // and a null vBoxList, only tags 0 and 1 reach the stream.
        jceOutputStream.write(this.lUid, 0);
        jceOutputStream.write(this.iBoxListSize, 1);
        if (this.vBoxList != null) {
            jceOutputStream.write(this.vBoxList, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tags are read in the same ascending order writeTo uses, and each is optional, so a
        // missing tag does not fail the read.
        setLUid(jceInputStream.read(this.lUid, 0, false));
        setIBoxListSize(jceInputStream.read(this.iBoxListSize, 1, false));
        // The template is created lazily here and kept for every later read.
        if (cache_vBoxList == null) {
            cache_vBoxList = new ArrayList();
            cache_vBoxList.add(new BoxTaskUserInfo());
        }
        setVBoxList((ArrayList) jceInputStream.read(cache_vBoxList, 2, false));
    }

    public void display(StringBuilder stringBuilder, int i) {
        // i sets the indent that JceDisplayer uses for the printed fields.
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.lUid, "lUid");
        jceDisplayer.display(this.iBoxListSize, "iBoxListSize");
        jceDisplayer.display(this.vBoxList, "vBoxList");
    }

    public String className() {
        return "Nimo.GetUserBoxTaskInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.GetUserBoxTaskInfoRsp";
    }
}
