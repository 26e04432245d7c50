/*
 * Reply carrying a room id, an error code and a list of ParticipantCount entries as JCE tags 0, 1
 * and 2. Unlike the lottery list reply, tag 0 here is the room id, not the error code. writeTo
 * leaves out a null list, and readFrom decodes the list element type from a one-item sample list.
 * equals and hashCode cover all three fields.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class QueryParticipantCountRsp extends JceStruct implements Cloneable {
    /**
     * One-item sample list built lazily in readFrom and shared by all instances. Its single
     * ParticipantCount tells the stream how to decode each element, since the generic type is
     * erased.
     */
    static ArrayList<ParticipantCount> cache_vCounts;
    public long lRoomId = 0L;
    public int iErrCode = 0;
    /**
     * Null until set or decoded; a null list is not written, while an empty one is.
     */
    public ArrayList<ParticipantCount> vCounts = null;

    public QueryParticipantCountRsp() {
        this.setLRoomId(this.lRoomId);
        this.setIErrCode(this.iErrCode);
        this.setVCounts(this.vCounts);
    }

    /**
     * Stores vCounts by reference rather than copying it, so the caller and this object see the
     * same list.
     */
    public QueryParticipantCountRsp(long lRoomId, int iErrCode, ArrayList<ParticipantCount> vCounts) {
        this.setLRoomId(lRoomId);
        this.setIErrCode(iErrCode);
        this.setVCounts(vCounts);
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIErrCode() {
        return this.iErrCode;
    }

    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }

    public ArrayList<ParticipantCount> getVCounts() {
        return this.vCounts;
    }

    public void setVCounts(ArrayList<ParticipantCount> vCounts) {
        this.vCounts = vCounts;
    }

    /**
     * Exact class only, comparing lRoomId, iErrCode, then vCounts, and stopping at the first
     * difference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o !=  null && this.getClass() == o.getClass()) {
            QueryParticipantCountRsp t = (QueryParticipantCountRsp)o;
            return !JceUtil.equals(this.lRoomId, t.lRoomId)?false:(!JceUtil.equals(this.iErrCode, t.iErrCode)?false:JceUtil.equals(this.vCounts, t.vCounts));
        } else {
            return false;
        }
    }

    /**
     * Folds the three field hashes with Arrays.hashCode in the same order equals compares them.
     */
    @Override
    public int hashCode() {
        int[] hashCodes = new int[]{JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.iErrCode), JceUtil.hashCode(this.vCounts)};
        return Arrays.hashCode(hashCodes);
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

    /**
     * Numbers go out unconditionally under tags 0 and 1; the list under tag 2 only when it is
     * non-null.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lRoomId, 0);
        _os.write(this.iErrCode, 1);
        if (this.vCounts !=  null) {
            _os.write(this.vCounts, 2);
        }

    }

    /**
     * The two numbers default to their current values when absent. The sample list is built once,
     * before its first use on tag 2.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.setLRoomId(_is.read(this.lRoomId, 0, false));
        this.setIErrCode(_is.read(this.iErrCode, 1, false));
        if (cache_vCounts == null) {
            cache_vCounts = new ArrayList<>();
            ParticipantCount tmp_vCounts0 = new ParticipantCount();
            cache_vCounts.add(tmp_vCounts0);
        }

        this.setVCounts((ArrayList)_is.read(cache_vCounts, 2, false));
    }

    /**
     * Labels each field by name at indent level _level, in tag order.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.iErrCode, "iErrCode");
        _ds.display(this.vCounts, "vCounts");
    }

    public String className() {
        return "Nimo.QueryParticipantCountRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.QueryParticipantCountRsp";
    }
}
