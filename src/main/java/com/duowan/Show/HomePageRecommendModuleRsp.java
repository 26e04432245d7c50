/*
 * Describes one recommend module: a RecommendColumnInfo header tColumn, a list of LiveRoomRsp
 * rooms and a list of RecommendContentRsp items. These are exchanged in the JCE tagged format
 * under tags 0, 1 and 2. writeTo skips any null field, and readFrom treats every tag as optional,
 * reading each into its setter through a lazily built static template. HomePageRsp nests a list of
 * these modules, so changing a tag here also changes the wire layout of that larger reply.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class HomePageRecommendModuleRsp extends JceStruct implements Cloneable {
    /**
     * Static templates shared by every instance. cache_tColumn gives the struct type for tag 0,
     * and each list holds one element that names the element type for its tag.
     */
    static RecommendColumnInfo cache_tColumn;
    static ArrayList<RecommendContentRsp> cache_vContentList;
    static ArrayList<LiveRoomRsp> cache_vRoomList;
    public ArrayList<RecommendContentRsp> vContentList;
    public ArrayList<LiveRoomRsp> vRoomList;
    /**
     * tColumn gets its null at declaration, while the lists get theirs in the constructor bodies;
     * the result is the same.
     */
    public RecommendColumnInfo tColumn = null;

    public HomePageRecommendModuleRsp() {
        this.vRoomList = null;
        this.vContentList = null;
        // Passes each field's own null back through its setter, which leaves it unchanged.
        setTColumn(this.tColumn);
        setVRoomList(this.vRoomList);
        setVContentList(this.vContentList);
    }

    public HomePageRecommendModuleRsp(RecommendColumnInfo tColumn, ArrayList<LiveRoomRsp> vRoomList, ArrayList<RecommendContentRsp> vContentList) {
        this.vRoomList = null;
        this.vContentList = null;
        setTColumn(tColumn);
        setVRoomList(vRoomList);
        setVContentList(vContentList);
    }

    public RecommendColumnInfo getTColumn() {
        return this.tColumn;
    }

    public void setTColumn(RecommendColumnInfo recommendColumnInfo) {
        this.tColumn = recommendColumnInfo;
    }

    public ArrayList<LiveRoomRsp> getVRoomList() {
        return this.vRoomList;
    }

    public void setVRoomList(ArrayList<LiveRoomRsp> arrayList) {
        this.vRoomList = arrayList;
    }

    public ArrayList<RecommendContentRsp> getVContentList() {
        return this.vContentList;
    }

    public void setVContentList(ArrayList<RecommendContentRsp> arrayList) {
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
        HomePageRecommendModuleRsp homePageRecommendModuleRsp = (HomePageRecommendModuleRsp) obj;
        return JceUtil.equals(this.tColumn, homePageRecommendModuleRsp.tColumn) && JceUtil.equals(this.vRoomList, homePageRecommendModuleRsp.vRoomList) && JceUtil.equals(this.vContentList, homePageRecommendModuleRsp.vContentList);
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes in the order equals checks them, so equal modules hash
        // equally.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tColumn), JceUtil.hashCode(this.vRoomList), JceUtil.hashCode(this.vContentList)});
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
        // Each field is written only when non-null, and the nested struct at tag 0 is written
        // through the stream's struct overload.
        if (this.tColumn != null) {
            jceOutputStream.write(this.tColumn, 0);
        }
        if (this.vRoomList != null) {
            jceOutputStream.write(this.vRoomList, 1);
        }
        if (this.vContentList != null) {
            jceOutputStream.write(this.vContentList, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tColumn == null) {
            cache_tColumn = new RecommendColumnInfo();
        }
        // The cast to JceStruct selects the stream's struct overload, and the result is cast back
        // to RecommendColumnInfo before the setter.
        setTColumn((RecommendColumnInfo) jceInputStream.read((JceStruct) cache_tColumn, 0, false));
        if (cache_vRoomList == null) {
            cache_vRoomList = new ArrayList<>();
            cache_vRoomList.add(new LiveRoomRsp());
        }
        setVRoomList((ArrayList) jceInputStream.read(cache_vRoomList, 1, false));
        if (cache_vContentList == null) {
            cache_vContentList = new ArrayList<>();
            cache_vContentList.add(new RecommendContentRsp());
        }
        setVContentList((ArrayList) jceInputStream.read(cache_vContentList, 2, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        // The JceStruct cast selects the struct overload of display for the nested header.
        jceDisplayer.display((JceStruct) this.tColumn, "tColumn");
        jceDisplayer.display(this.vRoomList, "vRoomList");
        jceDisplayer.display(this.vContentList, "vContentList");
    }

    public String className() {
        return "Show.HomePageRecommendModuleRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.HomePageRecommendModuleRsp";
    }
}
