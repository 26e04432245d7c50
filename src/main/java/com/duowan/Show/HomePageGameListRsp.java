/*
 * Carries two lists of GameEntity items in the JCE tagged binary format. writeTo puts picList
 * under tag 0 and rankList under tag 1, and readFrom reads the same tags back through the setters.
 * Both lists start null and may stay null, because writing skips a null list and reading treats
 * both tags as optional. equals, hashCode, display and the two stream methods all cover the same
 * two fields, so any new field has to be added to each of them under a fresh tag.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class HomePageGameListRsp extends JceStruct implements Cloneable {
    /**
     * Static one-element prototype lists, built lazily on the first readFrom, that tell the stream
     * which element type to decode. Being static, they are shared by every instance.
     */
    static ArrayList<GameEntity> cache_picList;
    static ArrayList<GameEntity> cache_rankList;
    public ArrayList<GameEntity> picList;
    public ArrayList<GameEntity> rankList;

    public HomePageGameListRsp() {
        this.picList = null;
        this.rankList = null;
        setPicList(this.picList);
        setRankList(this.rankList);
    }

    public HomePageGameListRsp(ArrayList<GameEntity> picList, ArrayList<GameEntity> rankList) {
        this.picList = null;
        this.rankList = null;
        setPicList(picList);
        setRankList(rankList);
    }

    public ArrayList<GameEntity> getPicList() {
        return this.picList;
    }

    public void setPicList(ArrayList<GameEntity> arrayList) {
        this.picList = arrayList;
    }

    public ArrayList<GameEntity> getRankList() {
        return this.rankList;
    }

    public void setRankList(ArrayList<GameEntity> arrayList) {
        this.rankList = arrayList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HomePageGameListRsp homePageGameListRsp = (HomePageGameListRsp) obj;
        return JceUtil.equals(this.picList, homePageGameListRsp.picList) && JceUtil.equals(this.rankList, homePageGameListRsp.rankList);
    }

    @Override
    public int hashCode() {
        // Combines the two list hashes in the order equals compares them, so equal objects hash
        // equally.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.picList), JceUtil.hashCode(this.rankList)});
    }

    @Override
    public Object clone() {
        Object obj = null;
        try {
            // If the exception is caught, obj stays null and the caller receives null.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null list writes nothing, so a reader sees tag 0 as absent rather than as an empty
        // list.
        if (this.picList != null) {
            jceOutputStream.write(this.picList, 0);
        }
        if (this.rankList != null) {
            jceOutputStream.write(this.rankList, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The template is built only while still null; later reads reuse it.
        if (cache_picList == null) {
            cache_picList = new ArrayList<>();
            cache_picList.add(new GameEntity());
        }
        // Tag 0 is optional, and the raw ArrayList cast hands the decoded list to the setter
        // without an element-type check.
        setPicList((ArrayList) jceInputStream.read(cache_picList, 0, false));
        if (cache_rankList == null) {
            cache_rankList = new ArrayList<>();
            cache_rankList.add(new GameEntity());
        }
        setRankList((ArrayList) jceInputStream.read(cache_rankList, 1, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.picList, "picList");
        jceDisplayer.display(this.rankList, "rankList");
    }

    public String className() {
        return "Show.HomePageGameListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.HomePageGameListRsp";
    }
}
