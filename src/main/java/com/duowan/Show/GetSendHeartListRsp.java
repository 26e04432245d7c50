/*
 * Wraps a list of SendHeartRes results under JCE tag 0 and nothing else. A null list is not
 * written, so it decodes on the other side as an absent tag. equals and hashCode both look only at
 * that list.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class GetSendHeartListRsp extends JceStruct implements Cloneable {

    public ArrayList<SendHeartRes> vResList = null;

    public GetSendHeartListRsp() {
        setVResList(vResList);
    }

    public GetSendHeartListRsp(ArrayList<SendHeartRes> vResList) {
        setVResList(vResList);
    }

    public ArrayList<SendHeartRes> getVResList() {
        return vResList;
    }

    public void setVResList(ArrayList<SendHeartRes> vResList) {
        this.vResList = vResList;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetSendHeartListRsp that = (GetSendHeartListRsp) o;

        return JceUtil.equals(vResList, that.vResList);
    }

    /**
     * Wrapping the single list hash in an array follows the same hashing pattern as the other
     * structs; equal lists give equal results.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(vResList)});
    }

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
        if (null != this.vResList) {
            _os.write(this.vResList, 0);
        }
    }

    /**
     * Prototype list with one SendHeartRes element, built lazily and shared by all instances; the
     * element tells the reader how to decode each entry of tag 0.
     */
    static ArrayList<SendHeartRes> cache_vResList;

    public void readFrom(JceInputStream _is) {
        if (null == cache_vResList) {
            cache_vResList = new ArrayList<SendHeartRes>();
            SendHeartRes _tmp_cache_vResList = new SendHeartRes();
            cache_vResList.add(_tmp_cache_vResList);
        }
        // The decoded list replaces vResList outright; the template list itself is not stored.
        setVResList(_is.read(cache_vResList, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vResList, "vResList");
    }

    public String className() {
        return "Show.GetSendHeartListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetSendHeartListRsp";
    }
}
