/*
 * Holds a red-point count request, a fan id and an int refresh value, and moves it between JCE
 * tagged bytes and Android parcels. writeTo puts lFanId under tag 0 and iRefreshCache under tag 1,
 * and readFrom takes them back from the same tags. writeToParcel and CREATOR wrap those two
 * methods around one byte array, so a parcel carries exactly the JCE encoding. The tag numbers in
 * writeTo and readFrom must stay matched, or a round trip loads a value into the wrong field.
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

public class GetFollowRedPointCountReq extends JceStruct implements Cloneable, Parcelable {

	public long lFanId = 0;

	public int iRefreshCache = 0;

	/**
	 * Passes the declared defaults through the setters, so a new request starts with both fields
	 * at 0.
	 */
	public GetFollowRedPointCountReq() {
		setLFanId(this.lFanId);
		setIRefreshCache(this.iRefreshCache);
	}

	public GetFollowRedPointCountReq(long lFanId, int iRefreshCache) {
		setLFanId(lFanId);
		setIRefreshCache(iRefreshCache);
	}

	public long getLFanId() {
		return lFanId;
	}

	public void setLFanId(long lFanId) {
		this.lFanId = lFanId;
	}

	public int getIRefreshCache() {
		return iRefreshCache;
	}

	public void setIRefreshCache(int iRefreshCache) {
		this.iRefreshCache = iRefreshCache;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// Comparing getClass() instead of using instanceof means an instance of a subclass never
		// equals an instance of this class.
		if (obj == null || getClass() != obj.getClass()) return false;
		GetFollowRedPointCountReq other = (GetFollowRedPointCountReq) obj;
		return JceUtil.equals(lFanId, other.lFanId)
				&& JceUtil.equals(iRefreshCache, other.iRefreshCache);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, so equal requests get equal hash codes.
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(lFanId),
				JceUtil.hashCode(iRefreshCache),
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
		_os.write(iRefreshCache, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each read gets the current field value, the tag and false for required. A stream without
		// that tag therefore leaves the field unchanged, which is 0 after CREATOR's no-arg
		// constructor.
		setLFanId(_is.read(lFanId, 0, false));
		setIRefreshCache(_is.read(iRefreshCache, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lFanId, "lFanId");
		_ds.display(iRefreshCache, "iRefreshCache");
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

	public static final Creator<GetFollowRedPointCountReq> CREATOR = new Creator<GetFollowRedPointCountReq>() {

		@Override
		public GetFollowRedPointCountReq createFromParcel(Parcel in) {
			// Reverses writeToParcel: the array holds the JCE bytes, and readFrom decodes them
			// into a freshly defaulted instance.
			byte [] buffer = in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(buffer);

			GetFollowRedPointCountReq result = new GetFollowRedPointCountReq();
			result.readFrom(is);
			return result;
		}

		@Override
		public GetFollowRedPointCountReq[] newArray(int size) {
			return new GetFollowRedPointCountReq[size];
		}
	};
  
    public String className() {
        return "Show.GetFollowRedPointCountReq";
    }
  
    public String fullClassName() {
        return "com.duowan.Show.GetFollowRedPointCountReq";
    }
    
}
