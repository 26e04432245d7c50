/*
 * Represents the full home page reply. It holds the banner, hot picture, recommend module and
 * moment lists, a result code iCode and an extra string sExtra, encoded in the JCE tagged format
 * under tags 0 to 5. writeTo emits the fields in tag order and skips nulls, except iCode, which is
 * always written. readFrom reads them back in the same order, each as optional. The module list at
 * tag 2 nests HomePageRecommendModuleRsp, whose own tags sit inside each element. The
 * constructors, equals, hashCode, display and both stream methods each name all six fields, so
 * they must be kept in step when a field is added or renumbered.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class HomePageRsp extends JceStruct implements Cloneable {
    /**
     * Static one-element templates, one per list tag, built on the first readFrom and then shared
     * by all instances to tell the stream each element type.
     */
    static ArrayList<BannerRsp> cache_vBannerList;
    static ArrayList<HotPictureRsp> cache_vHotPictureList;
    static ArrayList<HomePageRecommendModuleRsp> cache_vModuleList;
    static ArrayList<MomentInfo> cache_vMomentInfoList;
    public int iCode;
    public ArrayList<BannerRsp> vBannerList;
    public ArrayList<HotPictureRsp> vHotPictureList;
    public ArrayList<HomePageRecommendModuleRsp> vModuleList;
    public ArrayList<MomentInfo> vMomentInfoList;
    /**
     * sExtra is the one object field that defaults to an empty string instead of null, both here
     * and in the constructors.
     */
    public String sExtra = "";

    public HomePageRsp() {
        this.vBannerList = null;
        this.vHotPictureList = null;
        this.vModuleList = null;
        this.iCode = 0;
        this.sExtra = "";
        this.vMomentInfoList = null;
        setVBannerList(this.vBannerList);
        setVHotPictureList(this.vHotPictureList);
        setVModuleList(this.vModuleList);
        setICode(this.iCode);
        setSExtra(this.sExtra);
        setVMomentInfoList(this.vMomentInfoList);
    }

    /**
     * Every field is reset to its default before the setters run, so the arguments are stored
     * exactly as given, nulls included.
     */
    public HomePageRsp(ArrayList<BannerRsp> vBannerList, ArrayList<HotPictureRsp> vHotPictureList, ArrayList<HomePageRecommendModuleRsp> vModuleList, int iCode, String sExtra, ArrayList<MomentInfo> vMomentInfoList) {
        this.vBannerList = null;
        this.vHotPictureList = null;
        this.vModuleList = null;
        this.iCode = 0;
        this.sExtra = "";
        this.vMomentInfoList = null;
        setVBannerList(vBannerList);
        setVHotPictureList(vHotPictureList);
        setVModuleList(vModuleList);
        setICode(iCode);
        setSExtra(sExtra);
        setVMomentInfoList(vMomentInfoList);
    }

    public ArrayList<BannerRsp> getVBannerList() {
        return this.vBannerList;
    }

    public void setVBannerList(ArrayList<BannerRsp> arrayList) {
        this.vBannerList = arrayList;
    }

    public ArrayList<HotPictureRsp> getVHotPictureList() {
        return this.vHotPictureList;
    }

    public void setVHotPictureList(ArrayList<HotPictureRsp> arrayList) {
        this.vHotPictureList = arrayList;
    }

    public ArrayList<HomePageRecommendModuleRsp> getVModuleList() {
        return this.vModuleList;
    }

    public void setVModuleList(ArrayList<HomePageRecommendModuleRsp> arrayList) {
        this.vModuleList = arrayList;
    }

    public int getICode() {
        return this.iCode;
    }

    public void setICode(int i) {
        this.iCode = i;
    }

    public String getSExtra() {
        return this.sExtra;
    }

    public void setSExtra(String str) {
        this.sExtra = str;
    }

    public ArrayList<MomentInfo> getVMomentInfoList() {
        return this.vMomentInfoList;
    }

    public void setVMomentInfoList(ArrayList<MomentInfo> arrayList) {
        this.vMomentInfoList = arrayList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HomePageRsp homePageRsp = (HomePageRsp) obj;
        // Compares the six fields in tag order; the && chain stops at the first mismatch.
        return JceUtil.equals(this.vBannerList, homePageRsp.vBannerList) && JceUtil.equals(this.vHotPictureList, homePageRsp.vHotPictureList) && JceUtil.equals(this.vModuleList, homePageRsp.vModuleList) && JceUtil.equals(this.iCode, homePageRsp.iCode) && JceUtil.equals(this.sExtra, homePageRsp.sExtra) && JceUtil.equals(this.vMomentInfoList, homePageRsp.vMomentInfoList);
    }

    @Override
    public int hashCode() {
        // Folds the six field hashes in the same order equals uses, so two equal replies always
        // produce the same value.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.vBannerList), JceUtil.hashCode(this.vHotPictureList), JceUtil.hashCode(this.vModuleList), JceUtil.hashCode(this.iCode), JceUtil.hashCode(this.sExtra), JceUtil.hashCode(this.vMomentInfoList)});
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
        if (this.vBannerList != null) {
            jceOutputStream.write(this.vBannerList, 0);
        }
        if (this.vHotPictureList != null) {
            jceOutputStream.write(this.vHotPictureList, 1);
        }
        if (this.vModuleList != null) {
            jceOutputStream.write(this.vModuleList, 2);
        }
        // iCode has no null state, so tag 3 is present in every output, even when it is 0.
        jceOutputStream.write(this.iCode, 3);
        if (this.sExtra != null) {
            jceOutputStream.write(this.sExtra, 4);
        }
        if (this.vMomentInfoList != null) {
            jceOutputStream.write(this.vMomentInfoList, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each template must exist before its read call, because it is the argument that carries
        // the element type for that tag.
        if (cache_vBannerList == null) {
            cache_vBannerList = new ArrayList<>();
            cache_vBannerList.add(new BannerRsp());
        }
        setVBannerList((ArrayList) jceInputStream.read(cache_vBannerList, 0, false));
        if (cache_vHotPictureList == null) {
            cache_vHotPictureList = new ArrayList<>();
            cache_vHotPictureList.add(new HotPictureRsp());
        }
        setVHotPictureList((ArrayList) jceInputStream.read(cache_vHotPictureList, 1, false));
        if (cache_vModuleList == null) {
            cache_vModuleList = new ArrayList<>();
            // The module template is a fresh HomePageRecommendModuleRsp with all fields null; only
            // its type is used.
            cache_vModuleList.add(new HomePageRecommendModuleRsp());
        }
        setVModuleList((ArrayList) jceInputStream.read(cache_vModuleList, 2, false));
        // The current iCode is passed as the fallback value for an absent tag 3.
        setICode(jceInputStream.read(this.iCode, 3, false));
        // Unlike the int read above, readString is given no fallback value.
        setSExtra(jceInputStream.readString(4, false));
        // The moment template is built just before tag 5. Tags are read in ascending order to
        // match writeTo.
        if (cache_vMomentInfoList == null) {
            cache_vMomentInfoList = new ArrayList<>();
            cache_vMomentInfoList.add(new MomentInfo());
        }
        setVMomentInfoList((ArrayList) jceInputStream.read(cache_vMomentInfoList, 5, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        // Lists the fields in tag order, with each label matching its field name.
        jceDisplayer.display(this.vBannerList, "vBannerList");
        jceDisplayer.display(this.vHotPictureList, "vHotPictureList");
        jceDisplayer.display(this.vModuleList, "vModuleList");
        jceDisplayer.display(this.iCode, "iCode");
        jceDisplayer.display(this.sExtra, "sExtra");
        jceDisplayer.display(this.vMomentInfoList, "vMomentInfoList");
    }

    public String className() {
        return "Show.HomePageRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.HomePageRsp";
    }
}
