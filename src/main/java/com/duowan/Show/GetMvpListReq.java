/*
 * Carries a UserId, a uid and a position as a JCE struct, and lets it travel through an Android
 * Parcel as the bytes of that encoding. writeTo puts sUser under tag 0 only when it is set, then
 * lUid and iPos under tags 1 and 2. readFrom decodes the same tags, using a static UserId shared
 * by all instances as the type template for tag 0. writeToParcel and CREATOR both go through these
 * two methods, so the parcel holds a single byte array and nothing else.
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

public class GetMvpListReq extends JceStruct implements Cloneable, Parcelable{

    public UserId sUser = null;

    public long lUid = 0;

    public int iPos = 0;

    /**
     * Reassigns the field defaults through the setters and leaves sUser null; CREATOR starts from
     * this state before readFrom fills the fields.
     */
    public GetMvpListReq() {
        setSUser(sUser);
        setLUid(lUid);
        setIPos(iPos);
    }

    public GetMvpListReq(UserId sUser, long lUid, int iPos) {
        setSUser(sUser);
        setLUid(lUid);
        setIPos(iPos);
    }

    public UserId getSUser() {
        return sUser;
    }

    public void setSUser(UserId sUser) {
        this.sUser = sUser;
    }

    public long getLUid() {
        return lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public int getIPos() {
        return iPos;
    }

    public void setIPos(int iPos) {
        this.iPos = iPos;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a
     * GetMvpListReq.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (null == obj
                || getClass() != obj.getClass())
            return false;
        GetMvpListReq other = (GetMvpListReq) obj;
        return JceUtil.equals(sUser, other.sUser)
                && JceUtil.equals(lUid, other.lUid)
                && JceUtil.equals(iPos, other.iPos);
    }

    /**
     * Arrays.hashCode combines the three field hashes a, b and c as 31*(31*(31+a)+b)+c.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {
                JceUtil.hashCode(sUser),
                JceUtil.hashCode(lUid),
                JceUtil.hashCode(iPos)
        });
    }

    @Override
    public Object clone() {
        Object o;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            o = null;
        }
        return o;
    }

    /**
     * When sUser is null, tag 0 is skipped, so the stream holds only tags 1 and 2.
     */
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (sUser != null)
            paramJceOutputStream.write(sUser, 0);
        paramJceOutputStream.write(lUid, 1);
        paramJceOutputStream.write(iPos, 2);
    }

    /**
     * Created lazily by the first readFrom and then shared by every instance; it only tells the
     * stream which struct type to decode for tag 0.
     */
    static UserId cache_sUser;

    public void readFrom(JceInputStream paramJceInputStream) {
        if (cache_sUser == null)
            cache_sUser = new UserId();
        // The result is cast and stored. The flag false makes all three tags optional, and the
        // primitive reads fall back to the current field values.
        setSUser((UserId) paramJceInputStream.read(cache_sUser, 0, false));
        setLUid(paramJceInputStream.read(lUid, 1, false));
        setIPos(paramJceInputStream.read(iPos, 2, false));
    }

    public void display(StringBuilder paramStringBuilder, int paramInt) {
       JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
       localJceDisplayer.display(sUser, "sUser");
       localJceDisplayer.display(lUid, "lUid");
       localJceDisplayer.display(iPos, "iPos");
    }

    public String className() {
        return "Show.GetMvpListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetMvpListReq";
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only a byte array and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes through writeTo so the parcel and JCE forms match; the single byte array written
        // here is what createByteArray reads back in CREATOR.
        final JceOutputStream os = new JceOutputStream();
        writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    public static final Parcelable.Creator<GetMvpListReq> CREATOR = new Parcelable.Creator<GetMvpListReq>() {
        @Override
        public GetMvpListReq createFromParcel(Parcel source) {
            byte[] byteArray = source.createByteArray();
            JceInputStream input = new JceInputStream();
            input.warp(byteArray);
            // Builds a default instance and lets readFrom fill it from the wrapped bytes.
            final GetMvpListReq req = new GetMvpListReq();
            req.readFrom(input);
            return req;
        }

        @Override
        public GetMvpListReq[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new GetMvpListReq[size];
        }
    };

}
