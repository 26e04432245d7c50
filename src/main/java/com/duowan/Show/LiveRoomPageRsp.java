/*
 * Describes one page of a room listing: page index, page size, total count, a list of LiveRoomRsp
 * entries and an extra string, carried on JCE tags 0 to 4. writeTo always emits the three counts
 * and skips a null list or string. readFrom decodes the list using a static prototype list that is
 * created on the first read and shared by every instance; its single LiveRoomRsp element tells the
 * stream which element type to build. equals and hashCode cover all five fields, the list
 * included.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class LiveRoomPageRsp extends JceStruct implements Cloneable {
    /**
     * Static prototype used only to decode tag 3. It is built lazily in readFrom, never by the
     * constructors, and every instance shares it.
     */
    static ArrayList<LiveRoomRsp> cache_vRoomList;
    public String sExtra;
    public ArrayList<LiveRoomRsp> vRoomList;
    public int iPageIndex;
    public int iPageSize;
    public int iTotalCount;

    public String className() {
        return "Show.LiveRoomPageRsp";
    }

    public LiveRoomPageRsp() {
        this.iPageIndex = 0;
        this.iPageSize = 0;
        this.iTotalCount = 0;
        // The list starts null, so a fresh instance writes no tag 3 until a list is set.
        this.vRoomList = null;
        this.sExtra = "";
        setIPageIndex(this.iPageIndex);
        setIPageSize(this.iPageSize);
        setITotalCount(this.iTotalCount);
        setVRoomList(this.vRoomList);
        setSExtra(this.sExtra);
    }

    /**
     * Argument order follows tag order 0 to 4: index, size, total, list, extra.
     */
    public LiveRoomPageRsp(int iPageIndex, int iPageSize, int iTotalCount, ArrayList<LiveRoomRsp> vRoomList, String sExtra) {
        this.iPageIndex = 0;
        this.iPageSize = 0;
        this.iTotalCount = 0;
        this.vRoomList = null;
        this.sExtra = "";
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

    public ArrayList<LiveRoomRsp> getVRoomList() {
        return this.vRoomList;
    }

    public void setVRoomList(ArrayList<LiveRoomRsp> vRoomList) {
        this.vRoomList = vRoomList;
    }

    public String getSExtra() {
        return this.sExtra;
    }

    public void setSExtra(String sExtra) {
        this.sExtra = sExtra;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveRoomPageRsp t = (LiveRoomPageRsp) o;
        return JceUtil.equals(this.iPageIndex, t.iPageIndex) && JceUtil.equals(this.iPageSize, t.iPageSize) && JceUtil.equals(this.iTotalCount, t.iTotalCount) && JceUtil.equals(this.vRoomList, t.vRoomList) && JceUtil.equals(this.sExtra, t.sExtra);
    }

    public int hashCode() {
        // Hashes the same five fields that equals compares, keeping the two consistent.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iPageIndex), JceUtil.hashCode(this.iPageSize), JceUtil.hashCode(this.iTotalCount), JceUtil.hashCode(this.vRoomList), JceUtil.hashCode(this.sExtra)});
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // The three counts are written even when zero. Only the list and the extra string can be
        // left out, and only when null.
        _os.write(this.iPageIndex, 0);
        _os.write(this.iPageSize, 1);
        _os.write(this.iTotalCount, 2);
        if (this.vRoomList != null) {
            _os.write(this.vRoomList, 3);
        }
        if (this.sExtra != null) {
            _os.write(this.sExtra, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        setIPageIndex(_is.read(this.iPageIndex, 0, false));
        setIPageSize(_is.read(this.iPageSize, 1, false));
        setITotalCount(_is.read(this.iTotalCount, 2, false));
        // The prototype must exist before tag 3 is read, because the stream decodes list elements
        // by the type of the sample element; one element is enough. Creating it only when null
        // means later reads reuse the same static list.
        if (cache_vRoomList == null) {
            cache_vRoomList = new ArrayList<>();
            cache_vRoomList.add(new LiveRoomRsp());
        }
        // The raw cast brings the Object returned by the stream back to the list type that the
        // setter expects.
        setVRoomList((ArrayList) _is.read(cache_vRoomList, 3, false));
        setSExtra(_is.readString(4, false));
    }

    /**
     * Labels each field in tag order into the builder at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iPageIndex, "iPageIndex");
        _ds.display(this.iPageSize, "iPageSize");
        _ds.display(this.iTotalCount, "iTotalCount");
        _ds.display(this.vRoomList, "vRoomList");
        _ds.display(this.sExtra, "sExtra");
    }

    public String fullClassName() {
        return "com.duowan.Show.LiveRoomPageRsp";
    }
}
