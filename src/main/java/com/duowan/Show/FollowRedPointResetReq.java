/*
 * Wraps a single long fan id as Jce tag 0 and makes it Parcelable by carrying its Jce bytes inside
 * the Parcel. writeToParcel encodes through writeTo into one byte array. CREATOR.createFromParcel
 * reads that array back, feeds it to a JceInputStream and decodes it with readFrom, so both sides
 * depend on the same tag layout.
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

public class FollowRedPointResetReq extends JceStruct implements Cloneable,
        Parcelable {

    public long lFanId = 0;

    public FollowRedPointResetReq() {
        setLFanId(lFanId);
    }

    public FollowRedPointResetReq(long lFanId) {
        setLFanId(lFanId);
    }

    public long getLFanId() {
        return lFanId;
    }

    public void setLFanId(long lFanId) {
        this.lFanId = lFanId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The check uses getClass rather than instanceof, and the class is not final, so an
        // instance of a subclass never equals a plain FollowRedPointResetReq.
        if (o == null || getClass() != o.getClass())
            return false;
        FollowRedPointResetReq t = (FollowRedPointResetReq) o;
        return (JceUtil.equals(this.lFanId, t.lFanId));
    }

    public int hashCode() {
        // Arrays.hashCode starts at 1 and folds each element as 31*result + element. With one
        // element the result is 31 + JceUtil.hashCode(lFanId).
        return Arrays.hashCode(new int[]{JceUtil.hashCode(lFanId)});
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

    public void writeTo(JceOutputStream _os) {
        _os.write(this.lFanId, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.setLFanId(_is.read(this.lFanId, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lFanId, "lFanId");
    }

    /**
     * Android requires this static CREATOR field to rebuild Parcelable objects. It must read
     * exactly the one byte array that writeToParcel wrote.
     */
    public static final Parcelable.Creator<FollowRedPointResetReq> CREATOR = new Parcelable.Creator<FollowRedPointResetReq>() {
        public FollowRedPointResetReq createFromParcel(Parcel _in) {
            byte[] _tmpb = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_tmpb);

            FollowRedPointResetReq _tmpt = new FollowRedPointResetReq();
            _tmpt.readFrom(_is);
            return _tmpt;
        }

        public FollowRedPointResetReq[] newArray(int size) {
            return new FollowRedPointResetReq[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, and the whole object travels as a single byte array.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte[] _tmpb = _os.toByteArray();
        parcel.writeByteArray(_tmpb);
    }

	public String className() {
		return "Show.FollowRedPointResetReq";
	}
	
	public String fullClassName() {
		return "com.duowan.Show.FollowRedPointResetReq";
	}

}
