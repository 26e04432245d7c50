/*
 * Holds a request made of a UserId, two long ids and an int flag, and converts it to and from JCE
 * bytes and Android parcels. writeTo and readFrom give each field a fixed tag from 0 to 3. The
 * parcel path reuses them: writeToParcel encodes the fields into one byte array, and the creator
 * decodes that array into a new instance. One static UserId, built on the first decode, is shared
 * by all instances as the template for tag 0.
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

public class QuickUpMcReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Created by the first readFrom and then shared by every instance; it tells the stream which
     * struct type tag 0 holds.
     */
    static UserId cache_sUser;
    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<QuickUpMcReq> CREATOR = new QuickUpMcReqCreator();
    public long lRoomId = 0;
    public long lUid = 0;
    public int isRecommend = 0;
    public UserId sUser = null;

    static class QuickUpMcReqCreator implements Creator<QuickUpMcReq> {
        QuickUpMcReqCreator() {
        }

        public QuickUpMcReq createFromParcel(Parcel _source) {
            // Reads back the single byte array that writeToParcel wrote, so the two methods must
            // keep the same parcel layout.
            byte[] _bc = _source.createByteArray();
            JceInputStream _stream = new JceInputStream();
            _stream.warp(_bc);
            QuickUpMcReq _u = new QuickUpMcReq();
            _u.readFrom(_stream);
            return _u;
        }

        public QuickUpMcReq[] newArray(int _size) {
            return new QuickUpMcReq[_size];
        }
    }

    /**
     * Each setter gets the field's own initial value, so a new request holds zeros in its numbers
     * and a null sUser.
     */
    public QuickUpMcReq() {
        setSUser(this.sUser);
        setLUid(this.lUid);
        setLRoomId(this.lRoomId);
        setIsRecommend(this.isRecommend);
    }

    public QuickUpMcReq(UserId sUser, long lUid, long lRoomId, int isRecommend) {
        setSUser(sUser);
        setLUid(lUid);
        setLRoomId(lRoomId);
        setIsRecommend(isRecommend);
    }

    public UserId getSUser() {
        return this.sUser;
    }

    public void setSUser(UserId sUser) {
        this.sUser = sUser;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIsRecommend() {
        return this.isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QuickUpMcReq other = (QuickUpMcReq) o;
        // Compares the same four fields that hashCode mixes, which keeps equal requests at equal
        // hash codes.
        if (JceUtil.equals(this.sUser, other.sUser) && JceUtil.equals(this.lUid, other.lUid) && JceUtil.equals(this.lRoomId, other.lRoomId) && JceUtil.equals(this.isRecommend, other.isRecommend)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Hashes each field through JceUtil and combines the four ints with Arrays.hashCode, so
        // the order of the fields changes the result.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sUser), JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.isRecommend)});
    }

    public Object clone() {
        try {
            // If CloneNotSupportedException is thrown, the caller gets null instead of an
            // exception.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // A null sUser is left out, so tag 0 is absent from the bytes; the numeric fields cannot
        // be null and are written on every call.
        if (this.sUser != null) {
            _os.write(this.sUser, 0);
        }
        _os.write(this.lUid, 1);
        _os.write(this.lRoomId, 2);
        _os.write(this.isRecommend, 3);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        // Every read passes false as its required flag, so tags 0 to 3 may each be missing from
        // the stream; the number reads also pass the current field value.
        setSUser((UserId) _is.read(cache_sUser, 0, false));
        setLUid(_is.read(this.lUid, 1, false));
        setLRoomId(_is.read(this.lRoomId, 2, false));
        setIsRecommend(_is.read(this.isRecommend, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUser, "sUser");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.isRecommend, "isRecommend");
    }

    public void writeToParcel(Parcel dest, int arg1) {
        // Encodes through writeTo into a byte array and stores it as one parcel entry; the flags
        // argument is not used.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        dest.writeByteArray(_os.toByteArray());
    }

    public int describeContents() {
        // Only a byte array goes into the parcel, so no content flags are reported.
        return 0;
    }

    public String className() {
        return "Show.QuickUpMcReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.QuickUpMcReq";
    }
}
