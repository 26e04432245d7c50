/*
 * Carries one page of RecommendHotLiveRsp entries, together with a page index, page size, total
 * count and an extra string, over the Jce tag stream. writeTo emits tags 0 to 4 and readFrom reads
 * them in the same order. The three ints are always written, while a null list or null string is
 * skipped. readFrom decodes the list against a static one-element sample list shared by all
 * instances. Nothing here checks that vRoomList's length matches iPageSize or relates to
 * iTotalCount; the values are whatever the sender set.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class RecommmendLiveRoomPageRsp extends JceStruct implements Cloneable {

    /**
     * Static template for tag 3, built on the first readFrom with one default RecommendHotLiveRsp
     * element and then reused by later reads on any instance.
     */
    static ArrayList<RecommendHotLiveRsp> cache_vRoomList;
    public int iPageIndex = 0;

    public int iPageSize = 0;

    public int iTotalCount = 0;

    /**
     * Null by default, in which case writeTo omits tag 3.
     */
    public ArrayList<RecommendHotLiveRsp> vRoomList = null;

    public String sExtra = "";

    /**
     * Sets the declared defaults again through the setters: three zeros, a null list and an empty
     * sExtra.
     */
    public RecommmendLiveRoomPageRsp() {
        setIPageIndex(this.iPageIndex);
        setIPageSize(this.iPageSize);
        setITotalCount(this.iTotalCount);
        setVRoomList(this.vRoomList);
        setSExtra(this.sExtra);
    }

    public RecommmendLiveRoomPageRsp(int iPageIndex, int iPageSize, int iTotalCount,
            ArrayList<RecommendHotLiveRsp> vRoomList, String sExtra) {
        setIPageIndex(iPageIndex);
        setIPageSize(iPageSize);
        setITotalCount(iTotalCount);
        setVRoomList(vRoomList);
        setSExtra(sExtra);
    }

    public int getIPageIndex() {
        return this.iPageIndex;
    }

    public void setIPageIndex(int iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public int getIPageSize() {
        return this.iPageSize;
    }

    public void setIPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    public int getITotalCount() {
        return this.iTotalCount;
    }

    public void setITotalCount(int iTotalCount) {
        this.iTotalCount = iTotalCount;
    }

    public ArrayList<RecommendHotLiveRsp> getVRoomList() {
        return this.vRoomList;
    }

    public void setVRoomList(ArrayList<RecommendHotLiveRsp> vRoomList) {
        this.vRoomList = vRoomList;
    }

    public String getSExtra() {
        return this.sExtra;
    }

    public void setSExtra(String sExtra) {
        this.sExtra = sExtra;
    }

    /**
     * Requires the same runtime class, then compares iPageIndex, iPageSize, iTotalCount, vRoomList
     * and sExtra in turn via JceUtil.equals. The && chain stops at the first difference.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RecommmendLiveRoomPageRsp other = (RecommmendLiveRoomPageRsp) obj;

        return (JceUtil.equals(this.iPageIndex, other.iPageIndex) && JceUtil.equals(this.iPageSize, other.iPageSize)
                && JceUtil.equals(this.iTotalCount, other.iTotalCount) && JceUtil.equals(this.vRoomList, other.vRoomList) && JceUtil
                    .equals(this.sExtra, other.sExtra));
    }

    /**
     * Applies Arrays.hashCode over the five field hashes, matching the fields that equals
     * compares.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iPageIndex), JceUtil.hashCode(this.iPageSize),
                JceUtil.hashCode(this.iTotalCount), JceUtil.hashCode(this.vRoomList),
                JceUtil.hashCode(this.sExtra)});
    }

    /**
     * Makes a shallow copy, so vRoomList is the same list object in both the original and the
     * copy.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Tag numbers here must match readFrom: 0 is the page index, 1 the page size, 2 the total
     * count, 3 the list and 4 sExtra.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iPageIndex, 0);
        _os.write(this.iPageSize, 1);
        _os.write(this.iTotalCount, 2);
        if (null != this.vRoomList) {
            _os.write(this.vRoomList, 3);
        }
        if (null != this.sExtra) {
            _os.write(this.sExtra, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Each int read receives the current value as the fallback for a missing tag. For example,
        // a fresh object reading a stream that carries only tags 0 and 3 ends with iPageSize and
        // iTotalCount still 0.
        setIPageIndex(_is.read(this.iPageIndex, 0, false));

        setIPageSize(_is.read(this.iPageSize, 1, false));

        setITotalCount(_is.read(this.iTotalCount, 2, false));

        // Creates the shared template once, only while it is still null; it is not rebuilt on
        // later calls.
        if (cache_vRoomList == null) {
            cache_vRoomList = new ArrayList<RecommendHotLiveRsp>();
            RecommendHotLiveRsp room = new RecommendHotLiveRsp();
            cache_vRoomList.add(room);
        }
        // The list returned by read becomes vRoomList; the template is passed so the stream knows
        // the element type.
        setVRoomList(_is.read(cache_vRoomList, 3, false));

        // readString takes no default, so sExtra is replaced by whatever the stream returns for
        // tag 4, even when the tag is absent.
        setSExtra(_is.readString(4, false));
    }

    /**
     * Appends the five fields by name at indent _level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iPageIndex, "iPageIndex");
        _ds.display(this.iPageSize, "iPageSize");
        _ds.display(this.iTotalCount, "iTotalCount");

        _ds.display(this.vRoomList, "vRoomList");

        _ds.display(this.sExtra, "sExtra");
    }

    public String className() {
        return "Show.RecommmendLiveRoomPageRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.RecommmendLiveRoomPageRsp";
    }
}
