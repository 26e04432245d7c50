/*
 * Holds a list of hot-live module entries together with an extra string and a version number. It
 * converts them to and from the JCE format under tags 0, 1 and 2, and writeTo and readFrom must
 * keep these tags matching. equals and hashCode cover all three fields. A static template list
 * tells the reader which element type the list holds.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Not declared final, yet equals checks the exact runtime class, so a subclass instance never
 * equals a plain HotLiveRsp.
 */
public class HotLiveRsp extends JceStruct implements Cloneable {
    public ArrayList<RecommendHotLiveModuleRsp> vList = null;
    /**
     * sExtra starts as the empty string and iVersion as 0, and an untouched instance encodes
     * exactly these values.
     */
    public String sExtra = "";
    public int iVersion = 0;

    public HotLiveRsp() {
        this.setVList(this.vList);
        this.setSExtra(this.sExtra);
        this.setIVersion(this.iVersion);
    }

    public HotLiveRsp(ArrayList<RecommendHotLiveModuleRsp> vList, String sExtra, int iVersion) {
        this.setVList(vList);
        this.setSExtra(sExtra);
        this.setIVersion(iVersion);
    }

    public ArrayList<RecommendHotLiveModuleRsp> getVList() {
        return this.vList;
    }

    public void setVList(ArrayList<RecommendHotLiveModuleRsp> vList) {
        this.vList = vList;
    }

    public String getSExtra() {
        return this.sExtra;
    }

    public void setSExtra(String sExtra) {
        this.sExtra = sExtra;
    }

    public int getIVersion() {
        return this.iVersion;
    }

    public void setIVersion(int iVersion) {
        this.iVersion = iVersion;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            HotLiveRsp other = (HotLiveRsp)o;
            return !JceUtil.equals(this.vList, other.vList)?false:(!JceUtil.equals(this.sExtra, other.sExtra)?false:JceUtil.equals(this.iVersion, other.iVersion));
        } else {
            return false;
        }
    }

    public int hashCode() {
        int[] hashes = new int[]{JceUtil.hashCode(this.vList), JceUtil.hashCode(this.sExtra), JceUtil.hashCode(this.iVersion)};
        return Arrays.hashCode(hashes);
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    /**
     * vList and sExtra are skipped when null, but iVersion is always written, even when it is 0.
     */
    public void writeTo(JceOutputStream _os) {
        if(this.vList != null) {
            _os.write(this.vList, 0);
        }

        if(this.sExtra != null) {
            _os.write(this.sExtra, 1);
        }

        _os.write(this.iVersion, 2);
    }

    static ArrayList<RecommendHotLiveModuleRsp> cache_vList;

    public void readFrom(JceInputStream _is) {
        // Created once per class; its single default element is the template the stream uses to
        // build each list item.
        if(cache_vList == null) {
            cache_vList = new ArrayList();
            RecommendHotLiveModuleRsp var_vList = new RecommendHotLiveModuleRsp();
            cache_vList.add(var_vList);
        }

        this.setVList((ArrayList)_is.read(cache_vList, 0, false));
        this.setSExtra(_is.readString(1, false));
        // The current iVersion is passed as the fallback, so if tag 2 is absent the field keeps
        // the value it held before the call.
        this.setIVersion(_is.read(this.iVersion, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vList, "vList");
        _ds.display(this.sExtra, "sExtra");
        _ds.display(this.iVersion, "iVersion");
    }

    public String className() {
        return "Show.HotLiveRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.HotLiveRsp";
    }
}
