/*
 * Request naming a user and two room ids, serialized under JCE tags 0 (the UserId), 1 and 2 (the
 * two longs). writeTo skips a null user but always writes both longs. readFrom reads the three
 * tags back in the same order and decodes the user through a static UserId prototype built on
 * first use. equals compares all three fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetCrossRoomInfoReq extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and used only so the input stream knows to build a UserId for tag
     * 0.
     */
    static UserId cache_sUser;
    public UserId sUser = null;
    /**
     * Both ids default to 0, so a request made with the no-arg constructor writes 0 under tags 1
     * and 2 unless they are set.
     */
    public long lRoomId = 0;
    public long lCrossRoomId = 0;

    /**
     * The setters reapply the declared defaults: a null user and both ids 0.
     */
    public GetCrossRoomInfoReq() {
        setSUser(this.sUser);
        setLRoomId(this.lRoomId);
        setLCrossRoomId(this.lCrossRoomId);
    }

    public GetCrossRoomInfoReq(UserId sUser, long lRoomId, long lCrossRoomId) {
        setSUser(sUser);
        setLRoomId(lRoomId);
        setLCrossRoomId(lCrossRoomId);
    }

    public UserId getSUser() {
        return this.sUser;
    }

    public void setSUser(UserId userId) {
        this.sUser = userId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long j) {
        this.lRoomId = j;
    }

    public long getLCrossRoomId() {
        return this.lCrossRoomId;
    }

    public void setLCrossRoomId(long j) {
        this.lCrossRoomId = j;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetCrossRoomInfoReq getCrossRoomInfoReq = (GetCrossRoomInfoReq) obj;
        // The class is final and the runtime classes must match. Beyond that, the user and both
        // ids must all agree.
        return JceUtil.equals(this.sUser, getCrossRoomInfoReq.sUser) && JceUtil.equals(this.lRoomId, getCrossRoomInfoReq.lRoomId) && JceUtil.equals(this.lCrossRoomId, getCrossRoomInfoReq.lCrossRoomId);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy: the longs are copied, but the clone and its source point at the same UserId
     * object.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Example: with sUser null, lRoomId 5 and lCrossRoomId 7, only tags 1 and 2 are written,
     * carrying 5 and 7.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.sUser != null) {
            jceOutputStream.write((JceStruct) this.sUser, 0);
        }
        jceOutputStream.write(this.lRoomId, 1);
        jceOutputStream.write(this.lCrossRoomId, 2);
    }

    /**
     * The UserId prototype is created once and kept statically. The longs are read with their
     * current field values passed as the value argument.
     */
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        setSUser((UserId) jceInputStream.read((JceStruct) cache_sUser, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        setLCrossRoomId(jceInputStream.read(this.lCrossRoomId, 2, false));
    }

    /**
     * Fields are printed in tag order, labelled with their names, at indent level i.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.sUser, "sUser");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lCrossRoomId, "lCrossRoomId");
    }

    /**
     * This is the short name with the "Show." prefix. fullClassName below returns the
     * package-qualified one.
     */
    public String className() {
        return "Show.GetCrossRoomInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetCrossRoomInfoReq";
    }
}
