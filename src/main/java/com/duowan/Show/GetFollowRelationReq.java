/*
 * Holds a follow-relation request made of a fan id and an anchor id, and moves it between JCE
 * tagged bytes and Android parcels. lFanId travels under tag 0 and lAnchorId under tag 1, both in
 * writeTo and readFrom. writeToParcel stores the output of writeTo as one byte array. CREATOR
 * reads that array and feeds it to readFrom on a new default instance. equals and hashCode use
 * both ids.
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

public class GetFollowRelationReq extends JceStruct implements Cloneable, Parcelable {

	public long lFanId = 0;

	public long lAnchorId = 0;

	/**
	 * Applies the declared defaults through the setters, so both ids start at 0.
	 */
	public GetFollowRelationReq() {
		setLFanId(this.lFanId);
		setLAnchorId(this.lAnchorId);
	}

	public GetFollowRelationReq(long lFanId, long lAnchorId) {
		setLFanId(lFanId);
		setLAnchorId(lAnchorId);
	}

	public long getLFanId() {
		return lFanId;
	}

	public void setLFanId(long lFanId) {
		this.lFanId = lFanId;
	}

	public long getLAnchorId() {
		return lAnchorId;
	}

	public void setLAnchorId(long lAnchorId) {
		this.lAnchorId = lAnchorId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		GetFollowRelationReq other = (GetFollowRelationReq) obj;
		// Each id is compared with the field of the same name. A request with fan 1 and anchor 2
		// is therefore unequal to one with fan 2 and anchor 1.
		return JceUtil.equals(lFanId, other.lFanId)
				&& JceUtil.equals(lAnchorId, other.lAnchorId);
	}

	@Override
	public int hashCode() {
		// Arrays.hashCode mixes the per-field hashes by position, so swapping the two ids usually
		// changes the hash as well.
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(lFanId),
				JceUtil.hashCode(lAnchorId),
		});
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
		_os.write(lFanId, 0);
		// readFrom uses the same tag numbers. If either side is changed alone, a decoded request
		// loads one id into the other field or loses it.
		_os.write(lAnchorId, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Both tags are optional, and the current value is the fallback. An empty stream leaves
		// the ids at 0 on an instance built by CREATOR.
		setLFanId(_is.read(lFanId, 0, false));
		setLAnchorId(_is.read(lAnchorId, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lFanId, "lFanId");
		_ds.display(lAnchorId, "lAnchorId");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		out.writeByteArray(_os.toByteArray());
	}

	public static final Creator<GetFollowRelationReq> CREATOR = new Creator<GetFollowRelationReq>() {

		@Override
		public GetFollowRelationReq createFromParcel(Parcel in) {
			byte [] buffer = in.createByteArray();
			JceInputStream is = new JceInputStream();
			// The bytes came from writeToParcel, so decoding them with readFrom restores both ids.
			is.warp(buffer);

			GetFollowRelationReq result = new GetFollowRelationReq();
			result.readFrom(is);
			return result;
		}

		@Override
		public GetFollowRelationReq[] newArray(int size) {
			return new GetFollowRelationReq[size];
		}
	};
  
    public String className() {
        return "Show.GetFollowRelationReq";
    }
  
    public String fullClassName() {
        return "com.duowan.Show.GetFollowRelationReq";
    }
    
}
