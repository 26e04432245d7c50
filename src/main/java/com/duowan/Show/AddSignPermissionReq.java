/*
 * Packs a list of Long ids with an integer flag and a long business id into a JCE struct for
 * tagged transfer. writeTo writes tags 0 to 2 and readFrom reads them back in the same order,
 * using the shared static cache_vUdbIds, whose single Long 0 element tells the stream to decode a
 * list of longs.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AddSignPermissionReq extends JceStruct implements Cloneable {
    public ArrayList<Long> vUdbIds = null;
    public int iFinancialCustody = 0;
    public long lBussId = 0;

    /**
     * Leaves vUdbIds null and both numbers 0 by routing the defaults through the setters.
     */
    public AddSignPermissionReq() {
        setVUdbIds(this.vUdbIds);
        setIFinancialCustody(this.iFinancialCustody);
        setLBussId(this.lBussId);
    }

    public AddSignPermissionReq(ArrayList<Long> vUdbIds, int iFinancialCustody, long lBussId) {
        setVUdbIds(vUdbIds);
        setIFinancialCustody(iFinancialCustody);
        setLBussId(lBussId);
    }

    public String className() {
        return "Show.AddSignPermissionReq";
    }

    public ArrayList<Long> getVUdbIds() {
        return this.vUdbIds;
    }

    public void setVUdbIds(ArrayList<Long> vUdbIds) {
        this.vUdbIds = vUdbIds;
    }

    public int getIFinancialCustody() {
        return this.iFinancialCustody;
    }

    public void setIFinancialCustody(int iFinancialCustody) {
        this.iFinancialCustody = iFinancialCustody;
    }

    public long getLBussId() {
        return this.lBussId;
    }

    public void setLBussId(long lBussId) {
        this.lBussId = lBussId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AddSignPermissionReq t = (AddSignPermissionReq) o;
        // The list is compared through JceUtil.equals together with the two numbers, and only an
        // object of exactly this class can match.
        if (JceUtil.equals(this.vUdbIds, t.vUdbIds) && JceUtil.equals(this.iFinancialCustody, t.iFinancialCustody) && JceUtil.equals(this.lBussId, t.lBussId)) {
            return true;
        }
        return false;
    }

    /**
     * Every call prints a stack trace and yields 0, so equal requests share a hash, as do all
     * unequal ones.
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
            return (AddSignPermissionReq) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // A null list is omitted, leaving tag 0 absent; the two numbers are always sent, zero or
        // not.
        if (this.vUdbIds != null) {
            _os.write(this.vUdbIds, 0);
        }
        _os.write(this.iFinancialCustody, 1);
        _os.write(this.lBussId, 2);
    }

    static ArrayList<Long> cache_vUdbIds = null;

    public void readFrom(JceInputStream _is) {
        // Built once on first read and shared by all instances; the Long.valueOf(0) element only
        // fixes the element type, not the content.
        if (cache_vUdbIds == null) {
            cache_vUdbIds = new ArrayList();
            cache_vUdbIds.add(Long.valueOf(0));
        }
        setVUdbIds((ArrayList) _is.read(cache_vUdbIds, 0, false));
        setIFinancialCustody(_is.read(this.iFinancialCustody, 1, false));
        setLBussId(_is.read(this.lBussId, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vUdbIds, "vUdbIds");
        _ds.display(this.iFinancialCustody, "iFinancialCustody");
        _ds.display(this.lBussId, "lBussId");
    }

    public String fullClassName() {
        return "com.duowan.Show.AddSignPermissionReq";
    }
}
