/*
 * Carries a request holding a UserId and an anchor id stored as a long, encoded under JCE tags 0
 * and 1 by writeTo and decoded by readFrom. writeToParcel and CREATOR send the same JCE bytes
 * through an Android Parcel as a single byte array, so the Parcel form always matches the JCE
 * form.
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

public class QueryLiveRoomBonusStatusReq extends JceStruct implements Cloneable, Parcelable {
    public UserId tId = null;

    public long lAnchorId = 0L;

    public QueryLiveRoomBonusStatusReq() {
        setTId(this.tId);
        setLAnchorId(this.lAnchorId);
    }

    public QueryLiveRoomBonusStatusReq(UserId tId, long lAnchorId) {
        setTId(tId);
        setLAnchorId(lAnchorId);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj == null) || (getClass() != obj.getClass()))
            return false;
        QueryLiveRoomBonusStatusReq other = (QueryLiveRoomBonusStatusReq) obj;
        // getClass must match exactly, so a subclass instance never equals this one, even when its
        // fields are the same.
        return ((JceUtil.equals(this.tId, other.tId)) && (JceUtil.equals(this.lAnchorId, other.lAnchorId)));
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode folds the two field hashes h0 and h1 as 31 * (31 + h0) + h1, which is
        // 961 + 31*h0 + h1. It uses the same fields that equals compares.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lAnchorId) });
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // When tId is null, only tag 1 is written; for example, tId null and lAnchorId 42 produce
        // bytes holding just the long 42 under tag 1.
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lAnchorId, 1);
    }

    /**
     * One UserId instance shared by all requests, created on the first readFrom and passed to the
     * read to show the type of tag 0.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null)
            cache_tId = new UserId();
        setTId((UserId) _is.read(cache_tId, 0, false));
        setLAnchorId(_is.read(this.lAnchorId, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lAnchorId, "lAnchorId");
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds only a byte array and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte[] b = _os.toByteArray();
        parcel.writeByteArray(b);
    }

    public static final Parcelable.Creator<QueryLiveRoomBonusStatusReq> CREATOR = new Parcelable.Creator<QueryLiveRoomBonusStatusReq>() {
        @Override
        public QueryLiveRoomBonusStatusReq createFromParcel(Parcel parcel) {
            byte[] b = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(b);
            QueryLiveRoomBonusStatusReq bean = new QueryLiveRoomBonusStatusReq();
            bean.readFrom(jis);
            return bean;
        }

        @Override
        public QueryLiveRoomBonusStatusReq[] newArray(int size) {
            return new QueryLiveRoomBonusStatusReq[size];
        }
    };

    public String className() {
        return "Show.QueryLiveRoomBonusStatusReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryLiveRoomBonusStatusReq";
    }
}
