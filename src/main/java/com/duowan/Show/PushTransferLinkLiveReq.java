/*
 * Request struct that carries a country code and a room id, encoded as JCE tags 0 and 1. writeTo
 * and readFrom keep that tag order. equals and hashCode cover both fields, and display prints them
 * by name.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class PushTransferLinkLiveReq extends JceStruct implements Cloneable {
    // 国家码
    public String sCoutryCode = "";

    // 房间id
    public long lRoomId = 0;

    public PushTransferLinkLiveReq() {
        this.setSCoutryCode(this.sCoutryCode);
        this.setLRoomId(this.lRoomId);
    }

    /**
     * Both arguments are stored as given. A null country code is kept here and later left out by
     * writeTo.
     */
    public PushTransferLinkLiveReq(String sCoutryCode, long lRoomId) {
        this.setSCoutryCode(sCoutryCode);
        this.setLRoomId(lRoomId);
    }

    /**
     * 国家码
     */
    public String getSCoutryCode() {
        return this.sCoutryCode;
    }

    /**
     * 国家码
     */
    public void setSCoutryCode(String sCoutryCode) {
        this.sCoutryCode = sCoutryCode;
    }

    /**
     * 房间id
     */
    public long getLRoomId() {
        return this.lRoomId;
    }

    /**
     * 房间id
     */
    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    /**
     * Equal only for the same runtime class with a matching country code and room id under
     * JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }

        PushTransferLinkLiveReq t = (PushTransferLinkLiveReq) o;
        return (JceUtil.equals(this.sCoutryCode, t.sCoutryCode)) && (JceUtil.equals(this.lRoomId, t.lRoomId));

    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.sCoutryCode),
                JceUtil.hashCode(this.lRoomId)});
    }

    /**
     * Returns the result of super.clone, or null if CloneNotSupportedException is thrown.
     */
    public Object clone() {
        Object o = null;
        try {
            o = (PushTransferLinkLiveReq) super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    /**
     * The country code is left out when null, while the room id is always written, as 0 if never
     * set.
     */
    public void writeTo(JceOutputStream os) {
        if (null != this.sCoutryCode) {
            os.write(this.sCoutryCode, 0);
        }

        os.write(this.lRoomId, 1);
    }

    /**
     * Both tags are optional. On a new request, a missing tag 1 leaves lRoomId at its current
     * value, 0 by default.
     */
    public void readFrom(JceInputStream is) {
        this.setSCoutryCode(is.readString(0, false));

        this.setLRoomId(is.read(this.lRoomId, 1, false));

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sCoutryCode, "sCoutryCode");
        _ds.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "Show.PushTransferLinkLiveReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.PushTransferLinkLiveReq";
    }
}
