/*
 * Carries a single red-point count between JCE tagged bytes and Android parcels. writeTo stores
 * lRedPointCount under tag 0 and readFrom reads it back from tag 0. writeToParcel writes those JCE
 * bytes as one byte array, and CREATOR rebuilds an instance by running readFrom over that array.
 * Equality, hashing and display all cover only this one field.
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

public class GetFollowRedPointCountRsp extends JceStruct implements Cloneable, Parcelable {

	public long lRedPointCount = 0;

	/**
	 * Sends the declared default through the setter, so a new response starts with a count of 0.
	 */
	public GetFollowRedPointCountRsp() {
		setLRedPointCount(this.lRedPointCount);
	}

	public GetFollowRedPointCountRsp(long lRedPointCount) {
		setLRedPointCount(lRedPointCount);
	}

	public long getLRedPointCount() {
		return lRedPointCount;
	}

	public void setLRedPointCount(long lRedPointCount) {
		this.lRedPointCount = lRedPointCount;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		GetFollowRedPointCountRsp other = (GetFollowRedPointCountRsp) obj;
		return JceUtil.equals(lRedPointCount, other.lRedPointCount);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(lRedPointCount),
		});
	}

	@Override
	public Object clone() {
		// The only field is a primitive, so the field-by-field copy from super.clone() shares no
		// state with the original.
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(lRedPointCount, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Tag 0 is read as optional, with the current value as its fallback. A stream without it
		// keeps the count at 0 for an instance that CREATOR builds.
		setLRedPointCount(_is.read(lRedPointCount, 0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lRedPointCount, "lRedPointCount");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		// The parcel gets one byte array holding the whole JCE encoding, and createFromParcel
		// reads it back with createByteArray.
		out.writeByteArray(_os.toByteArray());
	}

	public static final Creator<GetFollowRedPointCountRsp> CREATOR = new Creator<GetFollowRedPointCountRsp>() {

		@Override
		public GetFollowRedPointCountRsp createFromParcel(Parcel in) {
			byte [] buffer = in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(buffer);

			GetFollowRedPointCountRsp result = new GetFollowRedPointCountRsp();
			result.readFrom(is);
			return result;
		}

		@Override
		public GetFollowRedPointCountRsp[] newArray(int size) {
			// Only allocates the array; every slot stays null until the caller fills it.
			return new GetFollowRedPointCountRsp[size];
		}
	};
  
    public String className() {
        return "Show.GetFollowRedPointCountRsp";
    }
  
    public String fullClassName() {
        return "com.duowan.Show.GetFollowRedPointCountRsp";
    }
    
}
