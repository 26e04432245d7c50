/*
 * Request carrying a cross room id, a UserId and a room id, serialized with JCE tags 0, 1 and 2 in
 * that order. writeTo always writes the two longs but writes the UserId only when it is set.
 * readFrom restores all three from the same tags, decoding the nested UserId through a static
 * template shared by all instances. equals compares all three fields, and display prints them in
 * tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CrossStopLiveReq extends JceStruct implements Cloneable {
    /**
     * Built on the first readFrom and kept for every later read; it only tells the stream which
     * struct to decode at tag 1.
     */
    static UserId cache_sUser;
    public long lCrossRoomId;
    public long lRoomId;
    public UserId sUser;

    /**
     * sUser starts null, so a default request writes only tags 0 and 2.
     */
    public CrossStopLiveReq() {
        this.lCrossRoomId = 0;
        this.sUser = null;
        this.lRoomId = 0;
        setLCrossRoomId(this.lCrossRoomId);
        setSUser(this.sUser);
        setLRoomId(this.lRoomId);
    }

    public CrossStopLiveReq(long lCrossRoomId, UserId sUser, long lRoomId) {
        this.lCrossRoomId = 0;
        this.sUser = null;
        this.lRoomId = 0;
        setLCrossRoomId(lCrossRoomId);
        setSUser(sUser);
        setLRoomId(lRoomId);
    }

    public long getLCrossRoomId() {
        return this.lCrossRoomId;
    }

    public void setLCrossRoomId(long lCrossRoomId) {
        this.lCrossRoomId = lCrossRoomId;
    }

    public UserId getSUser() {
        return this.sUser;
    }

    public void setSUser(UserId sUser) {
        this.sUser = sUser;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CrossStopLiveReq crossStopLiveReq = (CrossStopLiveReq) o;
        if (JceUtil.equals(this.lCrossRoomId, crossStopLiveReq.lCrossRoomId) && JceUtil.equals(this.sUser, crossStopLiveReq.sUser) && JceUtil.equals(this.lRoomId, crossStopLiveReq.lRoomId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lCrossRoomId, 0);
        // A null user leaves tag 1 out, while both room ids are always written.
        if (this.sUser != null) {
            jceOutputStream.write(this.sUser, 1);
        }
        jceOutputStream.write(this.lRoomId, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        setLCrossRoomId(jceInputStream.read(this.lCrossRoomId, 0, false));
        // The template must exist before the read at tag 1, so it is created here on first use.
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        // The decoded struct comes back untyped and is cast to UserId before being stored.
        setSUser((UserId) jceInputStream.read(cache_sUser, 1, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 2, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lCrossRoomId, "lCrossRoomId");
        jceDisplayer.display(this.sUser, "sUser");
        jceDisplayer.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "Show.CrossStopLiveReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.CrossStopLiveReq";
    }
}
