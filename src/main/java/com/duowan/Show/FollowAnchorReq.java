/*
 * Request naming a user, an anchor id and a room id, which can travel both as a JCE struct and as
 * an Android Parcelable. writeTo puts the fields at tags 0, 1 and 2, and readFrom reads them back
 * in the same order. For Parcelable, writeToParcel writes the JCE encoding as one byte array, and
 * CREATOR reads that array back and decodes it with readFrom, so the two paths share one wire
 * layout. tId is decoded through a static prototype shared by all instances.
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

public class FollowAnchorReq extends JceStruct
        implements Cloneable, Parcelable
{
    /**
     * UserId prototype used for reading tag 0; it is created on the first readFrom and reused by
     * every instance.
     */
    static UserId cache_tId;
    public UserId tId;
    public long lAnchorId;
    public long lRoomId;

    public FollowAnchorReq()
    {
        // tId starts null, so a default request encodes only tags 1 and 2.
        this.tId = null;
        this.lAnchorId = 0L;
        this.lRoomId = 0L;
    }

    public FollowAnchorReq(UserId tId, long lAnchorId, long lRoomId)
    {
        this.tId = tId;
        this.lAnchorId = lAnchorId;
        this.lRoomId = lRoomId;
    }

    public UserId getTId()
    {
        return this.tId;
    }

    public void setTId(UserId tId)
    {
        this.tId = tId;
    }

    public long getLAnchorId()
    {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId)
    {
        this.lAnchorId = lAnchorId;
    }

    public long getLRoomId()
    {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId)
    {
        this.lRoomId = lRoomId;
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (other == null)
        {
            return false;
        }
        // Exact class match is required, so subclasses never compare equal.
        if (getClass() != other.getClass())
        {
            return false;
        }
        FollowAnchorReq t = (FollowAnchorReq) other;
        return (JceUtil.equals(this.tId, t.tId))
                && (JceUtil.equals(this.lAnchorId, t.lAnchorId))
                && (JceUtil.equals(this.lRoomId, t.lRoomId));
    }

    /**
     * Hashes the same three fields that equals compares, so equal requests hash alike.
     */
    public int hashCode()
    {
        int[] hash = {
                JceUtil.hashCode(this.tId),
                JceUtil.hashCode(this.lAnchorId),
                JceUtil.hashCode(this.lRoomId)
        };
        return Arrays.hashCode(hash);
    }

    public Object clone()
    {
        // Comes back as null only if super.clone throws CloneNotSupportedException.
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // A null tId is omitted rather than written.
        if (null != this.tId)
        {
            _os.write(this.tId, 0);
        }
        _os.write(this.lAnchorId, 1);
        _os.write(this.lRoomId, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        // The prototype is allocated once and then reused on later reads.
        if (cache_tId == null)
        {
            cache_tId = new UserId();
        }
        this.tId = ((UserId) _is.read(cache_tId, 0, false));

        this.lAnchorId = _is.read(this.lAnchorId, 1, false);

        this.lRoomId = _is.read(this.lRoomId, 2, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lAnchorId, "lAnchorId");
        _ds.display(this.lRoomId, "lRoomId");
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors in the parcel.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * The flags argument is ignored; the whole object goes into the parcel as a single JCE-encoded
     * byte array.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public String className()
    {
        return "Show.FollowAnchorReq";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.FollowAnchorReq";
    }

    /**
     * Used by Android to rebuild requests from a parcel; it must read exactly the byte array that
     * writeToParcel wrote.
     */
    public static final Parcelable.Creator<FollowAnchorReq> CREATOR = new Parcelable.Creator<FollowAnchorReq>() {
        @Override
        public FollowAnchorReq createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            // Points the stream at the bytes from the parcel before the new instance decodes
            // itself from them.
            is.warp(data);
            FollowAnchorReq followAnchorReq = new FollowAnchorReq();
            followAnchorReq.readFrom(is);
            return followAnchorReq;
        }

        @Override
        public FollowAnchorReq[] newArray(int size) {
            return new FollowAnchorReq[size];
        }
    };


}
