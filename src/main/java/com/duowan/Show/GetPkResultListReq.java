/*
 * Carries a paging request for a list of PK results: the current user, a room uid and a position.
 * These are encoded in the JCE tagged binary format under tags 0, 1 and 2. writeTo and readFrom
 * must give each field the same tag. The Parcelable path reuses both methods, so a Parcel holds
 * the JCE bytes as one array. The static user template is shared by every instance that decodes.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * PK结果列表拉取接口 -> req
 */
public class GetPkResultListReq extends JceStruct implements Cloneable, Parcelable{
    /**
     * Template handed to the stream when decoding tag 0. It is created on the first readFrom of
     * any instance and reused by every later read.
     */
    static UserId cache_sUser;

    /**
     * * 当前用户*
     */
    public UserId sUser = null;
    /**
     * * 房间uid*
     */
    public long lUid = 0;
    /**
     * * 分页*
     */
    public int iPos = 0;

    /**
     * Routes the field initializers through the setters, so a new request starts with no user, uid
     * 0 and position 0.
     */
    public GetPkResultListReq() {
        setSUser(this.sUser);
        setLUid(this.lUid);
        setIPos(this.iPos);
    }

    public GetPkResultListReq(UserId sUser, long lUid, int iPos) {
        setSUser(sUser);
        setLUid(lUid);
        setIPos(iPos);
    }

    /**
     * * 当前用户*
     */
    public UserId getSUser() {
        return sUser;
    }

    /**
     * * 当前用户*
     */
    public void setSUser(UserId sUser) {
        this.sUser = sUser;
    }

    /**
     * * 房间uid*
     */
    public long getLUid() {
        return lUid;
    }

    /**
     * * 房间uid*
     */
    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    /**
     * * 分页*
     */
    public int getIPos() {
        return iPos;
    }

    /**
     * * 分页*
     */
    public void setIPos(int iPos) {
        this.iPos = iPos;
    }

    /**
     * Matches only on the exact runtime class, so an instance of a subclass is never equal. It
     * then compares the three fields through JceUtil.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetPkResultListReq t = (GetPkResultListReq) o;
        return (JceUtil.equals(this.sUser, t.sUser) && JceUtil.equals(this.lUid, t.lUid) && JceUtil.equals(this.iPos, t.iPos));
    }

    /**
     * Combines the same three fields that equals compares, in the same order. If all three
     * component hashes were 0, Arrays.hashCode would give 31*(31*(31*1+0)+0)+0 = 29791.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sUser), JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.iPos)});
    }

    public Object clone() {
        GetPkResultListReq o = null;
        try {
            o = (GetPkResultListReq) super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Tag 0 is written only when a user is set, so a request without one has no tag 0 at all.
        // Uid and position are written under tags 1 and 2 in every case.
        if (null != this.sUser) {
            _os.write(this.sUser, 0);
        }
        _os.write(this.lUid, 1);
        _os.write(this.iPos, 2);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        // Every field is read as optional, so a stream that lacks a tag does not fail. For the
        // primitive fields the current value is passed in as the fallback.
        setSUser((UserId) _is.read(cache_sUser, 0, false));
        setLUid(_is.read(this.lUid, 1, false));
        setIPos(_is.read(this.iPos, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Appends each field with its label at the given indent level, in tag order, for readable
        // debug text.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUser, "sUser");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.iPos, "iPos");
    }

    public String className() {
        return "Show.GetPkResultListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetPkResultListReq";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Packs the whole JCE encoding into one byte array written to the Parcel; the flags argument
     * is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream oos = new JceOutputStream();
        writeTo(oos);
        parcel.writeByteArray(oos.toByteArray());
    }

    public static final Creator<GetPkResultListReq> CREATOR = new Creator<GetPkResultListReq>() {
        // Unwraps the array written by writeToParcel and decodes it into a fresh request, so the
        // round trip depends only on writeTo and readFrom agreeing on tags.
        public GetPkResultListReq createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream ois = new JceInputStream();
            ois.warp(data);
            GetPkResultListReq ret = new GetPkResultListReq();
            ret.readFrom(ois);
            return ret;
        }

        public GetPkResultListReq[] newArray(int size) {
            return new GetPkResultListReq[size];
        }
    };
}
