/*
 * Carries one page of content items together with the paging numbers iPageIndex, iPageSize and
 * iTotalCount. It is encoded in the JCE tagged format, with the three ints under tags 0 to 2 and
 * the ContentRsp list under tag 3. The ints are always written and are read back with their
 * current values as fallbacks. The list is written only when non-null and is read as optional
 * through a static template. equals compares all four fields, while hashCode returns 0 for every
 * instance.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class HomePageWholeMomentPageRsp extends JceStruct implements Cloneable {
    static ArrayList<ContentRsp> cache_vContentList;
    /**
     * Paging values are plain ints stored as received. Nothing here checks that iPageIndex and
     * iPageSize agree with iTotalCount or with the list length.
     */
    public int iPageIndex;
    public int iPageSize;
    public int iTotalCount;
    public ArrayList<ContentRsp> vContentList;

    public HomePageWholeMomentPageRsp() {
        this.iPageIndex = 0;
        this.iPageSize = 0;
        this.iTotalCount = 0;
        this.vContentList = null;
        setIPageIndex(this.iPageIndex);
        setIPageSize(this.iPageSize);
        setITotalCount(this.iTotalCount);
        setVContentList(this.vContentList);
    }

    /**
     * Each argument replaces its default through the setter. For example, (2, 20, 45, list) stores
     * exactly those values with no range check.
     */
    public HomePageWholeMomentPageRsp(int iPageIndex, int iPageSize, int iTotalCount, ArrayList<ContentRsp> vContentList) {
        this.iPageIndex = 0;
        this.iPageSize = 0;
        this.iTotalCount = 0;
        this.vContentList = null;
        setIPageIndex(iPageIndex);
        setIPageSize(iPageSize);
        setITotalCount(iTotalCount);
        setVContentList(vContentList);
    }

    public int getIPageIndex() {
        return this.iPageIndex;
    }

    public void setIPageIndex(int i) {
        this.iPageIndex = i;
    }

    public int getIPageSize() {
        return this.iPageSize;
    }

    public void setIPageSize(int i) {
        this.iPageSize = i;
    }

    public int getITotalCount() {
        return this.iTotalCount;
    }

    public void setITotalCount(int i) {
        this.iTotalCount = i;
    }

    public ArrayList<ContentRsp> getVContentList() {
        return this.vContentList;
    }

    public void setVContentList(ArrayList<ContentRsp> arrayList) {
        this.vContentList = arrayList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HomePageWholeMomentPageRsp homePageWholeMomentPageRsp = (HomePageWholeMomentPageRsp) obj;
        // The ints are compared through JceUtil.equals together with the list, and all four must
        // match.
        return JceUtil.equals(this.iPageIndex, homePageWholeMomentPageRsp.iPageIndex) && JceUtil.equals(this.iPageSize, homePageWholeMomentPageRsp.iPageSize) && JceUtil.equals(this.iTotalCount, homePageWholeMomentPageRsp.iTotalCount) && JceUtil.equals(this.vContentList, homePageWholeMomentPageRsp.vContentList);
    }

    @Override
    public int hashCode() {
        // Prints a stack trace on every call and yields 0, so any two instances share a hash code.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The three ints are written unconditionally in tag order 0, 1, 2, before the optional
        // list at tag 3.
        jceOutputStream.write(this.iPageIndex, 0);
        jceOutputStream.write(this.iPageSize, 1);
        jceOutputStream.write(this.iTotalCount, 2);
        if (this.vContentList != null) {
            jceOutputStream.write(this.vContentList, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each int read passes the current value, so a freshly constructed object gets 0 for any
        // absent tag.
        setIPageIndex(jceInputStream.read(this.iPageIndex, 0, false));
        setIPageSize(jceInputStream.read(this.iPageSize, 1, false));
        setITotalCount(jceInputStream.read(this.iTotalCount, 2, false));
        // The one-element template list is created once and reused; its ContentRsp only conveys
        // the element type.
        if (cache_vContentList == null) {
            cache_vContentList = new ArrayList<>();
            cache_vContentList.add(new ContentRsp());
        }
        setVContentList((ArrayList) jceInputStream.read(cache_vContentList, 3, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        // Labels match the field names and follow tag order.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iPageIndex, "iPageIndex");
        jceDisplayer.display(this.iPageSize, "iPageSize");
        jceDisplayer.display(this.iTotalCount, "iTotalCount");
        jceDisplayer.display(this.vContentList, "vContentList");
    }

    public String className() {
        return "Show.HomePageWholeMomentPageRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.HomePageWholeMomentPageRsp";
    }
}
