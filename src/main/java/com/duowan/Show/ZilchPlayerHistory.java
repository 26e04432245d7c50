/*
 * Groups a round number with the list of ZilchPlayer entries for that round and encodes them in
 * the JCE tagged format, with the round under tag 0 and the list under tag 1. readFrom uses a
 * static one-element list, created on first use, as the element template so the stream knows to
 * decode ZilchPlayer items. Parcel support writes the JCE bytes as one byte array and rebuilds a
 * new instance from them through readFrom.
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
 * 降龙-玩家猜拳记录
 */
public class ZilchPlayerHistory extends JceStruct implements Cloneable, Parcelable {

//    第几轮猜拳
    public int iRound = 0;
//    猜拳玩家
    public ArrayList<ZilchPlayer> vZilchPlayerList;

    /**
     * vZilchPlayerList stays null here, so a fresh instance writes only tag 0.
     */
    public ZilchPlayerHistory()
    {
        this.setIRound(this.iRound);
        this.setVZilchPlayerList(this.vZilchPlayerList);
    }

    public ZilchPlayerHistory(int iRound, ArrayList<ZilchPlayer> vZilchPlayerList)
    {
        this.setIRound(iRound);
        this.setVZilchPlayerList(vZilchPlayerList);
    }
    public int getIRound()
    {
        return this.iRound;
    }

    public void setIRound(int value)
    {
        this.iRound = value;
    }
    public ArrayList<ZilchPlayer> getVZilchPlayerList()
    {
        return this.vZilchPlayerList;
    }

    public void setVZilchPlayerList(ArrayList<ZilchPlayer> value)
    {
        this.vZilchPlayerList = value;
    }
    public boolean equals(Object p)
    {
        if (this == p) {
            return true;
        }
        if (p == null || getClass() != p.getClass()) {
            return false;
        }
        ZilchPlayerHistory typecheck = (ZilchPlayerHistory) p;
        // iRound is checked first, and the list comparison runs only when the rounds match.
        return (JceUtil.equals(this.iRound, typecheck.iRound)) && (JceUtil.equals(this.vZilchPlayerList, typecheck.vZilchPlayerList));
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iRound), JceUtil.hashCode(this.vZilchPlayerList)});
    }

    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.iRound, 0);
        // A null list is skipped, but an empty list is non-null and is still written under tag 1.
        if (null != this.vZilchPlayerList) {
            _os.write(this.vZilchPlayerList, 1);
        }
    }
    static ArrayList<ZilchPlayer> cache_vZilchPlayerList;
    public void readFrom(JceInputStream _is) {
        this.setIRound(_is.read(this.iRound, 0, false));

        // The template player is a default ZilchPlayer, built once, kept in a static field shared
        // by all instances, and used only to tell the stream the element type.
        if (null == cache_vZilchPlayerList) {
            cache_vZilchPlayerList = new ArrayList<ZilchPlayer>();
            ZilchPlayer player = new ZilchPlayer();
            cache_vZilchPlayerList.add(player);
        }
        this.setVZilchPlayerList(_is.read(cache_vZilchPlayerList, 1, false));
    }
    public String className()
    {
        return "Show.ZilchPlayerHistory";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.ZilchPlayerHistory";
    }
    public void display(StringBuilder _os, int _level) {
            JceDisplayer _ds = new JceDisplayer(_os, _level);
            _ds.display(this.iRound, "iRound");
            _ds.display(this.vZilchPlayerList, "vZilchPlayerList");
    }
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes through writeTo, so every listed player is carried inside the same byte array.
     */
    public void writeToParcel(Parcel _os, int flags) {
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        _os.writeByteArray(_jos.toByteArray());
    }

    public static final Creator<ZilchPlayerHistory> CREATOR = new Creator<ZilchPlayerHistory>()
    {
        public ZilchPlayerHistory createFromParcel(Parcel source)
        {
            // Reads back the single array from writeToParcel and decodes the round and players
            // with readFrom.
            byte[] b = source.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.warp(b);
            ZilchPlayerHistory s = new ZilchPlayerHistory();
            s.readFrom(_jis);
            return s;
        }

        public ZilchPlayerHistory[] newArray(int size)
        {
            return new ZilchPlayerHistory[size];
        }
    }
    ;
}
