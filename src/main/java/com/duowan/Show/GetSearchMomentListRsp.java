/*
 * Holds the reply to a moment search: a list of MomentInfoMore entries and a seed, encoded under
 * tags 0 and 1. writeTo omits a null list but always writes the seed. readFrom reads both as
 * optional, using one static list as a decoding template shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetSearchMomentListRsp extends JceStruct implements Cloneable {

    public ArrayList<MomentInfoMore> vMoments = null;
    public long lSeed = 0;

    public GetSearchMomentListRsp() {
        setVMoments(vMoments);
        setLSeed(lSeed);
    }

    public GetSearchMomentListRsp(ArrayList<MomentInfoMore> vMoments, long lSeed) {
        setVMoments(vMoments);
        setLSeed(lSeed);
    }

    public ArrayList<MomentInfoMore> getVMoments() {
        return vMoments;
    }

    public void setVMoments(ArrayList<MomentInfoMore> vMoments) {
        this.vMoments = vMoments;
    }

    public long getLSeed() {
        return lSeed;
    }

    public void setLSeed(long lSeed) {
        this.lSeed = lSeed;
    }

    /**
     * Lists are compared through JceUtil.equals; a class check first rules out any other type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetSearchMomentListRsp that = (GetSearchMomentListRsp) o;

        return JceUtil.equals(vMoments, that.vMoments)
                && JceUtil.equals(lSeed, that.lSeed);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Relies on Object.clone, which makes a shallow copy, so the clone and the original share the
     * same vMoments list.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.vMoments) {
            _os.write(this.vMoments, 0);
        }
        _os.write(this.lSeed, 1);
    }

    /**
     * The one-element list is built once; its single MomentInfoMore entry shows the reader what
     * type each list element must be decoded as.
     */
    static ArrayList<MomentInfoMore> cache_vMoments;

    public void readFrom(JceInputStream _is) {
        if (null == cache_vMoments) {
            cache_vMoments = new ArrayList<MomentInfoMore>();
            MomentInfoMore _tmp_cache_vMoments = new MomentInfoMore();
            cache_vMoments.add(_tmp_cache_vMoments);
        }
        // The template list is only a type hint; the value stored in vMoments is whatever the
        // stream returns for tag 0.
        setVMoments(_is.read(cache_vMoments, 0, false));
        // Passing the current lSeed as the fallback keeps it unchanged when tag 1 is missing.
        setLSeed(_is.read(this.lSeed, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vMoments, "vMoments");
        _ds.display(this.lSeed, "lSeed");
    }

    public String className() {
        return "Show.GetSearchMomentListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetSearchMomentListRsp";
    }
}
