/*
 * Wraps a list of MaterialContentRsp items as a JCE struct with a single field, written and read
 * under tag 0. writeTo skips the list when it is null, and readFrom decodes it with the help of a
 * static one-element sample list. equals compares the lists through JceUtil.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class MaterialContentListRsp extends JceStruct implements Cloneable {

    /**
     * Starts null, so a struct built with the no-argument constructor writes nothing until a list
     * is set.
     */
    public ArrayList<MaterialContentRsp> vlist = null;

    public MaterialContentListRsp() {
        setVlist(this.vlist);
    }

    public MaterialContentListRsp(ArrayList<MaterialContentRsp> vlist) {
        setVlist(vlist);
    }

    public ArrayList<MaterialContentRsp> getVlist() {
        return this.vlist;
    }

    public void setVlist(ArrayList<MaterialContentRsp> vlist) {
        this.vlist = vlist;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        if (getClass() != other.getClass())
            return false;
        MaterialContentListRsp t = (MaterialContentListRsp) other;
        return (JceUtil.equals(vlist, t.vlist));
    }

    @Override
    public int hashCode() {
        try {
            // Prints a stack trace on every call and returns 0 for all instances.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        // Returned as null if super.clone throws CloneNotSupportedException.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null list leaves tag 0 out of the stream entirely, which makes the whole encoded
        // struct empty.
        if (null != this.vlist) {
            _os.write(this.vlist, 0);
        }
    }

    /**
     * Built on the first readFrom and then shared by all later reads of this class.
     */
    static ArrayList<MaterialContentRsp> cache_vlist;

    @Override
    public void readFrom(JceInputStream _is) {
        // the sample element tells the stream which element type to decode
        if (cache_vlist == null) {
            cache_vlist = new ArrayList<MaterialContentRsp>();
            MaterialContentRsp _tmp0 = new MaterialContentRsp();
            cache_vlist.add(_tmp0);
        }

        @SuppressWarnings("unchecked")
        ArrayList<MaterialContentRsp> tmpVlv = _is
                .read(MaterialContentListRsp.cache_vlist, 0, false);
        this.setVlist(tmpVlv);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vlist, "vlist");
    }

    public String className() {
        return "Show.MaterialContentListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.MaterialContentListRsp";
    }

}
