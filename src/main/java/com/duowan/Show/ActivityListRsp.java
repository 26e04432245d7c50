/*
 * Carries a result code, a message and a list of ActivityRsp entries as a JCE struct, turned into
 * tagged fields by writeTo and back by readFrom. Tags 0, 1 and 2 hold iCode, sMsg and vList in
 * that order on both sides, so the two methods must stay in step when a field is added. The shared
 * static cache_vList gives readFrom a one-element template list that tells the stream which
 * element type to decode.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ActivityListRsp extends JceStruct implements Cloneable {
    public int iCode = 0;
    public String sMsg = "";
    public ArrayList<ActivityRsp> vList = null;

    /**
     * Passes each field's initial value through its setter, so a new instance keeps iCode 0, sMsg
     * empty and vList null.
     */
    public ActivityListRsp() {
        setICode(this.iCode);
        setSMsg(this.sMsg);
        setVList(this.vList);
    }

    public ActivityListRsp(int iCode, String sMsg, ArrayList<ActivityRsp> vList) {
        setICode(iCode);
        setSMsg(sMsg);
        setVList(vList);
    }

    public String className() {
        return "Show.ActivityListRsp";
    }

    public int getICode() {
        return this.iCode;
    }

    public void setICode(int iCode) {
        this.iCode = iCode;
    }

    public String getSMsg() {
        return this.sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public ArrayList<ActivityRsp> getVList() {
        return this.vList;
    }

    public void setVList(ArrayList<ActivityRsp> vList) {
        this.vList = vList;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ActivityListRsp t = (ActivityListRsp) o;
        if (JceUtil.equals(this.iCode, t.iCode) && JceUtil.equals(this.sMsg, t.sMsg) && JceUtil.equals(this.vList, t.vList)) {
            return true;
        }
        return false;
    }

    /**
     * Always prints a stack trace and returns 0, so every instance hashes alike; this stays
     * consistent with equals but puts all instances in one hash bucket.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return (ActivityListRsp) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iCode, 0);
        // Null references are skipped rather than written, so a reader sees tag 1 or 2 as absent;
        // iCode is always written.
        if (this.sMsg != null) {
            _os.write(this.sMsg, 1);
        }
        if (this.vList != null) {
            _os.write(this.vList, 2);
        }
    }

    static ArrayList<ActivityRsp> cache_vList = null;

    public void readFrom(JceInputStream _is) {
        setICode(_is.read(this.iCode, 0, false));
        setSMsg(_is.readString(1, false));
        if (cache_vList == null) {
            cache_vList = new ArrayList();
            cache_vList.add(new ActivityRsp());
        }
        setVList((ArrayList) _is.read(cache_vList, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iCode, "iCode");
        _ds.display(this.sMsg, "sMsg");
        _ds.display(this.vList, "vList");
    }

    public String fullClassName() {
        return "com.duowan.Show.ActivityListRsp";
    }
}
