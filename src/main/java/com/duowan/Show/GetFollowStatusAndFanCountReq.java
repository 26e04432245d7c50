/*
 * Holds a request for follow status and fan count, made of a fan id and an anchor id. It moves
 * between JCE tagged bytes and Android parcels. writeTo and readFrom both use tag 0 for lFanId and
 * tag 1 for lAnchorId. writeToParcel puts the JCE output into the parcel as one byte array, and
 * CREATOR reverses this by running readFrom over that array on a new default instance. equals and
 * hashCode are built from both ids.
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

public class GetFollowStatusAndFanCountReq extends JceStruct implements Cloneable, Parcelable {

	public long lFanId = 0;

	public long lAnchorId = 0;

	/**
	 * Applies the declared defaults through the setters, so both ids begin at 0.
	 */
	public GetFollowStatusAndFanCountReq() {
		setLFanId(this.lFanId);
		setLAnchorId(this.lAnchorId);
	}

	public GetFollowStatusAndFanCountReq(long lFanId, long lAnchorId) {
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
		GetFollowStatusAndFanCountReq other = (GetFollowStatusAndFanCountReq) obj;
		// Both ids are compared field by field, and getClass() must match exactly. A subclass
		// instance with the same ids is still unequal.
		return JceUtil.equals(lFanId, other.lFanId)
				&& JceUtil.equals(lAnchorId, other.lAnchorId);
	}

	@Override
	public int hashCode() {
		// Arrays.hashCode combines the two per-field hashes in tag order, which keeps the hash
		// consistent with equals.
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
		// These tags must match readFrom. Moving lAnchorId to tag 0 on only one side would decode
		// it as the fan id.
		_os.write(lFanId, 0);
		_os.write(lAnchorId, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Both tags are optional, with the current value as fallback. A stream lacking a tag keeps
		// that id at 0 on an instance created by CREATOR.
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
		// The parcel carries the JCE encoding as a single byte array, and createFromParcel reads
		// it back with createByteArray.
		out.writeByteArray(_os.toByteArray());
	}

	public static final Creator<GetFollowStatusAndFanCountReq> CREATOR = new Creator<GetFollowStatusAndFanCountReq>() {

		@Override
		public GetFollowStatusAndFanCountReq createFromParcel(Parcel in) {
			byte [] buffer = in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(buffer);

			GetFollowStatusAndFanCountReq result = new GetFollowStatusAndFanCountReq();
			result.readFrom(is);
			return result;
		}

		@Override
		public GetFollowStatusAndFanCountReq[] newArray(int size) {
			// Only allocates the array; its slots stay null.
			return new GetFollowStatusAndFanCountReq[size];
		}
	};
  
    public String className() {
        return "Show.GetFollowStatusAndFanCountReq";
    }
  
    public String fullClassName() {
        return "com.duowan.Show.GetFollowStatusAndFanCountReq";
    }
    
}
