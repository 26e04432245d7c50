/*
 * Holds one page of PK results together with the offset to request next. The list is encoded as
 * JCE tag 0 and the offset as tag 1. readFrom decodes the list through a shared static template.
 * The Parcelable path wraps the same JCE bytes, so writeTo and readFrom must agree on tags. A null
 * list is left out of the encoding instead of being written.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * PK结果列表拉取接口 -> rsp
 */
public class GetPkResultListRsp extends JceStruct implements Cloneable, Parcelable{
    /**
     * Shared decoding template for tag 0. Its single placeholder element tells the reader which
     * struct type each list entry holds, because the list's generic type is erased at runtime.
     */
    static ArrayList<UserPkResult> cache_vList;

    /**
     * * 所有PK记录*
     */
    public ArrayList<UserPkResult> vList = null;
    /**
     * * 下一页偏移值*
     */
    public int iPos = 0;

    /**
     * Leaves the list null and the next offset at 0.
     */
    public GetPkResultListRsp() {
        setVList(this.vList);
        setIPos(this.iPos);
    }

    public GetPkResultListRsp(ArrayList<UserPkResult> vList, int iPos) {
        setVList(vList);
        setIPos(iPos);
    }

    /**
     * * 所有PK记录*
     */
    public ArrayList<UserPkResult> getVList() {
        return vList;
    }

    /**
     * * 所有PK记录*
     */
    public void setVList(ArrayList<UserPkResult> vList) {
        this.vList = vList;
    }

    /**
     * * 下一页偏移值*
     */
    public int getIPos() {
        return iPos;
    }

    /**
     * * 下一页偏移值*
     */
    public void setIPos(int iPos) {
        this.iPos = iPos;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetPkResultListRsp t = (GetPkResultListRsp) o;
        // Two responses are equal only when both the list and the offset match under JceUtil.
        return (JceUtil.equals(this.vList, t.vList) && JceUtil.equals(this.iPos, t.iPos));
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.vList), JceUtil.hashCode(this.iPos)});
    }

    public Object clone() {
        GetPkResultListRsp o = null;
        try {
            o = (GetPkResultListRsp) super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Only a null list skips tag 0; a non-null empty list is still written.
        if (null != this.vList) {
            _os.write(this.vList, 0);
        }
        _os.write(this.iPos, 1);
    }

    public void readFrom(JceInputStream _is) {
        // Built once, on the first decode by any instance, with exactly one placeholder entry,
        // then shared by all later reads.
        if (cache_vList == null) {
            cache_vList = new ArrayList<UserPkResult>();
            UserPkResult result = new UserPkResult();
            cache_vList.add(result);
        }
        // Both tags are optional. If the position tag is missing, iPos keeps its current value,
        // which is 0 on an object built by CREATOR.
        setVList(_is.read(cache_vList, 0, false));
        setIPos(_is.read(this.iPos, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vList, "vList");
        _ds.display(this.iPos, "iPos");
    }

    public String className() {
        return "Show.GetPkResultListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetPkResultListRsp";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Same scheme as the request: the JCE encoding becomes a single byte array in the Parcel.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream oos = new JceOutputStream();
        writeTo(oos);
        parcel.writeByteArray(oos.toByteArray());
    }

    public static final Creator<GetPkResultListRsp> CREATOR = new Creator<GetPkResultListRsp>() {
        // Rebuilds the response from that byte array; the list contents come from readFrom, not
        // from Parcel structure.
        public GetPkResultListRsp createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream ois = new JceInputStream();
            ois.warp(data);
            GetPkResultListRsp ret = new GetPkResultListRsp();
            ret.readFrom(ois);
            return ret;
        }

        public GetPkResultListRsp[] newArray(int size) {
            return new GetPkResultListRsp[size];
        }
    };
}
