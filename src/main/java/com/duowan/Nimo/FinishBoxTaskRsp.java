/*
 * Response for finishing a box task, sent as a Jce struct. It holds a result code, a message, the
 * task id, a list size and a list of BoxTaskUserInfo. writeTo emits tags 0 to 4 in order, skipping
 * tags 1 and 4 when msg or vBoxList is null, and readFrom reads the same tags, so the numbering
 * must stay in step on both sides. The static cache_vBoxList holds one sample element that tells
 * the input stream which element type to decode for tag 4.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class FinishBoxTaskRsp extends JceStruct implements Cloneable {
    static ArrayList<BoxTaskUserInfo> cache_vBoxList;
    public int iRspCode = 0;
    public String msg = "";
    public int iTaskId = 0;
    /**
     * Carried as its own field next to vBoxList. Nothing in this class ties its value to
     * vBoxList.size().
     */
    public int iBoxListSize = 0;
    public ArrayList<BoxTaskUserInfo> vBoxList = null;

    /**
     * Routes the defaults through the setters: msg starts as an empty string, vBoxList starts
     * null, and the numbers start at 0.
     */
    public FinishBoxTaskRsp() {
        setIRspCode(this.iRspCode);
        setMsg(this.msg);
        setITaskId(this.iTaskId);
        setIBoxListSize(this.iBoxListSize);
        setVBoxList(this.vBoxList);
    }

    public FinishBoxTaskRsp(int iRspCode, String msg, int iTaskId, int iBoxListSize, ArrayList<BoxTaskUserInfo> vBoxList) {
        setIRspCode(iRspCode);
        setMsg(msg);
        setITaskId(iTaskId);
        setIBoxListSize(iBoxListSize);
        setVBoxList(vBoxList);
    }

    public int getIRspCode() {
        return this.iRspCode;
    }

    public void setIRspCode(int iRspCode) {
        this.iRspCode = iRspCode;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getITaskId() {
        return this.iTaskId;
    }

    public void setITaskId(int iTaskId) {
        this.iTaskId = iTaskId;
    }

    public int getIBoxListSize() {
        return this.iBoxListSize;
    }

    public void setIBoxListSize(int iBoxListSize) {
        this.iBoxListSize = iBoxListSize;
    }

    public ArrayList<BoxTaskUserInfo> getVBoxList() {
        return this.vBoxList;
    }

    public void setVBoxList(ArrayList<BoxTaskUserInfo> vBoxList) {
        this.vBoxList = vBoxList;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FinishBoxTaskRsp t = (FinishBoxTaskRsp) o;
        // Two responses are equal only if all five fields match through JceUtil.equals, including
        // msg and vBoxList.
        if (!JceUtil.equals(this.iRspCode, t.iRspCode) || !JceUtil.equals(this.msg, t.msg) || !JceUtil.equals(this.iTaskId, t.iTaskId) || !JceUtil.equals(this.iBoxListSize, t.iBoxListSize) || !JceUtil.equals(this.vBoxList, t.vBoxList)) {
            return false;
        }
        return true;
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances share the same hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return (FinishBoxTaskRsp) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRspCode, 0);
        // A null msg or a null list means that tag is not written at all, while the three int
        // fields are always written.
        if (this.msg != null) {
            _os.write(this.msg, 1);
        }
        _os.write(this.iTaskId, 2);
        _os.write(this.iBoxListSize, 3);
        if (this.vBoxList != null) {
            _os.write(this.vBoxList, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        setIRspCode(_is.read(this.iRspCode, 0, false));
        // Unlike the int reads, readString takes no default value, and its result replaces msg
        // directly.
        setMsg(_is.readString(1, false));
        setITaskId(_is.read(this.iTaskId, 2, false));
        setIBoxListSize(_is.read(this.iBoxListSize, 3, false));
        // The prototype list needs one element so the decoder knows the element type for tag 4. It
        // is built only on the first read and then shared by all instances.
        if (cache_vBoxList == null) {
            cache_vBoxList = new ArrayList<>();
            cache_vBoxList.add(new BoxTaskUserInfo());
        }
        // The raw ArrayList cast is needed because read returns the decoded list typed like the
        // prototype. The decoded list then replaces vBoxList.
        setVBoxList((ArrayList) _is.read(cache_vBoxList, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRspCode, "iRspCode");
        _ds.display(this.msg, "msg");
        _ds.display(this.iTaskId, "iTaskId");
        _ds.display(this.iBoxListSize, "iBoxListSize");
        _ds.display(this.vBoxList, "vBoxList");
    }

    public String className() {
        return "Nimo.FinishBoxTaskRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.FinishBoxTaskRsp";
    }
}
