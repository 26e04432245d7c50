/*
 * Request holding a UserId and a LocationPos, serialized under JCE tags 0 and 1. Either field may
 * be null, and writeTo then skips it. readFrom decodes each tag through a lazily built static
 * prototype of the matching struct type. equals and hashCode use the same two fields, so equal
 * requests get equal hashes.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetCountryInfoReq extends JceStruct implements Cloneable {
    static LocationPos cache_tPos;
    static UserId cache_tUserId;
    public UserId tUserId = null;
    public LocationPos tPos = null;

    /**
     * The setters get the fields' null defaults, so both stay null until assigned or read.
     */
    public GetCountryInfoReq() {
        setTUserId(this.tUserId);
        setTPos(this.tPos);
    }

    public GetCountryInfoReq(UserId userId, LocationPos locationPos) {
        setTUserId(userId);
        setTPos(locationPos);
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId userId) {
        this.tUserId = userId;
    }

    public LocationPos getTPos() {
        return this.tPos;
    }

    public void setTPos(LocationPos locationPos) {
        this.tPos = locationPos;
    }

    /**
     * The class is not final, but equals demands the exact same runtime class, so a subclass
     * instance never equals a GetCountryInfoReq even with matching fields.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetCountryInfoReq getCountryInfoReq = (GetCountryInfoReq) obj;
        return JceUtil.equals(this.tUserId, getCountryInfoReq.tUserId) && JceUtil.equals(this.tPos, getCountryInfoReq.tPos);
    }

    public int hashCode() {
        // Each field's hash comes from JceUtil.hashCode. Arrays.hashCode combines the two in array
        // order, so the user hash and the position hash affect the result differently.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.tPos)});
    }

    /**
     * Shallow copy: the clone points at the same UserId and LocationPos objects as the source.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Tag 0 is always the user and tag 1 the position, and readFrom must use the same numbers. A
     * null field produces no bytes at all.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tUserId != null) {
            jceOutputStream.write((JceStruct) this.tUserId, 0);
        }
        if (this.tPos != null) {
            jceOutputStream.write((JceStruct) this.tPos, 1);
        }
    }

    /**
     * The static prototypes are made once, the first time any instance reads, and then reused.
     * They only tell the stream which struct type belongs to each tag.
     */
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) jceInputStream.read((JceStruct) cache_tUserId, 0, false));
        if (cache_tPos == null) {
            cache_tPos = new LocationPos();
        }
        setTPos((LocationPos) jceInputStream.read((JceStruct) cache_tPos, 1, false));
    }

    /**
     * Fields are printed in tag order, labelled with their names, at indent level i.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.tUserId, "tUserId");
        jceDisplayer.display((JceStruct) this.tPos, "tPos");
    }

    public String className() {
        return "Show.GetCountryInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetCountryInfoReq";
    }
}
