/*
 * Holds one recommendation module and converts it to and from the JCE tagged binary format. The
 * module has a column struct, an int rank, a list of RecommendHotLiveRsp items and a banner
 * struct. writeTo emits the fields under tags 0, 1, 2 and 4, and readFrom reads those same tags
 * back, so the two methods must change together; tag 3 is not used by this struct. readFrom
 * decodes the nested types through static prototypes that every instance shares. equals, hashCode
 * and display all walk the four fields in the same order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class RecommendHotLiveModuleRsp extends JceStruct implements Cloneable {
    /**
     * Null by default, so writeTo leaves tag 0 out until a column is set.
     */
    public RecommendColumnRsp tColumn = null;
    public int iRank = 0;
    /**
     * Null by default, so tag 2 is omitted; the setter keeps the caller's list itself, so later
     * changes to that list show up here.
     */
    public ArrayList<RecommendHotLiveRsp> vList = null;
    public RecommendBannerRsp tBanner = null;

    /**
     * Passes each field's initializer back through its setter, leaving three nulls and a rank of
     * 0.
     */
    public RecommendHotLiveModuleRsp() {
        setTColumn(this.tColumn);
        setIRank(this.iRank);
        setVList(this.vList);
        setTBanner(this.tBanner);
    }

    /**
     * Stores the given column, list and banner by reference; nothing is copied.
     */
    public RecommendHotLiveModuleRsp(RecommendColumnRsp tColumn, int iRank, ArrayList<RecommendHotLiveRsp> vList, RecommendBannerRsp tBanner) {
        setTColumn(tColumn);
        setIRank(iRank);
        setVList(vList);
        setTBanner(tBanner);
    }

    public RecommendColumnRsp getTColumn() {
        return this.tColumn;
    }

    public void setTColumn(RecommendColumnRsp tColumn) {
        this.tColumn = tColumn;
    }

    public int getIRank() {
        return this.iRank;
    }

    public void setIRank(int iRank) {
        this.iRank = iRank;
    }

    public ArrayList<RecommendHotLiveRsp> getVList() {
        return this.vList;
    }

    public void setVList(ArrayList<RecommendHotLiveRsp> vList) {
        this.vList = vList;
    }

    public RecommendBannerRsp getTBanner() {
        return this.tBanner;
    }

    public void setTBanner(RecommendBannerRsp tBanner) {
        this.tBanner = tBanner;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecommendHotLiveModuleRsp recommendHotLiveModuleRsp = (RecommendHotLiveModuleRsp) o;
        // Compares all four fields through JceUtil.equals; with the getClass check above, an
        // instance of a subclass never equals an instance of this class.
        if (JceUtil.equals(this.tColumn, recommendHotLiveModuleRsp.tColumn) && JceUtil.equals(this.iRank, recommendHotLiveModuleRsp.iRank) && JceUtil.equals(this.vList, recommendHotLiveModuleRsp.vList) && JceUtil.equals(this.tBanner, recommendHotLiveModuleRsp.tBanner)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Hashes the same four fields as equals, in the same order, so equal instances give equal
        // hash codes.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(this.tColumn), JceUtil.hashCode(this.iRank), JceUtil.hashCode(this.vList), JceUtil.hashCode(this.tBanner)});
    }

    public Object clone() {
        try {
            // Delegates to the superclass clone; a CloneNotSupportedException yields null instead
            // of an exception.
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tColumn != null) {
            jceOutputStream.write(this.tColumn, 0);
        }
        // iRank is a primitive, so it is written on every call, even when it is 0.
        jceOutputStream.write(this.iRank, 1);
        if (this.vList != null) {
            jceOutputStream.write(this.vList, 2);
        }
        if (this.tBanner != null) {
            jceOutputStream.write(this.tBanner, 4);
        }
    }

    // Prototype values that tell the stream which types to decode; created on first read.
    static RecommendColumnRsp cache_tColumn;
    /**
     * The list prototype carries one element, and that element's type is what tells the decoder to
     * build RecommendHotLiveRsp items for tag 2.
     */
    static ArrayList<RecommendHotLiveRsp> cache_vList;
    static RecommendBannerRsp cache_tBanner;

    /**
     * Reads the same tag numbers writeTo uses, in ascending order, and marks each one as not
     * required, so a missing tag raises no error.
     */
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tColumn == null) {
            cache_tColumn = new RecommendColumnRsp();
        }
        setTColumn((RecommendColumnRsp) jceInputStream.read(cache_tColumn, 0, false));
        // Passes the current rank as the value to keep when tag 1 is absent.
        setIRank(jceInputStream.read(this.iRank, 1, false));
        if (cache_vList == null) {
            cache_vList = new ArrayList<>();
            RecommendHotLiveRsp cache_vList_element = new RecommendHotLiveRsp();
            cache_vList.add(cache_vList_element);
        }
        setVList((ArrayList) jceInputStream.read(cache_vList, 2, false));
        if (cache_tBanner == null) {
            cache_tBanner = new RecommendBannerRsp();
        }
        // This must stay tag 4 to match writeTo; reading it as tag 3 would miss the banner.
        setTBanner((RecommendBannerRsp) jceInputStream.read(cache_tBanner, 4, false));
    }

    public void display(StringBuilder sb, int i) {
        // Appends each field with its name to sb at indent level i, in declaration order.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tColumn, "tColumn");
        jceDisplayer.display(this.iRank, "iRank");
        jceDisplayer.display(this.vList, "vList");
        jceDisplayer.display(this.tBanner, "tBanner");
    }

    public String className() {
        // Short name without the com.duowan prefix; fullClassName below gives the
        // package-qualified form.
        return "Show.RecommendHotLiveModuleRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.RecommendHotLiveModuleRsp";
    }
}
