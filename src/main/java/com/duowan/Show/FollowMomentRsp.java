/*
 * Holds one page of MomentInfo results along with a page index, page size and total count, encoded
 * as Jce tags 0 to 3. writeTo always emits the three ints but emits the list only when it is
 * non-null. readFrom reads the fields back in the same tag order and takes the list through a
 * shared template. equals compares all four fields, and compares the list through JceUtil.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class FollowMomentRsp extends JceStruct implements Cloneable {

    /**
     * Built on the first readFrom and shared by all instances. It holds a single MomentInfo so the
     * stream has an element of the expected type to decode list entries against.
     */
    static ArrayList<MomentInfo> cachedVMoments = null;
    public int iPageIndex = 0;

    public int iPageSize = 0;

    public int iTotalCount = 0;

    public ArrayList<MomentInfo> vMoments = null;

    /**
     * Re-applies the field initializers through the setters, which gives zeros for the counts and
     * a null list.
     */
    public FollowMomentRsp() {
        setIPageIndex(iPageIndex);
        setIPageSize(iPageSize);
        setITotalCount(iTotalCount);
        setVMoments(vMoments);
    }

    /**
     * The list reference is stored as given, with no copy, so later changes the caller makes to
     * that list show through vMoments.
     */
    public FollowMomentRsp(int iPageIndex, int iPageSize, int iTotalCount,
            ArrayList<MomentInfo> vMoments) {
        setIPageIndex(iPageIndex);
        setIPageSize(iPageSize);
        setITotalCount(iTotalCount);
        setVMoments(vMoments);
    }

    public int getIPageIndex() {
        return iPageIndex;
    }

    public void setIPageIndex(int iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public int getIPageSize() {
        return iPageSize;
    }

    public void setIPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    public int getITotalCount() {
        return iTotalCount;
    }

    public void setITotalCount(int iTotalCount) {
        this.iTotalCount = iTotalCount;
    }

    public ArrayList<MomentInfo> getVMoments() {
        return vMoments;
    }

    public void setVMoments(ArrayList<MomentInfo> vMoments) {
        this.vMoments = vMoments;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        FollowMomentRsp t = (FollowMomentRsp) o;
        return (JceUtil.equals(this.iPageIndex, t.iPageIndex))
                && (JceUtil.equals(this.iPageSize, t.iPageSize))
                && (JceUtil.equals(this.iTotalCount, t.iTotalCount))
                && (JceUtil.equals(this.vMoments, t.vMoments));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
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

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iPageIndex, 0);
        _os.write(this.iPageSize, 1);
        _os.write(this.iTotalCount, 2);
        // A null list writes no tag 3, while an empty ArrayList still writes the tag. An empty
        // page and a page with no list therefore encode differently.
        if (null != this.vMoments) {
            _os.write(this.vMoments, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Each int passes its current value as the default for an optional tag, so a fresh
        // instance keeps 0 for any count the stream lacks.
        this.setIPageIndex(_is.read(this.iPageIndex, 0, false));
        this.setIPageSize(_is.read(this.iPageSize, 1, false));
        this.setITotalCount(_is.read(this.iTotalCount, 2, false));
        if (null == cachedVMoments) {
            cachedVMoments = new ArrayList<MomentInfo>();

            MomentInfo _type_vMoments = new MomentInfo();
            cachedVMoments.add(_type_vMoments);
        }
        this.setVMoments(_is.read(cachedVMoments, 3,
                false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iPageIndex, "iPageIndex");
        _ds.display(this.iPageSize, "iPageSize");
        _ds.display(this.iTotalCount, "iTotalCount");
        _ds.display(this.vMoments, "vMoments");
    }

	public String className() {
		return "Show.FollowMomentRsp";
	}
	
    public String fullClassName() {
		return "com.duowan.Show.FollowMomentRsp";
	}

}
