/*
 * Holds a room id and a list of GetRoomHistoryMsgInfo entries, and converts them to and from JCE
 * tagged binary form. writeTo puts the id under tag 0 and the list under tag 1. readFrom reads the
 * same tags back in the same order and stores them through the setters. The static list template
 * is built once on the first read and lets the stream decode each element as a
 * GetRoomHistoryMsgInfo. display prints both fields for debugging.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetRoomHistoryMsgRsp extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and filled on the first readFrom. Its single element only tells the
     * stream which element type to build for the list.
     */
    static ArrayList<GetRoomHistoryMsgInfo> cache_vContentList;
    public long lRoomId = 0;
    public ArrayList<GetRoomHistoryMsgInfo> vContentList = null;

    /**
     * Passes the field initialisers back through the setters, so a new object starts with room id
     * 0 and a null list.
     */
    public GetRoomHistoryMsgRsp() {
        setLRoomId(this.lRoomId);
        setVContentList(this.vContentList);
    }

    public GetRoomHistoryMsgRsp(long lRoomId, ArrayList<GetRoomHistoryMsgInfo> vContentList) {
        setLRoomId(lRoomId);
        setVContentList(vContentList);
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long j) {
        this.lRoomId = j;
    }

    public ArrayList<GetRoomHistoryMsgInfo> getVContentList() {
        return this.vContentList;
    }

    public void setVContentList(ArrayList<GetRoomHistoryMsgInfo> arrayList) {
        this.vContentList = arrayList;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetRoomHistoryMsgRsp getRoomHistoryMsgRsp = (GetRoomHistoryMsgRsp) obj;
        // Equal only when the other object has exactly this class and both the id and the list
        // match under JceUtil.equals.
        return JceUtil.equals(this.lRoomId, getRoomHistoryMsgRsp.lRoomId) && JceUtil.equals(this.vContentList, getRoomHistoryMsgRsp.vContentList);
    }

    public int hashCode() {
        try {
            // Each call prints a stack trace and returns 0, so every instance gets the same hash.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            // Returns null instead of throwing if the superclass refuses to clone.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lRoomId, 0);
        // A null list is left out of the stream, so tag 1 is simply absent for a reader.
        if (this.vContentList != null) {
            jceOutputStream.write(this.vContentList, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        setLRoomId(jceInputStream.read(this.lRoomId, 0, false));
        // The template is built lazily here and reused by every later read.
        if (cache_vContentList == null) {
            cache_vContentList = new ArrayList();
            cache_vContentList.add(new GetRoomHistoryMsgInfo());
        }
        // Tag 1 is read as optional, so a stream that lacks it does not fail the read.
        setVContentList((ArrayList) jceInputStream.read(cache_vContentList, 1, false));
    }

    public void display(StringBuilder stringBuilder, int i) {
        // i is the indent level passed on to JceDisplayer; fields print in tag order.
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.vContentList, "vContentList");
    }

    public String className() {
        return "Nimo.GetRoomHistoryMsgRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.GetRoomHistoryMsgRsp";
    }
}
