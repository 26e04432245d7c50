/*
 * Request struct pairing a UserId with a list of long ids, encoded under JCE tags 0 and 1. writeTo
 * emits only the fields that are non-null, and readFrom decodes the same tags in the same order.
 * Static prototype objects tell the decoder which types to build, and equals compares both fields
 * through JceUtil.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PhotoDeleteReq extends JceStruct implements Cloneable {
    /**
     * Prototype instances shared by all PhotoDeleteReq objects; readFrom creates them lazily on
     * first use and passes them to the stream as type templates for tags 0 and 1.
     */
    static UserId cache_tId;
    static ArrayList<Long> cache_vIdList;
    public UserId tId = null;
    public ArrayList<Long> vIdList = null;

    public PhotoDeleteReq() {
        setTId(this.tId);
        setVIdList(this.vIdList);
    }

    public PhotoDeleteReq(UserId tId, ArrayList<Long> vIdList) {
        setTId(tId);
        setVIdList(vIdList);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public ArrayList<Long> getVIdList() {
        return this.vIdList;
    }

    public void setVIdList(ArrayList<Long> vIdList) {
        this.vIdList = vIdList;
    }

    public boolean equals(Object oParam) {
        if (this == oParam) {
            return true;
        }
        if (oParam == null || getClass() != oParam.getClass()) {
            return false;
        }
        PhotoDeleteReq o = (PhotoDeleteReq) oParam;
        return JceUtil.equals(this.tId, o.tId) && JceUtil.equals(this.vIdList, o.vIdList);
    }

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
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream ros) {
        if (this.tId != null) {
            ros.write(this.tId, 0);
        }
        // Tags must stay in step with readFrom: tag 0 is the UserId and tag 1 is the id list.
        if (this.vIdList != null) {
            ros.write(this.vIdList, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        // The list prototype gets one Long element so the decoder can see the element type of tag
        // 1; because of type erasure, an empty list would carry no element type.
        if (cache_vIdList == null) {
            cache_vIdList = new ArrayList<>();
            cache_vIdList.add(Long.valueOf(0));
        }
        setVIdList((ArrayList) _is.read(cache_vIdList, 1, false));
    }

    public void display(StringBuilder sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(sb, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.vIdList, "vIdList");
    }

    public String className() {
        return "Show.PhotoDeleteReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.PhotoDeleteReq";
    }
}
