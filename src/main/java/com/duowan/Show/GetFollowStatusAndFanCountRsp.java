/*
 * Holds a follow-status answer: a follow flag and a fan count. It moves that answer between JCE
 * tagged bytes and Android parcels. writeTo stores bIsFollow under tag 0 and lFanCount under tag
 * 1, and readFrom reads the same tags back. writeToParcel wraps that encoding in one byte array,
 * and CREATOR decodes it with readFrom into a new default instance. Unlike the numeric fields, the
 * flag's default is true, so it starts as true on any new or decoded instance until tag 0 says
 * otherwise.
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

public class GetFollowStatusAndFanCountRsp extends JceStruct implements Cloneable, Parcelable {

	/**
	 * Defaults to true rather than false. The no-arg constructor, which CREATOR also uses,
	 * therefore yields a follow flag of true.
	 */
	public boolean bIsFollow = true;

	public long lFanCount = 0;

	public GetFollowStatusAndFanCountRsp() {
		// Passes the declared defaults through the setters: bIsFollow stays true and lFanCount
		// stays 0.
		setBIsFollow(this.bIsFollow);
		setLFanCount(this.lFanCount);
	}

	public GetFollowStatusAndFanCountRsp(boolean bIsFollow, long lFanCount) {
		setBIsFollow(bIsFollow);
		setLFanCount(lFanCount);
	}

	public boolean getBIsFollow() {
		return bIsFollow;
	}

	public void setBIsFollow(boolean bIsFollow) {
		this.bIsFollow = bIsFollow;
	}

	public long getLFanCount() {
		return lFanCount;
	}

	public void setLFanCount(long lFanCount) {
		this.lFanCount = lFanCount;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		GetFollowStatusAndFanCountRsp other = (GetFollowStatusAndFanCountRsp) obj;
		// Both fields must match. An answer with flag true and count 5 is unequal to one with flag
		// false and count 5.
		return JceUtil.equals(bIsFollow, other.bIsFollow)
				&& JceUtil.equals(lFanCount, other.lFanCount);
	}

	@Override
	public int hashCode() {
		// Hashes the flag and the count in tag order, the same fields equals checks, so equal
		// answers get equal hashes.
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(bIsFollow),
				JceUtil.hashCode(lFanCount),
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
		// The flag goes out through the boolean write overload under tag 0, and the count through
		// the long overload under tag 1.
		_os.write(bIsFollow, 0);
		_os.write(lFanCount, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The flag's fallback is its current value, so a stream without tag 0 leaves it true on a
		// CREATOR-built instance. A missing tag 1 leaves the count at 0.
		setBIsFollow(_is.read(bIsFollow, 0, false));
		setLFanCount(_is.read(lFanCount, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(bIsFollow, "bIsFollow");
		_ds.display(lFanCount, "lFanCount");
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

	public static final Creator<GetFollowStatusAndFanCountRsp> CREATOR = new Creator<GetFollowStatusAndFanCountRsp>() {

		@Override
		public GetFollowStatusAndFanCountRsp createFromParcel(Parcel in) {
			byte [] buffer = in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(buffer);

			GetFollowStatusAndFanCountRsp result = new GetFollowStatusAndFanCountRsp();
			// Decoding starts from the constructor defaults, so the result reads true and 0 for
			// any tag the bytes lack.
			result.readFrom(is);
			return result;
		}

		@Override
		public GetFollowStatusAndFanCountRsp[] newArray(int size) {
			return new GetFollowStatusAndFanCountRsp[size];
		}
	};
  
    public String className() {
        return "Show.GetFollowStatusAndFanCountRsp";
    }
  
    public String fullClassName() {
        return "com.duowan.Show.GetFollowStatusAndFanCountRsp";
    }
    
}
