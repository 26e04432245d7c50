/*
 * Request struct that carries a UserId struct and a room id for audio PK room information, encoded
 * as tags 0 and 1. readFrom builds a static UserId sample on first use, and every instance shares
 * it. equals, hashCode and display each cover both fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 音频pk房间信息
 */
public class GetAudioPkRoomInfoReq extends JceStruct implements Cloneable {

    /**
     * UserId sample shared by all instances, created lazily in readFrom and passed to the reader
     * when decoding tag 0.
     */
    static UserId cache_sUser;

    /**
     * 用户信息
     */
    public UserId sUser = null;

    /**
     * 房间id
     */
    public long lRoomId = 0;



    /**
     * Re-applies the defaults through the setters, leaving sUser null and lRoomId zero.
     */
    public GetAudioPkRoomInfoReq() {
        setSUser(this.sUser);
        setLRoomId(this.lRoomId);
    }

    public GetAudioPkRoomInfoReq(UserId sUser, long lRoomId) {
        setSUser(sUser);
        setLRoomId(lRoomId);
    }

    public UserId getSUser() {
        return sUser;
    }

    public void setSUser(UserId sUser) {
        this.sUser = sUser;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }



    /**
     * Compares sUser and lRoomId with JceUtil.equals. Objects of a different runtime class are
     * never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GetAudioPkRoomInfoReq getAudioPkRoomInfoReq = (GetAudioPkRoomInfoReq) o;
        return JceUtil.equals(this.sUser, getAudioPkRoomInfoReq.sUser) &&
                JceUtil.equals(this.lRoomId, getAudioPkRoomInfoReq.lRoomId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {
                JceUtil.hashCode(this.sUser),
                JceUtil.hashCode(this.lRoomId)});
    }

    /**
     * Shallow copy, so the clone and the original point to the same UserId.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return null;
    }

    /**
     * A null sUser is skipped, so tag 0 is absent from the output. The room id is always written
     * under tag 1.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.sUser) {
            _os.write(this.sUser, 0);
        }
        _os.write(this.lRoomId, 1);
    }

    /**
     * Reads both tags as optional. The result for tag 0 is cast to UserId, and a missing tag 1
     * keeps the current room id.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_sUser) {
            cache_sUser = new UserId();
        }
        this.setSUser((UserId) _is.read(cache_sUser, 0, false));
        this.setLRoomId(_is.read(this.lRoomId, 1, false));
    }

    /**
     * Prints sUser and lRoomId with their names at the given indent level.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUser, "sUser");
        _ds.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "Show.GetAudioPkRoomInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetAudioPkRoomInfoReq";
    }


}
