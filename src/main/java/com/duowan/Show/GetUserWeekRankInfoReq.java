/*
 * Holds a UserId, an int type and a long uid and maps them to JCE tags 0, 1 and 2. The Parcelable
 * members carry that same encoding through an Android Parcel as one byte array, and CREATOR
 * decodes what writeToParcel wrote.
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

public class GetUserWeekRankInfoReq extends JceStruct implements Cloneable,Parcelable{

	/**
	 * Template for decoding tag 0, created on the first readFrom and shared by all instances.
	 */
	static UserId cache_sUser;

	/**
	 * Reassigns the defaults: a null user, type 0 and uid 0.
	 */
	public GetUserWeekRankInfoReq() {
		setSUser(sUser);
		setIType(iType);
		setLUid(lUid);
	}

	public GetUserWeekRankInfoReq(UserId sUser,int iType,long lUid) {
		setSUser(sUser);
		setIType(iType);
		setLUid(lUid);
	}

	public UserId getSUser() {
		return sUser;
	}

	public void setSUser(UserId sUser) {
		this.sUser = sUser;
	}

	public int getIType() {
		return iType;
	}

	public void setIType(int iType) {
		this.iType = iType;
	}

	public long getLUid() {
		return lUid;
	}

	public void setLUid(long lUid) {
		this.lUid = lUid;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		GetUserWeekRankInfoReq target = (GetUserWeekRankInfoReq) o;
		return (JceUtil.equals(sUser, target.sUser))
				&& (JceUtil.equals(iType, target.iType))
				&& (JceUtil.equals(lUid, target.lUid));
	}

	public int hashCode() {
		// Combines the three field hashes with Arrays.hashCode. For entries a, b and c the result
		// is ((31 + a) * 31 + b) * 31 + c, built from the same fields equals uses.
		int[] r = { JceUtil.hashCode(sUser), JceUtil.hashCode(iType),
				JceUtil.hashCode(lUid) };
		return Arrays.hashCode(r);
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return null;
	}

	public void writeTo(JceOutputStream _os) {
		// A null user is left out, so the output then begins at tag 1.
		if (null != sUser) {
			_os.write(sUser, 0);
		}
		_os.write(iType, 1);
		_os.write(lUid, 2);
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_sUser) {
			cache_sUser = new UserId();
		}
		setSUser((UserId) _is.read(cache_sUser, 0, false));
		// iType and lUid pass their current values as fallbacks, so they stay unchanged when tag 1
		// or 2 is absent.
		setIType(_is.read(iType, 1, false));
		setLUid(_is.read(lUid, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sUser, "sUser");
		_ds.display(iType, "iType");
		_ds.display(lUid, "lUid");
	}

	public String className() {
		return "Show.GetUserWeekRankInfoReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.GetUserWeekRankInfoReq";
	}

	public static final Creator<GetUserWeekRankInfoReq> CREATOR = new Creator<GetUserWeekRankInfoReq>() {
		// Decodes the Parcel's byte array into a new default instance, so any primitive tag
		// missing from the bytes keeps that instance's default.
		public GetUserWeekRankInfoReq createFromParcel(Parcel p) {
			byte[] data = p.createByteArray();
			JceInputStream jceInputStream = new JceInputStream();
			jceInputStream.warp(data);

			GetUserWeekRankInfoReq _jcestruct = new GetUserWeekRankInfoReq();
			_jcestruct.readFrom(jceInputStream);
			return _jcestruct;
		}

		public GetUserWeekRankInfoReq[] newArray(int size) {
			return new GetUserWeekRankInfoReq[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * The Parcel receives the full writeTo output as one byte array; flags and describeContents
	 * play no part in the encoding.
	 */
	public void writeToParcel(Parcel p, int flags) {
		JceOutputStream jceOuputstream = new JceOutputStream();
		writeTo(jceOuputstream);
		p.writeByteArray(jceOuputstream.toByteArray());
	}

	public UserId sUser = null;

	public int iType = 0;

	public long lUid = 0L;
}
